/*
 * The backend stand-in's state (see ApiServer): named tables of JSON records, seeded from
 * stubs/backend/data.json, and "marks" (who liked, followed, subscribed to what), from which the
 * counts are worked out, so a like or a follow changes the count that the next read shows.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Set<String> marks = new LinkedHashSet<>();

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("marks")) {
                for (JsonElement m : e.getValue().getAsJsonArray()) {
                    JsonObject o = m.getAsJsonObject();
                    mark(o.get("kind").getAsString(), o.get("uid").getAsString(), o.get("id").getAsString(), true);
                }
            } else if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(e.getKey(), rows);
            }
        }
    }

    /** The table's records (created empty on first use); change them in place. Reads and requests hold the store's lock. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return table(table).stream().filter(p).collect(Collectors.toList());
    }

    /** The first record whose field equals the value (compared as text), or null. */
    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonObject o : table(table)) {
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** The record with this "id" (or "uid" in users); an error answer when there is none. */
    public JsonObject get(String table, Object id) {
        JsonObject o = find(table, table.equals("users") ? "uid" : "id", id);
        if (o == null) {
            throw new ApiServer.ApiError(404, "内容不存在或已删除");
        }
        return o;
    }

    /** Adds the record with the next free id and a createTime; returns it. */
    public JsonObject insert(String table, JsonObject o) {
        int id = table(table).stream().filter(r -> r.has("id")).mapToInt(r -> r.get("id").getAsInt()).max().orElse(0) + 1;
        o.addProperty("id", id);
        if (!o.has("createTime")) {
            o.addProperty("createTime", System.currentTimeMillis());
        }
        table(table).add(o);
        return o;
    }

    public boolean remove(String table, JsonObject o) {
        return table(table).remove(o);
    }

    /** Newest first, by createTime. */
    public static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.has("createTime") ? r.get("createTime").getAsLong() : 0).reversed());
        return rows;
    }

    // ---- marks: kind (e.g. "likePost"), who, what ----

    public synchronized boolean marked(String kind, String uid, Object id) {
        return uid != null && marks.contains(kind + "|" + uid + "|" + id);
    }

    public synchronized void mark(String kind, String uid, Object id, boolean on) {
        if (on) {
            marks.add(kind + "|" + uid + "|" + id);
        } else {
            marks.remove(kind + "|" + uid + "|" + id);
        }
    }

    /** Flips the mark; returns whether it is now set. */
    public synchronized boolean toggle(String kind, String uid, Object id) {
        boolean on = !marked(kind, uid, id);
        mark(kind, uid, id, on);
        return on;
    }

    /** How many users marked this id. */
    public synchronized int count(String kind, Object id) {
        return who(kind, id).size();
    }

    /** The users that marked this id. */
    public synchronized List<String> who(String kind, Object id) {
        return marks.stream().map(m -> m.split("\\|")).filter(m -> m[0].equals(kind) && m[2].equals(String.valueOf(id)))
                .map(m -> m[1]).collect(Collectors.toList());
    }

    /** The ids this user marked, newest mark last. */
    public synchronized List<String> what(String kind, String uid) {
        String prefix = kind + "|" + uid + "|";
        return marks.stream().filter(m -> m.startsWith(prefix)).map(m -> m.substring(prefix.length())).collect(Collectors.toList());
    }

    static JsonArray array(List<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }
}
