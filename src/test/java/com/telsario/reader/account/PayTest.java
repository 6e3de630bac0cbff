/*
 * Robolectric tests drive the account's paying and reward screens against the stub server, reached
 * through AccountSteps. The tests cover the recharge, VIP and month-card screens, the in-app and
 * browser web pay channels, Google orders stored locally before a restart, and the welfare tab's
 * sign-in and reading tasks. Balances are read from the server's /user/index answer, through
 * gold() or silverRemain, and set against what the screens show, so each step checks server and
 * screen together. store() and restart() work as a pair: an order saved before a relaunch must
 * leave the local list empty and credit the server once.
 */
package com.telsario.reader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.AppHarness;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_pay.XPDLC_GoogleOrder;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BaseOptionActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_MonthCardInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_RechargeActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_TaskCenterActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_VipRechargeActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_WebViewActivity;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_WelfareFragment;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_WaitDialogUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


/** The pay screens (billing answers unpaid here), stored Google orders, gold records, the welfare tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PayTest {
    /**
     * Application context, used both to read the session token and to look up string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();

    /**
     * Read on each call because the guest session is only created inside each test, after this
     * instance is built.
     */
    private String token() {
        return XPDLC_UserUtils.getToken(app);
    }

    /**
     * The server's gold balance for the current token, independent of any screen.
     */
    private int gold() throws Exception {
        return AccountSteps.data("/user/index", token()).get("goldRemain").getAsInt();
    }

    /**
     * Searches the activity's whole window view tree; true when any view shows the exact text.
     */
    private static boolean shows(android.app.Activity a, String text) {
        return AccountSteps.findText(a.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void payScreensShowItemsAndBalanceAndATapEndsUnpaid() throws Exception {
        // Starts as a guest on the mine tab, where the "Top up" row lives.
        FragmentActivity main = AccountSteps.toMineAsGuest();
        int before = gold();
        XPDLC_RechargeActivity recharge = AccountSteps.open(main, "Top up", XPDLC_RechargeActivity.class);
        TextView balance = recharge.findViewById(R.id.fragment_recharge_gold);
        AppHarness.pump(2000);
        AppHarness.screenshot(recharge, "pay_recharge");
        // "1000" is an item label from the server's goods list, so seeing it means the list has
        // loaded.
        assertTrue(AppHarness.pumpUntil(() -> shows(recharge, "1000"), 5000));
        // The balance shown on opening must equal the server's figure read before.
        assertEquals(String.valueOf(before), balance.getText().toString());
        // A note that opens with a link keyword shows the link's name in its place.
        assertTrue(shows(recharge, app.getString(R.string.pay_tips_user) + " applies to every purchase."));

        // Google Play is absent on this host: billing answers unavailable and nothing is paid.
        RecyclerView items = recharge.findViewById(R.id.activity_recharge_gold_recyclerView);
        // getChildAt counts only laid-out children, so index 1 is the second visible item row.
        AccountSteps.click(items.getChildAt(1));
        AppHarness.tap(recharge, R.id.activity_pay_tv);
        AppHarness.pump(1500);
        // With no billing service on this host, the pay tap ends in the app's Google error toast.
        assertEquals(app.getString(R.string.app_google_login_error), ShadowToast.getTextOfLatestToast());
        // The wait dialog may never have been created, or must be closed again after the failure.
        assertTrue(XPDLC_WaitDialogUtils.waitDialog == null || !XPDLC_WaitDialogUtils.waitDialog.isShowing());
        // Neither the server balance nor the shown balance may change when nothing was paid.
        assertEquals(before, gold());
        assertEquals(String.valueOf(before), balance.getText().toString());
        // Finishing returns to main, so the next open starts from the mine tab again.
        recharge.finish();

        XPDLC_VipRechargeActivity vip = AccountSteps.open(main, "VIP", XPDLC_VipRechargeActivity.class);
        AppHarness.pump(2000);
        AppHarness.screenshot(vip, "pay_vip");
        assertTrue(AppHarness.pumpUntil(() -> shows(vip, "1 month VIP"), 5000));
        vip.finish();
        XPDLC_MonthCardInfoActivity card = AccountSteps.open(main, "Month card", XPDLC_MonthCardInfoActivity.class);
        AppHarness.pump(2000);
        AppHarness.screenshot(card, "pay_card");
        assertTrue(AppHarness.pumpUntil(() -> shows(card, "Bonus coins over 30 days"), 5000));
    }

    /** Taps the pay channel row that shows title, then the pay button. */
    private static void payBy(XPDLC_RechargeActivity recharge, String title) {
        // findText gives null when the title is missing. The climb needs the title to sit inside
        // some ancestor that has a click listener, because the text view itself is not the
        // clickable row.
        View row = AccountSteps.findText(recharge.getWindow().getDecorView(), title);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        AccountSteps.click(row);
        AppHarness.tap(recharge, R.id.activity_pay_tv);
    }

    @Test
    public void webChannelOpensTheGatewayAndEndsUnpaid() throws Exception {
        FragmentActivity main = AccountSteps.toMineAsGuest();
        int before = gold();
        XPDLC_RechargeActivity recharge = AccountSteps.open(main, "Top up", XPDLC_RechargeActivity.class);
        // Waits for the channel list before picking a channel by its title.
        assertTrue(AppHarness.pumpUntil(() -> shows(recharge, "Card (in the app)"), 5000));
        payBy(recharge, "Card (in the app)");
        // The in-app card channel opens the web view screen, allowed up to 3 s.
        android.app.Activity web = AppHarness.waitFor(XPDLC_WebViewActivity.class, 3000);
        assertNotNull(web);
        android.webkit.WebView view = web.findViewById(R.id.activity_webview);
        // The WebView shadow records the last URL the screen loaded.
        String url = shadowOf(view).getLastLoadedUrl();
        // The URL doubles as the failure message, so a wrong page shows where it led.
        assertTrue(url, url.contains("/page/pay.html?goods_id="));
        assertTrue(AppHarness.tapPageBridgeLink(view).contains("Payment not completed")); // its link back to the app
        assertTrue(web.isFinishing());
        // The page reported no payment, so gold on the server and on the recharge screen stays as
        // before.
        assertEquals(before, gold());
        assertEquals(String.valueOf(before), ((TextView) recharge.findViewById(R.id.fragment_recharge_gold)).getText().toString());

        // pay_type 2 hands the gateway to the outside browser
        payBy(recharge, "Card (in the browser)");
        // The browser channel also passes through the web view screen before handing off.
        android.app.Activity handOff = AppHarness.waitFor(XPDLC_WebViewActivity.class, 3000);
        assertNotNull(handOff);
        // Takes the next intent the shadow application recorded as started; it must be a VIEW
        // intent for the same gateway path.
        android.content.Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().contains("/page/pay.html?goods_id="));
        // After the hand-off the web view screen is closing.
        assertTrue(handOff.isFinishing());
    }

    @Test
    public void storedOrderIsCreditedOnceAtStartAndShowsInBalanceAndRecords() throws Exception {
        // Stays on main; the stored order is only handled at the next start.
        AccountSteps.toMainAsGuest();
        int before = gold();
        // Saves a pending order for the current uid under the given purchase token.
        store("token-1");
        FragmentActivity main = restart();
        // The start-up pass must drain the stored list, allowed up to 8 s since it runs after a
        // cold launch.
        assertTrue(AppHarness.pumpUntil(() -> XPDLC_ObjectBoxUtils.getGoogleOrderList().isEmpty(), 8000));
        // The coins_499 order credits 500 gold, e.g. 1200 before gives 1700.
        assertEquals(before + 500, gold());
        // The same purchase token stored again and run through a restart empties the list, but the
        // test expects no second credit: gold stays at before + 500.
        store("token-1");
        main = restart();
        assertTrue(AppHarness.pumpUntil(() -> XPDLC_ObjectBoxUtils.getGoogleOrderList().isEmpty(), 8000));
        assertEquals(before + 500, gold());

        // The mine tab must be showing for open() to find the "Top up" row.
        AppHarness.tap(main, R.id.activity_main_mine);
        XPDLC_RechargeActivity recharge = AccountSteps.open(main, "Top up", XPDLC_RechargeActivity.class);
        TextView balance = recharge.findViewById(R.id.fragment_recharge_gold);
        // The recharge screen must show the credited balance once it has loaded.
        assertTrue(AppHarness.pumpUntil(() -> String.valueOf(before + 500).equals(balance.getText().toString()), 5000));
        recharge.finish();
        // After finishing, a short pump and a scroll to the top bring the wallet header back into
        // reach.
        AppHarness.pump(500);
        AccountSteps.scrollTop(main);
        // The wallet currency block opens the gold records list.
        AppHarness.tap(main, R.id.fragment_mine_head_wallet_currency_layout);
        XPDLC_BaseOptionActivity records = (XPDLC_BaseOptionActivity) AppHarness.waitFor(XPDLC_BaseOptionActivity.class, 5000);
        assertNotNull("gold records", records);
        // A "Top up" entry in the records stands for the credited order.
        assertTrue(AppHarness.pumpUntil(() -> shows(records, "Top up"), 5000));
        AppHarness.screenshot(records, "pay_gold_records");
    }

    /** Leaves the app and starts it again from the launcher, still logged in. */
    private static FragmentActivity restart() {
        // Finishes every open screen, then starts the app again the way the launcher does, keeping
        // the stored session.
        AppHarness.closeAll();
        AppHarness.launch();
        // 15 s leaves room for the splash screen before main.
        FragmentActivity main = (FragmentActivity) AppHarness.waitFor(AppHarness.appClass(AppHarness.MAIN), 15000);
        assertNotNull("main screen", main);
        // The new-activity popup may or may not appear; if it shows within 1.5 s it is closed so
        // later taps reach main.
        DialogFragment popup = AppHarness.waitForDialog(main, "XPDLC_NewActivityDialog", 1500);
        if (popup != null) AppHarness.tapInDialog(popup, R.id.dialog_iv_close_new_activity);
        return main;
    }

    /**
     * Builds the order from the current uid and the current time, with product coins_499 at 4.99
     * and the given token.
     */
    private void store(String productToken) {
        XPDLC_ObjectBoxUtils.addData(new XPDLC_GoogleOrder(XPDLC_UserUtils.getUID(app), System.currentTimeMillis(), "coins_499",
                productToken, "1", "{}", 4.99, "2026-01-01 00:00:00"), XPDLC_GoogleOrder.class);
    }

    @Test
    public void welfareTabSignsInOnceAndClaimsAFinishedTaskOnce() throws Exception {
        FragmentActivity main = AccountSteps.toMainAsGuest();
        // Opens the welfare tab, which holds both the sign-in calendar and the task list.
        AppHarness.tap(main, R.id.activity_main_welfare);
        // Both parts must have loaded: the seventh sign-in day and the first reading task.
        assertTrue(AppHarness.pumpUntil(() -> shows(main, "Day 7") && shows(main, "Read for 10 minutes"), 5000));
        // Silver held before signing in, for comparison.
        int silver = AccountSteps.data("/user/index", token()).get("silverRemain").getAsInt();
        // The sign button on the welfare tab reuses the task centre's view id.
        AppHarness.tap(main, R.id.activity_taskcenter_sign);
        XPDLC_WelfareFragment welfare = welfare(main);
        // The sign dialog is a child fragment of the welfare fragment, found by its tag.
        assertTrue(AppHarness.pumpUntil(() -> welfare.getChildFragmentManager().findFragmentByTag("XPDLC_TaskCenterSignDialogFragment") != null, 5000));
        AppHarness.pump(500);
        AppHarness.screenshot(main, "welfare_signed");
        int signed = AccountSteps.data("/user/index", token()).get("silverRemain").getAsInt();
        // Signing in must raise the server's silver.
        assertTrue(signed > silver);
        ((DialogFragment) welfare.getChildFragmentManager().findFragmentByTag("XPDLC_TaskCenterSignDialogFragment")).dismiss();
        // A second sign tap on the same day must leave silver where it was.
        AppHarness.tap(main, R.id.activity_taskcenter_sign);
        AppHarness.pump(1000);
        assertEquals(signed, AccountSteps.data("/user/index", token()).get("silverRemain").getAsInt());

        // Ten minutes read today finish the first task; its coins are claimed once.
        AccountSteps.call("/welfare/up-read-time", "{\"token\":\"" + token() + "\",\"read_time\":600}");
        // Leaving the tab and coming back makes the welfare tab show the finished task.
        AppHarness.tap(main, R.id.activity_main_mine);
        AppHarness.tap(main, R.id.activity_main_welfare);
        assertTrue(AppHarness.pumpUntil(() -> shows(main, "Read for 10 minutes"), 5000));
        // Tapping the finished task's row claims its reward.
        AccountSteps.tapText(main, "Read for 10 minutes");
        // Waits until the row shows the app's claimed label.
        assertTrue(AppHarness.pumpUntil(() -> shows(main, app.getString(R.string.TaskCenterActivity_yetcomplete)), 5000));
        int claimed = AccountSteps.data("/user/index", token()).get("silverRemain").getAsInt();
        // The first task is worth 20 silver, e.g. 35 after signing becomes 55.
        assertEquals(signed + 20, claimed);
        AppHarness.pump(500);
        // Tapping the claimed task again must not pay a second time.
        AccountSteps.tapText(main, "Read for 10 minutes");
        AppHarness.pump(1000);
        assertEquals(claimed, AccountSteps.data("/user/index", token()).get("silverRemain").getAsInt());

        // Thirty minutes finish the second task; the task centre claims it.
        AccountSteps.call("/welfare/up-read-time", "{\"token\":\"" + token() + "\",\"read_time\":1200}");
        AppHarness.tap(main, R.id.activity_main_mine);
        // The task centre opens from the mine tab and lists the same tasks.
        XPDLC_TaskCenterActivity centre = AccountSteps.open(main, "Task centre", XPDLC_TaskCenterActivity.class);
        assertTrue(AppHarness.pumpUntil(() -> shows(centre, "Read for 30 minutes"), 5000));
        AccountSteps.tapText(centre, "Read for 30 minutes");
        // Polls the server directly rather than a label; a failed request counts as not yet.
        assertTrue(AppHarness.pumpUntil(() -> {
            try {
                // Reading time is now 600 + 1200 = 1800 seconds, 30 minutes, and this task pays 40
                // silver.
                return AccountSteps.data("/user/index", token()).get("silverRemain").getAsInt() == claimed + 40;
            } catch (Exception e) {
                return false;
            }
        }, 5000));
        AppHarness.pump(1000);
        // A repeat tap in the task centre must not pay twice.
        AccountSteps.tapText(centre, "Read for 30 minutes");
        AppHarness.pump(1000);
        assertEquals(claimed + 40, AccountSteps.data("/user/index", token()).get("silverRemain").getAsInt());
    }

    private static XPDLC_WelfareFragment welfare(FragmentActivity main) {
        // Returns the first welfare fragment held by main's fragment manager, and fails the test
        // if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof XPDLC_WelfareFragment) return (XPDLC_WelfareFragment) f;
        throw new AssertionError("no welfare tab");
    }
}
