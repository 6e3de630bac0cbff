package com.telsario.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/** App start from the launcher: consent, the gender choice, guest login, the main screen's four tabs, and a second start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    private static final String CONSENT = "XPDLC_AuthorityDialogFragment";
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();

    @BeforeClass
    public static void startPathBuilt() {
        // The start path's screens are named, not linked, so this test compiles while they wait on
        // classes still to be written; it runs once they are in the build (before the app is made).
        Assume.assumeTrue("start path not in the build yet", AppHarness.appClass(AppHarness.MAIN) != null);
    }

    @Test
    public void firstRunConsentGuestLoginTabsThenSecondStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();

        // Fresh install: the consent shows over the splash; accepting leads to the gender choice, whose "next" leads to login.
        FragmentActivity splash = (FragmentActivity) AppHarness.launch();
        assertEquals(AppHarness.SPLASH, splash.getClass().getName());
        DialogFragment consent = AppHarness.waitForDialog(splash, CONSENT, 5000);
        assertNotNull("consent dialog", consent);
        AppHarness.tapInDialog(consent, R.id.dialog_authority_ok);
        assertFalse(consent.getDialog() != null && consent.getDialog().isShowing());
        Activity gender = AppHarness.waitFor(AppHarness.appClass(AppHarness.GENDER), 10000);
        assertNotNull("gender choice", gender);
        AppHarness.tap(gender, R.id.activity_home_viewpager_next);
        Activity login = AppHarness.waitFor(AppHarness.appClass(AppHarness.LOGIN), 10000);
        assertNotNull("login screen", login);
        assertFalse(XPDLC_UserUtils.isLogin(app));
        // The splash's /service/check-setting answer is stored: the legal links point at the stand-in's pages.
        assertTrue(XPDLC_ShareUtils.getString(app, "app_privacy", "").endsWith("/page/privacy.html"));

        // Guest login: the stand-in's /user/device-login hands out the token the app stores.
        AppHarness.tap(login, R.id.fragment_login_device_login);
        FragmentActivity main = (FragmentActivity) AppHarness.waitFor(AppHarness.appClass(AppHarness.MAIN), 15000);
        assertNotNull("main screen", main);
        String token = XPDLC_UserUtils.getToken(app);
        assertTrue(XPDLC_UserUtils.isLogin(app));
        assertEquals(XPDLC_UserUtils.getUID(app), post("/user/index", "{\"token\":\"" + token + "\"}").get("uid").getAsString());
        assertTrue(login.isFinishing());

        // The main screen opens on the store tab with the stand-in's channels.
        ViewPager pager = main.findViewById(R.id.activity_main_FrameLayout);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.activity_main_Bookstore)).isChecked());
        List<String> channels = new ArrayList<>();
        JsonArray list = post("/book/channels", "{}").getAsJsonArray("list");
        for (int i = 0; i < list.size(); i++) {
            channels.add(list.get(i).getAsJsonObject().get("channel_name").getAsString());
        }
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        Fragment store = tabs.getItem(1);
        assertTrue(AppHarness.pumpUntil(() -> texts(store.getView(), R.id.item_tab_layout_text).equals(channels), 5000));
        ViewPager channelPager = store.getView().findViewById(R.id.fragment_pubic_main_ViewPager);
        assertEquals(channels.size(), channelPager.getAdapter().getCount());

        // The day's campaign popup shows once; its close button dismisses it.
        DialogFragment popup = AppHarness.waitForDialog(main, "XPDLC_NewActivityDialog", 3000);
        assertNotNull("campaign popup", popup);
        AppHarness.tapInDialog(popup, R.id.dialog_iv_close_new_activity);

        // Each bottom tab shows its first screen.
        int[] buttons = {R.id.activity_main_Bookshelf, R.id.activity_main_Bookstore, R.id.activity_main_welfare, R.id.activity_main_mine};
        int[] firstView = {R.id.shelf_recyclerView, R.id.public_main_top_select_tab, R.id.activity_task_center_listView, R.id.fragment_mine_head_user_name};
        for (int i = 0; i < buttons.length; i++) {
            AppHarness.tap(main, buttons[i]);
            AppHarness.pump(1000);
            assertEquals(i, pager.getCurrentItem());
            View page = tabs.getItem(i).getView();
            assertNotNull(page);
            assertTrue(page.isShown());
            assertNotNull(page.findViewById(firstView[i]));
            assertTrue(page.findViewById(firstView[i]).isShown());
        }
        TextView name = main.findViewById(R.id.fragment_mine_head_user_name);
        assertTrue(AppHarness.pumpUntil(() -> name.getText().length() > 0, 3000));

        // Second start: no consent, and being logged in, straight to the main screen.
        AppHarness.closeAll();
        FragmentActivity splash2 = (FragmentActivity) AppHarness.launch();
        assertNull(AppHarness.waitForDialog(splash2, CONSENT, 1000));
        assertNotNull("main screen on second start", AppHarness.waitFor(AppHarness.appClass(AppHarness.MAIN), 10000));
        assertNull(AppHarness.live(AppHarness.appClass(AppHarness.LOGIN)));
    }

    @Test
    public void firstRunGenderChoiceIsStoredForTheUserAfterLogin() throws Exception {
        Activity gender = AppHarness.toGenderChoice();
        AppHarness.tap(gender, R.id.activity_home_viewpager_sex_gril);
        AppHarness.screenshot(gender, "gender_choice");
        AppHarness.tap(gender, R.id.activity_first_viewpager_ok);
        Activity login = AppHarness.waitFor(AppHarness.appClass(AppHarness.LOGIN), 5000);
        assertNotNull("login screen", login);
        AppHarness.tap(login, R.id.fragment_login_device_login);
        assertNotNull("main screen", AppHarness.waitFor(AppHarness.appClass(AppHarness.MAIN), 15000));
        // The choice is sent after login: "1" is the girl's (UserInfo shows "2" as boy, "1" as girl).
        String token = XPDLC_UserUtils.getToken(RuntimeEnvironment.getApplication());
        AppHarness.pump(1000);
        assertEquals("1", post("/user/data", "{\"token\":\"" + token + "\"}").get("gender").getAsString());
    }

    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v == null) {
            return;
        }
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** Asks the stand-in directly, as the app does; returns the reply's data. */
    private static JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppHarness.PORT + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
