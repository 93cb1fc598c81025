// Stand-in for the B4A runtime's Msgbox: modal dialog support (pumps the main message queue until a dialog closes).
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<Dialog> open = new ArrayList<Dialog>();

    public static void dismiss(boolean closing) {
        for (Dialog d : new ArrayList<Dialog>(open)) {
            isDismissing = true;
            d.dismiss();
        }
    }

    /** Adds the non-empty buttons, shows the dialog, waits until it closes and returns the clicked button (CANCEL = -3 if none). */
    public static int showAndWait(AlertDialog.Builder b, String positive, String cancel, String negative) {
        final int[] res = {DialogInterface.BUTTON_NEUTRAL};
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) { res[0] = which; }
        };
        if (positive != null && positive.length() > 0) b.setPositiveButton(positive, l);
        if (cancel != null && cancel.length() > 0) b.setNeutralButton(cancel, l);
        if (negative != null && negative.length() > 0) b.setNegativeButton(negative, l);
        b.setCancelable(true);
        AlertDialog d = b.create();
        d.show();
        waitFor(d);
        return res[0];
    }

    public static void waitFor(Dialog d) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new RuntimeException("Modal dialogs need the main thread.");
        open.add(d);
        try {
            MessageQueue q = Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
            recycle.setAccessible(true);
            while (d.isShowing()) {
                Message m = (Message) next.invoke(q);
                if (m == null) return;
                m.getTarget().dispatchMessage(m);
                recycle.invoke(m);
            }
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof RuntimeException) throw (RuntimeException) c;
            if (c instanceof Error) throw (Error) c;
            throw new RuntimeException(c);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            open.remove(d);
        }
    }
}
