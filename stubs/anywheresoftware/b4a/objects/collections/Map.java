// Stands in for the B4A Map object: a wrapper over a LinkedHashMap (insertion order).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
    public void Initialize() { setObject(new LinkedHashMap<Object, Object>()); }
    public Object Put(Object key, Object value) { return getObject().put(key, value); }
    public Object Get(Object key) { return getObject().get(key); }
    public int getSize() { return getObject().size(); }
    public BA.IterableList Keys() { return listOf(getObject().keySet()); }

    private static List listOf(java.util.Collection<Object> c) {
        List l = new List();
        l.setObject(new ArrayList<Object>(c));
        return l;
    }
}
