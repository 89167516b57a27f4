package stubserver;

import com.google.gson.*;
import java.time.*;
import java.util.*;
import stubserver.StubServer.Ctx;
import stubserver.StubServer.Fail;

/** In-memory state: the loaded data file plus everything users create. All access holds the Db lock. */
final class Db {
    final JsonObject data, set;
    final Map<String, List<JsonObject>> t = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();          // phone -> last SMS code
    final Map<String, Integer> tokens = new HashMap<>();         // session token -> user id
    final Map<String, Integer> pending = new HashMap<>();        // token from a 6000 answer -> user id (only user/bind accepts it)
    final Map<String, byte[]> files = new HashMap<>();           // uploaded files by name
    int seq = 1000;

    Db(JsonObject data) {
        this.data = data;
        this.set = J.obj(data, "settings");
        for (String k : data.keySet()) if (data.get(k).isJsonArray()) t.put(k, J.list(data, k));
        // stations of both directions get ids: routeSeq*1000 + dir*100 + index
        for (JsonObject r : t("routes")) {
            JsonArray st = r.getAsJsonArray("stations");
            for (int dir = 0; dir < 2; dir++) for (int k = 0; k < st.size(); k++) {
                JsonArray s = st.get(dir == 0 ? k : st.size() - 1 - k).getAsJsonArray();
                int id = J.i(r, "routeSeq") * 1000 + dir * 100 + k + 1;
                t("stations").add(J.o("id", id, "routeSeq", J.i(r, "routeSeq"), "routeName", J.s(r, "routeName"), "type", dir, "flag", k + 1,
                        "stationName", s.get(0).getAsString(), "latitude", s.get(1).getAsDouble(), "longitude", s.get(2).getAsDouble(),
                        "stationAddress", s.size() > 3 ? s.get(3).getAsString() : s.get(0).getAsString() + "站",
                        "stationContent", s.get(0).getAsString() + "站，" + J.s(r, "routeName"), "canReserve", J.i(r, "canReserve"),
                        "stationImg", "{base}/files/station" + id + ".png", "detailUrl", "{base}/pages/station?id=" + id));
            }
        }
    }

    List<JsonObject> t(String name) { return t.computeIfAbsent(name, k -> new ArrayList<>()); }
    int id() { return ++seq; }
    List<JsonObject> mine(String table, Ctx c) { int uid = J.i(c.u(), "id"); return J.filter(t(table), o -> J.i(o, "userId") == uid); }
    JsonObject mineOne(String table, Ctx c, String key, Object v, String what) { return J.need(mine(table, c), key, v, what); }

    // ---- users ----
    JsonObject userByToken(String tok) { Integer id = tokens.get(tok); return id == null ? null : J.find(t("users"), "id", id); }
    JsonObject userByPhone(String phone) { return J.find(t("users"), "phone", phone); }
    String newToken(JsonObject u) {
        String tok = UUID.randomUUID().toString().replace("-", "");
        tokens.put(tok, J.i(u, "id"));
        u.addProperty("token", tok);
        return tok;
    }
    static final String[] USER_KEYS = {"id", "token", "phone", "name", "sex", "birthday", "address", "email", "headImg", "integral", "account",
            "isPush", "isPushVoice", "isPushVibrate", "userType", "hasFace", "clientId", "osType", "userFrom", "createTime", "lastLoginTime", "unionCardNo"};
    JsonObject view(JsonObject u) { return J.pick(u, USER_KEYS); }

