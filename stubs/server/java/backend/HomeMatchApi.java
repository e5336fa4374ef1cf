// Backend replacement for tests and the start: start page (ad, version, config), home dashboard, matches and their details.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.M;
import static backend.BackendServer.day;
import static backend.BackendServer.dbl;
import static backend.BackendServer.integer;
import static backend.BackendServer.now;
import static backend.BackendServer.obj;
import static backend.BackendServer.pick;
import static backend.BackendServer.str;
import static backend.BackendServer.time;

class HomeMatchApi {

    private final BackendServer s;

    HomeMatchApi(BackendServer s) {
        this.s = s;
    }

    void register() {
        s.route(M + "/homePageController/getStartPage", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.all("ads")) {
                if (active(a)) {
                    out.add(pick(a, "times", "url", "type", "businessId", "httpUrl"));
                }
            }
            return out;
        });
        s.route(M + "/appVersion/getVersionInAndroid", r -> s.single("appVersion"));
        s.route(M + "/getConfig/value", r -> {
            JsonObject out = new JsonObject();
            for (String k : r.need("configkey", "缺少配置项").split(",")) {
                out.add(k.trim(), s.single("config").get(k.trim()));
            }
            return out;
        });
        s.route(M + "/homePageController/getAdvBanner", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : s.all("banners")) {
                if (active(b)) {
                    out.add(pick(b, "imgUrl", "type", "httpUrl", "businessId"));
                }
            }
            return out;
        });
        s.route(M + "/homePageController/getMatchAlert", this::matchAlert);
        s.route(M + "/homePageController/matchRecommendation", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : recommended()) {
                out.add(obj("id", m.get("id"), "match_name", str(m, "matchName"), "match_date", str(m, "matchDate"),
                        "enter_end_date", str(m, "enterEndDate"), "list_img", str(m, "listImg"), "currentTime", now(),
                        "match_status", status(m)));
            }
            return out;
        });
        s.route(M + "/homePageController/getLatticeInfo", r -> {
            List<JsonObject> hot = byPopularity(upcoming());
            JsonObject first = hot.isEmpty() ? new JsonObject() : hot.get(0);
            // the left tile leads to the e-passport
            return obj("first", obj("id", str(first, "id"), "name", str(first, "matchName"), "dese", "热门赛事",
                            "hotspot", applications(first) + "人已报名"),
                    "second", obj("name", "马拉松护照", "dese", "电子护照", "hotspot", s.all("passports").size() + "人已领取"),
                    "third", obj("name", "训练计划", "dese", "AI私教", "hotspot", s.all("plans").size() + "个计划"));
        });
        s.route(M + "/get/calendar", this::calendar);
        s.route(M + "/matchController/currentWeekMatch", r -> weekCount(0));
        s.route(M + "/matchController/nextWeekMatch", r -> weekCount(1));
        s.route(M + "/matchController/currentWeekMatchList", r -> list(inWeek(0)));
        s.route(M + "/matchController/nextWeekMatchList", r -> list(inWeek(1)));
        s.route(M + "/matchController/matchRecommendation", r -> list(recommended()));
        s.route(M + "/matchController/rankingList", r -> list(byPopularity(upcoming())));
        s.route(M + "/matchController/queryMatchCalendar", this::monthCalendar);
        s.route(M + "/matchController/queryMatchList", this::queryMatchList);
        s.route(M + "/matchController/queryMatch", r -> {
            String key = r.need("matchName", "请输入赛事名称");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.all("matches")) {
                if ((str(m, "matchName") + str(m, "matchCity") + str(m, "matchProvince")).contains(key)) {
                    out.add(m);
                }
            }
            out.sort(Comparator.comparing(m -> str(m, "matchDate")));
            // no match: the screen says so and shows the popular coming matches instead
            JsonObject found = list(out.isEmpty() ? byPopularity(upcoming()) : out);
            found.addProperty("result", out.isEmpty() ? "hotMatch" : "queryMatch");
            return found;
        });
        s.route(M + "/SignUpController/queryMatchDetail/upper", r -> {
            JsonObject m = match(r.s("raceId"));
            JsonArray items = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("items")) {
                JsonObject item = pick(e.getAsJsonObject(), "id", "itemName", "price", "isProvideMedicalCert");
                // stored 1 = open for entry; the screen takes 0 as the item that can be picked
                item.addProperty("isEnable", integer(e.getAsJsonObject(), "isEnable") == 1 ? 0 : 1);
                items.add(item);
            }
            return obj("matchName", str(m, "matchName"), "matchDate", str(m, "matchDate"), "detailImg", str(m, "detailImg"),
                    "matchProvince", str(m, "matchProvince"), "matchCity", str(m, "matchCity"),
                    "matchCountry", str(m, "matchCountry"), "isEnter", applications(m) < integer(m, "capacity") ? 1 : 0,
                    "isCooperationMatch", integer(m, "isCooperationMatch"), "raceSignUrl", str(m, "raceSignUrl"),
                    "matchOption", items);
        });
        s.route(M + "/SignUpController/queryMatchDetail/lower", r -> {
            JsonObject m = match(r.s("raceId"));
            return obj("matchStatus", status(m), "matchForm", integer(m, "matchForm"), "matchDesc", str(m, "matchDesc"),
                    "matchRule", str(m, "matchRule"), "guide", str(m, "guide"), "otherInfo", str(m, "otherInfo"));
        });
    }

    static boolean active(JsonObject row) {
        LocalDateTime b = time(str(row, "beginTime"));
        LocalDateTime e = time(str(row, "endTime"));
        LocalDateTime n = LocalDateTime.now();
        return (b == null || !n.isBefore(b)) && (e == null || !n.isAfter(e));
    }

    JsonObject match(String id) {
        JsonObject m = s.byId("matches", id);
        if (m == null) {
            throw new BackendServer.Fail("01", "赛事不存在");
        }
        return m;
    }

    /** 2 registration not open, 3 open, 6 registration closed, 4 starting within a week, 5 started. */
    static int status(JsonObject m) {
        LocalDateTime n = LocalDateTime.now();
        LocalDateTime date = time(str(m, "matchDate"));
        if (date != null && !n.toLocalDate().isBefore(date.toLocalDate())) {
            return 5;
        }
        if (n.isBefore(time(str(m, "enterBeginDate")))) {
            return 2;
        }
        if (!n.isAfter(time(str(m, "enterEndDate")))) {
            return 3;
        }
        return date != null && n.plusDays(7).isAfter(date) ? 4 : 6;
    }

    /** Racers registered by orders that are not cancelled. */
    int applications(JsonObject m) {
        int n = integer(m, "baseApplications");
        for (JsonObject o : s.where("orders", "matchId", str(m, "id"))) {
            if (integer(o, "orderStatus") != 6 && integer(o, "payStatus") != 4 && integer(o, "payStatus") != 5) {
                n += o.getAsJsonArray("players").size();
            }
        }
        return n;
    }

    List<JsonObject> upcoming() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.all("matches")) {
            if (status(m) != 5) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparing(m -> str(m, "matchDate")));
        return out;
    }

    List<JsonObject> recommended() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : upcoming()) {
            if (integer(m, "recommend") == 1) {
                out.add(m);
            }
        }
        return out;
    }

    List<JsonObject> byPopularity(List<JsonObject> in) {
        List<JsonObject> out = new ArrayList<>(in);
        out.sort((a, b) -> applications(b) - applications(a));
        return out;
    }

    List<JsonObject> inWeek(int weeksAhead) {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(weeksAhead);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.all("matches")) {
            LocalDate d = time(str(m, "matchDate")).toLocalDate();
            if (!d.isBefore(monday) && d.isBefore(monday.plusDays(7))) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparing(m -> str(m, "matchDate")));
        return out;
    }

    private Object weekCount(int weeksAhead) {
        JsonArray l = new JsonArray();
        l.add(obj("num", inWeek(weeksAhead).size()));
        return obj("list", l);
    }

    JsonObject item(JsonObject m) {
        return obj("applicationNum", applications(m), "matchDate", str(m, "matchDate"), "matchCity", str(m, "matchCity"),
                "matchStatus", status(m), "matchPlace", str(m, "matchPlace"), "matchImageUrl", str(m, "listImg"),
                "matchName", str(m, "matchName"), "startDate", str(m, "enterBeginDate"), "matchId", m.get("id"),
                "matchCountry", str(m, "matchCountry"), "isEnter", applications(m) < integer(m, "capacity") ? "1" : "0",
                "isInternal", str(m, "internal"), "enterEndDate", str(m, "enterEndDate"));
    }

    private JsonObject list(List<JsonObject> matches) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : matches) {
            out.add(item(m));
        }
        return obj("currentDate", now(), "list", out, "result", String.valueOf(out.size()));
    }

    private Object queryMatchList(BackendServer.Req r) {
        String type = r.s("matchType");
        LocalDate today = LocalDate.now();
        LocalDate until = null;
        switch (r.s("chooseDate")) {
            case "1":
                until = today.plusWeeks(1);
                break;
            case "2":
                until = today.plusMonths(1);
                break;
            case "3":
                until = today.plusMonths(3);
                break;
            case "4":
                until = today.plusMonths(6);
                break;
            case "5":
                until = today.plusYears(1);
                break;
            default:
                break;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.all("matches")) {
            String month = str(m, "matchDate").substring(0, 7);
            LocalDate d = time(str(m, "matchDate")).toLocalDate();
            if ((r.has("internal") && !r.s("internal").equals(str(m, "internal")))
                    || (!type.isEmpty() && !type.equals("1") && !type.equals(str(m, "matchType")))
                    || (r.has("province") && !str(m, "matchProvince").contains(r.s("province")))
                    || (r.has("city") && !str(m, "matchCity").contains(r.s("city").replaceAll("市$", "")))
                    || (until != null && (d.isBefore(today) || d.isAfter(until)))
                    || (r.has("beginDate") && month.compareTo(r.s("beginDate")) < 0)
                    || (r.has("endDate") && month.compareTo(r.s("endDate")) > 0)) {
                continue;
            }
            out.add(m);
        }
        out.sort(Comparator.comparing(m -> str(m, "matchDate")));
        return list(out);
    }

    private Object monthCalendar(BackendServer.Req r) {
        String month = String.format("%04d-%02d", r.i("chooseYear", LocalDate.now().getYear()), r.i("chooseMonth", LocalDate.now().getMonthValue()));
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        List<JsonObject> all = s.all("matches");
        all.sort(Comparator.comparing(m -> str(m, "matchDate")));
        for (JsonObject m : all) {
            if (str(m, "matchDate").startsWith(month)) {
                JsonArray options = new JsonArray();
                for (JsonElement e : m.getAsJsonArray("items")) {
                    options.add(pick(e.getAsJsonObject(), "itemName"));
                }
                days.computeIfAbsent(day(str(m, "matchDate")), k -> new ArrayList<>()).add(obj("matchId", m.get("id"),
                        "matchName", str(m, "matchName"), "matchDate", str(m, "matchDate"), "matchPlace", str(m, "matchPlace"),
                        "matchCity", str(m, "matchCity"), "matchCountry", str(m, "matchCountry"),
                        "matchImageUrl", str(m, "listImg"), "matchStatus", status(m), "applicationNum", applications(m),
                        "matchOption", options));
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : days.entrySet()) {
            list.add(obj("day", e.getKey(), "mapList", e.getValue()));
        }
        return obj("list", list);
    }

    /** The user's coming matches, from their orders that are not cancelled. */
    private Object matchAlert(BackendServer.Req r) {
        JsonObject u = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.where("orders", "userId", str(u, "id"))) {
            JsonObject m = s.byId("matches", str(o, "matchId"));
            if (m != null && integer(o, "orderStatus") == 2 && status(m) != 5) {
                out.add(obj("id", m.get("id"), "match_name", str(m, "matchName"), "match_date", str(m, "matchDate"), "currentDate", now()));
            }
        }
        out.sort(Comparator.comparing(o -> str(o, "match_date")));
        return out;
    }

    /** This week, Monday first: days with a run, the day's plan, the run-group activities and the campus tasks. */
    private Object calendar(BackendServer.Req r) {
        JsonObject u = r.user();
        String uid = str(u, "id");
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            String d = monday.plusDays(i).toString();
            double km = 0;
            for (JsonObject run : s.where("runs", "userId", uid)) {
                if (str(run, "startTime").startsWith(d)) {
                    km += dbl(run, "mileage");
                }
            }
            JsonObject plan = null;
            JsonObject planDay = RunApi.planDay(s, uid, d);
            if (planDay != null) {
                List<JsonObject> tasks = new ArrayList<>();
                tasks.add(obj("showName", "跑足公里数", "time", str(planDay, "planDistance")));
                // 1 not started, 2 under way: still to do on the day; 3 done
                plan = obj("completeStatus", km >= dbl(planDay, "planDistance") ? "3" : km > 0 ? "2" : "1", "taskList", tasks);
            }
            List<JsonObject> acts = new ArrayList<>();
            for (JsonObject a : s.all("activities")) {
                if (day(str(a, "activityBeginTime")).compareTo(d) <= 0 && day(str(a, "activityEndTime")).compareTo(d) >= 0) {
                    JsonObject x = pick(a, "id", "headImg", "activityName", "activityBeginTime", "activityEndTime");
                    x.addProperty("qianDao", a.getAsJsonArray("signed").contains(u.get("id")) ? "1" : "0");
                    acts.add(x);
                }
            }
            List<JsonObject> tasks = new ArrayList<>();
            if (integer(u, "stuType") == 1) {
                for (JsonObject t : s.where("campusTasks", "collegesName", str(u, "collegesName"))) {
                    if (day(str(t, "startDate")).compareTo(d) <= 0 && day(str(t, "endDate")).compareTo(d) >= 0) {
                        tasks.add(obj("id", str(t, "id"), "taskImg", str(t, "taskImg"), "taskName", str(t, "taskName"),
                                "taskStartTime", str(t, "taskStartTime"), "startDate", day(str(t, "startDate")),
                                "endDate", day(str(t, "endDate")), "taskShowType", str(t, "taskShowType")));
                    }
                }
            }
            out.add(obj("date", d + " 00:00:00", "currentDate", now(), "active", km > 0, "planData", plan,
                    "activityDatas", acts, "runTaskList", tasks));
        }
        return out;
    }
}
