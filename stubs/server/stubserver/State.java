/* The stub server's mutable state: users, tokens, shelves, coins, comments, feedback, orders, uploads. */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class State {
    long seq = 5000;
    Map<String, User> users = new LinkedHashMap<>();
    Map<String, String> tokens = new HashMap<>();     // token -> uid
    Map<String, String> devices = new HashMap<>();    // udid -> uid
    Map<String, String> idents = new HashMap<>();     // "email:a@b" / "google:<token>" -> uid
    Map<String, String> emailCodes = new HashMap<>(); // email -> code|expiry ms
    List<Comment> comments = new ArrayList<>();
    List<Map<String, String>> reports = new ArrayList<>();
    List<Map<String, String>> payReturns = new ArrayList<>();
    List<Feedback> feedback = new ArrayList<>();
    Map<String, String> credited = new HashMap<>();   // purchase token -> uid
    Map<String, String> uploads = new HashMap<>();    // file name -> data URL / base64
    Map<String, Integer> views = new HashMap<>();     // "1:101" -> count (book info views, reads)
    Map<String, Integer> searches = new HashMap<>();  // "1:101" -> search result taps
    Map<String, Integer> clicks = new HashMap<>();    // goods id -> pay clicks
    Map<String, Long> invites = new HashMap<>();      // invite code -> the item last shared with it

    static final class User {
        String uid, nickname, avatar = "", email = "", gender = "0", pushId = "", popupDay = "", shareDay = "";
        int gold, silver, autoSub, cancelStatus;
        long vipUntil, cardUntil, created, activeSeconds;
        List<Long> books = new ArrayList<>(), comics = new ArrayList<>();
        Set<Long> bought = new LinkedHashSet<>();
        List<String> signDays = new ArrayList<>();
        Set<String> claimed = new LinkedHashSet<>(), limitLocks = new LinkedHashSet<>(), limitBought = new LinkedHashSet<>();
        Set<String> idents = new LinkedHashSet<>();
        Map<String, Integer> readTime = new HashMap<>(); // day -> seconds
        Map<String, Integer> timingRewards = new HashMap<>(); // day -> cycles claimed
        List<Rec> records = new ArrayList<>();
        List<ReadLog> logs = new ArrayList<>();
        List<Msg> msgs = new ArrayList<>();

        boolean vip() { return vipUntil > System.currentTimeMillis(); }

        boolean card() { return cardUntil > System.currentTimeMillis(); }

        int remain() { return gold + silver; }
    }

    /** A coin movement: gold (paid coins), silver (bonus coins). */
    static final class Rec {
        String title, detail;
        int gold, silver, type; // type 1 income, 2 spending
        long time;
    }

    static final class ReadLog {
        int type; // 1 book, 2 comic
        long id, chapterId;
        int order;
        long time;
    }

    static final class Msg {
        String title, content;
        long time;
    }

    static final class Comment {
        long id, parent, bookId, comicId, chapterId;
        String uid, content;
        long time;
    }

    static final class Feedback {
        long id, parent;
        String uid, content, contact = "";
        List<String> imgs = new ArrayList<>();
        boolean staff;
        long time;
    }

    long next() { return ++seq; }

    User newUser(String how) {
        User u = new User();
        u.uid = String.valueOf(next() + 100000);
        u.nickname = "Reader" + u.uid;
        u.created = System.currentTimeMillis();
        u.avatar = "";
        users.put(u.uid, u);
        msg(u, "Welcome", "Welcome to the reader! Your account was created by " + how + ". Check the task centre for free coins.");
        for (Data.Item it : Data.ITEMS)
            if (it.limitFree) msg(u, "Free for a limited time", it.name + " by " + it.author + " is free to read today.");
        return u;
    }

    String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.uid);
        return t;
    }

    void msg(User u, String title, String content) {
        Msg m = new Msg();
        m.title = title;
        m.content = content;
        m.time = System.currentTimeMillis();
        u.msgs.add(0, m);
    }

    void credit(User u, int gold, int silver, String title, String detail) {
        u.gold += gold;
        u.silver += silver;
        rec(u, gold, silver, 1, title, detail);
    }

    /** Takes coins, bonus coins first; false when the balance is too low. */
    boolean spend(User u, int cost, String title, String detail) {
        if (u.remain() < cost) return false;
        int s = Math.min(u.silver, cost);
        u.silver -= s;
        u.gold -= cost - s;
        rec(u, cost - s, s, 2, title, detail);
        return true;
    }

    private void rec(User u, int gold, int silver, int type, String title, String detail) {
        Rec r = new Rec();
        r.gold = gold;
        r.silver = silver;
        r.type = type;
        r.title = title;
        r.detail = detail;
        r.time = System.currentTimeMillis();
        u.records.add(0, r);
    }

    static State load(File f) {
        State s = null;
        if (f != null && f.isFile()) {
            try {
                s = StubServer.GSON.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), State.class);
            } catch (IOException | RuntimeException e) {
                System.out.println("stub server: could not read state " + f + ": " + e);
            }
        }
        if (s == null) {
            s = new State();
            Data.seed(s);
        }
        return s;
    }

    void save(File f) {
        if (f == null) return;
        try {
            Files.write(f.toPath(), StubServer.GSON.toJson(this).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.out.println("stub server: could not save state " + f + ": " + e);
        }
    }
}
