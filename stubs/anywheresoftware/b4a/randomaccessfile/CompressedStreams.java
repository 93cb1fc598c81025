// Stands in for the B4A RandomAccessFile library's CompressedStreams (byte decompression).
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.keywords.Bit;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class CompressedStreams {
    /** method: "gzip". */
    public byte[] DecompressBytes(byte[] data, String method) throws IOException {
        InputStream in = new ByteArrayInputStream(data);
        // Only "gzip" is accepted in this stub, while the B4A library also takes "zlib".
        if (method.equalsIgnoreCase("gzip")) in = new GZIPInputStream(in);
        else throw new IllegalArgumentException("Unknown compression: " + method);
        return Bit.InputStreamToBytes(in);
    }
}
