// Stand-in for the B4A runtime's ServiceHelper: service support and the StarterHelper that runs the starter service before the first activity.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    @SuppressWarnings("deprecation")
    public void StopAutomaticForeground() {
        service.stopForeground(true);
    }

    public static class StarterHelper {
        public static boolean starterCreated;
        private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isService) {
            if (starterCreated) return true;
            waiting.add(waitForLayout);
            try {
                activity.startService(new Intent(activity, Class.forName(BA.packageName + ".starter")));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            return false;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean keepAwake, Class<?> baClass) {
            context.startService(intent);
        }

        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (!starterCreated) return false;
            handleStart.run();
            return true;
        }

        public static void runWaitForLayouts() {
            starterCreated = true;
            for (Runnable r : waiting) BA.handler.post(r);
            waiting.clear();
        }

        public static void addWaitForLayout(Runnable r) {
            if (starterCreated) BA.handler.post(r);
            else waiting.add(r);
        }

        public static void removeWaitForLayout() {
            runWaitForLayouts();
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper iw = new IntentWrapper();
            Parcelable inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(inner instanceof Intent ? (Intent) inner : intent);
            return iw;
        }
    }
}
