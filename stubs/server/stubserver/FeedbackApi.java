/* Feedback: help/FAQ list, posting feedback (with uploaded photos) and replies, the reply thread and my feedback list. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Req.o;

final class FeedbackApi {
    static final String[][][] HELP = {
            {{"Coins and payment"}, {"How do I get coins?", "Top up in the recharge page, or earn bonus coins from sign-ins and tasks."},
                    {"My purchase did not arrive", "Open the recharge page again: unfinished Google Play orders are retried automatically."}},
            {{"Reading"}, {"How do I unlock a chapter?", "Open the chapter and choose how many chapters to unlock with coins."},
                    {"What is the VIP library?", "VIP members read every chapter of VIP library titles without paying."}},
            {{"Account"}, {"How do I keep my account?", "Bind an email in your profile, then log in with it on any device."},
                    {"How do I delete my account?", "Settings > Cancel account. You can withdraw the request for 7 days."}}};

    static void register(StubServer s) {
        s.on("/answer/list", r -> {
            JsonArray help = new JsonArray();
            for (int c = 0; c < HELP.length; c++) {
                JsonArray l = new JsonArray();
                for (int k = 1; k < HELP[c].length; k++)
                    l.add(o("id", c * 10 + k, "title", HELP[c][k][0], "content", HELP[c][k][1], "answer", HELP[c][k][1]));
                help.add(o("id", c + 1, "name", HELP[c][0][0], "list", l));
            }
            return o("help_list", help);
        });
        s.on("/upload/image", r -> {
            String name = UserApi.save(r, r.need("image"));
            return o("img", "/upload/" + name, "show_img", r.url("/upload/" + name));
        });
        s.on("/answer/post-feedback", r -> {
            State.User u = r.user();
            String content = r.need("content");
            State.Feedback f = new State.Feedback();
            f.id = r.st.next();
            f.uid = u.uid;
            f.content = content;
            f.time = System.currentTimeMillis();
            long parent = r.l("feedback_id");
            if (parent > 0) {
                State.Feedback top = find(r, parent, u);
                f.parent = top.id;
            } else {
                f.contact = r.s("contact");
                for (String img : r.s("imgs").split("\\|\\|")) if (!img.isEmpty()) f.imgs.add(img);
            }
            r.st.feedback.add(f);
            if (parent == 0) {
                State.Feedback reply = new State.Feedback();
                reply.id = r.st.next();
                reply.parent = f.id;
                reply.uid = "";
                reply.staff = true;
                reply.content = "Thanks for your feedback (#" + f.id + "). We read every message and will get back to you"
                        + (f.contact.isEmpty() ? " here." : " at " + f.contact + ".");
                reply.time = f.time + 1;
                r.st.feedback.add(reply);
                r.st.msg(u, "Feedback received", reply.content);
            }
            return o("feedback_id", parent > 0 ? parent : f.id, "id", f.id);
        });
        s.on("/answer/reply-list", r -> r.l("feedback_id") > 0 ? thread(r) : mine(r));
        s.on("/answer/feedback-list", FeedbackApi::mine);
    }

    private static State.Feedback find(Req r, long id, State.User u) {
        for (State.Feedback f : r.st.feedback) if (f.id == id && f.parent == 0 && f.uid.equals(u.uid)) return f;
        throw new Req.ApiErr(1, "Feedback not found");
    }

    private static JsonObject json(Req r, State.Feedback f) {
        State.User u = r.st.users.get(f.uid);
        JsonArray imgs = new JsonArray();
        for (String i : f.imgs) imgs.add(i.startsWith("/") ? r.url(i) : i);
        int replies = 0;
        boolean answered = false;
        for (State.Feedback x : r.st.feedback)
            if (x.parent == f.id) {
                replies++;
                answered |= x.staff;
            }
        return o("id", f.id, "feedback_id", f.parent == 0 ? f.id : f.parent, "content", f.content, "imgs", imgs, "contact", f.contact,
                "created_at", Req.time(f.time), "time", Req.time(f.time), "is_reply", f.staff ? 1 : 0, "type", f.staff ? 2 : 1,
                "nickname", f.staff ? "Support" : u == null ? "" : u.nickname, "avatar", f.staff ? r.img("icon/support") : Views.avatar(r, u),
                "reply_num", replies, "status", f.parent != 0 ? "" : answered ? "Replied" : "Pending",
                "reply", f.parent == 0 ? (answered ? "Replied" : "Pending") + " · " + replies + (replies == 1 ? " reply" : " replies")
                        : f.staff ? "Support" : "Me");
    }

    /** The replies to one feedback, in order (the app shows the feedback itself above them). */
    private static JsonObject thread(Req r) {
        State.User u = r.user();
        State.Feedback top = find(r, r.l("feedback_id"), u);
        List<JsonElement> l = new ArrayList<>();
        for (State.Feedback f : r.st.feedback) if (f.parent == top.id) l.add(json(r, f));
        return r.paged(l);
    }

    private static JsonObject mine(Req r) {
        State.User u = r.user();
        List<JsonElement> l = new ArrayList<>();
        for (State.Feedback f : r.st.feedback) if (f.parent == 0 && f.uid.equals(u.uid)) l.add(0, json(r, f));
        return r.paged(l);
    }
}
