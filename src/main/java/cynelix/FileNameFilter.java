package cynelix;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filename filter for listing files; the dir argument is not consulted.
 */
public final class FileNameFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        if (name.startsWith(name)) {
            return true;
        } else {
            return false;
        }
    }
}
