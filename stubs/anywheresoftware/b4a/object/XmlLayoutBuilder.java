// Stands in for the B4A XmlLayoutBuilder library: looks up the app's drawable resources by name.
package anywheresoftware.b4a.object;

import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
    public Object GetDrawable(String name) {
        android.content.res.Resources r = BA.applicationContext.getResources();
        return r.getDrawable(r.getIdentifier(name, "drawable", BA.applicationContext.getPackageName()), null);
    }
}
