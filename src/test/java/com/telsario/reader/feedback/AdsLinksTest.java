package com.telsario.reader.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.fm.openinstall.OpenInstall;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telsario.reader.AppHarness;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.StubServer;

/** Ads, push and install links, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdsLinksTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        OpenInstall.setInstallData(null);
        try {
            AppHarness.closeAll();
        } finally {
            server.stop();
        }
    }

    /** A call from another device (the friend who shares), straight to the server. */
    private static JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppHarness.PORT + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void firstStartWithInstallLinkOpensTheSharedBook() throws Exception {
        String token = post("/user/device-login", "{\"udid\":\"friend-phone\"}").get("user_token").getAsString();
        String code = post("/novel/share-novel", "{\"token\":\"" + token + "\",\"book_id\":\"102\"}").get("my_code").getAsString();
        OpenInstall.setInstallData("{\"invite_code\":\"" + code + "\"}");

        FeedbackTest.loggedInMain();
        android.content.Intent info = FeedbackTest.requested(XPDLC_BookInfoActivity.class, 8000);
        assertNotNull("book info opened by the link", info);
        assertEquals(102L, info.getLongExtra("book_id", 0));
    }
}
