/*
 * Covers the book info screen opened from the store tab. Each test starts as a guest in setUp and
 * reaches a book through openBook. NAMES maps the server's book ids 101 to 108 to their titles.
 * openBook uses it to spot book names on screen, and the swipe test uses it to turn a book id into
 * the title it expects. Checks pair what the screens show with server state read through
 * ServerState on run.server, such as the shelf's book list. Some tests change the server for a
 * while, through the stubserver.pageSize property or by removing comments.
 */
package com.telsario.reader.bookcomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.AppHarness;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_BookIdsBean;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BaseOptionActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookInfoActivity;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_CommentActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_CommentInfoActivity;
import com.telsario.reader.xpdlc_ui.view.viewpager.XPDLC_ViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.ServerState;


/** Book info from the store: its data and swiping, the shelf, comments (post, reply, empty, report) and sharing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookInfoTest {
    /**
     * Keys run from 101 upward in array order, so 101 is the first title and 108 the last.
     */
    private static final Map<Long, String> NAMES = new HashMap<>();

    static {
        String[] n = {"The Lantern Keeper's Daughter", "Midnight at Harrow Lane", "Stars Beyond Kessar", "A Contract with the Duke",
                "Dragon Ash", "The Quiet Orchard", "Second Chance Summer", "Iron Tide"};
        // For example, i = 2 maps 103L to "Stars Beyond Kessar".
        for (int i = 0; i < n.length; i++) NAMES.put(101L + i, n[i]);
    }

    @Rule
    public final AppHarness.Run run = new AppHarness.Run();
    private FragmentActivity main;

    @Before
    public void setUp() {
        // Each test starts on the main screen as a guest; main is reused for every tab tap.
        main = AppHarness.toMainAsGuest();
    }

    private Activity openBook() {
        // Nothing is skipped, so any known title may be picked.
        return openBook(new HashSet<>());
    }

    /** Taps the first book the store shows, but those in skip, and returns its info screen once the book's name shows. */
    private Activity openBook(Set<String> skip) {
        // Copies the titles before removing skip, so the shared map is never changed.
        Set<String> names = new HashSet<>(NAMES.values());
        names.removeAll(skip);
        AppHarness.tap(main, R.id.activity_main_Bookstore);
        AppHarness.pump(2000);
        // A one-element array lets the polling lambda pass the found name out, since a lambda can
        // only capture effectively final locals.
        String[] name = new String[1];
        // The first book on screen: the top row's first book, so its row has a next book.
        assertTrue(AppHarness.pumpUntil(() -> {
            // Rechecked on each poll; null means no known title is on screen yet.
            TextView first = Flow.firstOf(main.getWindow().getDecorView(), names);
            name[0] = first == null ? null : first.getText().toString();
            return name[0] != null;
        }, 5000));
        Flow.tapText(main, name[0]);
        Activity info = AppHarness.waitFor(XPDLC_BookInfoActivity.class, 5000);
        assertNotNull(info);
        // Waits up to 5 s for the tapped name on the info screen, so callers get a loaded screen.
        assertNotNull("shows the book", Flow.waitText(info, name[0], 5000));
        return info;
    }

    @Test
    public void bookInfoShowsTheServersDataAndSwipesToTheNextBook() {
        Activity info = openBook();
        AppHarness.screenshot(info, "book_info");
        // book_ids is the list passed to the info screen. The pager pages through it, so the next
        // entry's id picks the expected title from NAMES.
        ArrayList<XPDLC_BookIdsBean> ids = info.getIntent().getParcelableArrayListExtra("book_ids");
        XPDLC_ViewPager pager = info.findViewById(R.id.activity_book_info_bottom_viewpager);
        int next = pager.getCurrentItem() + 1;
        // next must be a valid index: from page 0, next is 1 and the list needs at least 2
        // entries.
        assertTrue(ids.size() > next);
        pager.setCurrentItem(next);
        assertNotNull(Flow.waitText(info, NAMES.get(ids.get(next).getBook_id()), 5000));
        // Rebuilt after a rotation, the screen restarts from the splash page.
        AppHarness.recreate(info);
        assertNotNull(AppHarness.asked(AppHarness.appClass(AppHarness.SPLASH), 5000));
    }

    @Test
    public void categoryChipListsThatCategorysBooks() {
        Activity info = openBook();
        String name = Flow.text(info, R.id.fragment_book_info_book_name);
        // Any non-empty text under the tag layout is taken as the category chip.
        TextView chip = Flow.find(info.getWindow().getDecorView(), t -> !t.isEmpty() && isChip(info, t));
        assertNotNull(chip);
        Flow.tapText(info, chip.getText().toString());
        Activity list = AppHarness.waitFor(XPDLC_BaseOptionActivity.class, 5000);
        assertNotNull(list);
        // The list opened from the chip must include the book itself, within 8 s.
        assertNotNull(Flow.waitText(list, name, 8000));
    }

    /**
     * True when any view showing the text has the tag layout somewhere in its parent chain; each
     * match is walked up to the root.
     */
    private static boolean isChip(Activity info, String text) {
        for (android.view.View v : AppHarness.texts(info.getWindow().getDecorView(), text))
            for (android.view.ViewParent p = v.getParent(); p != null; p = p.getParent())
                if (p instanceof android.view.View && ((android.view.View) p).getId() == R.id.fragment_book_info_book_tag_layout) return true;
        return false;
    }

    @Test
    public void addedToTheShelfItShowsOnTheShelf() {
        // A book the shelf doesn't hold yet: none of those the shelf tab shows (a new user's shelf starts with picks).
        Set<String> shelved = new HashSet<>();
        AppHarness.tap(main, R.id.activity_main_Bookshelf);
        AppHarness.pump(1500);
        // Collects the known titles the shelf tab shows, so openBook skips them.
        for (String n : NAMES.values()) if (Flow.findText(main.getWindow().getDecorView(), n) != null) shelved.add(n);
        // The server's shelf before adding, used for the size and containsAll checks.
        List<Long> before = ServerState.books(run.server);
        Activity info = openBook(shelved);
        String name = Flow.text(info, R.id.fragment_book_info_book_name);
        // The button shows the add-to-shelf label, confirming the book is not shelved yet.
        assertEquals(info.getString(R.string.BookInfoActivity_jiarushujia), Flow.text(info, R.id.activity_Book_info_add_shelf_tv));
        AppHarness.tap(info, R.id.activity_Book_info_add_shelf_layout);
        // the server's shelf gains the book and keeps the rest
        assertTrue(AppHarness.pumpUntil(() -> ServerState.books(run.server).size() == before.size() + 1, 5000));
        assertTrue(ServerState.books(run.server).containsAll(before));
        info.finish();
        // Finished screens are torn down before main's shelf tab is tapped.
        AppHarness.destroyFinished();
        AppHarness.tap(main, R.id.activity_main_Bookshelf);
        assertNotNull(Flow.waitText(main, name, 5000));
    }

    @Test
    public void aPostedCommentShowsOnBookInfoAndTopsTheList() {
        Activity info = openBook();
        postFromInfo(info, "A lovely read so far");
        assertNotNull(Flow.waitText(info, "A lovely read so far", 5000));
        Flow.tapStarting(info, info.getString(R.string.CommentListActivity_view_all));
        Activity list = AppHarness.waitFor(XPDLC_CommentActivity.class, 5000);
        assertNotNull(Flow.waitText(list, "A lovely read so far", 5000));
    }

    /** The comment list is a base-activity list: scrolling to its end loads the next page through its loadingListener. */
    @Test
    public void theCommentListPagesWhenScrolledToItsEnd() {
        Activity info = openBook();
        for (String text : new String[]{"First of three", "Second of three", "Third of three"}) {
            postFromInfo(info, text);
            assertNotNull(Flow.waitText(info, text, 5000));
        }
        // With pages of 2, the three posted comments cannot all arrive in the first page. The
        // property is cleared in finally so it never reaches other tests.
        System.setProperty("stubserver.pageSize", "2");
        try {
            Flow.tapStarting(info, info.getString(R.string.CommentListActivity_view_all));
            Activity list = AppHarness.waitFor(XPDLC_CommentActivity.class, 5000);
            XPDLC_SCRecyclerView rows = list.findViewById(R.id.public_recycleview);
            // The last-posted comment is expected in the first page.
            assertNotNull(Flow.waitText(list, "Third of three", 5000));
            int firstPage = rows.getAdapter().getItemCount();
            // Scrolls far past the end, then reports an idle scroll state directly so the list's
            // end-of-list check runs as it would after a real fling.
            rows.scrollBy(0, 100000);
            rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            assertTrue("next page", AppHarness.pumpUntil(() -> rows.getAdapter().getItemCount() > firstPage, 5000));
        } finally {
            System.clearProperty("stubserver.pageSize");
        }
    }

    /**
     * Opens the write box from the info screen, types the text and taps post. It does not wait for
     * the result, so callers check it themselves.
     */
    private static void postFromInfo(Activity info, String text) {
        Flow.tapText(info, info.getString(R.string.bookcomic_write_comment));
        DialogFragment box = AppHarness.waitForDialog((FragmentActivity) info, "bookInfoInputCommentDialogFragment", 3000);
        assertNotNull(box);
        ((EditText) box.getDialog().findViewById(R.id.dialog_book_info_input_comment_editText)).setText(text);
        AppHarness.tapInDialog(box, R.id.dialog_book_info_input_comment_post);
    }

    @Test
    public void anEmptyCommentIsNotSentAndAReplyShowsUnderItsComment() {
        Activity info = openBook();
        postFromInfo(info, "Who else loves chapter two?");
        Flow.tapStarting(info, info.getString(R.string.CommentListActivity_view_all));
        Activity list = AppHarness.waitFor(XPDLC_CommentActivity.class, 5000);
        Flow.tapText(list, "Who else loves chapter two?");
        Activity detail = AppHarness.waitFor(XPDLC_CommentInfoActivity.class, 5000);
        assertNotNull(detail);
        EditText box = detail.findViewById(R.id.activity_comment_info_add_comment);
        RecyclerView replies = detail.findViewById(R.id.activity_comment_info_recyclerView);
        AppHarness.pump(1000);
        AppHarness.screenshot(detail, "comment_info");
        int before = replies.getAdapter().getItemCount();
        // A comment of spaces only; after sending it, the reply count must not change.
        box.setText("   ");
        // IME_ACTION_SEND runs the box's send handling as the keyboard's send key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppHarness.pump(1500);
        assertEquals("nothing sent", before, replies.getAdapter().getItemCount());
        box.setText("Me! The storm scene");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertNotNull("reply shows", Flow.waitText(detail, "Me! The storm scene", 5000));
    }

    @Test
    public void aReportedCommentLeavesTheListAndMyCommentsListsMine() {
        Activity info = openBook();
        postFromInfo(info, "Reported by its own writer");
        postFromInfo(info, "This one stays");
        Flow.tapStarting(info, info.getString(R.string.CommentListActivity_view_all));
        Activity list = AppHarness.waitFor(XPDLC_CommentActivity.class, 5000);
        TextView reported = Flow.waitText(list, "Reported by its own writer", 5000);
        android.view.View row = reported;
        while (row.findViewById(R.id.item_info_content_comment_report) == null) row = (android.view.View) row.getParent();
        row.findViewById(R.id.item_info_content_comment_report).performClick();
        DialogFragment report = AppHarness.waitForDialog((FragmentActivity) list, "REPORT", 5000);
        assertNotNull(report);
        AppHarness.pump(500);
        android.view.View reason = Flow.findText(report.getDialog().getWindow().getDecorView(), "Spam or ads");
        while (!reason.hasOnClickListeners()) reason = (android.view.View) reason.getParent();
        reason.performClick();
        assertTrue("gone", AppHarness.pumpUntil(() -> Flow.findText(list.getWindow().getDecorView(), "Reported by its own writer") == null, 5000));
        assertNotNull(Flow.findText(list.getWindow().getDecorView(), "This one stays"));
        list.finish();
        info.finish();
        AppHarness.destroyFinished();
        // The extras choose what the base option screen lists; the assertion expects the user's
        // own comments.
        Activity mine = AppHarness.start(new android.content.Intent(main, com.telsario.reader.xpdlc_ui.activity.XPDLC_BaseOptionActivity.class)
                .putExtra("OPTION", 28).putExtra("productType", 1));
        assertNotNull("my comments", Flow.waitText(mine, "This one stays", 5000));
        // The comics tab's list answers too before the screens close.
        AppHarness.pump(1500);
        // Once the comment is taken down, pulling the list down shows the empty state.
        stubserver.ServerState.removeComments(run.server);
        android.view.View comments = Flow.findText(mine.getWindow().getDecorView(), "This one stays");
        while (!(comments instanceof RecyclerView)) comments = (android.view.View) comments.getParent();
        // A pull-down drag at x 100: down at y 100, then moves every 50 px from 150 to 800, each
        // timed y ms after t, then up at 800 at t + 900.
        long t = android.os.SystemClock.uptimeMillis();
        comments.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 800; y += 50)
            comments.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        comments.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 900, android.view.MotionEvent.ACTION_UP, 100, 800, 0));
        // The refresh reloads from a server with no comments, so the empty-state text replaces the
        // old row.
        assertNotNull("empty state", Flow.waitText(mine, mine.getString(R.string.app_no_pinglun), 5000));
        assertNull(Flow.findText(mine.getWindow().getDecorView(), "This one stays"));
    }

    @Test
    public void shareOpensItsDialog() {
        Activity info = openBook();
        AppHarness.tap(info, R.id.activity_book_info_toolbar_share_layout);
        DialogFragment share = AppHarness.waitForDialog((FragmentActivity) info, "XPDLC_ShareDialogFragment", 5000);
        assertNotNull(share);
        TextView option = share.getDialog().findViewById(R.id.item_share_option_title);
        // findViewById returns the first option title, which must be the Facebook share label.
        assertEquals(info.getString(R.string.share_facebook), option.getText().toString());
    }
}
