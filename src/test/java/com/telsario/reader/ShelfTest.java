/*
 * Drives the shelf tab of a freshly installed guest: setup opens the shelf and waits for the three
 * first-run picks, and tests then act on cells found by their visible name labels. Server state is
 * read through the app's own HTTP client and request params, so the local shelf can be checked
 * against the server's after opening, deleting, backing up or syncing.
 */
package com.telsario.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_Comic;
import com.telsario.reader.xpdlc_model.XPDLC_ReadHistory;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_ComicLookActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BackupActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BaseOptionActivity;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;


/** The shelf tab of a new guest: first-run picks, opening a book, edit and delete, reading history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShelfTest {
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();
    /**
     * Reassigned when a test restarts the main screen, so the helpers read the screen now running.
     */
    private Activity main;

    @Before
    public void setUp() {
        main = AppHarness.toMainAsGuest();
        main.findViewById(R.id.activity_main_Bookshelf).performClick();
        // The result is not asserted here; a short shelf fails in each test's own asserts.
        AppHarness.pumpUntil(() -> shelfNames().size() >= 3, 8000);
    }

    /** Names on the shown shelf cells, in grid order, without the "add more" cell. */
    private List<String> shelfNames() {
        List<String> out = new ArrayList<>();
        for (TextView t : ShelfStoreSteps.views(main.getWindow().getDecorView(), TextView.class))
            if (t.getId() == R.id.item_shelf_name && t.getGlobalVisibleRect(new Rect()) && !t.getText().toString().equals(main.getString(R.string.shelfstore_add_more)))
                out.add(t.getText().toString());
        return out;
    }

    private View cell(String name) {
        for (TextView t : AppHarness.texts(main.getWindow().getDecorView(), name))
            if (t.getId() == R.id.item_shelf_name && t.getGlobalVisibleRect(new Rect())) return (View) t.getParent();
        throw new AssertionError("no shelf cell " + name);
    }

    /** Taps the shelf's tab of a product type (Novels, Comics) and lets its pager settle, drawing frames as a screen does. */
    private void shelfTab(int title) {
        for (TextView t : AppHarness.texts(main.getWindow().getDecorView(), main.getString(title)))
            if (t.getId() == R.id.item_tab_layout_text && t.getGlobalVisibleRect(new Rect())) t.performClick();
        View root = main.getWindow().getDecorView();
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; AppHarness.pump(50))
            root.draw(new android.graphics.Picture().beginRecording(root.getWidth(), root.getHeight()));
    }

    /** Calls the server as the app does (key/value extras); the answer's data. */
    private JSONObject call(String path, String... kv) throws Exception {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(main);
        // Extras come in pairs: call(path, "book_id", "5") adds one; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) params.putExtraParams(kv[i], kv[i + 1]);
        // One slot lets the anonymous listener hand back the reply, since a captured local must be
        // effectively final.
        String[] got = new String[1];
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(main, path, params.generateParamsJson(),
                new XPDLC_HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        got[0] = response;
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        // An error becomes an empty object, so a caller reading a field fails
                        // instead of waiting.
                        got[0] = "{}";
                    }
                });
        // If no reply or error lands within 5 s, got[0] is still null and the next line throws.
        AppHarness.pumpUntil(() -> got[0] != null, 5000);
        return new JSONObject(got[0].isEmpty() ? "{}" : got[0]);
    }

    /** The server's book shelf as the app asks for it. */
    private int serverShelfSize() throws Exception {
        return call("/user/book-collect").getJSONArray("list").length();
    }

    @Test
    public void firstRunPicksAreOnTheShelfAndOnTheServerAndOpen() throws Exception {
        List<String> names = shelfNames();
        AppHarness.screenshot(main, "shelf");
        assertEquals(3, names.size());
        assertEquals(3, serverShelfSize());
        cell(names.get(0)).performClick();
        assertNotNull(AppHarness.asked(XPDLC_ReadActivity.class, 8000));
        // Picks that arrive after the main screen was built are shown at the next start, when the
        // shelf already holds them: each book is listed once.
        XPDLC_ShareUtils.putString(main, "isFirstRecommend", call("/novel/shelf-recommend").toString());
        main.finish();
        // The old screen is destroyed first, so the helpers see only the restarted one.
        AppHarness.destroyFinished();
        main = AppHarness.start(new android.content.Intent(main, AppHarness.appClass(AppHarness.MAIN)));
        main.findViewById(R.id.activity_main_Bookshelf).performClick();
        // A fixed wait: the expected state is the current one, so there is no change to poll for.
        AppHarness.pump(1500);
        // A second copy of each pick would give six names and fail here.
        assertEquals(names, shelfNames());
    }

    @Test
    public void editModeDeletesTwoBooksHereAndOnTheServer() throws Exception {
        List<String> names = shelfNames();
        // A long press enters edit mode with this first cell selected.
        cell(names.get(0)).performLongClick();
        AppHarness.pump(300);
        assertTrue(main.findViewById(R.id.shelf_Book_delete_btn).isShown());
        // A tap in edit mode selects: with cells 0 and 1 marked, deleting leaves only
        // names.get(2), here and on the server.
        cell(names.get(1)).performClick();
        main.findViewById(R.id.shelf_Book_delete_del).performClick();
        AppHarness.pump(1500);
        assertEquals(1, shelfNames().size());
        assertEquals(names.get(2), shelfNames().get(0));
        assertEquals(1, serverShelfSize());
    }

    @Test
    public void readingHistoryListsTheBookRead() {
        String name = shelfNames().get(0);
        cell(name).performClick();
        assertNotNull(AppHarness.asked(XPDLC_ReadActivity.class, 8000));
        // the reader logs the opened book as it starts; here the log it sends
        XPDLC_Book book = XPDLC_ChapterManager.getInstance().baseBook;
        assertEquals(name, book.name);
        // Posts the log the reader sends, with the opened book's id and current chapter.
        XPDLC_ReadHistory.postReadLog(main, 1, book.book_id, book.current_chapter_id);
        AppHarness.pump(500);
        for (View v : ShelfStoreSteps.views(main.getWindow().getDecorView(), View.class))
            if (v.getId() == R.id.fragment_shelf_set && v.getGlobalVisibleRect(new Rect())) v.performClick();
        // The menu is a PopupWindow, not a dialog, so it comes from the application's shadow; the
        // pump lets it lay out before its history row is tapped.
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHarness.pump(300);
        pop.getContentView().findViewById(R.id.dialog_shelf_edit_more_his).performClick();
        Activity history = AppHarness.waitFor(XPDLC_BaseOptionActivity.class, 5000);
        assertNotNull(history);
        AppHarness.pumpUntil(() -> ShelfStoreSteps.shows(history, name), 5000);
        AppHarness.screenshot(history, "read_history");
        assertTrue(ShelfStoreSteps.shows(history, name));
    }

    @Test
    public void backupThenSyncRoundTripsTheShelfThroughAllCollect() throws Exception {
        // The first local book is removed only on the server, leaving two of three there.
        long first = XPDLC_ObjectBoxUtils.getBookShelfData().get(0).book_id;
        call("/user/collect-del", "book_id", String.valueOf(first)); // gone from the server (another device)
        assertEquals(2, serverShelfSize());
        Activity backup = AppHarness.start(new Intent(main, XPDLC_BackupActivity.class)); // as the settings row does
        backup.findViewById(R.id.activity_backup_backups_layout).performClick();
        // Confirming the backup dialog, found by fragment tag, uploads the three local books.
        AppHarness.tapInDialog(AppHarness.waitForDialog((FragmentActivity) backup, "XPDLC_ShelfBackupDialogFragment", 3000), R.id.dialog_shelf_backup_comfit);
        AppHarness.pump(1500);
        assertEquals(3, serverShelfSize());

        long other = 101;
        // Starts at 101 and steps past each local book whose id equals the candidate, in list
        // order, to get an id to add.
        for (XPDLC_Book b : XPDLC_ObjectBoxUtils.getBookShelfData()) if (b.book_id == other) other++;
        call("/user/collect-add", "book_id", String.valueOf(other)); // added elsewhere
        backup.findViewById(R.id.activity_backup_synchronization_layout).performClick();
        AppHarness.tapInDialog(AppHarness.waitForDialog((FragmentActivity) backup, "XPDLC_ShelfBackupDialogFragment", 3000), R.id.dialog_shelf_backup_comfit);
        AppHarness.pump(1500);
        backup.finish();
        // Three local books plus the one added on the server make four once the backup screen is
        // gone.
        assertTrue(AppHarness.pumpUntil(() -> shelfNames().size() == 4, 5000));
    }

    @Test
    public void tappingAComicOnTheComicShelfOpensItsViewer() {
        shelfTab(R.string.noverfragment_manhua);
        assertTrue(AppHarness.pumpUntil(() -> shelfNames().size() == 2, 5000));
        String name = shelfNames().get(1);
        cell(name).performClick();
        Activity look = AppHarness.waitFor(XPDLC_ComicLookActivity.class, 8000);
        assertNotNull(look);
        // The viewer gets the comic as the Serializable extra baseComic, whose name must match the
        // tapped cell.
        assertEquals(name, ((XPDLC_Comic) look.getIntent().getSerializableExtra("baseComic")).name);
        // Pages are added as children of this layout, so a non-zero count means the first images
        // arrived.
        assertTrue(AppHarness.pumpUntil(() -> ((LinearLayout) look.findViewById(R.id.activity_comiclook_images)).getChildCount() > 0, 8000));
        AppHarness.screenshot(look, "shelf_comic_look");
    }

    /** The shelf prompts when the server holds a comic this device lacks: sync merges it in; declining holds the prompt off for the day. */
    @Test
    public void syncPromptMergesTheServerShelfAndOnceDeclinedWaitsADay() throws Exception {
        FragmentActivity m = (FragmentActivity) main;
        // Comic 204 is added only on the server, so the shelves now differ.
        call("/fav/add", "comic_id", "204"); // shelved on another device
        shelfTab(R.string.noverfragment_manhua);
        // Opening the Comics tab shows the prompt, found by tag within 5 s.
        DialogFragment prompt = AppHarness.waitForDialog(m, "XPDLC_ShelfBackupDialogFragment", 5000);
        assertNotNull(prompt);
        AppHarness.screenshot(main, "shelf_sync_prompt");
        AppHarness.tapInDialog(prompt, R.id.dialog_shelf_backup_comfit);
        assertTrue(AppHarness.pumpUntil(() -> shelfNames().contains("Tea Shop Hearts"), 5000));
        // A second server-only comic, then leaving and reopening the tab, brings the prompt back,
        // and this time it is declined.
        call("/fav/add", "comic_id", "203");
        shelfTab(R.string.noverfragment_xiaoshuo);
        shelfTab(R.string.noverfragment_manhua);
        AppHarness.tapInDialog(AppHarness.waitForDialog(m, "XPDLC_ShelfBackupDialogFragment", 5000), R.id.dialog_shelf_backup_cancel);
        shelfTab(R.string.noverfragment_xiaoshuo);
        shelfTab(R.string.noverfragment_manhua);
        // After declining, the same round trip shows no prompt within 2 s.
        assertNull(AppHarness.waitForDialog(m, "XPDLC_ShelfBackupDialogFragment", 2000));
        // Two first-run comics plus the merged one; the declined comic stays off this device.
        assertEquals(3, shelfNames().size());
    }
}
