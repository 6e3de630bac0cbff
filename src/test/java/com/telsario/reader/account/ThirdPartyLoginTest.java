/*
 * Drives the login screen's Google and Facebook buttons and checks that neither logs the user in.
 * Google answers at once with the error toast. Facebook gets a second of looper time, and
 * afterwards no wait dialog may be showing and the login screen must still be open.
 */
package com.telsario.reader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.telsario.reader.AppHarness;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_WaitDialogUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


/** Google and Facebook on the login screen: neither service exists on this host, so both end without a login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ThirdPartyLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();

    @Test
    public void googleAndFacebookEndNotAvailable() {
        Activity login = AppHarness.toLogin();
        AppHarness.tap(login, R.id.fragment_login_google_login);
        assertEquals(app.getString(R.string.LoginActivity_error), ShadowToast.getTextOfLatestToast());
        assertFalse(XPDLC_UserUtils.isLogin(app));

        AppHarness.tap(login, R.id.fragment_login_facebook_login);
        // The Facebook tap has no toast check, so pending work is pumped for 1000 ms before the
        // dialog, login state and screen are checked.
        AppHarness.pump(1000);
        // waitDialog is a static field, so "never created" (null) and "created but hidden" both
        // pass.
        assertTrue(XPDLC_WaitDialogUtils.waitDialog == null || !XPDLC_WaitDialogUtils.waitDialog.isShowing());
        assertFalse(XPDLC_UserUtils.isLogin(app));
        assertFalse(login.isFinishing());
    }
}
