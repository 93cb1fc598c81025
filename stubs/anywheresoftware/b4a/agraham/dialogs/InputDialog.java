// Stand-in for the B4A Dialogs add-on's InputDialog: a modal AlertDialog with one EditText.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private boolean password;
    private String input = "";
    private String hint = "";
    private Integer hintColor;

    public void setInputType(int type) { inputType = type; }
    public void setPasswordMode(boolean value) { password = value; }
    public void setInput(String text) { input = text; }
    public String getInput() { return input; }
    public void setHint(String text) { hint = text; }
    public void setHintColor(int color) { hintColor = color; }

    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
        Activity a = ba.findActivity();
        EditText et = new EditText(a);
        et.setInputType(inputType);
        if (password) et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et.setText(input);
        et.setHint(hint);
        if (hintColor != null) et.setHintTextColor(hintColor);
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setView(et);
        if (message != null && message.length() > 0) b.setMessage(message);
        if (icon != null) b.setIcon(new BitmapDrawable(a.getResources(), icon));
        int res = Msgbox.showAndWait(b, positive, cancel, negative);
        input = et.getText().toString();
        return res;
    }
}
