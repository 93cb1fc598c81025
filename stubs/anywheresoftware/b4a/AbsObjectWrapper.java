// Stand-in for the B4A runtime's AbsObjectWrapper: holds the wrapped Android or Java object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @SuppressWarnings("unchecked")
    public static Object ConvertToWrapper(Object wrapper, Object o) {
        ((AbsObjectWrapper<Object>) wrapper).setObject(o);
        return wrapper;
    }

    @Override
    public String toString() {
        T o = getObject();
        return o == null ? "(" + getClass().getSimpleName() + ") Not initialized" : "(" + o.getClass().getSimpleName() + ") " + o;
    }
}
