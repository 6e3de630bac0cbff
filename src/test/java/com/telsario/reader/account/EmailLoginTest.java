/*
 * Drives e-mail code login from the login screen's third-login button to the bind-phone screen,
 * which hosts the e-mail entry here. One refused attempt and one accepted attempt run on the same
 * screen. The session the app stores is then checked against the server's /user/data answer for
 * the stored token, and the mine tab's header is checked for that uid.
 */
package com.telsario.reader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telsario.reader.AppHarness;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BindPhoneActivity;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


/** E-mail code login from the login screen: a wrong code is refused, the logged code logs in and the mine tab shows the account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EmailLoginTest {
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();

    @Test
    public void emailCodeLogsInAndMineShowsTheAccount() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity login = AppHarness.toLogin();
        AppHarness.tap(login, R.id.fragment_login_third_login);
        // Waits up to 3000 ms for the screen to come up, giving null if it never does, which the
        // next assert reports.
        Activity bind = AppHarness.waitFor(XPDLC_BindPhoneActivity.class, 3000);
        assertNotNull("email screen", bind);

        // false asks for a code the server refuses, so the session must stay logged out and the
        // toast carries the refusal text.
        AccountSteps.enterEmailAndCode(bind, "reader@example.com", false);
        assertFalse(XPDLC_UserUtils.isLogin(app));
        assertEquals("Wrong or expired code", ShadowToast.getTextOfLatestToast());

        // The same screen is reused for the second try, with true for the logged code.
        AccountSteps.enterEmailAndCode(bind, "reader@example.com", true);
        assertTrue(XPDLC_UserUtils.isLogin(app));
        String uid = XPDLC_UserUtils.getUID(app);
        // The uid stored locally must match the server's record for the stored token, so both
        // sides describe one account.
        assertEquals(uid, AccountSteps.data("/user/data", XPDLC_UserUtils.getToken(app)).get("uid").getAsString());
        assertEquals("reader@example.com", AccountSteps.data("/user/data", XPDLC_UserUtils.getToken(app)).get("email").getAsString());

        // Login leads on to the main screen, allowed up to 10 s.
        FragmentActivity main = (FragmentActivity) AppHarness.waitFor(AppHarness.appClass(AppHarness.MAIN), 10000);
        assertNotNull("main screen", main);
        AppHarness.tap(main, R.id.activity_main_mine);
        TextView id = main.findViewById(R.id.fragment_mine_head_user_info_id);
        // The header id is filled in asynchronously, so this pumps until it reads "ID: " plus the
        // uid. contentEquals compares the CharSequence directly, spans included.
        assertTrue(AppHarness.pumpUntil(() -> ("ID: " + uid).contentEquals(id.getText()), 5000));
        // The default user name is "Reader" followed by the uid, e.g. uid 1042 gives "Reader1042".
        assertEquals("Reader" + uid, ((TextView) main.findViewById(R.id.fragment_mine_head_user_name)).getText().toString());
        AppHarness.screenshot(main, "account_email_login_mine");
    }
}
