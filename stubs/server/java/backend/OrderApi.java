// Backend replacement for tests and the start: racers, match registration, orders and payment, passports, certificates, scores.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.BackendServer.M;
import static backend.BackendServer.TIME;
import static backend.BackendServer.day;
import static backend.BackendServer.dbl;
import static backend.BackendServer.done;
import static backend.BackendServer.integer;
import static backend.BackendServer.now;
import static backend.BackendServer.obj;
import static backend.BackendServer.page;
import static backend.BackendServer.pick;
import static backend.BackendServer.str;
import static backend.BackendServer.time;

class OrderApi {

    static final String[] RACER = {"custName", "mobile", "certType", "certCode", "birthday", "email", "sex", "bloodType",
            "clothesSize", "national", "nationalName", "isRunMarathon", "location", "detailedAddress", "contactPerson",
            "contactTelephone", "contactRelation", "proveImg"};

    private final BackendServer s;

    OrderApi(BackendServer s) {
        this.s = s;
    }

    void register() {
        s.route(M + "/SignUpController/matchReport/get/player/info", this::racers);
        s.route(M + "/SignUpController/matchReport/get/player/data", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : ids(r.s("players"))) {
                JsonObject p = s.byId("racers", id);
                if (p != null) {
                    out.add(pick(p, RACER));
                }
            }
            return out;
        });
        s.route(M + "/SignUpController/matchReport/add/player/info", r -> saveRacer(r, null));
        s.route(M + "/SignUpController/matchReport/update/palyer/info", r -> saveRacer(r, racer(r, r.s("id"))));
        s.route(M + "/SignUpController/matchReport/user/enter/data", this::signUp);
        s.route(M + "/common/validatePayOrder", this::pay);
        s.route(M + "/mySignUpController/queryMySignUp", this::mySignUps);
        s.route(M + "/mySignUpController/queryMysignUpDetail", this::signUpDetail);
        s.route(M + "/myOrderController/queryOrder", this::myOrders);
        s.route(M + "/myOrderController/detailByOrderId", r -> detail(order(r)));
        s.route(M + "/myOrderController/getUserByOrderId", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject o = order(r);
            for (JsonElement id : o.getAsJsonArray("players")) {
                JsonObject p = s.byId("racers", id.getAsString());
                if (p != null) {
                    out.add(obj("type", 2, "id", p.get("id"), "cust_name", str(p, "custName"), "sex", integer(p, "sex"),
                            "cert_code", str(p, "certCode"), "mobile", str(p, "mobile"), "examine_state", audit(o)));
                }
            }
            return out;
        });
        s.route(M + "/myOrderController/getCurrentDate", r -> now());
        s.route(M + "/myOrderController/cancel", r -> {
            JsonObject o = order(r);
            if (integer(o, "orderStatus") != 1) {
                throw new BackendServer.Fail("01", "只有待付款的订单可以取消");
            }
            o.addProperty("orderStatus", 6);
            o.addProperty("changeReason", r.s("type"));
            return done("订单已取消");
        });
        s.route(M + "/myOrderController/deleteOrder", r -> {
            JsonObject o = order(r);
            int pay = integer(o, "payStatus");
            if (integer(o, "orderStatus") != 5 && integer(o, "orderStatus") != 6 && pay != 4 && pay != 5) {
                throw new BackendServer.Fail("01", "该订单当前不能删除");
            }
            s.delete("orders", o);
            return done("订单已删除");
        });
        s.route(M + "/myOrderController/refund", r -> {
            JsonObject o = order(r);
            if (integer(o, "orderStatus") != 2 || integer(o, "isRefund") != 1) {
                throw new BackendServer.Fail("01", "该订单不能申请退款");
            }
            o.addProperty("payStatus", 4);
            o.addProperty("isRefund", 0);
            o.addProperty("changeReason", r.s("type"));
            return done("退款申请已提交");
        });
        s.route(M + "/passportController/getPassportByUserId", r -> {
            JsonObject p = s.first("passports", "userId", str(r.user(), "id"));
            return p == null ? null : pick(p, "id", "passport_id", "type", "user_name", "sex", "cert_code", "passport_number");
        });
        s.route(M + "/passportController/getEnabledPaperPassport", r -> s.single("paperPassport"));
        s.route(M + "/passportController/addPassportReplce", this::passportOrder);
        s.route(M + "/honorCertificate/getHonorCertificateByUserId", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.where("certs", "userId", str(r.user(), "id"))) {
                if (str(c, "certStatus").equals("2")) {
                    out.add(pick(c, "id", "certImg"));
                }
            }
            return out;
        });
        s.route(M + "/MyCertificateController/queryMyCertificate", r -> {
            Map<String, List<JsonObject>> years = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject c : s.where("certs", "userId", str(r.user(), "id"))) {
                years.computeIfAbsent(str(c, "matchDate").substring(0, 4), k -> new ArrayList<>())
                        .add(pick(c, "id", "matchName", "certImg", "certStatus"));
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : years.entrySet()) {
                out.add(obj("year", e.getKey(), "data", e.getValue()));
            }
            return out;
        });
        s.route(M + "/MyCertificateController/deleteMyCertificate", r -> {
            JsonObject c = s.byId("certs", r.need("id", "缺少证书"));
            if (c == null || !str(c, "userId").equals(str(r.user(), "id"))) {
                throw new BackendServer.Fail("01", "证书不存在");
            }
            s.delete("certs", c);
            return done("证书已删除");
        });
        s.route(M + "/MyCertificateController/get/match/history", r -> {
            Map<String, JsonObject> names = new LinkedHashMap<>();
            for (JsonObject o : s.where("orders", "userId", str(r.user(), "id"))) {
                JsonObject m = s.byId("matches", str(o, "matchId"));
                if (m != null && integer(o, "orderStatus") == 2 && HomeMatchApi.status(m) == 5) {
                    names.put(str(m, "matchName"), obj("matchName", str(m, "matchName")));
                }
            }
            for (JsonObject m : s.all("matches")) {
                if (HomeMatchApi.status(m) == 5) {
                    names.putIfAbsent(str(m, "matchName"), obj("matchName", str(m, "matchName")));
                }
            }
            return new ArrayList<>(names.values());
        });
        s.route(M + "/honorCertificate/addHonorCertificate", r -> {
            JsonObject u = r.user();
            JsonObject c = s.insert("certs", obj("userId", u.get("id"), "matchName", r.need("matchName", "请选择赛事"),
                    "itemName", r.need("matchItemName", "请选择项目"), "matchDate", r.need("enterMatchDate", "请选择比赛日期"),
                    "enterMatchNum", r.s("enterMatchNum"), "enterLengthTime", r.s("enterLengthTime"),
                    "certImg", first(ids(r.s("certImg"))), "certStatus", "1", "createTime", now()));
            return obj("id", c.get("id"));
        });
        s.route(M + "/MatchScoreStatisticsController/get/score/top/data", r -> {
            List<JsonObject> all = s.where("scores", "userId", str(r.user(), "id"));
            int full = 0;
            int half = 0;
            for (JsonObject sc : all) {
                full += integer(sc, "projectType") == 1 ? 1 : 0;
                half += integer(sc, "projectType") == 2 ? 1 : 0;
            }
            return obj("allNum", all.size(), "quanMa", full, "banMa", half);
        });
        s.route(M + "/MatchScoreStatisticsController/get/all/finish/match/data", r -> {
            JsonObject u = r.user();
            List<JsonObject> all = s.where("scores", "userId", str(u, "id"));
            all.sort((a, b) -> str(b, "matchDate").compareTo(str(a, "matchDate")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sc : page(all, r.i("pageNum", 1), r.i("pageSize", 10))) {
                out.add(obj("id", sc.get("id"), "matchName", str(sc, "matchName"), "matchDate", str(sc, "matchDate"),
                        "itemName", str(sc, "itemName"), "projectType", integer(sc, "projectType"),
                        "fFinishedTime", str(sc, "finishedTime"), "fGoodScore", str(sc, "goodScore"),
                        "fRankNum", str(sc, "rankNum"), "nickImg", str(u, "nickImg")));
            }
            return obj("list", out);
        });
        s.route(M + "/MatchScoreStatisticsController/get/match/score/detail/data", r -> {
            JsonObject sc = s.byId("scores", r.need("subScoreId", "缺少成绩"));
            if (sc == null) {
                throw new BackendServer.Fail("01", "成绩不存在");
            }
            JsonObject out = pick(sc, "averageSpeed", "integral", "groupScore", "champion", "championMan", "championWoMan");
            out.addProperty("name", str(sc, "matchName") + " " + str(sc, "itemName"));
            out.addProperty("rankings", str(sc, "rankNum"));
            out.add("subScore", sc.get("splits"));
            return out;
        });
    }

    /** "[12, 15]" or "12,15" into its parts. */
    static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String p : list.replace("[", "").replace("]", "").split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    private static String first(List<String> l) {
        return l.isEmpty() ? "" : l.get(0);
    }

    // ---------------------------------------------------------------- racers

    private Object racers(BackendServer.Req r) {
        JsonObject u = r.user();
        String name = r.s("name");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.where("racers", "userId", str(u, "id"))) {
            if (str(p, "custName").contains(name)) {
                out.add(obj("playerId", str(p, "id"), "playerName", str(p, "custName"), "playerCertCode", str(p, "certCode"),
                        "mobile", str(p, "mobile"), "sex", integer(p, "sex"), "isSelf", integer(p, "isSelf"),
                        "proveImg", ids(str(p, "proveImg")).isEmpty() ? 0 : 1));
            }
        }
        out.sort((a, b) -> integer(b, "isSelf") - integer(a, "isSelf"));
        return out;
    }

    private JsonObject racer(BackendServer.Req r, String id) {
        JsonObject p = s.byId("racers", id);
        if (p == null || !str(p, "userId").equals(str(r.user(), "id"))) {
            throw new BackendServer.Fail("01", "选手不存在");
        }
        return p;
    }

    private Object saveRacer(BackendServer.Req r, JsonObject p) {
        JsonObject u = r.user();
        r.need("custName", "请输入姓名");
        String card = r.need("certCode", "请输入证件号码").toUpperCase();
        if ("1".equals(r.s("certType")) && !AccountApi.validId(card)) {
            throw new BackendServer.Fail("01", "身份证号码有误");
        }
        for (JsonObject o : s.where("racers", "userId", str(u, "id"))) {
            if (o != p && str(o, "certCode").equalsIgnoreCase(card)) {
                throw new BackendServer.Fail("01", "该证件号的选手已存在");
            }
        }
        if (p == null) {
            p = s.insert("racers", obj("userId", u.get("id"), "isSelf", card.equalsIgnoreCase(str(u, "certCode")) ? 1 : 0));
        }
        for (String k : RACER) {
            p.addProperty(k, r.s(k));
        }
        p.addProperty("certCode", card);
        return done("保存成功");
    }

    // ---------------------------------------------------------------- registration and orders

    private String orderNo() {
        return "RG" + LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", s.all("orders").stream().mapToLong(o -> integer(o, "id")).max().orElse(0) + 1);
    }

    private Object signUp(BackendServer.Req r) {
        JsonObject u = r.user();
        JsonObject m = null;
        JsonObject item = null;
        for (JsonObject x : s.all("matches")) {
            for (JsonElement e : x.getAsJsonArray("items")) {
                if (str(e.getAsJsonObject(), "id").equals(r.s("matchItemId"))) {
                    m = x;
                    item = e.getAsJsonObject();
                }
            }
        }
        if (m == null) {
            throw new BackendServer.Fail("01", "报名项目不存在");
        }
        if (HomeMatchApi.status(m) != 3 || integer(item, "isEnable") != 1) {
            throw new BackendServer.Fail("01", "该项目当前不在报名期");
        }
        List<String> players = ids(r.s("playerIds"));
        if (players.isEmpty()) {
            throw new BackendServer.Fail("01", "请选择参赛选手");
        }
        if (new HomeMatchApi(s).applications(m) + players.size() > integer(m, "capacity")) {
            throw new BackendServer.Fail("01", "名额不足，已报满");
        }
        JsonArray ps = new JsonArray();
        for (String id : players) {
            JsonObject p = racer(r, id);
            for (JsonObject o : s.where("orders", "itemId", str(item, "id"))) {
                if (integer(o, "orderStatus") != 6 && o.getAsJsonArray("players").contains(p.get("id"))) {
                    throw new BackendServer.Fail("01", str(p, "custName") + "已报名该项目");
                }
            }
            ps.add(p.get("id"));
        }
        double price = dbl(item, "price");
        boolean free = price == 0;
        JsonObject o = s.insert("orders", obj("orderNo", orderNo(), "userId", u.get("id"), "orderType", 1,
                "orderStatus", free ? 2 : 1, "payStatus", free ? 2 : 1, "isRefund", free ? 0 : 1,
                "matchId", m.get("id"), "itemId", item.get("id"), "players", ps, "price", price,
                "totalPrice", price * ps.size(), "orderDate", now(), "payDate", free ? now() : "",
                "timeoutDate", LocalDateTime.now().plusMinutes(30).format(TIME), "insureInfoList", r.s("insureInfoList")));
        return obj("order", str(o, "orderNo"));
    }

    private JsonObject order(BackendServer.Req r) {
        JsonObject o = s.first("orders", "orderNo", r.need("orderNo", "缺少订单号"));
        if (o == null || (r.token != null && s.tokens.containsKey(r.token) && !str(o, "userId").equals(String.valueOf(s.tokens.get(r.token))))) {
            throw new BackendServer.Fail("01", "订单不存在");
        }
        expire(o);
        return o;
    }

    /** An unpaid order past its time-out closes. */
    private static void expire(JsonObject o) {
        LocalDateTime t = time(str(o, "timeoutDate"));
        if (integer(o, "orderStatus") == 1 && t != null && LocalDateTime.now().isAfter(t)) {
            o.addProperty("orderStatus", 6);
        }
    }

    private Object pay(BackendServer.Req r) {
        JsonObject o = order(r);
        if (integer(o, "orderStatus") != 1) {
            throw new BackendServer.Fail("01", integer(o, "orderStatus") == 6 ? "订单已关闭" : "订单已支付");
        }
        double money;
        try {
            money = Double.parseDouble(r.s("payMoney"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("01", "支付金额有误");
        }
        if (Math.abs(money - dbl(o, "totalPrice")) > 0.005) {
            throw new BackendServer.Fail("01", "支付金额与订单金额不符");
        }
        if (!Billing.paid) {
            return BackendServer.reply("01", "订单尚未支付成功", obj("orderNo", str(o, "orderNo"), "payStatus", 1));
        }
        markPaid(o, r.s("payWay"));
        return done("支付成功");
    }

    private void markPaid(JsonObject o, String payWay) {
        o.addProperty("orderStatus", 2);
        o.addProperty("payStatus", 2);
        o.addProperty("payDate", now());
        o.addProperty("payWay", payWay);
        if (integer(o, "orderType") == 2 || integer(o, "orderType") == 5) {
            JsonObject p = s.first("passports", "userId", str(o, "userId"));
            if (p != null) {
                p.addProperty("type", 2);
            }
        }
    }

    /** Where a registration stands: 1 signing up, 2 waiting for the race, 3 finished. */
    private int[] enter(JsonObject o, JsonObject m) {
        int st = integer(o, "orderStatus");
        if (st == 1) {
            return new int[]{1, 14};
        }
        if (st == 6) {
            return new int[]{1, 41};
        }
        if (integer(o, "payStatus") == 4 || integer(o, "payStatus") == 5) {
            return new int[]{1, 42};
        }
        return HomeMatchApi.status(m) == 5 ? new int[]{3, 31} : new int[]{2, 21};
    }

    private static String subText(int code) {
        switch (code) {
            case 14:
                return "待付款";
            case 41:
                return "已取消";
            case 42:
                return "已退款";
            case 31:
                return "已完赛";
            default:
                return "报名成功";
        }
    }

    /** A racer's check as the app codes it: 3 still editable (unpaid), 1 passed (paid), 10 none (closed or refunded). */
    private static int audit(JsonObject o) {
        int pay = integer(o, "payStatus");
        return integer(o, "orderStatus") == 1 ? 3 : integer(o, "orderStatus") == 2 && pay != 4 && pay != 5 ? 1 : 10;
    }

    private boolean oneSelf(JsonObject o) {
        for (JsonElement id : o.getAsJsonArray("players")) {
            JsonObject p = s.byId("racers", id.getAsString());
            if (p != null && integer(p, "isSelf") == 1) {
                return true;
            }
        }
        return false;
    }

    private Object mySignUps(BackendServer.Req r) {
        JsonObject u = r.user();
        int statusId = r.i("statusId", 4);
        Map<String, List<JsonObject>> days = new TreeMap<>();
        int total = 0;
        List<JsonObject> orders = s.where("orders", "userId", str(u, "id"));
        orders.sort(Comparator.comparing(o -> str(o, "orderDate")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders) {
            expire(o);
            JsonObject m = s.byId("matches", str(o, "matchId"));
            if (integer(o, "orderType") != 1 || m == null) {
                continue;
            }
            int[] e = enter(o, m);
            boolean self = oneSelf(o);
            if ((statusId != 4 && e[0] != statusId) || (r.has("isOnself") && r.i("isOnself", -1) != (self ? 1 : 0))) {
                continue;
            }
            rows.add(signUpRow(o, m, e, self));
        }
        total = rows.size();
        for (JsonObject row : page(rows, r.i("pageNum", 1), r.i("pageSize", 10))) {
            days.computeIfAbsent(day(str(row, "matchDate")), k -> new ArrayList<>()).add(row);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : days.entrySet()) {
            list.add(obj("day", e.getKey(), "currentDate", now(), "matchList", e.getValue(), "statusId", String.valueOf(statusId)));
        }
        return obj("total", total, "list", list);
    }

    private JsonObject item(JsonObject m, JsonObject o) {
        for (JsonElement e : m.getAsJsonArray("items")) {
            if (str(e.getAsJsonObject(), "id").equals(str(o, "itemId"))) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private JsonObject signUpRow(JsonObject o, JsonObject m, int[] e, boolean self) {
        JsonObject p = s.byId("racers", o.getAsJsonArray("players").get(0).getAsString());
        String names = "";
        for (JsonElement id : o.getAsJsonArray("players")) {
            JsonObject x = s.byId("racers", id.getAsString());
            names += (names.isEmpty() ? "" : "、") + str(x, "custName");
        }
        return obj("matchId", m.get("id"), "matchItemId", o.get("itemId"), "matchDate", str(m, "matchDate"),
                "matchName", str(m, "matchName"), "itemName", str(item(m, o), "itemName"), "matchProvinc", str(m, "matchProvince"),
                "matchCity", str(m, "matchCity"), "matchCountry", str(m, "matchCountry"), "enterStatus", e[0],
                "enterSubStatusCode", e[1], "enterSubStatus", subText(e[1]), "auditStatus", 1,
                "timeoutDate", str(o, "timeoutDate"), "autidCustomer", "参赛人：" + names, "certCode", str(p, "certCode"),
                "custName", str(p, "custName"), "isOneSelf", self ? 1 : 0, "userEnterId", str(o, "orderNo"),
                "orderNo", str(o, "orderNo"), "totalPrice", dbl(o, "totalPrice"), "matchMedal", integer(m, "matchMedal"));
    }

    private Object signUpDetail(BackendServer.Req r) {
        JsonObject o = s.first("orders", "orderNo", r.need("userEnterId", "缺少报名记录"));
        JsonObject u = r.user();
        if (o == null || !str(o, "userId").equals(str(u, "id"))) {
            throw new BackendServer.Fail("01", "报名记录不存在");
        }
        expire(o);
        JsonObject m = s.byId("matches", str(o, "matchId"));
        int[] e = enter(o, m);
        List<JsonObject> players = new ArrayList<>();
        for (JsonElement id : o.getAsJsonArray("players")) {
            JsonObject p = s.byId("racers", id.getAsString());
            players.add(obj("certType", integer(p, "certType"), "playerName", str(p, "custName"), "certCode", str(p, "certCode"),
                    "substatus", String.valueOf(audit(o)), "sex", integer(p, "sex"), "mobile", str(p, "mobile"),
                    "playerId", p.get("id"), "isOnself", integer(p, "isSelf")));
        }
        List<JsonObject> detail = new ArrayList<>();
        detail.add(obj("enterBeginDate", str(m, "enterBeginDate"), "enterEndDate", str(m, "enterEndDate"), "enterStatus", e[0],
                "matchId", m.get("id"), "matchItemId", o.get("itemId"), "itemName", str(item(m, o), "itemName"),
                "matchName", str(m, "matchName"), "matchCity", str(m, "matchCity"), "matchProvince", str(m, "matchProvince"),
                "isOneSelf", oneSelf(o) ? 1 : 0, "enterSubStatus", subText(e[1]), "enterSubStatusCode", e[1],
                "timeoutDate", str(o, "timeoutDate"), "playerList", players, "matchDate", str(m, "matchDate"),
                "matchMedal", integer(m, "matchMedal"), "matchCountry", str(m, "matchCountry")));
        return obj("currentDate", now(), "matchDeatil", detail);
    }

    private Object myOrders(BackendServer.Req r) {
        JsonObject u = r.user();
        int status = r.i("status", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : s.where("orders", "userId", str(u, "id"))) {
            expire(o);
            if (status == 0 || integer(o, "orderStatus") == status) {
                rows.add(o);
            }
        }
        rows.sort((a, b) -> str(b, "orderDate").compareTo(str(a, "orderDate")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : page(rows, r.i("pageNo", 1), r.i("pageSize", 10))) {
            JsonObject d = detail(o);
            out.add(pick(d, "order_no", "order_type", "order_status", "order_date", "total_price", "price", "match_name",
                    "match_date", "match_city", "matchCountry", "list_img", "passport_name", "passport_explain", "home_page_img"));
        }
        return obj("list", out);
    }

    private JsonObject detail(JsonObject o) {
        JsonObject m = s.byId("matches", str(o, "matchId"));
        JsonObject paper = s.single("paperPassport");
        boolean passport = integer(o, "orderType") != 1;
        JsonObject addr = s.byId("addresses", str(o, "addressId"));
        return obj("order_no", str(o, "orderNo"), "order_type", integer(o, "orderType"), "order_status", integer(o, "orderStatus"),
                "pay_status", integer(o, "payStatus"), "isRefund", integer(o, "isRefund"), "order_date", str(o, "orderDate"),
                "pay_date", str(o, "payDate"), "timeout_date", str(o, "timeoutDate"), "now_date", now(),
                "total_price", String.format("%.2f", dbl(o, "totalPrice")), "price", String.format("%.2f", dbl(o, "price")),
                "match_name", str(m, "matchName"), "match_date", str(m, "matchDate"), "match_city", str(m, "matchCity"),
                "matchCountry", str(m, "matchCountry"), "match_type", str(m, "matchType"), "list_img", str(m, "listImg"),
                "listImg", str(m, "listImg"), "passport_name", passport ? str(paper, "name") : "",
                "passport_explain", passport ? str(paper, "passportExplain") : "", "home_page_img", passport ? str(paper, "homePageImg") : "",
                "change_reason", str(o, "changeReason"), "consignee", str(addr, "contact"), "consignee_phone", str(addr, "telphone"),
                "address", addr == null ? "" : str(addr, "area") + str(addr, "address"));
    }

    /** Buying the paper passport (type 10, also a reissue) or a re-print for a reason (0 to 4; 1, a printing error, is free). */
    private Object passportOrder(BackendServer.Req r) {
        JsonObject u = r.user();
        JsonObject passport = s.first("passports", "userId", str(u, "id"));
        if (passport == null) {
            throw new BackendServer.Fail("01", "请先领取电子护照");
        }
        JsonObject addr = s.byId("addresses", r.need("addId", "请选择收货地址"));
        if (addr == null || !str(addr, "userId").equals(str(u, "id"))) {
            throw new BackendServer.Fail("01", "收货地址不存在");
        }
        int type = r.i("type", 10);
        if (type != 10 && integer(passport, "type") != 2) {
            throw new BackendServer.Fail("01", "您还没有纸质护照，无法补印");
        }
        double price = type == 1 ? 0 : dbl(s.single("paperPassport"), "price");
        JsonObject o = s.insert("orders", obj("orderNo", orderNo(), "userId", u.get("id"), "orderType", type == 10 ? 2 : 5,
                "orderStatus", 1, "payStatus", 1, "isRefund", 0, "players", new JsonArray(), "price", price, "totalPrice", price,
                "orderDate", now(), "payDate", "", "timeoutDate", LocalDateTime.now().plusMinutes(30).format(TIME),
                "addressId", addr.get("id"), "changeReason", type == 10 ? "" : String.valueOf(type), "imgs", r.s("imgs")));
        if (price == 0) {
            markPaid(o, "");
        }
        return obj("order", str(o, "orderNo"));
    }
}
