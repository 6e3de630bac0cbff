/*
 * Exercises the reader on one free book through five tests, each of which starts the app as a
 * guest and opens the book from the shelf. Pages are turned with synthetic taps on the page view.
 * Because the reader's animations advance only when drawn, tap ends by calling draw, which renders
 * the whole window several times. Most checks read the reader's fields directly: the vertical
 * adapter's current chapter in scroll mode, and the page loader's chapter, page position, page
 * list and status in page mode, which pageMode selects through the settings dialog. The static
 * helpers at the end are shared by every test.
 */
package com.telsario.reader.readpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsario.reader.AppHarness;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageLoader;
import com.telsario.reader.xpdlc_ui.view.seekBar.XPDLC_DragSeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/** Reading a free book from the app's start: turning pages and chapters, settings, auto-read, bookmarks, catalog, end of book. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderTest {
    private static final String BOOK = "The Lantern Keeper's Daughter";
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();

    @Test
    public void pagesTurnAcrossChaptersInScrollAndPageMode() {
        XPDLC_ReadActivity reader = ReadSteps.openFromShelf(ReadSteps.toMain(), BOOK);
        // Scroll mode first (the default): taps on the lower quarter scroll on into chapter 2, the upper quarter back.
        long first = reader.readBookVerAdapter.currentBookChapter.chapter_id;
        View list = reader.recyclerView;
        AppHarness.screenshot(reader, "read_scroll");
        // each paragraph of the chapter ends its line: the first two show one under the other
        String[] paras = ReadSteps.ask(reader, "/chapter/text", "book_id", String.valueOf(reader.readBookVerAdapter.currentBookChapter.book_id),
                "chapter_id", String.valueOf(first)).optString("content").split("\n");
        StringBuilder shown = new StringBuilder();
        texts(list, shown);
        // texts drops the '\r' spacers, so the two paragraphs must appear joined by a single
        // newline. On failure, the message prints everything that was collected.
        assertTrue(shown.toString(), shown.toString().contains(paras[0] + "\n" + paras[1]));
        // Each poll taps 10 px above the bottom edge, and tap itself pumps and draws. The loop
        // stops at the first chapter change or after 20 s.
        assertTrue(AppHarness.pumpUntil(() -> {
            tap(list, list.getWidth() / 2f, list.getHeight() - 10);
            return reader.readBookVerAdapter.currentBookChapter.chapter_id != first;
        }, 20000));
        // The chapter reached by scrolling must have the id one higher than the first.
        assertEquals(first + 1, reader.readBookVerAdapter.currentBookChapter.chapter_id);
        assertTrue(AppHarness.pumpUntil(() -> {
            tap(list, list.getWidth() / 2f, 10);
            return reader.readBookVerAdapter.currentBookChapter.chapter_id == first;
        }, 20000));

        // Page mode: taps on the right turn on into chapter 2, taps on the left back to chapter 1's last page.
        pageMode(reader);
        XPDLC_PageLoader loader = reader.mPageLoader;
        assertNotNull(loader);
        AppHarness.screenshot(reader, "read_page");
        long start = loader.bookChapter.chapter_id;
        assertTrue(turnUntil(reader, true, () -> loader.bookChapter.chapter_id != start));
        assertEquals(start + 1, loader.bookChapter.chapter_id);
        // Turning forward into a new chapter lands on its first page, position 0.
        assertEquals(0, loader.mCurPage.position);
        AppHarness.screenshot(reader, "read_page_ch2");
        // The result is not asserted. The assertEquals below fails instead if the backward turns
        // never reach start.
        turnUntil(reader, false, () -> loader.bookChapter.chapter_id == start);
        assertEquals(start, loader.bookChapter.chapter_id);
        // Turning back from chapter 2 lands on chapter 1's last page, at the page list's size
        // minus one.
        assertEquals(loader.mCurPageList.size() - 1, loader.mCurPage.position);
        AppHarness.screenshot(reader, "read_page_back");
    }

    @Test
    public void chapterButtonsSeekBarAndLargerFont() {
        XPDLC_ReadActivity reader = ReadSteps.openFromShelf(ReadSteps.toMain(), BOOK);
        pageMode(reader);
        XPDLC_PageLoader loader = reader.mPageLoader;
        long first = loader.bookChapter.chapter_id;
        // The bottom bar's skip buttons are pressed only after a centre tap has brought up the
        // menu.
        menu(reader);
        reader.findViewById(R.id.book_read_bottom_skip_next).performClick();
        AppHarness.pump(2000);
        // The test requires STATUS_FINISH as well as the id, so the new chapter's pages are laid
        // out before the previous button is pressed.
        assertTrue(AppHarness.pumpUntil(() -> loader.bookChapter.chapter_id == first + 1 && loader.mStatus == XPDLC_PageLoader.STATUS_FINISH, 5000));
        reader.findViewById(R.id.book_read_bottom_skip_last).performClick();
        assertTrue(AppHarness.pumpUntil(() -> loader.bookChapter.chapter_id == first && loader.mStatus == XPDLC_PageLoader.STATUS_FINISH, 5000));

        // Dragging the chapter bar to its third mark opens chapter 3.
        XPDLC_DragSeekBar bar = reader.findViewById(R.id.book_read_bottom_skip_seekBar);
        // The thumb is taken as 9 dp. At this configuration's xhdpi density of 2, that is 18 px.
        float thumb = 9 * reader.getResources().getDisplayMetrics().density;
        // The track runs from paddingLeft + thumb to width - paddingRight - thumb, and x sits
        // 2/max of the way along it. For example, with no padding, a 720 px bar and maxProgress 5:
        // x = 18 + (720 - 36) * 2 / 5 = 291.6 px.
        float x = bar.getPaddingLeft() + thumb + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight() - 2 * thumb) * 2f / bar.getMaxProgress();
        long t = SystemClock.uptimeMillis();
        // The drag starts at x = 1, left of the track, so the move carries the thumb from the
        // start of the bar to the target mark.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 5, 0));
        // Mark 2, counting from 0, is the third chapter, with id first + 2.
        assertTrue(AppHarness.pumpUntil(() -> loader.bookChapter.chapter_id == first + 2 && loader.mStatus == XPDLC_PageLoader.STATUS_FINISH, 5000));

        // A larger font spreads the same chapter over more pages.
        int pages = loader.mCurPageList.size();
        AppHarness.pump(1000);
        menu(reader);
        Dialog settings = settings(reader);
        // font_add is pressed six times so the font grows by several steps, not one.
        for (int i = 0; i < 6; i++) settings.findViewById(R.id.dialog_read_setting_font_add).performClick();
        AppHarness.pump(1500);
        AppHarness.screenshot(reader, "read_font");
        assertEquals(first + 2, loader.bookChapter.chapter_id);
        // On failure, the message shows the old and new page counts as "old -> new".
        assertTrue(pages + " -> " + loader.mCurPageList.size(), loader.mCurPageList.size() > pages);
    }

    @Test
    public void nightModeAndStyleRecolourPageAndAutoReadTurnsThenStops() {
        XPDLC_ReadActivity reader = ReadSteps.openFromShelf(ReadSteps.toMain(), BOOK);
        pageMode(reader);
        XPDLC_PageLoader loader = reader.mPageLoader;
        // corner renders the page and samples one pixel, so the comparisons use colours that were
        // actually drawn.
        int day = corner(reader);
        menu(reader);
        reader.findViewById(R.id.activity_read_change_day_night).performClick();
        AppHarness.pump(500);
        int night = corner(reader);
        AppHarness.screenshot(reader, "read_night");
        assertNotEquals(day, night);
        reader.findViewById(R.id.activity_read_change_day_night).performClick();
        AppHarness.pump(500);
        // Switching back must restore exactly the same pixel as the first day-mode sample.
        assertEquals(day, corner(reader));

        Dialog settings = settings(reader);
        settings.findViewById(R.id.dialog_read_setting_green_bg).performClick();
        AppHarness.pump(500);
        int green = corner(reader);
        assertNotEquals(day, green);
        settings.findViewById(R.id.dialog_read_setting_black_bg).performClick();
        AppHarness.pump(500);
        // Compared only with green, so this check does not depend on how black relates to the day
        // colour.
        assertNotEquals(green, corner(reader));

        // Auto-read turns pages with no touch; the exit button of its dialog stops it.
        int pos = loader.mCurPage.position;
        settings.findViewById(R.id.dialog_read_setting_auto_read_layout).performClick();
        assertTrue(AppHarness.pumpUntil(() -> {
            // Each poll draws the page, so the auto-read animation keeps moving while the test
            // waits up to 30 s.
            draw(reader.mPvPage);
            return loader.mCurPage.position > pos + 1;
        }, 30000));
        // During auto-read a centre tap opens the auto-read dialog, and the latest dialog is taken
        // to be that one.
        tap(reader.mPvPage, reader.mPvPage.getWidth() / 2f, reader.mPvPage.getHeight() / 2f);
        Dialog auto = ShadowDialog.getLatestDialog();
        assertTrue("auto-read dialog", auto != null && auto.isShowing());
        auto.findViewById(R.id.auto_setting_exit).performClick();
        AppHarness.pump(500);
        int stopped = loader.mCurPage.position;
        // Waits 8 s, then draws once so that any pending turn would show. The position must still
        // equal the one recorded just after exit.
        AppHarness.pump(8000);
        draw(reader.mPvPage);
        assertEquals(stopped, loader.mCurPage.position);
    }

    @Test
    public void bookmarkCatalogAndReopenKeepThePage() {
        Activity main = ReadSteps.toMain();
        XPDLC_ReadActivity reader = ReadSteps.openFromShelf(main, BOOK);
        pageMode(reader);
        XPDLC_PageLoader loader = reader.mPageLoader;
        long first = loader.bookChapter.chapter_id;
        // The result is ignored. marked records the position the turns actually reached, 3 or
        // more.
        turnUntil(reader, true, () -> loader.mCurPage.position >= 3);
        int marked = loader.mCurPage.position;
        menu(reader);
        reader.findViewById(R.id.toolbar_into_more).performClick();
        androidx.fragment.app.DialogFragment more = AppHarness.waitForDialog(reader, "XPDLC_ReadHeadMoreDialog", 3000);
        assertNotNull("more menu", more);
        // The bookmark is added while the reader is on page marked of chapter first.
        AppHarness.tapInDialog(more, R.id.dialog_read_head_bookmark);
        AppHarness.pump(1000);
        // Centre-tapped again before pickChapter, which presses the bottom bar's catalog button.
        menu(reader);

        // The catalog jumps to chapter 3.
        ReadSteps.pickChapter(reader, "Chapter 3");
        // The catalog pick may start a new reader activity, so the checks that follow use the one
        // current returns.
        XPDLC_ReadActivity at3 = current(reader);
        assertTrue(AppHarness.pumpUntil(() -> at3.mPageLoader.bookChapter.chapter_id == first + 2 && at3.mPageLoader.mStatus == XPDLC_PageLoader.STATUS_FINISH, 5000));

        // The bookmark is listed and reopens the marked page.
        at3.findViewById(R.id.book_read_bottom_directory_image).performClick();
        Activity catalog = AppHarness.waitFor(com.telsario.reader.xpdlc_ui.activity.XPDLC_BookCatalogMarkActivity.class, 5000);
        // Switches the catalog screen to its bookmark list.
        catalog.findViewById(R.id.activity_book_catalog_mark_mark).performClick();
        AppHarness.pump(1000);
        View title = null;
        // Polls up to 30 times, 100 ms apart, for a shown bookmark title.
        for (int i = 0; i < 30 && title == null; i++) {
            title = ReadSteps.shown(catalog.getWindow().getDecorView(), R.id.item_book_mark_title);
            AppHarness.pump(100);
        }
        assertNotNull("bookmark listed", title);
        AppHarness.screenshot(catalog, "read_marks");
        View item = title;
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
        item.performClick();
        XPDLC_ReadActivity back = (XPDLC_ReadActivity) AppHarness.waitFor(XPDLC_ReadActivity.class, 5000);
        assertNotNull("reader reopened at the mark", back);
        assertTrue(AppHarness.pumpUntil(() -> back.mPageLoader.mStatus == XPDLC_PageLoader.STATUS_FINISH && back.mPageLoader.mCurPage != null, 5000));
        assertEquals(first, back.mPageLoader.bookChapter.chapter_id);
        // The bookmark reopens the book at the same chapter and page position it was added on.
        assertEquals(marked, back.mPageLoader.mCurPage.position);

        // Leaving and opening the book again from the shelf returns to the same page.
        turnUntil(back, true, () -> back.mPageLoader.mCurPage.position == marked + 1);
        back.findViewById(R.id.activity_read_top_back_layout).performClick();
        AppHarness.pump(1500);
        // Reuses the main activity from the start of the test, which is still alive behind the
        // reader.
        XPDLC_ReadActivity again = ReadSteps.openFromShelf(main, BOOK);
        assertTrue(AppHarness.pumpUntil(() -> again.mPageLoader.mStatus == XPDLC_PageLoader.STATUS_FINISH && again.mPageLoader.mCurPage != null, 5000));
        assertEquals(first, again.mPageLoader.bookChapter.chapter_id);
        assertEquals(marked + 1, again.mPageLoader.mCurPage.position);
    }

    @Test
    public void lastPageLeadsToEndScreen() {
        Activity main = ReadSteps.toMain();
        // The book's page, as a store cell opens it, and its read button.
        Activity info = AppHarness.start(new android.content.Intent(main, com.telsario.reader.xpdlc_ui.activity.XPDLC_BookInfoActivity.class).putExtra("book_id", 106L));
        AppHarness.pump(2000);
        info.findViewById(R.id.activity_Book_info_start_read_layout).performClick();
        XPDLC_ReadActivity reader = (XPDLC_ReadActivity) AppHarness.waitFor(XPDLC_ReadActivity.class, 8000);
        assertNotNull("reader", reader);
        AppHarness.pump(1500);
        pageMode(reader);
        // The pick may start a new reader, so pageMode is applied again to whatever current
        // returns.
        ReadSteps.pickChapter(reader, "Chapter 6");
        XPDLC_ReadActivity last = current(reader);
        pageMode(last);
        XPDLC_PageLoader loader = last.mPageLoader;
        // Waits for the chapter to finish loading with next_chapter at 0, which this test takes as
        // the book's end.
        assertTrue(AppHarness.pumpUntil(() -> loader.mStatus == XPDLC_PageLoader.STATUS_FINISH && loader.bookChapter.next_chapter == 0, 5000));
        turnUntil(last, true, () -> loader.mCurPage.position == loader.mCurPageList.size() - 1);
        // One more right-edge tap on the last page of the final chapter is expected to open the
        // end screen.
        tap(last.mPvPage, last.mPvPage.getWidth() - 10, last.mPvPage.getHeight() / 2f);
        // appClass looks the activity class up from its name string.
        Activity end = AppHarness.waitFor(AppHarness.appClass("com.telsario.reader.xpdlc_ui.activity.XPDLC_BookEndRecommendActivity"), 5000);
        assertNotNull("end of book screen", end);
        AppHarness.pump(1500);
        AppHarness.screenshot(end, "read_end");
    }

    /** The reader on screen now (a catalog pick may have started a new one). */
    static XPDLC_ReadActivity current(XPDLC_ReadActivity old) {
        // live returns the running reader if there is one. Otherwise the reader passed in is
        // returned.
        XPDLC_ReadActivity r = AppHarness.live(XPDLC_ReadActivity.class);
        return r == null ? old : r;
    }

    /** The text of every shown TextView under v, the paragraph spacers ('\r') left out. */
    private static void texts(View v, StringBuilder out) {
        // isShown is false for any view under a hidden parent, so hidden subtrees add nothing even
        // though they are still walked.
        if (v instanceof TextView && v.isShown()) out.append(((TextView) v).getText().toString().replace("\r", ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Shows the reader's menu with a tap on the middle of the page. */
    static void menu(XPDLC_ReadActivity reader) {
        tap(reader.mPvPage, reader.mPvPage.getWidth() / 2f, reader.mPvPage.getHeight() / 2f);
    }

    /** The colour of the page's top-left corner as drawn now. */
    static int corner(XPDLC_ReadActivity reader) {
        // Samples the pixel 3 px in from the top and left edges.
        return draw(reader.mPvPage).getPixel(3, 3);
    }

    /** Taps the view as a finger would: down and up at one point. */
    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Up is stamped 50 ms after down at the same point, so the pair reads as one tap.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        // Both events go back to the pool after dispatch. Neither is used again.
        down.recycle();
        up.recycle();
        // Pumps 400 ms, then draws, so any page animation the tap started can run its frames.
        AppHarness.pump(400);
        draw(v);
    }

    /** Draws the view, as the screen does each frame (page animations advance while drawn). */
    static Bitmap draw(View v) {
        View root = v.getRootView();
        // The frame bitmap is reused for all eight passes and its pixels are never read.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Eight full-window draws with 60 ms pumps between them, about half a second, carry an
        // animation through its frames.
        for (int i = 0; i < 8; i++) {
            root.draw(new Canvas(frame));
            AppHarness.pump(60);
        }
        // Math.max(1, ...) keeps createBitmap from throwing on a view whose width or height is
        // zero.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Taps the page's right (or left) edge until cond holds; false when it never does. */
    static boolean turnUntil(XPDLC_ReadActivity reader, boolean forward, java.util.function.BooleanSupplier cond) {
        View page = reader.mPvPage;
        // At most 60 taps. The condition is checked before each one, so a condition that already
        // holds costs no tap.
        for (int i = 0; i < 60 && !cond.getAsBoolean(); i++) {
            // Taps 10 px inside the right or left edge, at mid-height.
            tap(page, forward ? page.getWidth() - 10 : 10, page.getHeight() / 2f);
        }
        // Checked once more after the loop, so the effect of the 60th tap counts.
        return cond.getAsBoolean();
    }

    /** Opens the settings from the reader's menu and picks the slide animation (page mode). */
    static void pageMode(XPDLC_ReadActivity reader) {
        Dialog settings = settings(reader);
        // The slide style puts the reader in page mode, where mPageLoader and mPvPage carry the
        // pages.
        settings.findViewById(R.id.dialog_read_setting_style_slide).performClick();
        AppHarness.pump(1500);
        settings.dismiss();
        // Waits up to 5 s for the loader to finish its pages. The result is not checked here.
        AppHarness.pumpUntil(() -> reader.mPageLoader.mStatus == XPDLC_PageLoader.STATUS_FINISH, 5000);
        AppHarness.pump(500);
    }

    static Dialog settings(XPDLC_ReadActivity reader) {
        reader.findViewById(R.id.book_read_bottom_setting_image).performClick();
        AppHarness.pump(500);
        // The latest dialog is taken to be the settings one opened above. The assert fails, naming
        // the dialog, if none is showing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("settings shown " + d, d != null && d.isShowing());
        return d;
    }
}
