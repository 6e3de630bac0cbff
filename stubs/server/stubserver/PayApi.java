/* Payments: coin/VIP/month-card centres, limited goods, Google orders credited once per token, coin records, tips. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Req.a;
import static stubserver.Req.o;

final class PayApi {
    static final Object[][] GIFTS = {{1, "Candy", 10}, {2, "Coffee", 50}, {3, "Rose", 100}, {4, "Crown", 500}};
    private static final long DAY = 86400000L;

    static void register(StubServer s) {
        s.on("/pay/center", r -> {
            State.User u = r.user();
            return o("goldRemain", String.valueOf(u.gold), "silverRemain", String.valueOf(u.silver), "unit_tag", o("currencyUnit", r.coinUnit(), "subUnit", r.bonusUnit()),
                    "items", goods(r, u, 1), "thirdOn", 1,
                    "about", a("Coins unlock paid chapters. 1 chapter costs 15-30 coins.", "Bonus coins are spent first and come from tasks and sign-ins.",
                            "Purchases are charged to your Google Play account.", "用户协议### applies to every purchase."));
        });
        s.on("/pay/baoyue-center", r -> {
            State.User u = r.user();
            int n = 0;
            for (Data.Item it : Data.ITEMS) if (it.vip) n++;
            return o("user", o("nickname", u.nickname, "avatar", Views.avatar(r, u), "baoyue_status", u.vip() ? 1 : 0,
                            "vip_desc", u.vip() ? "VIP member" : "Join VIP to read the VIP library free and skip ads",
                            "expiry_date", u.vip() ? Req.day(u.vipUntil) : "", "vip_library", n, "vip_library_desc", n + " titles in the VIP library"),
                    "list", goods(r, u, 2), "thirdOn", 1,
                    "about", a("VIP members read every chapter of VIP library titles without paying.", "VIP members see no ads.", "VIP time adds up when you renew."));
        });
        s.on("/pay/card-center", r -> {
            State.User u = r.user();
            return o("user", o("nickname", u.nickname, "avatar", Views.avatar(r, u), "card_status", u.card() ? 1 : 0,
                            "expiry_date", u.card() ? Req.day(u.cardUntil) : "",
                            "receive", o("desc", u.card() ? "Claim " + Data.CARD_DAILY + " bonus coins every day in the task centre" : "Not active",
                                    "icon", r.img("icon/card"), "num", u.card() ? Data.CARD_DAILY : 0)),
                    "items", goods(r, u, 3), "thirdOn", 1,
                    "about", a("The month card gives coins at once and " + Data.CARD_DAILY + " bonus coins every day for 30 days."));
        });
        s.on("/pay/cancel-popup", r -> {
            JsonArray opts = new JsonArray();
            String[] rs = {"Too expensive", "Payment failed", "Just looking", "Other"};
            for (int k = 0; k < rs.length; k++) opts.add(o("reason", rs[k], "reason_type", k + 1));
            return o("title", "Why did you cancel?", "tip", "Tell us so we can improve.", "more", "More offers", "button", "Submit", "options", opts);
        });
        s.on("/pay/click", r -> {
            r.st.clicks.merge(r.s("goods_id"), 1, Integer::sum);
            return o();
        });
        s.on("/pay/limit-check", r -> {
            State.User u = r.user();
            Object[] g = Data.goods(r.need("goods_id"), null);
            if (g == null) throw new Req.ApiErr(1, "Unknown goods");
            if ((Boolean) g[7]) {
                if (u.limitBought.contains(String.valueOf(g[0]))) throw new Req.ApiErr(1, "This offer can only be bought once");
                if (!u.limitLocks.add(String.valueOf(g[0]))) throw new Req.ApiErr(1, "This offer is already being bought");
            }
            return o("goods_id", String.valueOf(g[0]));
        });
        s.on("/pay/destroy-limit", r -> {
            State.User u = r.user();
            for (long id : r.ids("goods_id")) u.limitLocks.remove(String.valueOf(id));
            return o();
        });
        s.on("/pay/pay-data-return", r -> {
            State.User u = r.user();
            Map<String, String> m = new LinkedHashMap<>();
            m.put("uid", u.uid);
            for (String k : new String[]{"goods_id", "pay_code", "pay_status", "reason_type", "pay_order_id", "productToken"}) m.put(k, r.s(k));
            r.st.payReturns.add(m);
            u.limitLocks.remove(r.s("goods_id"));
            return o();
        });
        s.on("/pay/google-pay", PayApi::googlePay);
        s.on("/pay/gold-detail", r -> {
            State.User u = r.user();
            List<JsonElement> l = new ArrayList<>();
            for (State.Rec x : u.records)
                l.add(o("title", x.title, "detail", x.detail, "date", Req.time(x.time), "type", x.type,
                        "gold", (x.type == 1 ? "+" : "-") + (x.gold + x.silver), "gold_num", x.gold, "silver_num", x.silver));
            JsonObject o = r.paged(l);
            o.addProperty("goldRemain", u.gold);
            o.addProperty("silverRemain", u.silver);
            return o;
        });
        s.on("/reward/gift-option", r -> {
            State.User u = r.user();
            Data.Item it = BookApi.item(r, 1);
            JsonArray gifts = new JsonArray(), news = new JsonArray();
            for (Object[] g : GIFTS) gifts.add(o("gift_id", g[0], "title", g[1], "gift_price", g[2], "icon", r.img("icon/" + g[1])));
            for (State.Rec x : tips(r, it.id)) news.add(x.detail);
            return o("user", o("nickname", u.nickname, "avatar", Views.avatar(r, u), "remain", u.remain()), "broadcast_list", news, "gift_option", gifts);
        });
        s.on("/reward/send", r -> {
            State.User u = r.user();
            Data.Item it = BookApi.item(r, 1);
            Object[] g = null;
            for (Object[] x : GIFTS) if (String.valueOf(x[0]).equals(r.s("gift_id"))) g = x;
            if (g == null) throw new Req.ApiErr(1, "Unknown gift");
            if (!r.st.spend(u, (Integer) g[2], "Tip: " + g[1], u.nickname + " sent a " + g[1] + " to " + it.name + "#" + it.id))
                throw new Req.ApiErr(802, "Not enough coins");
            return o("status", 1, "remain", u.remain(), "tip", "You sent a " + g[1] + " to " + it.author);
        });
        s.on("/reward/history", r -> {
            State.User u = r.user();
            List<JsonElement> l = new ArrayList<>();
            for (State.Rec x : u.records)
                if (x.title.startsWith("Tip: ")) l.add(o("title", x.title, "detail", x.detail.replaceAll("#\\d+$", ""), "date", Req.time(x.time), "gold", "-" + (x.gold + x.silver)));
            return r.paged(l);
        });
    }

    /** Tips sent to a book by all users, newest first. */
    private static List<State.Rec> tips(Req r, long bookId) {
        List<State.Rec> l = new ArrayList<>();
        for (State.User u : r.st.users.values())
            for (State.Rec x : u.records) if (x.title.startsWith("Tip: ") && x.detail.endsWith("#" + bookId)) l.add(x);
        l.sort((a, b) -> Long.compare(b.time, a.time));
        for (int k = 0; k < l.size(); k++) {
            State.Rec c = new State.Rec();
            c.detail = l.get(k).detail.replaceAll("#\\d+$", "");
            l.set(k, c);
        }
        return l.subList(0, Math.min(10, l.size()));
    }

    private static JsonArray goods(Req r, State.User u, int kind) {
        JsonArray a = new JsonArray();
        for (Object[] g : Data.GOODS) {
            if ((Integer) g[5] != kind || (Boolean) g[7] && u.limitBought.contains(String.valueOf(g[0]))) continue;
            int coins = (Integer) g[3], bonus = (Integer) g[4], days = (Integer) g[6];
            String title = kind == 1 ? coins + " coins" : kind == 2 ? (days == 30 ? "1 month" : days == 90 ? "3 months" : "12 months") + " VIP" : "Month card";
            JsonArray detail = kind == 3 ? a(o("gold", String.valueOf(coins), "title", "Coins at once"),
                    o("gold", String.valueOf(Data.CARD_DAILY * 30), "title", "Bonus coins over 30 days")) : a();
            a.add(o("goods_id", String.valueOf(g[0]), "google_id", g[1], "price", g[2], "fat_price", "$" + g[2] + (kind == 3 ? "/month" : ""),
                    "gold_num", String.valueOf(coins), "gold", bonus > 0 ? "+" + bonus + " bonus" : "", "unit", "Coins",
                    "flag", (Boolean) g[7] ? "New user offer" : "", "note", kind == 2 ? days + " days" : "",
                    "title", title, "sub_title", bonus > 0 ? "+" + bonus + " bonus coins" : kind == 3 ? Data.CARD_DAILY + " bonus coins daily" : "",
                    "bg_color", kind == 3 ? "#f6c343" : "", "icon", r.img("icon/goods" + g[0]), "tag", a(), "detail", detail,
                    "is_limit", g[7], "is_sub", 0, "pal_channel", a(o("pay_type", 1, "gateway", "", "title", "Google Play"),
                            o("pay_type", 4, "gateway", r.url("/page/pay.html"), "title", "Card (in the app)"),
                            o("pay_type", 2, "gateway", r.url("/page/pay.html"), "title", "Card (in the browser)"))));
        }
        return a;
    }

    private static JsonObject googlePay(Req r) {
        State.User u = r.user();
        String token = r.need("productToken");
        if (token.startsWith("bad")) throw new Req.ApiErr(811, "This order can't be credited");
        Object[] g = Data.goods(r.s("goods_id"), r.s("productId"));
        if (g == null) throw new Req.ApiErr(811, "Unknown product " + r.s("productId"));
        String owner = r.st.credited.get(token);
        if (owner != null) return o("status", owner.equals(u.uid) ? "already credited" : "credited to another account", "goods_id", String.valueOf(g[0]));
        r.st.credited.put(token, u.uid);
        int kind = (Integer) g[5], days = (Integer) g[6];
        long now = System.currentTimeMillis();
        String id = String.valueOf(g[0]);
        if (kind == 1) r.st.credit(u, (Integer) g[3], (Integer) g[4], "Top up", "$" + g[2] + " (" + g[1] + ")");
        if (kind == 2) u.vipUntil = Math.max(now, u.vipUntil) + days * DAY;
        if (kind == 3) {
            u.cardUntil = Math.max(now, u.cardUntil) + days * DAY;
            r.st.credit(u, (Integer) g[3], 0, "Month card", "$" + g[2] + " (" + g[1] + ")");
        }
        if ((Boolean) g[7]) u.limitBought.add(id);
        u.limitLocks.remove(id);
        r.st.msg(u, "Payment received", "Your purchase of " + g[1] + " ($" + g[2] + ") was credited.");
        return o("status", "credited", "goods_id", id, "remain", u.remain(), "is_vip", u.vip() ? 1 : 0);
    }
}
