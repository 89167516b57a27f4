package stubserver;

import com.google.gson.*;
import java.time.LocalDate;
import java.util.*;
import stubserver.StubServer.Ctx;
import stubserver.StubServer.Fail;
import stubserver.StubServer.H;

/** Travel side: articles, group tickets with dates/time spans/specs, their orders, exhibitions, shop, questionnaires. */
final class ApiTravel {
    static void register(Map<String, H> r) {
        r.put("car/article/type.jhtml", c -> c.db.t("newsTabs"));
        r.put("car/article/list.jhtml", c -> J.page(withUrl(J.filter(c.db.t("news"), n -> (!c.has("type") || J.s(n, "type").equals(c.s("type")))
                && (!c.has("keyword") || J.s(n, "title").contains(c.s("keyword")) || J.s(n, "content").contains(c.s("keyword")))), "news"), c));
        r.put("article/list.jhtml", c -> J.page(withUrl(J.filter(c.db.t("articles"), n -> !c.has("type") || J.s(n, "type").equals(c.s("type"))), "articles"), c));
        r.put("groupTicket/types.jhtml", c -> c.db.t("ticketTypes"));
        r.put("groupTicket/list.jhtml", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : J.filter(c.db.t("groupTickets"), g -> !c.has("categoryId") || J.s(g, "categoryId").equals(c.s("categoryId")))) {
                JsonObject v = J.pick(g, "id", "name", "introduce", "startPrice", "titleImg", "isRecommend");
                v.addProperty("effectiveDate", J.s(g, "effectiveStartDate") + " 至 " + J.s(g, "effectiveEndDate"));
                v.addProperty("hoteId", J.i(J.obj(g, "hotel"), "id"));
                l.add(v);
            }
            return J.page(l, c);
        });
        r.put("groupTicket/detail.jhtml", c -> {
            JsonObject g = ticket(c, c.s("id")), v = g.deepCopy();
            v.remove("questions");
            List<JsonObject> imgs = new ArrayList<>();
            int k = 0;
            for (JsonElement e : g.getAsJsonArray("imgs")) imgs.add(J.o("id", ++k, "sort", k, "imgUrl", e.getAsString(), "groupTicketId", J.i(g, "id")));
            v.add("imgs", J.arr(imgs));
            v.addProperty("isCollect", c.user != null && J.find(J.filter(c.db.mine("collects", c), f -> J.i(f, "type") == 1), "dataId", J.i(g, "id")) != null ? 1 : 0);
            v.addProperty("summaryHtmlUrl", "{base}/pages/groupTickets?id=" + J.i(g, "id"));
            v.addProperty("hotelId", J.i(J.obj(g, "hotel"), "id"));
            v.addProperty("effectiveStart", LocalDate.parse(J.s(g, "effectiveStartDate")).toEpochDay() * 86400000L);
            v.addProperty("effectiveEnd", LocalDate.parse(J.s(g, "effectiveEndDate")).toEpochDay() * 86400000L);
            JsonArray ts = new JsonArray();
            for (JsonObject t : J.list(g, "timeSpans")) ts.add(J.o("id", J.i(t, "id"), "title", J.s(t, "startTime") + "-" + J.s(t, "endTime")));
            v.add("timeSpans", ts);
            JsonArray lim = new JsonArray();
            for (LocalDate d : dates(g)) if (soldOut(c, g, d.toString())) lim.add(J.o("limitDate", d.toString()));
            v.add("dateLimits", lim);
            return v;
        });
        r.put("groupTicket/getSaleDate.jhtml", c -> {
            JsonObject g = ticket(c, c.has("id") ? c.s("id") : c.s("groupTicketId"));
            Map<String, JsonObject> months = new LinkedHashMap<>();
            for (LocalDate d : dates(g)) {
                String key = d.getYear() + "-" + d.getMonthValue();
                JsonObject m = months.computeIfAbsent(key, x -> J.o("year", String.valueOf(d.getYear()), "month", String.valueOf(d.getMonthValue()), "price", price(g, d), "groupTicketDateList", new JsonArray()));
                m.getAsJsonArray("groupTicketDateList").add(J.o("saleDate", d.toString(), "price", price(g, d), "isLimit", soldOut(c, g, d.toString()) ? 1 : 0));
                m.addProperty("price", Math.min(J.l(m, "price"), price(g, d)));
            }
            return new ArrayList<>(months.values());
        });
        r.put("groupTicket/getSaleDateTimeSpan.jhtml", c -> {
            JsonObject g = ticket(c, c.s("groupTicketId"));
            String d = date(c, g);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : J.list(g, "timeSpans"))
                l.add(J.o("groupTicketTimeSpanId", J.i(t, "id"), "startTime", J.s(t, "startTime"), "endTime", J.s(t, "endTime"), "price", price(g, LocalDate.parse(d)),
                        "stock", J.i(t, "stock") - sold(c, J.i(g, "id"), "span" + J.i(t, "id"), d)));
            return l;
        });
        r.put("groupTicket/getGroupTicketDateSpec.jhtml", c -> {
            JsonObject g = ticket(c, c.s("groupTicketId"));
            String d = date(c, g);
            JsonArray vs = new JsonArray();
            for (JsonObject v : J.list(g, "viewspot")) vs.add(spec(c, g, v, d));
            // a tickets-only product (type 2, or no hotel) is booked by the app as one place under "hotel": its first viewspot
            List<JsonObject> vl = J.list(g, "viewspot");
            JsonObject one = g.has("hotel") && (J.i(g, "type") == 1 || vl.isEmpty()) ? J.obj(g, "hotel") : vl.isEmpty() ? null : vl.get(0);
            return J.o("groupTicketName", J.s(g, "name"), "hotel", one == null ? null : spec(c, g, one, d), "viewspot", vs);
        });
        r.put("groupTicket/createOrder.jhtml", c -> {
            JsonObject g = ticket(c, c.s("groupTicketId"));
            String d = date(c, g);
            int people = Math.max(1, c.i("peopleNum"));
            List<JsonObject> items = new ArrayList<>(), sold = new ArrayList<>();
            long total = 0;
            List<String> parts = new ArrayList<>();
            if (c.has("hotelStr")) parts.add(c.s("hotelStr"));
            for (String k : new String[]{"viewspotStr", "singleViewspotStr"}) if (c.has(k)) parts.addAll(Arrays.asList(c.s(k).split("#")));
            for (String p : parts) {
                String[] f = p.split("_");
                if (f.length < 3) throw new Fail(0, "规格格式错误", p, null);
                boolean hotel = J.s(J.obj(g, "hotel"), "id").equals(f[0]);
                JsonObject place = hotel ? J.obj(g, "hotel") : J.need(J.list(g, "viewspot"), "id", f[0], "景点");
                String day = f[1].matches("\\d{4}-\\d{2}-\\d{2}") ? f[1] : d;   // the older screens send a kind ("hotel", "viewSpotTime") there
                JsonArray specs = new JsonArray();
                int n0 = 0;
                for (int k = 2; k < f.length; k++) {
                    String[] sn = f[k].split(":");
                    JsonObject s = J.need(J.list(place, "specs"), "id", sn[0], "规格");
                    int n = sn.length > 1 ? Integer.parseInt(sn[1].trim()) : 1;
                    if (n <= 0) continue;
                    int left = J.i(s, "stock") - sold(c, J.i(g, "id"), "spec" + J.i(s, "id"), day);
                    if (n > left) throw new Fail(0, "库存不足", J.s(place, "name") + " " + J.s(s, "name") + " 仅剩 " + left, null);
                    n0 += n;
                    total += J.l(s, "price") * n;
                    specs.add(J.o("id", J.i(s, "id"), "specId", J.i(s, "id"), "specName", J.s(s, "name"), "price", J.l(s, "price"), "quantity", n, "type", hotel ? 1 : 2,
                            "verifyCode", codes(c, s, n), "isDelivery", 0, "express", "", "expressNo", ""));
                    sold.add(J.o("key", "spec" + J.i(s, "id"), "date", day, "n", n));
                }
                if (J.i(place, "buyLimit") > 0 && n0 > J.i(place, "buyLimit")) throw new Fail(0, "超过限购数量", J.s(place, "name") + " 限购 " + J.i(place, "buyLimit"), null);
                if (specs.size() > 0) items.add(J.o("name", J.s(place, "name"), "playDate", day, "type", hotel ? 1 : 2, "isGroupTicket", 1, "specs", specs));
            }
            if (items.isEmpty()) throw new Fail(0, "请选择规格", "", null);
            if (c.has("timeSpanId")) {
                JsonObject t = J.need(J.list(g, "timeSpans"), "id", c.s("timeSpanId"), "时段");
                if (J.i(t, "stock") - sold(c, J.i(g, "id"), "span" + J.i(t, "id"), d) < people) throw new Fail(0, "该时段已满", "", null);
                sold.add(J.o("key", "span" + J.i(t, "id"), "date", d, "n", people));
            }
            long off = c.db.useCoupons(c, c.s("couponIds"), total, false);
            if (c.i("type") == 1) return J.o("totalMoney", total - off, "money", total, "discount", off);
            JsonObject u = c.u();
            J.req(c, "mobile", "realName");
            c.db.useCoupons(c, c.s("couponIds"), total, true);
            off += c.db.spendScore(c, total - off, J.s(g, "name"));
            JsonObject o = c.db.newOrder(c, 0, J.s(g, "name"), total - off, J.o("totalMoney", total, "groupTicketId", J.i(g, "id"), "playDate", d, "effctiveDate", d,
                    "peopleNum", people, "timeSpanId", c.s("timeSpanId"), "mobile", c.s("mobile"), "realName", c.s("realName"), "idCardNo", c.s("idCardNo"),
                    "address", c.s("address"), "score", c.s("score"), "answerStr", c.s("answerStr"), "couponIds", c.s("couponIds"), "item", items, "sold", sold,
                    "needConfirm", J.i(g, "needConfirm"), "checkStatus", J.i(g, "needConfirm") == 1 ? 0 : 1, "deliverStatus", 0, "express", "", "expressNo", ""));
            int type = J.i(g, "needConfirm") == 1 ? 1 : 3;
            if (total - off == 0) { c.db.markPaid(o, 0); type = J.i(g, "needConfirm") == 1 ? 1 : 2; }
            return J.o("orderNo", J.s(o, "orderNo"), "type", type, "totalMoney", total - off);
        });
        r.put("order/list.jhtml", c -> orders(c, 0));
        r.put("order/detail.jhtml", c -> orderView(c, c.db.mineOne("orders", c, "id", c.s("id"), "订单")));
        H refund = c -> { c.db.refund(c.db.mineOne("orders", c, "id", c.s("id"), "订单")); return "退款成功"; };
        r.put("order/refund.jhtml", refund);
        r.put("car/order/refund.jhtml", refund);
        r.put("paper/getPaperQuestion.jhtml", c -> ticket(c, c.s("groupTicketId")).has("questions") ? c.db.t("questions") : new ArrayList<>());
        r.put("exhibition/list.jhtml", c -> J.page(J.filter(c.db.t("exhibitions"), e -> !c.has("type") || J.s(e, "type").equals(c.s("type"))), c));
        r.put("exhibition/detail.jhtml", c -> {
            JsonObject e = J.need(c.db.t("exhibitions"), "id", c.s("id"), "展会"), v = e.deepCopy();
            v.addProperty("detailUrl", "{base}/pages/exhibitions?id=" + J.i(e, "id"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement id : e.getAsJsonArray("tickets")) l.add(J.pick(ticket(c, id.getAsString()), "id", "name", "introduce", "startPrice", "titleImg"));
            boolean signed = c.user != null && J.find(J.filter(c.db.mine("signs", c), s -> J.i(s, "exhibitionId") == J.i(e, "id")), "userId", J.i(c.user, "id")) != null;
            return J.o("isSign", J.s(e, "endDate").compareTo(J.today()) < 0 ? 2 : signed ? 1 : 0, "exhibition", v, "list", l);   // 2: ended
        });
        r.put("exhibition/sign.jhtml", c -> {
            J.req(c, "exhibitionId", "name", "phone", "company");
            JsonObject e = J.need(c.db.t("exhibitions"), "id", c.s("exhibitionId"), "展会");
            if (J.s(e, "endDate").compareTo(J.today()) < 0) throw new Fail(0, "展会已结束", "展会已结束", null);
            if (J.find(c.db.mine("signs", c), "exhibitionId", J.i(e, "id")) != null) throw new Fail(0, "您已报名", "您已报名", null);
            JsonObject s = J.pick(c.q, "name", "phone", "company", "job", "email");
            s.addProperty("id", c.db.id()); s.addProperty("userId", J.i(c.u(), "id")); s.addProperty("exhibitionId", J.i(e, "id")); s.addProperty("createTime", J.now());
            c.db.t("signs").add(s);
            return "报名成功";
        });
        r.put("ydshop/index.jhtml", c -> J.o("ecafe", J.s(c.db.set, "ecafe"), "dingzhi", J.s(c.db.set, "dingzhi"), "page", J.page(c.db.t("shop"), c)));

    }

    static List<JsonObject> withUrl(List<JsonObject> l, String kind) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject n : l) { JsonObject v = n.deepCopy(); v.remove("content"); v.addProperty("url", "{base}/pages/" + kind + "?id=" + J.i(n, "id")); r.add(v); }
        return r;
    }

    /** One consumption code per unit, as the app reads them: "code:used" pairs joined by commas (used 1, unused 0). */
    static String codes(Ctx c, JsonObject spec, int n) {
        List<String> l = new ArrayList<>();
        for (int k = 0; k < n; k++) l.add(String.format("%08d", Math.abs((c.db.seq + ":" + spec + ":" + k).hashCode()) % 100000000) + ":0");
        return String.join(",", l);
    }

    static JsonObject ticket(Ctx c, String id) { return J.need(c.db.t("groupTickets"), "id", id, "产品"); }

    static List<LocalDate> dates(JsonObject g) {
        List<LocalDate> l = new ArrayList<>();
        LocalDate d = LocalDate.now(), s = LocalDate.parse(J.s(g, "effectiveStartDate")), e = LocalDate.parse(J.s(g, "effectiveEndDate"));
        if (d.isBefore(s)) d = s;
        for (int k = 0; k < 60 && !d.isAfter(e); k++, d = d.plusDays(1)) l.add(d);
        return l;
    }
    static long price(JsonObject g, LocalDate d) { return J.l(g, "startPrice") + (d.getDayOfWeek().getValue() >= 6 ? J.l(g, "weekendExtra") : 0); }

    static String date(Ctx c, JsonObject g) {
        String d = c.has("saleDate") ? c.s("saleDate") : c.s("playDate");
        for (LocalDate x : dates(g)) if (x.toString().equals(d)) return d;
        throw new Fail(0, "该日期不可售", d, null);
    }

    /** Units sold of a stock key ("spec<id>" or "span<id>") on a date, over orders not refunded or cancelled. */
    static int sold(Ctx c, int ticketId, String key, String date) {
        int n = 0;
        for (JsonObject o : c.db.t("orders"))
            if (J.i(o, "orderType") == 0 && J.i(o, "groupTicketId") == ticketId && J.i(o, "payStatus") <= 1)
                for (JsonObject s : J.list(o, "sold")) if (J.s(s, "key").equals(key) && J.s(s, "date").equals(date)) n += J.i(s, "n");
        return n;
    }
    static boolean soldOut(Ctx c, JsonObject g, String d) {
        for (JsonObject t : J.list(g, "timeSpans")) if (J.i(t, "stock") > sold(c, J.i(g, "id"), "span" + J.i(t, "id"), d)) return false;
        return !J.list(g, "timeSpans").isEmpty();
    }
    static JsonObject spec(Ctx c, JsonObject g, JsonObject place, String d) {
        JsonObject v = J.pick(place, "id", "name", "buyLimit", "peopleNum", "address", "telephone", "headImg", "latitude", "longitude");
        JsonArray specs = new JsonArray();
        for (JsonObject s : J.list(place, "specs"))
            specs.add(J.o("id", J.i(s, "id"), "name", J.s(s, "name"), "price", J.l(s, "price"), "residueStock", J.i(s, "stock") - sold(c, J.i(g, "id"), "spec" + J.i(s, "id"), d)));
        v.add("specs", specs);
        return v;
    }

    /** Order tabs: 3 all, 0 to pay, 1 paid, 4 refunded/cancelled. */
    static Object orders(Ctx c, int orderType) {
        int tab = c.has("type") ? c.i("type") : 3;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : ApiUser.rev(J.filter(c.db.mine("orders", c), o -> J.i(o, "orderType") == orderType))) {
            int ps = J.i(o, "payStatus");
            if (tab == 3 || tab == ps || tab == 4 && ps >= 3) l.add(orderView(c, o));
        }
        return J.page(l, c);
    }
    static JsonObject orderView(Ctx c, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("sold");
        v.addProperty("orderCode", J.s(o, "orderNo"));
        v.addProperty("amount", J.l(o, "totalMoney")); v.addProperty("payAmount", J.l(o, "payMoney"));
        v.addProperty("carTicketId", J.i(o, "carTicketId"));
        if (!o.has("item")) v.add("item", new JsonArray());
        JsonArray list = new JsonArray();
        for (JsonObject it : J.list(o, "item")) for (JsonObject s : J.list(it, "specs")) {
            JsonObject x = s.deepCopy();
            x.addProperty("orderId", J.i(o, "id")); x.addProperty("ticketName", J.s(it, "name")); x.addProperty("orderCode", J.s(o, "orderNo")); x.addProperty("status", J.i(o, "payStatus"));
            list.add(x);
        }
        v.add("list", list);
        return v;
    }
}