    void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw new Fail(0, "验证码错误", "请输入短信中收到的验证码", null);
        codes.remove(phone);
    }

    // ---- money, coupons, points, messages ----
    String orderNo() { return "NO" + LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id(); }

    JsonObject newOrder(Ctx c, int orderType, String name, long money, JsonObject extra) {
        JsonObject o = J.o("id", id(), "orderNo", orderNo(), "orderType", orderType, "userId", J.i(c.u(), "id"), "name", name,
                "totalMoney", money, "payMoney", money, "payStatus", 0, "useStatus", 0, "checkStatus", 0, "createTime", J.now());
        if (extra != null) for (String k : extra.keySet()) o.add(k, extra.get(k));
        t("orders").add(o);
        return o;
    }
    JsonObject order(String orderNo) { return J.need(t("orders"), "orderNo", orderNo, "订单"); }

    /** Applies the coupons (ids "1,2") of the user to an amount; marks them used and returns the discount. */
    long useCoupons(Ctx c, String ids, long money, boolean commit) {
        long off = 0;
        if (ids == null || ids.isEmpty()) return 0;
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject cp = mineOne("coupons", c, "id", id.trim(), "优惠券");
            if (J.i(cp, "status") != 2) throw new Fail(0, "优惠券不可用", "该优惠券已使用或已过期", null);
            if (money < J.l(cp, "minMoney")) throw new Fail(0, "优惠券不可用", "未达到使用金额", null);
            off += J.l(cp, "money");
            if (commit) { cp.addProperty("status", 3); cp.addProperty("useTime", J.now()); }
        }
        return Math.min(off, money);
    }

    JsonObject grantCoupon(JsonObject user, JsonObject scheme, int points) {
        int days = J.i(scheme, "validDays") > 0 ? J.i(scheme, "validDays") : 30;
        LocalDate end = LocalDate.now().plusDays(days);
        JsonObject cp = J.o("id", id(), "userId", J.i(user, "id"), "schemeId", J.i(scheme, "id"), "money", J.l(scheme, "money"),
                "minMoney", J.l(scheme, "minMoney"), "couponType", J.i(scheme, "couponType"), "couponTypeTitle", J.s(scheme, "couponTypeTitle"),
                "discountDetail", J.s(scheme, "discountDetail"), "validDateDetail", LocalDate.now() + " 至 " + end, "validEnd", end.toString(),
                "useRule", J.s(scheme, "useRule"), "couponCode", "C" + Long.toString(System.nanoTime() % 100000000L, 36).toUpperCase(),
                "points", points, "exchageTime", points > 0 ? J.now() : "", "status", 2, "source", points > 0 ? 2 : 1);
        t("coupons").add(cp);
        return cp;
    }
    /** Coupons past their end date become expired (status 4). */
    void expireCoupons() { String today = J.today(); for (JsonObject cp : t("coupons")) if (J.i(cp, "status") == 2 && J.s(cp, "validEnd").compareTo(today) < 0) cp.addProperty("status", 4); }

    void points(JsonObject u, int delta, int type, String typeStr, String remark) {
        u.addProperty("integral", J.i(u, "integral") + delta);
        t("pointsLog").add(J.o("id", id(), "userId", J.i(u, "id"), "points", delta, "pointsStr", (delta >= 0 ? "+" : "") + delta, "type", type,
                "typeStr", typeStr, "remark", remark, "status", 1, "createTime", J.now()));
    }
    /** Old UI's points deduction ("score", 1 point = 1 fen): checked against own points and the price, then spent. */
    long spendScore(Ctx c, long total, String what) {
        int pts = c.i("score");
        if (pts <= 0) return 0;
        if (pts > J.i(c.u(), "integral")) throw new Fail(0, "积分不足", "", null);
        if (pts > total) throw new Fail(0, "积分超过订单金额", "", null);
        points(c.u(), -pts, 4, "积分抵扣", what);
        return pts;
    }
    void message(int userId, String title, String content, String url) {
        JsonObject m = J.o("id", id(), "memberId", userId, "userId", userId, "title", title, "content", content, "createDate", System.currentTimeMillis(),
                "isRead", 0, "pushType", url == null ? 1 : 3, "url", url == null ? "" : url);
        m.addProperty("pushInfoId", J.i(m, "id"));
        t("messages").add(m);
    }

    /** Marks an order paid and applies its effects (seat booked, package active, charter paid...). */
    void markPaid(JsonObject o, int payType) {
        if (J.i(o, "payStatus") == 1) return;
        o.addProperty("payStatus", 1); o.addProperty("payType", payType); o.addProperty("payTime", J.now());
        int type = J.i(o, "orderType"), uid = J.i(o, "userId");
        JsonObject u = J.find(t("users"), "id", uid);
        if (type == 2) for (JsonObject r : t("reservations")) if (J.s(r, "orderNo").equals(J.s(o, "orderNo"))) r.addProperty("status", 0);
        if (type == 4) for (JsonObject p : t("userPcks")) if (J.s(p, "orderNo").equals(J.s(o, "orderNo"))) p.addProperty("isRefund", 0);
        if (type == 5) for (JsonObject ch : t("charters")) if (J.s(ch, "orderNo").equals(J.s(o, "orderNo"))) ch.addProperty("payStatus", 1);
        if (type == 6) { JsonObject card = J.find(t("cards"), "id", J.i(o, "cardId")); if (card != null) { card.addProperty("address", J.s(o, "address")); card.addProperty("cardNo", J.s(o, "newCardNo")); } }
        if (type == 0 && J.i(o, "needConfirm") == 0) o.addProperty("checkStatus", 1);
        int pts = (int) (J.l(o, "payMoney") / 100);
        if (u != null) {
            if (pts > 0) points(u, pts, 1, "消费积分", "订单 " + J.s(o, "orderNo"));
            message(uid, "支付成功", "订单 " + J.s(o, "orderNo") + " 已支付 " + String.format("%.2f", J.l(o, "payMoney") / 100.0) + " 元", null);
        }
    }

    /** Refunds a paid order (money back to the balance when it was paid from the balance) or cancels an unpaid one. */
    void refund(JsonObject o) {
        int ps = J.i(o, "payStatus");
        if (ps == 3 || ps == 4) throw new Fail(0, "订单已退款", "", null);
        if (J.i(o, "useStatus") == 1) throw new Fail(0, "订单已使用", "已使用的订单不能退款", null);
        JsonObject u = J.find(t("users"), "id", J.i(o, "userId"));
        if (ps == 1 && J.i(o, "payType") == 9 && u != null) u.addProperty("account", J.l(u, "account") + J.l(o, "payMoney"));
        if (ps == 1 && u != null) {
            int pts = (int) (J.l(o, "payMoney") / 100);
            if (pts > 0) points(u, -Math.min(pts, J.i(u, "integral")), 3, "退款扣回", "订单 " + J.s(o, "orderNo"));
            message(J.i(u, "id"), "退款成功", "订单 " + J.s(o, "orderNo") + " 已退款", null);
        }
        o.addProperty("payStatus", ps == 1 ? 3 : 4); o.addProperty("refundTime", J.now());
        for (JsonObject cpId : J.filter(t("coupons"), cp -> ("," + J.s(o, "couponIds") + ",").contains("," + J.s(cp, "id") + ",")))
            cpId.addProperty("status", 2);
        for (JsonObject r : t("reservations")) if (J.s(r, "orderNo").equals(J.s(o, "orderNo"))) r.addProperty("status", 4);
        for (JsonObject p : t("userPcks")) if (J.s(p, "orderNo").equals(J.s(o, "orderNo"))) p.addProperty("isRefund", 1);
        for (JsonObject ch : t("charters")) if (J.s(ch, "orderNo").equals(J.s(o, "orderNo"))) ch.addProperty("payStatus", ps == 1 ? 3 : 4);
    }

    /** What each payment channel needs to pay an order; payType 9 = the user's balance (debited here). */
    Object payInfo(Ctx c, String orderNo, int payType) {
        JsonObject o = order(orderNo);
        if (J.i(o, "userId") != J.i(c.u(), "id")) throw new Fail("订单不存在");
        if (J.i(o, "payStatus") == 1) throw new Fail(3000, "订单已支付", "无需重复支付", null);
        if (J.i(o, "payStatus") > 1) throw new Fail(0, "订单已关闭", "", null);
        long money = J.l(o, "payMoney");
        String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        o.addProperty("payType", payType);
        switch (payType) {
            case 9: {
                JsonObject u = c.u();
                if (J.l(u, "account") < money) throw new Fail(0, "余额不足", "账户余额 " + J.l(u, "account") / 100.0 + " 元，需支付 " + money / 100.0 + " 元", null);
                u.addProperty("account", J.l(u, "account") - money);
                markPaid(o, 9);
                return J.o("type", 2, "orderNo", orderNo, "payment", money, "account", J.l(u, "account"), "status", 1);
            }
            // The sign parameter is the random nonce rather than an RSA2 signature over the other
            // parameters, which Alipay's app payment order string carries, so this string cannot
            // pass Alipay's signature check.
            case 1: return J.o("orderNo", orderNo, "prepayInfo", "app_id=2016000000000000&biz_content=" + java.net.URLEncoder.encode(
                    "{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + String.format("%.2f", money / 100.0) + "\",\"subject\":\"" + J.s(o, "name") + "\"}",
                    java.nio.charset.StandardCharsets.UTF_8) + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + ts + "&version=1.0&sign=" + nonce);
            // The sign is the uppercased hex of a Java hashCode of order number, nonce and
            // timestamp, not the WeChat Pay signature computed with the merchant key over the
            // sorted request fields, so WeChat Pay would not accept these parameters.
            case 3: return J.o("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid", "wx" + ts + nonce, "noncestr", nonce,
                    "timestamp", ts, "package", "Sign=WXPay", "sign", Integer.toHexString((orderNo + nonce + ts).hashCode()).toUpperCase(), "orderNo", orderNo, "status", 1, "msg", "");
            case 2: {
                String tn = "TN" + ts + J.i(o, "id");
                return J.o("id", J.i(o, "id"), "userId", J.i(o, "userId"), "createTime", LocalDateTime.parse(J.s(o, "createTime"), J.DT).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                        "updateTime", System.currentTimeMillis(), "orderNo", orderNo,
                        "cardId", J.i(o, "cardId"), "cardNo", "", "unionTn", tn, "tn", tn, "payment", money, "status", 0, "account", J.l(c.u(), "account"));
            }
            case 5: return J.o("orderNo", orderNo, "payment", money, "payUrl", "{base}/pages/ccbpay?orderNo=" + orderNo);
            default: throw new Fail(0, "不支持的支付方式", "payType " + payType, null);
        }
    }
}
