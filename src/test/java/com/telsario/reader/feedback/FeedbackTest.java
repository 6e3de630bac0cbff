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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.AppHarness;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_FeedBackListActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_FeedBackPostActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_FeedBackReplyListActivity;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyOpenCameraAlbum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** Feedback from the mine tab: post with a photo, see it in my feedback, reply in its thread; bad input refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackTest {
    private StubServer server;

    @Before
    public void setUp() {
        XPDLC_FeedBackPostActivity.isCommentSuccess = false;
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        AppHarness.closeAll();
        server.stop();
    }

    /** From the launcher through consent to the main screen, as a device that logged in before (guest). */
    static FragmentActivity loggedInMain() {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + AppHarness.PORT + "/user/device-login").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write("{\"udid\":\"feedback-test\"}".getBytes("UTF-8"));
            com.google.gson.JsonObject data = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream(), "UTF-8"))
                    .getAsJsonObject().getAsJsonObject("data");
            android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
            com.telsario.reader.xpdlc_utils.XPDLC_UserUtils.putToken(app, data.get("user_token").getAsString());
            com.telsario.reader.xpdlc_utils.XPDLC_UserUtils.putUID(app, data.get("uid").getAsString());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        FragmentActivity splash = (FragmentActivity) AppHarness.launch();
        DialogFragment consent = AppHarness.waitForDialog(splash, "XPDLC_AuthorityDialogFragment", 5000);
        AppHarness.tapInDialog(consent, R.id.dialog_authority_ok);
        FragmentActivity main = (FragmentActivity) AppHarness.waitFor(AppHarness.appClass(AppHarness.MAIN), 15000);
        assertNotNull("main screen", main);
        AppHarness.pump(1500);
        return main;
    }

    /** Taps the row of the mine tab whose title reads text. */
    static void tapMineRow(FragmentActivity main, String text) {
        AppHarness.tap(main, R.id.activity_main_mine);
        AppHarness.pump(2000);
        View row = find(main.getWindow().getDecorView(), text);
        assertNotNull("mine row " + text, row);
        while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
        row.performClick();
        AppHarness.pump(300);
    }

    static View find(View v, String text) {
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
        tapMineRow(loggedInMain(), "Feedback");
        XPDLC_FeedBackPostActivity post = (XPDLC_FeedBackPostActivity) AppHarness.waitFor(XPDLC_FeedBackPostActivity.class, 5000);
        assertNotNull("feedback screen", post);
        AppHarness.pump(1000);
        return post;
    }

    @Test
    public void postWithPhotoShowsInMyFeedbackAndTakesReply() throws Exception {
        XPDLC_FeedBackPostActivity post = openFeedback();
        // The help categories from /answer/list fill the dropdown; picking one lists its questions.
        AppHarness.tap(post, R.id.activity_feedback_spinner);
        android.widget.ListView categories = post.findViewById(R.id.dialog_backface_list);
        assertEquals(3, categories.getAdapter().getCount());
        categories.performItemClick(null, 1, 1);
        AppHarness.pump(300);
        assertEquals("Reading", ((TextView) post.findViewById(R.id.activity_feedback_spinner_text)).getText().toString());

        // A photo: the cropped picture is uploaded (as the album → crop path does) and shows in the grid.
        File png = new File(post.getCacheDir(), "shot.png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        XPDLC_MyOpenCameraAlbum.uploadImg(post, png, 2);
        assertTrue("photo uploaded", AppHarness.pumpUntil(() ->
                ((android.widget.GridView) post.findViewById(R.id.activity_feedback_photo)).getAdapter().getCount() == 2, 8000));

        ((EditText) post.findViewById(R.id.activity_feedback_content)).setText("The night mode turns on by itself");
        ((EditText) post.findViewById(R.id.activity_edit_photoNumber)).setText("reader@example.com");
        AppHarness.tap(post, R.id.activity_feed_back_submit);
        assertTrue("feedback posted", AppHarness.pumpUntil(() -> XPDLC_FeedBackPostActivity.isCommentSuccess, 5000));
        AppHarness.screenshot(post, "feedback_post");

        // My feedback lists it with its photo; its row opens the thread with the support's answer.
        AppHarness.tap(post, R.id.public_sns_topbar_right_other);
        XPDLC_FeedBackListActivity list = (XPDLC_FeedBackListActivity) AppHarness.waitFor(XPDLC_FeedBackListActivity.class, 3000);
        assertNotNull(list);
        RecyclerView rows = list.findViewById(R.id.public_recycleview);
        assertTrue(AppHarness.pumpUntil(() -> find(rows, "The night mode turns on by itself") != null, 5000));
        RecyclerView photos = list.findViewById(R.id.item_my_feed_back_photo);
        assertEquals(1, photos.getAdapter().getItemCount());
        AppHarness.screenshot(list, "feedback_list");
        ((View) find(rows, "The night mode turns on by itself").getParent()).performClick();
        XPDLC_FeedBackReplyListActivity thread = (XPDLC_FeedBackReplyListActivity) AppHarness.waitFor(XPDLC_FeedBackReplyListActivity.class, 3000);
        assertNotNull(thread);
        View threadRoot = thread.getWindow().getDecorView();
        assertTrue(AppHarness.pumpUntil(() -> find(threadRoot, "Support") != null, 5000));

        EditText reply = thread.findViewById(R.id.activity_comment_list_add_comment);
        reply.setText("It happens after 10 pm");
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
        assertEquals(post.getString(R.string.feed_email_error), ShadowToast.getTextOfLatestToast());
        content.setText("");
        email.setText("reader@example.com");
        AppHarness.tap(post, R.id.activity_feed_back_submit);
        AppHarness.pump(1000);
        assertTrue(!XPDLC_FeedBackPostActivity.isCommentSuccess && !post.isFinishing());
    }
}
