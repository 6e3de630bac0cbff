/*
 * Runs the Play payment path with both shadows installed, so the app sees Play services present
 * and a billing client whose purchase sheet ends cancelled. instrumentedPackages lets Robolectric
 * shadow GoogleApiAvailability inside the gms common package. Each test opens the recharge screen
 * through recharge() as a guest on the mine tab. Each test then checks ShadowPlayStore.sheets, the
 * wait dialog and the server's gold. One test checks a server-side lock that refuses the offer
 * before any sheet opens; the other checks the survey shown after a cancel, whose answer the stub
 * server keeps.
 */
package com.telsario.reader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telsario.reader.AppHarness;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_RechargeActivity;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_WaitDialogUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.ServerState;

/** Paying on a device with Play services and the Play Store, where the user closes the Play sheet unpaid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowPlayServices.class, ShadowPlayStore.class},
        instrumentedPackages = "com.google.android.gms.common")
public class PlayBillingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    // run.server is the stub server whose received pay answers ServerState reads back.
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();

    @Before
    public void setUp() {
        // sheets is static, so it is zeroed before each test to count only that test's sheets.
        ShadowPlayStore.sheets = 0;
    }

    private String token() {
        return XPDLC_UserUtils.getToken(app);
    }

    private int gold() throws Exception {
        return AccountSteps.data("/user/index", token()).get("goldRemain").getAsInt();
    }

    /** The top-up screen from the mine tab, its items shown and the restore check on opening done. */
    private XPDLC_RechargeActivity recharge(FragmentActivity main) {
        XPDLC_RechargeActivity recharge = AccountSteps.open(main, "Top up", XPDLC_RechargeActivity.class);
        // Ready once item "100" is listed and no wait dialog shows, which marks the restore check
        // on opening as done; a further 500 ms lets late callbacks settle.
        assertTrue(AppHarness.pumpUntil(() -> AccountSteps.findText(recharge.getWindow().getDecorView(), "100") != null && !waiting(), 5000));
        AppHarness.pump(500);
        return recharge;
    }

    private static boolean waiting() {
        // True only while a wait dialog exists and is showing.
        return XPDLC_WaitDialogUtils.waitDialog != null && XPDLC_WaitDialogUtils.waitDialog.isShowing();
    }

    @Test
    public void limitedOfferAlreadyLockedIsRefusedBeforeThePlaySheet() throws Exception {
        FragmentActivity main = AccountSteps.toMineAsGuest();
        int before = gold();
        // The user's other device has started buying the one-time offer (goods 5, 100 coins): the server holds its lock.
        assertEquals(0, AccountSteps.call("/pay/limit-check", "{\"token\":\"" + token() + "\",\"goods_id\":\"5\"}").get("code").getAsInt());
        XPDLC_RechargeActivity recharge = recharge(main);
        // "100" is the label of that one-time offer's item.
        AccountSteps.tapText(recharge, "100");
        AppHarness.pump(500);
        AppHarness.tap(recharge, R.id.activity_pay_tv);
        // The server's lock refusal must reach the user as a toast.
        assertTrue(AppHarness.pumpUntil(() -> "This offer is already being bought".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The wait dialog must close again after the refusal.
        assertTrue(AppHarness.pumpUntil(() -> !waiting(), 2000));
        AppHarness.pump(1000);
        // The refusal comes before billing, so no sheet was launched.
        assertEquals(0, ShadowPlayStore.sheets);
        assertEquals(before, gold());
        assertEquals(String.valueOf(before), ((TextView) recharge.findViewById(R.id.fragment_recharge_gold)).getText().toString());
    }

    @Test
    public void cancelledPlaySheetShowsTheSurveyAndItsAnswerReachesTheServer() throws Exception {
        FragmentActivity main = AccountSteps.toMineAsGuest();
        int before = gold();
        XPDLC_RechargeActivity recharge = recharge(main);
        // "1000" is the item the server lists as goods 2.
        AccountSteps.tapText(recharge, "1000");
        AppHarness.pump(500);
        AppHarness.tap(recharge, R.id.activity_pay_tv);
        // The shadow reports USER_CANCELED after the sheet, which must bring up the survey popup.
        assertTrue(AppHarness.pumpUntil(() -> survey() != null, 5000));
        // Exactly one sheet was opened for the one tap.
        assertEquals(1, ShadowPlayStore.sheets);
        View root = survey().getContentView();
        AppHarness.screenshot(root, "pay_cancel_survey");
        assertNotNull(AccountSteps.findText(root, "Why did you cancel?"));
        // Picks a reason, then submits it with the popup's submit button.
        AccountSteps.tapView(AccountSteps.findText(root, "Just looking"));
        AccountSteps.click(root.findViewById(R.id.dialog_user_cancel_pay_submit));
        // Waits until the stub server has received at least one survey answer, then expects
        // exactly one.
        assertTrue(AppHarness.pumpUntil(() -> !ServerState.payReturns(run.server).isEmpty(), 5000));
        List<Map<String, String>> answers = ServerState.payReturns(run.server);
        assertEquals(1, answers.size());
        assertEquals("2", answers.get(0).get("goods_id"));
        assertEquals("3", answers.get(0).get("reason_type")); // "Just looking"
        assertEquals("1", answers.get(0).get("pay_code")); // USER_CANCELED
        // Submitting closes the survey, and no wait dialog remains.
        assertFalse(survey() != null);
        assertFalse(waiting());
        assertEquals(before, gold());
    }

    /** The showing cancel survey, or null. */
    private PopupWindow survey() {
        // The latest popup counts as the survey only while it is showing and holds the survey's
        // submit button.
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView().findViewById(R.id.dialog_user_cancel_pay_submit) != null ? p : null;
    }
}
