package stubserver;

import com.google.gson.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;

/** Small JSON helpers. */
final class J {
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], StubServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }
    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    static int i(JsonObject o, String k) { return (int) l(o, k); }
    static long l(JsonObject o, String k) {
        String s = s(o, k).trim();
        if (s.isEmpty()) return 0;
        try { return Long.parseLong(s); } catch (NumberFormatException e) {
            try { return (long) Double.parseDouble(s); } catch (NumberFormatException e2) { return 0; }
        }
    }
    static double d(JsonObject o, String k) { try { return Double.parseDouble(s(o, k)); } catch (Exception e) { return 0; } }
    static JsonObject obj(JsonObject o, String k) { return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject(); }
    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> r = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) if (e.isJsonObject()) r.add(e.getAsJsonObject());
        return r;
    }
    static JsonArray arr(Collection<?> c) { JsonArray a = new JsonArray(); for (Object x : c) a.add(StubServer.GSON.toJsonTree(x)); return a; }
    /** Copy of o limited to keys (all keys when none given). */
    static JsonObject pick(JsonObject o, String... keys) {
        if (keys.length == 0) return o.deepCopy();
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k).deepCopy());
        return r;
    }
    static <T> List<T> filter(Collection<T> c, Predicate<T> p) { List<T> r = new ArrayList<>(); for (T t : c) if (p.test(t)) r.add(t); return r; }
    static JsonObject find(Collection<JsonObject> c, String k, Object v) {
        String sv = String.valueOf(v);
        for (JsonObject o : c) if (s(o, k).equals(sv)) return o;
        return null;
    }
    static JsonObject need(Collection<JsonObject> c, String k, Object v, String what) {
        JsonObject o = find(c, k, v);
        if (o == null) throw new StubServer.Fail(what + "不存在");
        return o;
    }
    /** Paging object {pageNo,pageSize,totalCount,totalPages,hasNext,result}. */
    static JsonObject page(List<JsonObject> all, StubServer.Ctx c) {
        int no = Math.max(1, c.i("pageNo")), size = c.i("pageSize") > 0 ? c.i("pageSize") : 10;
        int total = all.size(), pages = (total + size - 1) / size, from = Math.min(total, (no - 1) * size);
        return o("pageNo", no, "pageSize", size, "totalCount", total, "totalPages", pages, "hasNext", no < pages,
                "result", arr(all.subList(from, Math.min(total, from + size))));
    }
    static String now() { return LocalDateTime.now().format(DT); }
    static String today() { return LocalDate.now().toString(); }
    static void req(StubServer.Ctx c, String... keys) {
        for (String k : keys) if (!c.has(k)) throw new StubServer.Fail(0, "参数不完整", "缺少 " + k, null);
    }
}
