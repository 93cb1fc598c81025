// Stands in for the B4A File keyword object: static file helpers over java.io, the app's assets and content URIs.
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class File {
    /** Marker dir meaning "the app's assets"; a sub folder may follow it ("AssetsDir/locale"). */
    public static final String ASSETS = "AssetsDir";

    public static String getDirAssets() { return ASSETS; }
    public static String getDirInternal() { return BA.applicationContext.getFilesDir().toString(); }

    static boolean isAssets(String dir) { return dir != null && (dir.equals(ASSETS) || dir.startsWith(ASSETS + "/")); }
    static boolean isUri(String file) { return file != null && (file.startsWith("content:") || file.startsWith("file:")); }

    static String assetPath(String dir, String file) {
        String sub = dir.substring(ASSETS.length());
        String p = (sub.startsWith("/") ? sub.substring(1) : sub);
        if (file != null && file.length() > 0) p = p.length() == 0 ? file : p + "/" + file;
        return p;
    }

    /** Resolves (dir, file); an empty dir takes file as a full path. */
    public static java.io.File resolve(String dir, String file) {
        if (dir == null || dir.length() == 0) return new java.io.File(file);
        return new java.io.File(dir, file == null ? "" : file);
    }

    /** Opens (dir, file) for reading: the assets marker, a content:// or file:// URI in file (any dir), or a path. */
    public static InputStream openStream(String dir, String file) throws IOException {
        if (isUri(file)) {
            InputStream in = BA.applicationContext.getContentResolver().openInputStream(Uri.parse(file));
            if (in == null) throw new IOException("Cannot open " + file);
            return in;
        }
        if (isAssets(dir)) return BA.applicationContext.getAssets().open(assetPath(dir, file));
        return new FileInputStream(resolve(dir, file));
    }

    public static long copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        long n = 0;
        for (int r; (r = in.read(buf)) > 0; n += r) out.write(buf, 0, r);
        return n;
    }

    public static boolean Exists(String dir, String file) {
        if (isAssets(dir) || isUri(file)) {
            try (InputStream in = openStream(dir, file)) {
                return true;
            } catch (IOException e) {
                if (!isAssets(dir)) return false;
                try {
                    String[] l = BA.applicationContext.getAssets().list(assetPath(dir, file));
                    return l != null && l.length > 0;
                } catch (IOException e2) {
                    return false;
                }
            }
        }
        return resolve(dir, file).exists();
    }

    public static boolean Delete(String dir, String file) { return resolve(dir, file).delete(); }

    public static boolean IsDirectory(String dir, String file) {
        if (isAssets(dir)) {
            try {
                String[] l = BA.applicationContext.getAssets().list(assetPath(dir, file));
                return l != null && l.length > 0;
            } catch (IOException e) {
                return false;
            }
        }
        return resolve(dir, file).isDirectory();
    }

    public static String Combine(String dir, String file) { return resolve(dir, file).toString(); }

    public static void MakeDir(String parent, String name) { resolve(parent, name).mkdirs(); }

    public static void Copy(String dir, String file, String dir2, String file2) throws IOException {
        try (InputStream in = openStream(dir, file); OutputStream out = new FileOutputStream(resolve(dir2, file2))) {
            copyStream(in, out);
        }
    }

    public static List ListFiles(String dir) throws IOException {
        List l = new List();
        l.Initialize();
        String[] names = isAssets(dir) ? BA.applicationContext.getAssets().list(assetPath(dir, "")) : resolve(dir, "").list();
        if (names == null) throw new IOException("Not a folder: " + dir);
        for (String s : names) l.Add(s);
        return l;
    }

    public static String ReadString(String dir, String file) throws IOException {
        try (InputStream in = openStream(dir, file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStream(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static void WriteString(String dir, String file, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(resolve(dir, file))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
