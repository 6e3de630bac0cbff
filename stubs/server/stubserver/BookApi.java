/* Book and comic info, catalogs, chapter text and comic pages, download options and chapter purchase. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Req.a;
import static stubserver.Req.o;

final class BookApi {
    static void register(StubServer s) {
        s.on("/book/info", r -> info(r, 1));
        s.on("/comic/info", r -> info(r, 2));
        s.on("/stat/book-info", r -> {
            Data.Item it = item(r, 1);
            r.st.views.merge("1:" + it.id, 1, Integer::sum);
            return o("hot_num", Views.hot(r.st, it));
        });
        s.on("/chapter/catalog", r -> {
            Data.Item it = item(r, 1);
            JsonObject o = Views.shelf(r, it, r.userOrNull());
            o.add("list", catalog(r, it));
            return o;
        });
        s.on("/comic/catalog", r -> {
            Data.Item it = item(r, 2);
            return o("comic_id", it.id, "total_chapter", it.nch, "chapter_list", catalog(r, it));
        });
        s.on("/chapter/text", r -> {
            Data.Item it = item(r, 1);
            int i = chapter(r, it);
            State.User u = r.userOrNull();
            autoBuy(r, u, it, i);
            JsonObject o = Views.chapter(r, it, i, u);
            String text = Views.canRead(u, it, i) ? Data.text(it, i) : Data.preview(it, i);
            o.addProperty("content", text);
            o.addProperty("chapter_text", text);
            log(r, u, it, i);
            return o;
        });
        s.on("/comic/chapter", r -> {
            Data.Item it = item(r, 2);
            int i = chapter(r, it);
            State.User u = r.userOrNull();
            autoBuy(r, u, it, i);
            JsonObject o = Views.chapter(r, it, i, u);
            JsonArray imgs = new JsonArray();
            if (Views.canRead(u, it, i))
                for (int n = 1; n <= it.pages(i); n++)
                    imgs.add(o("image_id", it.chapterId(i) * 100 + n, "image", r.img("page/" + it.chapterId(i) + "/" + n), "width", 720, "height", 1000, "display_order", n));
            o.add("image_list", imgs);
            log(r, u, it, i);
            return o;
        });
        s.on("/chapter/down-option", r -> {
            Data.Item it = item(r, r.l("comic_id") > 0 ? 2 : 1);
            int from = chapter(r, it), left = it.nch - from + 1;
            JsonArray l = new JsonArray();
            for (int n : new int[]{1, 5, 10, left}) {
                if (n > left || l.size() > 0 && n <= l.get(l.size() - 1).getAsJsonObject().get("down_num").getAsInt()) continue;
                int cost = cost(it, locked(r.userOrNull(), it, from, n));
                l.add(o("down_num", n, "label", n == left && n > 1 ? "All remaining (" + n + ")" : n == 1 ? "This chapter" : "Next " + n + " chapters",
                        "tag", cost == 0 ? "Free" : cost + " coins"));
            }
            return o("list", l);
        });
        s.on("/chapter/buy-index", r -> buyIndex(r, 1));
        s.on("/comic-chapter/buy-index", r -> buyIndex(r, 2));
        s.on("/book-tag/computed-discount", r -> {
            Data.Item it = item(r, r.l("comic_id") > 0 ? 2 : 1);
            int n = Math.max(1, r.i("num", 1));
            List<Integer> l = locked(r.userOrNull(), it, chapter(r, it), n);
            return o("num", r.s("num"), "label", n + " chapters" + (discount(n) > 0 ? ", " + discount(n) + "% off" : ""),
                    "total_price", String.valueOf(cost(it, l)), "buy_num", l.size());
        });
        s.on("/chapter/buy", r -> buy(r, 1));
        s.on("/comic-chapter/buy", r -> buy(r, 2));
        s.on("/book/init-data", r -> {
            // The install's invite code names the share it came from; its book or comic opens at its info page.
            Long id = r.st.invites.get(r.s("invite_code"));
            Data.Item it = id == null ? null : Data.item(id);
            if (it == null) return o();
            return it.book() ? o("type", 1, "book", o("book_id", String.valueOf(it.id), "chapter_id", "0", "display_order", "0"))
                    : o("type", 2, "comic", o("comic_id", String.valueOf(it.id), "chapter_id", "0", "display_order", "0"));
        });
        s.on("/novel/share-novel", r -> {
            Data.Item it = Data.item(r.l("book_id") > 0 ? r.l("book_id") : r.l("comic_id"));
            State.User u = r.userOrNull();
            String code = u == null ? "" : "R" + u.uid;
            if (it != null && !code.isEmpty()) r.st.invites.put(code, it.id);
            String link = r.url("/page/share.html?" + (it == null ? "" : (it.book() ? "book_id=" : "comic_id=") + it.id) + (code.isEmpty() ? "" : "&code=" + code));
            return o("title", it == null ? "Read with me" : it.name, "desc", it == null ? "Free stories every day." : it.desc, "link", link,
                    "imgUrl", it == null ? r.img("start") : Views.cover(r, it), "my_code", code, "qr_code", "");
        });
    }

    static Data.Item item(Req r, int type) {
        Data.Item it = Data.item(type, r.l(type == 1 ? "book_id" : "comic_id"));
        if (it == null) throw new Req.ApiErr(1, (type == 1 ? "Book" : "Comic") + " not found");
        return it;
    }

    /** Chapter index from chapter_id (0/absent = first chapter). */
    static int chapter(Req r, Data.Item it) {
        long cid = r.l("chapter_id");
        if (cid == 0) return 1;
        int i = Data.chapterIndex(it, cid);
        if (i == 0) throw new Req.ApiErr(1, "Chapter not found");
        return i;
    }

    private static JsonArray catalog(Req r, Data.Item it) {
        JsonArray a = new JsonArray();
        for (int i = 1; i <= it.nch; i++) a.add(Views.chapter(r, it, i, r.userOrNull()));
        return a;
    }

    static void log(Req r, State.User u, Data.Item it, int i) {
        r.st.views.merge(it.type + ":" + it.id, 1, Integer::sum);
        if (u == null) return;
        u.logs.removeIf(l -> l.type == it.type && l.id == it.id);
        State.ReadLog l = new State.ReadLog();
        l.type = it.type;
        l.id = it.id;
        l.chapterId = it.chapterId(i);
        l.order = i;
        l.time = System.currentTimeMillis();
        u.logs.add(0, l);
    }

    private static JsonObject info(Req r, int type) {
        Data.Item it = item(r, type);
        State.User u = r.userOrNull();
        if (type == 2) r.st.views.merge("2:" + it.id, 1, Integer::sum);
        JsonObject b = Views.item(r, it);
        int hot = Views.hot(r.st, it);
        b.addProperty("hot_num", String.valueOf(hot));
        b.addProperty("favors", String.valueOf(Views.favors(r.st, it)));
        b.addProperty("total_words", String.valueOf(it.words));
        b.addProperty("language", "en");
        b.addProperty("finished", it.finished ? "Completed" : "Ongoing");
        b.addProperty("update_time", it.updated / 1000);
        b.addProperty("chapter_pric", it.price > 0 ? it.price + " coins/chapter" : "Free");
        b.addProperty("last_chapter", it.title(it.nch));
        b.addProperty("last_chapter_time", Req.day(it.updated));
        b.addProperty("is_vip_show", it.vip ? 1 : 0);
        b.addProperty("chapter_id", it.chapterId(Views.lastRead(u, it)));
        b.addProperty("is_collect", u != null && (it.book() ? u.books : u.comics).contains(it.id) ? 1 : 0);
        b.add("book_tags", Views.tags(it));
        JsonArray comments = new JsonArray();
        for (State.Comment c : CommentApi.visible(r, it, 0)) if (comments.size() < 3) comments.add(Views.comment(r, c));
        List<Data.Item> like = new ArrayList<>();
        for (Data.Item x : StoreApi.byHot(r, Data.items(type))) if (x != it && (x.cat == it.cat || like.size() < 3)) like.add(x);
        JsonArray labels = a(o("label", "Readers also like", "style", 1, "recommend_id", type, "can_more", false, "limit_free", 0, "ad_type", 0,
                "list", Views.items(r, like.subList(0, Math.min(6, like.size())))));
        return o(type == 1 ? "book" : "comic", b, "comment", comments, "label", labels, "advert", Views.ad(r, 21 + (int) it.id % 3));
    }

    /** Indices of up to n chapters from 'from' on that the user can't read yet. */
    static List<Integer> locked(State.User u, Data.Item it, int from, int n) {
        List<Integer> l = new ArrayList<>();
        for (int i = from; i <= it.nch && i < from + n; i++) if (!Views.canRead(u, it, i)) l.add(i);
        return l;
    }

    /** With auto-buy on, opening a locked chapter buys it when the balance covers it. */
    private static void autoBuy(Req r, State.User u, Data.Item it, int i) {
        if (u != null && u.autoSub == 1 && !Views.canRead(u, it, i) && r.st.spend(u, it.price(i), "Unlocked 1 chapter(s)", it.name + " from " + it.title(i)))
            u.bought.add(it.chapterId(i));
    }

    static int discount(int n) { return n >= 10 ? 20 : n >= 5 ? 10 : 0; }

    static int cost(Data.Item it, List<Integer> l) {
        int sum = 0;
        for (int i : l) sum += it.price(i);
        return sum * (100 - discount(l.size())) / 100;
    }

    private static JsonObject buyIndex(Req r, int type) {
        State.User u = r.user();
        Data.Item it = item(r, type);
        int from = chapter(r, it), left = it.nch - from + 1;
        JsonArray opts = new JsonArray();
        int last = 0;
        int[] counts = r.i("num", 0) > 0 ? new int[]{r.i("num", 0)} : new int[]{1, 5, 10, left};
        for (int n : counts) {
            n = Math.min(n, left);
            if (n <= last) continue;
            last = n;
            List<Integer> l = locked(u, it, from, n);
            int cost = cost(it, l);
            opts.add(o("label", n == 1 ? "This chapter" : n == left ? "All remaining" : "Next " + n + " chapters",
                    "discount", discount(l.size()) > 0 ? discount(l.size()) + "% off" : "", "actual_cost", String.valueOf(cost),
                    "price_label", priceLabel(cost), "total_price", cost, "buy_num", l.size()));
        }
        return o("base_info", o("remain", u.remain(), "auto_sub", u.autoSub, "gold_silver", u.gold + " coins + " + u.silver + " bonus"),
                "buy_option", opts);
    }

    /** The dialog colours from after ':' to 4 characters before the last '#' (raw), then drops the '#'s. */
    static String priceLabel(int cost) { return "Price: #" + cost + "# c#oins"; }

    private static JsonObject buy(Req r, int type) {
        State.User u = r.user();
        Data.Item it = item(r, type);
        int from = chapter(r, it), num = r.i("num", -1);
        List<Integer> l = locked(u, it, from, num <= 1 ? 1 : num);
        int cost = cost(it, l);
        if (!l.isEmpty() && !r.st.spend(u, cost, "Unlocked " + l.size() + " chapter(s)", it.name + " from " + it.title(from)))
            throw new Req.ApiErr(802, "Not enough coins");
        List<Long> ids = new ArrayList<>();
        for (int i : l) {
            u.bought.add(it.chapterId(i));
            ids.add(it.chapterId(i));
        }
        if (ids.isEmpty()) ids.add(it.chapterId(from));
        return o("chapter_ids", ids, "remain", u.remain(), "cost", cost);
    }
}
