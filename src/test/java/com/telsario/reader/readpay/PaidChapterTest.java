/*
 * Walks a guest from launch into chapter 5 of a paid book and checks three states in order. First,
 * the chapter manager holds chapter 10105 with is_preview 1 and the purchase_one panel is shown.
 * Next, with no coins, the dialog opened from purchase_some shows the ReadActivity_chongzhibuy
 * string on its main button. Finally, after two server requests grant 20 coins, a tap on
 * purchase_one clears the preview flag, hides the panel and brings the server balance to 0.
 */
package com.telsario.reader.readpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;


/** A locked chapter from the app's start: preview and purchase panel, recharge offered without coins, bought with coins the server granted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaidChapterTest {
    private static final String BOOK = "The Lantern Keeper's Daughter";
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();

    @Test
    public void lockedChapterShowsPreviewOffersRechargeThenBuysWithGrantedCoins() {
        Activity main = ReadSteps.toMain();
        XPDLC_ReadActivity reader = ReadSteps.openFromShelf(main, BOOK);
        ReadSteps.pickChapter(reader, "Chapter 5");
        // The id 10105 is the one this test expects the chapter 5 pick to load. A null here fails
        // on the next line.
        XPDLC_BookChapter chapter = XPDLC_ChapterManager.getInstance().getChapter(10105);
        assertEquals(1, chapter.is_preview);
        assertNotNull("purchase panel", ReadSteps.shown(reader.getWindow().getDecorView(), R.id.activity_read_purchase_one));
        AppHarness.screenshot(reader, "paid_locked");

        // No coins yet: the purchase dialog offers a top-up instead of the purchase.
        ReadSteps.shown(reader.getWindow().getDecorView(), R.id.activity_read_purchase_some).performClick();
        // Robolectric's getLatestDialog returns the most recently shown dialog, which is the one
        // the tap above just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = dialog.findViewById(R.id.tv_purchase_new_chapter);
        String recharge = reader.getString(R.string.ReadActivity_chongzhibuy);
        // The button's text may be set after the dialog appears, so this polls for up to 5 s. The
        // wait's result is not checked, because the assertEquals below checks the final text.
        AppHarness.pumpUntil(() -> recharge.contentEquals(button.getText()), 5000);
        AppHarness.screenshot(reader, "paid_dialog_recharge");
        assertEquals(reader.getString(R.string.ReadActivity_chongzhibuy), button.getText().toString());
        // Closing the dialog leaves the purchase_one panel on screen for the tap after the coins
        // arrive.
        dialog.findViewById(R.id.dialog_iv_close_new_purchase).performClick();

        // The server grants 20 coins: the day's sign-in and a share reward.
        ReadSteps.ask(reader, "/welfare/sign");
        ReadSteps.ask(reader, "/user/share-reward");
        assertEquals(20, ReadSteps.balance(reader, 101, 10105));
        // The panel ignores a tap within 400 ms of its last one (on the wall clock).
        AppHarness.pump(500);

        // shown returns null for a hidden view, so this line throws a NullPointerException if the
        // panel has gone.
        ReadSteps.shown(reader.getWindow().getDecorView(), R.id.activity_read_purchase_one).performClick();
        AppHarness.pumpUntil(() -> XPDLC_ChapterManager.getInstance().getChapter(10105).is_preview == 0, 5000);
        // The extra 2.5 s lets the reader redraw the bought chapter before the panel and the
        // balance are checked.
        AppHarness.pump(2500);
        assertEquals(0, XPDLC_ChapterManager.getInstance().getChapter(10105).is_preview);
        assertNull("purchase panel gone", ReadSteps.shown(reader.getWindow().getDecorView(), R.id.activity_read_purchase_one));
        // Dropping from 20 to 0 shows the server took the chapter's full price from the granted
        // coins.
        assertEquals(0, ReadSteps.balance(reader, 101, 10105));
        AppHarness.screenshot(reader, "paid_bought");
    }
}
