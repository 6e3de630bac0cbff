/* JSON shapes shared by several API groups: list items, shelf entities, chapters, comments, skips, ads. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Req.o;

final class Views {
    static JsonArray tags(Data.Item it) {
        JsonArray a = new JsonArray();
        for (int t : it.tags) a.add(o("tab", Data.TAGS.get(t), "tag_id", String.valueOf(t), "color", "#ff6b6b"));
        return a;
    }

    static int hot(State st, Data.Item it) {
        Integer v = st.views.get(it.type + ":" + it.id);
        return it.hot + (v == null ? 0 : v);
    }

    static int favors(State st, Data.Item it) {
        int n = 0;
        for (State.User u : st.users.values()) if ((it.book() ? u.books : u.comics).contains(it.id)) n++;
        return n;
    }

    static int comments(State st, Data.Item it) {
        int n = 0;
        for (State.Comment c : st.comments) if (c.parent == 0 && (it.book() ? c.bookId : c.comicId) == it.id) n++;
        return n;
    }

    static String cover(Req r, Data.Item it) { return r.img("cover/" + it.id); }

    /** BaseBookComic: the list item everywhere. */
    static JsonObject item(Req r, Data.Item it) {
        JsonObject o = o("name", it.name, "author", it.author, "description", it.desc,
                "cover", cover(r, it), "vertical_cover", cover(r, it), "horizontal_cover", r.img("hcover/" + it.id),
                "bg_image", r.img("hcover/" + it.id), "bg_color", String.format("#%06x", it.color),
                "flag", it.finished ? "Completed" : "Ongoing", "hot_num", hot(r.st, it) + " reads", "heat_number", hot(r.st, it),
                "display_no", 0, "total_comment", comments(r.st, it), "cat_id", it.cat, "cat_name", Data.CATS[it.cat],
                "tag", Req.a(o("tab", Data.CATS[it.cat], "tag_id", String.valueOf(it.cat), "color", "#ff6b6b")), "total_chapter", it.nch, "is_finished", it.finished ? 1 : 0, "is_vip", it.vip ? 1 : 0, "ad_type", 0);
        o.addProperty(it.book() ? "book_id" : "comic_id", it.id);
        o.addProperty(it.book() ? "comic_id" : "book_id", 0);
        return o;
    }

    static List<JsonElement> items(Req r, List<Data.Item> l) {
        List<JsonElement> out = new ArrayList<>();
        for (Data.Item it : l) out.add(item(r, it));
        return out;
    }

    /** The Book / Comic entity the shelf stores; chapter_id is where the user should open it. */
    static JsonObject shelf(Req r, Data.Item it, State.User u) {
        JsonObject o = o("name", it.name, "author", it.author, "description", it.desc, "cover", cover(r, it),
                "vertical_cover", cover(r, it), "horizontal_cover", r.img("hcover/" + it.id), "language", "en",
                "total_chapter", it.nch, "chapter_id", it.chapterId(lastRead(u, it)), "update_time", it.updated / 1000,
                "author_id", 9000 + it.id, "author_name", it.author, "author_avatar", r.img("avatar/" + it.author.replace(' ', '_')),
                "author_note", "", "author_type", 1);
        o.addProperty(it.book() ? "book_id" : "comic_id", it.id);
        return o;
    }

    static int lastRead(State.User u, Data.Item it) {
        if (u != null)
            for (State.ReadLog l : u.logs) if (l.type == it.type && l.id == it.id) return Math.max(1, Data.chapterIndex(it, l.chapterId));
        return 1;
    }

    static boolean canRead(State.User u, Data.Item it, int i) {
        return it.price(i) == 0 || it.limitFree || u != null && (u.bought.contains(it.chapterId(i)) || it.vip && u.vip());
    }

    /** BookChapter / ComicChapter fields for chapter i, as the given user sees it. */
    static JsonObject chapter(Req r, Data.Item it, int i, State.User u) {
        boolean locked = !canRead(u, it, i);
        long cid = it.chapterId(i);
        int cc = 0;
        for (State.Comment c : r.st.comments) if (c.chapterId == cid) cc++;
        JsonObject o = o("chapter_id", cid, "chapter_title", it.title(i), "display_order", i, "is_vip", it.price(i) > 0 ? 1 : 0,
                "is_preview", locked ? 1 : 0, "can_read", locked ? 0 : 1, "chapter_price", it.price(i),
                "last_chapter", i > 1 ? cid - 1 : 0, "next_chapter", i < it.nch ? cid + 1 : 0,
                "comment_num", cc, "ticket_num", 0, "reward_num", 0);
        if (it.book()) {
            o.addProperty("book_id", it.id);
            o.addProperty("update_time", it.updated(i) / 1000);
            o.addProperty("author_note", "");
            o.addProperty("chapteritem_begin", 0);
        } else {
            o.addProperty("comic_id", it.id);
            o.addProperty("subtitle", Data.CATS[it.cat] + " episode " + i);
            o.addProperty("small_cover", r.img("page/" + cid + "/1"));
            o.addProperty("updated_at", Req.day(it.updated(i)));
            o.addProperty("display_label", it.price(i) > 0 ? (locked ? "Locked" : "Unlocked") : "Free");
        }
        return o;
    }

    static JsonObject comment(Req r, State.Comment c) {
        State.User u = r.st.users.get(c.uid);
        List<State.Comment> replies = replies(r.st, c.id);
        JsonArray rc = new JsonArray();
        for (State.Comment x : replies.subList(0, Math.min(2, replies.size()))) {
            State.User xu = r.st.users.get(x.uid);
            rc.add(o("nickname", xu == null ? "" : xu.nickname, "content", x.content));
        }
        Data.Item it = Data.item(c.bookId != 0 ? c.bookId : c.comicId);
        return o("comment_id", String.valueOf(c.id), "book_id", c.bookId, "comic_id", c.comicId, "chapter_id", c.chapterId,
                "uid", c.uid, "nickname", u == null ? "" : u.nickname, "avatar", avatar(r, u), "is_vip", u != null && u.vip() ? 1 : 0,
                "content", c.content, "time", Req.time(c.time), "reply_num", replies.size(), "replay_commons", rc,
                "book_name", it == null ? "" : it.name, "name", it == null ? "" : it.name, "cover", it == null ? "" : cover(r, it),
                "author", it == null ? "" : it.author);
    }

    static List<State.Comment> replies(State st, long id) {
        List<State.Comment> l = new ArrayList<>();
        for (State.Comment c : st.comments) if (c.parent == id) l.add(c);
        return l;
    }

    static String avatar(Req r, State.User u) {
        if (u == null) return "";
        return u.avatar.isEmpty() ? r.img("avatar/" + u.uid) : u.avatar.startsWith("/") ? r.url(u.avatar) : u.avatar;
    }

    /** A PublicIntent / ActionSkipModel. */
    static JsonObject skip(int action, Object content, int contentType, String title, String image, String desc) {
        return o("skip_type", action, "skip_content", String.valueOf(content), "content_type", contentType,
                "title", title, "image", image, "desc", desc, "type", 1);
    }

    /** An own image ad (ad_type 1) for users without VIP; null for VIP users. */
    static JsonObject ad(Req r, int slot) {
        State.User u = r.userOrNull();
        if (u != null && u.vip()) return null;
        Data.Item it = Data.ITEMS.get(slot % Data.ITEMS.size());
        JsonObject o = skip(it.book() ? 1 : 2, it.id, it.type, it.name, r.img("ad/" + slot), it.desc);
        o.addProperty("ad_type", 1);
        o.addProperty("advert_id", String.valueOf(slot));
        o.addProperty("ad_image", r.img("ad/" + slot));
        o.addProperty("ad_title", "Try " + it.name);
        o.addProperty("ad_android_key", "");
        return o;
    }
}
