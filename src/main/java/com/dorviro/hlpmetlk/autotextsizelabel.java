/*
 * Turns a panel placed by the designer into a centered label whose text size is reset to the
 * largest size that fits. _initialize stores the callback and event name. _designercreateview
 * swaps the base panel for the label's TextView and installs a layout listener. _settext sets the
 * text and then calls fit. fit also runs whenever the label's width or height changes, so the size
 * follows later resizes. _designercreateview must run before _settext or a resize, because fit
 * reads _mlbl.
 */
package com.dorviro.hlpmetlk;

import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class autotextsizelabel {
    public BA ba;
    public Common __c = null;
    public Object _mcallback = null;
    public String _meventname = "";
    public LabelWrapper _mlbl = null;

    public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
        ba = _ba;
        _mcallback = _callback;
        _meventname = _eventname;
        return "";
    }
    // The label takes the base panel's place (same index, same layout params object, stretched over
    // the parent), so the designer script still places it and the parent's view 0 is the TextView.
    public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
        View b = ((PanelWrapper) _base).getObject();
        ViewGroup parent = (ViewGroup) b.getParent();
        _mlbl = _lbl;
        final TextView tv = _lbl.getObject();
        // A TextView can have only one parent, so it is detached from any earlier parent before
        // addView; otherwise addView would throw.
        if (tv.getParent() != null)
            ((ViewGroup) tv.getParent()).removeView(tv);
        ViewGroup.LayoutParams lp = b.getLayoutParams();
        ViewGroup.LayoutParams plp = parent.getLayoutParams();
        if (lp instanceof BALayout.LayoutParams) {
            ((BALayout.LayoutParams) lp).left = 0;
            ((BALayout.LayoutParams) lp).top = 0;
            // The size falls back from the parent's measured size to its layout params and then to
            // the base's own value, because the parent may not be laid out yet and then reports a
            // width of 0.
            lp.width = parent.getWidth() > 0 ? parent.getWidth() : plp != null ? plp.width : lp.width;
            lp.height = parent.getHeight() > 0 ? parent.getHeight() : plp != null ? plp.height : lp.height;
        }
        int index = parent.indexOfChild(b);
        parent.removeView(b);
        parent.addView(tv, index, lp);
        tv.setGravity(Gravity.CENTER);
        tv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int l, int t, int r, int bo, int ol, int ot, int or, int ob) {
                // Only a size change triggers fit. A pure move, for example from (0,0,200,100) to
                // (10,10,210,110), keeps the deltas at 200 and 100 and is skipped.
                if (r - l != or - ol || bo - t != ob - ot)
                    fit();
            }
        });
        return "";
    }
    public String  _settext(String _value) throws Exception{
        _mlbl.setText(BA.ObjectToCharSequence(_value));
        fit();
        return "";
    }
    // Largest text size (binary search in px) whose wrapped text fits the label's height with no word split.
    private void fit() {
        TextView tv = _mlbl.getObject();
        String s = tv.getText().toString();
        ViewGroup.LayoutParams lp = tv.getLayoutParams();
        // Before the first layout getWidth() is 0, so the layout params width is used instead. A
        // negative params value, such as match-parent, makes w negative, and fit then returns
        // without changing anything.
        int w = (tv.getWidth() > 0 ? tv.getWidth() : lp != null ? lp.width : 0) - tv.getPaddingLeft() - tv.getPaddingRight();
        int h = (tv.getHeight() > 0 ? tv.getHeight() : lp != null ? lp.height : 0) - tv.getPaddingTop() - tv.getPaddingBottom();
        if (s.length() == 0 || w <= 0 || h <= 0)
            return;
        TextPaint p = new TextPaint(tv.getPaint());
        // lo is the largest size known to fit, with 1 taken as the floor, and hi is the largest
        // size still possible; the loop ends when they meet.
        int lo = 1, hi = h;
        while (lo < hi) {
            // Rounding up keeps mid above lo, so lo = mid always makes progress. For example,
            // lo=10 and hi=11 give mid=11 rather than looping on 10.
            int mid = (lo + hi + 1) / 2;
            p.setTextSize(mid);
            // The text is wrapped at width w using the TextView's own font-padding setting, so the
            // measured height matches what the view will draw.
            boolean fits = StaticLayout.Builder.obtain(s, 0, s.length(), p, w).setIncludePad(tv.getIncludeFontPadding()).build().getHeight() <= h;
            // Each word must also fit on one line by itself. Otherwise StaticLayout could break a
            // long word across lines and still stay within h.
            for (String word : s.split("\\s+"))
                fits = fits && p.measureText(word) <= w;
            if (fits)
                lo = mid;
            else
                hi = mid - 1;
        }
        // The size is set in px because the search measured px; the default unit, sp, would scale
        // it again.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
    }
}
