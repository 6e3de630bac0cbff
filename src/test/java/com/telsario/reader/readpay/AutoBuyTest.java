/*
 * Drives the app from launch as a guest, through the shelf and into the reader. Two server
 * requests raise the balance to 20 coins. The test then turns on auto-purchase in the reader's
 * more menu and opens chapter 5 from the catalog. It passes only if the chapter manager's chapter
 * 10105 loses its preview flag, no purchase_one panel is shown, and the server balance falls to 0.
 * Every wait runs through AppHarness pumping, so each step sees the effects of the step before it.
 */
package com.telsario.reader.readpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.telsario.reader.AppHarness;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/** From the app's start: with auto-buy switched on in the reader's more menu, the next locked chapter opens bought. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AutoBuyTest {
    private static final String BOOK = "The Lantern Keeper's Daughter";
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();

    /** A finger's tap: the switch toggles on its touch events, not on performClick. */
    private static void tap(View v) {
        // Down and up use the same point, 50 ms apart, so the pair reads as a tap. Event
        // coordinates are relative to the view, so half its width and height is its centre.
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void lockedChapterOpensBoughtWithAutoBuyOn() {
        Activity main = ReadSteps.toMain();
        XPDLC_ReadActivity reader = ReadSteps.openFromShelf(main, BOOK);
        // The server grants 20 coins (one chapter's price): the day's sign-in and a share reward.
        ReadSteps.ask(reader, "/welfare/sign");
        ReadSteps.ask(reader, "/user/share-reward");
        // balance asks /chapter/buy-index about book 101 and chapter 10105 and reads
        // base_info.remain. A result of 20 means both grants arrived before the switch is touched.
        assertEquals(20, ReadSteps.balance(reader, 101, 10105));

        reader.findViewById(R.id.toolbar_into_more).performClick();
        DialogFragment more = AppHarness.waitForDialog(reader, "XPDLC_ReadHeadMoreDialog", 5000);
        assertNotNull("more menu", more);
        tap(more.getDialog().findViewById(R.id.dialog_read_head_auto_purchase_switchButton));
        // Gives the switch's handlers a second of looper time before the menu is dismissed.
        AppHarness.pump(1000);
        more.dismissAllowingStateLoss();
        AppHarness.pump(500);

        ReadSteps.pickChapter(reader, "Chapter 5");
        // A null chapter counts as not yet loaded. The poll ends, within 5 s, once the stored
        // chapter's is_preview reads 0.
        assertTrue(AppHarness.pumpUntil(() -> {
            XPDLC_BookChapter c = XPDLC_ChapterManager.getInstance().getChapter(10105);
            return c != null && c.is_preview == 0;
        }, 5000));
        AppHarness.pump(1000);
        assertNull("no purchase panel", ReadSteps.shown(reader.getWindow().getDecorView(), R.id.activity_read_purchase_one));
        // The balance dropping from 20 to 0 shows the server charged for the chapter, not only
        // that the reader drew it.
        assertEquals(0, ReadSteps.balance(reader, 101, 10105));
        AppHarness.screenshot(reader, "autobuy_opened");
    }
}
