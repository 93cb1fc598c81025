// Stands in for the B4A StringUtils library: Base64 and multi-line text measuring.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.TextView;

public class StringUtils {
    public String EncodeBase64(byte[] data) { return Base64.encodeToString(data, Base64.NO_WRAP); }
    public byte[] DecodeBase64(String s) { return Base64.decode(s, Base64.DEFAULT); }

    /** Height in pixels of the text laid out at the view's width with the view's paint. */
    public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
        int w = tv.getWidth();
        ViewGroup.LayoutParams lp = tv.getLayoutParams();
        if (w <= 0 && lp != null) w = lp.width;
        w = Math.max(1, w - tv.getPaddingLeft() - tv.getPaddingRight());
        return StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), w)
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding()).build().getHeight();
    }
}
