// Stand-in for the app server's actions and state (users, SMS codes, tokens, orders, drivers, coupons, help) behind StubServer.
package stubs.server;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

final class CjpcService {
    static final class User {
        String usrId, usrName, mobile, pwd, clientName, gender, idNo, avtor, eqType, eqNo;
        List<Coupon> coupons;
    }

    static final class Coupon {
        String id, code, coupId, coupName;
        long inputTime, coupBeginTime, coupEndTime;
        int status, money;
    }

    static final class Order {
        String bkId, usrId, mobile, fromArea, toArea, fromAddr, fromX, fromY, toAddr, toX, toY, driId, remark;
        long bkTime, goTime;
        int status, radio, passenger, price;
    }

    static final class Driver {
        String driId, driName, mobile, car_no, area;
        int auth, bk_count, seats;
        double lat, lng;
    }

    static final class Help {
        int id;
        String content, html;
        List<Help> items;
    }

    static final class Seed {
        List<User> users;
        List<Order> orders;
        String levelIntro;
    }

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final DateTimeFormatter BK_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final int AUTH_FROZEN = 2;
    /** Status answered by getRecBk when the user has no order: not 0/1/2, so the app may order. */
    private static final int NO_ORDER = -99;
    private static final Set<String> TOKEN_ACTIONS = new HashSet<>(Arrays.asList("usr/setEqNo",
            "cli/updateCInf", "cli/bk", "cli/getRecBk", "cli/rmBk", "cli/stopBk", "cli/updateBkStatus",
            "cli/getBkHist", "cli/find", "dri/getDInfoById", "cli/clientCoups"));

    private final List<Driver> drivers = read("drivers.json", new TypeToken<List<Driver>>() { }.getType());
    private final List<Help> help = read("help.json", new TypeToken<List<Help>>() { }.getType());
    private final Random random = new Random();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private final Map<String, Integer> answered = new HashMap<>();
    private List<User> users;
    private List<Order> orders;
    private String levelIntro;
    private long nextId;

    CjpcService() {
        reset();
    }

    synchronized void reset() {
        Seed seed = read("seed.json", Seed.class);
        users = seed.users;
        orders = seed.orders;
        levelIntro = seed.levelIntro;
        tokens.clear();
        smsCodes.clear();
        lastParams.clear();
        answered.clear();
        nextId = 5600000000000100L;
    }

