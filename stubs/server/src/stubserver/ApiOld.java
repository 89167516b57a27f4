package stubserver;

import com.google.gson.*;
import java.util.*;
import stubserver.StubServer.Fail;
import stubserver.StubServer.H;

/** Old-channel-only paths: car tickets and their orders, viewspots, home index, FT url. */
final class ApiOld {
    static void register(Map<String, H> r) {
        r.put("car/ticket/list.jhtml", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : J.filter(c.db.t("carTickets"), t -> !c.has("type") || J.s(t, "type").equals(c.s("type")))) {
                JsonObject v = J.pick(t, "id", "title", "price", "img", "intro", "createTime");
                v.addProperty("type", J.i(t, "jumpType")); // CarListView: 0 opens CarDetailFrame, 1 a web page
                v.addProperty("url", "{base}/pages/carTickets?id=" + J.i(t, "id"));
                l.add(v);
            }
            return J.page(l, c);
        });
        r.put("car/ticket/detail.jhtml", c -> {
            JsonObject t = J.need(c.db.t("carTickets"), "id", c.s("id"), "车票"), v = t.deepCopy();
            v.remove("specs");
            for (String k : new String[]{"startTime", "endTime", "createTime"}) // CarDetailHandler reads these as millis
                v.addProperty(k, java.time.LocalDate.parse(J.s(t, k)).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            v.addProperty("name", J.s(t, "title")); v.addProperty("startPrice", J.l(t, "price"));
            v.addProperty("isCollect", c.user != null && J.find(J.filter(c.db.mine("collects", c), f -> J.i(f, "type") == 2 || J.i(f, "type") == 3), "dataId", J.i(t, "id")) != null ? "1" : "0");
            v.add("carTicketImgList", J.arr(List.of(J.o("id", 1, "carTicketId", J.i(t, "id"), "sort", 1, "imgUrl", J.s(t, "img")))));
            JsonArray specs = new JsonArray();
            for (JsonObject s : J.list(t, "specs")) { JsonObject x = s.deepCopy(); x.addProperty("ticketId", J.i(t, "id")); x.addProperty("isDelete", 0); x.addProperty("specTotal", left(c.db, s)); specs.add(x); }
            v.add("ticketSpecList", specs);
            return v;
        });
        r.put("car/order/create.jhtml", c -> {
            J.req(c, "carTicketId", "mobile", "realName", "specStrs");
            JsonObject t = J.need(c.db.t("carTickets"), "id", c.s("carTicketId"), "车票");
            JsonArray specs = new JsonArray(), sold = new JsonArray();
            long total = 0;
            for (String p : c.s("specStrs").split("[,#;]")) {
                String[] sn = p.trim().split("[:_]");
                if (sn[0].isEmpty()) continue;
                JsonObject s = J.need(J.list(t, "specs"), "id", sn[0], "规格");
                int n = sn.length > 1 ? Integer.parseInt(sn[1]) : 1;
                if (n > left(c.db, s)) throw new Fail(0, "库存不足", J.s(s, "specTitle"), null);
                total += J.l(s, "specPrice") * n;
                specs.add(J.o("id", J.i(s, "id"), "specId", J.i(s, "id"), "specName", J.s(s, "specTitle"), "price", J.l(s, "specPrice"), "quantity", n,
                        "verifyCode", String.format("%08d", Math.abs((c.db.seq + p).hashCode()) % 100000000), "isDelivery", 0));
                sold.add(J.o("key", "car" + J.i(s, "id"), "n", n));
            }
            if (specs.size() == 0) throw new Fail(0, "请选择规格", "", null);
            JsonObject o = c.db.newOrder(c, 1, J.s(t, "title"), total - c.db.spendScore(c, total, J.s(t, "title")), J.o("carTicketId", J.i(t, "id"), "playDate", c.s("playDate"), "effctiveDate", c.s("playDate"),
                    "mobile", c.s("mobile"), "realName", c.s("realName"), "idCardNo", c.s("idCardNo"), "address", c.s("address"), "score", c.s("score"),
                    "item", J.arr(List.of(J.o("name", J.s(t, "title"), "playDate", c.s("playDate"), "specs", specs))), "carSold", sold, "deliverStatus", 0, "express", "", "expressNo", ""));
            return J.s(o, "orderNo");
        });
        r.put("car/order/list.jhtml", c -> ApiTravel.orders(c, 1));
        r.put("car/order/detail.jhtml", c -> ApiTravel.orderView(c, c.db.mineOne("orders", c, "id", c.s("id"), "订单")));
        r.put("viewspot/list.jhtml", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : c.db.t("groupTickets")) for (JsonObject v : J.list(g, "viewspot")) {
                JsonObject x = v.deepCopy();
                x.addProperty("detailUrl", "{base}/pages/groupTickets?id=" + J.i(g, "id")); x.addProperty("url", J.s(x, "detailUrl"));
                x.addProperty("effectiveStartDate", J.s(g, "effectiveStartDate")); x.addProperty("effectiveEndDate", J.s(g, "effectiveEndDate"));
                long min = Long.MAX_VALUE;
                for (JsonObject s : J.list(v, "specs")) { min = Math.min(min, J.l(s, "price")); s.addProperty("groupTicketId", J.i(g, "id")); }
                x.addProperty("startPrice", min == Long.MAX_VALUE ? 0 : min);
                l.add(x);
            }
            return J.page(l, c);
        });
        r.put("index/getIndexInfo.jhtml", c -> {
            JsonObject news = c.db.t("news").get(0).deepCopy(), g = c.db.t("groupTickets").get(0), rt = c.db.t("routes").get(0);
            news.addProperty("isCollect", 0);
            JsonObject rv = ApiBus.routeView(c, rt, 0);
            rv.addProperty("startStation", J.s(rv, "startStationName")); rv.addProperty("endStation", J.s(rv, "endStationName"));
            rv.addProperty("stationImg", J.s(rv, "routeStationImg")); rv.addProperty("vehicleNo", rt.getAsJsonArray("vehicles").get(0).getAsString());
            return J.o("notice", c.db.data.get("notice"), "article", news, "ticket", J.pick(g, "id", "name", "introduce", "titleImg", "startPrice"), "routeInfo", rv);
        });
        r.put("ft/getFtUrl.jhtml", c -> J.o("title", "福特出行", "url", "{base}/pages/ft?token=" + J.i(c.u(), "id")));
    }

    static int left(Db db, JsonObject spec) {
        int n = J.i(spec, "specTotal");
        for (JsonObject o : db.t("orders")) if (J.i(o, "orderType") == 1 && J.i(o, "payStatus") <= 1)
            for (JsonObject s : J.list(o, "carSold")) if (J.s(s, "key").equals("car" + J.i(spec, "id"))) n -= J.i(s, "n");
        return n;
    }
}
