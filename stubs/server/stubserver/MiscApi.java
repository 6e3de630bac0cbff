/* Start-up settings, ad slots and the HTML pages (legal texts, share landing page) the stub server serves. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.Req.a;
import static stubserver.Req.o;

final class MiscApi {
    static final String[][] PAGES = {
            {"privacy", "Privacy Policy", "We store your account id, device id, shelf, purchases and reading progress to run the service.",
                    "We do not sell personal data. You can delete your account at any time in Settings."},
            {"user", "User Agreement", "By using the app you agree to read content for personal use only.",
                    "Coins are a virtual currency and can't be exchanged for cash."},
            {"notify", "Notification Notice", "We send notifications about updates to books on your shelf and about rewards.",
                    "You can turn notifications off in the system settings."},
            {"logoff", "Account Cancellation Notice", "Cancelling deletes your account, coins, purchases and VIP time after 7 days.",
                    "You can withdraw the request during those 7 days."},
            {"vip_service", "VIP Service Agreement", "VIP gives free reading of VIP library titles and removes ads while it lasts.",
                    "VIP time is added to any time you already have."},
            {"about", "About", "A reader for novels and comics.", "This build talks to a local stand-in server."}};

    static void register(StubServer s) {
        s.on("/service/check-setting", r -> {
            JsonObject protocols = new JsonObject();
            for (String[] p : PAGES) protocols.addProperty(p[0], r.url("/page/" + p[0] + ".html"));
            Data.Item first = StoreApi.byHot(r, Data.items(1)).get(0);
            return o("system_setting", o("check_status", 0, "email_login_switch", 1, "currencyUnit", r.coinUnit(), "subUnit", r.bonusUnit(),
                            "novel_reward_switch", 1, "site_type", a(1, 2)),
                    "welfare", o("read_circle_time", 60),
                    "switch_info", o("vip_switch", 1, "recharge_switch", 1, "unit_switch", 1),
                    "ad_status_setting", o("chapter_read_bottom", 1, "chapter_read_end", 1, "book_read_gap", 5, "comic_read_end", 1),
                    "protocol_list", protocols,
                    "start_page", Views.skip(1, first.id, 1, first.name, r.img("start"), first.desc),
                    "version_update", o("status", 0, "msg", "", "url", "", "version", r.s("version")));
        });
        s.on("/advert/video-check", r -> {
            int pos = r.i("position", 0);
            // 13 is the reward video that unlocks ad-free reading: no video network here, so no ad
            JsonObject ad = pos == 13 ? null : Views.ad(r, pos);
            return ad == null ? o() : ad;
        });
        s.on("/advert/video-callback", r -> o("type", r.s("type"), "status", 0));
    }

    static String page(StubServer s, String name, Map<String, String> q) {
        String title = null, body = "";
        for (String[] p : PAGES)
            if (p[0].equals(name)) {
                title = p[1];
                body = "<p>" + p[2] + "</p><p>" + p[3] + "</p><p><a href=\"javascript:XPDLC_Phpcallback.gohome()\">Back to the store</a></p>";
            }
        if (name.equals("share")) {
            Data.Item it = Data.item(Long.parseLong(q.getOrDefault("book_id", q.getOrDefault("comic_id", "0")).replaceAll("\\D", "0")));
            if (it == null) return null;
            title = it.name;
            body = "<p>by " + esc(it.author) + "</p><p>" + esc(it.desc) + "</p><p>Invite code: " + esc(q.getOrDefault("code", "")) + "</p>";
        }
        if (name.equals("pay")) { // the web gateway: a billing stand-in, so every payment ends unpaid
            Object[] g = Data.goods(q.getOrDefault("goods_id", ""), null);
            if (g == null) return null;
            title = "Card payment";
            body = "<p>" + g[1] + ": $" + g[2] + "</p><p>Payment not completed: no card service is reachable from this build,"
                    + " so nothing was charged and no coins were added.</p><p><a href=\"javascript:XPDLC_Phpcallback.upPaid()\">Back to the app</a></p>";
        }
        if (title == null) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body style=\"font-family:sans-serif;padding:16px\"><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
}
