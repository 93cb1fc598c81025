// Stands in for the B4A ScrollView: a vertical ScrollView holding one BALayout panel whose height is set in code.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOld) {
        if (!keepOld) {
            ScrollView sv = new ScrollView(ba.context);
            sv.addView(new BALayout(ba.context) {
                @Override
                protected void onMeasure(int w, int h) {
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    if (lp != null && lp.height >= 0) h = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                    super.onMeasure(w, h);
                }
            }, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
            setObject(sv);
        }
        super.innerInitialize(ba, eventName, true);
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }
}
