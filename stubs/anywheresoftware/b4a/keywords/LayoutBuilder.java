// Stands in for the B4A designer layout loader: builds assets/<name>.json, binds views to module fields, runs LS_<name>.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.*;
import de.amberhome.objects.appcompat.*;

public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public ViewWrapper vw;

        public ViewWrapperAndAnchor(ViewWrapper vw) {
            this.vw = vw;
        }
    }

    private static final Map<String, Class<?>> TYPES = new HashMap<>();
    static {
        Object[] t = {"Panel", PanelWrapper.class, "Label", LabelWrapper.class, "Button", ButtonWrapper.class,
                "ImageView", ImageViewWrapper.class, "EditText", EditTextWrapper.class, "ScrollView", ScrollViewWrapper.class,
                "Spinner", SpinnerWrapper.class, "SeekBar", SeekBarWrapper.class, "ACToolbarLight", ACToolbarLightWrapper.class,
                "ACEditText", ACEditTextWrapper.class, "ACSwitchCompat", ACSwitchCompatWrapper.class};
        for (int i = 0; i < t.length; i += 2) TYPES.put((String) t[i], (Class<?>) t[i + 1]);
    }

    private static DisplayMetrics metrics() {
        return BA.applicationContext.getResources().getDisplayMetrics();
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Autoscale: grows views on screens larger than the 320x430 dip reference, damped by the rate. */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics m = metrics();
        double f = 1 + scaleRate * ((m.widthPixels + m.heightPixels) / (m.density * (320 + 430)) - 1);
        if (f == 1) return;
        for (ViewWrapperAndAnchor a : views.values()) {
            ViewWrapper vw = a.vw;
            View p = (View) ((View) vw.getObject()).getParent();
            int pw = p == null ? -1 : size(p, true), ph = p == null ? -1 : size(p, false);
            int l = vw.getLeft(), t = vw.getTop(), w = vw.getWidth(), h = vw.getHeight(), nl = (int) (l * f), nt = (int) (t * f);
            // a view reaching its parent's right or bottom edge stays anchored to it
            vw.SetLayout(nl, nt, l + w == pw ? pw - nl : (int) (w * f), t + h == ph ? ph - nt : (int) (h * f));
            if (vw instanceof TextViewWrapper) ((TextViewWrapper) vw).setTextSize((float) (((TextViewWrapper) vw).getTextSize() * f));
        }
    }

    public static double getScreenSize() {
        DisplayMetrics m = metrics();
        return Math.hypot(m.widthPixels / m.xdpi, m.heightPixels / m.ydpi);
    }

    public static boolean isPortrait() {
        DisplayMetrics m = metrics();
        return m.heightPixels >= m.widthPixels;
    }

    private static int size(View v, boolean width) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int s = lp == null ? -1 : width ? lp.width : lp.height;
        return s >= 0 ? s : width ? v.getWidth() : v.getHeight();
    }

    private static Field field(Object module, String name) {
        return module == null ? null : anywheresoftware.b4j.object.JavaObject.findField(module.getClass(), name);
    }

    private static Method method(Class<?> c, String name) {
        for (Method m : c.getMethods())
            if (m.getName().equalsIgnoreCase(name) && m.getParameterTypes().length == 3) return m;
        throw new RuntimeException(c.getName() + " has no " + name);
    }

    /** Loads layout "name" into parent; views bind to the fields of ba.activity and raise their events on ba. */
    public static LayoutValues loadLayout(String name, BA ba, ViewGroup root) throws Exception {
        float scale = ba.context.getResources().getDisplayMetrics().density;
        String json;
        // The layout is read from the assets as "<name>.json" with the name lower-cased and parsed
        // as JSON, whereas B4A's loader reads the designer's binary .bal layout file.
        try (InputStream in = ba.context.getAssets().open(name.toLowerCase(BA.cul) + ".json")) {
            json = new String(in.readAllBytes(), "UTF-8");
        }
        JSONArray arr = new JSONObject(json).getJSONArray("views");
        Object module = ba.activity;
        int pw = size(root, true), ph = size(root, false);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        HashMap<String, ViewGroup> containers = new HashMap<>();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject o = arr.getJSONObject(i);
            String vname = o.getString("name").toLowerCase(BA.cul), type = o.getString("type");
            String ev = o.optString("event", vname), p = o.optString("parent", "").toLowerCase(BA.cul);
            ViewGroup parent = p.isEmpty() ? root : containers.get(p);
            int l = (int) (o.optDouble("left", 0) * scale), t = (int) (o.optDouble("top", 0) * scale);
            int w = (int) (o.optDouble("width", 100) * scale), h = (int) (o.optDouble("height", 50) * scale);
            if (w < 0) w = (p.isEmpty() ? pw : size(parent, true)) - l;
            if (h < 0) h = (p.isEmpty() ? ph : size(parent, false)) - t;
            Field f = field(module, "_" + vname);
            Object bound;
            ViewWrapper vw;
            if (type.equals("CustomView")) {
                PanelWrapper base = new PanelWrapper();
                base.Initialize(ba, "");
                parent.addView(base.getObject(), new BALayout.LayoutParams(l, t, w, h));
                setCommon(base, o);
                int idx = parent.getChildCount() - 1;
                LabelWrapper lbl = new LabelWrapper();
                lbl.Initialize(ba, "");
                lbl.setText(o.optString("text", ""));
                // The properties map passed to DesignerCreateView stays empty here, whereas B4A
                // fills it with the custom view's designer properties.
                anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
                props.Initialize();
                if (f == null) {
                    bound = vw = base;
                } else {
                    bound = f.getType().getDeclaredConstructor().newInstance();
                    if (bound instanceof Common.DesignerCustomView) {
                        ((Common.DesignerCustomView) bound)._initialize(ba, module, ev);
                        ((Common.DesignerCustomView) bound).DesignerCreateView(base, lbl, props);
                    } else {
                        method(bound.getClass(), "_initialize").invoke(bound, ba, module, ev);
                        method(bound.getClass(), "_designercreateview").invoke(bound, base, lbl, props);
                    }
                    if (bound instanceof ViewWrapper) vw = (ViewWrapper) bound;
                    else if (base.getObject().getParent() != null || idx >= parent.getChildCount()) vw = base;
                    else (vw = new ConcreteViewWrapper()).setObject(parent.getChildAt(idx));
                }
            } else {
                // Only the type names registered in TYPES can be built; any other name makes
                // TYPES.get return null and throws a NullPointerException, whereas B4A's loader
                // builds every designer view type.
                vw = (ViewWrapper) TYPES.get(type).getDeclaredConstructor().newInstance();
                vw.Initialize(ba, ev);
                View v = (View) vw.getObject();
                parent.addView(v, new BALayout.LayoutParams(l, t, w, h));
                setCommon(vw, o);
                if (vw instanceof TextViewWrapper) ((TextViewWrapper) vw).setText(o.optString("text", ""));
                if (o.has("textsize")) ((TextViewWrapper) vw).setTextSize((float) o.getDouble("textsize"));
                if (o.optBoolean("password")) ((EditTextWrapper) vw).setPasswordMode(true);
                if (vw instanceof PanelWrapper) containers.put(vname, (ViewGroup) v);
                if (vw instanceof ScrollViewWrapper) {
                    PanelWrapper inner = ((ScrollViewWrapper) vw).getPanel();
                    inner.setHeight(h);
                    containers.put(vname, inner.getObject());
                }
                if (o.optBoolean("actionbar")) ((ACToolbarLightWrapper) vw).SetAsActionBar(ba);
                bound = vw;
                if (f != null && !f.getType().isInstance(vw)) {
                    bound = f.getType().getDeclaredConstructor().newInstance();
                    ((ViewWrapper) bound).setObject(v);
                }
            }
            if (f != null) f.set(module, bound);
            views.put(vname, new ViewWrapperAndAnchor(vw));
        }
        LayoutValues lv = new LayoutValues();
        lv.Width = pw;
        lv.Height = ph;
        lv.Scale = scale;
        String pkg = module != null ? module.getClass().getPackage().getName() : BA.packageName;
        Class<?> ls;
        try {
            ls = Class.forName(pkg + ".designerscripts.LS_" + name.toLowerCase(BA.cul));
        } catch (ClassNotFoundException e) {
            return lv;
        }
        try {
            ls.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
                    .invoke(null, ba, root, lv, new HashMap<>(), views, pw, ph, scale);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
        return lv;
    }

    private static void setCommon(ViewWrapper vw, JSONObject o) {
        vw.setTag(o.optString("tag", ""));
        vw.setVisible(o.optBoolean("visible", true));
        vw.setEnabled(o.optBoolean("enabled", true));
    }
}
