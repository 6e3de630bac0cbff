/* Comments on books, comics and chapters: lists, posting and replies, comment detail, my comments, reports. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Req.o;

final class CommentApi {
    static final String[] REASONS = {"Spam or ads", "Offensive language", "Spoilers", "Off topic"};
    private static final String[] BANNED = {"http://", "https://", "www.", "buy now"};

    static void register(StubServer s) {
        s.on("/comment/list", r -> list(r, 1));
        s.on("/comic/comment-list", r -> list(r, 2));
        s.on("/comment/post", r -> post(r, 1));
        s.on("/comic/post", r -> post(r, 2));
        s.on("/user/comment-info", r -> {
            State.Comment c = find(r, r.l("comment_id"));
            JsonObject o = Views.comment(r, c);
            List<JsonElement> l = new ArrayList<>();
            for (State.Comment x : Views.replies(r.st, c.id)) if (!reported(r, x)) l.add(Views.comment(r, x));
            o.addProperty("reply_info", l.size() + " replies");
            for (Map.Entry<String, JsonElement> e : r.paged(l).entrySet()) o.add(e.getKey(), e.getValue());
            return o;
        });
        s.on("/user/comments", r -> mine(r, 1));
        s.on("/user/comic-comments", r -> mine(r, 2));
        s.on("/comment/report-popup", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (int k = 0; k < REASONS.length; k++) l.add(o("reason", REASONS[k], "reason_type", k + 1));
            return o("title", "Report this comment", "options", l);
        });
        s.on("/comment/report", r -> {
            State.User u = r.user();
            State.Comment c = find(r, r.l("comment_id"));
            int reason = r.i("reason_type", 0);
            if (reason < 1 || reason > REASONS.length) throw new Req.ApiErr(1, "Choose a reason");
            Map<String, String> rep = new java.util.LinkedHashMap<>();
            rep.put("uid", u.uid);
            rep.put("comment_id", String.valueOf(c.id));
            rep.put("content_type", r.s("content_type"));
            rep.put("reason_type", String.valueOf(reason));
            rep.put("time", Req.time(System.currentTimeMillis()));
            r.st.reports.add(rep);
            return o("comment_id", String.valueOf(c.id));
        });
    }

    static State.Comment find(Req r, long id) {
        for (State.Comment c : r.st.comments) if (c.id == id) return c;
        throw new Req.ApiErr(1, "Comment not found");
    }

    private static boolean reported(Req r, State.Comment c) {
        State.User u = r.userOrNull();
        if (u == null) return false;
        for (Map<String, String> rep : r.st.reports)
            if (u.uid.equals(rep.get("uid")) && String.valueOf(c.id).equals(rep.get("comment_id"))) return true;
        return false;
    }

    /** Top-level comments on an item (and a chapter, if given), newest first, without those the caller reported. */
    static List<State.Comment> visible(Req r, Data.Item it, long chapterId) {
        List<State.Comment> l = new ArrayList<>();
        for (State.Comment c : r.st.comments)
            if (c.parent == 0 && (it.book() ? c.bookId : c.comicId) == it.id && (chapterId == 0 || c.chapterId == chapterId) && !reported(r, c))
                l.add(0, c);
        return l;
    }

    private static JsonObject list(Req r, int type) {
        Data.Item it = BookApi.item(r, type);
        List<JsonElement> l = new ArrayList<>();
        for (State.Comment c : visible(r, it, r.l("chapter_id"))) l.add(Views.comment(r, c));
        JsonObject o = r.paged(l);
        o.addProperty("title", it.name);
        return o;
    }

    private static JsonObject post(Req r, int type) {
        State.User u = r.user();
        Data.Item it = BookApi.item(r, type);
        String content = r.s("content");
        String low = content.toLowerCase(Locale.ROOT);
        boolean refused = content.length() < 2 || content.length() > 500;
        for (String b : BANNED) refused |= low.contains(b);
        if (refused) throw new Req.ApiErr(318, "Comments must be 2-500 characters and contain no links or ads");
        State.Comment c = new State.Comment();
        c.id = r.st.next();
        c.uid = u.uid;
        c.content = content;
        c.time = System.currentTimeMillis();
        if (it.book()) c.bookId = it.id;
        else c.comicId = it.id;
        long cid = r.l("chapter_id");
        if (cid != 0 && Data.chapterIndex(it, cid) > 0) c.chapterId = cid;
        if (r.l("comment_id") > 0) c.parent = find(r, r.l("comment_id")).id;
        r.st.comments.add(c);
        if (c.parent != 0) {
            State.User owner = r.st.users.get(find(r, c.parent).uid);
            if (owner != null && owner != u) r.st.msg(owner, "New reply", u.nickname + " replied to your comment on " + it.name + ": " + content);
        }
        JsonObject o = Views.comment(r, c);
        o.addProperty("comment_num", Views.comments(r.st, it));
        return o;
    }

    private static JsonObject mine(Req r, int type) {
        State.User u = r.user();
        List<JsonElement> l = new ArrayList<>();
        for (int k = r.st.comments.size() - 1; k >= 0; k--) {
            State.Comment c = r.st.comments.get(k);
            if (c.uid.equals(u.uid) && (type == 1 ? c.bookId : c.comicId) != 0) l.add(Views.comment(r, c));
        }
        return r.paged(l);
    }
}
