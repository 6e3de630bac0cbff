/* Welfare: the task centre, daily sign-in streak, claiming task coins, reading time and the timed reading reward. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubserver.Req.a;
import static stubserver.Req.o;

final class TaskApi {
    private static final long DAY = 86400000L;
    // id, title, description, award, daily
    static final Object[][] TASKS = {
            {1, "Read for 10 minutes", "Read any book or comic for 10 minutes today", 20, true},
            {2, "Read for 30 minutes", "Read any book or comic for 30 minutes today", 40, true},
            {3, "Share a story", "Share a book with a friend", 15, true},
            {7, "Month card bonus", "Daily bonus of your month card", Data.CARD_DAILY, true},
            {4, "Bind your email", "Keep your account safe by binding an email", 50, false},
            {5, "Add to shelf", "Add a book or comic to your shelf", 10, false},
            {6, "Post a comment", "Tell others what you think", 10, false}};
    static final int CYCLE_AWARD = 5, CYCLES_PER_DAY = 5;

    static void register(StubServer s) {
        s.on("/task/center", r -> {
            State.User u = r.user();
            int filled = filled(u), next = signedToday(u) ? filled % 7 : (filled + 1) % 7;
            JsonArray cal = new JsonArray();
            for (int k = 0; k < 7; k++)
                cal.add(o("days", "Day " + (k + 1), "award", "+" + Data.SIGN_AWARD[k], "sign_status", k < filled ? 1 : 0,
                        "icon_type", k == 6 ? 2 : 1, "font_color", k < filled ? "#ff6b6b" : "#999999"));
            JsonArray daily = new JsonArray(), once = new JsonArray();
            for (Object[] t : TASKS) {
                if ((Integer) t[0] == 7 && !u.card()) continue;
                (((Boolean) t[4]) ? daily : once).add(task(r, u, t));
            }
            return o("sign_info", o("sign_status", signedToday(u) ? 1 : 0, "tomorrow_award", "Tomorrow +" + Data.SIGN_AWARD[next],
                            "silverRemain", String.valueOf(u.silver), "goldRemain", String.valueOf(u.gold), "sign_days", streak(u),
                            "title", "Bonus", "sign_tips", signedToday(u) ? "Signed in " + streak(u) + " day(s) in a row" : "Sign in today for +" + Data.SIGN_AWARD[filled % 7]),
                    "sign_calendar", cal,
                    "task_menu", a(o("task_title", "Daily tasks", "sub_title", "Reset every day", "task_list", daily),
                            o("task_title", "New reader tasks", "sub_title", "One time only", "task_list", once)));
        });
        s.on("/welfare/sign", r -> {
            State.User u = r.user();
            if (signedToday(u)) throw new Req.ApiErr(1, "You have already signed in today");
            int award = Data.SIGN_AWARD[filled(u) % 7];
            u.signDays.add(Req.today());
            r.st.credit(u, 0, award, "Daily sign-in", "Day " + streak(u));
            return o("award", "+" + award + " bonus coins", "award_num", award, "sign_days", streak(u), "title", "Signed in!",
                    "sign_tips", "Come back tomorrow for +" + Data.SIGN_AWARD[filled(u) % 7], "silverRemain", String.valueOf(u.silver));
        });
        s.on("/task/receive-card-coin", r -> {
            State.User u = r.user();
            Object[] t = null;
            for (Object[] x : TASKS) if (String.valueOf(x[0]).equals(r.s("task_id"))) t = x;
            if (t == null) throw new Req.ApiErr(1, "Unknown task");
            if (u.claimed.contains(key(t))) throw new Req.ApiErr(1, "Reward already claimed");
            if (!done(r, u, (Integer) t[0])) throw new Req.ApiErr(1, "Finish the task first");
            u.claimed.add(key(t));
            r.st.credit(u, 0, (Integer) t[3], "Task reward", (String) t[1]);
            return o("msg", "+" + t[3] + " bonus coins", "award", t[3]);
        });
        s.on("/welfare/up-read-time", r -> {
            State.User u = r.user();
            u.readTime.merge(Req.today(), (int) Math.max(0, Math.min(3600, r.l("read_time"))), Integer::sum);
            return o("read_time", u.readTime.get(Req.today()));
        });
        s.on("/welfare/timing-reward", r -> {
            State.User u = r.user();
            int done = u.timingRewards.getOrDefault(Req.today(), 0);
            int n = Math.max(0, Math.min(r.i("cycles", 1), CYCLES_PER_DAY - done));
            if (n == 0) throw new Req.ApiErr(1, "Today's reading rewards are all claimed");
            u.timingRewards.put(Req.today(), done + n);
            r.st.credit(u, 0, n * CYCLE_AWARD, "Reading reward", n + " reading cycle(s)");
            JsonArray award = new JsonArray();
            for (int k = 0; k < n; k++) award.add("+" + CYCLE_AWARD);
            return o("award", award);
        });
        s.on("/welfare/timing-reward-rule", r -> o("title", "Reading rewards",
                "rule", "Every full reading cycle earns " + CYCLE_AWARD + " bonus coins, up to " + CYCLES_PER_DAY + " cycles a day.",
                "content", "Keep the reader open and turn pages to fill the circle."));
    }

    private static String key(Object[] t) { return t[0] + ((Boolean) t[4] ? ":" + Req.today() : ""); }

    private static boolean done(Req r, State.User u, int id) {
        // Seconds read, as task seconds; tests shorten a reading minute with stubserver.minuteMs.
        long read = u.readTime.getOrDefault(Req.today(), 0) * 60000L / Integer.getInteger("stubserver.minuteMs", 60000);
        switch (id) {
            case 1: return read >= 600;
            case 2: return read >= 1800;
            case 3: return Req.today().equals(u.shareDay);
            case 4: return !u.email.isEmpty();
            case 5: return !u.books.isEmpty() || !u.comics.isEmpty();
            case 6:
                for (State.Comment c : r.st.comments) if (c.uid.equals(u.uid)) return true;
                return false;
            default: return u.card();
        }
    }

    private static JsonObject task(Req r, State.User u, Object[] t) {
        int id = (Integer) t[0];
        boolean claimed = u.claimed.contains(key(t)), done = done(r, u, id);
        int action = claimed ? 0 : done ? 42 : id == 4 ? 43 : id == 7 ? 20 : 38;
        JsonObject o = Views.skip(action, done ? String.valueOf(id) : "", done ? id : 1, (String) t[1], r.img("icon/task" + id), (String) t[2]);
        o.addProperty("task_id", id);
        o.addProperty("task_label", (String) t[1]);
        o.addProperty("task_award", "+" + t[3]);
        o.addProperty("task_desc", (String) t[2]);
        o.addProperty("task_state", claimed ? 1 : done ? 2 : 0);
        o.addProperty("task_status", claimed ? 2 : done ? 1 : 0);
        o.addProperty("task_button", claimed ? "Claimed" : done ? "Claim" : "Go");
        return o;
    }

    private static boolean signedToday(State.User u) { return u.signDays.contains(Req.today()); }

    /** Consecutive sign-in days ending today, or yesterday when not yet signed today. */
    static int streak(State.User u) {
        long now = System.currentTimeMillis();
        int n = 0;
        for (int k = signedToday(u) ? 0 : 1; u.signDays.contains(Req.day(now - k * DAY)); k++) n++;
        return n;
    }

    /** Calendar cells filled in the current 7-day cycle. */
    private static int filled(State.User u) {
        int s = streak(u);
        if (s == 0) return 0;
        int f = (s - 1) % 7 + 1;
        return f == 7 && !signedToday(u) ? 0 : f;
    }
}
