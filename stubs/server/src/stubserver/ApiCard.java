package stubserver;

import com.google.gson.*;
import java.time.LocalDate;
import java.util.*;
import stubserver.StubServer.Ctx;
import stubserver.StubServer.Fail;
import stubserver.StubServer.H;

/** Bus cards (credit 1, EVCARD 2, Yidong 3), packages bought on them, card trades. */
final class ApiCard {
    static final String[] TYPES = {"", "信用卡", "EVCARD", "移动卡"};

    static void register(Map<String, H> r) {
        r.put("card/list.jhtml", c -> {
            for (JsonObject card : c.db.mine("cards", c)) card.addProperty("routeCount", routeCount(c, J.i(card, "id")));
            return J.page(c.db.mine("cards", c), c);
        });
        r.put("ydCard/check.jhtml", c -> { hasNoCard(c, c.i("cardType")); return "可以办理"; });
        r.put("card/bind.jhtml", c -> {
            int type = c.i("cardType");
            JsonObject u = c.u();
            if (type != 1 && type != 2) throw new Fail(0, "卡类型错误", "", null);
            hasNoCard(c, type);
            String no = c.s("cardNo");
            if (type == 1 && !no.matches("\\d{12,19}")) throw new Fail(0, "卡号格式不正确", "", null);
            if (type == 2) { J.req(c, "validateCode", "loginPwd"); c.db.checkCode(J.s(u, "phone"), c.s("validateCode")); if (no.isEmpty()) no = "EV" + (100000000 + c.db.id()); }
            if (J.find(c.db.t("cards"), "cardNo", no) != null) throw new Fail(0, "该卡已被绑定", "", null);
            addCard(c, type, no);
            return "绑定成功";
        });
        r.put("ydCard/apply.jhtml", c -> {
            J.req(c, "name", "phone", "idNumber", "address");
            hasNoCard(c, 3);
            addCard(c, 3, "YD" + (800000000L + c.db.id()));
            return "申请成功";
        });
        r.put("card/unbind.jhtml", c -> {
            JsonObject card = c.db.mineOne("cards", c, "id", c.s("cardId"), "卡");
            if (J.filter(c.db.mine("userPcks", c), p -> J.i(p, "cardId") == J.i(card, "id") && J.i(p, "isRefund") == 0).size() > 0)
                throw new Fail(0, "该卡有有效套餐", "请先退订套餐", null);
            c.db.t("cards").remove(card);
            return "解绑成功";
        });
        r.put("card/changeCard.jhtml", c -> {
            JsonObject card = c.db.mineOne("cards", c, "id", c.s("cardId"), "卡");
            // co-branded credit card (1): newCardNo is the new credit card's last digits; EVCARD (2): a new card number is issued
            String last = c.s("newCardNo"), credit = J.s(card, "creditNo");
            if (J.i(card, "cardType") == 1 && !last.matches("\\d{4,}")) throw new Fail(0, "卡号格式不正确", "请输入新联名卡末4位", null);
            if (J.i(card, "cardType") == 2) J.req(c, "loginPwd");
            if (J.i(card, "cardType") == 3) throw new Fail(0, "移动卡请申请补换", "", null);
            c.db.checkCode(J.s(c.u(), "phone"), c.s("code"));
            if (J.i(card, "cardType") == 1) card.addProperty("creditNo", credit.substring(0, Math.max(0, credit.length() - last.length())) + last);
            else card.addProperty("cardNo", J.s(card, "cardNo").replaceAll("\\d+$", "") + (100000000 + c.db.id()));
            card.addProperty("updateTime", J.now());
            return "换卡成功";
        });
        r.put("ydCard/getChangeMoney.jhtml", c -> java.math.BigDecimal.valueOf(J.l(c.db.set, "ydCardChangeMoney"), 2).stripTrailingZeros().toPlainString());   // yuan: the app shows it as 元
        r.put("ydCard/change.jhtml", c -> {
            JsonObject card = c.db.mineOne("cards", c, "id", c.s("cardId"), "卡");
            if (J.i(card, "cardType") != 3) throw new Fail(0, "仅移动卡可补换", "", null);
            c.db.checkCode(J.s(c.u(), "phone"), c.s("code"));
            JsonObject o = c.db.newOrder(c, 6, "移动卡补换", J.l(c.db.set, "ydCardChangeMoney"),
                    J.o("cardId", J.i(card, "id"), "address", c.s("address"), "newCardNo", "YD" + (800000000L + c.db.id())));
            return J.s(o, "orderNo");   // the app pays it through payInfo/get, which takes the order number
        });
        r.put("ydCard/getPayInfo.jhtml", c -> {
            JsonObject o = J.find(c.db.mine("orders", c), "orderNo", c.s("orderId"));   // the order number ydCard/change answers, or the id
            return payString(c, J.s(o != null ? o : c.db.mineOne("orders", c, "id", c.s("orderId"), "订单"), "orderNo"), c.i("payType"));
        });
        r.put("card/detail.jhtml", c -> {
            JsonObject card = c.db.mineOne("cards", c, "id", c.s("cardId"), "卡");
            List<JsonObject> mine = J.filter(c.db.mine("userPcks", c), p -> J.i(p, "cardId") == J.i(card, "id") && J.i(p, "isRefund") >= 0);
            List<JsonObject> lines = new ArrayList<>(), ups = new ArrayList<>();
            for (JsonObject p : mine) {
                List<JsonObject> same = J.filter(mine, q -> J.s(q, "orderNo").equals(J.s(p, "orderNo")));
                List<String> routes = new ArrayList<>();
                for (JsonObject q : same) routes.add(J.s(q, "routeName"));
                if (J.i(p, "annual") == 1) lines.add(J.o("id", J.i(p, "id"), "routeName", J.s(p, "routeName"), "validDayStr", J.s(p, "startDate") + " 至 " + J.s(p, "endDate"), "isRefund", J.i(p, "isRefund"),
                        "userId", J.i(p, "userId"), "cardNo", J.s(card, "cardNo"), "cardId", J.i(card, "id"), "createTime", J.s(p, "createTime"), "startDate", J.s(p, "startDate"),
                        "startDateStr", J.s(p, "startDate"), "endDate", J.s(p, "endDate"), "validDay", J.i(p, "days"), "pckId", J.i(p, "id"),
                        "isEffect", J.i(p, "isRefund") == 0 && J.s(p, "endDate").compareTo(J.today()) >= 0 ? 1 : 0, "refundMoney", J.l(c.db.order(J.s(p, "orderNo")), "payMoney"), "isHasOrther", same.size() > 1 ? 1 : 0, "refundRoutes", routes));
                else ups.add(J.o("pckId", J.i(p, "id"), "name", J.s(p, "name"), "days", J.i(p, "days"), "memo", J.s(p, "memo"), "isRefund", J.i(p, "isRefund")));
            }
            return J.o("cardId", J.i(card, "id"), "cardNo", J.s(card, "cardNo"), "cardType", J.s(card, "cardType"), "cardTypeStr", TYPES[J.i(card, "cardType")],
                    "creditNo", J.s(card, "creditNo"), "list", lines, "userPcks", ups, "vipPcks", vip(c), "cardPck", pcks(c, J.i(card, "cardType")));
        });
        r.put("card_pck/list.jhtml", c -> J.page(pcks(c, 0), c));
        r.put("card_pck/cal_account.jhtml", c -> { long s = 0; for (JsonObject p : pckList(c, c.s("pckIds"))) s += J.l(p, "salePrice"); return s; });
        r.put("card_pck/preRecharge.jhtml", c -> {
            JsonObject card = c.db.mineOne("cards", c, "id", c.s("cardId"), "卡");
            List<JsonObject> l = new ArrayList<>();
            long sum = 0;
            for (JsonObject p : pckList(c, c.s("pckIds"))) {
                sum += J.l(p, "salePrice");
                LocalDate next = after(c, card, p), end = next == null ? LocalDate.now().plusDays(J.i(p, "days") - 1) : next.minusDays(1);   // the old app reads these times as epoch millis
                l.add(J.o("routeName", J.s(p, "routeName"), "routeSeq", J.i(p, "routeSeq"), "pckIds", J.s(p, "id"), "isNew", next == null ? 1 : 0, "tips", J.s(p, "memo"),
                        "validStartTime", millis(LocalDate.now()), "validEndTime", millis(end), "endTime", millis(end), "endTimeStr", end.toString()));
            }
            return J.o("modifyPrice", sum, "normalPrice", sum, "promotionDetail", "", "list", l);
        });
        r.put("vipOrder/createOrder.jhtml", c -> {
            JsonObject card = c.db.mineOne("cards", c, "id", c.s("cardId"), "卡");
            JsonObject p = J.need(c.db.t("vipPcks"), "id", c.s("pckId"), "套餐");
            long money = J.l(p, "salePrice"), off = c.db.useCoupons(c, c.s("couponIds"), money, true);
            JsonObject o = buy(c, card, List.of(p), money - off, c.s("couponIds"), 0);
            if (money - off == 0) { c.db.markPaid(o, 0); throw new Fail(3000, "购买成功", "无需支付", J.o("orderNo", J.s(o, "orderNo"))); }
            return J.o("orderNo", J.s(o, "orderNo"));
        });
        r.put("card_pck/recharge.jhtml", c -> {
            JsonObject card = c.db.mineOne("cards", c, "id", c.s("cardId"), "卡");
            List<JsonObject> ps = new ArrayList<>();   // each package with the start day picked for it
            for (JsonElement e : new JsonParser().parse(c.s("dataJson")).getAsJsonArray())
                for (JsonObject p : pckList(c, J.s(e.getAsJsonObject(), "pckIds"))) {
                    JsonObject q = p.deepCopy();
                    q.addProperty("startDay", J.s(e.getAsJsonObject(), "validTime"));
                    ps.add(q);
                }
            long sum = 0;
            for (JsonObject p : ps) sum += J.l(p, "salePrice");
            return payString(c, J.s(buy(c, card, ps, sum, "", 1), "orderNo"), c.i("payType"));
        });
        H refund = c -> {
            String id = c.has("pckId") ? c.s("pckId") : c.s("lineId");
            JsonObject p = J.find(c.db.mine("userPcks", c), "id", id);
            if (p == null) p = J.find(J.filter(c.db.mine("userPcks", c), x -> J.i(x, "isRefund") == 0), "pckId", id);
            if (p == null || J.i(p, "isRefund") != 0) throw new Fail(0, "套餐不可退", "", null);
            c.db.refund(c.db.order(J.s(p, "orderNo")));
            return "退款成功";
        };
        r.put("vipOrder/refund.jhtml", refund);
        r.put("cardChargeOrderRefund/addRefund.jhtml", refund);
        r.put("card_recharge/list.jhtml", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : ApiUser.rev(J.filter(c.db.mine("orders", c), o -> J.i(o, "orderType") == 4))) {
                JsonObject card = J.find(c.db.t("cards"), "id", J.i(o, "cardId"));
                l.add(J.o("id", J.i(o, "id"), "account", J.l(o, "totalMoney"), "payment", J.l(o, "payMoney"), "cardId", J.i(o, "cardId"), "cardNo", card == null ? "" : J.s(card, "cardNo"),
                        "cardType", card == null ? 0 : J.i(card, "cardType"), "createTime", J.s(o, "createTime"), "updateTime", J.s(o, "payTime"), "status", J.i(o, "payStatus"),
                        "orderNo", J.s(o, "orderNo"), "pkgId", J.s(o, "pckIds"), "userId", J.i(o, "userId"), "memo", J.s(o, "name"),
                        "isRefund", J.i(o, "payStatus") == 3 ? 1 : 0, "payType", J.i(o, "payType"), "unionTn", ""));
            }
            return J.page(l, c);
        });
        r.put("card/tradeRecord.jhtml", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : J.filter(c.db.mine("orders", c), o -> J.s(o, "cardId").equals(c.s("cardId")) && J.i(o, "payStatus") >= 1))
                l.add(J.o("id", J.i(o, "id"), "cardId", J.i(o, "cardId"), "tradeType", J.i(o, "orderType") == 7 ? 2 : 1, "createTime", J.s(o, "payTime"),
                        "money", J.l(o, "payMoney"), "memberId", J.i(o, "userId")));
            return J.page(ApiUser.rev(l), c);
        });
        r.put("card/consume.jhtml", c -> {
            JsonObject u = c.u(), card = c.db.mineOne("cards", c, "id", c.s("cardId"), "卡");
            if (J.s(u, "payPwd").isEmpty() || !J.s(u, "payPwd").equals(c.s("payPwd"))) throw new Fail(0, "支付密码错误", "", null);
            long m = c.i("consumeMoney");
            if (m <= 0) throw new Fail(0, "金额错误", "", null);
            JsonObject o = c.db.newOrder(c, 7, "刷卡消费", m, J.o("cardId", J.i(card, "id"), "storeId", c.s("storeId")));
            c.db.payInfo(c, J.s(o, "orderNo"), 9);
            return "消费成功";
        });
        r.put("card/recharge.jhtml", c -> { throw new Fail(0, "充值卡无效", "卡号 " + c.s("rechargeCardId") + " 不存在", null); });
    }

    static long millis(LocalDate d) { return d.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(); }

    static void hasNoCard(Ctx c, int type) {
        if (type < 1 || type > 3) throw new Fail(0, "卡类型错误", "", null);
        if (J.find(c.db.mine("cards", c), "cardType", String.valueOf(type)) != null) throw new Fail(0, "您已绑定" + TYPES[type], "每种卡只能绑定一张", null);
    }

    static void addCard(Ctx c, int type, String no) {
        JsonObject u = c.u(), card = J.pick(c.q, "name", "phone", "email", "sex", "birthday", "address", "creditNo", "idNumber");
        card.addProperty("id", c.db.id()); card.addProperty("userId", J.i(u, "id")); card.addProperty("cardNo", no); card.addProperty("cardType", String.valueOf(type));
        card.addProperty("account", 0); card.addProperty("routeCount", 0); card.addProperty("createTime", J.now());
        c.db.t("cards").add(card);
        c.db.message(J.i(u, "id"), "绑卡成功", TYPES[type] + " " + no + " 已绑定", null);
    }

    static List<JsonObject> vip(Ctx c) { List<JsonObject> l = new ArrayList<>(); for (JsonObject p : c.db.t("vipPcks")) l.add(J.pick(p, "id", "name", "days", "memo", "salePrice")); return l; }

    static List<JsonObject> pcks(Ctx c, int cardType) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : c.db.t("vipPcks")) {
            long pr = J.l(p, "salePrice");
            l.add(J.o("id", J.i(p, "id"), "days", J.i(p, "days"), "routeName", J.s(p, "routeName"), "routeReq", J.i(p, "routeSeq"), "vipLevel", 1, "isDelete", 0,
                    "zxPayment", pr, "ydPayment", pr, "evPayment", pr, "normalPayment", J.l(p, "normalPrice"), "modifyPayment", pr, "hasModufy", 1, "isRate", 0, "validDay", J.i(p, "days"),
                    "startTime", J.today(), "endTime", LocalDate.now().plusDays(J.i(p, "days") - 1).toString(), "createTime", J.now(), "updateTime", J.now()));
        }
        return l;
    }

    static List<JsonObject> pckList(Ctx c, String ids) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : ids.split(",")) if (!id.trim().isEmpty()) l.add(J.need(c.db.t("vipPcks"), "id", id.trim(), "套餐"));
        if (l.isEmpty()) throw new Fail(0, "请选择套餐", "", null);
        return l;
    }

    /** Lines a card's active packages let its holder ride (routeSeq 0: every line). */
    static int routeCount(Ctx c, int cardId) {
        Set<Integer> seqs = new HashSet<>();
        for (JsonObject p : c.db.mine("userPcks", c))
            if (J.i(p, "cardId") == cardId && J.i(p, "isRefund") == 0 && J.s(p, "endDate").compareTo(J.today()) >= 0) seqs.add(J.i(p, "routeSeq"));
        return seqs.contains(0) ? c.db.t("routes").size() : seqs.size();
    }

    /** The day after the card's last paid package on the package's line that has not ended yet; null if there is none. */
    static LocalDate after(Ctx c, JsonObject card, JsonObject p) {
        LocalDate next = null;
        for (JsonObject q : c.db.mine("userPcks", c))
            if (J.i(q, "cardId") == J.i(card, "id") && J.i(q, "isRefund") == 0 && J.i(q, "routeSeq") == J.i(p, "routeSeq") && J.s(q, "endDate").compareTo(J.today()) >= 0
                    && (next == null || !LocalDate.parse(J.s(q, "endDate")).isBefore(next))) next = LocalDate.parse(J.s(q, "endDate")).plusDays(1);
        return next;
    }

    /** Order (type 4) for packages on a card (annual 1: the route packages of card_pck, else VIP packages); the packages become active when it is paid. */
    static JsonObject buy(Ctx c, JsonObject card, List<JsonObject> ps, long money, String coupons, int annual) {
        StringBuilder ids = new StringBuilder();
        for (JsonObject p : ps) ids.append(ids.length() > 0 ? "," : "").append(J.i(p, "id"));
        JsonObject o = c.db.newOrder(c, 4, ps.size() == 1 ? J.s(ps.get(0), "name") : ps.size() + " 个套餐", money,
                J.o("cardId", J.i(card, "id"), "pckIds", ids.toString(), "couponIds", coupons));
        for (JsonObject p : ps) {
            LocalDate start = after(c, card, p);   // a running or queued package on the line: the day after it ends
            if (start == null) start = J.s(p, "startDay").isEmpty() ? LocalDate.now() : LocalDate.parse(J.s(p, "startDay"));   // else the day the user picked
            c.db.t("userPcks").add(J.o("id", c.db.id(), "userId", J.i(c.u(), "id"), "cardId", J.i(card, "id"), "pckId", J.i(p, "id"), "name", J.s(p, "name"),
                    "days", J.i(p, "days"), "memo", J.s(p, "memo"), "routeSeq", J.i(p, "routeSeq"), "routeName", J.s(p, "routeName"), "salePrice", J.l(p, "salePrice"),
                    "startDate", start.toString(), "endDate", start.plusDays(J.i(p, "days") - 1).toString(), "isRefund", -1, "orderNo", J.s(o, "orderNo"), "annual", annual, "createTime", J.now()));
        }
        return o;
    }

    /** Old-channel pay answers are a String: Alipay's prepayInfo, otherwise the pay map as JSON text; balance pays at once. */
    static String payString(Ctx c, String orderNo, int payType) {
        Object m = c.db.payInfo(c, orderNo, payType);
        return payType == 1 ? J.s((JsonObject) m, "prepayInfo") : StubServer.GSON.toJson(m);
    }
}
