/*
 * Serves the bus endpoints of the stub server. register maps each request path to a lambda that
 * reads a Ctx's parameters and either returns JSON built from the c.db tables or throws Fail, then
 * passes the map on to ApiCard.register. Trips are never stored: each call derives them, along
 * with their codes R<routeSeq>-<type>-<HHmm>, arrival times and the buses now running, from a
 * route's time list, the clock and the stationGapMin setting. Booking runs check, prices the seats
 * and breakfasts, applies a package or coupons, and adds a reservation row that goCar and comments
 * later change in place.
 */
package stubserver;

import com.google.gson.*;
import java.time.*;
import java.util.*;
import stubserver.StubServer.Ctx;
import stubserver.StubServer.Fail;
import stubserver.StubServer.H;

/** Bus side: routes, stations, schedules, seats, reservations, rides, cards and packages, charter, votes. */
final class ApiBus {
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static void register(Map<String, H> r) {
        H areas = c -> c.db.t("areas");
        r.put("datadict/list.jhtml", areas);
        r.put("datadict/list2.jhtml", areas);
        r.put("routeCategoryIndex/list.jhtml", c -> c.db.t("gardens"));
        r.put("route/getRouteListByArea.jhtml", c -> J.page(routes(c, J.filter(c.db.t("routes"), x -> J.i(x, "enterprise") == 0
                && (c.i("areaPid") <= 0 || J.i(x, J.find(c.db.t("gardens"), "id", c.i("areaPid")) != null ? "gardenId" : "areaPid") == c.i("areaPid"))   // a park category's id, else an area's
                && (c.i("areaId") == 0 || J.i(x, "areaId") == c.i("areaId"))
                && (c.i("isPark") == 0 || J.i(x, "isPark") == 1) && (c.i("isExhibition") == 0 || J.i(x, "isExhibition") == 1)), c.i("isFollow") == 1), c));
        r.put("route/getRouteListEnterprise.jhtml", c -> {
            if (J.i(c.u(), "userType") != 10) throw new Fail(0, "仅限企业用户", "请先绑定企业联名卡", null);
            return J.page(routes(c, J.filter(c.db.t("routes"), x -> J.i(x, "enterprise") == 1 && (c.i("areaPid") == 0 || J.i(x, "areaPid") == c.i("areaPid"))), false), c);
        });
        r.put("route/getCanReserveRouteList.jhtml", c -> J.page(routes(c, J.filter(c.db.t("routes"), x -> J.i(x, "canReserve") == 1 && J.i(x, "enterprise") == 0), false), c));
        r.put("route/getRouteRecentlyOpened.jhtml", c -> {
            List<JsonObject> l = J.filter(c.db.t("routes"), x -> !J.s(x, "openDate").isEmpty() && J.i(x, "enterprise") == 0);
            l.sort((a, b) -> J.s(b, "openDate").compareTo(J.s(a, "openDate")));
            return routes(c, l.subList(0, Math.min(3, l.size())), false);
        });
        r.put("routeFollow/addOrCancel.jhtml", c -> follow(c, c.i("isFollow") == 1));
        r.put("routeAttention/addRouteAttention.jhtml", c -> follow(c, true));
        r.put("routeAttention/cancelRouteAttention.jhtml", c -> follow(c, false));
        r.put("routeStation/getRouteStation.jhtml", c -> stations(c, route(c), c.i("type")));
        r.put("routeStation/getRouteStationAll.jhtml", c -> {
            JsonObject rt = route(c);
            List<JsonObject> st = stations(c, rt, c.i("type"));
            return J.o("routeStations", st, "routeCoordinates", coords(st));
        });
        r.put("routeStation/getRouteStationDetail.jhtml", c -> {
            JsonObject s = J.need(c.db.t("stations"), "id", c.s("id"), "站点").deepCopy();
            s.addProperty("stationSeq", J.i(s, "flag"));
            s.addProperty("gongLi", "0");
            s.addProperty("distance", 0);
            List<JsonObject> imgs = new ArrayList<>();
            for (int k = 1; k <= 2; k++) imgs.add(J.o("id", k, "stationId", J.i(s, "id"), "imgUrl", "{base}/files/station" + J.i(s, "id") + "_" + k + ".png"));
            return J.o("routeStation", s, "routeStationImgs", imgs);
        });
        r.put("route/getNearbyStation.jhtml", c -> {
            double lat = J.d(c.q, "lat"), lon = J.d(c.q, "lon");
            List<double[]> found = new ArrayList<>();
            for (JsonObject rt : J.filter(c.db.t("routes"), x -> J.i(x, "enterprise") == 0)) {
                double best = 1e18;
                for (JsonObject s : stations(c, rt, c.i("type"))) best = Math.min(best, dist(lat, lon, J.d(s, "latitude"), J.d(s, "longitude")));
                if (best <= J.d(c.db.set, "nearbyMeters")) found.add(new double[]{J.i(rt, "routeSeq"), best});
            }
            found.sort(Comparator.comparingDouble(a -> a[1]));
            List<JsonObject> rl = new ArrayList<>();
            for (double[] f : found) {
                JsonObject v = routeView(c, J.find(c.db.t("routes"), "routeSeq", (int) f[0]), c.i("type"));
                v.addProperty("distance", (int) f[1]);
                rl.add(v);
            }
            return J.o("routeList", rl);
        });
        r.put("route/getScheduleDate.jhtml", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (int k = 0; k < J.i(c.db.set, "scheduleDays"); k++) {
                LocalDate d = LocalDate.now().plusDays(k);
                l.add(J.o("date", d.toString(), "name", String.format("%02d-%02d %s", d.getMonthValue(), d.getDayOfMonth(), WEEK[d.getDayOfWeek().getValue() - 1])));
            }
            return l;
        });
        H sched = c -> trips(c, route(c), c.i("type"), c.has("scheduleDate") ? c.s("scheduleDate") : c.has("date") ? c.s("date") : J.today());
        r.put("route/getRouteScheduleList.jhtml", sched);
        r.put("shift/queryShift.jhtml", sched);
        r.put("card/validateRoute.jhtml", c -> J.o("isCanReserveToday", J.i(route(c), "canReserve") == 1 ? 1 : 0));
        r.put("routeVehicle/getRouteVehicleInfoByVehicleNo.jhtml", c -> {
            JsonObject rt = route(c);
            List<JsonObject> st = stations(c, rt, c.i("type")), l = new ArrayList<>();
            for (JsonObject v : running(c, rt, c.i("type"), st)) if (!c.has("vehicleNo") || J.s(v, "vehicleNo").equals(c.s("vehicleNo"))) l.add(v);
            return J.o("routeVehicleInfos", l);
        });
        r.put("seat/querySeat.jhtml", c -> {
            JsonObject trip = trip(c, c.s("routeCode"));
            String date = c.has("reserveTime") ? c.s("reserveTime") : J.today();
            List<String> codes = seatCodes(c, trip);
            List<JsonObject> l = new ArrayList<>();
            for (int k = 1; k <= codes.size(); k++) {
                String code = codes.get(k - 1);
                boolean taken = taken(c.db, J.s(trip, "routeCode"), date, code, c.i("startStationSeq"), c.i("endStationSeq"));
                l.add(J.o("id", k, "seq", k, "seatCode", code, "isLimit", taken ? "1" : "0", "status", taken ? 1 : 0, "type", J.i(trip, "vehicleModel")));
            }
            return l;
        });
        r.put("card/querySeatNum.jhtml", c -> J.o("seatNum", Math.max(0, J.i(c.db.set, "maxSeats") - J.filter(c.db.mine("reservations", c),
                x -> J.i(x, "status") <= 1 && J.s(x, "reverseDateStr").compareTo(J.today()) >= 0).stream().mapToInt(x -> J.s(x, "seatCode").split(",").length).sum())));
        r.put("routeStation/getRouteStationBreakfast.jhtml", c -> {
            JsonObject rt = route(c);
            return J.o("isBreakfast", J.i(rt, "breakfast"), "list", stations(c, rt, c.i("type")));
        });
        r.put("breakfast/list.jhtml", c -> J.i(route(c), "breakfast") == 1 ? c.db.t("breakfasts") : new ArrayList<>());
        r.put("breakfast/orderDetail.jhtml", c -> {
            JsonObject res = J.find(c.db.mine("reservations", c), "id", c.s("orderId"));
            if (res == null) res = J.need(c.db.mine("reservations", c), "orderNo", c.s("orderId"), "订单");
            return res.get("breakfastList");
        });
        r.put("seatReserve/pre_reserve.jhtml", c -> {
            JsonObject trip = check(c);
            long seat = J.l(trip, "price") * c.s("seatCode").split(",").length, bf = breakfasts(c, null), full = seat + bf;
            JsonObject pck = pckFor(c, J.i(trip, "routeSeq"), c.s("reverseDate"));
            if (pck != null) seat = 0;
            // account: the price before any package (the app shows it struck through as the original price)
            JsonObject res = J.o("seatMoney", seat, "breakfastMoney", bf, "account", full, "payment", seat + bf, "isMustPay", seat + bf > 0 ? "1" : "0",
                    "isCardPay", pck != null ? 1 : 0, "cardPayMemo", pck != null ? "使用套餐「" + J.s(pck, "name") + "」乘车，有效期至 " + J.s(pck, "endDate") : "");
            if (seat + bf == 0) reserve(c, trip, null, 0);
            return res;
        });
        r.put("seatReserve/reserve.jhtml", c -> {
            JsonObject trip = check(c);
            long money = (pckFor(c, J.i(trip, "routeSeq"), c.s("reverseDate")) != null ? 0 : J.l(trip, "price") * c.s("seatCode").split(",").length) + breakfasts(c, null);
            long off = c.db.useCoupons(c, c.s("couponIds"), money, true);
            if (money - off == 0) { reserve(c, trip, null, 0); throw new Fail(3000, "预约成功", "无需支付", null); }
            JsonObject o = c.db.newOrder(c, 2, J.s(trip, "routeName") + " " + c.s("reverseDate") + " " + J.s(trip, "departureTime"), money - off,
                    J.o("totalMoney", money, "couponIds", c.s("couponIds"), "routeCode", J.s(trip, "routeCode"), "routeName", J.s(trip, "routeName"),
                            "vehicleNo", J.s(trip, "vehicleNo"), "seatCode", c.s("seatCode"), "reverseDate", c.s("reverseDate"), "schemeType", 0));
            reserve(c, trip, o, 1);
            return J.s(o, "orderNo");
        });
        r.put("seatReserve/cancelReserve.jhtml", c -> {
            JsonObject res = c.db.mineOne("reservations", c, "id", c.s("id"), "预约");
            if (J.i(res, "status") > 1) throw new Fail(0, "该预约不能取消", "", null);
            JsonObject o = J.find(c.db.t("orders"), "orderNo", J.s(res, "orderNo"));
            if (o != null && !J.s(res, "orderNo").isEmpty()) c.db.refund(o);
            res.addProperty("status", 4);
            res.addProperty("isUse", 2);
            return "已取消";
        });
        // an unused trip whose day has passed counts as expired (4)
        r.put("seatReserve/list.jhtml", c -> J.page(ApiUser.rev(J.filter(c.db.mine("reservations", c), x -> (!c.has("status") || st(x) == c.i("status")
                || c.i("status") == 0 && st(x) == 1) && (!c.has("reverseDate") || J.s(x, "reverseDateStr").equals(c.s("reverseDate"))))), c));
        r.put("seatReserveOrder/list.jhtml", c -> J.page(ApiUser.rev(J.filter(c.db.mine("orders", c), o -> J.i(o, "orderType") == 2
                && (!c.has("reverseDate") || J.s(o, "reverseDate").equals(c.s("reverseDate"))))), c));
        r.put("seatReserve/isCanGoCar.jhtml", c -> { today(c, null); return "ok"; });
        r.put("seatReserve/qrCode.jhtml", c -> {
            JsonObject res = today(c, null);
            return "YD|" + J.i(res, "id") + "|" + Integer.toHexString((J.i(res, "id") + J.s(res, "routeCode") + J.s(c.u(), "phone")).hashCode());
        });
        r.put("car/goCar.jhtml", c -> {
            JsonObject res = today(c, c.s("carNo"));
            JsonObject ride = J.o("id", c.db.id(), "userId", J.i(c.u(), "id"), "reserveId", J.i(res, "id"), "routeSeq", J.i(res, "routeSeq"), "routeCode", J.s(res, "routeCode"),
                    "routeName", J.s(res, "routeName"), "vehicleNo", J.s(res, "vehicleNo"), "driverName", J.s(res, "driverName"), "rideTime", J.now(),
                    "createTime", J.now(), "phone", J.s(c.u(), "phone"), "status", 0, "isComment", 0, "type", J.i(res, "type"), "name", J.s(res, "routeName"));
            c.db.t("rides").add(ride);
            res.addProperty("status", 2); res.addProperty("isUse", 1); res.addProperty("rideId", J.i(ride, "id"));
            JsonObject g = J.pick(res, "seatCode", "routeCode", "routeName", "vehicleNo", "startStationName", "endStationName", "sendOffTime", "reverseDate", "reverseDateStr", "payment");
            g.addProperty("rideTime", J.s(ride, "rideTime")); g.addProperty("startSatationName", J.s(res, "startStationName"));
            g.addProperty("reverseDate", J.s(res, "reverseDateStr"));   // the ride date as the boarding screen shows it
            g.add("busSchedule", J.pick(g)); J.obj(g, "busSchedule").addProperty("busLineStr", J.s(res, "busLineStr"));
            g.add("seatReserveList", J.arr(List.of(res)));
            return g;
        });
        r.put("rideRecord/queryList.jhtml", c -> J.page(ApiUser.rev(J.filter(c.db.mine("rides", c), x -> !c.has("status") || J.i(x, "status") == c.i("status"))), c));
        r.put("commentLevelSet/getCommentLevelSet.jhtml", c -> c.db.t("commentLevels"));
        r.put("rideComment/addComment.jhtml", c -> {
            JsonObject ride = c.db.mineOne("rides", c, "id", c.s("rideId"), "乘车记录");
            if (J.i(ride, "isComment") == 1) throw new Fail(0, "已评价", "", null);
            List<JsonObject> lv = new ArrayList<>();
            for (JsonObject l : c.db.t("commentLevels")) {
                String k = J.s(l, "levelKey");
                lv.add(J.o("name", J.s(l, "name"), "levelkey", k, "levelKey", k, "score", c.has(k) ? Math.max(1, Math.min(5, c.i(k))) : 5));
            }
            JsonObject cm = J.o("id", c.db.id(), "userId", J.i(c.u(), "id"), "rideId", J.i(ride, "id"), "driverName", J.s(ride, "driverName"),
                    "commentContent", c.s("commentContent"), "levelList", lv, "createTime", J.now());
            c.db.t("comments").add(cm);
            ride.addProperty("isComment", 1); ride.addProperty("status", 1); ride.addProperty("rideCommentId", J.i(cm, "id"));
            JsonObject res = J.find(c.db.t("reservations"), "rideId", J.i(ride, "id"));
            if (res != null) { res.addProperty("isComment", 1); res.addProperty("rideCommentId", J.i(cm, "id")); }
            c.db.points(c.u(), J.i(c.db.set, "commentPoints"), 5, "评价奖励", J.s(ride, "routeName"));
            return "评价成功";
        });
        r.put("rideComment/getCommentDetail.jhtml", c -> {
            JsonObject cm = J.find(c.db.mine("comments", c), "id", c.s("id"));
            if (cm == null) cm = J.need(c.db.mine("comments", c), "rideId", c.s("id"), "评价");
            return J.o("rideComment", J.pick(cm, "id", "driverName", "commentContent", "createTime"), "levelList", cm.get("levelList"));
        });
        // charter, custom routes, votes, car models
        r.put("carModel/getCarModel.jhtml", c -> c.db.t("carModels"));
        r.put("carModel/getCarModel2.jhtml", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : c.db.t("carModels")) for (JsonObject it : J.list(m, "carModelItemList")) {
                JsonObject v = J.pick(it, "name", "seatNumStr", "logoUrl", "startMoney", "imgs", "datas");
                v.addProperty("itemId", J.i(it, "id"));
                v.addProperty("kmPrice", J.l(it, "perKm"));   // Bus2: startMoney + km * kmPrice (cents)
                l.add(v);
            }
            return l;
        });
        r.put("temporaryCharter/addTemporaryCharter.jhtml", c -> {
            J.req(c, "carModelItemId", "addrJson", "sendTime", "contactsName", "contactsPhone");
            JsonObject item = null;
            for (JsonObject m : c.db.t("carModels")) if (item == null) item = J.find(J.list(m, "carModelItemList"), "id", c.s("carModelItemId"));
            if (item == null) throw new Fail("车型不存在");
            JsonArray addrs;
            try { addrs = new JsonParser().parse(c.s("addrJson")).getAsJsonArray(); } catch (Exception e) { throw new Fail(0, "地址格式错误", "", null); }
            if (addrs.size() < 2) throw new Fail(0, "请填写起点和终点", "", null);
            double km = J.d(c.q, "mileage");
            long money = J.l(item, "startMoney") + Math.round(Math.max(0, km) * J.l(item, "perKm"));
            JsonObject o = c.db.newOrder(c, 5, "包车 " + J.s(item, "name"), money, null);
            JsonObject ch = J.pick(c.q, "sendTime", "contactsName", "contactsPhone", "invoiceType", "invoiceTitle", "invoiceTaxNo", "invoiceContent",
                    "companyAddr", "companyPhone", "companyBank", "companyBankNo", "postAddr");
            for (Map.Entry<String, Object> e : Map.<String, Object>of("id", J.i(o, "id"), "orderNo", J.s(o, "orderNo"), "userId", J.i(c.u(), "id"),
                    "carModelItemName", J.s(item, "name"), "mileage", Math.round(km * 1000), "money", money, "payStatus", 0, "status", 1, "addrs", addrs, "createTime", J.now()).entrySet())
                ch.add(e.getKey(), StubServer.GSON.toJsonTree(e.getValue()));
            c.db.t("charters").add(ch);   // status 1 (audited, priced) at once: no one audits the stand-in's orders; mileage in metres
            return J.s(o, "orderNo");
        });
        r.put("temporaryCharter/queryTemporaryCharter.jhtml", c -> J.page(ApiUser.rev(c.db.mine("charters", c)), c));
        r.put("customMade/addCustomMade.jhtml", c -> {
            J.req(c, "startAddr", "endAddr", "startTime");
            JsonObject m = J.pick(c.q, "startAddr", "startAddrLat", "startAddrLon", "endAddr", "endAddrLat", "endAddrLon", "startTime", "endTime", "remark");
            m.addProperty("id", c.db.id()); m.addProperty("userId", J.i(c.u(), "id")); m.addProperty("createTime", J.now());
            c.db.t("customMades").add(m);
            return "提交成功";
        });
        r.put("routePrepare/queryRoutePrepareService.jhtml", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : c.db.t("routePrepares")) {
                JsonObject v = p.deepCopy();
                v.remove("voters");
                v.addProperty("isCanVote", c.user != null && voted(p, c.user) ? 0 : 1);
                l.add(v);
            }
            return l;
        });
        r.put("routePrepare/addVote.jhtml", c -> {
            JsonObject p = J.need(c.db.t("routePrepares"), "id", c.s("id"), "线路");
            if (voted(p, c.u())) throw new Fail(0, "您已投过票", "", null);
            p.addProperty("voters", J.s(p, "voters") + "," + J.i(c.u(), "id"));
            p.addProperty("voteCount", J.i(p, "voteCount") + 1);
            return "投票成功";
        });
        ApiCard.register(r);
    }

    static int st(JsonObject res) { return J.i(res, "status") <= 1 && J.s(res, "reverseDateStr").compareTo(J.today()) < 0 ? 4 : J.i(res, "status"); }

    static boolean voted(JsonObject p, JsonObject u) { return ("," + J.s(p, "voters") + ",").contains("," + J.i(u, "id") + ","); }

    static JsonObject route(Ctx c) {
        if (c.has("routeSeq")) return J.need(c.db.t("routes"), "routeSeq", c.i("routeSeq"), "线路");
        return J.need(c.db.t("routes"), "routeSeq", J.i(trip(c, c.s("routeCode")), "routeSeq"), "线路");
    }

    static Object follow(Ctx c, boolean on) {
        JsonObject u = c.u(), rt = route(c);
        String key = J.i(rt, "routeSeq") + "_" + c.i("type");
        JsonObject f = J.find(c.db.mine("follows", c), "key", key);
        if (on && f == null) c.db.t("follows").add(J.o("id", c.db.id(), "userId", J.i(u, "id"), "key", key, "routeSeq", J.i(rt, "routeSeq"), "type", c.i("type")));
        if (!on && f != null) c.db.t("follows").remove(f);
        return on ? "已关注" : "已取消关注";
    }

    static List<JsonObject> routes(Ctx c, List<JsonObject> l, boolean onlyFollowed) {
        List<JsonObject> r = new ArrayList<>();
        int type = c.has("type") ? c.i("type") : 0;
        for (JsonObject x : l) { JsonObject v = routeView(c, x, type); if (!onlyFollowed || J.i(v, "isFollow") == 1) r.add(v); }
        return r;
    }

    static JsonObject routeView(Ctx c, JsonObject x, int type) {
        List<JsonObject> st = stations(c, x, type);
        JsonObject v = J.pick(x, "routeSeq", "routeName", "firstTime", "lastTime", "remark", "typeStr", "canReserve", "price", "areaPid", "areaId");
        int seq = J.i(x, "routeSeq");
        boolean fol = c.user != null && J.find(c.db.mine("follows", c), "key", seq + "_" + type) != null;
        for (Map.Entry<String, Object> e : Map.<String, Object>of("id", seq, "status", 1, "type", type, "isFollow", fol ? 1 : 0,
                "startStationName", J.s(st.get(0), "stationName"), "endStationName", J.s(st.get(st.size() - 1), "stationName"),
                "detailUrl", "{base}/pages/routes?id=" + seq, "routeMapImg", "{base}/files/routemap" + seq + ".png",
                "routeStationImg", "{base}/files/routestations" + seq + ".png", "busLineStr", J.s(st.get(0), "stationName") + "-" + J.s(st.get(st.size() - 1), "stationName")).entrySet())
            v.add(e.getKey(), StubServer.GSON.toJsonTree(e.getValue()));
        return v;
    }

    /** Stations of a route in one direction, with sendTime from the first trip and the bus now at each station (if any). */
    static List<JsonObject> stations(Ctx c, JsonObject rt, int type) {
        int seq = J.i(rt, "routeSeq");
        List<JsonObject> st = new ArrayList<>();
        for (JsonObject s : c.db.t("stations")) if (J.i(s, "routeSeq") == seq && J.i(s, "type") == type) st.add(s.deepCopy());
        List<String> times = times(rt, type);
        int gap = J.i(c.db.set, "stationGapMin");
        LocalTime first = LocalTime.parse(times.get(0));
        for (JsonObject s : st) s.addProperty("sendTime", first.plusMinutes((long) gap * (J.i(s, "flag") - 1)).toString());
        for (JsonObject v : running(c, rt, type, st)) st.get(J.i(v, "flag") - 1).add("routeVehicleInfo", v);
        return st;
    }

    static List<JsonObject> coords(List<JsonObject> st) {
        List<JsonObject> l = new ArrayList<>();
        for (int k = 0; k < st.size(); k++) {
            JsonObject a = st.get(k);
            l.add(J.o("id", k * 2 + 1, "seq", k * 2 + 1, "lat", J.d(a, "latitude"), "lon", J.d(a, "longitude"), "routeSeq", J.i(a, "routeSeq"), "type", J.i(a, "type"), "name", J.s(a, "stationName")));
            if (k + 1 < st.size()) {
                JsonObject b = st.get(k + 1);
                l.add(J.o("id", k * 2 + 2, "seq", k * 2 + 2, "lat", (J.d(a, "latitude") + J.d(b, "latitude")) / 2, "lon", (J.d(a, "longitude") + J.d(b, "longitude")) / 2,
                        "routeSeq", J.i(a, "routeSeq"), "type", J.i(a, "type"), "name", ""));
            }
        }
        return l;
    }

    static List<String> times(JsonObject rt, int type) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : rt.getAsJsonArray(type == 1 && rt.has("backTimes") ? "backTimes" : "times")) l.add(e.getAsString());
        return l;
    }

    /** Trips of a route on a date; routeCode = R<routeSeq>-<dir>-<HHmm>. */
    static List<JsonObject> trips(Ctx c, JsonObject rt, int type, String date) {
        List<JsonObject> st = stations0(c, rt, type), l = new ArrayList<>();
        List<String> times = times(rt, type);
        JsonArray veh = rt.getAsJsonArray("vehicles");
        int gap = J.i(c.db.set, "stationGapMin");
        LocalDateTime now = LocalDateTime.now();
        for (int k = 0; k < times.size(); k++) {
            LocalTime dep = LocalTime.parse(times.get(k)), arr = dep.plusMinutes((long) gap * (st.size() - 1));
            LocalDateTime d0 = LocalDate.parse(date).atTime(dep);
            boolean run = !now.isBefore(d0) && now.isBefore(d0.plusMinutes((long) gap * (st.size() - 1)));
            l.add(J.o("routeSeq", J.i(rt, "routeSeq"), "type", type, "routeName", J.s(rt, "routeName"), "name", J.s(rt, "routeName"),
                    "routeCode", "R" + J.i(rt, "routeSeq") + "-" + type + "-" + dep.toString().replace(":", ""), "vehicleNo", veh.get(k % veh.size()).getAsString(),
                    "vehicleModel", J.i(rt, "vehicleModel"), "departureTime", dep.toString(), "arrivalTime", arr.toString(), "price", J.l(rt, "price"),
                    "startStationName", J.s(st.get(0), "stationName"), "endStationName", J.s(st.get(st.size() - 1), "stationName"),
                    "isRun", run ? 1 : 0, "isGz", 0, "driverName", J.s(rt, "driverName"), "scheduleDate", date));
        }
        return l;
    }
    static List<JsonObject> stations0(Ctx c, JsonObject rt, int type) {
        return J.filter(c.db.t("stations"), s -> J.i(s, "routeSeq") == J.i(rt, "routeSeq") && J.i(s, "type") == type);
    }

    static JsonObject trip(Ctx c, String routeCode) {
        String[] p = routeCode.split("-");
        if (p.length != 3 || !p[0].startsWith("R")) throw new Fail(0, "班次不存在", routeCode, null);
        JsonObject rt = J.need(c.db.t("routes"), "routeSeq", p[0].substring(1), "线路");
        String date = c.has("reverseDate") ? c.s("reverseDate") : c.has("reserveTime") ? c.s("reserveTime") : J.today();
        return J.need(trips(c, rt, Integer.parseInt(p[1]), date), "routeCode", routeCode, "班次");
    }

    /** Buses running now on a route: position interpolated between stations from the clock. */
    static List<JsonObject> running(Ctx c, JsonObject rt, int type, List<JsonObject> st) {
        List<JsonObject> l = new ArrayList<>();
        if (st.size() < 2) return l;
        int gap = J.i(c.db.set, "stationGapMin");
        for (JsonObject t : trips(c, rt, type, J.today())) {
            if (J.i(t, "isRun") == 0) continue;
            double min = Duration.between(LocalDate.now().atTime(LocalTime.parse(J.s(t, "departureTime"))), LocalDateTime.now()).getSeconds() / 60.0;
            double[] p = at(st, min, gap);
            int k = (int) p[2];
            JsonObject b = st.get(k + 1);
            double lat = p[0], lon = p[1];
            // the track of the next poll period (the app moves the bus along it, one point a second)
            List<JsonObject> split = new ArrayList<>();
            for (int s = 1; s <= 5; s++) { double[] q = at(st, min + s / 60.0, gap); split.add(J.o("lat", q[0], "lon", q[1])); }
            l.add(J.o("id", J.i(rt, "routeSeq") * 100 + l.size(), "vehicleNo", J.s(t, "vehicleNo"), "routeSeq", J.i(rt, "routeSeq"), "flag", k + 1, "type", type,
                    "latDouble", lat, "lonDouble", lon, "latitude", lat, "longitude", lon, "direction", type, "busLine", J.s(rt, "routeName"), "startFag", 1,
                    "startStation", J.s(st.get(0), "stationName"), "endStation", J.s(st.get(st.size() - 1), "stationName"),
                    "distance", (int) dist(lat, lon, J.d(b, "latitude"), J.d(b, "longitude")), "splitList", split));
        }
        return l;
    }

    /** Position {lat, lon, segment} of a bus min minutes after it left the first station. */
    static double[] at(List<JsonObject> st, double min, int gap) {
        int k = Math.min(st.size() - 2, (int) (min / gap));
        double f = Math.min(1, (min - k * gap) / gap);
        JsonObject a = st.get(k), b = st.get(k + 1);
        return new double[]{J.d(a, "latitude") + (J.d(b, "latitude") - J.d(a, "latitude")) * f, J.d(a, "longitude") + (J.d(b, "longitude") - J.d(a, "longitude")) * f, k};
    }

    static double dist(double la1, double lo1, double la2, double lo2) {
        double dl = Math.toRadians(la2 - la1), dn = Math.toRadians(lo2 - lo1);
        double a = Math.sin(dl / 2) * Math.sin(dl / 2) + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(dn / 2) * Math.sin(dn / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Seat codes of a trip's vehicle model (as the app's seat map names them), else 01..seats. */
    static List<String> seatCodes(Ctx c, JsonObject trip) {
        JsonObject m = J.obj(J.obj(c.db.data, "vehicleModels"), J.s(trip, "vehicleModel"));
        List<String> l = new ArrayList<>();
        if (m.has("seatCodes")) for (JsonElement e : m.getAsJsonArray("seatCodes")) l.add(e.getAsString());
        else for (int k = 1; k <= J.i(m, "seats"); k++) l.add(String.format("%02d", k));
        return l;
    }

    static boolean taken(Db db, String routeCode, String date, String seat, int from, int to) {
        for (JsonObject x : db.t("reservations"))
            if (J.s(x, "routeCode").equals(routeCode) && J.s(x, "reverseDateStr").equals(date) && Arrays.asList(J.s(x, "seatCode").split(",")).contains(seat) && J.i(x, "status") <= 2
                    && (from == 0 || to == 0 || J.i(x, "startStationSeq") < to && from < J.i(x, "endStationSeq"))) return true;
        return false;
    }

    /** Validates a reservation request (trip, date, stations, seat) and returns the trip. */
    static JsonObject check(Ctx c) {
        c.u();
        J.req(c, "routeCode", "reverseDate", "seatCode");
        JsonObject trip = trip(c, c.s("routeCode"));
        LocalDate d;
        try { d = LocalDate.parse(c.s("reverseDate")); } catch (Exception e) { throw new Fail(0, "日期格式错误", "", null); }
        if (d.isBefore(LocalDate.now()) || d.isAfter(LocalDate.now().plusDays(J.i(c.db.set, "scheduleDays") - 1))) throw new Fail(0, "该日期不可预约", "", null);
        if (d.atTime(LocalTime.parse(J.s(trip, "departureTime"))).isBefore(LocalDateTime.now())) throw new Fail(0, "班次已发车", "请选择其他班次", null);
        int from = c.has("startStationSeq") ? c.i("startStationSeq") : 1, to = c.has("endStationSeq") ? c.i("endStationSeq") : 99;
        if (from >= to) throw new Fail(0, "上下车站点有误", "", null);
        for (JsonObject x : c.db.mine("reservations", c))   // the user's own unpaid hold of this trip gives way to the new booking
            if (J.i(x, "status") == 1 && J.s(x, "routeCode").equals(J.s(trip, "routeCode")) && J.s(x, "reverseDateStr").equals(c.s("reverseDate"))) c.db.refund(c.db.order(J.s(x, "orderNo")));
        List<String> codes = seatCodes(c, trip);
        for (String seat : c.s("seatCode").split(",")) {
            if (!codes.contains(seat)) throw new Fail(0, "座位不存在", seat, null);
            if (taken(c.db, J.s(trip, "routeCode"), c.s("reverseDate"), seat, from, to)) throw new Fail(0, "座位已被预约", "请选择其他座位", null);
        }
        for (JsonObject x : c.db.mine("reservations", c))
            if (J.s(x, "routeCode").equals(J.s(trip, "routeCode")) && J.s(x, "reverseDateStr").equals(c.s("reverseDate")) && J.i(x, "status") <= 1)
                throw new Fail(0, "您已预约该班次", "", null);
        return trip;
    }

    /** Sum of breakfasts "id_count,id_count"; fills list when given. */
    static long breakfasts(Ctx c, List<JsonObject> list) {
        long sum = 0;
        if (!c.has("breakfasts")) return 0;
        for (String p : c.s("breakfasts").split(",")) {
            String[] ic = p.split("_");
            if (ic.length != 2) continue;
            JsonObject b = J.need(c.db.t("breakfasts"), "id", ic[0], "早餐");
            int n = Integer.parseInt(ic[1].trim());
            sum += J.l(b, "money") * n;
            if (list != null) { JsonObject v = J.pick(b, "name", "intro", "titleImg", "money", "detailUrl"); v.addProperty("count", n); list.add(v); }
        }
        return sum;
    }

    static JsonObject pckFor(Ctx c, int routeSeq, String date) {
        for (JsonObject p : c.db.mine("userPcks", c))
            if (J.i(p, "isRefund") == 0 && (J.i(p, "routeSeq") == 0 || J.i(p, "routeSeq") == routeSeq) && J.s(p, "startDate").compareTo(date) <= 0 && J.s(p, "endDate").compareTo(date) >= 0) return p;
        return null;
    }

    static JsonObject reserve(Ctx c, JsonObject trip, JsonObject order, int status) {
        List<JsonObject> st = stations0(c, J.find(c.db.t("routes"), "routeSeq", J.i(trip, "routeSeq")), J.i(trip, "type"));
        int from = c.has("startStationSeq") ? c.i("startStationSeq") : 1, to = c.has("endStationSeq") ? c.i("endStationSeq") : st.size();
        List<JsonObject> bf = new ArrayList<>();
        breakfasts(c, bf);
        String date = c.s("reverseDate");
        JsonObject s1 = st.get(Math.max(0, Math.min(st.size() - 1, from - 1))), s2 = st.get(Math.max(0, Math.min(st.size() - 1, to - 1)));
        JsonObject res = J.o("id", c.db.id(), "userId", J.i(c.u(), "id"), "type", J.i(trip, "type"), "status", status, "vehicleNo", J.s(trip, "vehicleNo"),
                "seatCode", c.s("seatCode"), "shiftId", J.s(trip, "routeCode"), "routeCode", J.s(trip, "routeCode"),
                "routeSeq", J.i(trip, "routeSeq"), "routeName", J.s(trip, "routeName"), "startStationId", J.i(s1, "id"), "endStationId", J.i(s2, "id"),
                "startStationSeq", from, "endStationSeq", to, "startStationName", J.s(s1, "stationName"), "endStationName", J.s(s2, "stationName"),
                "endSatationName", J.s(s2, "stationName"), "sendOffTime", J.s(trip, "departureTime"),
                "reverseDate", LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), "reverseDateStr", date,
                "isUse", 0, "payment", order == null ? 0 : J.l(order, "payMoney"), "busLineStr", J.s(trip, "startStationName") + "-" + J.s(trip, "endStationName"),
                "driverName", J.s(trip, "driverName"), "isComment", 0, "createTime", J.now(), "mobile", J.s(c.u(), "phone"), "nickName", J.s(c.u(), "name"),
                "orderNo", order == null ? "" : J.s(order, "orderNo"), "breakfastList", bf);
        c.db.t("reservations").add(res);
        if (status == 0) c.db.message(J.i(c.u(), "id"), "预约成功", J.s(trip, "routeName") + " " + date + " " + J.s(trip, "departureTime") + " 座位 " + J.s(res, "seatCode"), null);
        return res;
    }

    /** The user's booked reservation for today (optionally on a given bus). */
    static JsonObject today(Ctx c, String vehicleNo) {
        for (JsonObject x : c.db.mine("reservations", c))
            if (J.i(x, "status") == 0 && J.s(x, "reverseDateStr").equals(J.today()) && (vehicleNo == null || J.s(x, "vehicleNo").equals(vehicleNo))) return x;
        throw new Fail(vehicleNo == null ? 0 : 5003, "没有可乘坐的预约", vehicleNo == null ? "今日无有效预约" : "车辆 " + vehicleNo + " 今日无您的预约",
                vehicleNo == null ? null : J.arr(List.of(J.arr(List.of(J.o("name", "车牌号", "value", vehicleNo), J.o("name", "原因", "value", "无有效预约"))))));
    }
}
