// Stand-in for the agent API server and the config/update service, for tests and the start example (stubs/server).
package agentapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * In-memory replacement of the agent API (notes/api.md) on 127.0.0.1 and a free port. Every
 * POST path answers the JSON envelope {status,data,errorMsg[,token]} with HTTP 200; GET
 * /files/NAME serves uploaded images and GET /download/NAME registered bytes. All state
 * changes are synchronized on this object.
 */
public final class AgentApiServer {
    private static final long CODE_TTL_MS = 5 * 60 * 1000L;
    private static final String INVITE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, JSONObject> tenants = new LinkedHashMap<>();
    private final List<JSONObject> apps, cities, firms, projects;
    private final int[] rewards = new int[7];
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Object[]> codes = new HashMap<>(); // tenant|phone -> {code, expiry millis}
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>(), downloads = new HashMap<>();
    private final Map<Long, Map<Long, JSONObject>> recommendations = new HashMap<>();
    private long latestVersionCode;
    private boolean mandatoryUpgrade;
    private String upgradeDescription, upgradeUrl, splashImage;
    private long nextAccountId = 1, nextCustomerId = 1;
    private Clock clock = Clock.systemDefaultZone();
    private HttpServer http;
    private ExecutorService pool;
    private String url;

    /** Loads the seed from the classpath resource /agentapi/seed.json. */
    public AgentApiServer() {
        JSONObject seed;
        try (InputStream in = AgentApiServer.class.getResourceAsStream("/agentapi/seed.json")) {
            if (in == null) throw new IllegalStateException("/agentapi/seed.json is not on the classpath");
            seed = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Object t : seed.getJSONArray("tenants")) tenants.put(((JSONObject) t).getString("code"), (JSONObject) t);
        apps = list(seed, "apps");
        cities = list(seed, "cities");
        firms = list(seed, "firms");
        projects = list(seed, "projects");
        JSONArray r = seed.getJSONArray("signRewards");
        for (int i = 0; i < 7; i++) rewards[i] = r.getIntValue(i);
        for (Object o : seed.getJSONArray("accounts")) {
            Account a = ((JSONObject) o).toJavaObject(Account.class);
            accounts.add(a);
            nextAccountId = Math.max(nextAccountId, a.id + 1);
            for (JSONObject c : a.customers) nextCustomerId = Math.max(nextCustomerId, c.getLongValue("id") + 1);
        }
        for (Account a : accounts) if (a.inviteCode == null) a.inviteCode = newInviteCode();
        splashImage = seed.getJSONObject("appConfig").getString("splashImage");
        JSONObject u = seed.getJSONObject("updateConfig");
        setUpdate(u.getLongValue("latestVersionCode"), u.getBooleanValue("mandatoryUpgrade"),
                u.getString("upgradeDescription"), u.getString("upgradeURL"));
    }

    // ---------------------------------------------------------------- public API for tests

    /** Starts on 127.0.0.1 and a free port; returns the base URL, e.g. "http://127.0.0.1:40123". */
    public synchronized String start() {
        if (http != null) return url;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "agentapi"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        return url;
    }

    public void stop() {
        HttpServer h;
        synchronized (this) { h = http; http = null; }
        if (h != null) { h.stop(0); pool.shutdownNow(); }
    }

    /** The base URL, or null before start(). */
    public synchronized String url() { return url; }

    /** The last SMS code "sent" to this phone (any tenant), or null. */
    public synchronized String lastCode(String phone) { return lastCodes.get(phone); }

    /** Update config: needUpdate when the request's versionCode is below latestVersionCode. */
    public synchronized void setUpdate(long latestVersionCode, boolean mandatory, String description, String upgradeUrl) {
        this.latestVersionCode = latestVersionCode;
        this.mandatoryUpgrade = mandatory;
        this.upgradeDescription = description;
        this.upgradeUrl = upgradeUrl;
    }

