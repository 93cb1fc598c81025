// Stands in for the B4A JavaObject library: calls methods, constructors and fields by name through reflection.
package anywheresoftware.b4j.object;

import android.app.Activity;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** The object becomes the Class itself; dotted nested names ("a.b.Outer.Inner") are accepted. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classFor(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (int pass = 0; pass < 2; pass++) for (Constructor<?> c : classFor(className).getConstructors()) {
            Object[] conv = convertArgs(c.getParameterTypes(), a, pass == 1);
            if (conv != null) {
                setObject(c.newInstance(conv));
                return this;
            }
        }
        throw new NoSuchMethodException("No constructor of " + className + " takes " + a.length + " such arguments");
    }

    /** The current Activity of this module when there is one, else the BA's context. */
    public JavaObject InitializeContext(BA ba) {
        Activity a = activityOf(ba);
        setObject(a != null ? a : ba.context);
        return this;
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object o = getObject();
        Object[] a = args == null ? new Object[0] : args;
        if (o instanceof Class) {
            Object r = invoke((Class<?>) o, null, name, a, true);
            if (r != NOT_FOUND) return r;
        }
        Object r = invoke(o.getClass(), o, name, a, false);
        if (r == NOT_FOUND)
            throw new NoSuchMethodException(name + " with " + a.length + " such arguments on " + o.getClass().getName());
        return r;
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception { return wrap(RunMethod(name, args)); }

    public Object GetField(String name) throws Exception {
        Object o = getObject();
        if (o instanceof Class) {
            Field f = findField((Class<?>) o, name);
            if (f != null) return f.get(null);
        }
        Field f = findField(o.getClass(), name);
        if (f == null) throw new NoSuchFieldException(name);
        return f.get(o);
    }

    public JavaObject GetFieldJO(String name) throws Exception { return wrap(GetField(name)); }

    /**
     * A proxy of the interface: each call raises eventName_event(methodName, args) on ba, with the proxy as sender,
     * and returns the sub's result, or defaultValue when it gives none.
     */
    public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object defaultValue) throws ClassNotFoundException {
        final Class<?> iface = classFor(interfaceName);
        final String event = eventName + "_event";
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return iface.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                }
            }
            Object r = ba.raiseEvent(proxy, event, new Object[]{m.getName(), args == null ? new Object[0] : args});
            if (m.getReturnType() == void.class) return null;
            return r != null ? r : defaultValue;
        });
    }

    private static JavaObject wrap(Object o) {
        JavaObject j = new JavaObject();
        j.setObject(o);
        return j;
    }

    // ---- shared reflection helpers (also used by the Reflection stand-in) ----

    public static final Object NOT_FOUND = new Object();

    public static Activity activityOf(BA ba) {
        if (ba.activity != null) return ba.activity;
        BA p = ba.processBA != null ? ba.processBA : ba;
        if (p.sharedProcessBA != null && p.sharedProcessBA.activityBA != null) {
            BA a = p.sharedProcessBA.activityBA.get();
            if (a != null) return a.activity;
        }
        return null;
    }

    /** Class.forName, retrying with the last '.' turned into '$' for nested classes. */
    public static Class<?> classFor(String name) throws ClassNotFoundException {
        String n = name;
        while (true) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int i = n.lastIndexOf('.');
                if (i < 0) throw new ClassNotFoundException(name);
                n = n.substring(0, i) + "$" + n.substring(i + 1);
            }
        }
    }

    /** A field declared in the class or a superclass, of any visibility. */
    public static Field findField(Class<?> c, String name) {
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private static Class<?> boxed(Class<?> p) {
        if (p == int.class) return Integer.class;
        if (p == long.class) return Long.class;
        if (p == float.class) return Float.class;
        if (p == double.class) return Double.class;
        if (p == boolean.class) return Boolean.class;
        if (p == short.class) return Short.class;
        if (p == byte.class) return Byte.class;
        if (p == char.class) return Character.class;
        return p;
    }

    /** The value converted for a parameter of type p (numbers between number types only when loose), or NOT_FOUND. */
    public static Object convert(Class<?> p, Object v, boolean loose) {
        if (v == null) return p.isPrimitive() ? NOT_FOUND : null;
        Class<?> b = boxed(p);
        if (b.isInstance(v)) return v;
        if (loose && v instanceof Number && b.getSuperclass() == Number.class) {
            Number n = (Number) v;
            if (b == Integer.class) return n.intValue();
            if (b == Long.class) return n.longValue();
            if (b == Float.class) return n.floatValue();
            if (b == Double.class) return n.doubleValue();
            if (b == Short.class) return n.shortValue();
            if (b == Byte.class) return n.byteValue();
        }
        return NOT_FOUND;
    }

    /** The arguments converted for the parameter types, or null when they do not fit. */
    public static Object[] convertArgs(Class<?>[] types, Object[] args, boolean loose) {
        if (types.length != args.length) return null;
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            out[i] = convert(types[i], args[i], loose);
            if (out[i] == NOT_FOUND) return null;
        }
        return out;
    }

    /** Calls the first public method of c with that name whose parameters fit; NOT_FOUND when there is none. */
    public static Object invoke(Class<?> c, Object target, String name, Object[] args, boolean staticOnly) throws Exception {
        for (int pass = 0; pass < 2; pass++) for (Method m : c.getMethods()) {
            if (!m.getName().equals(name) || staticOnly && !java.lang.reflect.Modifier.isStatic(m.getModifiers())) continue;
            Object[] conv = convertArgs(m.getParameterTypes(), args, pass == 1);
            if (conv == null) continue;
            try {
                m.setAccessible(true);
            } catch (RuntimeException e) {
                // a public method of a public type needs no access change
            }
            try {
                return m.invoke(target, conv);
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                if (t instanceof Exception) throw (Exception) t;
                throw (Error) t;
            }
        }
        return NOT_FOUND;
    }
}
