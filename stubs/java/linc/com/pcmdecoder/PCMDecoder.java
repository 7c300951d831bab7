// Stand-in for the PCMDecoder library class linc.com.pcmdecoder.PCMDecoder: it writes the PCM into a WAV
// container (not MP3) with the given channels and sample rate; the bit rate has no use for WAV.
package linc.com.pcmdecoder;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a raw capture (16-bit little-endian PCM, as AudioRecord writes it) into a playable file:
 * init names the input, the format and the output, encode writes the file, destroy forgets them.
 */
public class PCMDecoder {
    private static String pcmPath;
    private static int channels;
    private static int sampleRate;
    private static String outPath;

    private PCMDecoder() {
    }

    public static void init(String pcmPath, int channels, int bitRate, int sampleRate, String outPath) {
        PCMDecoder.pcmPath = pcmPath;
        PCMDecoder.channels = channels;
        PCMDecoder.sampleRate = sampleRate;
        PCMDecoder.outPath = outPath;
    }

    /** Writes a 44-byte WAV header, then the PCM data, to the output file. */
    public static void encode() {
        File pcmFile = new File(pcmPath);
        long dataSize = pcmFile.length();
        try (InputStream in = new BufferedInputStream(new FileInputStream(pcmFile));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(outPath))) {
            int blockAlign = channels * 2;
            out.write(new byte[]{'R', 'I', 'F', 'F'});
            writeInt(out, (int) (36 + dataSize));
            out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
            writeInt(out, 16);
            writeShort(out, 1);
            writeShort(out, channels);
            writeInt(out, sampleRate);
            writeInt(out, sampleRate * blockAlign);
            writeShort(out, blockAlign);
            writeShort(out, 16);
            out.write(new byte[]{'d', 'a', 't', 'a'});
            writeInt(out, (int) dataSize);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("PCMDecoder", "encode: " + e.getMessage());
        }
    }

    public static void destroy() {
        pcmPath = null;
        outPath = null;
    }

    private static void writeInt(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
        out.write((value >> 16) & 0xff);
        out.write((value >> 24) & 0xff);
    }

    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }
}
