package com.telsario.reader;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The README's start command (not a test: `mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`).
 * Starts the stand-in server and the app from its launcher activity, walks a new user's first run
 * (consent, splash, gender choice, guest login, main screen, each bottom tab) and saves a PNG of each screen under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void run() {
        StubServer server = AppHarness.startServer();
        try {
            FragmentActivity splash = (FragmentActivity) AppHarness.launch();
            DialogFragment consent = AppHarness.waitForDialog(splash, "XPDLC_AuthorityDialogFragment", 5000);
            if (consent == null) {
                throw new AssertionError("the consent dialog did not show");
            }
            shot(splash, "01_consent");
            AppHarness.tapInDialog(consent, R.id.dialog_authority_ok);
            shot(splash, "02_splash");

            Activity gender = opened(AppHarness.GENDER, "the gender choice", 10000, 500, "03_gender");
            AppHarness.tap(gender, R.id.activity_home_viewpager_next);

            Activity login = opened(AppHarness.LOGIN, "the login screen", 10000, 500, "04_login");
            AppHarness.tap(login, R.id.fragment_login_device_login);

            Activity main = opened(AppHarness.MAIN, "the main screen", 15000, 3000, "05_main");
            // As a user would: close the day's campaign popup and the one-time guide over the tabs.
            DialogFragment popup = AppHarness.waitForDialog((FragmentActivity) main, "XPDLC_NewActivityDialog", 1000);
            if (popup != null) {
                AppHarness.tapInDialog(popup, R.id.dialog_iv_close_new_activity);
            }
            ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
            for (int i = decor.getChildCount() - 1; i >= 0; i--) {
                View guide = decor.getChildAt(i);
                if (guide.getClass().getSimpleName().equals("XPDLC_GuideView")) {
                    long t = SystemClock.uptimeMillis();
                    guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
                    guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
                }
            }
            int[] tabs = {R.id.activity_main_Bookshelf, R.id.activity_main_Bookstore, R.id.activity_main_welfare, R.id.activity_main_mine};
            String[] names = {"06_tab_shelf", "07_tab_store", "08_tab_welfare", "09_tab_mine"};
            for (int i = 0; i < tabs.length; i++) {
                AppHarness.tap(main, tabs[i]);
                AppHarness.pump(2000);
                shot(main, names[i]);
            }
        } finally {
            server.stop();
        }
    }

    /** Waits for the app to open the screen, lets it settle, and saves its PNG. */
    private static Activity opened(String activityClass, String what, long waitMs, long settleMs, String name) {
        Activity a = AppHarness.waitFor(AppHarness.appClass(activityClass), waitMs);
        if (a == null) {
            throw new AssertionError(what + " did not open");
        }
        AppHarness.pump(settleMs);
        shot(a, name);
        return a;
    }

    private static void shot(Activity activity, String name) {
        System.out.println("screen: " + AppHarness.screenshot(activity, name).getAbsolutePath());
    }
}
