/*
 * Opens a book from the shelf, picks the option with down_num 5 in the reader's download dialog,
 * and waits until chapters 10301 to 10305 each have a local text file. It then opens the download
 * records screen from the dialog and checks that the book's title appears there. Last, it stops
 * the rule's server and clears the field, then picks chapter 4 from the catalog. That chapter must
 * open with no server reply to lean on.
 */
package com.telsario.reader.readpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.telsario.reader.AppHarness;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BaseOptionActivity;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;
import com.telsario.reader.xpdlc_utils.XPDLC_FileManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/** Downloading five chapters from the reader: stored, listed in the download records, read with the server stopped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadTest {
    private static final String BOOK = "Stars Beyond Kessar";
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();

    @Test
    public void fiveChaptersAreStoredListedAndReadOffline() {
        Activity main = ReadSteps.toMain();
        XPDLC_ReadActivity reader = ReadSteps.openFromShelf(main, BOOK);
        reader.findViewById(R.id.toolbar_into_down).performClick();
        DialogFragment down = AppHarness.waitForDialog(reader, "XPDLC_BookDownDialogFragment", 5000);
        assertNotNull("download dialog", down);
        ListView list = down.getDialog().findViewById(R.id.dialog_book_down_list);
        AppHarness.pump(500);
        AppHarness.screenshot(reader, "down_dialog");
        // Holds the list position of the option whose down_num is 5, or -1 when none exists. If
        // several match, the loop keeps the last one.
        int five = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (((com.telsario.reader.xpdlc_model.XPDLC_Downoption) list.getItemAtPosition(i)).down_num == 5) five = i;
        }
        assertTrue("a five-chapter option", five >= 0);
        // getChildAt counts laid-out child views, which matches the adapter position only while
        // the list has not scrolled.
        list.performItemClick(list.getChildAt(five), five, five);
        long first = 10301;
        assertTrue(AppHarness.pumpUntil(() -> {
            // Each of the five ids from first to first + 4 must be known to the chapter manager
            // and have its txt file. A single miss makes the poll try again, for up to 10 s.
            for (long id = first; id < first + 5; id++) {
                XPDLC_BookChapter c = XPDLC_ChapterManager.getInstance().getChapter(id);
                if (c == null || !XPDLC_FileManager.isExistLocalBookTxtPath(c)) return false;
            }
            return true;
        }, 10000));

        // The download records list the book.
        down.getDialog().findViewById(R.id.dialog_book_down_manger).performClick();
        Activity records = AppHarness.waitFor(XPDLC_BaseOptionActivity.class, 5000);
        assertNotNull("download records", records);
        // texts returns the views showing the title, so a non-empty result means the records list
        // contains the book.
        assertTrue(AppHarness.pumpUntil(() -> !AppHarness.texts(records.getWindow().getDecorView(), BOOK).isEmpty(), 5000));
        AppHarness.screenshot(records, "down_records");
        records.finish();

        // With the server stopped, a downloaded chapter still opens with its text.
        run.server.stop();
        run.server = null;
        // With the server stopped and cleared, the catalog and the chapter text have to come from
        // what is already on the device.
        ReadSteps.pickChapter(reader, "Chapter 4");
        // The chapter manager must hold chapter 10304 after the pick. A null here would fail the
        // test with a NullPointerException.
        assertEquals(10304, XPDLC_ChapterManager.getInstance().getChapter(10304).chapter_id);
        // starting only finds shown TextViews, so this checks that the title is drawn on screen,
        // not just held in the manager.
        assertNotNull(ReadSteps.starting(reader.getWindow().getDecorView(), "Chapter 4"));
        AppHarness.screenshot(reader, "down_offline");
    }
}