    /** Registers bytes served by GET /download/NAME; returns that URL (valid once started). */
    public synchronized String addDownload(String name, byte[] bytes) {
        downloads.put(name, bytes.clone());
        return url + "/download/" + name;
    }

    /** Splash image URL returned by /sys/v1/app_config (null = none). */
    public synchronized void setSplashImage(String imageUrl) { splashImage = imageUrl; }

    /** Makes "today" the given date (time of day keeps running; codes expire as usual). */
    public synchronized void setToday(LocalDate today) {
        Clock sys = Clock.systemDefaultZone();
        clock = Clock.offset(sys, Duration.between(LocalDate.now(sys).atStartOfDay(), today.atStartOfDay()));
    }

    /** Replaces the clock used for code expiry and the sign-in date. */
    public synchronized void setClock(Clock clock) { this.clock = clock; }

    /** The account with this phone in the given tenant, or null. */
    public synchronized Account account(String phone, String tenantCode) { return find(phone, tenantCode); }

    /** The first account with this phone (seed order, tenant YF0001 first), or null. */
    public synchronized Account account(String phone) {
        for (Account a : accounts) if (a.phone.equals(phone)) return a;
        return null;
    }

    /** Phones of the customers recommended to a project (report or batch filing), in order. */
    public synchronized List<String> recommendedPhones(long projectId) {
        List<String> out = new ArrayList<>();
        Map<Long, JSONObject> m = recommendations.get(projectId);
        if (m != null) for (JSONObject c : m.values()) out.add(c.getString("custPhone"));
        return out;
    }

