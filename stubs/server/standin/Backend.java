// The stand-in for the app's backend, which can't be had: its state (users, tokens, codes, tasks,
// orders, trade records, ledgers, draws), all in memory, and what each path the app posts to does.
// StandInServer calls it under a lock on this object.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Serves the app's posted paths from in-memory state. The constructor reads the seed JSON (app
 * info, account, market and draw settings, and the task, prize, notice and info lists) and maps
 * each path to a handler. answer looks up the path and requires a known token except on the paths
 * in OPEN. It turns the handler's Answer into code 0, or a thrown Refusal into its own code and
 * msg, and adds the current time. Trades move through fixed steps: trade freezes the seller's rice
 * and opens a record at status 1, and pay needs a voucher to move it to 2. gathering then removes
 * that rice from the seller's freeze and credits the buyer with it, less the rate's fee, marking
 * the record 3; appeal moves a record at 1 or 2 to 5. Ids come from per-kind counters in next, and
 * list answers go through page.
 */
final class Backend {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Set<String> OPEN = Set.of("/front/appVersion", "/ajax/sendCode", "/ajax/validateCode",
            "/front/register", "/front/login", "/front/trade/getList", "/front/trade/init", "/front/task/getList",
            "/front/notice/getList", "/front/info/details");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();

    // seed
    private final JsonObject app;
    private final double startRice;
    private final double verifyFee;
    private final String tradeStart;
    private final String tradeEnd;
    private final double feeRate;
    private final double startPrice;
    private final int drawsPerDay;
    private final double drawCost;
    private final List<JsonObject> tasks = new ArrayList<>();
    private final List<JsonObject> prizes = new ArrayList<>();
    private final List<JsonObject> notices = new ArrayList<>();
    private final List<JsonObject> infos = new ArrayList<>();

    // state
    private final List<String[]> outbox = new ArrayList<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Set<String> validatedPhones = new HashSet<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Rec> records = new ArrayList<>();
    private final List<Rec> finished = new ArrayList<>();
    private final Map<Integer, Double> feeOrders = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();

    private static final class User {
        int id;
        String phone, zone, pwd, tradePwd, inviteCode, image, payNo, createTime;
        User parent;
        final List<User> subs = new ArrayList<>();
        double using, freeze;
        int activity, contribution;
        // 0 未认证; nothing in the stand-in verifies anyone
        int authStatus;
        final List<Map<String, Object>> riceLog = new ArrayList<>();
        final List<Map<String, Object>> contributionLog = new ArrayList<>();
        final List<Map<String, Object>> activityLog = new ArrayList<>();
        final List<Map<String, Object>> draws = new ArrayList<>();
        final List<MyTask> tasks = new ArrayList<>();
    }

    private static final class MyTask {
        int id;
        JsonObject config;
        LocalDate start;
        String createTime;
    }

    /** A buy order; status 0 open, 1 filled, 2 cancelled. */
    private static final class Order {
        int id, status;
        User user;
        double price, quantity, residue;
        String createTime;
    }

    /** A trade record; status 1 awaiting payment, 2 awaiting confirmation, 3 finished, 5 appealing. */
    private static final class Rec {
        int id, status;
        Order order;
        User seller, buyer, appealUser;
        double price, quantity, rate;
        String image, appealContent, createTime, finishTime;
    }

    private record Answer(String msg, Object obj) {
    }

    /** A refusal: answered with its code and msg. */
    private static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    /** The posted fields and files, the token's user (null on open paths) and the base address. */
    private record Req(Map<String, String> p, Map<String, StandInServer.Part> files, User user, String base) {
        String str(String name) {
            String v = p.get(name);
            return v == null ? "" : v.trim();
        }

        String need(String name, String msg) {
            String v = str(name);
            if (v.isEmpty()) {
                throw new Refusal(1, msg);
            }
            return v;
        }

        int integer(String name, int def) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double positive(String name, String msg) {
            try {
                double v = Double.parseDouble(str(name));
                if (v > 0 && !Double.isInfinite(v)) {
                    return v;
                }
            } catch (NumberFormatException ignored) {
            }
            throw new Refusal(1, msg);
        }
    }

