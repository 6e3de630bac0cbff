/*
 * Drives the app from its main screen into the reader for BOOK, has the stub server grant coins
 * through two requests, then tips from the reward dialog and checks the result in three places:
 * the dialog's balance text, the balance query, and a separate history activity. Each step waits
 * on the one before it, so the UI checks poll with AppHarness.pumpUntil instead of asserting at
 * once.
 */
package com.telsario.reader.readpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.telsario.reader.AppHarness;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BaseOptionActivity;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/** From the app's start: the reader's reward button sends a tip with coins the server granted, and the tip shows in reward history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TipTest {
    private static final String BOOK = "The Lantern Keeper's Daughter";
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();

    @Test
    public void tipLowersBalanceAndShowsInRewardHistory() {
        Activity main = ReadSteps.toMain();
        XPDLC_ReadActivity reader = ReadSteps.openFromShelf(main, BOOK);
        // The server grants 20 coins: the day's sign-in and a share reward.
        ReadSteps.ask(reader, "/welfare/sign");
        ReadSteps.ask(reader, "/user/share-reward");
        // Both grants must land before this read. The later checks follow from it: 20 minus the
        // 10-coin gift gives 10.
        assertEquals(20, ReadSteps.balance(reader, 101, 10101));

        reader.findViewById(R.id.toolbar_into_reward).performClick();
        // The dialog is found by its tag and may appear only after the click, so the test waits up
        // to 5000 ms; null means it never showed.
        DialogFragment tip = AppHarness.waitForDialog(reader, "XPDLC_RewardFragment", 5000);
        assertNotNull("tip dialog", tip);
        // The balance text arrives after the dialog opens, so the test pumps until "Balance: 20
        // coins" appears anywhere in the dialog's view tree.
        assertTrue(AppHarness.pumpUntil(() -> !AppHarness.texts(tip.getDialog().getWindow().getDecorView(), "Balance: 20 coins").isEmpty(), 5000));
        AppHarness.screenshot(reader, "tip_dialog");
        // The first gift (10 coins) is chosen.
        tip.getDialog().findViewById(R.id.dialog_month_ticket_btn).performClick();
        assertTrue(AppHarness.pumpUntil(() -> !AppHarness.texts(tip.getDialog().getWindow().getDecorView(), "Balance: 10 coins").isEmpty(), 5000));
        // Reads the balance again with the same arguments as the first check, so the dialog text
        // alone cannot pass the test.
        assertEquals(10, ReadSteps.balance(reader, 101, 10101));

        // History starts as its own activity with OPTION 25, and it must list the tip made in the
        // dialog under the gift's name, Candy.
        Activity history = AppHarness.start(new Intent(reader, XPDLC_BaseOptionActivity.class).putExtra("OPTION", 25));
        assertTrue(AppHarness.pumpUntil(() -> !AppHarness.texts(history.getWindow().getDecorView(), "Tip: Candy").isEmpty(), 5000));
        AppHarness.screenshot(history, "tip_history");
    }
}
