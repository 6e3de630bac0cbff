/*
 * Shortens the server's reading minute through a system property, opens a book, stays in the
 * reader for more than 2.5 s of wall-clock time, and leaves with the back key. It then reads
 * silverRemain from /user/index, taps the reading task's row on the welfare tab, and expects
 * exactly 20 more coins. A second tap must leave the count unchanged. The @After hook removes the
 * property afterwards.
 */
package com.telsario.reader.readpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.telsario.reader.AppHarness;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/** The reader's reading time: time read finishes the welfare reading task, whose coins are claimed once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadRewardTest {
    private static final String BOOK = "The Lantern Keeper's Daughter", TASK = "Read for 10 minutes";
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();

    @After
    public void tearDown() {
        // Runs even when the test fails, so the shortened minute does not carry over to later
        // tests in the same JVM.
        System.clearProperty("stubserver.minuteMs");
    }

    @Test
    public void readingLongEnoughFinishesTheReadingTaskWhoseCoinsAreClaimedOnce() {
        // A reading minute lasts 200 ms on the stand-in, so the ten-minute task needs 2 s of reading.
        System.setProperty("stubserver.minuteMs", "200");
        FragmentActivity main = (FragmentActivity) ReadSteps.toMain();
        // The popup may not appear, so the wait is kept to 1.5 s, and the popup is closed when
        // present so it cannot cover the shelf.
        DialogFragment popup = AppHarness.waitForDialog(main, "XPDLC_NewActivityDialog", 1500);
        if (popup != null) AppHarness.tapInDialog(popup, R.id.dialog_iv_close_new_activity);
        XPDLC_ReadActivity reader = ReadSteps.openFromShelf(main, BOOK);
        long opened = System.currentTimeMillis();
        // Polls on the wall clock rather than the looper clock. 2.5 s gives 500 ms of margin over
        // the 2 s of reading the task needs.
        AppHarness.pumpUntil(() -> System.currentTimeMillis() - opened > 2500, 5000);
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Waits until no reader activity is live, so the reader has fully finished before the
        // welfare tab is used.
        assertTrue(AppHarness.pumpUntil(() -> AppHarness.live(XPDLC_ReadActivity.class) == null, 5000));
        AppHarness.pump(1000);

        // Read after leaving the reader, so this is the count the claim adds to. A value of -1
        // would mean silverRemain was missing.
        int before = silver(main);
        AppHarness.tap(main, R.id.activity_main_welfare);
        assertTrue(AppHarness.pumpUntil(() -> !AppHarness.texts(main.getWindow().getDecorView(), TASK).isEmpty(), 5000));
        tapRow(main);
        // The stand-in awards 20 coins for this task.
        assertTrue(AppHarness.pumpUntil(() -> silver(main) == before + 20, 5000));
        AppHarness.pump(500);
        AppHarness.screenshot(main, "welfare_read_claimed");
        // A second tap on the task that was already claimed. The assertion below shows it adds no
        // coins.
        tapRow(main);
        AppHarness.pump(1000);
        assertEquals(before + 20, silver(main));
    }

    private static int silver(Activity a) {
        // optInt falls back to -1 when the key is missing, including when ask returned an empty
        // object after an error.
        return ReadSteps.ask(a, "/user/index").optInt("silverRemain", -1);
    }

    /** Taps the reading task's row on the welfare tab. */
    private static void tapRow(Activity main) {
        View v = AppHarness.texts(main.getWindow().getDecorView(), TASK).get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        AppHarness.pump(300);
    }
}
