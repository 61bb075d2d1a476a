// Stand-in for the app's server (api.server.example, panel.backend.example, admin.charge-service.example,
// admin.lemon-agent.example and admin.vendor-site.example), which can't be had here and commands the
// charging cabinets. An OkHttp interceptor answers the app's form POSTs in process (no port, no network)
// from state in memory, seeded from seed.json beside it, with the envelope {"code", "msg", "data", "time"}.
package com.valrerix.lemon.server;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ServerStandIn implements Interceptor {
    private static final int FAIL = 40000, NO_TOKEN = 50001, NO_API = 40400;
    /** Share of a recruit's charge profit that goes to the agent who recommended them. */
    private static final double BONUS = 0.1;
    private static final String[] STATUS = {"损坏", "正常", "未连接", "库存为空"};
    /** Card number prefix, bank code, bank name. */
    private static final String[][] BANKS = {{"622202", "ICBC", "中国工商银行"}, {"621700", "CCB", "中国建设银行"},
            {"622848", "ABC", "中国农业银行"}, {"621661", "BOC", "中国银行"}, {"622588", "CMB", "招商银行"}};
    /** Paths that need no token (the home image is shown on the login screen too). */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("api/user/isregister", "api/verify/sendsms",
            "api/verify/msglogin", "api/user/login", "api/user/pwdlogin", "api/user/savepass", "api/verify/telgw",
            "api/verify/msggw", "api/verify/homeimg"));

    private final Gson gson = new Gson();
    private final Random random = new Random();
    /** SMS codes by "phone#type", the last code sent to each phone, and the phone of each phone-check process. */
    private final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>(), processes = new HashMap<>();
    private final Seed s;
    private OkHttpClient client;
    private int nextId = 100;
    private Map<String, String> p;
    private User me;

    private ServerStandIn() {
        try (Reader r = new InputStreamReader(getClass().getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            s = gson.fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A fresh server from the seed, with an OkHttpClient that reaches it, handed to OkGo. */
    public static ServerStandIn install() {
        ServerStandIn server = new ServerStandIn();
        server.client = new OkHttpClient.Builder().addInterceptor(server).build();
        OkGo.getInstance().setOkHttpClient(server.client);
        return server;
    }

    public OkHttpClient client() {
        return client;
    }

    /** The last SMS code sent to the phone (stands in for the phone itself). */
    public synchronized String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }

    @Override
    public Response intercept(Chain chain) {
        Request request = chain.request();
        Map<String, String> params = new HashMap<>();
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int k = 0; k < form.size(); k++) params.put(form.name(k), form.value(k));
        }
        String path = request.url().encodedPath().substring(1).toLowerCase(Locale.ROOT);
        JsonObject reply = new JsonObject();
        synchronized (this) {
            try {
                Object data = answer(path, params);
                reply.addProperty("code", 1);
                reply.addProperty("msg", "成功");
                reply.add("data", gson.toJsonTree(data));
            } catch (Fail f) {
                reply.addProperty("code", f.code);
                reply.addProperty("msg", f.getMessage());
                reply.add("data", JsonNull.INSTANCE);
            }
        }
        reply.addProperty("time", System.currentTimeMillis());
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), reply.toString())).build();
    }

    private Object answer(String path, Map<String, String> params) {
        p = params;
        me = null;
        if (!OPEN.contains(path)) {
            for (User u : s.users) if (u.token != null && u.token.equals(p("token"))) me = u;
            if (me == null) throw new Fail(NO_TOKEN, "登录已过期，请重新登录");
        }
        switch (path) {
            // accounts
            case "api/user/isregister":
                return m("is_register", user(p("phone")) != null ? 1 : 0);
            case "api/verify/sendsms":
                send(p("phone"), p("type"));
                return null;
            case "api/verify/msglogin": { // registration
                if (user(p("phone")) != null) throw fail("该手机号已注册");
                if (p("pwd").isEmpty()) throw fail("请设置密码");
                User recommender = p("recommender_id").isEmpty() ? null : byAid(p("recommender_id"));
                check(p("phone"), "2", p("code"));
                User u = new User();
                for (User o : s.users) {
                    u.id = Math.max(u.id, o.id + 1);
                    u.aid = Math.max(u.aid, o.aid + 1);
                }
                u.tel = p("phone");
                u.pwd = p("pwd");
                u.name = "用户" + u.tel.substring(Math.max(0, u.tel.length() - 4));
                u.code = recommender == null ? 0 : recommender.aid;
                s.users.add(u);
                return login(u);
            }
            case "api/user/login": {
                User u = registered(p("phone"));
                check(u.tel, "1", p("code"));
                return login(u);
            }
            case "api/user/pwdlogin": {
                User u = user(p("phone"));
                if (u == null || !u.pwd.equals(p("pwd"))) throw fail("手机号或密码错误");
                return login(u);
            }
            case "api/user/savepass": {
                User u = registered(p("phone"));
                if (p("pwd").isEmpty()) throw fail("请设置密码");
                check(u.tel, "4", p("code"));
                u.pwd = p("pwd");
                login(u);
                return info(u);
            }
            case "api/user/info":
                return info(me);
            case "api/user/updateinfo":
                if (p("username").isEmpty()) throw fail("请输入名字");
                me.name = p("username");
                return null;
            case "api/user/codesetagent": {
                if (me.code != 0) throw fail("已设置过邀请码");
                User recommender = byAid(p("code"));
                if (recommender == me) throw fail("不能填写自己的推荐码");
                me.code = recommender.aid;
                return null;
            }
            case "api/verify/telgw": // the phone check's SMS fallback: a code to the phone for this process
                processes.put(p("process_id"), p("phone"));
                send(p("phone"), "gw");
                return m("process_id", p("process_id"));
            case "api/verify/msggw": { // the code typed in -> a verification code for api/verify/alterTel
                String phone = processes.containsKey(p("process_id")) ? processes.get(p("process_id")) : p("phone");
                check(phone, "gw", p("message_number"));
                String code = digits();
                codes.put(phone + "#tel", code);
                return m("code", code);
            }
            case "api/verify/altertel": {
                String phone = p("newphone");
                if (phone.isEmpty()) throw fail("请输入手机号");
                if (user(phone) != null) throw fail("该手机号已注册");
                check(me.tel, "tel", p("code"));
                me.tel = phone;
                return m("phone", phone);
            }
            case "api/verify/homeimg":
                return m("img", s.home_img);

            // merchants
            case "api/agent/shoplist": {
                List<Object> list = new ArrayList<>();
                for (Shop sh : s.shops) if (sh.aid == me.id) list.add(merchant(sh));
                return list;
            }
            case "api/agent/addshop":
            case "api/agent/editshop": {
                Shop sh;
                if (path.endsWith("addshop")) {
                    if (p("title").isEmpty()) throw fail("请输入商家名称");
                    sh = new Shop();
                    for (Shop o : s.shops) sh.sid = Math.max(sh.sid, o.sid + 1);
                    sh.aid = me.id;
                    s.shops.add(sh);
                } else {
                    sh = shop(i("sid"));
                }
                sh.title = or(p("title"), sh.title);
                sh.province = or(p("province"), sh.province);
                sh.city = or(p("city"), sh.city);
                sh.area = or(p("area"), sh.area);
                sh.addr = or(p("addr"), sh.addr);
                sh.phone = or(p("phone"), sh.phone);
                sh.lbs_name = or(p("lbs_name"), sh.lbs_name);
                sh.lbs_addr = or(p("lbs_addr"), sh.lbs_addr);
                if (num(p("lat")) != 0) sh.lat = num(p("lat"));
                if (num(p("lng")) != 0) sh.lng = num(p("lng"));
                if (!p("file").isEmpty()) sh.pictrue = "https://img.server.example/shop/" + sh.sid + ".jpg";
                return null;
            }
            case "api/agent/delshop": {
                Shop sh = shop(i("sid"));
                s.shops.remove(sh);
                for (Cabinet c : s.cabinets) if (c.sid == sh.sid) c.sid = 0;
                return null;
            }
            case "api/agent/alteraddr": {
                Shop sh = shop(i("sid"));
                sh.lat = num(p("lat"));
                sh.lng = num(p("lng"));
                sh.lbs_name = p("lbs_name");
                sh.lbs_addr = p("lbs_addr");
                return null;
            }
            case "api/cabinet/shopcabinetlist": {
                Shop sh = shop(i("sid"));
                List<Object> list = new ArrayList<>();
                for (Cabinet c : s.cabinets) if (c.sid == sh.sid && c.id.contains(p("cabinet_id"))) list.add(device(c));
                return list;
            }
            case "api/shop/near": {
                double lat = num(p("lat")), lng = num(p("lng"));
                List<Shop> near = new ArrayList<>();
                for (Shop sh : s.shops) if (sh.lat != 0 && km(sh, lat, lng) < 10) near.add(sh);
                near.sort(Comparator.comparingDouble(sh -> km(sh, lat, lng)));
                List<Object> list = new ArrayList<>();
                for (Shop sh : page(near, 10)) {
                    int total = 0, canUse = 0;
                    for (Cabinet c : s.cabinets) {
                        if (c.sid != sh.sid) continue;
                        total += c.slots.size();
                        canUse += c.count(1);
                    }
                    list.add(m("lat", sh.lat, "lng", sh.lng, "title", sh.title, "address", or(sh.lbs_addr, sh.addr),
                            "can_use", "" + canUse, "total", "" + total));
                }
                return m("list", list);
            }

            // cabinets
            case "api/pay/devicestatus": {
                Cabinet c = cabinet();
                return m("type", c.aid == 0 ? 0 : c.aid != me.id ? 3 : c.sid == 0 ? 1 : 2);
            }
            case "api/cabinet/agenttocabinet": {
                Cabinet c = cabinet();
                if (c.aid != 0) throw fail("该设备已有代理");
                c.aid = me.id;
                return null;
            }
            case "api/agent/addcabinettoshop":
            case "api/agent/sureaddcabinettoshop": {
                Shop sh = shop(i("sid"));
                Cabinet c = cabinet();
                if (c.aid != 0 && c.aid != me.id) throw fail("您不是此台设备的代理，无权操作");
                if (path.startsWith("api/agent/add") && c.sid != 0 && c.sid != sh.sid) return m("type", 1);
                c.aid = me.id;
                c.sid = sh.sid;
                return m("type", 0);
            }
            case "api/pay/agentscan":
                return detail(mine());
            case "api/cabinet/scanauthlist": {
                Cabinet c = mine();
                return m("name", c.auth_name, "phone", c.auth_tel);
            }
            case "api/cabinet/telgetname":
                return person(p("phone"));
            case "api/cabinet/setscancabinet": {
                Cabinet c = mine();
                c.auth_name = (String) person(p("phone")).get("name");
                c.auth_tel = p("phone");
                return null;
            }
            case "api/cabinet/delauth": {
                Cabinet c = mine();
                if (!p("phone").equals(c.auth_tel)) throw fail("该手机号不是此设备的绑定人");
                c.auth_name = c.auth_tel = null;
                return null;
            }
            case "api/cabinet/popbattery": {
                Cabinet c = mine();
                for (Slot slot : c.slots) {
                    if (slot.lockid != i("lockid")) continue;
                    slot.batteryid = "0";
                    slot.type = 0;
                    slot.err = null;
                    return null;
                }
                throw fail("卡槽不存在");
            }
            case "api/cabinet/alterremark":
                mine().remark = p("remark");
                return null;
            case "api/pay/agentsetprice": {
                Cabinet c = mine();
                if (num(p("price")) <= 0) throw fail("请输入正确的价格");
                c.price = p("price");
                return null;
            }
            case "api/agent/setshoprate": {
                Shop sh = shop(i("sid"));
                if (num(p("rate")) < 0 || num(p("rate")) > 100) throw fail("分红比例应在0-100之间");
                sh.rate = i("rate");
                return null;
            }
            case "api/cabinet/abnormalbattery":
                for (Cabinet c : s.cabinets) {
                    for (Slot slot : c.slots) {
                        if (!slot.batteryid.equals("0") && slot.batteryid.equals(p("battery_id"))) {
                            return m("msg", slot.err != null ? slot.err : "电池正常");
                        }
                    }
                }
                throw fail("电池不存在");

            // earnings: the seeded figures (day, yesterday, month, all) of the cabinets, summed
            case "api/wallet/chargeprofit":
            case "api/wallet/recommendprofit": {
                int kind = path.endsWith("recommendprofit") ? 1 : 0;
                List<Object> data = new ArrayList<>();
                for (User u : team(me)) {
                    double team = 0;
                    for (User t : team(u)) team += figures(t, kind)[3];
                    data.add(m("uid", u.id, "name", u.name, "profit_all", money(figures(u, kind)[3]), "team_profit_all", money(team)));
                }
                double[] c = charge(me), b = bonus(me);
                return m("profit_all", money(c[3]), "profit_day", money(c[0]), "profit_yesterday", money(c[1]),
                        "profit_month", money(c[2]), "recommend_profit_all", money(b[3]), "recommend_profit_day", money(b[0]),
                        "recommend_profit_yesterday", money(b[1]), "recommend_profit_month", money(b[2]), "data", data);
            }
            case "api/wallet/shopprofit": {
                double[] f = sum(c -> c.aid == me.id && c.sid != 0);
                List<Object> data = new ArrayList<>();
                for (Shop sh : s.shops) {
                    if (sh.aid == me.id) {
                        data.add(m("title", sh.title, "sid", "" + sh.sid, "count", count(sh), "profit", money(sum(c -> c.sid == sh.sid)[3])));
                    }
                }
                return m("s_profit_all", money(f[3]), "s_profit_day", money(f[0]), "s_profit_yesterday", money(f[1]),
                        "s_profit_month", money(f[2]), "data", data);
            }
            case "api/wallet/profitdetail": { // one agent's month (type 0 charge, 1 recommend) or one shop's (type 2)
                double[] f;
                if (i("type") == 2) {
                    int sid = shop(i("sid")).sid;
                    f = sum(c -> c.sid == sid);
                } else {
                    f = figures(i("uid") == 0 ? me : byId(i("uid")), i("type"));
                }
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1, day = now.get(Calendar.DAY_OF_MONTH);
                List<Object> list = new ArrayList<>();
                if (i("year") != 0 && i("year") != year || i("month") != 0 && i("month") != month) {
                    return m("total", money(0), "list", list);
                }
                String ym = String.format(Locale.ROOT, "%d-%02d-", year, month);
                list.add(m("date", ym + two(day), "profit", money(f[0])));
                if (day > 1) list.add(m("date", ym + two(day - 1), "profit", money(f[1])));
                if (day > 2 && f[2] - f[0] - f[1] > 0) list.add(m("date", ym + "01~" + two(day - 2), "profit", money(f[2] - f[0] - f[1])));
                return m("total", money(f[2]), "list", list);
            }
            case "api/wallet/chargeteamprofit":
            case "api/wallet/recommendteamprofit": { // the team of uid, each with their charge or recommend profit
                int kind = path.endsWith("recommendteamprofit") ? 1 : 0;
                double total = 0;
                List<Object> list = new ArrayList<>();
                for (User t : team(i("uid") == 0 ? me : byId(i("uid")))) {
                    double f = figures(t, kind)[3];
                    total += f;
                    list.add(m("name", t.name, "profit", money(f)));
                }
                return m("profit_all", money(total), "list", list);
            }

            // wallet
            case "api/wallet/cash":
                return m("freeze", me.freeze, "profit_all", money(charge(me)[3] + bonus(me)[3]), "cash", money(me.cash));
            case "api/mybank/list":
                return me.cards;
            case "api/mybank/cardgetbank": {
                String[] bank = bank(p("cardID"));
                return m("bank", bank[1], "banktype", bank[2]);
            }
            case "api/mybank/addcard": {
                String no = p("cardID");
                for (Map<String, Object> card : me.cards) if (no.equals(card.get("account_no"))) throw fail("该银行卡已添加");
                String[] bank = bank(no);
                me.cards.add(m("cid", nextId++, "account_no", no, "bank", or(p("bank"), bank[1]), "banktype", or(p("banktype"), bank[2]),
                        "name", p("name"), "tel", p("tel"), "bankaddr", p("bankaddr")));
                return null;
            }
            case "api/mybank/delcard":
                if (!me.cards.removeIf(card -> card.get("cid").equals(i("id")))) throw fail("银行卡不存在");
                return null;
            case "api/wallet/tocash":
            case "api/wallet/ali_tocash":
            case "api/wallet/wx_tocash": {
                if (me.freeze == 1) throw fail("账户已冻结，暂不能提现");
                double cash = num(p("cash"));
                if (cash <= 0) throw fail("请输入正确的金额");
                if (cash > me.cash + 0.001) throw fail("可提现金额不足");
                String way;
                if (path.endsWith("ali_tocash")) {
                    if (p("payee_account").isEmpty() || p("payee_real_name").isEmpty()) throw fail("请输入支付宝账号和姓名");
                    way = "支付宝";
                } else if (path.endsWith("wx_tocash")) {
                    if (p("openid").isEmpty()) throw fail("未获取到微信账号");
                    way = "微信";
                } else {
                    way = (String) card(i("cid")).get("banktype");
                }
                check(me.tel, "3", p("code"));
                me.cash -= cash;
                me.withdrawals.add(0, m("cash", money(cash), "status", 0, "create_time", System.currentTimeMillis(), "way", way));
                return m("msg", path.endsWith("/tocash") ? "预计1-3个工作日到账" : "预计2小时内到账");
            }
            case "api/wallet/withdraw": {
                List<Map<String, Object>> list = new ArrayList<>();
                Calendar cal = Calendar.getInstance();
                for (Map<String, Object> w : me.withdrawals) {
                    cal.setTimeInMillis((Long) w.get("create_time"));
                    if (i("year") == 0 || cal.get(Calendar.YEAR) == i("year") && cal.get(Calendar.MONTH) + 1 == i("month")) list.add(w);
                }
                return page(list, 20);
            }

            // addresses
            case "api/mall/getaddrlist":
                return me.addresses;
            case "api/mall/addaddress":
            case "api/mall/updateaddress": {
                Map<String, Object> a = null;
                if (path.endsWith("addaddress")) {
                    a = m("id", nextId++);
                    me.addresses.add(a);
                }
                for (Map<String, Object> o : me.addresses) if (o.get("id").equals(i("addr_id"))) a = o;
                if (a == null) throw fail("地址不存在");
                for (String k : new String[]{"consignee", "province", "city", "area", "address", "tel"}) a.put(k, p(k));
                a.put("isDefault", raw(p("default")));
                a.put("sex", raw(p("sex")));
                if (Boolean.TRUE.equals(a.get("isDefault")) || Integer.valueOf(1).equals(a.get("isDefault"))) {
                    for (Map<String, Object> o : me.addresses) {
                        if (o != a) o.put("isDefault", a.get("isDefault") instanceof Boolean ? (Object) false : (Object) 0);
                    }
                }
                return null;
            }

            // team
            case "api/agent/teamagent": {
                List<Object> list = new ArrayList<>();
                for (User u : team(me)) list.add(m("uid", u.id, "name", u.name, "tel", u.tel, "profit", money(charge(u)[3])));
                return m("count", list.size(), "list", list);
            }
            default:
                throw new Fail(NO_API, "接口不存在：" + path);
        }
    }

    // ---- replies

    private Map<String, Object> login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return m("token", u.token);
    }

    private Map<String, Object> info(User u) {
        return m("id", u.id, "aid", u.aid, "sid", 0, "code", u.code, "name", u.name, "tel", u.tel, "token", u.token,
                "img", u.img, "sign_type", 0);
    }

    /** A user's or else a shop's name for a phone (a cabinet's binder). */
    private Map<String, Object> person(String phone) {
        for (User u : s.users) if (u.tel.equals(phone)) return m("name", u.name, "tel", u.tel);
        for (Shop sh : s.shops) if (phone.equals(sh.phone)) return m("name", sh.title, "tel", sh.phone);
        throw fail("该手机号未注册");
    }

    private Map<String, Object> merchant(Shop sh) {
        return m("sid", sh.sid, "title", sh.title, "addr", sh.addr, "phone", sh.phone, "pictrue", sh.pictrue,
                "lbs_name", sh.lbs_name, "lbs_addr", sh.lbs_addr, "count", count(sh), "profit", money(sum(c -> c.sid == sh.sid)[3]));
    }

    private Map<String, Object> device(Cabinet c) {
        return m("cabinet_id", c.id, "remark", c.remark, "can_borrow", c.count(1), "lock_free", c.count(0),
                "device_hole", c.slots.size(), "price", c.price, "status", c.status, "day_profit", money(c.profit[0]),
                "month_profit", money(c.profit[2]), "total_profit", money(c.profit[3]));
    }

    private Map<String, Object> detail(Cabinet c) {
        Shop sh = null;
        for (Shop o : s.shops) if (o.sid == c.sid) sh = o;
        Map<String, Object> d = device(c);
        d.put("status", STATUS[c.status]);
        d.put("clientip", c.ip);
        d.put("sid", c.sid);
        d.put("sname", sh == null ? "" : sh.title);
        d.put("stel", sh == null ? "" : sh.phone);
        d.put("rate", sh == null ? 0 : sh.rate);
        d.put("battery", c.slots);
        return d;
    }

    // ---- state

    private User user(String tel) {
        for (User u : s.users) if (u.tel.equals(tel)) return u;
        return null;
    }

    private User registered(String tel) {
        User u = user(tel);
        if (u == null) throw fail("该手机号未注册");
        return u;
    }

    private User byAid(String aid) {
        for (User u : s.users) if (u.aid != 0 && u.aid == (int) num(aid)) return u;
        throw fail("推荐码不存在");
    }

    private User byId(int id) {
        for (User u : s.users) if (u.id == id) return u;
        throw fail("用户不存在");
    }

    /** The agents who bound u's recommendation code (aid) as their invitation code. */
    private List<User> team(User u) {
        List<User> team = new ArrayList<>();
        for (User o : s.users) if (o != u && o.code == u.aid) team.add(o);
        return team;
    }

    private Shop shop(int sid) {
        for (Shop sh : s.shops) if (sh.sid == sid && sh.aid == me.id) return sh;
        throw fail("商家不存在");
    }

    private int count(Shop sh) {
        int n = 0;
        for (Cabinet c : s.cabinets) if (c.sid == sh.sid) n++;
        return n;
    }

    private Cabinet cabinet() {
        for (Cabinet c : s.cabinets) if (c.id.equals(p("cabinet_id"))) return c;
        throw fail("设备不存在");
    }

    private Cabinet mine() {
        Cabinet c = cabinet();
        if (c.aid != me.id) throw fail("您不是此台设备的代理，无权操作");
        return c;
    }

    private Map<String, Object> card(int cid) {
        for (Map<String, Object> card : me.cards) if (card.get("cid").equals(cid)) return card;
        throw fail("请选择银行卡");
    }

    /** Profit figures (day, yesterday, month, all) summed over the cabinets chosen. */
    private double[] sum(Predicate<Cabinet> which) {
        double[] f = new double[4];
        for (Cabinet c : s.cabinets) if (which.test(c)) for (int k = 0; k < 4; k++) f[k] += c.profit[k];
        return f;
    }

    private double[] charge(User u) {
        return sum(c -> c.aid == u.id);
    }

    /** What u earns from its team's recommendation bonuses. */
    private double[] bonus(User u) {
        double[] f = new double[4];
        for (User t : team(u)) {
            double[] g = figures(t, 1);
            for (int k = 0; k < 4; k++) f[k] += g[k];
        }
        return f;
    }

    /** u's charge profit (kind 0), or the recommendation bonus it yields its recommender (kind 1). */
    private double[] figures(User u, int kind) {
        double[] f = charge(u);
        if (kind == 1) for (int k = 0; k < 4; k++) f[k] *= BONUS;
        return f;
    }

    private void send(String phone, String type) {
        if (phone.isEmpty()) throw fail("请输入手机号");
        String code = digits();
        codes.put(phone + "#" + type, code);
        lastCodes.put(phone, code);
    }

    /** Accepts the code last sent to the phone for this purpose, once. */
    private void check(String phone, String type, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone + "#" + type))) throw fail("验证码错误");
        codes.remove(phone + "#" + type);
    }

    // ---- small helpers

    private String p(String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private int i(String key) {
        return (int) num(p(key));
    }

    private <T> List<T> page(List<T> list, int size) {
        int from = Math.min(list.size(), (Math.max(1, i("page")) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private String digits() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
    }

    private static String[] bank(String no) {
        for (String[] b : BANKS) if (no.startsWith(b[0])) return b;
        throw fail("无法识别该银行卡");
    }

    private static double km(Shop sh, double lat, double lng) {
        double dy = (sh.lat - lat) * 111.2, dx = (sh.lng - lng) * 111.2 * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dx * dx + dy * dy);
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A posted value back as the JSON type it was sent as (boolean, number or text). */
    private static Object raw(String v) {
        if (v.equals("true") || v.equals("false")) return Boolean.valueOf(v);
        return v.matches("-?\\d{1,9}") ? (Object) Integer.valueOf(v) : v;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String two(int n) {
        return String.format(Locale.ROOT, "%02d", n);
    }

    private static String or(String a, String b) {
        return a == null || a.isEmpty() ? b : a;
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    private static Fail fail(String msg) {
        return new Fail(FAIL, msg);
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Seed {
        String home_img;
        List<User> users;
        List<Shop> shops;
        List<Cabinet> cabinets;
    }

    static class User {
        int id, aid, code, freeze;
        String name, tel, pwd, img, token;
        double cash;
        final List<Map<String, Object>> cards = new ArrayList<>(), addresses = new ArrayList<>(), withdrawals = new ArrayList<>();
    }

    static class Shop {
        int sid, aid, rate;
        String title, province, city, area, addr, phone, pictrue, lbs_name, lbs_addr;
        double lat, lng;
    }

    static class Cabinet {
        String id, price, remark, ip, auth_name, auth_tel;
        int aid, sid, status;
        double[] profit = new double[4];
        List<Slot> slots = new ArrayList<>();

        int count(int type) {
            int n = 0;
            for (Slot slot : slots) if (slot.type == type) n++;
            return n;
        }
    }

    static class Slot {
        String batteryid, err;
        int lockid, type;
    }
}
