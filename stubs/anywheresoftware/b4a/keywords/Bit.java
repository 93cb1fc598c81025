// Stands in for the B4A Bit keyword object (the member the project uses).
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Bit {
    /** Reads the stream to its end (and closes it). */
    public static byte[] InputStreamToBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream i = in) {
            File.copyStream(i, out);
        }
        return out.toByteArray();
    }
}
