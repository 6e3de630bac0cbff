/*
 * Drives the app through Robolectric from a fresh start to check where ads, push notifications,
 * install data and browser links send the user. Each test reaches the main screen through
 * AppHarness, then either feeds a link or push into the app's entry points or taps a shown ad, and
 * checks the Intent the app asked to start or the activity that opened. The private post helper
 * calls the local server on AppHarness.PORT directly, either as a second device or to read the
 * same advert data the app received, so expected targets come from the server rather than from
 * constants here. Static state the app keeps between screens is reset after each test.
 */
package com.telsario.reader.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fm.openinstall.OpenInstall;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_ComicInfoActivity;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telsario.reader.AppHarness;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookInfoActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;


/** Ads, push, install and wake-up links, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdsLinksTest {
    @Rule
    public final AppHarness.Run run = new AppHarness.Run();

    @After
    public void tearDown() {
        // Install data set by one test would otherwise be read again on the next app start and
        // open a book there.
        OpenInstall.setInstallData(null);
        // An opened push marks the next splash to close at once; a new test starts the app afresh.
        com.telsario.reader.xpdlc_constant.XPDLC_Constant.is_open_splash_page = false;
        // USER_IS_VIP is a static flag, so a VIP state reached in vipSeesNoReaderAds would
        // otherwise carry into later tests and hide their ads.
        com.telsario.reader.xpdlc_constant.XPDLC_Constant.USER_IS_VIP = false;
    }

    /** A call from another device (the friend who shares), straight to the server. */
    private static JsonObject post(String path, String body) throws Exception {
        // Setting doOutput and writing a body makes this a POST to the loopback server; an error
        // status makes getInputStream throw, which fails the calling test.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppHarness.PORT + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        // Only the response's "data" object is returned; callers read fields such as user_token,
        // my_code or advert from it.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void firstStartWithInstallLinkOpensTheSharedBook() throws Exception {
        // A separate udid gives the sharing friend a token of their own, apart from the guest the
        // app will log in as.
        String token = post("/user/device-login", "{\"udid\":\"friend-phone\"}").get("user_token").getAsString();
        // Sharing book 102 as the friend yields the invite code that the install data then
        // carries.
        String code = post("/novel/share-novel", "{\"token\":\"" + token + "\",\"book_id\":\"102\"}").get("my_code").getAsString();
        // Set before the app starts, so its first launch reads the code as if it had been
        // installed through the friend's link.
        OpenInstall.setInstallData("{\"invite_code\":\"" + code + "\"}");

        AppHarness.toMainAsGuest();
        // asked returns the Intent the app tried to start; its book_id extra must be 102, the book
        // the friend shared.
        android.content.Intent info = AppHarness.asked(XPDLC_BookInfoActivity.class, 8000);
        assertNotNull("book info opened by the link", info);
        assertEquals(102L, info.getLongExtra("book_id", 0));
    }

    @Test
    public void wakeUpLinkFromBrowserStartsAppAndOpensTheSharedBook() throws Exception {
        String token = post("/user/device-login", "{\"udid\":\"friend-phone\"}").get("user_token").getAsString();
        String code = post("/novel/share-novel", "{\"token\":\"" + token + "\",\"book_id\":\"104\"}").get("my_code").getAsString();
        AppHarness.toMainAsGuest();
        // Closing every activity makes the link start the app afresh instead of landing on the
        // already running main screen.
        AppHarness.closeAll();

        // The friend's link tapped in a browser: the system finds the app's activity for it.
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("telsario://open?invite_code=" + code)).addCategory(android.content.Intent.CATEGORY_BROWSABLE);
        // Resolving with MATCH_DEFAULT_ONLY picks a handler for a browsable VIEW intent as the
        // system would; a null result means no activity declares a matching filter.
        android.content.pm.ResolveInfo app = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("an activity takes the link", app);
        // An explicit component makes AppHarness.start launch exactly the activity that resolved
        // the link.
        link.setClassName(app.activityInfo.packageName, app.activityInfo.name);
        // The link must first land on the splash screen, which then goes on to the main screen and
        // from there to the book.
        assertEquals(AppHarness.SPLASH, AppHarness.start(link).getClass().getName());
        assertNotNull("main screen", AppHarness.waitFor(AppHarness.appClass(AppHarness.MAIN), 10000));
        Activity info = AppHarness.waitFor(XPDLC_BookInfoActivity.class, 8000);
        assertNotNull("book info opened by the link", info);
        // The title of book 104 appearing shows the book's details were loaded, not only that the
        // screen opened.
        assertTrue(AppHarness.pumpUntil(() -> !AppHarness.texts(info.getWindow().getDecorView(), "A Contract with the Duke").isEmpty(), 5000));
        AppHarness.screenshot(info, "wake_up_link_book");
    }

    @Test
    public void mineTabShowsServerAdAndTapOpensWhatItNames() throws Exception {
        FragmentActivity main = AppHarness.toMainAsGuest();
        AppHarness.tap(main, R.id.activity_main_mine);
        // A one-element array lets the polling lambda keep the image it found, since a lambda
        // cannot assign a local variable.
        android.widget.ImageView[] ad = new android.widget.ImageView[1];
        assertTrue("ad shows", AppHarness.pumpUntil(() -> (ad[0] = shownAd(main, R.id.list_ad_view_layout)) != null, 8000));
        AppHarness.pump(1000);
        AppHarness.screenshot(main, "mine_ad");
        // Reads the same /user/index advert the mine tab was built from, so the expected target
        // matches what the ad shows.
        JsonObject advert = post("/user/index", "{\"token\":\"" + XPDLC_UserUtils.getToken(main) + "\"}").getAsJsonObject("advert");
        tapOpensWhatItNames(ad[0], advert);

        // Book info: its ad, under the book's details.
        AppHarness.tap(main, R.id.activity_main_Bookshelf);
        // The title TextView on the shelf takes no clicks itself; the loop below climbs to the
        // first ancestor with a click listener.
        View book = FeedbackTest.find(main.getWindow().getDecorView(), "Midnight at Harrow Lane");
        while (!book.hasOnClickListeners()) book = (View) book.getParent();
        book.performClick();
        Activity info = AppHarness.waitFor(XPDLC_BookInfoActivity.class, 5000);
        assertNotNull("book info", info);
        assertTrue("book info ad shows", AppHarness.pumpUntil(() -> (ad[0] = shownAd(info, R.id.list_ad_view_layout)) != null, 8000));
        AppHarness.screenshot(info, "book_info_ad");
        // The book info screen's advert is read from /book/info for book 102, the book just
        // opened.
        tapOpensWhatItNames(ad[0], post("/book/info", "{\"book_id\":\"102\"}").getAsJsonObject("advert"));

        // The reader: its bottom ad, switched on by the server's ad settings.
        View read = info.findViewById(R.id.activity_Book_info_start_read_layout);
        read.performClick();
        Activity reader = AppHarness.waitFor(XPDLC_ReadActivity.class, 5000);
        assertNotNull("reader", reader);
        assertTrue("reader ad shows", AppHarness.pumpUntil(() -> (ad[0] = shownAd(reader, R.id.activity_read_buttom_ad_layout)) != null, 8000));
        AppHarness.screenshot(reader, "reader_ad");
        // The expected target for the reader's bottom ad is read from /advert/video-check with
        // these request fields.
        tapOpensWhatItNames(ad[0], post("/advert/video-check", "{\"type\":\"1\",\"position\":\"12\"}"));
    }

    private static void tapOpensWhatItNames(View ad, JsonObject advert) throws Exception {
        // Web ads ignore a tap within 400 ms of the last one (on the app's clock), as a finger would be.
        AppHarness.pump(500);
        ad.performClick();
        // A skip_type of 1 names a book and any other value a comic; for example skip_type 1 with
        // skip_content 102 expects XPDLC_BookInfoActivity with book_id 102.
        String target = advert.get("skip_type").getAsInt() == 1 ? XPDLC_BookInfoActivity.class.getName() : XPDLC_ComicInfoActivity.class.getName();
        android.content.Intent opened = AppHarness.asked(Class.forName(target), 3000);
        assertNotNull("ad opened " + target, opened);
        // The extra defaults to 0, so a missing extra fails the check unless the server named
        // content 0.
        assertEquals(advert.get("skip_content").getAsLong(), opened.getLongExtra(advert.get("skip_type").getAsInt() == 1 ? "book_id" : "comic_id", 0));
    }

    @Test
    public void vipSeesNoReaderAds() throws Exception {
        FragmentActivity main = AppHarness.toMainAsGuest();
        // A VIP month, credited as Play would after a purchase (the billing stand-in here answers unpaid).
        post("/pay/google-pay", "{\"token\":\"" + XPDLC_UserUtils.getToken(main) + "\",\"goods_id\":\"11\",\"productId\":\"vip_month\",\"productToken\":\"vip-test-1\"}");
        AppHarness.tap(main, R.id.activity_main_mine);
        // The "Not a member" label disappearing is taken as the mine tab having reloaded with the
        // credited VIP status.
        assertTrue("mine shows VIP", AppHarness.pumpUntil(() -> FeedbackTest.find(main.getWindow().getDecorView(), "Not a member") == null, 8000));
        AppHarness.tap(main, R.id.activity_main_Bookshelf);
        View book = FeedbackTest.find(main.getWindow().getDecorView(), "Midnight at Harrow Lane");
        while (!book.hasOnClickListeners()) book = (View) book.getParent();
        book.performClick();
        Activity info = AppHarness.waitFor(XPDLC_BookInfoActivity.class, 5000);
        // Waiting first means a null ad below reflects no ad being shown, not one still loading.
        AppHarness.pump(1500);
        assertNull(shownAd(info, R.id.list_ad_view_layout));
        info.findViewById(R.id.activity_Book_info_start_read_layout).performClick();
        Activity reader = AppHarness.waitFor(XPDLC_ReadActivity.class, 5000);
        assertNotNull("reader", reader);
        // A longer wait gives the reader time to load any bottom ad before asserting there is
        // none.
        AppHarness.pump(4000);
        AppHarness.screenshot(reader, "reader_vip");
        assertNull("no reader ad for a VIP", shownAd(reader, R.id.activity_read_buttom_ad_layout));
        // Beyond holding no image, the slot itself must be GONE so it takes no space on the
        // reader.
        assertEquals(View.GONE, reader.findViewById(R.id.activity_read_buttom_ad_layout).getVisibility());
    }

    /** The loaded ad image inside the shown ad slot with that id. */
    private static android.widget.ImageView shownAd(Activity activity, int slotId) {
        // Every shown view with the slot id is searched; the first shown image with a drawable and
        // a non-zero height counts, so an empty or unlaid placeholder returns null.
        for (View slot : FeedbackTest.all(activity.getWindow().getDecorView(), View.class))
            if (slot.getId() == slotId && slot.isShown())
                for (android.widget.ImageView v : FeedbackTest.all(slot, android.widget.ImageView.class))
                    if (v.isShown() && v.getDrawable() != null && v.getHeight() > 0) return v;
        return null;
    }

    @Test
    public void openedPushNotificationLandsOnItsScreen() {
        // The opened push must reach a running app, so the main screen is reached first.
        AppHarness.toMainAsGuest();
        java.util.HashMap<String, String> extras = new java.util.HashMap<>();
        // The extras follow the same skip_type and skip_content fields the ads use: type 1 with
        // content 102 expects book info for book 102.
        extras.put("skip_type", "1");
        extras.put("skip_content", "102");
        extras.put("content_type", "1");
        // notifyMessageOpened delivers the message as if the user had tapped the notification.
        MobPush.notifyMessageOpened(org.robolectric.RuntimeEnvironment.getApplication(),
                new MobPushNotifyMessage("New chapter", "Midnight at Harrow Lane has a new chapter", extras));
        android.content.Intent opened = AppHarness.asked(XPDLC_BookInfoActivity.class, 3000);
        assertNotNull("push opened book info", opened);
        assertEquals(102L, opened.getLongExtra("book_id", 0));
    }
}
