// Stands in for the Archiver add-on (zip extraction), synchronous.
package flm.b4a.archiver;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ArchiverForB4A {
    /** Extracts dir/zipFile (dir may be File.getDirAssets()) into destDir. */
    public void UnZip(BA ba, String dir, String zipFile, String destDir, String eventName) throws IOException {
        // Ignores eventName and raises no done event, unlike Archiver, which unzips in the
        // background and raises one.
        try (ZipInputStream zin = new ZipInputStream(File.openStream(dir, zipFile))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                java.io.File f = new java.io.File(destDir, e.getName());
                if (e.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                f.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(f)) {
                    File.copyStream(zin, out);
                }
            }
        }
    }
}
