/* Store: channels and their label rows, recommend/free lists, categories with filters, tags, VIP library, ranking, search. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stubserver.Req.a;
import static stubserver.Req.o;

final class StoreApi {
    static final Object[][] CHANNELS = {{1, "Boys", 1}, {2, "Girls", 1}, {3, "Comics", 2}};

    static void register(StubServer s) {
        s.on("/book/channels", r -> {
            JsonArray l = new JsonArray();
            for (Object[] c : CHANNELS) l.add(o("channel_id", c[0], "channel_name", c[1], "content_type", c[2]));
            return o("list", l);
        });
        s.on("/book/channel-index", StoreApi::channel);
        s.on("/book/recommend", r -> o("list", r.paged(Views.items(r, rec(r, r.i("recommend_id", 1))))));
        s.on("/comic/recommend", r -> o("list", r.paged(Views.items(r, rec(r, r.i("recommend_id", 2))))));
        s.on("/book/free-time", r -> free(r, 1));
        s.on("/comic/free-time", r -> free(r, 2));
        s.on("/book/category-index", r -> category(r, 1, false));
        s.on("/comic/list", r -> category(r, 2, false));
        s.on("/book/baoyue-index", r -> category(r, 1, true));
        s.on("/comic/baoyue-list", r -> category(r, 2, true));
        s.on("/book-tag/book-list", r -> {
            int tag = r.i("tag_id", 0);
            // the app highlights and titles the first tag, so the one asked for leads
            JsonArray box = new JsonArray();
            if (Data.TAGS.containsKey(tag)) box.add(o("tag_id", String.valueOf(tag), "title", Data.TAGS.get(tag), "checked", 1));
            for (int t : Data.TAGS.keySet()) if (t != tag) box.add(o("tag_id", String.valueOf(t), "title", Data.TAGS.get(t), "checked", 0));
            List<Data.Item> l = new ArrayList<>();
            for (Data.Item it : Data.ITEMS)
                for (int t : it.tags) if (t == tag && it.type == r.i("content_type", 1)) l.add(it);
            return o("search_box", box, "list", r.paged(Views.items(r, byHot(r, l))));
        });
        s.on("/book/book-info-list", r -> {
            List<Data.Item> l;
            if (r.i("recommend_id", 0) > 0) l = rec(r, r.i("recommend_id", 0));
            else {
                l = new ArrayList<>();
                for (Data.Item it : byHot(r, Data.items(1))) if (r.i("cat", 0) == 0 || it.cat == r.i("cat", 0)) l.add(it);
            }
            List<JsonElement> out = new ArrayList<>();
            for (Data.Item it : l) if (it.book()) out.add(o("book_id", it.id, "cover", Views.cover(r, it)));
            return r.paged(out);
        });
        s.on("/book/search-index", r -> {
            int type = r.i("content_type", 1);
            List<Data.Item> l = byHot(r, Data.items(type));
            l.sort(Comparator.comparingInt((Data.Item it) -> -count(r.st.searches, it)));
            JsonArray words = new JsonArray();
            for (Data.Item it : l) words.add(it.name);
            return o("hot_word", words, "list", Views.items(r, byHot(r, Data.items(type)).subList(0, Math.min(6, l.size()))));
        });
        s.on("/book/search", r -> {
            String kw = r.s("keyword").toLowerCase(Locale.ROOT);
            int type = r.i("content_type", 0);
            List<Data.Item> l = new ArrayList<>();
            if (!kw.isEmpty())
                for (Data.Item it : byHot(r, Data.ITEMS)) {
                    StringBuilder tags = new StringBuilder();
                    for (int t : it.tags) tags.append(' ').append(Data.TAGS.get(t));
                    if ((type == 0 || it.type == type) && (it.name + " " + it.author + tags).toLowerCase(Locale.ROOT).contains(kw)) l.add(it);
                }
            return r.paged(Views.items(r, l));
        });
        s.on("/stat/search-add", r -> {
            Data.Item it = Data.item(r.l("content_id"));
            if (it != null) r.st.searches.merge(it.type + ":" + it.id, 1, Integer::sum);
            return o();
        });
        s.on("/book/rank-index", r -> {
            JsonArray tabs = new JsonArray();
            for (String[] t : RANKS) tabs.add(o("label", t[1], "rank_type", t[0], "tips", t[2], "update_time", Req.today()));
            return o("rank_tab", tabs, "list", r.paged(Views.items(r, rank(r, RANKS[0][0]))));
        });
        s.on("/book/rank-list", r -> r.paged(Views.items(r, rank(r, r.s("rank_type", RANKS[0][0])))));
    }

    static final String[][] RANKS = {{"hot", "Popular", "Most read"}, {"new", "New", "Recently updated"},
            {"comment", "Discussed", "Most comments"}, {"favor", "Saved", "Most added to shelves"}};

    static int count(java.util.Map<String, Integer> m, Data.Item it) {
        Integer v = m.get(it.type + ":" + it.id);
        return v == null ? 0 : v;
    }

    static List<Data.Item> byHot(Req r, List<Data.Item> l) {
        List<Data.Item> out = new ArrayList<>(l);
        out.sort(Comparator.comparingInt((Data.Item it) -> -Views.hot(r.st, it)));
        return out;
    }

    static List<Data.Item> rank(Req r, String type) {
        List<Data.Item> l = byHot(r, Data.items(r.i("content_type", 1)));
        if (type.equals("new")) l.sort(Comparator.comparingLong((Data.Item it) -> -it.updated));
        if (type.equals("comment")) l.sort(Comparator.comparingInt((Data.Item it) -> -Views.comments(r.st, it)));
        if (type.equals("favor")) l.sort(Comparator.comparingInt((Data.Item it) -> -Views.favors(r.st, it)));
        return l;
    }

    /** A recommend list by id: 1/2 all books/comics, 3/4 limited free, 11-13 channel picks, 21/22 newest, 31/32 VIP library. */
    static List<Data.Item> rec(Req r, int id) {
        List<Data.Item> l = new ArrayList<>();
        for (Data.Item it : byHot(r, Data.ITEMS)) {
            boolean in;
            switch (id) {
                case 11: case 12: in = it.book() && it.channel == id - 10; break;
                case 13: in = !it.book(); break;
                case 3: case 4: in = it.limitFree && it.type == id - 2; break;
                case 21: case 22: in = it.type == id - 20; break;
                case 31: case 32: in = it.vip && it.type == id - 30; break;
                default: in = it.type == (id == 2 ? 2 : 1);
            }
            if (in) l.add(it);
        }
        if (id == 21 || id == 22) l.sort(Comparator.comparingLong((Data.Item it) -> -it.updated));
        return l;
    }

    /** Seconds left of the limited-free period: till midnight, or -Dstubserver.freeSeconds from each answer. */
    static long secondsToMidnight() { return Long.getLong("stubserver.freeSeconds", 86400 - System.currentTimeMillis() / 1000 % 86400); }

    private static JsonObject free(Req r, int type) {
        JsonObject o = r.paged(Views.items(r, rec(r, type == 1 ? 3 : 4)));
        o.addProperty("limit_free", secondsToMidnight());
        return o;
    }

    private static JsonObject label(Req r, String title, int style, int recId, List<Data.Item> l, int max, boolean free) {
        return o("label", title, "style", style, "recommend_id", recId, "can_more", l.size() > max, "limit_free", free ? secondsToMidnight() : 0,
                "ad_type", 0, "list", Views.items(r, l.subList(0, Math.min(max, l.size()))));
    }

    private static JsonObject channel(Req r) {
        int ch = r.i("channel_id", 1);
        boolean comic = ch == 3;
        int type = comic ? 2 : 1;
        if (ch < 1 || ch > 3) throw new Req.ApiErr(1, "Unknown channel");
        List<Data.Item> picks = rec(r, 10 + ch);
        JsonArray banner = new JsonArray();
        for (Data.Item it : picks.subList(0, Math.min(3, picks.size())))
            banner.add(Views.skip(type, it.id, type, it.name, r.img("banner/" + it.id), it.desc));
        JsonArray labels = new JsonArray();
        labels.add(label(r, comic ? "Popular comics" : "Editor's picks", 1, 10 + ch, picks, 3, false));
        List<Data.Item> free = rec(r, comic ? 4 : 3);
        if (!free.isEmpty()) labels.add(label(r, "Free for a limited time", 2, comic ? 4 : 3, free, 4, true));
        if (!comic) { // category tiles: the channel's top book of each category stands for it
            List<Data.Item> cats = new ArrayList<>();
            for (Data.Item it : byHot(r, Data.items(1)))
                if (it.channel == ch && cats.stream().noneMatch(c -> c.cat == it.cat)) cats.add(it);
            labels.add(label(r, "Categories", 10, 0, cats, cats.size(), false));
        }
        labels.add(label(r, "New updates", 3, comic ? 22 : 21, rec(r, comic ? 22 : 21), 4, false));
        List<Data.Item> vip = rec(r, comic ? 32 : 31);
        if (!vip.isEmpty()) labels.add(label(r, "VIP library", 4, comic ? 32 : 31, vip, 4, false));
        labels.add(label(r, "You may also like", comic ? 9 : 7, type, rec(r, type), Integer.getInteger("stubserver.pageSize", Req.PAGE_SIZE), false));
        JsonArray words = new JsonArray();
        for (Data.Item it : byHot(r, Data.items(type)).subList(0, 4)) words.add(it.name);
        return o("banner", banner, "label", labels, "hot_word", words, "menus_tabs", a());
    }

    private static JsonObject category(Req r, int type, boolean vipOnly) {
        int ch = r.i("channel_id", 0), cat = r.i("cat", 0), fin = r.i("finished", 0), order = r.i("order", 1);
        List<Data.Item> l = new ArrayList<>();
        List<Integer> cats = new ArrayList<>();
        for (Data.Item it : byHot(r, Data.items(type))) {
            if (vipOnly && !it.vip || type == 1 && ch != 0 && it.channel != ch) continue;
            if (!cats.contains(it.cat)) cats.add(it.cat);
            if ((cat == 0 || it.cat == cat) && (fin == 0 || it.finished == (fin == 2))) l.add(it);
        }
        if (order == 2) l.sort(Comparator.comparingLong((Data.Item it) -> -it.updated));
        JsonArray box = new JsonArray();
        if (type == 1) box.add(row("channel_id", "Channel", ch, "All", 0, "Boys", 1, "Girls", 2));
        List<Object> c = new ArrayList<>();
        c.add("All");
        c.add(0);
        cats.sort(null);
        for (int k : cats) {
            c.add(Data.CATS[k]);
            c.add(k);
        }
        box.add(row("cat", "Category", cat, c.toArray()));
        box.add(row("finished", "Status", fin, "All", 0, "Ongoing", 1, "Completed", 2));
        box.add(row("order", "Sort", order, "Popular", 1, "Newest", 2));
        return o("search_box", box, "list", r.paged(Views.items(r, l)));
    }

    private static JsonObject row(String field, String label, int sel, Object... dv) {
        JsonArray l = new JsonArray();
        for (int k = 0; k + 1 < dv.length; k += 2)
            l.add(o("display", dv[k], "value", String.valueOf(dv[k + 1]), "checked", dv[k + 1].equals(sel) ? 1 : 0));
        return o("field", field, "label", label, "list", l);
    }
}
