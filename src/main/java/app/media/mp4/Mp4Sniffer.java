/*
 * Decides whether peeked input looks like an MP4 file by walking top-level box headers within a
 * byte window without consuming input. Boxes are skipped with peek advances, a moov header widens
 * the window so its children are walked too, and an ftyp box must list an accepted brand. The walk
 * stops at the window end, at end of input, or at a moof or mvex box, which sets the fragment flag
 * that must match the caller's content argument.
 */
package app.media.mp4;

import app.media.extractor.ExtractorInput;
import util.ParsableByteArray;

import java.io.IOException;

public final class Mp4Sniffer {

    // Compatible brands accepted in an ftyp box, as four-character codes
    public static final int[] KNOWN_BRANDS =
            new int[]{
                    1769172845, // isom
                    1769172786, // iso2
                    1769172787, // iso3
                    1769172788, // iso4
                    1769172789, // iso5
                    1769172790, // iso6
                    1769172793, // iso9
                    1635148593, // avc1
                    1752589105, // hvc1
                    1751479857, // hev1
                    1635135537, // av01
                    1836069937, // mp41
                    1836069938, // mp42
                    862401121, // 3g2a
                    862401122, // 3g2b
                    862417462, // 3gr6
                    862417718, // 3gs6
                    862414134, // 3ge6
                    862414646, // 3gg6
                    1295275552, // M4V
                    1295270176, // M4A
                    1714714144, // f4v
                    1801741417, // kddi
                    1295275600, // M4VP
                    1903435808, // qt
                    1297305174, // MSNV
                    1684175153, // dby1
                    1769172332, // isml
                    1885955686, // piff
            };

    public static boolean sniff(ExtractorInput input, boolean content, boolean acceptHeic) throws IOException {

        long length = input.getLength();
        // The window is the input length when it is known and at most 4096, otherwise 4096; a
        // 1000-byte input searches 1000 bytes.
        int bytesToSearch = (int) (length != -1 && length <= 4096L ? length : 4096L);
        ParsableByteArray scratch = new ParsableByteArray(64);

        // true once a fragment box (moof or mvex) is reached
        boolean valid = false;
        int offset = 0;
        boolean foundGoodFileType = false;

        while (offset < bytesToSearch) {
            scratch.reset(8);
            byte[] buffer = scratch.data;
            if (!input.peekFully(buffer, 0, 8, true)) break;

            long size = scratch.readUnsignedInt();
            int type = scratch.readInt();
            int headerSize = 16;
            // A 32-bit size of 1 means a 64-bit size follows the type, so 8 more header bytes are
            // read and the header is 16 bytes.
            if (size == 1L) {
                input.peek(8, buffer, 8);
                scratch.setLimit(16);
                size = scratch.readLong();
            } else {
                // Size 0 runs the box to the end of input: with length 1000 and peek position 200
                // it becomes 808. With unknown length it stays 0 and the size check below rejects
                // the input.
                if (size == 0L) {
                    long fileLength = input.getLength();
                    if (fileLength != -1L) {
                        size = 8 + (fileLength - input.getPeekPosition());
                    }
                }
                headerSize = 8;
            }

            if (size < headerSize) {
                return false;
            }

            offset += headerSize;
            // Only moov's header is passed over, so the next iteration reads its first child; the
            // window grows by the box size but never past a known input length.
            if (type == 1836019574) { // moov
                bytesToSearch += (int) size;
                if (length != -1L && bytesToSearch > length) {
                    bytesToSearch = (int) length;
                }
                continue;
            }
            if (type == 1836019558 || type == 1836475768) { // moof, mvex
                valid = true;
                break;
            }
            // Stops when the rest of this box reaches or passes the window end, so the payload is
            // never peeked.
            if (offset + size - headerSize >= bytesToSearch) {
                break;
            }

            int payloadSize = (int) (size - headerSize);
            offset += payloadSize;
            if (type != 1718909296) { // ftyp
                if (payloadSize != 0) {
                    input.advancePeekPosition(payloadSize);
                }
            } else {
                if (payloadSize < 8) {
                    return false;
                }

                scratch.reset(payloadSize);
                input.peek(0, scratch.data, payloadSize);
                // Each 4-byte word is a brand except word 1, which is skipped; the first accepted
                // brand ends the scan.
                int count = payloadSize / 4;
                for (int j = 0; j < count; j++) {
                    if (j == 1) {
                        // minor version
                        scratch.skipBytes(4);
                    } else {
                        int value = scratch.readInt();
                        // any "3gp" brand, or "heic" when allowed
                        boolean isValidBrand =
                                (value >>> 8 == 3368816)
                                        || (value == 1751476579 && acceptHeic);
                        if (!isValidBrand) {
                            for (int brand : KNOWN_BRANDS) {
                                if (brand == value) {
                                    isValidBrand = true;
                                    break;
                                }
                            }
                        }
                        if (isValidBrand) {
                            foundGoodFileType = true;
                            break;
                        }
                    }
                }

                // An ftyp with no accepted brand rejects the input at once. Once set, foundGoodFileType
                // stays true for later boxes.
                if (!foundGoodFileType) {
                    return false;
                }
            }
        }

        // Needs an accepted ftyp, and the fragment flag must equal content: true requires a moof
        // or mvex box, false requires none.
        return foundGoodFileType && content == valid;
    }
}
