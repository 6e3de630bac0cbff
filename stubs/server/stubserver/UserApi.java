/* Users: logins (device, email code, Google/Facebook/Line token), binding, profile, the "mine" page, messages, account cancellation. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static stubserver.Req.a;
import static stubserver.Req.o;

final class UserApi {
    private static final Random RND = new Random();

    static void register(StubServer s) {
        s.on("/user/device-login", r -> {
            String udid = r.s("udid", r.s("device_id"));
            if (udid.isEmpty()) throw new Req.ApiErr(1, "Missing device id");
            String uid = r.st.devices.get(udid);
            State.User u = uid == null ? null : r.st.users.get(uid);
            boolean isNew = u == null;
            if (isNew) {
                u = r.st.newUser("device login");
                r.st.devices.put(udid, u.uid);
            }
            return login(r, u, isNew);
        });
        s.on("/message/send-email", r -> {
            String email = email(r);
            String code = String.format("%06d", RND.nextInt(1000000));
            r.st.emailCodes.put(email, code + "|" + (System.currentTimeMillis() + 600000));
            System.out.println("[stubserver] email code for " + email + ": " + code);
            return o("email", email, "expire", 600);
        });
        s.on("/user/email-login", r -> {
            String email = checkCode(r);
            String uid = r.st.idents.get("email:" + email);
            State.User u = uid == null ? null : r.st.users.get(uid);
            boolean isNew = u == null;
            if (isNew) {
                u = r.st.newUser("email login");
                bind(r, u, "email:" + email);
                u.email = email;
            }
            return login(r, u, isNew);
        });
        s.on("/user/bind-email", r -> {
            State.User u = r.user();
            String email = checkCode(r);
            bind(r, u, "email:" + email);
            u.email = email;
            return o("email", email);
        });
        for (String p : new String[]{"facebook", "google", "line"}) {
            s.on("/user/" + p + "-login", r -> {
                String key = p + ":" + r.need("access_token");
                String uid = r.st.idents.get(key);
                State.User u = uid == null ? null : r.st.users.get(uid);
                boolean isNew = u == null;
                if (isNew) {
                    u = r.st.newUser(p + " login (token not verified)");
                    bind(r, u, key);
                }
                return login(r, u, isNew);
            });
            s.on("/user/" + p + "-bind", r -> {
                State.User u = r.user();
                bind(r, u, p + ":" + r.need("access_token"));
                return o("type", p);
            });
        }
        s.on("/user/set-gender", r -> {
            State.User u = r.user();
            String g = r.need("gender");
            if (!g.equals("1") && !g.equals("2") && !g.equals("0")) throw new Req.ApiErr(1, "Bad gender");
            u.gender = g;
            return o("gender", g);
        });
        s.on("/user/set-nickname", r -> {
            State.User u = r.user();
            String n = r.need("nickname");
            if (n.length() < 2 || n.length() > 20) throw new Req.ApiErr(1, "Nickname must be 2-20 characters");
            u.nickname = n;
            return o("nickname", n);
        });
        s.on("/user/set-avatar", r -> {
            State.User u = r.user();
            u.avatar = "/upload/" + save(r, r.need("avatar"));
            return o("avatar", r.url(u.avatar));
        });
        s.on("/user/auto-sub", r -> {
            State.User u = r.user();
            u.autoSub = r.p.containsKey("auto_sub") ? (r.i("auto_sub", 0) == 1 ? 1 : 0) : 1 - u.autoSub;
            return o("auto_sub", u.autoSub);
        });
        s.on("/user/index", UserApi::index);
        s.on("/user/data", r -> {
            State.User u = r.user();
            JsonArray binds = new JsonArray();
            for (String p : new String[]{"email", "google", "facebook", "line"}) {
                String v = "";
                for (String id : u.idents) if (id.startsWith(p + ":")) v = p.equals("email") ? id.substring(6) : "bound";
                binds.add(o("type", p, "title", Data.cap(p), "status", v.isEmpty() ? 0 : 1, "value", v));
            }
            return o("uid", u.uid, "nickname", u.nickname, "avatar", Views.avatar(r, u), "gender", u.gender, "email", u.email,
                    "is_vip", u.vip() ? 1 : 0, "auto_sub", u.autoSub, "bind_list", binds, "register_time", Req.time(u.created));
        });
        s.on("/user/vip-status", r -> {
            State.User u = r.user();
            return o("is_vip", u.vip() ? 1 : 0, "expiry_date", u.vip() ? Req.day(u.vipUntil) : "");
        });
        s.on("/user/new-message", r -> {
            State.User u = r.user();
            List<JsonElement> l = new ArrayList<>();
            for (State.Msg m : u.msgs) l.add(o("title", m.title, "content", m.content, "date", Req.time(m.time)));
            return r.paged(l);
        });
        s.on("/user/share-reward", r -> {
            State.User u = r.user();
            if (Req.today().equals(u.shareDay)) return o("tip", "Thanks for sharing!");
            u.shareDay = Req.today();
            r.st.credit(u, 0, 10, "Share reward", "Shared a story");
            return o("tip", "Thanks for sharing! +10 bonus coins");
        });
        s.on("/user/sync-device", r -> {
            r.user().pushId = r.s("device_id");
            return o();
        });
        s.on("/user/up-active-time", r -> {
            State.User u = r.userOrNull();
            if (u != null) u.activeSeconds += Math.max(0, r.l("active_time"));
            return o();
        });
        s.on("/user/popup", r -> {
            State.User u = r.userOrNull();
            JsonArray pops = new JsonArray();
            if (u != null && !Req.today().equals(u.popupDay)) {
                u.popupDay = Req.today();
                for (Data.Item it : Data.ITEMS)
                    if (it.limitFree && it.book()) {
                        JsonObject p = Views.skip(1, it.id, 1, "Free today: " + it.name, r.img("banner/" + it.id), it.desc);
                        pops.add(p);
                        break;
                    }
            }
            return o("pop_list", pops);
        });
        s.on("/cancel/index", r -> {
            State.User u = r.user();
            return o("status", u.cancelStatus, "title", "Cancel account",
                    "notice", u.cancelStatus == 0 ? "After cancelling, your account and its coins are deleted in 7 days." : "Your cancellation request is pending.",
                    "accept_protocol", "I have read and agree to the ", "accept_title", "Account Cancellation Notice",
                    "list", a(o("title", "Coins", "desc", "Your " + u.remain() + " coins will be lost."),
                            o("title", "Purchases", "desc", u.bought.size() + " unlocked chapters will be lost."),
                            o("title", "VIP", "desc", u.vip() ? "VIP until " + Req.day(u.vipUntil) + " ends." : "No VIP.")),
                    "give_up_title", "Keep my account", "give_up_desc", "You can withdraw the request within 7 days.");
        });
        s.on("/cancel/cancel-account", r -> {
            r.user().cancelStatus = 1;
            return o("status", 1);
        });
        s.on("/cancel/recall-cancel", r -> {
            r.user().cancelStatus = 0;
            return o("status", 0);
        });
    }

    private static JsonObject login(Req r, State.User u, boolean isNew) {
        return o("user_token", r.st.newToken(u), "uid", u.uid, "auto_sub", u.autoSub, "is_new", isNew ? 1 : 0, "nickname", u.nickname);
    }

    private static void bind(Req r, State.User u, String key) {
        String other = r.st.idents.get(key);
        if (other != null && !other.equals(u.uid)) throw new Req.ApiErr(1, "This account is already bound to another user");
        r.st.idents.put(key, u.uid);
        u.idents.add(key);
    }

    private static String email(Req r) {
        String e = r.need("email").toLowerCase();
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Req.ApiErr(1, "Invalid email address");
        return e;
    }

    private static String checkCode(Req r) {
        String email = email(r);
        String c = r.st.emailCodes.get(email);
        if (c == null || !c.startsWith(r.need("code") + "|") || Long.parseLong(c.substring(c.indexOf('|') + 1)) < System.currentTimeMillis())
            throw new Req.ApiErr(1, "Wrong or expired code");
        r.st.emailCodes.remove(email);
        return email;
    }

    /** Stores an uploaded image (data URL or bare base64) and returns its file name under /upload/. */
    static String save(Req r, String data) {
        String ext = data.startsWith("data:image/png") ? "png" : "jpg";
        try {
            int comma = data.indexOf(',');
            java.util.Base64.getMimeDecoder().decode(comma >= 0 ? data.substring(comma + 1) : data);
        } catch (IllegalArgumentException e) {
            throw new Req.ApiErr(1, "Image is not base64");
        }
        String name = r.st.next() + "." + ext;
        r.st.uploads.put(name, data);
        return name;
    }

    static JsonObject index(Req r) {
        State.User u = r.userOrNull();
        String coins = r.coinUnit(), bonus = r.bonusUnit();
        JsonArray assets = a(o("title", coins, "value", String.valueOf(u == null ? 0 : u.gold), "skip_type", 45),
                o("title", bonus, "value", String.valueOf(u == null ? 0 : u.silver), "skip_type", 46));
        JsonArray panels = a(
                a(row(r, 16, r.tr("Top up", "儲值"), "recharge", u == null ? "" : u.remain() + " " + r.tr("coins", "書幣")),
                        row(r, 17, "VIP", "vip", u != null && u.vip() ? r.tr("Until ", "到期日 ") + Req.day(u.vipUntil) : r.tr("Not a member", "尚未開通")),
                        row(r, 20, r.tr("Month card", "月卡"), "card", u != null && u.card() ? r.tr("Active", "已開通") : ""),
                        row(r, 45, r.tr("Coin records", "書幣紀錄"), "gold", "")),
                a(row(r, 15, r.tr("Task centre", "任務中心"), "task", ""), row(r, 26, r.tr("Reading history", "閱讀紀錄"), "history", ""),
                        row(r, 27, r.tr("Downloads", "我的下載"), "download", ""), row(r, 28, r.tr("My comments", "我的評論"), "comment", ""),
                        row(r, 25, r.tr("Reward history", "打賞紀錄"), "reward", "")),
                a(row(r, 100, r.tr("Messages", "訊息"), "message", u == null ? "" : String.valueOf(u.msgs.size())),
                        row(r, 18, r.tr("Feedback", "意見回饋"), "feedback", ""), row(r, 19, r.tr("Settings", "設定"), "setting", ""),
                        row(r, 29, r.tr("About", "關於我們"), "about", "")));
        return o("user_token", u == null ? "" : r.s("token"), "uid", u == null ? "" : u.uid, "nickname", u == null ? r.tr("Guest", "訪客") : u.nickname,
                "avatar", Views.avatar(r, u), "is_vip", u != null && u.vip() ? 1 : 0, "gender", u == null ? "0" : u.gender,
                "email", u == null ? "" : u.email, "unit", coins, "subUnit", bonus, "goldRemain", u == null ? 0 : u.gold,
                "silverRemain", u == null ? 0 : u.silver, "auto_sub", u == null ? 0 : u.autoSub,
                "asset_items", assets, "panel_list", panels, "advert", Views.ad(r, 11));
    }

    private static JsonObject row(Req r, int action, String title, String icon, String desc) {
        return o("title", title, "icon", r.img("icon/" + icon), "desc", desc, "skip_type", action, "skip_content", "", "content_type", 0, "title_color", "", "desc_color", "");
    }
}
