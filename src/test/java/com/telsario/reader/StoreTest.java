/*
 * Checks the store tab of a guest and the list screens it opens: channel rows, the banner, the
 * limited-free clock, paging, and lists opened by "more", a category row or intent extras. The
 * stubserver.pageSize and stubserver.freeSeconds system properties are set before the main screen
 * is reached; setUp sets a page size of 2, some tests raise it, and tearDown clears both. Tests
 * poll for titles or for the first shown view of a class, then tap, scroll or page and check which
 * titles appear.
 */
package com.telsario.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telsario.reader.xpdlc_ui.activity.XPDLC_BaseOptionActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookInfoActivity;
import com.telsario.reader.xpdlc_ui.view.XPDLC_CountDownView;
import com.telsario.reader.xpdlc_ui.view.banner.adapter.XPDLC_CBPageAdapter;
import com.telsario.reader.xpdlc_ui.view.banner.view.CBLoopViewPager;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/** The store tab: a channel's rows from the stand-in, and "more" on a row opening its paged list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoreTest {
    // channel 1 ("Boys") picks: the male-lead books
    private static final String[] PICKS = {"Midnight at Harrow Lane", "Stars Beyond Kessar", "Dragon Ash", "Iron Tide"};
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();

    @Before
    public void setUp() {
        // With two per page, the "more" list shows two picks at first and the other two only after
        // paging.
        System.setProperty("stubserver.pageSize", "2");
    }

    @After
    public void tearDown() {
        // Both properties are cleared after every test, also where freeSeconds was never set.
        System.clearProperty("stubserver.pageSize");
        System.clearProperty("stubserver.freeSeconds");
    }

    private static int picksShown(View root) {
        int n = 0;
        // A title shown twice still counts once, so the result runs from 0 to 4.
        for (String p : PICKS) n += AppHarness.texts(root, p).isEmpty() ? 0 : 1;
        return n;
    }

    @Test
    public void channelRowsAndMoreOpensPagedList() {
        Activity main = AppHarness.toMainAsGuest();
        assertTrue(AppHarness.pumpUntil(() -> ShelfStoreSteps.shows(main, "Editor's picks"), 8000));
        assertTrue(ShelfStoreSteps.shows(main, "Free for a limited time"));
        AppHarness.screenshot(main, "store");

        View more = null;
        for (View v : ShelfStoreSteps.views(main.getWindow().getDecorView(), View.class))
            if (v.getId() == R.id.public_adapter_top_more_layout && v.isShown()) {
                more = v;
                break;
            }
        assertNotNull(more);
        more.performClick();
        Activity list = AppHarness.waitFor(XPDLC_BaseOptionActivity.class, 5000);
        assertNotNull(list);
        AppHarness.pumpUntil(() -> picksShown(list.getWindow().getDecorView()) >= 2, 5000);
        // Exactly two: a list that loaded all four at once fails here.
        assertEquals(2, picksShown(list.getWindow().getDecorView()));
        RecyclerView rv = list.findViewById(R.id.fragment_base_list_recyclerView);
        // Dragging to the end asks for page 2, bringing the count to four.
        ShelfStoreSteps.scrollToEnd(rv);
        AppHarness.pumpUntil(() -> picksShown(list.getWindow().getDecorView()) == 4, 5000);
        AppHarness.screenshot(list, "store_more");
        assertEquals(4, picksShown(list.getWindow().getDecorView()));
    }

    private static <T extends View> T shown(Activity a, Class<T> cls) {
        java.util.List<T> l = ShelfStoreSteps.views(a.getWindow().getDecorView(), cls);
        // The first shown view of the class in tree order, or null, so pumpUntil can poll it.
        return l.isEmpty() ? null : l.get(0);
    }

    @Test
    public void bannerTurnsAndOpensItsBook() {
        Activity main = AppHarness.toMainAsGuest();
        assertTrue(AppHarness.pumpUntil(() -> shown(main, CBLoopViewPager.class) != null, 8000));
        CBLoopViewPager pager = shown(main, CBLoopViewPager.class);
        // the stand-in's banner: the channel's three top picks
        assertEquals(3, ((XPDLC_CBPageAdapter<?>) pager.getAdapter()).getRealCount());
        int first = pager.getRealItem();
        boolean[] still = {false};
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // True only while idle, so the wait below needs the turn finished, not just begun.
                still[0] = state == ViewPager.SCROLL_STATE_IDLE;
            }
        });
        // Robolectric draws no frames, so the pager's scroll is stepped here as each frame's draw would
        assertTrue(AppHarness.pumpUntil(() -> {
            pager.computeScroll();
            // The next item wraps around: from item 2 it is (2 + 1) % 3 = 0.
            return pager.getRealItem() == (first + 1) % 3 && still[0];
        }, 10000));
        AppHarness.screenshot(main, "store_banner");
        // tapping the item shown opens the book it names
        long shown = new long[]{102, 103, 105}[pager.getRealItem()];
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        Intent book = AppHarness.asked(XPDLC_BookInfoActivity.class, 3000);
        assertNotNull(book);
        // A missing extra reads as 0 and fails the compare.
        assertEquals(shown, book.getLongExtra("book_id", 0));
    }

    @Test
    public void limitedFreeCountsDownAndReloadsAtZero() {
        // A ten-second free period keeps the whole countdown inside the waits below.
        System.setProperty("stubserver.freeSeconds", "10");
        Activity main = AppHarness.toMainAsGuest();
        assertTrue(AppHarness.pumpUntil(() -> shown(main, XPDLC_CountDownView.class) != null, 8000));
        TextView count = shown(main, XPDLC_CountDownView.class);
        String start = count.getText().toString();
        // Zero-padded HH:MM:SS strings sort like times, so a smaller string means the clock went
        // down, e.g. "00:00:09" after "00:00:10".
        assertTrue(AppHarness.pumpUntil(() -> count.getText().toString().compareTo(start) < 0, 5000));
        // The one-second mark is awaited rather than zero, since at zero the clock is hidden.
        assertTrue(AppHarness.pumpUntil(() -> "00:00:01".contentEquals(count.getText()), 20000));
        // at zero the row hides its clock and the channel reloads, which brings the row back with a new period
        assertTrue(AppHarness.pumpUntil(() -> shown(main, XPDLC_CountDownView.class) != null
                && shown(main, XPDLC_CountDownView.class).getText().toString().compareTo("00:00:05") > 0, 8000));
    }

    @Test
    public void lastRowPagesOnAsTheListScrolls() {
        Activity main = AppHarness.toMainAsGuest();
        assertTrue(AppHarness.pumpUntil(() -> ShelfStoreSteps.shows(main, "Editor's picks"), 8000));
        XPDLC_SCRecyclerView store = shown(main, XPDLC_SCRecyclerView.class);
        // the last row's first page holds two books; the Duke comes on page 2 only
        assertTrue(AppHarness.pumpUntil(() -> {
            // Each poll drags to the end, asking for the next page, until the title only page 2
            // holds shows.
            ShelfStoreSteps.scrollToEnd(store);
            return ShelfStoreSteps.shows(main, "A Contract with the Duke");
        }, 8000));
        ShelfStoreSteps.scrollToEnd(store);
        AppHarness.screenshot(main, "store_paged");
    }

    @Test
    public void categoryRowOpensItsCategorysBooks() {
        // Twenty per page keeps each list on one page, so showsOnly sees every matching title at
        // once.
        System.setProperty("stubserver.pageSize", "20");
        Activity main = AppHarness.toMainAsGuest();
        assertTrue(AppHarness.pumpUntil(() -> ShelfStoreSteps.shows(main, "Editor's picks"), 8000));
        XPDLC_SCRecyclerView store = shown(main, XPDLC_SCRecyclerView.class);
        assertTrue(AppHarness.pumpUntil(() -> {
            // Scrolls 200 px per poll until the row's "Mystery" label comes into view.
            store.scrollBy(0, 200);
            return ShelfStoreSteps.shows(main, "Mystery");
        }, 8000));
        AppHarness.screenshot(main, "store_categories");
        // tapText climbs from the label to the nearest clickable parent.
        ShelfStoreSteps.tapText(main, "Mystery");
        Activity list = AppHarness.waitFor(XPDLC_BaseOptionActivity.class, 5000);
        assertNotNull(list);
        // Of all SearchTest.BOOKS titles, only this one may show.
        assertTrue(AppHarness.pumpUntil(() -> showsOnly(list, "Midnight at Harrow Lane"), 8000));
    }

    /** Reaches the main screen, then opens a list screen as the app's links do. */
    private static Activity option(Intent extras) {
        Activity main = AppHarness.toMainAsGuest();
        // setClass keeps the caller's extras and aims the intent at the option screen.
        return AppHarness.start(extras.setClass(main, XPDLC_BaseOptionActivity.class));
    }

    private static boolean showsOnly(Activity a, String... names) {
        int n = 0;
        for (String b : SearchTest.BOOKS) n += ShelfStoreSteps.shows(a, b) ? 1 : 0;
        for (String b : names) if (!ShelfStoreSteps.shows(a, b)) return false;
        // Each name must show and the count of shown BOOKS titles must equal the names given: for
        // one name, a second BOOKS title on screen makes n = 2 and the result false.
        return n == names.length;
    }

    @Test
    public void categoryWithTwoFiltersShowsOnlyMatchingBooks() {
        System.setProperty("stubserver.pageSize", "20");
        Activity list = option(new Intent().putExtra("OPTION", 7).putExtra("productType", 1));
        assertTrue(AppHarness.pumpUntil(() -> ShelfStoreSteps.shows(list, "Completed"), 8000));
        // tapText stops at the CompoundButton, so the label's own group handles the tap; the pump
        // lets the first filter's reload finish before the second.
        ShelfStoreSteps.tapText(list, "Girls");
        AppHarness.pump(1500);
        ShelfStoreSteps.tapText(list, "Completed");
        // The wait's result is not checked; the assert below decides.
        AppHarness.pumpUntil(() -> showsOnly(list, "The Quiet Orchard"), 5000);
        AppHarness.screenshot(list, "store_category");
        assertTrue(showsOnly(list, "The Quiet Orchard"));
    }

    @Test
    public void tagListsItsBooks() {
        Activity list = option(new Intent().putExtra("OPTION", 5).putExtra("tag_id", "13").putExtra("title", "Revenge"));
        AppHarness.pumpUntil(() -> showsOnly(list, "Midnight at Harrow Lane", "Dragon Ash"), 8000);
        AppHarness.screenshot(list, "store_tag");
        assertTrue(showsOnly(list, "Midnight at Harrow Lane", "Dragon Ash"));
    }

    @Test
    public void vipLibraryListsItsBooks() {
        Activity list = option(new Intent().putExtra("OPTION", 101).putExtra("productType", 1));
        assertTrue(AppHarness.pumpUntil(() -> showsOnly(list, "Dragon Ash", "Iron Tide"), 8000));
        AppHarness.screenshot(list, "store_vip");
    }
}
