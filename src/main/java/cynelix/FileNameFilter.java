package cynelix;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filename filter for listing one kit's takes (names that start with its prefix); the dir argument
 * is not consulted.
 */
public final class FileNameFilter implements FilenameFilter {
    public final String prefix;

    public FileNameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String name) {
        if (name.startsWith(prefix)) {
            return true;
        } else {
            return false;
        }
    }
}
