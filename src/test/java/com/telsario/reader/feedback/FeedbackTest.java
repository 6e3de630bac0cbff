/*
 * Exercises the feedback screens reached from the mine tab, a legal page opened from login, and
 * the messages list, driving the app through Robolectric as a guest. Static helpers walk the view
 * tree depth first: find by exact shown text or by class, all to collect every view of a class,
 * texts to dump every label for failure messages, and rows to count date-stamped message rows;
 * AdsLinksTest reuses find and all. tapMineRow opens the mine tab, scrolls its list until a titled
 * row shows and clicks it, and openFeedback builds on it. The post screen's static
 * isCommentSuccess flag is reset before each test, and the paging test sets and clears the
 * stubserver.pageSize system property around itself.
 */
package com.telsario.reader.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.AppHarness;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_FeedBackListActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_FeedBackPostActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_FeedBackReplyListActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_WebViewActivity;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyOpenCameraAlbum;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;


/** Feedback from the mine tab: post with a photo, see it in my feedback, reply in its thread; bad input refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackTest {
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();

    @Before
    public void setUp() {
        // The flag is static and outlives a test, so a success left by an earlier post would
        // satisfy the waits below at once.
        XPDLC_FeedBackPostActivity.isCommentSuccess = false;
    }

    /** Taps the row of the mine tab whose title reads text. */
    static void tapMineRow(FragmentActivity main, String text) {
        AppHarness.tap(main, R.id.activity_main_mine);
        AppHarness.pump(2000);
        View row = find(main.getWindow().getDecorView(), text);
        // The mine rows are a list: scroll it as a finger would until the row shows.
        RecyclerView list = main.findViewById(R.id.fragment_mine_recyclerView);
        // At most ten scrolls of 400 px, stopping early once the row is found or the list cannot
        // scroll further down.
        for (int i = 0; row == null && i < 10 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 400);
            AppHarness.pump(200);
            row = find(main.getWindow().getDecorView(), text);
        }
        if (row == null) AppHarness.screenshot(main, "mine_no_row");
        // The failure message lists every text on screen, so a missing or renamed row can be seen
        // from the test output.
        assertNotNull("mine row " + text + " in " + texts(main.getWindow().getDecorView()), row);
        while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
        // The title itself may not take clicks; the loop above climbs to the nearest clickable
        // ancestor, which is what a finger would hit.
        row.performClick();
        AppHarness.pump(300);
    }

    /** Message rows shown: each carries its date. */
    private static int rows(View v) {
        // A shown TextView counts as one row when it starts with four digits, a dash, two digits,
        // a dash, two digits and a space; a ViewGroup sums its children.
        if (v instanceof TextView) return v.isShown() && ((TextView) v).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d .*") ? 1 : 0;
        int n = 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += rows(((ViewGroup) v).getChildAt(i));
        return n;
    }

    static String texts(View v) {
        // Each label ends with "|", or "(hidden)|" when not shown, so hidden text is told apart in
        // failure messages.
        if (v instanceof TextView) return ((TextView) v).getText() + (v.isShown() ? "|" : "(hidden)|");
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static View find(View v, String text) {
        // contentEquals compares the whole text exactly, so a label with a count or extra words
        // does not match; the first match in child order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static XPDLC_FeedBackPostActivity openFeedback() {
        return openFeedback(AppHarness.toMainAsGuest());
    }

    private static XPDLC_FeedBackPostActivity openFeedback(FragmentActivity main) {
        tapMineRow(main, "Feedback");
        XPDLC_FeedBackPostActivity post = (XPDLC_FeedBackPostActivity) AppHarness.waitFor(XPDLC_FeedBackPostActivity.class, 5000);
        assertNotNull("feedback screen", post);
        // The extra pump lets the screen finish loading what it fetches on start, such as the
        // categories checked next.
        AppHarness.pump(1000);
        return post;
    }

    @Test
    public void postWithPhotoShowsInMyFeedbackAndTakesReply() throws Exception {
        FragmentActivity main = AppHarness.toMainAsGuest();
        XPDLC_FeedBackPostActivity post = openFeedback(main);
        // The help categories from /answer/list fill the dropdown; picking one lists its questions.
        AppHarness.tap(post, R.id.activity_feedback_spinner);
        android.widget.ListView categories = post.findViewById(R.id.dialog_backface_list);
        // The server supplies three categories; position 1, the second entry, must set the spinner
        // text to "Reading".
        assertEquals(3, categories.getAdapter().getCount());
        categories.performItemClick(null, 1, 1);
        AppHarness.pump(300);
        assertEquals("Reading", ((TextView) post.findViewById(R.id.activity_feedback_spinner_text)).getText().toString());

        // A photo: the cropped picture is uploaded (as the album → crop path does) and shows in the grid.
        File png = new File(post.getCacheDir(), "shot.png");
        // A 40x40 solid bitmap is written as PNG to the cache so there is a real file to upload.
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        android.widget.GridView grid = post.findViewById(R.id.activity_feedback_photo);
        XPDLC_MyOpenCameraAlbum.uploadImg(post, png, 2);
        // The grid starts with only the add cell; each upload adds one photo before it, so counts
        // go 1, 2, 3 and the add cell ends at index 2.
        assertTrue("photo uploaded", AppHarness.pumpUntil(() -> grid.getAdapter().getCount() == 2, 8000));
        XPDLC_MyOpenCameraAlbum.uploadImg(post, png, 2);
        assertTrue("second photo", AppHarness.pumpUntil(() -> grid.getAdapter().getCount() == 3, 8000));
        AppHarness.pump(1000);
        AppHarness.screenshot(post, "feedback_photos");
        // the last cell stays the add placeholder
        android.widget.ImageView add = grid.getChildAt(2).findViewById(R.id.item_feedback_photo_img);
        // The drawable's resource id confirms the cell at index 2 is still the add placeholder,
        // not a photo.
        assertEquals(R.drawable.ic_resb_image, org.robolectric.Shadows.shadowOf(add.getDrawable()).getCreatedFromResId());

        ((EditText) post.findViewById(R.id.activity_feedback_content)).setText("The night mode turns on by itself");
        ((EditText) post.findViewById(R.id.activity_edit_photoNumber)).setText("reader@example.com");
        AppHarness.tap(post, R.id.activity_feed_back_submit);
        assertTrue("feedback posted", AppHarness.pumpUntil(() -> XPDLC_FeedBackPostActivity.isCommentSuccess, 5000));
        AppHarness.screenshot(post, "feedback_post");
        // The post screen is expected to close itself once the post succeeds.
        assertTrue("closes after posting", AppHarness.pumpUntil(post::isDestroyed, 5000));

        // My feedback (the feedback screen's top-right link) lists it with its photo; its row opens the thread.
        AppHarness.tap(openFeedback(main), R.id.public_sns_topbar_right_other);
        XPDLC_FeedBackListActivity list = (XPDLC_FeedBackListActivity) AppHarness.waitFor(XPDLC_FeedBackListActivity.class, 3000);
        assertNotNull(list);
        RecyclerView rows = list.findViewById(R.id.public_recycleview);
        assertTrue(AppHarness.pumpUntil(() -> find(rows, "The night mode turns on by itself") != null, 5000));
        RecyclerView photos = list.findViewById(R.id.item_my_feed_back_photo);
        // Both uploaded photos must be attached to the posted feedback shown in the list.
        assertEquals(2, photos.getAdapter().getItemCount());
        AppHarness.screenshot(list, "feedback_list");
        ((View) find(rows, "The night mode turns on by itself").getParent()).performClick();
        XPDLC_FeedBackReplyListActivity thread = (XPDLC_FeedBackReplyListActivity) AppHarness.waitFor(XPDLC_FeedBackReplyListActivity.class, 3000);
        assertNotNull(thread);
        View threadRoot = thread.getWindow().getDecorView();
        // The thread is taken as loaded once a "Support" label shows in it.
        assertTrue(AppHarness.pumpUntil(() -> find(threadRoot, "Support") != null, 5000));

        EditText reply = thread.findViewById(R.id.activity_comment_list_add_comment);
        reply.setText("It happens after 10 pm");
        // Sending through the editor action is the path the keyboard's send key takes, so no send
        // button is needed.
        reply.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue("reply shows", AppHarness.pumpUntil(() -> find(threadRoot, "It happens after 10 pm") != null, 5000));
        AppHarness.screenshot(thread, "feedback_thread");
    }

    @Test
    public void emptyTextOrBadEmailIsRefused() {
        XPDLC_FeedBackPostActivity post = openFeedback();
        EditText content = post.findViewById(R.id.activity_feedback_content);
        EditText email = post.findViewById(R.id.activity_edit_photoNumber);
        content.setText("Something is wrong");
        email.setText("not-an-email");
        AppHarness.tap(post, R.id.activity_feed_back_submit);
        // A malformed email is refused with the feed_email_error toast before anything is posted.
        assertEquals(post.getString(R.string.feed_email_error), ShadowToast.getTextOfLatestToast());
        content.setText("");
        email.setText("reader@example.com");
        AppHarness.tap(post, R.id.activity_feed_back_submit);
        AppHarness.pump(1000);
        // Empty text is refused without a toast check: the post must not succeed and the screen
        // must stay open.
        assertTrue(!XPDLC_FeedBackPostActivity.isCommentSuccess && !post.isFinishing());
    }
    @Test
    public void legalLinkOpensPageWhoseBridgeCallReachesTheApp() throws Exception {
        Activity login = AppHarness.toLogin();
        AppHarness.tap(login, R.id.activity_login_contract);
        Activity web = AppHarness.waitFor(XPDLC_WebViewActivity.class, 3000);
        assertNotNull("web view", web);
        // The first WebView in the window, found by class, is the one that loaded the legal page.
        android.webkit.WebView view = find(web.getWindow().getDecorView(), android.webkit.WebView.class);
        String url = org.robolectric.Shadows.shadowOf(view).getLastLoadedUrl();
        // The login contract link must load the user agreement page under /page/user.html.
        assertTrue(url, url.endsWith("/page/user.html"));
        AppHarness.tapPageBridgeLink(view); // the page's link back to the store
        // The bridge call must ask the app to start its main screen, and the web screen must
        // close.
        android.content.Intent home = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppHarness.MAIN, home.getComponent().getClassName());
        assertTrue(web.isFinishing());
    }

    @Test
    public void messagesRowListsAndPages() {
        // A page size of 2 makes the first page small enough to test paging; the finally block
        // clears it so other tests get the default.
        System.setProperty("stubserver.pageSize", "2");
        try {
            tapMineRow(AppHarness.toMainAsGuest(), "Messages");
            Activity list = AppHarness.waitFor(com.telsario.reader.xpdlc_ui.activity.XPDLC_BaseOptionActivity.class, 5000);
            assertNotNull("message list", list);
            View root = list.getWindow().getDecorView();
            RecyclerView rv = find(root, RecyclerView.class);
            assertTrue("first page", AppHarness.pumpUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 5000));
            AppHarness.pump(300);
            // Exactly two dated rows must show for the first page; the text dump explains a
            // mismatch.
            assertEquals(texts(root), 2, rows(root));
            // A programmatic scrollBy to the end does not settle as a fling would, so the idle
            // state is reported by hand to let the list react to reaching its bottom.
            rv.scrollBy(0, 100000);
            rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            assertTrue("next page", AppHarness.pumpUntil(() -> rows(root) > 2, 5000));
            AppHarness.screenshot(list, "messages");
        } finally {
            System.clearProperty("stubserver.pageSize");
        }
    }

    /**
     * Pre-order collection that includes v itself when it matches, so a slot view can be searched
     * for images it contains.
     */
    static <T extends View> java.util.List<T> all(View v, Class<T> cls) {
        java.util.List<T> out = new java.util.ArrayList<>();
        if (cls.isInstance(v)) out.add(cls.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), cls));
        return out;
    }

    /**
     * Returns the first view of that class in depth-first order, v itself included, or null when
     * none is found.
     */
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) return f;
            }
        }
        return null;
    }
}
