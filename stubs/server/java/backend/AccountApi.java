// Backend replacement for tests and the start: log in (password, SMS code, third party, face), account, profile, real name, addresses, settings.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static backend.BackendServer.M;
import static backend.BackendServer.obj;
import static backend.BackendServer.pick;
import static backend.BackendServer.str;
import static backend.BackendServer.integer;
import static backend.BackendServer.done;
import static backend.BackendServer.reply;
import static backend.BackendServer.now;

class AccountApi {

    private final BackendServer s;
    private final SecureRandom random = new SecureRandom();

    AccountApi(BackendServer s) {
        this.s = s;
    }

    void register() {
        s.route(M + "/loginController/passwordLogin", this::loginPassword);
        s.route(M + "/AccountSecurityController/set/pass/send/code", this::getCode);
        s.route(M + "/loginController/login", this::loginCode);
        s.route(M + "/AccountSecurityController/setPassword", this::setPassword);
        s.route(M + "/loginController/third/party/login", this::loginThird);
        s.route(M + "/loginController/third/party/bind/phone", this::bindAccount);
        s.route(M + "/loginController/third/party/bind", this::bindThird);
        s.route(M + "/loginController/faceAiLogin", this::faceLogin);
        s.route(M + "/loginController/idComparisionV6", this::idComparison);
        s.route(M + "/loginController/loginOut", this::logout);
        s.route(M + "/CollegeController/get/name/sex", r -> {
            JsonObject u = r.user();
            return obj("userName", str(u, "userName"), "sex", str(u, "sex"));
        });
        s.route(M + "/SettingController/real/name/authentication", this::realName);
        s.route(M + "/SettingController/get/self/data", r -> {
            JsonObject u = r.user();
            return obj("playerId", selfRacerId(u), "userName", str(u, "userName"), "nickName", str(u, "nickName"),
                    "nickImg", str(u, "nickImg"), "sex", str(u, "sex"), "certCode", str(u, "certCode"),
                    "clothSize", str(u, "clothSize"), "height", str(u, "height"), "weight", str(u, "weight"),
                    "declaration", str(u, "declaration"), "vipType", integer(u, "isVIP"));
        });
        s.route(M + "/SignUpController/upload/file", this::upload);
        s.route(M + "/SettingController/update/nickImg", r -> set(r, "nickImg", r.need("nickImg", "请上传头像"), "头像已更新"));
        s.route(M + "/SettingController/set/self/height", r -> set(r, "height", r.need("height", "请选择身高"), "身高已保存"));
        s.route(M + "/SettingController/set/self/weight", r -> set(r, "weight", r.need("weight", "请选择体重"), "体重已保存"));
        s.route(M + "/SettingController/get/about/updateNickName", r -> set(r, "nickName", r.need("nickName", "请输入昵称"), "昵称已修改"));
        s.route(M + "/SettingController/get/about/updateDeclaration", r -> set(r, "declaration", r.s("declaration"), "宣言已修改"));
        s.route(M + "/AccountSecurityController/get/acount/data", r -> {
            JsonObject u = r.user();
            JsonArray bound = new JsonArray();
            JsonObject third = u.has("thirdAccounts") ? u.getAsJsonObject("thirdAccounts") : new JsonObject();
            for (String k : third.keySet()) {
                bound.add(Integer.parseInt(k));
            }
            return obj("phone", str(u, "account"), "pass", str(u, "password").isEmpty() ? 2 : 1, "bindType", bound);
        });
        s.route(M + "/AccountSecurityController/set/pass/verification/code", this::changePassword);
        s.route(M + "/AccountSecurityController/set/phone/num/verification", this::verifyOldPhone);
        s.route(M + "/AccountSecurityController/set/new/phone/num/verification", this::verifyNewPhone);
        s.route(M + "/SettingController/get/receive/addr/data", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.where("addresses", "userId", str(u, "id"))) {
                out.add(pick(a, "id", "contact", "area", "address", "telphone", "isDefault"));
            }
            out.sort((a, b) -> integer(b, "isDefault") - integer(a, "isDefault"));
            return out;
        });
        s.route(M + "/SettingController/add/receive/addr/data", r -> saveAddress(r, null));
        s.route(M + "/SettingController/update/receive/addr/data", r -> saveAddress(r, address(r)));
        s.route(M + "/SettingController/delet/receive/addr/data", r -> {
            s.delete("addresses", address(r));
            return done("地址已删除");
        });
        s.route(M + "/SettingController/upload/feed/back", r -> {
            JsonObject u = r.user();
            s.insert("feedbacks", obj("userId", u.get("id"), "questionDesc", r.need("questionDesc", "请填写反馈内容"),
                    "phone", r.s("phone"), "email", r.s("email"), "imgPath", r.s("imgPath"), "createTime", now()));
            return done("反馈已提交");
        });
        s.route(M + "/invitationController/getInvitationNum", r -> {
            JsonObject u = r.user();
            return String.valueOf(s.where("users", "inviterId", str(u, "id")).size());
        });
        s.route(M + "/shareInfo", this::shareInfo);
    }

    // ---------------------------------------------------------------- log in

    static JsonObject userInfo(JsonObject u) {
        return obj("id", u.get("id"), "account", str(u, "account"), "nickName", str(u, "nickName"),
                "nickImg", str(u, "nickImg"), "sex", str(u, "sex"), "birthday", str(u, "birthday"),
                "weight", str(u, "weight"), "height", str(u, "height"), "isPassport", integer(u, "isPassport"),
                "isReal", integer(u, "isReal"), "stuType", integer(u, "stuType"));
    }

    private JsonObject session(JsonObject u) {
        return obj("token", s.issueToken(u), "phonemsg", str(u, "password").isEmpty() ? "0" : "1", "userInfo", userInfo(u));
    }

    private Object loginPassword(BackendServer.Req r) {
        String phone = r.need("phoneNumber", "请输入手机号");
        JsonObject u = s.first("users", "account", phone);
        if (u == null) {
            throw new BackendServer.Fail("01", "该手机号尚未注册");
        }
        if (str(u, "password").isEmpty()) {
            throw new BackendServer.Fail("01", "您还未设置密码，请使用验证码登录");
        }
        if (!str(u, "password").equals(r.s("password"))) {
            throw new BackendServer.Fail("01", "手机号或密码错误");
        }
        return reply("00", "登录成功", session(u));
    }

    private Object getCode(BackendServer.Req r) {
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new BackendServer.Fail("01", "请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        s.codes.put(phone, code);
        // The code is only printed to standard output and kept in codes until used. No text
        // message goes out to the phone, unlike the real service, which sends the code by SMS.
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return obj("code", 1, "serialNumber", "");
    }

    /** Takes the code issued to this phone; a code serves once. */
    private void useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(s.codes.get(phone))) {
            throw new BackendServer.Fail("01", "验证码错误或已失效");
        }
        s.codes.remove(phone);
    }

    private JsonObject userByPhone(String phone) {
        JsonObject u = s.first("users", "account", phone);
        if (u == null) {
            u = s.insert("users", obj("account", phone, "password", "", "nickName", "跑友" + phone.substring(7),
                    "nickImg", "", "sex", "", "birthday", "", "weight", "", "height", "", "isPassport", 2, "isReal", 2,
                    "stuType", 0, "isVIP", 1, "levelName", "R_0", "point", 0, "createTime", now()));
        }
        return u;
    }

    private Object loginCode(BackendServer.Req r) {
        String phone = r.need("phoneNumber", "请输入手机号");
        useCode(phone, r.s("verificationCode"));
        return reply("00", "登录成功", session(userByPhone(phone)));
    }

    private Object setPassword(BackendServer.Req r) {
        JsonObject u = r.user("id", "userId");
        String psw = r.need("password", "请输入密码");
        if (psw.length() < 6) {
            throw new BackendServer.Fail("01", "密码至少6位");
        }
        u.addProperty("password", psw);
        return done("密码设置成功");
    }

    private String thirdKey(BackendServer.Req r) {
        String type = r.need("bindType", "缺少绑定类型");
        if (!type.matches("[123]")) {
            throw new BackendServer.Fail("01", "不支持的绑定类型");
        }
        return type;
    }

    private JsonObject thirdOwner(String type, String account) {
        for (JsonObject u : s.all("users")) {
            if (u.has("thirdAccounts") && str(u.getAsJsonObject("thirdAccounts"), type).equals(account)) {
                return u;
            }
        }
        return null;
    }

    private Object loginThird(BackendServer.Req r) {
        String type = thirdKey(r);
        JsonObject u = thirdOwner(type, r.need("thirdPartyAccount", "授权失败"));
        if (u == null) {
            throw new BackendServer.Fail("E1", "该账号尚未绑定手机号");
        }
        return reply("00", "登录成功", session(u));
    }

    private void bind(JsonObject u, String type, String account) {
        JsonObject owner = thirdOwner(type, account);
        if (owner != null && owner != u) {
            throw new BackendServer.Fail("01", "该第三方账号已绑定其他手机号");
        }
        if (!u.has("thirdAccounts")) {
            u.add("thirdAccounts", new JsonObject());
        }
        u.getAsJsonObject("thirdAccounts").addProperty(type, account);
    }

    private Object bindAccount(BackendServer.Req r) {
        String type = thirdKey(r);
        String account = r.need("thirdPartyAccount", "授权失败");
        String phone = r.need("phone", "请输入手机号");
        useCode(phone, r.s("code"));
        JsonObject owner = thirdOwner(type, account);
        if (owner != null && !str(owner, "account").equals(phone)) {
            throw new BackendServer.Fail("01", "该第三方账号已绑定其他手机号");
        }
        JsonObject u = userByPhone(phone);
        bind(u, type, account);
        return reply("00", "绑定成功", session(u));
    }

    private Object bindThird(BackendServer.Req r) {
        JsonObject u = r.user();
        bind(u, thirdKey(r), r.need("thirdPartyAccount", "授权失败"));
        return done("绑定成功");
    }

    /** Face login: the face itself is judged by the stand-in device; here the account must exist and be verified. */
    private Object faceLogin(BackendServer.Req r) {
        JsonObject vo = r.json != null && r.json.has("loginVO") && r.json.get("loginVO").isJsonObject() ? r.json.getAsJsonObject("loginVO") : new JsonObject();
        JsonObject cmp = r.json != null && r.json.has("twoFaceCompareV3Request") ? r.json.getAsJsonObject("twoFaceCompareV3Request") : new JsonObject();
        String phone = str(vo, "phoneNumber").isEmpty() ? str(cmp, "agentcode") : str(vo, "phoneNumber");
        JsonObject u = phone.isEmpty() ? null : s.first("users", "account", phone);
        if (u == null) {
            throw new BackendServer.Fail("01", "账号不存在，请先使用手机号登录");
        }
        if (integer(u, "isReal") != 1) {
            throw new BackendServer.Fail("01", "该账号未实名认证，无法刷脸登录");
        }
        return reply("00", "登录成功", session(u));
    }

    /** Compares the name and ID number sent with the face against the account's record. */
    private Object idComparison(BackendServer.Req r) {
        String name = r.s("realName");
        String card = r.s("clientCardNo").toUpperCase();
        JsonObject u = s.first("users", "account", r.s("agentCode"));
        if (u == null) {
            throw new BackendServer.Fail("01", "账号不存在");
        }
        if (name.isEmpty() || !validId(card)) {
            throw new BackendServer.Fail("01", "姓名或身份证号有误");
        }
        if (!str(u, "certCode").isEmpty() && (!str(u, "certCode").equalsIgnoreCase(card) || !str(u, "userName").equals(name))) {
            throw new BackendServer.Fail("01", "身份信息与账号实名信息不一致");
        }
        JsonObject other = s.first("users", "certCode", card);
        if (other != null && other != u) {
            throw new BackendServer.Fail("01", "该身份证号已被其他账号认证");
        }
        return done("比对成功");
    }

    /** An 18-character resident ID with a valid check character. */
    static boolean validId(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private Object logout(BackendServer.Req r) {
        JsonObject u = r.user();
        if (r.token != null) {
            s.tokens.remove(r.token);
        }
        return done(str(u, "nickName") + "已退出登录");
    }

    // ---------------------------------------------------------------- profile

    private Object realName(BackendServer.Req r) {
        JsonObject u = r.user();
        String name = r.need("userName", "请输入姓名");
        String type = r.s("certType").isEmpty() ? "1" : r.s("certType");
        String card = r.need("certCode", "请输入证件号码").toUpperCase();
        if (type.equals("1") && !validId(card)) {
            throw new BackendServer.Fail("01", "身份证号码有误");
        }
        JsonObject other = s.first("users", "certCode", card);
        if (other != null && other != u) {
            throw new BackendServer.Fail("01", "该证件已被其他账号认证");
        }
        u.addProperty("userName", name);
        u.addProperty("certType", type);
        u.addProperty("certCode", card);
        u.addProperty("sex", r.s("sex"));
        u.addProperty("isReal", 1);
        if (s.first("passports", "userId", str(u, "id")) == null) {
            JsonObject p = s.insert("passports", obj("userId", u.get("id"), "type", 1, "user_name", name,
                    "sex", r.i("sex", 0), "cert_code", card));
            p.add("passport_id", p.get("id"));
            p.addProperty("passport_number", String.format("RG%d%08d", java.time.LocalDate.now().getYear(), integer(p, "id")));
            u.addProperty("isPassport", 1);
        }
        return done("实名认证成功");
    }

    private Object set(BackendServer.Req r, String field, String value, String msg) {
        r.user().addProperty(field, value);
        return done(msg);
    }

    private String selfRacerId(JsonObject u) {
        for (JsonObject p : s.where("racers", "userId", str(u, "id"))) {
            if (integer(p, "isSelf") == 1) {
                return str(p, "id");
            }
        }
        return "";
    }

    private Object upload(BackendServer.Req r) {
        if (r.files.isEmpty()) {
            throw new BackendServer.Fail("01", "请选择要上传的文件");
        }
        List<String> urls = new ArrayList<>();
        for (byte[] f : r.files) {
            boolean png = f.length > 3 && f[1] == 'P' && f[2] == 'N' && f[3] == 'G';
            String name = UUID.randomUUID() + (png ? ".png" : ".jpg");
            s.files.put(name, f);
            urls.add(s.baseUrl() + "/files/" + name);
        }
        return urls;
    }

    private Object changePassword(BackendServer.Req r) {
        JsonObject u = r.user();
        String phone = r.s("phone").isEmpty() ? str(u, "account") : r.s("phone");
        if (!phone.equals(str(u, "account"))) {
            throw new BackendServer.Fail("01", "手机号与账号不符");
        }
        useCode(phone, r.s("code"));
        String psw = r.need("pass", "请输入新密码");
        u.addProperty("password", psw);
        return done("密码修改成功");
    }

    private Object verifyOldPhone(BackendServer.Req r) {
        JsonObject u = r.user();
        if (!r.s("phone").equals(str(u, "account"))) {
            throw new BackendServer.Fail("01", "手机号与账号不符");
        }
        useCode(r.s("phone"), r.s("code"));
        String serial = UUID.randomUUID().toString().replace("-", "");
        u.addProperty("phoneSerial", serial);
        return obj("code", 1, "serialNumber", serial);
    }

    private Object verifyNewPhone(BackendServer.Req r) {
        JsonObject u = r.user();
        String phone = r.need("phone", "请输入新手机号码");
        if (str(u, "phoneSerial").isEmpty() || !str(u, "phoneSerial").equals(r.s("serialNumber"))) {
            throw new BackendServer.Fail("01", "请先验证原手机号");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new BackendServer.Fail("01", "请输入正确的手机号");
        }
        if (s.first("users", "account", phone) != null) {
            throw new BackendServer.Fail("01", "该手机号已注册");
        }
        useCode(phone, r.s("code"));
        u.addProperty("account", phone);
        u.remove("phoneSerial");
        return done("手机号修改成功");
    }

    // ---------------------------------------------------------------- addresses, share

    private JsonObject address(BackendServer.Req r) {
        JsonObject u = r.user();
        JsonObject a = s.byId("addresses", r.s("id"));
        if (a == null || !str(a, "userId").equals(str(u, "id"))) {
            throw new BackendServer.Fail("01", "地址不存在");
        }
        return a;
    }

    private Object saveAddress(BackendServer.Req r, JsonObject a) {
        JsonObject u = r.user();
        JsonObject row = obj("userId", u.get("id"), "contact", r.need("contact", "请输入收货人"),
                "telphone", r.need("telphone", "请输入联系电话"), "area", r.need("area", "请选择所在地区"),
                "address", r.need("address", "请输入详细地址"), "isDefault", r.i("isDefault", 0));
        if (integer(row, "isDefault") == 1) {
            for (JsonObject o : s.where("addresses", "userId", str(u, "id"))) {
                o.addProperty("isDefault", 0);
            }
        }
        if (a == null) {
            s.insert("addresses", row);
            return done("地址已添加");
        }
        for (String k : row.keySet()) {
            a.add(k, row.get(k));
        }
        return done("地址已修改");
    }

    private Object shareInfo(BackendServer.Req r) {
        String type = r.s("type");
        String id = r.s("businessId");
        String title;
        String path;
        switch (type) {
            case "1":
                JsonObject m = s.byId("matches", id);
                title = m == null ? "一起来跑步" : str(m, "matchName");
                path = "/share/#/race/" + id;
                break;
            case "2":
                title = "我的比赛成绩";
                path = "/share/#/score/" + id;
                break;
            case "3":
                title = "我的马拉松电子护照";
                path = "/share/#/passport/" + id;
                break;
            case "4":
                title = "我的荣誉证书";
                path = "/share/#/cert/" + id;
                break;
            case "5":
                JsonObject u = r.user();
                title = str(u, "nickName") + "邀请你一起跑步";
                path = "/share/#/invite/" + str(u, "id");
                break;
            default:
                title = "一起来跑步";
                path = "/share/taroh5/index.html#" + type + "/" + id;
        }
        return obj("shareTitle", title, "shareContent", title + "，快来看看吧", "sharePath", s.baseUrl() + path,
                "shareIconUrl", s.baseUrl() + "/files/share.png", "shareMiniPath", "pages/index/index?type=" + type + "&id=" + id);
    }
}
