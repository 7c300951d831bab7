/*
 * Base type for an MP4 box tree, where each box's four-character type is packed into one int with
 * the first character in the highest byte. ContainerAtom keeps its child leaves and child
 * containers in two separate lists, and LeafAtom keeps its payload bytes. Lookups and string
 * rendering both work from the int type.
 */
package app.media.mp4;

import util.ParsableByteArray;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class Atom {

    public final int type;

    public Atom(int type) {
        this.type = type;
    }

    /**
     * Each byte from the highest down becomes one char, so the highest byte is the first character
     * of the four-character result.
     */
    public static String typeToString(int type) {

        return new StringBuilder(4)
                .append((char) ((type >> 24) & 0xFF))
                .append((char) ((type >> 16) & 0xFF))
                .append((char) ((type >> 8) & 0xFF))
                .append((char) (type & 0xFF))
                .toString();
    }

    @Override
    public String toString() {
        return typeToString(type);
    }

    public static final class ContainerAtom extends Atom {

        public final long size;
        /**
         * Raw lists whose items are cast by the getters below, so they must hold only LeafAtom and
         * ContainerAtom items respectively.
         */
        public final ArrayList leaves;
        public final ArrayList containers;

        public ContainerAtom(int type, long size) {
            super(type);
            this.size = size;
            this.leaves = new ArrayList();
            this.containers = new ArrayList();
        }

        /**
         * Linear scan in insertion order that returns the first child container of the given type,
         * or null if none matches.
         */
        public final ContainerAtom getContainer(int atomType) {

            for (Object obj : containers) {
                ContainerAtom container = (ContainerAtom) obj;
                if (container.type == atomType) return container;
            }
            return null;
        }

        /**
         * Returns the first leaf of the given type in insertion order, or null if there is none.
         */
        public final LeafAtom getLeaf(int atomType) {

            for (Object obj : leaves) {
                LeafAtom leaf = (LeafAtom) obj;
                if (leaf.type == atomType) return leaf;
            }
            return null;
        }

        @Override
        public final String toString() {
            String typeStr = typeToString(type);
            String leavesStr = Arrays.toString(leaves.toArray());
            String containersStr = Arrays.toString(containers.toArray());

            // The 22 extra chars cover the two fixed labels: " leaves: " has 9 and " containers: "
            // has 13.
            StringBuilder builder =
                    new StringBuilder(22 + typeStr.length() + leavesStr.length() + containersStr.length());

            builder.append(typeStr);
            builder.append(" leaves: ");
            builder.append(leavesStr);
            builder.append(" containers: ");
            builder.append(containersStr);

            return builder.toString();
        }
    }

    public static final class LeafAtom extends Atom {

        public final ParsableByteArray data;

        public LeafAtom(int type, ParsableByteArray data) {
            super(type);
            this.data = data;
        }
    }
}
