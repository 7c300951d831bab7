/*
 * Holds mutable parsing state, a list of items with an offset and a count, plus a Position value
 * pairing a timestamp with flags. Shared splitters on ':' and '*' are built once in a static
 * block, which Java allows to assign them before their declarations.
 */
package app.media.mp4;

import com.google.common.base.Splitter;

import java.util.ArrayList;

public final class ParserState {

    public final ArrayList items = new ArrayList();
    public int offset = 0;
    public int count;

    public static final class Position {

        public final long timestamp;
        public final int flags;

        public Position(long timestamp, int flags) {
            this.timestamp = timestamp;
            this.flags = flags;
        }
    }

    static {
        colonSplitter = Splitter.on(':');
        starSplitter = Splitter.on('*');
    }

    public static final Splitter colonSplitter;
    public static final Splitter starSplitter;
}
