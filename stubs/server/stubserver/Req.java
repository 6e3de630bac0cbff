/* One API request to the stub server: lenient parameter access, the calling user, paging and JSON helpers. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class Req {
    static final class ApiErr extends RuntimeException {
        final int code;
        ApiErr(int code, String msg) { super(msg); this.code = code; }
    }

    static final int PAGE_SIZE = 10;
    final StubServer srv;
    final State st;
    final Map<String, JsonElement> p;
    private final String host;

    Req(StubServer srv, Map<String, JsonElement> p, String host) {
        this.srv = srv;
        this.st = srv.st;
        this.p = p;
        this.host = host == null || host.isEmpty() ? "127.0.0.1:" + srv.port() : host;
    }

    String s(String k) { return s(k, ""); }

    /** The text in the language the app asks for: Traditional Chinese for "tw", else English. */
    String tr(String en, String tw) { return s("language").equals("tw") ? tw : en; }

    /** The coin names, in the app's language. */
    String coinUnit() { return tr("Coins", "書幣"); }

    String bonusUnit() { return tr("Bonus", "贈幣"); }

    String s(String k, String def) {
        JsonElement e = p.get(k);
        if (e == null || e.isJsonNull()) return def;
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    long l(String k, long def) {
        String v = s(k);
        try {
            return v.isEmpty() ? def : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    long l(String k) { return l(k, 0); }

    int i(String k, int def) { return (int) l(k, def); }

    /** Comma separated ids ("12" or "12,34"). */
    List<Long> ids(String k) {
        List<Long> out = new ArrayList<>();
        for (String x : s(k).split("[,\\s]+")) {
            try {
                if (!x.isEmpty()) out.add((long) Double.parseDouble(x));
            } catch (NumberFormatException ignored) {
            }
        }
        return out;
    }

    String need(String k) {
        String v = s(k);
        if (v.isEmpty()) throw new ApiErr(1, "Missing parameter " + k);
        return v;
    }

    /** The logged-in user, or null. */
    State.User userOrNull() {
        String uid = st.tokens.get(s("token"));
        return uid == null ? null : st.users.get(uid);
    }

    State.User user() {
        State.User u = userOrNull();
        if (u == null) throw new ApiErr(401, "Please log in");
        return u;
    }

    int page() { return Math.max(1, i("page_num", i("current_page", 1))); }

    String url(String path) { return "http://" + host + path; }

    String img(String key) { return url("/img/" + key + ".png"); }

    /** One page of a list in the PublicPage shape: {list, current_page, total_page, total_count, page_size}. */
    JsonObject paged(List<? extends JsonElement> all) {
        int size = Math.max(1, i("page_size", Integer.getInteger("stubserver.pageSize", PAGE_SIZE))), page = page();
        JsonArray a = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(all.size(), page * size); k++) a.add(all.get(k));
        JsonObject o = new JsonObject();
        o.add("list", a);
        o.addProperty("current_page", page);
        o.addProperty("total_page", Math.max(1, (all.size() + size - 1) / size));
        o.addProperty("total_count", all.size());
        o.addProperty("page_size", size);
        return o;
    }

    // ---- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) o.add((String) kv[k], el(kv[k + 1]));
        return o;
    }

    static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(el(x));
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        if (v instanceof long[]) {
            JsonArray a = new JsonArray();
            for (long x : (long[]) v) a.add(x);
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static String time(long ms) { return fmt("yyyy-MM-dd HH:mm", ms); }

    static String day(long ms) { return fmt("yyyy-MM-dd", ms); }

    static String today() { return day(System.currentTimeMillis()); }

    private static String fmt(String f, long ms) {
        SimpleDateFormat sf = new SimpleDateFormat(f);
        sf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sf.format(new Date(ms));
    }
}
