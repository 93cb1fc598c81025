/*
 * Checks the donation screen's buying, unlocking and subscription paths. Each test starts the app
 * through AppHost, opens donation from the toolbar menu, and feeds products, purchases and
 * connection results through BillingClient.lastInstance. It then reads back button states, the
 * last flow params, B4A log lines, toasts, and the fullLicenced and subscribed values both in
 * main's statics and in preferences. Since every start resets statics, only preferences carry an
 * unlock from one start to the next.
 */
package com.dorviro.hlpmetlk;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DonationTest {
    /**
     * Toast text shown when the billing connection fails; tests compare against it exactly.
     */
    static final String CONN_ERROR = "Connection Error. Please try again.";

    /** Starts the app on home and opens the donation screen from its menu, as a user does. */
    static AppHost openDonation(String title) throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        app.menu(title);
        // Fails at once if the title opened something other than the donation screen.
        assertEquals(donation.class, app.current().getClass());
        return app;
    }

    static Button btn(AppHost app, int i) throws Exception {
        // Buttons are read through module fields, so btn(app, 3) reads _btndonate3 of the current
        // activity.
        return app.view("btndonate" + i);
    }

    static boolean pref(String key) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(AppHost.app()).getBoolean(key, false);
    }

    static long logged(String prefix) {
        // Counts lines under tag B4A that start with the prefix; logs pile up over the test, so
        // counts are cumulative.
        return ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.startsWith(prefix)).count();
    }

    @Test
    public void freeUserSeesProductPricesAndBuyLaunchesFlowUnpaid() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        // Products are set before the menu opens, since the screen queries them on opening;
        // donate_2, 3, 5 and 6 are left out of the list.
        BillingClient.lastInstance.setProducts(Arrays.asList(
                new ProductDetails("donate_1", "inapp", "Donate 1", "$0.99"),
                new ProductDetails("donate_4", "inapp", "Donate 4", "$3.99"),
                new ProductDetails("con_donate_2", "inapp", "Donate 2", "$1.99")));
        app.menu("Upgrade to Full Version");
        assertEquals(donation.class, app.current().getClass());
        assertEquals(View.VISIBLE, btn(app, 0).getVisibility()); // donation2: the subscription button shows
        assertEquals("sub_monthly", btn(app, 0).getTag());
        for (int i = 1; i <= 6; i++)
            assertEquals("donate_" + i, btn(app, i).getTag());
        assertTrue(btn(app, 0).isEnabled());
        assertTrue(btn(app, 1).isEnabled());
        assertEquals("$0.99", btn(app, 1).getText().toString());
        assertTrue(btn(app, 4).isEnabled());
        assertEquals("$3.99", btn(app, 4).getText().toString());
        // Only products the query returned enable their buttons, each showing the price as its
        // text.
        for (int i : new int[] {2, 3, 5, 6})
            assertFalse("btndonate" + i, btn(app, i).isEnabled());

        // Starts a flow for donate_4 but pays nothing, so the licence stays off and the screen
        // stays open.
        app.click("btndonate4");
        BillingFlowParams fp = BillingClient.lastInstance.getLastFlowParams();
        assertNotNull(fp);
        assertEquals("donate_4", fp.getProductDetailsParamsList().get(0).getProductDetails().getProductId());
        assertNotEquals(CONN_ERROR, ShadowToast.getTextOfLatestToast());
        assertFalse(main._fulllicenced);
        assertFalse(pref("fullLicenced"));
        assertEquals(donation.class, app.current().getClass());
    }

    @Test
    public void noProductsLeaveButtonsDisabledAndFailedConnectShowsError() throws Exception {
        AppHost app = openDonation("Upgrade to Full Version");
        assertTrue(btn(app, 0).isEnabled()); // connect and query ran and succeeded
        for (int i = 1; i <= 6; i++)
            assertFalse("btndonate" + i, btn(app, i).isEnabled());

        // From here connects report SERVICE_DISCONNECTED, so button 0 shows the error toast and
        // never reaches a flow.
        BillingClient.lastInstance.setConnectionResponse(BillingClient.SERVICE_DISCONNECTED);
        app.click("btndonate0");
        assertEquals(CONN_ERROR, ShadowToast.getTextOfLatestToast());
        assertNull(BillingClient.lastInstance.getLastFlowParams());
    }

    @Test
    public void starterRejectsUnverifiedPurchaseAndIgnoresPendingOne() throws Exception {
        AppHost app = openDonation("Upgrade to Full Version");
        // The first purchase, state 2, is the pending one and the second, state 1, the paid one;
        // both carry the same signature string, which fails the check.
        String[] json = {"{\"productId\":\"con_donate_2\",\"purchaseState\":2,\"purchaseToken\":\"t2\"}",
                "{\"productId\":\"donate_1\",\"purchaseState\":1,\"purchaseToken\":\"t1\"}"};
        for (int i = 0; i < 2; i++) { // the pending one is ignored, the paid one fails the signature check
            BillingClient.lastInstance.deliverPurchases(Arrays.asList(new Purchase(json[i], "c2lnbmVk")));
            // Queued before pumping so any dialog the purchase shows is dismissed with the
            // negative button.
            AppHost.answer(DialogInterface.BUTTON_NEGATIVE); // a wrongly reported purchase fails instead of blocking
            app.pump();
            // After purchase i the count is i: 0 after the pending one, 1 after the paid one.
            assertEquals(i, logged("Invalid purchase"));
        }
        // Neither purchase was consumed or acknowledged.
        assertEquals(0, logged("Consumed:") + logged("Acknowledged:"));
        assertFalse(main._fulllicenced);
        assertFalse(pref("fullLicenced"));
        assertEquals(donation.class, app.current().getClass());
    }

    @Test
    public void completionSubsUnlockFullVersionOnNextStart() throws Exception {
        for (String sub : new String[] {"ConsCompleted", "PayCompleted", "SubsCompleted"}) {
            // Preferences are cleared each round so one sub's unlock does not carry into the next.
            android.preference.PreferenceManager.getDefaultSharedPreferences(AppHost.app()).edit().clear().commit();
            AppHost app = openDonation("Upgrade to Full Version");
            AppHost.answer(DialogInterface.BUTTON_POSITIVE);
            // Runs the named sub on the donation module directly, in starter's process context.
            anywheresoftware.b4a.keywords.Common.CallSubNew(starter.processBA, donation.getObject(), sub);
            app.pump();
            // All three set fullLicenced in the static and in preferences; only SubsCompleted also
            // sets subscribed.
            boolean subs = sub.equals("SubsCompleted");
            assertTrue(sub, main._fulllicenced && pref("fullLicenced"));
            assertEquals(sub, subs, main._subscribed && pref("subscribed"));
            // PayCompleted and SubsCompleted move to home with the welcome toast; ConsCompleted is
            // not checked for that.
            if (!sub.equals("ConsCompleted")) {
                assertEquals(home.class, app.current().getClass());
                assertEquals("Welcome to Full Version", ShadowToast.getTextOfLatestToast());
            }
            // restart resets statics, so the licence seen afterwards comes from stored
            // preferences, and the menu then offers Donations and Full Version instead of the
            // upgrade item.
            app = app.restart();
            assertTrue(sub, main._fulllicenced);
            assertEquals(sub, subs, main._subscribed);
            List<String> m = app.menuTitles();
            assertTrue(sub + m, m.contains("Donations") && m.contains("Full Version"));
            assertFalse(m.contains("Upgrade to Full Version"));
        }
    }

    @Test
    public void subscriberOpensStoreSubscriptionPageAndAppCloses() throws Exception {
        // A stored subscriber reaches the screen under the Donations title, where button 0 offers
        // cancelling.
        android.preference.PreferenceManager.getDefaultSharedPreferences(AppHost.app()).edit()
                .putBoolean("fullLicenced", true).putBoolean("subscribed", true).commit();
        AppHost app = openDonation("Donations");
        assertEquals("Cancel Subscription", btn(app, 0).getText().toString());
        app.click("btndonate0");
        // The store page is an implicit view intent, so AppHost records it in external instead of
        // launching it.
        Intent i = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(main._googlesubsurl, i.getDataString());
        assertTrue(i.getDataString().contains("subscriptions?sku=sub_monthly"));
        // The app kills its own process after sending the user away, and donation is no longer on
        // top.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertNotEquals(donation.class, app.current().getClass());
        assertNull(BillingClient.lastInstance.getLastFlowParams());
    }

    @Test
    public void starterSubscribesPushTopicOnce() throws Exception {
        // Counted relative to the number before start, so subscriptions left by earlier starts do
        // not matter.
        int before = Collections.frequency(FirebaseMessaging.getInstance().getSubscribedTopics(), "general");
        AppHost app = AppHost.start("firsttime", "0");
        // Extra pumping gives the started firebasemessaging service time to run.
        app.pump(500);
        assertTrue(app.services.containsKey(firebasemessaging.class));
        // Exactly one new general subscription per start.
        assertEquals(before + 1, Collections.frequency(FirebaseMessaging.getInstance().getSubscribedTopics(), "general"));
    }
}
