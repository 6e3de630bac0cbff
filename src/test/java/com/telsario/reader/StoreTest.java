package com.telsario.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.xpdlc_ui.activity.XPDLC_BaseOptionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The store tab: a channel's rows from the stand-in, and "more" on a row opening its paged list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoreTest {
    // channel 1 ("Boys") picks: the male-lead books
    private static final String[] PICKS = {"Midnight at Harrow Lane", "Stars Beyond Kessar", "Dragon Ash", "Iron Tide"};
    private StubServer server;

    @Before
    public void setUp() {
        System.setProperty("stubserver.pageSize", "2");
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        System.clearProperty("stubserver.pageSize");
        AppHarness.closeAll();
        server.stop();
    }

    private static int picksShown(View root) {
        int n = 0;
        for (String p : PICKS) n += ShelfStoreSteps.texts(root, p).isEmpty() ? 0 : 1;
        return n;
    }

    @Test
    public void channelRowsAndMoreOpensPagedList() {
        Activity main = ShelfStoreSteps.toMain();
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
        assertEquals(2, picksShown(list.getWindow().getDecorView()));
        RecyclerView rv = list.findViewById(R.id.fragment_base_list_recyclerView);
        ShelfStoreSteps.scrollToEnd(rv);
        AppHarness.pumpUntil(() -> picksShown(list.getWindow().getDecorView()) == 4, 5000);
        AppHarness.screenshot(list, "store_more");
        assertEquals(4, picksShown(list.getWindow().getDecorView()));
    }
}