    private static <T> T read(String name, Type type) {
        try (InputStream in = CjpcService.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("missing resource stubs/server/" + name);
            }
            return StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    synchronized Map<String, String> lastParams(String action) {
        Map<String, String> p = lastParams.get(action.replace(".shtml", ""));
        return p == null ? null : new LinkedHashMap<>(p);
    }

    synchronized boolean hasImage(String name) {
        for (User u : users) {
            if (name.equals(u.avtor)) {
                return true;
            }
        }
        return false;
    }

    synchronized Map<String, Object> handle(String action, Map<String, String> p) {
        lastParams.put(action, new LinkedHashMap<>(p));
        User u = null;
        if (TOKEN_ACTIONS.contains(action)) {
            u = tokens.get(p.get("token"));
            if (u == null) {
                Map<String, Object> r = refuse("登录已失效,请重新登录");
                r.put("code", 1);
                return r;
            }
        }
        switch (action) {
            case "usr/login":
            case "usr/autologin":
                return login(p);
            case "cli/sendSms":
                return sendSms(p.get("mobile"), false);
            case "usr/resetPwdSms":
                return sendSms(p.get("mobile"), true);
            case "usr/validateSmsCode":
                return codeMatches(p.get("mobile"), p.get("code")) ? ok("验证成功") : refuse("验证码无效");
            case "usr/addCli":
                return addUser(p);
            case "usr/resetPwd":
                return resetPwd(p);
            case "usr/setEqNo":
                if (empty(p.get("no"))) {
                    return refuse("设备号为空");
                }
                u.eqType = p.get("type");
                u.eqNo = p.get("no");
                return ok("提交成功");
            case "cli/updateCInf":
                if (empty(p.get("clientName")) || empty(p.get("idNo"))) {
                    return refuse("请填写姓名和身份证号");
                }
                u.clientName = p.get("clientName");
                u.idNo = p.get("idNo");
                return ok("资料更新成功");
            case "cli/bk":
                return book(u, p);
            case "cli/getRecBk":
                return latestOrder(u);
            case "cli/rmBk":
                return cancel(u, p.get("bkId"), p.get("remark"), false);
            case "cli/stopBk":
                return cancel(u, p.get("bkId"), "乘客取消", true);
            case "cli/updateBkStatus":
                return updateStatus(u, p);
            case "cli/getBkHist":
                return history(u);
            case "cli/find":
            case "cli/findNL":
                return find(p);
            case "dri/getDInfoById":
                return driverInfo(p.get("driverId"));
            case "dri/bkCount":
                return driverCount(p.get("driverId"));
            case "cli/clientCoups":
                return coupons(u);
            case "sys/getNewHelp":
                return help(p);
            case "sys/levelIntro": {
                Map<String, Object> r = ok(null);
                r.put("intro", levelIntro);
                return r;
            }
            default: {
                Map<String, Object> r = refuse("没有该接口: " + action);
                r.put("code", 404);
                return r;
            }
        }
    }

    private Map<String, Object> login(Map<String, String> p) {
        User u = user(p.get("usrName"));
        if (u == null) {
            return refuse("该用户不存在");
        }
        if (!u.pwd.equals(p.get("pwd"))) {
            return refuse("密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        Map<String, Object> r = ok("登录成功");
        r.put("token", token);
        r.put("client_id", u.usrId);
        r.put("client_name", u.clientName);
        r.put("mobile", u.mobile);
        r.put("avtor", u.avtor);
        return r;
    }

    private Map<String, Object> sendSms(String mobile, boolean needsAccount) {
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            return refuse("手机号码格式不正确");
        }
        if (needsAccount && user(mobile) == null) {
            return refuse("该手机号尚未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[stub-server] SMS to " + mobile + ": " + code);
        return ok("验证码已发送");
    }

    private Map<String, Object> addUser(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            return refuse("手机号码格式不正确");
        }
        String name = empty(p.get("usrName")) ? mobile : p.get("usrName");
        if (user(mobile) != null || user(name) != null) {
            return refuse("该手机号已注册");
        }
        if (!codeMatches(mobile, p.get("code"))) {
            return refuse("验证码错误");
        }
        if (!validPassword(p.get("pwd"))) {
            return refuse("请输入6-16位的密码");
        }
        if (empty(p.get("clientName"))) {
            return refuse("请输入姓名");
        }
        User u = new User();
        u.usrId = newId();
        u.usrName = name;
        u.mobile = mobile;
        u.pwd = p.get("pwd");
        u.clientName = p.get("clientName");
        u.gender = p.get("gender");
        u.avtor = "avatar_" + mobile + ".png";
        u.coupons = new ArrayList<>();
        long now = System.currentTimeMillis();
        Coupon c = new Coupon();
        c.id = newId();
        c.code = String.format("%04X", random.nextInt(0x10000));
        c.coupId = "1";
        c.coupName = "注册新用户优惠券";
        c.inputTime = now;
        c.coupBeginTime = now;
        c.coupEndTime = now + 90L * 24 * 3600 * 1000;
        c.status = 1;
        c.money = 10;
        u.coupons.add(c);
        users.add(u);
        smsCodes.remove(mobile);
        return ok("注册成功");
    }

    private Map<String, Object> resetPwd(Map<String, String> p) {
        String mobile = p.get("mobile");
        User u = user(mobile);
        if (u == null) {
            return refuse("该手机号尚未注册");
        }
        if (!codeMatches(mobile, p.get("code"))) {
            return refuse("验证码错误");
        }
        if (!validPassword(p.get("pwd"))) {
            return refuse("请输入6-16位的密码");
        }
        if (!p.get("pwd").equals(p.get("npwd"))) {
            return refuse("两次密码不一致");
        }
        u.pwd = p.get("pwd");
        smsCodes.remove(mobile);
        return ok("密码已重置");
    }

    private Map<String, Object> book(User u, Map<String, String> p) {
        for (String k : new String[] {"fromAddr", "fromX", "fromY", "toAddr", "toX", "toY"}) {
            if (empty(p.get(k))) {
                return refuse("订单信息不完整: " + k);
            }
        }
        try {
            Double.parseDouble(p.get("fromX"));
            Double.parseDouble(p.get("fromY"));
            Double.parseDouble(p.get("toX"));
            Double.parseDouble(p.get("toY"));
        } catch (NumberFormatException e) {
            return refuse("坐标不正确");
        }
        Order open = latest(u);
        if (open != null && open.status >= 0 && open.status <= 2) {
            return stateRefusal(open, "您还有未完成的订单");
        }
        Order o = new Order();
        o.bkId = newId();
        o.usrId = u.usrId;
        o.mobile = empty(p.get("mobile")) ? u.mobile : p.get("mobile");
        o.fromArea = p.get("fromArea");
        o.toArea = p.get("toArea");
        o.fromAddr = p.get("fromAddr");
        o.fromX = p.get("fromX");
        o.fromY = p.get("fromY");
        o.toAddr = p.get("toAddr");
        o.toX = p.get("toX");
        o.toY = p.get("toY");
        o.radio = intOf(p.get("radio"), 5000);
        o.passenger = intOf(p.get("passenger"), 1);
        LocalDateTime now = LocalDateTime.now();
        o.bkTime = Long.parseLong(now.format(BK_TIME));
        o.goTime = Long.parseLong(now.plusMinutes(Math.max(0, intOf(p.get("afterTime"), 0))).format(BK_TIME));
        o.status = 0;
        orders.add(o);
        Map<String, Object> r = ok("下单成功");
        r.put("bkId", o.bkId);
        return r;
    }

    private Map<String, Object> latestOrder(User u) {
        Order o = latest(u);
        Map<String, Object> r = ok(o == null ? "暂无订单" : null);
        r.put("bkId", o == null ? "" : o.bkId);
        r.put("status", o == null ? NO_ORDER : o.status);
        return r;
    }

    /** rmBk cancels a waiting order (status 0); stopBk also one a driver has answered (status 1). */
    private Map<String, Object> cancel(User u, String bkId, String remark, boolean answeredToo) {
        Order o = order(u, bkId);
        if (o == null) {
            return refuse("订单不存在");
        }
        if (!(o.status == 0 || (answeredToo && o.status == 1))) {
            return stateRefusal(o, "当前订单状态不能取消");
        }
        o.status = -1;
        o.remark = remark;
        Map<String, Object> r = ok("订单已取消");
        r.put("bkId", o.bkId);
        r.put("status", o.status);
        return r;
    }

    private Map<String, Object> updateStatus(User u, Map<String, String> p) {
        Order o = order(u, p.get("bkId"));
        if (o == null) {
            return refuse("订单不存在");
        }
        int status = intOf(p.get("status"), Integer.MIN_VALUE);
        if (status < -1 || status > 3) {
            return refuse("状态不正确");
        }
        if (o.status < 0 || o.status == 3) {
            return stateRefusal(o, "订单已结束");
        }
        o.status = status;
        Map<String, Object> r = ok("订单状态已更新");
        r.put("bkId", o.bkId);
        r.put("status", o.status);
        return r;
    }

    private Map<String, Object> history(User u) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (!o.usrId.equals(u.usrId)) {
                continue;
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("bkId", o.bkId);
            e.put("bkTime", o.bkTime);
            Driver d = driver(o.driId);
            if (d != null) {
                e.put("driId", d.driId);
                e.put("driName", d.driName);
                e.put("driMobile", d.mobile);
            }
            e.put("fromAddr", o.fromAddr);
            e.put("fromX", o.fromX);
            e.put("fromY", o.fromY);
            e.put("goTime", o.goTime);
            e.put("mobile", o.mobile);
            e.put("price", o.price);
            e.put("status", o.status);
            e.put("toAddr", o.toAddr);
            e.put("toX", o.toX);
            e.put("toY", o.toY);
            e.put("usrId", o.usrId);
            e.put("radio", o.radio);
            e.put("remark", o.remark);
            data.add(e);
        }
        return okList(data);
    }

    /** Drivers (not frozen) within radio metres of x (latitude), y (longitude), nearest first. */
    private Map<String, Object> find(Map<String, String> p) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(p.get("x"));
            lng = Double.parseDouble(p.get("y"));
        } catch (NumberFormatException | NullPointerException e) {
            return refuse("坐标不正确");
        }
        int radio = intOf(p.get("radio"), 5000);
        List<Driver> near = new ArrayList<>();
        for (Driver d : drivers) {
            if (d.auth != AUTH_FROZEN && distance(lat, lng, d.lat, d.lng) <= radio) {
                near.add(d);
            }
        }
        near.sort((a, b) -> Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng)));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Driver d : near) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("mobile", d.mobile);
            e.put("seats", d.seats);
            e.put("driName", d.driName);
            e.put("remark", "");
            e.put("x", d.lat);
            e.put("y", d.lng);
            e.put("driLicImg", "");
            e.put("status", busy(d) ? 1 : 0);
            e.put("area", d.area);
            e.put("driInsurImg", "");
            e.put("driIdImg", "");
            e.put("driCarImg", "");
            e.put("radio", (int) Math.round(distance(lat, lng, d.lat, d.lng)));
            e.put("licenseNo", d.car_no);
            e.put("driId", d.driId);
            data.add(e);
        }
        return okList(data);
    }

    private Map<String, Object> driverInfo(String driverId) {
        Driver d = driver(driverId);
        if (d == null) {
            return refuse("司机不存在");
        }
        Map<String, Object> r = ok(null);
        r.put("driId", d.driId);
        r.put("driName", d.driName);
        r.put("mobile", d.mobile);
        r.put("car_no", d.car_no);
        r.put("seats", d.seats);
        r.put("status", d.auth);
        return r;
    }

    private Map<String, Object> driverCount(String driverId) {
        Driver d = driver(driverId);
        if (d == null) {
            return refuse("司机不存在");
        }
        Map<String, Object> r = ok(null);
        r.put("bk_count", d.bk_count + answered.getOrDefault(d.driId, 0));
        return r;
    }

    private Map<String, Object> coupons(User u) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Coupon c : u.coupons) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", c.id);
            e.put("code", c.code);
            e.put("inputTime", c.inputTime);
            e.put("usrId", u.usrId);
            e.put("coupId", c.coupId);
            e.put("coupName", c.coupName);
            e.put("coupBeginTime", c.coupBeginTime);
            e.put("coupEndTime", c.coupEndTime);
            e.put("status", c.status);
            e.put("usrName", u.clientName);
            e.put("money", c.money);
            data.add(e);
        }
        return okList(data);
    }

    /** No id: the groups; id with level 1: that group's items; id with level 2: the item's page
     *  (count 0 and no data when it has none configured). */
    private Map<String, Object> help(Map<String, String> p) {
        List<Map<String, Object>> data = new ArrayList<>();
        if (empty(p.get("id"))) {
            for (Help g : help) {
                data.add(helpEntry(g.id, g.content));
            }
        } else {
            int id = intOf(p.get("id"), Integer.MIN_VALUE);
            Help found = null;
            for (Help g : help) {
                if ("1".equals(p.get("level")) && g.id == id) {
                    found = g;
                }
                for (Help item : g.items) {
                    if ("2".equals(p.get("level")) && item.id == id) {
                        found = item;
                    }
                }
            }
            if (found == null) {
                return refuse("没有该帮助内容");
            }
            if (found.items != null) {
                for (Help item : found.items) {
                    data.add(helpEntry(item.id, item.content));
                }
            } else if (found.html != null) {
                data.add(helpEntry(found.id, found.html));
            }
        }
        return okList(data);
    }

    private static Map<String, Object> helpEntry(int id, String content) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", id);
        e.put("content", content);
        return e;
    }

    synchronized String answerNearestDriver(String bkId) {
        Order o = null;
        for (Order each : orders) {
            if (each.bkId.equals(bkId)) {
                o = each;
            }
        }
        if (o == null || o.status != 0) {
            throw new IllegalStateException("order " + bkId + " is not waiting");
        }
        double lat = Double.parseDouble(o.fromX);
        double lng = Double.parseDouble(o.fromY);
        Driver best = null;
        for (Driver d : drivers) {
            if (d.auth != AUTH_FROZEN && !busy(d) && (best == null
                    || distance(lat, lng, d.lat, d.lng) < distance(lat, lng, best.lat, best.lng))) {
                best = d;
            }
        }
        if (best == null) {
            throw new IllegalStateException("no free driver for order " + bkId);
        }
        o.status = 1;
        o.driId = best.driId;
        answered.merge(best.driId, 1, Integer::sum);
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("driver_name", best.driName);
        push.put("car_no", best.car_no);
        push.put("mobile", best.mobile);
        push.put("x", best.lat);
        push.put("y", best.lng);
        push.put("bkId", o.bkId);
        String text = StubServer.GSON.toJson(push);
        User u = null;
        for (User each : users) {
            if (each.usrId.equals(o.usrId)) {
                u = each;
            }
        }
        System.out.println("[stub-server] push to " + (u == null ? null : u.eqNo) + ": " + text);
        return text;
    }

    private User user(String nameOrMobile) {
        for (User u : users) {
            if (u.usrName.equals(nameOrMobile) || u.mobile.equals(nameOrMobile)) {
                return u;
            }
        }
        return null;
    }

    private Driver driver(String driId) {
        for (Driver d : drivers) {
            if (d.driId.equals(driId)) {
                return d;
            }
        }
        return null;
    }

    private Order latest(User u) {
        Order last = null;
        for (Order o : orders) {
            if (o.usrId.equals(u.usrId)) {
                last = o;
            }
        }
        return last;
    }

    private Order order(User u, String bkId) {
        for (Order o : orders) {
            if (o.usrId.equals(u.usrId) && o.bkId.equals(bkId)) {
                return o;
            }
        }
        return null;
    }

    private boolean busy(Driver d) {
        for (Order o : orders) {
            if (d.driId.equals(o.driId) && (o.status == 1 || o.status == 2)) {
                return true;
            }
        }
        return false;
    }

    private boolean codeMatches(String mobile, String code) {
        return code != null && code.equals(smsCodes.get(mobile));
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static Map<String, Object> stateRefusal(Order o, String msg) {
        Map<String, Object> r = refuse(msg);
        r.put("code", 2);
        r.put("bkId", o.bkId);
        r.put("status", o.status);
        return r;
    }

    private static Map<String, Object> ok(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", true);
        r.put("code", 200);
        if (msg != null) {
            r.put("msg", msg);
        }
        return r;
    }

    /** A success answer carrying a list, with its size as count. */
    private static Map<String, Object> okList(List<Map<String, Object>> data) {
        Map<String, Object> r = ok(null);
        r.put("data", data);
        r.put("count", data.size());
        return r;
    }

    private static Map<String, Object> refuse(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", false);
        r.put("code", 0);
        r.put("msg", msg);
        return r;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean validPassword(String pwd) {
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 16;
    }

    private static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
