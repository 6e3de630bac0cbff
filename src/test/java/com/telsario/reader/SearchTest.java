package com.telsario.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/** Search from the store's search bar: hot words, paged results for two keywords, no result, empty box, opening a result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
    /**
     * Only these titles are counted by resultsShown, so a result whose title is missing here never
     * adds to the count.
     */
    static final String[] BOOKS = {"The Lantern Keeper's Daughter", "Midnight at Harrow Lane", "Stars Beyond Kessar",
            "A Contract with the Duke", "Dragon Ash", "The Quiet Orchard", "Second Chance Summer", "Iron Tide"};
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();
    private Activity search;

    @Before
    public void setUp() {
        // Set before the app starts so every search in the test sees it; the counts below (2 on a
        // page, then 3) expect pages of two.
        System.setProperty("stubserver.pageSize", "2");
        Activity main = AppHarness.toMainAsGuest();
        main.findViewById(R.id.public_main_top_select_search).performClick();
        search = AppHarness.waitFor(XPDLC_SearchActivity.class, 5000);
        assertNotNull(search);
        // Waits up to 8 s for the first title to appear, which means the default page has loaded
        // its content.
        AppHarness.pumpUntil(() -> ShelfStoreSteps.shows(search, BOOKS[0]), 8000);
    }

    @After
    public void tearDown() {
        // Cleared so later test classes in the same JVM start without this page size.
        System.clearProperty("stubserver.pageSize");
    }

    private void searchFor(String word) {
        EditText edit = search.findViewById(R.id.activity_search_keywords);
        edit.setText(word);
        // The keyboard's search action is the path a user's Enter takes; setText alone does not
        // start a search.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHarness.pump(1500);
    }

    private int resultsShown() {
        View list = search.findViewById(R.id.fragment_search_list_recyclerview);
        // An absent or hidden list counts as zero, so the default page and the empty state both
        // give 0.
        if (list == null || !list.isShown()) return 0;
        int n = 0;
        // Sums the matching views for every title; with "the", two shown rows out of three
        // matching titles give 2.
        for (String b : BOOKS) n += AppHarness.texts(list, b).size();
        return n;
    }

    private RecyclerView resultList() {
        return search.findViewById(R.id.fragment_search_list_recyclerview);
    }

    @Test
    public void hotWordsThenPagedResultsNoResultAndOpen() {
        // hot words from /book/search-index
        View grid = search.findViewById(R.id.fragment_search_hot_word_grid);
        assertTrue(grid.isShown());
        assertFalse(AppHarness.texts(grid, "Dragon Ash").isEmpty());
        AppHarness.screenshot(search, "search_default");

        // an empty box does not search
        searchFor("");
        assertTrue(grid.isShown());
        assertEquals(0, resultsShown());

        // "the" matches three books: two on page 1, the third after scrolling on
        searchFor("the");
        assertEquals(2, resultsShown());
        ShelfStoreSteps.scrollToEnd(resultList());
        // Scrolling to the end asks for the next page; this waits up to 5 s for the third row.
        AppHarness.pumpUntil(() -> resultsShown() == 3, 5000);
        assertEquals(3, resultsShown());
        AppHarness.screenshot(search, "search_results");

        // a second keyword pages as well ("o" matches all eight books)
        searchFor("o");
        assertEquals(2, resultsShown());
        ShelfStoreSteps.scrollToEnd(resultList());
        // Only checks that a further page arrived, not that all eight titles show.
        AppHarness.pumpUntil(() -> resultsShown() > 2, 5000);
        assertTrue(resultsShown() > 2);

        // nothing matches: the empty state shows
        searchFor("zzzz");
        AppHarness.screenshot(search, "search_nodata");
        assertTrue(search.findViewById(R.id.fragment_search_noData).isShown());

        // a tapped result opens its info page
        searchFor("dragon");
        assertEquals(1, resultsShown());
        ShelfStoreSteps.tapText(search, "Dragon Ash");
        // asked takes the intent without starting the activity, so only its book_id extra is
        // checked, not the info screen.
        Intent info = AppHarness.asked(XPDLC_BookInfoActivity.class, 5000);
        assertNotNull(info);
        assertEquals(105L, info.getLongExtra("book_id", 0));

        // rebuilt after a rotation, the search page asks for the books' hot words again
        Activity again = AppHarness.recreate(search);
        // The page is looked up on the rebuilt instance that recreate returns, because the search
        // field still refers to the old one.
        androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("default");
        android.widget.GridView words = page.getView().findViewById(R.id.fragment_search_hot_word_grid);
        assertTrue(AppHarness.pumpUntil(() -> words.getAdapter() != null && words.getAdapter().getCount() > 0, 5000));
    }
}