    private interface Handler {
        Answer handle(Req r);
    }

    private final Map<String, Handler> routes = new HashMap<>();

    Backend(Path seedFile) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        app = seed.getAsJsonObject("app");
        JsonObject account = seed.getAsJsonObject("account");
        startRice = account.get("startRice").getAsDouble();
        verifyFee = account.get("verifyFee").getAsDouble();
        JsonObject market = seed.getAsJsonObject("market");
        tradeStart = market.get("start").getAsString();
        tradeEnd = market.get("end").getAsString();
        feeRate = market.get("feeRate").getAsDouble();
        startPrice = market.get("startPrice").getAsDouble();
        JsonObject draw = seed.getAsJsonObject("draw");
        drawsPerDay = draw.get("perDay").getAsInt();
        drawCost = draw.get("cost").getAsDouble();
        for (JsonElement e : seed.getAsJsonArray("tasks")) tasks.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("prizes")) prizes.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("notices")) notices.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("infos")) infos.add(e.getAsJsonObject());
        Comparator<JsonObject> newestFirst = Comparator.comparing(o -> o.get("createTime").getAsString());
        notices.sort(newestFirst.reversed());
        infos.sort(newestFirst.reversed());

        routes.put("/ajax/sendCode", this::sendCode);
        routes.put("/ajax/validateCode", this::validateCode);
        routes.put("/front/register", this::register);
        routes.put("/front/login", this::login);
        routes.put("/front/logout", this::logout);
        routes.put("/front/appVersion", this::appVersion);
        routes.put("/front/user/baseInfo", r -> new Answer("成功", userInfo(r.user)));
        routes.put("/front/user/authInfo", this::authInfo);
        routes.put("/front/user/setUserPic", this::setUserPic);
        routes.put("/front/user/changePwd", this::changePwd);
        routes.put("/front/user/changeTradePwd", this::changeTradePwd);
        routes.put("/front/user/getPay", this::getPay);
        routes.put("/front/user/updatePay", this::updatePay);
        routes.put("/front/user/shareAddress", r -> new Answer("成功",
                map("inviteCode", r.user.inviteCode, "address", r.base + "/register.html?code=" + r.user.inviteCode)));
        routes.put("/front/user/userUsing", r -> new Answer("成功",
                map("using", round(r.user.using), "freeze", round(r.user.freeze))));
        routes.put("/front/user/getAuth", r -> new Answer("实名认证需支付认证费" + round(verifyFee) + "元", null));
        routes.put("/front/user/createOrder", this::createOrder);
        routes.put("/front/user/getAuthToken", r -> new Answer("成功",
                map("token", UUID.randomUUID().toString().replace("-", ""), "userId", r.user.id)));
        routes.put("/front/log/rice", r -> new Answer("成功", page(r.user.riceLog, r)));
        routes.put("/front/log/contribution", r -> new Answer("成功",
                map("contribution", r.user.contribution, "pageInfo", page(r.user.contributionLog, r))));
        routes.put("/front/log/activity", r -> new Answer("成功",
                map("activity", r.user.activity, "pageInfo", page(r.user.activityLog, r))));
        routes.put("/front/task/getList", r -> new Answer("成功", tasks));
        routes.put("/front/task/buy", this::buyTask);
        routes.put("/front/task/getMyList", this::myTasks);
        routes.put("/front/task/init", this::taskInit);
        routes.put("/front/trade/publish", this::publish);
        routes.put("/front/trade/getList", this::openOrders);
        routes.put("/front/trade/myOrderList", this::myOrders);
        routes.put("/front/trade/cancelOrder", this::cancelOrder);
        routes.put("/front/trade/toTrade", this::toTrade);
        routes.put("/front/trade/trade", this::trade);
        routes.put("/front/trade/myRecordList", this::myRecords);
        routes.put("/front/trade/pay", this::pay);
        routes.put("/front/trade/gathering", this::gathering);
        routes.put("/front/trade/appeal", this::appeal);
        routes.put("/front/trade/init", this::marketInit);
        routes.put("/front/prize/init", r -> new Answer("成功", map("count", drawsLeft(r.user), "quantity", drawCost)));
        routes.put("/front/prize/prizeList", r -> new Answer("成功", prizes));
        routes.put("/front/prize/draw", this::draw);
        routes.put("/front/prize/getList", r -> new Answer("成功", page(r.user.draws, r)));
        routes.put("/front/team/info", this::teamInfo);
        routes.put("/front/team/list", this::teamList);
        routes.put("/front/notice/getList", r -> new Answer("成功", page(notices, r)));
        routes.put("/front/info/details", this::infoDetails);
    }

    /**
     * The JSON answer {"code","msg","obj","time"} to a post, or null for a path it doesn't serve.
     */
    String answer(String path, Map<String, String> fields, Map<String, StandInServer.Part> files, String base) {
        Handler handler = routes.get(path);
        if (handler == null) {
            return null;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            User user = null;
            if (!OPEN.contains(path)) {
                String token = fields.getOrDefault("token", "").trim();
                if (token.isEmpty()) {
                    throw new Refusal(1, "请先登录");
                }
                user = tokens.get(token);
                if (user == null) {
                    throw new Refusal(-2, "登录已失效，请重新登录");
                }
            }
            Answer a = handler.handle(new Req(fields, files, user, base));
            reply.put("code", 0);
            reply.put("msg", a.msg);
            reply.put("obj", a.obj);
        } catch (Refusal e) {
            reply.put("code", e.code);
            reply.put("msg", e.getMessage());
        }
        reply.put("time", System.currentTimeMillis());
        return gson.toJson(reply);
    }

    String latestCode(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i)[0].equals(phone)) {
                return outbox.get(i)[1];
            }
        }
        return null;
    }

    byte[] picture(String name) {
        return pictures.get(name);
    }

    /**
     * The plain pages the app opens, or null.
     */
    String page(String path, Map<String, String> q, String base) {
        switch (path) {
            case "/pay.html": {
                Double amount;
                try {
                    amount = feeOrders.get(Integer.parseInt(q.getOrDefault("order", "")));
                } catch (NumberFormatException e) {
                    amount = null;
                }
                if (amount == null) {
                    return html("订单不存在", "<p>订单不存在</p>");
                }
                return html("支付认证费", "<p>订单号：" + q.get("order") + "</p><p>金额：" + amount
                        + "元</p><p>状态：未支付</p>");
            }
            case "/register.html":
                return html("注册", "<p>邀请码：" + escape(q.getOrDefault("code", "")) + "</p>"
                        + "<p>下载并安装app，注册时填写此邀请码。</p><p><a href=\"" + base + "/download.html\">下载app</a></p>");
            case "/download.html":
                return html("下载app", "<p>最新版本：" + app.get("appVersion").getAsString() + "</p><p>"
                        + escape(app.get("updateInfo").getAsString()) + "</p>");
            case "/service.html":
                return html("在线客服", "<p>您好，请问有什么可以帮您？</p><p>客服在线时间：每天" + tradeStart + "~" + tradeEnd + "</p>");
            default:
                return null;
        }
    }

    // ---- account

    private Answer sendCode(Req r) {
        String phone = r.need("phoneEmail", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(1, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        outbox.add(new String[]{phone, code});
        pendingCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return new Answer("发送成功", null);
    }

    private void useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(pendingCodes.get(phone))) {
            throw new Refusal(1, "验证码错误");
        }
        pendingCodes.remove(phone);
    }

    private Answer validateCode(Req r) {
        String phone = r.need("phoneEmail", "请输入手机号");
        useCode(phone, r.need("code", "请输入验证码"));
        validatedPhones.add(phone);
        return new Answer("验证成功", null);
    }

    private Answer register(Req r) {
        String phone = r.need("phoneEmail", "请输入手机号");
        if (users.containsKey(phone)) {
            throw new Refusal(1, "该手机号已注册");
        }
        if (!validatedPhones.contains(phone)) {
            throw new Refusal(1, "请先验证手机号");
        }
        String pwd = r.need("pwd", "请输入登录密码");
        String tradePwd = r.need("tradePwd", "请输入安全密码");
        User parent = null;
        String parentCode = r.str("parentName");
        if (!parentCode.isEmpty()) {
            for (User u : users.values()) {
                if (u.inviteCode.equalsIgnoreCase(parentCode)) {
                    parent = u;
                }
            }
            if (parent == null) {
                throw new Refusal(1, "邀请码不存在");
            }
        }
        validatedPhones.remove(phone);
        User u = new User();
        u.id = next("user");
        u.phone = phone;
        u.zone = r.str("zone");
        u.pwd = pwd;
        u.tradePwd = tradePwd;
        u.createTime = now();
        u.inviteCode = newInviteCode();
        u.parent = parent;
        if (parent != null) {
            parent.subs.add(0, u);
        }
        users.put(phone, u);
        u.using += startRice;
        rice(u, 1, "注册赠送", startRice, "新用户注册赠送");
        return new Answer("注册成功", null);
    }

    private String newInviteCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(letters.charAt(random.nextInt(letters.length())));
            }
            String code = sb.toString();
            if (users.values().stream().noneMatch(u -> u.inviteCode.equals(code))) {
                return code;
            }
        }
    }

    private Answer login(Req r) {
        User u = users.get(r.need("phoneEmail", "请输入手机号"));
        String pwd = r.need("pwd", "请输入密码");
        if (u == null) {
            throw new Refusal(1, "该手机号未注册");
        }
        if (!u.pwd.equals(pwd)) {
            throw new Refusal(1, "密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return new Answer("登录成功", map("name", u.phone, "status", 0, "token", token));
    }

    private Answer logout(Req r) {
        tokens.remove(r.str("token"));
        return new Answer("退出成功", null);
    }

    private Answer appVersion(Req r) {
        String address = app.get("appAddress").getAsString();
        return new Answer("成功", map("appVersion", app.get("appVersion").getAsString(),
                "appAddress", address.startsWith("/") ? r.base + address : address,
                "updateInfo", app.get("updateInfo").getAsString()));
    }

    private Map<String, Object> userInfo(User u) {
        return map("id", u.id, "name", u.phone, "phoneEmail", u.phone, "zone", u.zone, "image", u.image,
                "status", 0, "statusStr", "正常", "inviteCode", u.inviteCode, "activity", u.activity,
                "contribution", u.contribution, "realName", "", "userLevel", 0, "userLevelStr", "普通用户",
                "rateLevel", 0, "using", round(u.using), "freeze", round(u.freeze), "createTime", u.createTime);
    }

    private Answer authInfo(Req r) {
        Map<String, Object> auth = map("userId", r.user.id, "realName", "", "authStatus", r.user.authStatus,
                "authStatusStr", r.user.authStatus == 2 ? "已认证" : "未认证");
        return new Answer("成功", map("auth", auth, "user", userInfo(r.user)));
    }

    private String store(StandInServer.Part part, String prefix) {
        String ext = part.filename().toLowerCase().replaceAll("^.*?(\\.(png|jpg|jpeg))?$", "$1");
        String name = prefix + next(prefix) + (ext.isEmpty() ? ".png" : ext);
        pictures.put(name, part.data());
        return name;
    }

    private Answer setUserPic(Req r) {
        StandInServer.Part file = r.files.get("file");
        if (file == null || file.data().length == 0) {
            throw new Refusal(1, "请选择图片");
        }
        r.user.image = store(file, "head");
        return new Answer("头像更换成功", r.user.image);
    }

    private Answer changePwd(Req r) {
        String pwd = r.need("newPwd", "请输入密码");
        if (!pwd.equals(r.str("reNewPwd"))) {
            throw new Refusal(1, "两次密码不一致");
        }
        useCode(r.user.phone, r.need("code", "请输入验证码"));
        r.user.pwd = pwd;
        tokens.values().removeIf(u -> u == r.user);
        return new Answer("修改成功", null);
    }

    private Answer changeTradePwd(Req r) {
        String pwd = r.need("newTradePassword", "请输入安全密码");
        if (!pwd.equals(r.str("reNewTradePassword"))) {
            throw new Refusal(1, "两次密码不一致");
        }
        useCode(r.user.phone, r.need("code", "请输入验证码"));
        r.user.tradePwd = pwd;
        return new Answer("修改成功", null);
    }

    private void checkTradePwd(User u, String pwd) {
        if (pwd.isEmpty()) {
            throw new Refusal(1, "请输入安全密码");
        }
        if (!u.tradePwd.equals(pwd)) {
            throw new Refusal(1, "安全密码错误");
        }
    }

    private Answer getPay(Req r) {
        return new Answer("成功", r.user.payNo == null ? null : map("userId", r.user.id, "no", r.user.payNo));
    }

    private Answer updatePay(Req r) {
        String no = r.need("no", "请输入支付宝账号");
        checkTradePwd(r.user, r.str("tradePwd"));
        r.user.payNo = no;
        return new Answer("绑定成功", null);
    }

    private Answer createOrder(Req r) {
        // a billing stand-in: nothing marks these orders paid
        int id = next("feeOrder");
        feeOrders.put(id, round(verifyFee));
        return new Answer("下单成功", r.base + "/pay.html?order=" + id);
    }

    // ---- ledgers

    /** Writes a rice ledger row; the caller has changed u.using already. */
    private void rice(User u, int type, String typeStr, double money, String remark) {
        u.using = round(u.using);
        u.freeze = round(u.freeze);
        u.riceLog.add(0, map("id", next("rice"), "userId", u.id, "type", type, "typeStr", typeStr, "money", round(money),
                "balance", round(u.using), "remark", remark, "createTime", now()));
    }

    // ---- tasks

    private Answer buyTask(Req r) {
        JsonObject config = null;
        int id = r.integer("configId", -1);
        for (JsonObject t : tasks) {
            if (t.get("id").getAsInt() == id) {
                config = t;
            }
        }
        if (config == null) {
            throw new Refusal(1, "任务不存在");
        }
        checkTradePwd(r.user, r.str("tradePwd"));
        User u = r.user;
        String name = config.get("name").getAsString();
        double price = config.get("money").getAsDouble();
        if (u.using < price) {
            throw new Refusal(1, "大米余额不足");
        }
        u.using -= price;
        rice(u, 2, "兑换任务", -price, "兑换" + name);
        int activity = config.get("activity").getAsInt();
        u.activity += activity;
        u.activityLog.add(0, map("id", next("activity"), "userId", u.id, "change", activity, "back", u.activity,
                "remark", "兑换" + name, "createTime", now()));
        User p = u.parent;
        if (p != null) {
            p.contribution += activity;
            p.contributionLog.add(0, map("id", next("contribution"), "userId", p.id, "subName", u.phone, "subPhone", u.phone,
                    "change", activity, "back", p.contribution, "remark", "好友兑换" + name, "createTime", now()));
        }
        MyTask t = new MyTask();
        t.id = next("task");
        t.config = config;
        t.start = LocalDate.now();
        t.createTime = now();
        u.tasks.add(0, t);
        return new Answer("购买成功", null);
    }

    private int daysLeft(MyTask t) {
        int day = t.config.get("day").getAsInt();
        return (int) Math.max(0, day - ChronoUnit.DAYS.between(t.start, LocalDate.now()));
    }

    private Answer myTasks(Req r) {
        int status = r.integer("status", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (MyTask t : r.user.tasks) {
            int left = daysLeft(t);
            if ((left > 0 ? 0 : 1) != status) {
                continue;
            }
            JsonObject c = t.config;
            int day = c.get("day").getAsInt();
            int total = c.get("total").getAsInt();
            // nothing in the stand-in releases output, so freedTotal stays 0; toFreed is a day's share
            list.add(map("id", t.id, "userId", r.user.id, "taskConfigId", c.get("id").getAsInt(),
                    "name", c.get("name").getAsString(), "taskName", c.get("name").getAsString(),
                    "remark", c.get("remark").getAsString(), "startDate", t.start.toString(),
                    "endDate", t.start.plusDays(day).toString(), "createTime", t.createTime, "total", total,
                    "day", day, "status", status, "statusStr", status == 0 ? "进行中" : "已完成", "remaininDay", left,
                    "adNumber", c.get("adNumber").getAsInt(), "linkNumber", c.get("linkNumber").getAsInt(),
                    "activity", c.get("activity").getAsInt(), "toFreed", round((double) total / day), "freedTotal", 0.0));
        }
        return new Answer("成功", list);
    }

    private Answer taskInit(Req r) {
        int adTotal = 0;
        int linkTotal = 0;
        for (MyTask t : r.user.tasks) {
            if (daysLeft(t) > 0) {
                adTotal += t.config.get("adNumber").getAsInt();
                linkTotal += t.config.get("linkNumber").getAsInt();
            }
        }
        // no path reports a watched ad or link (the ad SDK is not served), so today's counts are 0
        return new Answer("成功", map("adTotal", adTotal, "linkTotal", linkTotal, "adNumber", 0, "linNumber", 0));
    }

    // ---- trade

    private void checkTradingHours() {
        String now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        if (now.compareTo(tradeStart) < 0 || now.compareTo(tradeEnd) > 0) {
            throw new Refusal(1, "不在交易时间内，交易时间为每天" + tradeStart + "~" + tradeEnd);
        }
    }

    private Answer publish(Req r) {
        double price = r.positive("price", "请输入正确的价格");
        double quantity = r.positive("quantity", "请输入正确的数量");
        checkTradePwd(r.user, r.str("tradePassword"));
        checkTradingHours();
        Order o = new Order();
        o.id = next("order");
        o.user = r.user;
        o.price = round(price);
        o.quantity = round(quantity);
        o.residue = o.quantity;
        o.createTime = now();
        orders.add(0, o);
        return new Answer("发布成功", null);
    }

    private boolean open(Order o) {
        return o.status == 0 && o.residue > 0;
    }

    private Map<String, Object> orderRow(Order o) {
        return map("id", o.id, "price", o.price, "quantity", o.quantity, "residue", round(o.residue),
                "tradeQuantity", (int) Math.round(o.quantity - o.residue), "status", o.status,
                "statusStr", o.status == 0 ? "求购中" : o.status == 1 ? "已完成" : "已撤销", "userId", o.user.id,
                "userName", o.user.phone, "image", o.user.image, "createTime", o.createTime);
    }

    private Answer openOrders(Req r) {
        String phone = r.str("phone");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : orders) {
            if (open(o) && o.user.phone.contains(phone)) {
                list.add(orderRow(o));
            }
        }
        return new Answer("成功", page(list, r));
    }

    private Answer myOrders(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : orders) {
            if (open(o) && o.user == r.user) {
                list.add(orderRow(o));
            }
        }
        return new Answer("成功", page(list, r));
    }

    private Order order(int id) {
        for (Order o : orders) {
            if (o.id == id && open(o)) {
                return o;
            }
        }
        throw new Refusal(1, "订单不存在或已结束");
    }

    private Answer cancelOrder(Req r) {
        Order o = order(r.integer("orderId", -1));
        if (o.user != r.user) {
            throw new Refusal(1, "只能撤销自己的订单");
        }
        o.status = 2;
        return new Answer("撤销成功", null);
    }

    private Answer toTrade(Req r) {
        Order o = order(r.integer("id", -1));
        return new Answer("成功", map("price", o.price, "rate", feeRate, "start", tradeStart));
    }

    private Answer trade(Req r) {
        Order o = order(r.integer("id", -1));
        User seller = r.user;
        if (o.user == seller) {
            throw new Refusal(1, "不能出售给自己的订单");
        }
        double quantity = round(r.positive("quantity", "请输入正确的数量"));
        checkTradePwd(seller, r.str("tradePassword"));
        checkTradingHours();
        if (quantity > o.residue) {
            throw new Refusal(1, "超出求购剩余数量");
        }
        if (seller.using < quantity) {
            throw new Refusal(1, "大米余额不足");
        }
        seller.using -= quantity;
        seller.freeze += quantity;
        rice(seller, 10, "出售", quantity, "手续费" + round(quantity * feeRate / 100));
        o.residue = round(o.residue - quantity);
        if (o.residue <= 0) {
            o.status = 1;
        }
        Rec rec = new Rec();
        rec.id = next("record");
        rec.order = o;
        rec.seller = seller;
        rec.buyer = o.user;
        rec.price = o.price;
        rec.quantity = quantity;
        rec.rate = feeRate;
        rec.status = 1;
        rec.createTime = now();
        records.add(0, rec);
        return new Answer("出售成功，等待买家付款", null);
    }

    private Map<String, Object> recordRow(Rec c) {
        String[] names = {"", "待付款", "待确认收款", "已完成", "", "申诉中", "申诉成功", "申诉失败"};
        return map("id", c.id, "orderId", c.order.id, "sellUserId", c.seller.id, "buyUserId", c.buyer.id,
                "status", c.status, "statusStr", names[c.status], "price", c.price, "quantity", c.quantity,
                "rate", c.rate, "money", round(c.price * c.quantity), "sellName", c.seller.phone,
                "sellPhone", c.seller.phone, "sellImage", c.seller.image, "sellNo", c.seller.payNo,
                "buyName", c.buyer.phone, "buyPhone", c.buyer.phone, "buyImage", c.buyer.image, "image", c.image,
                "appealUser", c.appealUser == null ? null : c.appealUser.id, "appealContent", c.appealContent,
                "createTime", c.createTime, "updateTime", c.finishTime);
    }

    private Answer myRecords(Req r) {
        int status = r.integer("status", 0);
        Predicate<Rec> wanted = status == 1 ? c -> c.status == 3
                : status == 3 ? c -> c.status >= 5
                : c -> c.status == 1 || c.status == 2;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Rec c : records) {
            if ((c.buyer == r.user || c.seller == r.user) && wanted.test(c)) {
                list.add(recordRow(c));
            }
        }
        return new Answer("成功", page(list, r));
    }

    private Rec record(Req r) {
        int id = r.integer("recordId", -1);
        for (Rec c : records) {
            if (c.id == id && (c.buyer == r.user || c.seller == r.user)) {
                return c;
            }
        }
        throw new Refusal(1, "交易记录不存在");
    }

    private Answer pay(Req r) {
        Rec c = record(r);
        if (c.buyer != r.user) {
            throw new Refusal(1, "只有买家可以确认打款");
        }
        if (c.status != 1) {
            throw new Refusal(1, "订单状态已变更");
        }
        StandInServer.Part file = r.files.get("file");
        if (file == null || file.data().length == 0) {
            throw new Refusal(1, "请上传支付凭证");
        }
        c.image = store(file, "voucher");
        c.status = 2;
        return new Answer("已确认打款，等待卖家确认收款", null);
    }

    private Answer gathering(Req r) {
        Rec c = record(r);
        if (c.seller != r.user) {
            throw new Refusal(1, "只有卖家可以确认收款");
        }
        if (c.status != 2) {
            throw new Refusal(1, c.status == 1 ? "买家尚未打款" : "订单状态已变更");
        }
        double fee = round(c.quantity * c.rate / 100);
        c.seller.freeze = round(c.seller.freeze - c.quantity);
        c.buyer.using += c.quantity - fee;
        rice(c.buyer, 11, "买入", c.quantity - fee, "手续费" + fee);
        c.status = 3;
        c.finishTime = now();
        finished.add(c);
        return new Answer("确认收款成功", null);
    }

    private Answer appeal(Req r) {
        Rec c = record(r);
        String content = r.need("content", "请输入申诉内容");
        if (c.status != 1 && c.status != 2) {
            throw new Refusal(1, "订单状态已变更");
        }
        c.status = 5;
        c.appealUser = r.user;
        c.appealContent = content;
        return new Answer("申诉已提交", null);
    }

    private Answer marketInit(Req r) {
        String today = LocalDate.now().toString();
        String yesterday = LocalDate.now().minusDays(1).toString();
        double[] td = new double[3];
        double[] yd = new double[3];
        double cur = startPrice;
        double close = startPrice;
        for (Rec c : finished) {
            double[] day = c.finishTime.startsWith(today) ? td : c.finishTime.startsWith(yesterday) ? yd : null;
            if (day != null) {
                day[0] += c.quantity;
                day[1] += c.price * c.quantity;
                day[2] = Math.max(day[2], c.price);
            }
            if (!c.finishTime.startsWith(today)) {
                close = c.price;
            }
            cur = c.price;
        }
        double asked = 0;
        for (Order o : orders) {
            if (open(o)) {
                asked += o.residue;
            }
        }
        return new Answer("成功", map("start", tradeStart, "end", tradeEnd,
                "tdTradeQuantity", (int) Math.round(td[0]), "tdMaxPrice", round(td[2]),
                "tdAvgPrice", td[0] > 0 ? round(td[1] / td[0]) : 0.0,
                "ydTradeQuantity", (int) Math.round(yd[0]), "ydMaxPrice", round(yd[2]),
                "ydAvgPrice", yd[0] > 0 ? round(yd[1] / yd[0]) : 0.0,
                "curPrice", cur, "gain", close > 0 ? Math.round((cur - close) / close * 10000) / 10000.0 : 0.0,
                "total", round(asked)));
    }

    // ---- prizes

    private int drawsLeft(User u) {
        String today = LocalDate.now().toString();
        long used = u.draws.stream().filter(d -> ((String) d.get("createTime")).startsWith(today)).count();
        return (int) Math.max(0, drawsPerDay - used);
    }

    private Answer draw(Req r) {
        User u = r.user;
        if (drawsLeft(u) <= 0) {
            throw new Refusal(1, "今日抽奖次数已用完");
        }
        if (u.using < drawCost) {
            throw new Refusal(1, "大米余额不足");
        }
        if (prizes.isEmpty()) {
            throw new Refusal(1, "暂无奖品");
        }
        u.using -= drawCost;
        rice(u, 3, "抽奖", -drawCost, "幸运抽奖");
        JsonObject prize = prizes.get(random.nextInt(prizes.size()));
        u.draws.add(0, map("id", next("draw"), "userId", u.id, "prizeId", prize.get("id").getAsInt(),
                "prizeName", prize.get("name").getAsString(), "name", prize.get("name").getAsString(),
                "image", prize.get("image").getAsString(), "createTime", now()));
        JsonObject won = prize.deepCopy();
        won.addProperty("count", drawsLeft(u));
        return new Answer("恭喜抽中" + prize.get("name").getAsString(), won);
    }

    // ---- team and content

    private int region(User u) {
        int sum = 0;
        for (User s : u.subs) {
            sum += s.activity + region(s);
        }
        return sum;
    }

    private Answer teamInfo(Req r) {
        int region = 0;
        int largest = 0;
        int authCount = 0;
        for (User s : r.user.subs) {
            int branch = s.activity + region(s);
            region += branch;
            largest = Math.max(largest, branch);
            if (s.authStatus == 2) {
                authCount++;
            }
        }
        return new Answer("成功", map("subCount", r.user.subs.size(), "authCount", authCount,
                "region", region, "small", region - largest));
    }

    private Answer teamList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (User s : r.user.subs) {
            list.add(map("id", s.id, "userId", s.id, "userName", s.phone, "realName", "", "activity", s.activity,
                    "parentId", r.user.id, "parentName", r.user.phone, "createTime", s.createTime));
        }
        return new Answer("成功", page(list, r));
    }

    private Answer infoDetails(Req r) {
        if (infos.isEmpty()) {
            throw new Refusal(1, "暂无资讯");
        }
        JsonObject content = infos.get(0);
        if (!r.str("id").isEmpty()) {
            int id = r.integer("id", -1);
            content = infos.stream().filter(i -> i.get("id").getAsInt() == id).findFirst()
                    .orElseThrow(() -> new Refusal(1, "资讯不存在"));
        }
        return new Answer("成功", map("content", content, "list", infos));
    }

    // ---- helpers

    /** The next id of a kind, counting from 1. */
    private int next(String kind) {
        return lastIds.merge(kind, 1, Integer::sum);
    }

    /** One page of list: pageNum counts from 1 (0 or less = the first page), pageSize defaults to 20. */
    private static Map<String, Object> page(List<?> all, Req r) {
        int size = r.integer("pageSize", 20);
        if (size <= 0) {
            size = 20;
        }
        int num = Math.max(1, r.integer("pageNum", 1));
        int from = Math.min((num - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        return map("pageNum", num, "pageSize", size, "size", to - from, "total", all.size(),
                "pages", (all.size() + size - 1) / size, "list", new ArrayList<>(all.subList(from, to)));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static double round(double v) {
        return Math.round(v * 1000) / 1000.0;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }
}
