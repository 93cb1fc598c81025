// Stands in for the runtime's input stream wrapper (File.InputStreamWrapper): holds an InputStream.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.InputStream;

public class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
}
