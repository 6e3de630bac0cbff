/*
 * Covers comics reached from the store's Comics tab. openComic taps the store, the Comics tab and
 * a title, and returns the info screen once its name has loaded. From there the tests go into the
 * viewer, the chapter catalog, buying a locked chapter, posting a comment and the comic shelf. The
 * viewer is judged by whether its image column has children and by its chapter title. The purchase
 * test credits coins by posting straight to the server's /pay/google-pay through topUp. The
 * reading test stops run.server at its end to check the offline toast, so every server-backed step
 * in that test comes first.
 */
package com.telsario.reader.bookcomic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.AppHarness;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_ComicCatalogActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_ComicInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_ComicLookActivity;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_BookPurchaseDialog;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;


/** Comics from the store: info, the viewer, the catalog, a locked chapter, comments and the shelf. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ComicTest {
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();
    private FragmentActivity main;

    @Before
    public void setUp() {
        main = AppHarness.toMainAsGuest();
    }

    /**
     * Fixed waits of 1.5 s let the store and then its Comics tab load before the title is tapped.
     */
    private Activity openComic(String name) {
        AppHarness.tap(main, R.id.activity_main_Bookstore);
        AppHarness.pump(1500);
        Flow.tapText(main, "Comics");
        AppHarness.pump(1500);
        Flow.tapText(main, name);
        Activity info = AppHarness.waitFor(XPDLC_ComicInfoActivity.class, 5000);
        assertNotNull("comic info opens", info);
        assertTrue(AppHarness.pumpUntil(() -> name.equals(Flow.text(info, R.id.activity_comic_info_name)), 5000));
        return info;
    }

    /**
     * Pages are children of the image column; zero children means the chapter has not rendered
     * yet.
     */
    private static boolean showsPages(Activity look) {
        return ((LinearLayout) look.findViewById(R.id.activity_comiclook_images)).getChildCount() > 0;
    }

    @Test
    public void comicInfoShowsTheServersData() {
        Activity info = openComic("Cloud Courier");
        assertEquals("Studio Kite", Flow.text(info, R.id.activity_comic_info_author));
        assertNotNull(Flow.waitText(info, "A girl delivers letters between floating islands on a patched-up glider.", 3000));
        AppHarness.screenshot(info, "comic_info");
    }

    @Test
    public void readingShowsPagesMovesOnAndReturnsToTheSameChapter() {
        Activity info = openComic("Cloud Courier");
        AppHarness.tap(info, R.id.activity_comic_info_read);
        Activity look = AppHarness.waitFor(XPDLC_ComicLookActivity.class, 5000);
        assertTrue("first chapter's pages", AppHarness.pumpUntil(() -> showsPages(look), 5000));
        AppHarness.screenshot(look, "comic_look");
        // The first chapter's title, used to see the next button move on.
        String first = Flow.text(look, R.id.activity_comiclook_title);
        AppHarness.tap(look, R.id.activity_comiclook_next);
        assertTrue(AppHarness.pumpUntil(() -> !first.equals(Flow.text(look, R.id.activity_comiclook_title)) && showsPages(look), 5000));
        String second = Flow.text(look, R.id.activity_comiclook_title);
        // After closing the viewer, Read must reopen at the last chapter read, the second one.
        look.finish();
        AppHarness.destroyFinished();
        AppHarness.pump(500);
        AppHarness.tap(info, R.id.activity_comic_info_read);
        Activity again = AppHarness.waitFor(XPDLC_ComicLookActivity.class, 5000);
        assertTrue(AppHarness.pumpUntil(() -> showsPages(again), 5000));
        assertEquals(second, Flow.text(again, R.id.activity_comiclook_title));
        // With the server gone, the next chapter can't load and the viewer says so.
        run.server.stop();
        run.server = null;
        AppHarness.tap(again, R.id.activity_comiclook_next);
        String offline = again.getString(R.string.net_no_network);
        assertTrue(AppHarness.pumpUntil(() -> offline.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 8000));
    }

    @Test
    public void catalogReversesAndJumpsToAChapter() {
        Activity info = openComic("Cloud Courier");
        AppHarness.tap(info, R.id.activity_comic_info_catalog);
        Activity catalog = AppHarness.waitFor(XPDLC_ComicCatalogActivity.class, 5000);
        RecyclerView list = catalog.findViewById(R.id.activity_comic_catalog_recyclerView);
        assertTrue(AppHarness.pumpUntil(() -> firstTitle(list) != null, 5000));
        String top = firstTitle(list);
        // The order toggle reverses the list, so the first row's title must change.
        AppHarness.tap(catalog, R.id.fragment_comicinfo_mulu_layout);
        AppHarness.pump(500);
        String reversedTop = firstTitle(list);
        assertNotEquals(top, reversedTop);
        Flow.tapText(catalog, reversedTop);
        Activity look = AppHarness.waitFor(XPDLC_ComicLookActivity.class, 5000);
        assertNotNull(look);
        assertTrue(AppHarness.pumpUntil(() -> reversedTop.equals(Flow.text(look, R.id.activity_comiclook_title)), 5000));
    }

    /**
     * Scans only laid-out children, not the whole adapter, and returns the first row's title, or
     * null while no row is laid out.
     */
    private static String firstTitle(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.item_comic_catalog_title);
            if (title != null) return title.getText().toString();
        }
        return null;
    }

    @Test
    public void aLockedChapterIsBoughtThenOpens() throws Exception {
        Activity info = openComic("Pocket Witch");
        AppHarness.tap(info, R.id.activity_comic_info_catalog);
        Activity catalog = AppHarness.waitFor(XPDLC_ComicCatalogActivity.class, 5000);
        RecyclerView list = catalog.findViewById(R.id.activity_comic_catalog_recyclerView);
        // The fourth row (index 3) must exist; the lock check below confirms that this chapter is
        // locked.
        assertTrue(AppHarness.pumpUntil(() -> list.getChildCount() > 3, 5000));
        Flow.tapText(catalog, ((TextView) list.getChildAt(3).findViewById(R.id.item_comic_catalog_title)).getText().toString());
        Activity look = AppHarness.waitFor(XPDLC_ComicLookActivity.class, 5000);
        assertTrue("locked", AppHarness.pumpUntil(() -> look.findViewById(R.id.activity_comiclook_lock).isShown(), 5000));
        assertTrue("asks to buy", AppHarness.pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof XPDLC_BookPurchaseDialog, 3000));
        // The first buy prompt appears with the lock. It is dismissed so the buy is retried once
        // coins are added.
        ShadowDialog.getLatestDialog().dismiss();
        topUp(look);
        AppHarness.tap(look, R.id.activity_comiclook_unlock);
        Dialog buy = ShadowDialog.getLatestDialog();
        // Waits until the buy button has a click listener before clicking it.
        assertTrue(AppHarness.pumpUntil(() -> buy.findViewById(R.id.tv_purchase_new_chapter).hasOnClickListeners(), 5000));
        AppHarness.screenshot(look, "comic_purchase");
        buy.findViewById(R.id.tv_purchase_new_chapter).performClick();
        assertTrue("opens once bought", AppHarness.pumpUntil(() -> showsPages(look), 8000));
        assertTrue(look.findViewById(R.id.activity_comiclook_lock).getVisibility() != View.VISIBLE);
    }

    /**
     * Coins by the server's own rule for a Play purchase: `/pay/google-pay` credits the coin pack of a purchase token,
     * the request the app's Play purchase flow (XPDLC_GooglePayActivity) sends once Play has charged; the app grants nothing itself.
     */
    private static void topUp(Activity activity) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppHarness.PORT + "/pay/google-pay").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        // System.nanoTime makes a fresh productToken for each top-up.
        String body = "{\"token\":\"" + XPDLC_UserUtils.getToken(activity) + "\",\"productId\":\"coins_499\",\"productToken\":\"test-" + System.nanoTime() + "\"}";
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Only a 200 passes; closing the input stream ends the exchange.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    @Test
    public void aCommentPostedOnAComicShowsInItsList() {
        Activity info = openComic("Cloud Courier");
        AppHarness.tap(info, R.id.fragment_comic_info_content_write_comment_layout);
        DialogFragment box = AppHarness.waitForDialog((FragmentActivity) info, "bookInfoInputCommentDialogFragment", 3000);
        assertNotNull(box);
        ((EditText) box.getDialog().findViewById(R.id.dialog_book_info_input_comment_editText)).setText("Lovely gliders in this one");
        AppHarness.tapInDialog(box, R.id.dialog_book_info_input_comment_post);
        // The posted comment must show on the info screen within 5 s.
        assertNotNull(Flow.waitText(info, "Lovely gliders in this one", 5000));
    }

    @Test
    public void addedToTheShelfItShowsOnTheComicShelf() {
        // Not one of the new user's shelf picks; reached through the first comic's "Readers also like".
        Activity first = openComic("Cloud Courier");
        Flow.tapText(first, "Tea Shop Hearts");
        Activity info = AppHarness.waitFor(XPDLC_ComicInfoActivity.class, 5000);
        assertTrue(AppHarness.pumpUntil(() -> "Tea Shop Hearts".equals(Flow.text(info, R.id.activity_comic_info_name)), 5000));
        AppHarness.tap(info, R.id.activity_comic_info_add_shelf);
        info.finish();
        first.finish();
        AppHarness.destroyFinished();
        AppHarness.tap(main, R.id.activity_main_Bookshelf);
        AppHarness.pump(1000);
        // The shelf's comics tab is chosen by its label before looking for the title.
        Flow.tapText(main, main.getString(R.string.noverfragment_manhua));
        assertNotNull(Flow.waitText(main, "Tea Shop Hearts", 5000));
    }
}
