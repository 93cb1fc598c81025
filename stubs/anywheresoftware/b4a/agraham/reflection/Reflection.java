// Stands in for the B4A Reflection library: methods and static fields by name, with B4A type names ("java.lang.int").
package anywheresoftware.b4a.agraham.reflection;

import android.app.Activity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Object GetStaticField(String className, String field) throws Exception {
        java.lang.reflect.Field f = JavaObject.findField(JavaObject.classFor(className), field);
        if (f == null) throw new NoSuchFieldException(className + "." + field);
        return f.get(null);
    }

    public Activity GetActivity(BA ba) { return JavaObject.activityOf(ba); }

    public Object RunMethod2(String method, String arg, String type) throws Exception {
        return RunMethod4(method, new Object[]{arg}, new String[]{type});
    }
    public Object RunMethod3(String method, String arg1, String type1, String arg2, String type2) throws Exception {
        return RunMethod4(method, new Object[]{arg1, arg2}, new String[]{type1, type2});
    }

    /** Calls Target's method whose parameter types are the given B4A type names, converting the arguments. */
    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] ts = new Class<?>[types.length];
        Object[] a = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            ts[i] = typeFor(types[i]);
            a[i] = toType(ts[i], args[i]);
        }
        Method m = findMethod(Target.getClass(), method, ts);
        try {
            m.setAccessible(true);
        } catch (RuntimeException e) {
            // a public method of a public type needs no access change
        }
        try {
            return m.invoke(Target, a);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof Exception) throw (Exception) t;
            throw (Error) t;
        }
    }

    private static Method findMethod(Class<?> c, String name, Class<?>[] ts) throws NoSuchMethodException {
        try {
            return c.getMethod(name, ts);
        } catch (NoSuchMethodException e) {
            for (Class<?> k = c; k != null; k = k.getSuperclass()) {
                try {
                    return k.getDeclaredMethod(name, ts);
                } catch (NoSuchMethodException e2) {
                    // look in the superclass
                }
            }
            throw e;
        }
    }

    private static Class<?> typeFor(String t) throws ClassNotFoundException {
        switch (t) {
            case "java.lang.int": return int.class;
            case "java.lang.long": return long.class;
            case "java.lang.float": return float.class;
            case "java.lang.double": return double.class;
            case "java.lang.boolean": return boolean.class;
            case "java.lang.short": return short.class;
            case "java.lang.byte": return byte.class;
            case "java.lang.char": return char.class;
            default: return JavaObject.classFor(t);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object toType(Class<?> t, Object v) {
        if (v instanceof String && t != String.class && !t.isInstance(v)) {
            String s = (String) v;
            if (t.isEnum()) return Enum.valueOf((Class<? extends Enum>) t, s);
            if (t == boolean.class || t == Boolean.class) return Boolean.parseBoolean(s);
            if (t == char.class || t == Character.class) return s.charAt(0);
            if (t.isPrimitive() || Number.class.isAssignableFrom(t)) v = Double.parseDouble(s);
        }
        Object c = JavaObject.convert(t, v, true);
        if (c == JavaObject.NOT_FOUND) throw new IllegalArgumentException(v + " is not a " + t.getName());
        return c;
    }
}
