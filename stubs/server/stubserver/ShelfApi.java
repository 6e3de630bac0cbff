/* Shelves (books and comics per user), first-launch shelf recommendations and the reading history. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Req.o;

final class ShelfApi {
    static void register(StubServer s) {
        s.on("/user/book-collect", r -> shelf(r, 1));
        s.on("/fav/index", r -> shelf(r, 2));
        s.on("/user/all-collect", r -> {
            State.User u = r.user();
            return o("book", list(r, u, 1), "comic", list(r, u, 2));
        });
        s.on("/user/collect-add", r -> add(r, 1, "book_id"));
        s.on("/fav/add", r -> add(r, 2, "comic_id"));
        s.on("/user/collect-del", r -> del(r, 1, "book_id"));
        s.on("/fav/del", r -> del(r, 2, "comic_id"));
        s.on("/novel/shelf-recommend", r -> {
            JsonArray b = new JsonArray(), c = new JsonArray();
            for (Data.Item it : StoreApi.byHot(r, Data.items(1)).subList(0, 3)) b.add(Views.shelf(r, it, null));
            for (Data.Item it : StoreApi.byHot(r, Data.items(2)).subList(0, 2)) c.add(Views.shelf(r, it, null));
            return o("book", b, "comic", c);
        });
        s.on("/user/add-read-log", r -> { // the app reports an opened or newly read chapter
            Data.Item it = BookApi.item(r, r.i("content_type", 1) == 2 ? 2 : 1);
            BookApi.log(r, r.user(), it, BookApi.chapter(r, it));
            return o("chapter_id", it.chapterId(BookApi.chapter(r, it)));
        });
        s.on("/user/read-log", r -> {
            State.User u = r.user();
            int type = r.i("content_type", 0);
            List<JsonElement> l = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (State.ReadLog g : u.logs) {
                Data.Item it = Data.item(g.id);
                if (it == null || type != 0 && g.type != type || seen.contains(g.type + ":" + g.id)) continue;
                seen.add(g.type + ":" + g.id);
                JsonObject o = Views.item(r, it);
                o.addProperty("chapter_id", g.chapterId);
                o.addProperty("chapter_title", it.title(g.order));
                o.addProperty("display_order", g.order);
                o.addProperty("last_chapter_time", Req.time(g.time));
                o.addProperty("is_collect", (it.book() ? u.books : u.comics).contains(it.id) ? 1 : 0);
                l.add(o);
            }
            return r.paged(l);
        });
    }

    private static JsonArray list(Req r, State.User u, int type) {
        JsonArray a = new JsonArray();
        for (long id : type == 1 ? u.books : u.comics) {
            Data.Item it = Data.item(type, id);
            if (it != null) a.add(Views.shelf(r, it, u));
        }
        return a;
    }

    private static JsonObject shelf(Req r, int type) {
        State.User u = r.user();
        List<Data.Item> rec = new ArrayList<>();
        for (Data.Item it : StoreApi.byHot(r, Data.items(type)))
            if (!(type == 1 ? u.books : u.comics).contains(it.id) && rec.size() < 3) rec.add(it);
        return o("list", list(r, u, type), "recommend_list", Views.items(r, rec));
    }

    private static JsonObject add(Req r, int type, String key) {
        State.User u = r.user();
        List<Long> shelf = type == 1 ? u.books : u.comics;
        List<Long> ids = new ArrayList<>();
        for (long id : r.ids(key)) if (Data.item(type, id) != null && !ids.contains(id)) ids.add(id); // unknown ids are ignored
        if (r.s("is_cover").equals("1")) shelf.clear(); // the app sends its flag inverted: 1 = a backup that keeps no server-only item
        shelf.removeAll(ids);
        shelf.addAll(0, ids);
        return o("added", Req.el(ids), "total", shelf.size());
    }

    private static JsonObject del(Req r, int type, String key) {
        State.User u = r.user();
        List<Long> shelf = type == 1 ? u.books : u.comics;
        shelf.removeAll(r.ids(key));
        return o("total", shelf.size());
    }
}
