package stubserver;

import com.google.gson.*;
import java.util.*;
import stubserver.StubServer.Ctx;
import stubserver.StubServer.Fail;
import stubserver.StubServer.H;

/** Accounts, profile, config, messages, contacts, favourites, coupons, points, uploads, payments. */
final class ApiUser {
    static void register(Map<String, H> r) {
        r.put("code/send.jhtml", c -> {
            J.req(c, "phone");
            if (!c.s("phone").matches("1\\d{10}")) throw new Fail(0, "手机号格式不正确", "", null);
            String code = String.format("%06d", new Random().nextInt(1000000));
            c.db.codes.put(c.s("phone"), code);
            System.out.println("[stub-server] SMS code for " + c.s("phone") + " (codeType " + c.s("codeType") + "): " + code);
            return "验证码已发送";
        });
        r.put("user/register.jhtml", c -> {
            J.req(c, "phone", "pwd", "code");
            if (c.has("rightPwd") && !c.s("rightPwd").equals(c.s("pwd"))) throw new Fail(0, "两次密码不一致", "", null);
            if (c.db.userByPhone(c.s("phone")) != null) throw new Fail(0, "该手机号已注册", "请直接登录", null);
            c.db.checkCode(c.s("phone"), c.s("code"));
            JsonObject u = J.o("id", c.db.id(), "phone", c.s("phone"), "pwd", c.s("pwd"), "name", c.s("phone").substring(7), "sex", "0", "birthday", "",
                    "address", "", "email", "", "headImg", "", "integral", 0, "account", J.l(c.db.set, "newUserAccount"), "isPush", "1", "isPushVoice", "1",
                    "isPushVibrate", "1", "userType", 0, "hasFace", 0, "userFrom", "android", "createTime", J.now(), "device", "");
            c.db.t("users").add(u);
            c.db.points(u, J.i(c.db.set, "newUserIntegral"), 2, "注册赠送", "新用户注册");
            c.db.message(J.i(u, "id"), "欢迎注册", "欢迎使用出行服务", null);
            return c.db.view(u);
        });
        r.put("user/login.jhtml", c -> {
            J.req(c, "phone", "pwd");
            JsonObject u = c.db.userByPhone(c.s("phone"));
            if (u == null || !J.s(u, "pwd").equals(c.s("pwd"))) throw new Fail(0, "手机号或密码错误", "", null);
            // as both UIs read them: 6000 = the account is bound to no device (bind it with user/bind), 6001 = bound to another device
            String dev = device(c), bound = J.s(u, "device");
            if (bound.isEmpty()) {
                String tok = UUID.randomUUID().toString().replace("-", "");
                c.db.pending.put(tok, J.i(u, "id"));
                JsonObject v = c.db.view(u); v.addProperty("token", tok);
                throw new Fail(6000, "账号未绑定设备", "是否将账号绑定到本设备？", v);
            }
            if (!bound.equals(dev)) throw new Fail(6001, "账号已绑定其他设备", "请在已绑定的设备上登录", null);
            return loggedIn(c, u);
        });
        r.put("user/bind.jhtml", c -> {
            String tok = c.has("token") ? c.s("token") : c.token;
            Integer uid = c.db.pending.remove(tok);
            JsonObject u = uid != null ? J.find(c.db.t("users"), "id", uid) : c.user;
            if (u == null && c.has("phone")) { u = c.db.userByPhone(c.s("phone")); if (u != null && !J.s(u, "pwd").equals(c.s("pwd"))) u = null; }
            if (u == null) throw new Fail(1000, "请先登录", "绑定已失效，请重新登录", null);
            String dev = device(c);
            if (dev.isEmpty()) throw new Fail(0, "缺少设备标识", "", null);
            u.addProperty("device", dev);
            int id = J.i(u, "id");
            c.db.tokens.values().removeIf(v -> v == id);   // sessions on the old device end
            if (uid != null) { c.db.tokens.put(tok, id); u.addProperty("token", tok); return c.db.view(u); }
            return loggedIn(c, u);
        });
        r.put("user/getInfo.jhtml", c -> c.db.view(c.u()));
        r.put("user/updateInfo.jhtml", c -> {
            JsonObject u = c.u();
            for (String k : new String[]{"name", "sex", "birthday", "address", "email", "headImg"}) if (c.q.has(k)) u.addProperty(k, c.s(k));
            return "修改成功";
        });
        r.put("member/updatePwd.jhtml", c -> { J.req(c, "phone", "pwd", "code"); return setPwd(c, c.s("pwd")); });
        r.put("user/forget.jhtml", c -> {
            J.req(c, "phone", "newPwd", "code");
            if (c.has("rightPwd") && !c.s("rightPwd").equals(c.s("newPwd"))) throw new Fail(0, "两次密码不一致", "", null);
            return setPwd(c, c.s("newPwd"));
        });
        r.put("member/updatePayPwd.jhtml", c -> {
            JsonObject u = c.u();
            J.req(c, "payPwd");
            if (!J.s(u, "payPwd").isEmpty() || c.has("code")) c.db.checkCode(J.s(u, "phone"), c.s("code"));
            u.addProperty("payPwd", c.s("payPwd"));
            return "设置成功";
        });
        r.put("member/setPushInfo.jhtml", c -> {
            JsonObject u = c.u();
            for (String k : new String[]{"isPush", "isPushVoice", "isPushVibrate"}) if (c.has(k)) u.addProperty(k, c.i(k) == 1 ? "1" : "0");
            return "设置成功";
        });
        r.put("user/bindUnionCard.jhtml", c -> {
            J.req(c, "cardNo");
            boolean ok = false;
            for (JsonElement e : c.db.set.getAsJsonArray("companyCards")) ok |= e.getAsString().equals(c.s("cardNo"));
            if (!ok) throw new Fail(0, "卡号无效", "请输入企业发放的联名卡号", null);
            for (JsonObject o : c.db.t("users")) if (J.s(o, "unionCardNo").equals(c.s("cardNo")) && o != c.u()) throw new Fail(0, "该卡已被绑定", "", null);
            c.u().addProperty("unionCardNo", c.s("cardNo"));
            c.u().addProperty("userType", 10);
            return "绑定成功";
        });
        r.put("faceImgUpload/uploadFaceImg.jhtml", c -> {
            JsonObject u = c.u();
            J.req(c, "file");
            byte[] b;
            try { b = Base64.getMimeDecoder().decode(c.s("file")); } catch (IllegalArgumentException e) { throw new Fail(0, "图片格式错误", "", null); }
            String name = "up/face" + J.i(u, "id") + "_" + c.db.id() + ".jpg";
            c.db.files.put(name, b);
            u.addProperty("hasFace", 1); u.addProperty("faceImg", "{base}/files/" + name);
            return "上传成功";
        });
        r.put("common/uploadFile.jhtml", c -> {
            if (c.parts.isEmpty()) throw new Fail(0, "没有文件", "multipart 字段 file", null);
            String key = c.parts.containsKey("file") ? "file" : c.parts.keySet().iterator().next();
            String fn = c.partNames.get(key), ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : ".png";
            String name = "up/" + c.db.id() + ext.replaceAll("[^.A-Za-z0-9]", "");
            c.db.files.put(name, c.parts.get(key));
            return "{base}/files/" + name;
        });
        r.put("config/get.jhtml", c -> c.db.data.get("config"));
        r.put("version/get.jhtml", c -> {
            JsonObject v = J.obj(c.db.set, "appVersion");
            if (c.i("currentVersion") >= J.i(v, "version")) return null;
            return J.o("id", 1, "version", J.i(v, "version"), "name", J.s(v, "name"), "remark", J.s(v, "remark"), "isForce", J.s(v, "isForce"),
                    "packageSize", J.l(v, "size"), "createDate", J.s(v, "createDate"), "downloadUrl", "{base}/download/travel-" + J.s(v, "name") + ".apk");
        });
        r.put("banner/list.jhtml", c -> J.filter(c.db.t("banners"), b -> !c.has("type") || J.s(b, "type").equals(c.s("type"))));
        r.put("homepage/index.jhtml", c -> c.db.data.get("homepage"));
        r.put("share/get.jhtml", c -> J.need(c.db.t("share"), "type", c.has("type") ? c.s("type") : "0", "分享"));
        r.put("customer/getCustomer.jhtml", c -> c.db.t("customers"));
        r.put("feedback/add.jhtml", c -> {
            J.req(c, "content");
            c.db.t("feedback").add(J.o("id", c.db.id(), "userId", c.user == null ? 0 : J.i(c.user, "id"), "mobile", c.s("mobile"), "email", c.s("email"),
                    "content", c.s("content"), "createTime", J.now()));
            return "感谢您的反馈";
        });
        // messages
        r.put("pushInfo/list.jhtml", c -> J.page(rev(c.db.mine("messages", c)), c));
        r.put("pushInfo/countNoRead.jhtml", c -> J.filter(c.db.mine("messages", c), m -> J.i(m, "isRead") == 0).size());
        r.put("pushInfo/setIsRead.jhtml", c -> { c.db.mineOne("messages", c, "id", c.s("id"), "消息").addProperty("isRead", 1); return "ok"; });
        // contacts (new keys contactAddress/ids, old keys address/id)
        r.put("contact/list.jhtml", c -> c.db.mine("contacts", c));
        r.put("contact/create.jhtml", c -> { JsonObject o = J.o("id", c.db.id(), "userId", J.i(c.u(), "id"), "createTime", J.now()); contact(c, o); c.db.t("contacts").add(o); return "添加成功"; });
        r.put("contact/update.jhtml", c -> { JsonObject o = c.db.mineOne("contacts", c, "id", c.s("id"), "联系人"); contact(c, o); o.addProperty("updateTime", J.now()); return "修改成功"; });
        r.put("contact/delete.jhtml", c -> {
            List<String> ids = Arrays.asList((c.has("ids") ? c.s("ids") : c.s("id")).split(","));
            List<JsonObject> del = J.filter(c.db.mine("contacts", c), o -> ids.contains(J.s(o, "id")));
            if (del.isEmpty()) throw new Fail("联系人不存在");
            c.db.t("contacts").removeAll(del);
            return "删除成功";
        });
        // favourites: type 1 group ticket (flag 1); 2 car ticket (old CarDetailFrame), 3 car ticket from its web page, 4 news article from its web page (flag 2)
        r.put("car/collect/add.jhtml", c -> {
            JsonObject u = c.u();
            String id = c.has("tickitId") ? c.s("tickitId") : c.s("id");
            int type = c.has("type") ? c.i("type") : 1;
            if (J.find(J.filter(c.db.mine("collects", c), f -> J.i(f, "type") == type), "dataId", id) != null) throw new Fail(0, "已收藏", "", null);
            String kind = type == 1 ? "groupTickets" : type == 4 ? "news" : "carTickets";
            JsonObject it = J.need(c.db.t(kind), "id", id, "收藏对象");
            c.db.t("collects").add(J.o("id", c.db.id(), "userId", J.i(u, "id"), "dataId", J.i(it, "id"), "type", type,
                    "name", Files2.first(it, "name", "title"), "img", Files2.first(it, "titleImg", "img"), "intro", Files2.first(it, "introduce", "intro", "source"),
                    "startPrice", J.l(it, "startPrice") + J.l(it, "price"), "url", "{base}/pages/" + kind + "?id=" + id,
                    "createTime", J.now(), "dataCreateTime", J.s(it, "createTime"), "effectiveEndDate", J.s(it, "effectiveEndDate")));
            return "收藏成功";
        });
        r.put("car/collect/delete.jhtml", c -> { c.db.t("collects").remove(c.db.mineOne("collects", c, "id", c.s("id"), "收藏")); return "已取消收藏"; });
        r.put("car/collect/list.jhtml", c -> {
            int flag = c.has("flag") ? c.i("flag") : 1;
            List<JsonObject> all = rev(J.filter(c.db.mine("collects", c), f -> (J.i(f, "type") == 1) == (flag == 1)));
            if (flag != 1) return J.o("effectList", all, "expiredList", all);
            String today = J.today();
            return J.o("effectList", J.filter(all, f -> J.s(f, "effectiveEndDate").isEmpty() || J.s(f, "effectiveEndDate").compareTo(today) >= 0),
                    "expiredList", J.filter(all, f -> !J.s(f, "effectiveEndDate").isEmpty() && J.s(f, "effectiveEndDate").compareTo(today) < 0));
        });
        // coupons and points
        r.put("coupon/getCouponList.jhtml", c -> {
            c.db.expireCoupons();
            List<JsonObject> l = c.db.mine("coupons", c);
            if (c.i("type") == 2) l = J.filter(l, cp -> J.i(cp, "source") == 2);
            else if (c.has("status")) l = J.filter(l, cp -> J.i(cp, "status") == c.i("status"));
            return J.page(rev(l), c);
        });
        r.put("coupon/getCanUseCoupon.jhtml", c -> {
            c.db.expireCoupons();
            return J.page(J.filter(c.db.mine("coupons", c), cp -> J.i(cp, "status") == 2 && J.l(cp, "minMoney") <= c.i("money")
                    && (!c.has("couponType") || J.i(cp, "couponType") == c.i("couponType"))), c);
        });
        r.put("coupon/getNewCouponList1.jhtml", c -> {
            List<JsonObject> got = new ArrayList<>();
            if (c.user != null && !c.user.has("newCouponsGiven")) {
                c.user.addProperty("newCouponsGiven", 1);
                for (JsonElement e : c.db.set.getAsJsonArray("newUserCoupons")) got.add(c.db.grantCoupon(c.user, J.need(c.db.t("couponSchemes"), "id", e.getAsInt(), "券"), 0));
            }
            return J.o("couponImg", J.s(c.db.set, "couponImg"), "couponColor", J.s(c.db.set, "couponColor"), "couponList", got);
        });
        r.put("coupon/codeExchange.jhtml", c -> {
            JsonObject u = c.u(), code = J.find(c.db.t("couponCodes"), "code", c.s("code").trim());
            if (code == null) throw new Fail(0, "兑换码无效", "", null);
            String used = "," + J.s(code, "usedBy") + ",";
            if (used.contains("," + J.i(u, "id") + ",")) throw new Fail(0, "兑换码已使用", "", null);
            code.addProperty("usedBy", J.s(code, "usedBy") + "," + J.i(u, "id"));
            c.db.grantCoupon(u, J.need(c.db.t("couponSchemes"), "id", J.i(code, "schemeId"), "券"), 0);
            return "兑换成功";
        });
        r.put("couponScheme/exchangeList.jhtml", c -> {
            int pts = J.i(c.u(), "integral");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : J.filter(c.db.t("couponSchemes"), s -> J.i(s, "points") > 0)) {
                JsonObject v = J.pick(s, "id", "money", "discountDetail", "couponType", "couponTypeTitle", "useRule", "points");
                v.addProperty("validDateDetail", "领取后" + J.i(s, "validDays") + "天内有效");
                v.addProperty("isCanExchange", pts >= J.i(s, "points") ? 1 : 0);
                l.add(v);
            }
            return J.o("integral", pts, "data", J.page(l, c));
        });
        r.put("couponScheme/exchange.jhtml", c -> {
            JsonObject u = c.u(), s = J.need(c.db.t("couponSchemes"), "id", c.s("id"), "兑换项");
            int need = J.i(s, "points");
            if (need <= 0) throw new Fail(0, "该券不可兑换", "", null);
            if (J.i(u, "integral") < need) throw new Fail(0, "积分不足", "需要 " + need + " 积分", null);
            c.db.points(u, -need, 4, "积分兑换", J.s(s, "couponTypeTitle"));
            c.db.grantCoupon(u, s, need);
            return J.o("integral", J.i(u, "integral"), "isCanExchange", J.i(u, "integral") >= need ? "1" : "0");
        });
        r.put("pointsLog/queryList.jhtml", c -> J.page(rev(c.db.mine("pointsLog", c)), c));
        // payments
        H pay = c -> c.db.payInfo(c, c.s("orderNo"), c.i("payType"));
        r.put("payInfo/get.jhtml", pay);
        H payFrame = c -> c.db.payInfo(c, c.s("orderNo"), c.i("payType") == 1 ? 3 : c.i("payType") == 2 ? 1 : 0);   // PayFrame's codes: 1 WeChat, 2 Alipay
        r.put("car/order/getPayInfo.jhtml", payFrame);
        r.put("groupTicket/getPayInfo.jhtml", payFrame);
    }

    static String device(Ctx c) { return c.has("mac") ? c.s("mac") : !c.headerMac.isEmpty() ? c.headerMac : c.s("clientId"); }

    static Object loggedIn(Ctx c, JsonObject u) {
        c.db.newToken(u);
        u.addProperty("lastLoginTime", J.now());
        if (c.has("clientId")) u.addProperty("clientId", c.s("clientId"));
        u.addProperty("osType", c.has("osType") ? c.s("osType") : c.headerOsType);
        return c.db.view(u);
    }

    static Object setPwd(Ctx c, String pwd) {
        JsonObject u = c.db.userByPhone(c.s("phone"));
        if (u == null) throw new Fail(0, "该手机号未注册", "", null);
        c.db.checkCode(c.s("phone"), c.s("code"));
        u.addProperty("pwd", pwd);
        return "密码已修改";
    }

    static void contact(Ctx c, JsonObject o) {
        J.req(c, "name", "phone");
        o.addProperty("contactName", c.s("name")); o.addProperty("contactPhone", c.s("phone")); o.addProperty("idCard", c.s("idCard"));
        o.addProperty("contactAddress", c.has("contactAddress") ? c.s("contactAddress") : c.s("address"));
    }

    static List<JsonObject> rev(List<JsonObject> l) { List<JsonObject> r = new ArrayList<>(l); Collections.reverse(r); return r; }
}