    /** Runs the server until killed and prints its URL (manual exploration). */
    public static void main(String[] args) throws InterruptedException {
        System.out.println("Agent API stand-in at " + new AgentApiServer().start());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    /** A request failure: envelope status + English message. */
    private static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String msg) { super(msg, null, false, false); this.status = status; }
    }

    private static final class Req {
        final Map<String, String> p;
        final String token;
        String newToken;
        Req(Map<String, String> p, String token) { this.p = p; this.token = token; }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && (path.startsWith("/files/") || path.startsWith("/download/"))) {
                serveGet(ex, path);
                return;
            }
            Map<String, String> params = new HashMap<>();
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Req r = new Req(params, ex.getRequestHeaders().getFirst("token"));
            JSONObject env = new JSONObject(true);
            try {
                try {
                    parseForm(ex.getRequestURI().getRawQuery(), params);
                    parseForm(body, params);
                } catch (IllegalArgumentException e) {
                    throw new Fail(400, "Malformed form parameters");
                }
                Object data;
                synchronized (this) { data = route(path, r); }
                env.put("status", 200);
                env.put("data", data);
                env.put("errorMsg", "");
                if (r.newToken != null) env.put("token", r.newToken);
            } catch (Fail f) {
                env.put("status", f.status);
                env.put("data", null);
                env.put("errorMsg", f.getMessage());
            }
            send(ex, 200, "application/json;charset=UTF-8",
                    JSON.toJSONString(env, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveGet(HttpExchange ex, String path) throws IOException {
        boolean isFile = path.startsWith("/files/");
        String name = path.substring(isFile ? 7 : 10);
        byte[] b;
        synchronized (this) { b = (isFile ? files : downloads).get(name); }
        if (b == null) send(ex, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, !isFile ? "application/vnd.android.package-archive"
                : name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", b);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length); // sets Content-Length
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- routing

    private Object route(String path, Req r) {
        switch (path) {
            case "/login/v1/config": return obj("agentAppRole", tenant(r).getIntValue("agentAppRole"));
            case "/login/v1/tenant/list": return each(tenants.values(), t -> obj("code", t.getString("code"), "shortName", t.getString("shortName")));
            case "/reg/v1/get_reg_captcha_role": {
                JSONObject t = tenant(r);
                String phone = phone(r, "phone");
                if (find(phone, t.getString("code")) != null) throw new Fail(400, "This phone is already registered");
                checkRole(t, role(r, true));
                sendCode(t.getString("code"), phone);
                return null;
            }
            case "/login/v1/get_login_captcha": {
                String tc = tenant(r).getString("code"), phone = phone(r, "phone");
                if (find(phone, tc) == null) throw new Fail(400, "No account for this phone");
                sendCode(tc, phone);
                return null;
            }
            case "/login/v1/login_password": {
                String tc = tenant(r).getString("code");
                Account a = find(str(r, "phone"), tc);
                if (a == null || a.password == null || !a.password.equals(r.p.get("password")))
                    throw new Fail(400, "Wrong phone or password");
                return login(r, a);
            }
            case "/login/v1/login": {
                String tc = tenant(r).getString("code"), phone = phone(r, "phone");
                Account a = find(phone, tc);
                if (a == null) throw new Fail(400, "No account for this phone");
                useCode(tc, phone, str(r, "msgcode"));
                return login(r, a);
            }
            case "/reg/v1/register_role": {
                JSONObject t = tenant(r);
                String tc = t.getString("code"), phone = phone(r, "phone");
                if (find(phone, tc) != null) throw new Fail(400, "This phone is already registered");
                Integer role = role(r, false);
                checkRole(t, role);
                useCode(tc, phone, str(r, "msgcode"));
                Account a = new Account();
                a.id = nextAccountId++;
                a.phone = phone;
                a.tenantCode = tc;
                if (!str(r, "countryCode").isEmpty()) a.countryCode = str(r, "countryCode");
                a.agentType = role;
                a.inviteCode = newInviteCode();
                accounts.add(a);
                return login(r, a);
            }
            case "/agent/v1/role_nick_password":
            case "/agent/v1/nick_password": {
                Account a = auth(r);
                Integer role = role(r, false);
                checkRole(tenants.get(a.tenantCode), role);
                String pw = need(r, "password", "Password"), invite = str(r, "inviteCode");
                if (!invite.isEmpty()) {
                    Account inviter = null;
                    for (Account o : accounts)
                        if (o != a && o.tenantCode.equals(a.tenantCode) && invite.equalsIgnoreCase(o.inviteCode)) inviter = o;
                    if (inviter == null) throw new Fail(400, "Invalid invite code");
                    a.invitedBy = inviter.inviteCode;
                }
                if (!str(r, "nickName").isEmpty()) a.nickName = str(r, "nickName");
                if (role != null) a.agentType = role;
                a.password = pw;
                return null;
            }
            case "/agent/v1/password_reset": {
                Account a = auth(r);
                a.password = need(r, "password", "Password");
                return null;
            }
            case "/agent/v1/personal_details": return userBean(auth(r));
            case "/agent/v1/card_status":
                return each(auth(r).bankCards, c -> obj("createTime", c.getLongValue("createTime"), "auditStatus", c.getIntValue("auditStatus")));
            case "/agent/v1/sign_read": return signBean(auth(r));
            case "/agent/v1/sign_write": {
                Account a = auth(r);
                LocalDate today = LocalDate.now(clock);
                if (a.signed.contains(today)) throw new Fail(400, "Already signed in today");
                a.straw += rewards[signDays(a, today) - 1];
                a.signed.add(today);
                return signBean(a);
            }
            case "/agent/v1/invite_register": return "/reg/v1/wei_xin_invite?code=" + auth(r).inviteCode;
            case "/agent/v1/sex_change": {
                Account a = auth(r);
                String s = need(r, "sex", "Sex");
                if (!s.equals("1") && !s.equals("2")) throw new Fail(400, "Sex must be 1 (woman) or 2 (man)");
                a.sex = Integer.valueOf(s);
                return null;
            }
            case "/agent/v1/nick_name_change": auth(r).nickName = need(r, "nickName", "Nickname"); return null;
            case "/agent/v1/change_head_image": auth(r).headImg = need(r, "headImg", "Head image"); return null;
            // Uploaded images live only in this server's memory, named img1, img2 and so on in
            // upload order. The returned URL points at this server's own /files path, so it is
            // lost when the process stops.
            case "/upload/v1/img": {
                auth(r);
                byte[] img;
                try {
                    img = Base64.getMimeDecoder().decode(need(r, "img", "Image"));
                } catch (IllegalArgumentException e) {
                    throw new Fail(400, "Image is not valid base64");
                }
                if (img.length == 0) throw new Fail(400, "Image is empty");
                boolean png = img.length > 3 && (img[0] & 0xff) == 0x89 && img[1] == 'P';
                boolean jpg = img.length > 2 && (img[0] & 0xff) == 0xff && (img[1] & 0xff) == 0xd8;
                String name = "img" + (files.size() + 1) + (png ? ".png" : jpg ? ".jpg" : ".bin");
                files.put(name, img);
                return url + "/files/" + name;
            }
            case "/agent/v1/to_invite": {
                Account a = auth(r);
                List<String> registered = new ArrayList<>(), invited = new ArrayList<>();
                for (String ph : phones(r)) {
                    if (find(ph, a.tenantCode) != null) registered.add(ph);
                    if (a.invited.contains(ph)) invited.add(ph);
                }
                return obj("registerStaff", registered, "invited", invited, "invitedCount", a.invited.size());
            }
            // No SMS leaves this server. Each phone is recorded in the account's invited set and a
            // line is printed to standard output, unlike the real invite call, which texts the
            // invitees.
            case "/agent/v1/invite": {
                Account a = auth(r);
                Set<String> ps = phones(r);
                if (ps.isEmpty()) throw new Fail(400, "No phone numbers to invite");
                for (String ph : ps) {
                    a.invited.add(ph);
                    System.out.println("Invite SMS for " + ph + ": join with invite code " + a.inviteCode);
                }
                return null;
            }
            case "/agent/v1/friends_list":
                return each(friendsOf(auth(r)), f -> obj("headImg", f.headImg, "name", f.name, "nickName", f.nickName,
                        "phone", f.phone, "renGouNum", f.renGouNum, "directProfit", f.directProfit,
                        "totalProfit", f.totalProfit, "friends", friendsOf(f).size()));
            case "/firm/v1/firm": {
                auth(r);
                long cityId = city(r).getLongValue("id");
                String q = str(r, "firmName");
                return each(firms, f -> f.getLongValue("cityId") == cityId && contains(f.getString("name"), q) ? idName(f) : null);
            }
            case "/firm/v1/store": {
                auth(r);
                String q = str(r, "storeName");
                return each(list(firm(r), "stores"), st -> contains(st.getString("name"), q) ? idName(st) : null);
            }
            case "/firm/v1/firm_store_binding": {
                Account a = auth(r);
                JSONObject f = firm(r), s = byId(list(f, "stores"), num(r, "storeId"), "store for this firm");
                if (a.status == 2 || a.status == 3 || a.status == 4)
                    throw new Fail(400, "An attach request is already under review or approved");
                a.status = 2;
                a.firmId = f.getLongValue("id");
                a.firmName = f.getString("name");
                a.storeId = s.getLongValue("id");
                a.storeName = s.getString("name");
                return null;
            }
            case "/firm/v1/cancel_attach": {
                Account a = auth(r);
                if (a.status == 2) {
                    a.status = 1;
                    a.firmId = a.storeId = 0;
                    a.firmName = a.storeName = null;
                } else if (a.status == 3) {
                    a.status = 4;
                } else {
                    throw new Fail(400, "There is no attach request to cancel");
                }
                return null;
            }
            case "/city/v1/list": return each(cities, c -> cityBean(c, 0));
            case "/city/v1/city_name": {
                String n = need(r, "cityName", "City name").replaceAll("(市| [Cc]ity)$", "");
                for (JSONObject c : cities)
                    if (n.equalsIgnoreCase(c.getString("name")) || n.equals(c.getString("alias"))) return cityBean(c, 0);
                throw new Fail(400, "Unknown city: " + n);
            }
            case "/city/v1/area_list": {
                long cityId = city(r).getLongValue("id");
                return each(list(city(r), "areas"), c -> cityBean(c, cityId));
            }
            case "/project/v1/search_project": {
                auth(r);
                long cityId = city(r).getLongValue("id");
                String q = str(r, "projectName");
                return each(projects, p -> p.getLongValue("cityId") == cityId && contains(p.getString("name"), q) ? idName(p) : null);
            }
            case "/customer/v1/already_filing_customer": {
                Account a = auth(r);
                if (present(r, "projectId")) project(r);
                String q = str(r, "nameOrPhone");
                return each(a.customers, c -> contains(c.getString("custName"), q) || c.getString("custPhone").contains(q)
                        ? obj("id", c.getLongValue("id"), "custName", c.getString("custName"), "custPhone", c.getString("custPhone"), "sex", c.getInteger("sex"))
                        : null);
            }
            case "/customer/v1/batch_filing_customer": {
                Account a = auth(r);
                long pid = project(r).getLongValue("id");
                List<JSONObject> picked = new ArrayList<>();
                for (String s : need(r, "customerIds", "Customer list").split(",")) {
                    JSONObject c = null;
                    for (JSONObject x : a.customers) if (x.getString("id").equals(s.trim())) c = x;
                    if (c == null) throw new Fail(400, "Unknown customer: " + s.trim());
                    picked.add(c);
                }
                for (JSONObject c : picked) recommend(pid, c);
                return null;
            }
            case "/customer/v1/report_customer": return report(auth(r), r);
            case "/sys/v1/app_config": app(r); return obj("splashImage", splashImage);
            case "/sys/v1/update_config": {
                app(r);
                long v;
                try { v = Long.parseLong(str(r, "versionCode")); } catch (NumberFormatException e) { throw new Fail(400, "Invalid versionCode"); }
                boolean need = v < latestVersionCode;
                return obj("data", obj("needUpdate", need, "mandatoryUpgrade", need && mandatoryUpgrade,
                        "upgradeDescription", need ? upgradeDescription : null, "upgradeURL", need ? upgradeUrl : null));
            }
            default: throw new Fail(404, "Unknown path: " + path);
        }
    }

    // ---------------------------------------------------------------- handlers and helpers

    private Object report(Account a, Req r) {
        String name = need(r, "custName", "Customer name"), phone = phone(r, "custPhone");
        String sex = str(r, "sex");
        if (!sex.isEmpty() && !sex.equals("1") && !sex.equals("2")) throw new Fail(400, "Sex must be 1 (woman) or 2 (man)");
        if (present(r, "cityId")) city(r);
        JSONObject project = present(r, "projectId") ? project(r) : null;
        String min = str(r, "minPrice"), max = str(r, "maxPrice");
        if (min.matches("\\d+(\\.\\d+)?") && max.matches("\\d+(\\.\\d+)?") && Double.parseDouble(min) > Double.parseDouble(max))
            throw new Fail(400, "The minimum price is above the maximum price");
        JSONObject c = null;
        for (JSONObject x : a.customers) if (phone.equals(x.getString("custPhone"))) c = x;
        if (c == null) {
            c = obj("id", nextCustomerId++, "custPhone", phone);
            a.customers.add(c);
        }
        c.put("custName", name);
        c.put("sex", sex.isEmpty() ? null : Integer.valueOf(sex));
        for (String k : new String[]{"countryCode", "cityId", "projectId", "minPrice", "maxPrice", "areaIds", "houseTypes", "remark"})
            c.put(k, str(r, k));
        if (project != null) recommend(project.getLongValue("id"), c);
        return null;
    }

    private void recommend(long projectId, JSONObject customer) {
        recommendations.computeIfAbsent(projectId, k -> new LinkedHashMap<>()).put(customer.getLongValue("id"), customer);
    }

    private JSONObject login(Req r, Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        String token = sb.toString();
        sessions.put(token, a);
        r.newToken = token;
        JSONObject t = tenants.get(a.tenantCode);
        return obj("token", token, "alias", "agent_" + a.id, "tags", a.tenantCode,
                "agentTypeFlag", a.agentType != null, "agentType", a.agentType,
                "appRole", t.getIntValue("agentAppRole"), "appPriorityRole", a.agentType == null ? 1 : a.agentType,
                "passwordFlag", a.password != null, "mapType", t.getString("mapType"),
                "currencyType", t.getString("currencyType"), "timeZone", t.getString("timeZone"),
                "versionCopyRight", t.getString("versionCopyRight"), "shareHost", url,
                "userTenantCode", a.tenantCode, "countryCode", a.countryCode);
    }

    private Account auth(Req r) {
        Account a = r.token == null ? null : sessions.get(r.token);
        if (a == null) throw new Fail(401, "Please log in again");
        return a;
    }

    private JSONObject userBean(Account a) {
        // bankCards / binding as BankService derives them: approved cards; status of the newest card.
        int approved = 0, binding = 3;
        JSONObject newest = null;
        for (JSONObject c : a.bankCards) {
            if (c.getIntValue("auditStatus") == 2) approved++;
            if (newest == null || c.getLongValue("createTime") > newest.getLongValue("createTime")) newest = c;
        }
        if (newest != null) binding = new int[]{3, 2, 1, 4, 3}[Math.min(4, Math.max(0, newest.getIntValue("auditStatus")))];
        return obj("id", a.id, "phone", a.phone, "name", a.name, "nickName", a.nickName, "headImg", a.headImg,
                "sex", a.sex, "agentType", a.agentType, "status", a.status, "authStatus", a.authStatus,
                "binding", binding, "bankCards", approved, "firmId", a.firmId, "firmName", a.firmName,
                "storeId", a.storeId, "storeName", a.storeName, "inviteCode", a.inviteCode,
                "straw", a.straw, "grain", a.grain);
    }

    /** Today's place in the streak: 1 + consecutive days signed before today, capped at 7. */
    private static int signDays(Account a, LocalDate today) {
        int n = 1;
        for (LocalDate d = today.minusDays(1); n < 7 && a.signed.contains(d); d = d.minusDays(1)) n++;
        return n;
    }

    private JSONObject signBean(Account a) {
        LocalDate today = LocalDate.now(clock);
        JSONObject o = obj("days", signDays(a, today), "flag", a.signed.contains(today), "straw", a.straw, "grain", a.grain);
        for (int i = 0; i < 7; i++) o.put("day" + (i + 1), rewards[i]);
        return o;
    }

    private List<Account> friendsOf(Account a) {
        List<Account> out = new ArrayList<>();
        for (Account o : accounts)
            if (a.inviteCode != null && a.inviteCode.equals(o.invitedBy) && o.tenantCode.equals(a.tenantCode)) out.add(o);
        return out;
    }

    /**
     * The code is printed to standard output and stored so that lastCode can return it. No text
     * message reaches the phone, unlike the real service, which sends the captcha to the phone by
     * SMS.
     */
    private void sendCode(String tenant, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(tenant + "|" + phone, new Object[]{code, clock.millis() + CODE_TTL_MS});
        lastCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
    }

    private void useCode(String tenant, String phone, String code) {
        Object[] c = codes.get(tenant + "|" + phone);
        if (c == null || (Long) c[1] < clock.millis()) {
            codes.remove(tenant + "|" + phone);
            throw new Fail(400, "Wrong or expired code");
        }
        if (!c[0].equals(code)) throw new Fail(400, "Wrong or expired code");
        codes.remove(tenant + "|" + phone);
    }

    private String newInviteCode() {
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(INVITE_CHARS.charAt(random.nextInt(INVITE_CHARS.length())));
            boolean used = false;
            for (Account a : accounts) used |= sb.toString().equals(a.inviteCode);
            if (!used) return sb.toString();
        }
    }

    private Account find(String phone, String tenant) {
        for (Account a : accounts) if (a.phone.equals(phone) && a.tenantCode.equals(tenant)) return a;
        return null;
    }

    private JSONObject tenant(Req r) {
        JSONObject t = tenants.get(need(r, "tenantCode", "Tenant code"));
        if (t == null) throw new Fail(400, "Unknown tenant: " + str(r, "tenantCode"));
        return t;
    }

    private void app(Req r) {
        for (JSONObject a : apps)
            if (a.getString("appKey").equals(str(r, "appKey")) && a.getString("appSecret").equals(str(r, "appSecret"))) return;
        throw new Fail(400, "Wrong app key or secret");
    }

    /** roleType 1 (store agent) or 2 (member); blank = null unless required. */
    private static Integer role(Req r, boolean required) {
        String s = required ? need(r, "roleType", "Role type") : str(r, "roleType");
        if (s.isEmpty()) return null;
        if (!s.equals("1") && !s.equals("2")) throw new Fail(400, "Role type must be 1 (store agent) or 2 (member)");
        return Integer.valueOf(s);
    }

    private static void checkRole(JSONObject tenant, Integer role) {
        int allowed = tenant.getIntValue("agentAppRole");
        if (role != null && ((role == 1 && allowed == 2) || (role == 2 && allowed == 3)))
            throw new Fail(400, "This role cannot register with " + tenant.getString("shortName"));
    }

    private JSONObject city(Req r) { return byId(cities, num(r, "cityId"), "city"); }
    private JSONObject firm(Req r) { return byId(firms, num(r, "firmId"), "firm"); }
    private JSONObject project(Req r) { return byId(projects, num(r, "projectId"), "project"); }

    private static JSONObject byId(List<JSONObject> list, long id, String what) {
        for (JSONObject o : list) if (o.getLongValue("id") == id) return o;
        throw new Fail(400, "Unknown " + what + ": " + id);
    }

    private static JSONObject cityBean(JSONObject c, long pid) {
        return obj("id", c.getLongValue("id"), "name", c.getString("name"),
                "pid", pid == 0 ? c.getLongValue("pid") : pid, "level", pid == 0 ? c.getIntValue("level") : 3);
    }

    private static JSONObject idName(JSONObject o) { return obj("id", o.getLongValue("id"), "name", o.getString("name")); }

    private static Set<String> phones(Req r) {
        Set<String> out = new LinkedHashSet<>();
        for (String s : str(r, "phones").split(",")) {
            String d = s.replaceAll("\\D", "");
            if (!d.isEmpty()) out.add(d);
        }
        return out;
    }

    private static String phone(Req r, String name) {
        String p = need(r, name, "Phone number");
        if (!p.matches("\\d{5,15}")) throw new Fail(400, "Invalid phone number: " + p);
        return p;
    }

    private static boolean contains(String s, String q) {
        return q.isEmpty() || (s != null && s.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT)));
    }

    private static boolean present(Req r, String name) { String s = str(r, name); return !s.isEmpty() && !s.equals("0"); }

    private static String str(Req r, String name) { String s = r.p.get(name); return s == null ? "" : s.trim(); }

    private static String need(Req r, String name, String label) {
        String s = str(r, name);
        if (s.isEmpty()) throw new Fail(400, label + " is required");
        return s;
    }

    private static long num(Req r, String name) {
        try {
            return Long.parseLong(need(r, name, name));
        } catch (NumberFormatException e) {
            throw new Fail(400, "Invalid " + name + ": " + str(r, name));
        }
    }

    private static List<JSONObject> list(JSONObject o, String key) { return o.getJSONArray(key).toJavaList(JSONObject.class); }

    /** f applied to each element; null results are left out. */
    private static <T> JSONArray each(Iterable<T> src, Function<T, Object> f) {
        JSONArray out = new JSONArray();
        for (T t : src) { Object o = f.apply(t); if (o != null) out.add(o); }
        return out;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }
}
