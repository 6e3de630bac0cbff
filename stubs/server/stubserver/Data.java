/* The stub server's fixed data set: books, comics, chapters (text made from word lists), categories, tags, goods. */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Data {
    static final class Item {
        long id;
        int type, cat, channel, nch, free, price, color, hot, words;
        String name, author, desc;
        int[] tags;
        boolean finished, vip, limitFree;
        long updated;

        boolean book() { return type == 1; }

        long chapterId(int i) { return id * 100 + i; }

        int price(int i) { return i > free ? price : 0; }

        long updated(int i) { return updated - (nch - i) * 86400000L; }

        String title(int i) {
            Random r = new Random(chapterId(i));
            return "Chapter " + i + ": The " + pick(r, ADJ) + " " + cap(pick(r, NOUN));
        }

        int pages(int i) { return 4 + (int) (chapterId(i) % 3); }
    }

    static final long BASE = 1717200000000L; // 2024-06-01
    static final String[] CATS = {"", "Romance", "Fantasy", "Mystery", "Sci-Fi", "Adventure", "Historical"};
    static final Map<Integer, String> TAGS = new LinkedHashMap<>();
    static final List<Item> ITEMS = new ArrayList<>();

    static {
        String[] t = {"Strong Heroine", "Magic", "Revenge", "Time Travel", "Detective", "Space", "Slow Burn", "Family", "Dragons", "Sweet"};
        for (int k = 0; k < t.length; k++) TAGS.put(11 + k, t[k]);
        // id, name, author, cat, channel(1 male lead, 2 female lead), chapters, free, price, flags, tags, description
        add(101, "The Lantern Keeper's Daughter", "Mara Ellison", 2, 2, 10, 4, 20, "", new int[]{12, 11},
                "When the last lantern of Veyra goes dark, a keeper's daughter must carry its flame across a drowned kingdom.");
        add(102, "Midnight at Harrow Lane", "Jonah Price", 3, 1, 8, 3, 15, "f", new int[]{15, 13},
                "A retired inspector is pulled back for one more case when a locked house on Harrow Lane starts ringing its bell at midnight.");
        add(103, "Stars Beyond Kessar", "Ilya Varn", 4, 1, 12, 4, 20, "l", new int[]{16},
                "A cargo pilot with a stolen star map races three fleets to the edge of charted space.");
        add(104, "A Contract with the Duke", "Lena Hart", 1, 2, 9, 3, 25, "", new int[]{17, 20},
                "She signed a one-year marriage contract to save her family's mill. He never planned to fall for her.");
        add(105, "Dragon Ash", "Tomas Reed", 2, 1, 11, 3, 20, "v", new int[]{19, 13},
                "The last dragon rider wakes in a world that burned his order, and he wants its name back.");
        add(106, "The Quiet Orchard", "Ada Fenwick", 6, 2, 6, 6, 0, "f", new int[]{18},
                "Three sisters keep their family orchard alive through a long war and a longer peace.");
        add(107, "Second Chance Summer", "Nina Cole", 1, 2, 7, 2, 15, "l", new int[]{14, 20},
                "She wakes up on the first day of the summer she was seventeen, with all her later mistakes still in her head.");
        add(108, "Iron Tide", "Garrick Stone", 5, 1, 10, 4, 30, "v", new int[]{11, 16},
                "A shipwright's apprentice commands a stolen ironclad against the pirates who burned her harbour.");
        add(201, "Cloud Courier", "Studio Kite", 5, 1, 6, 3, 30, "", new int[]{16},
                "A girl delivers letters between floating islands on a patched-up glider.");
        add(202, "Pocket Witch", "Rin Aoba", 2, 2, 5, 2, 25, "", new int[]{12, 20},
                "A witch the size of a teacup moves into a student's backpack.");
        add(203, "Neon Ronin", "Dex Moreau", 4, 1, 8, 3, 30, "v", new int[]{13, 16},
                "A masterless bodyguard takes one last job in a rain-soaked megacity.");
        add(204, "Tea Shop Hearts", "Yuna Park", 1, 2, 5, 5, 0, "fl", new int[]{20, 17},
                "Two rival tea shops, one narrow street, and a very long winter.");
    }

    private static void add(long id, String name, String author, int cat, int channel, int nch, int free, int price, String flags, int[] tags, String desc) {
        Item it = new Item();
        it.id = id;
        it.type = id < 200 ? 1 : 2;
        it.name = name;
        it.author = author;
        it.cat = cat;
        it.channel = channel;
        it.nch = nch;
        it.free = free;
        it.price = price;
        it.finished = flags.contains("f");
        it.vip = flags.contains("v");
        it.limitFree = flags.contains("l");
        it.tags = tags;
        it.desc = desc;
        it.color = 0x305080 ^ (int) (id * 0x9E3779B1L & 0xC0C0C0);
        it.hot = (int) (id * 7919 % 9000) + 1000;
        it.words = nch * 2400;
        it.updated = BASE + (id % 100) * 3 * 86400000L;
        ITEMS.add(it);
    }

    static Item item(long id) {
        for (Item it : ITEMS) if (it.id == id) return it;
        return null;
    }

    static Item item(int type, long id) {
        Item it = item(id);
        return it != null && it.type == type ? it : null;
    }

    static List<Item> items(int type) {
        List<Item> l = new ArrayList<>();
        for (Item it : ITEMS) if (it.type == type) l.add(it);
        return l;
    }

    /** Index of a chapter id inside its item, or 0 when it is not one of the item's chapters. */
    static int chapterIndex(Item it, long chapterId) {
        int i = (int) (chapterId - it.id * 100);
        return chapterId / 100 == it.id && i >= 1 && i <= it.nch ? i : 0;
    }

    // ---- made-up text

    static final String[] NAMES = {"Elin", "Corwin", "Maren", "Tobias", "Sera", "Hale", "Isolde", "Rafe", "Juno", "Ansel"};
    static final String[] PLACES = {"the harbour", "the old mill", "the north road", "the market square", "the tower stairs", "the orchard", "the river bank", "the library"};
    static final String[] NOUN = {"lantern", "letter", "storm", "promise", "key", "map", "song", "secret", "bridge", "mirror", "garden", "silence"};
    static final String[] ADJ = {"quiet", "broken", "silver", "hidden", "last", "burning", "patient", "crooked", "distant", "golden"};
    static final String[] VERB = {"watched", "followed", "remembered", "carried", "opened", "searched", "answered", "crossed", "kept", "dreamed of"};
    static final String[] TAIL = {"as the light faded", "without a word", "long after midnight", "while the bells rang", "before anyone noticed",
            "for the first time in years", "with shaking hands", "under a grey sky"};

    static String pick(Random r, String[] a) { return a[r.nextInt(a.length)]; }

    static String cap(String s) { return Character.toUpperCase(s.charAt(0)) + s.substring(1); }

    static String sentence(Random r) {
        switch (r.nextInt(4)) {
            case 0: return pick(r, NAMES) + " " + pick(r, VERB) + " the " + pick(r, ADJ) + " " + pick(r, NOUN) + " " + pick(r, TAIL) + ".";
            case 1: return "At " + pick(r, PLACES) + ", " + pick(r, NAMES) + " " + pick(r, VERB) + " a " + pick(r, NOUN) + ".";
            case 2: return "\"Do you remember the " + pick(r, NOUN) + "?\" " + pick(r, NAMES) + " asked, and " + pick(r, NAMES) + " nodded.";
            default: return cap("the " + pick(r, NOUN)) + " was " + pick(r, ADJ) + ", and nobody " + pick(r, VERB) + " it " + pick(r, TAIL) + ".";
        }
    }

    static String text(Item it, int i) {
        Random r = new Random(it.chapterId(i) * 31 + 7);
        StringBuilder b = new StringBuilder();
        int paras = 14 + r.nextInt(6);
        for (int p = 0; p < paras; p++) {
            int n = 3 + r.nextInt(4);
            for (int k = 0; k < n; k++) b.append(k == 0 ? "" : " ").append(sentence(r));
            b.append("\n");
        }
        return b.toString();
    }

    /** First paragraphs only, for locked chapters. */
    static String preview(Item it, int i) {
        String[] paras = text(it, i).split("\n");
        return String.join("\n", Arrays.asList(paras).subList(0, Math.min(2, paras.length))) + "\n";
    }

    // ---- goods: id, google sku, price, coins, bonus, kind (1 coins, 2 vip days, 3 month card), days, limited
    static final Object[][] GOODS = {
            {1, "coins_499", "4.99", 500, 50, 1, 0, false},
            {2, "coins_999", "9.99", 1000, 150, 1, 0, false},
            {3, "coins_1999", "19.99", 2000, 400, 1, 0, false},
            {4, "coins_4999", "49.99", 5000, 1500, 1, 0, false},
            {5, "coins_first_099", "0.99", 100, 200, 1, 0, true},
            {11, "vip_month", "9.99", 0, 0, 2, 30, false},
            {12, "vip_quarter", "24.99", 0, 0, 2, 90, false},
            {13, "vip_year", "79.99", 0, 0, 2, 365, false},
            {21, "card_month", "4.99", 300, 0, 3, 30, false},
    };

    static Object[] goods(String goodsId, String sku) {
        for (Object[] g : GOODS) if (String.valueOf(g[0]).equals(goodsId) || g[1].equals(sku)) return g;
        return null;
    }

    static final int CARD_DAILY = 50;
    static final int[] SIGN_AWARD = {10, 15, 20, 25, 30, 40, 60};

    /** Commenters and a few comments so lists aren't empty on a fresh server. */
    static void seed(State s) {
        String[][] who = {{"Wren", "Loved every chapter so far!"}, {"Bastian", "The twist in the middle caught me off guard."},
                {"Pia", "Waiting for the next update, please hurry."}, {"Odile", "The main character grows on you."}};
        List<State.User> us = new ArrayList<>();
        for (String[] w : who) {
            State.User u = s.newUser("seed");
            u.nickname = w[0];
            u.msgs.clear();
            us.add(u);
        }
        long t = BASE + 40 * 86400000L;
        for (Item it : ITEMS) {
            int n = (int) (it.id % 3) + 1;
            for (int k = 0; k < n; k++) {
                State.Comment c = new State.Comment();
                c.id = s.next();
                c.uid = us.get((int) ((it.id + k) % us.size())).uid;
                c.content = who[(int) ((it.id + k) % who.length)][1];
                if (it.book()) c.bookId = it.id;
                else c.comicId = it.id;
                c.time = t + (it.id * 13 + k) * 3600000L;
                s.comments.add(c);
            }
        }
    }
}
