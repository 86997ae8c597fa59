// Stand-in for the game company's sign-in and payment server that the SDK talks to (RequestFactory
// and custom.WebApi: config, auth, user, bind, payment, tracking, web pages). That server is not
// rebuilt: this plain HTTP server on 127.0.0.1 keeps accounts and sessions in memory and answers
// each endpoint from the request it got. It is on the test class path only.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * The backend stand-in. start() runs it on a free port; point the SDK at url() (RequestFactory.BASE_URL,
 * and the config's api_url, which this server sets to itself). Every request is kept in requests;
 * accounts, purchases and the config sent by the config endpoint are public so a test can read or
 * change them. Errors come back with HTTP 200 as {"s":0,"d":{"ec":..,"m":".."}}; ec -26 means the
 * session token is no longer the account's current one (logged in on another device).
 */
public class BackendServer {

    /** Every request received, oldest first. */
    public final List<Request> requests = new CopyOnWriteArrayList<Request>();
    /** Accounts by id. */
    public final Map<String, Account> accounts = Collections.synchronizedMap(new LinkedHashMap<String, Account>());
    /** Each accepted transaction/sdk form, plus "id" (the transaction id given back). */
    public final List<Map<String, String>> purchases = new CopyOnWriteArrayList<Map<String, String>>();
    /** Purchase tokens the store has confirmed as paid; a test marks them. transaction/sdk refuses any other. */
    public final Set<String> paidTokens = Collections.synchronizedSet(new HashSet<String>());
    /**
     * What the config endpoint answers, key by key (values: String, Number, List or Map). A test may
     * change any value, e.g. config.put("s", "0") with config.put("errormessage", "..."). When
     * is_new_device is not in the map, it is "1" for the first config request of a device id
     * (did), else "0".
     */
    public final Map<String, Object> config = Collections.synchronizedMap(new LinkedHashMap<String, Object>());

    /**
     * The vendors the vendors endpoint offers, each {id, code}: Google Play and a web payment
     * page. A test may change the list (empty: the endpoint answers s=1 with no data).
     */
    public final List<String[]> vendors = new CopyOnWriteArrayList<String[]>(Arrays.asList(
            new String[] {"1", "google"}, new String[] {"2", "web"}));

    private final HttpServer server;
    private int nextId = 1001;
    private int seq = 0;
    private final Set<String> seenDevices = new HashSet<String>();
    /** Device id (did) to the id of the last account a request from that device named. */
    private final Map<String, String> deviceAccount = new HashMap<String, String>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        defaultConfig();
        server.start();
    }

    /** Starts a server on a free port. */
    public static BackendServer start() {
        return start(0);
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** "http://127.0.0.1:<port>", without a trailing slash (the SDK appends "/v2.3/..."). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The last request whose path is path, or ends with "/" + path: last("auth") finds
     * "/v2.3/auth" but not "/v2.3/auth/login". null when there is none.
     */
    public Request last(String path) {
        for (int k = requests.size() - 1; k >= 0; k--) {
            Request r = requests.get(k);
            if (r.path.equals(path) || r.path.endsWith("/" + path)) {
                return r;
            }
        }
        return null;
    }

    /** Runs the server on its own: port from args[0] (default 8080); prints its URL and keeps running. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    /**
     * The values that turn on this build's normal flow: every device check allowed, auto-register
     * on, no ads, nothing reset or removed, api_url pointing at this server.
     */
    private void defaultConfig() {
        config.put("s", "1");
        config.put("api_url", url());
        config.put("is_auto_register", "1");
        config.put("auto_register_countdown", "5");
        config.put("is_white_register", "0");
        config.put("is_autologin", "1");
        config.put("is_config_cache", "1");
        config.put("is_tnc_show", "1");
        config.put("is_referral_code", "1");
        config.put("referral_code", "");
        config.put("is_login_fb_show", "1");
        config.put("is_login_google_show", "1");
        config.put("is_user_setting_show", "1");
        config.put("is_floating_show", "0");
        config.put("disswitchaccount_err", "1");
        config.put("is_emulator_access", "1");
        config.put("is_broadband_access", "1");
        config.put("is_developer_option_access", "1");
        config.put("is_root_access", "1");
        config.put("msg_emulator_access", "Please do not use an Android emulator");
        config.put("msg_broadband_access", "Please use a device with a mobile radio");
        config.put("msg_developer_option_access", "Please turn off developer options");
        config.put("msg_root_access", "Please do not use a rooted device");
        config.put("is_ads_ingame", "0");
        config.put("ads_adnetwork", "");
        config.put("ads_count_show", "0");
        config.put("ads_kind", "");
        config.put("interval_ads", "0");
        config.put("sku_lists", new ArrayList<Object>());
        config.put("is_show_tos_payment", "1");
        config.put("tos_payment", "");
        config.put("is_button_vip_payment", "1");
        config.put("button_vip_payment_url", url() + "/v2.3/url/vip/");
        config.put("sdk_language", "en");
        config.put("vivo_payment_url", "");
        config.put("oppo_payment_url", "");
        config.put("isUserReadFix", "1");
        config.put("is_reset_paylog", "0");
        config.put("is_remove_sp", "0");
        config.put("is_payment_resume", "0");
        config.put("is_notification_permit_show", "0");
        config.put("is_tracking_time", "1");
        config.put("log_url", "");
        config.put("is_tracking_purchase_time", "0");
        config.put("is_tracking_event_time", "0");
        config.put("is_tracking_payment_kochava", "0");
        config.put("is_banner_show", "1");
    }

    // HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            Request r = read(ex);
            requests.add(r);
            String p = r.path.replaceAll("/+", "/");
            String api = p.replaceFirst("^/(v[0-9.]+/)?", "");
            if (api.startsWith("icons/")) {
                send(ex, 200, "image/png", icon(api.substring("icons/".length()).replace(".png", "")));
            } else if (api.startsWith("url/")) {
                send(ex, 200, "text/html; charset=utf-8", page(api, r).getBytes(StandardCharsets.UTF_8));
            } else {
                Object reply;
                int code = 200;
                try {
                    reply = api(api, r);
                    if (reply == null) {
                        code = 404;
                        reply = error(-404, "Unknown path " + r.path);
                    }
                } catch (Fail f) {
                    reply = error(f.ec, f.getMessage());
                }
                send(ex, code, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json(error(-500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Request read(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            r.headers.put(h.getKey(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
        }
        r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        decode(ex.getRequestURI().getRawQuery(), r.form);
        String type = r.headers.get("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(r.body, r.form);
        }
        return r;
    }

    private static void decode(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(unescape(k), unescape(v));
        }
    }

    private static String unescape(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    // Endpoints (api is the path after "/v2.3/")

    private Object api(String api, Request r) throws Fail {
        switch (api) {
            case "config":
                return config(r);
            case "auth":
                return auth(r);
            case "auth/login":
                return login(r);
            case "user/read":
            case "user/read/playnow":
                return session(r).toJson();
            case "bindGarvitia":
                return bindMain(r);
            case "user/bind":
                return bindSocial(r);
            case "user/change_password":
                return changePassword(r);
            case "user/forgot-password":
                if (byEmail(f(r, "e")) == null) {
                    throw new Fail(-1, "Email not found");
                }
                return ok();
            case "auth/logout":
                session(r).token = null;
                return ok();
            case "user/update_profile":
                return updateProfile(r);
            case "user/in-game-character":
                Account c = accounts.get(f(r, "i"));
                if (c != null) {
                    c.character = new LinkedHashMap<String, String>(r.form);
                }
                return ok();
            case "user/update/device":
            case "tracking":
            case "tracking/event":
            case "tracking/time":
            case "ads/tracking":
            case "transaction/log":
            case "notification/transaction/publisher/ads":
                return ok();
            case "payment/vendors/load":
                return vendors(r);
            case "payment/gems/load":
                return gems(r);
            case "transaction/sdk":
                return transaction(r);
            case "users/referral_code/create":
                return referralCode(r);
            default:
                return null;
        }
    }

    private Map<String, Object> config(Request r) {
        Map<String, Object> m;
        synchronized (config) {
            m = new LinkedHashMap<String, Object>(config);
        }
        boolean isNew = seenDevices.add(f(r, "did"));
        if (!m.containsKey("is_new_device")) {
            m.put("is_new_device", isNew ? "1" : "0");
        }
        return m;
    }

    /** a=1: register, or play-now with pn=1; a=2 Facebook, a=3 Google: log in or create. */
    private Map<String, Object> auth(Request r) throws Fail {
        String a = f(r, "a");
        if (a.equals("1") && f(r, "pn").equals("1")) {
            Account g = create(r);
            g.username = "guest" + g.id;
            g.playNow = true;
            return g.toJson();
        }
        if (a.equals("1")) {
            String u = f(r, "u");
            String e = f(r, "e");
            if (u.isEmpty() || f(r, "p").isEmpty()) {
                throw new Fail(-1, "Username and password are required");
            }
            if (byUsername(u) != null) {
                throw new Fail(-1, "Username already exists");
            }
            if (!e.isEmpty() && byEmail(e) != null) {
                throw new Fail(-1, "Email already registered");
            }
            Account n = create(r);
            n.username = u;
            n.password = f(r, "p");
            n.email = e;
            n.boundMain = true;
            n.secured = true;
            return n.toJson();
        }
        if (a.equals("2") || a.equals("3")) {
            String ai = f(r, "ai");
            if (ai.isEmpty()) {
                throw new Fail(-1, "Missing " + social(a) + " account id");
            }
            Account s = bySocial(a, ai);
            if (s == null) {
                s = create(r);
                s.username = (a.equals("2") ? "facebook" : "google") + s.id;
                s.email = f(r, "e");
                s.name = f(r, "n");
                s.secured = true;
                bind(s, a, ai);
            } else {
                newToken(s);
            }
            touch(r, s);
            return s.toJson();
        }
        throw new Fail(-1, "Unknown login type a=" + a);
    }

    /** Username (or e-mail) and password. */
    private Map<String, Object> login(Request r) throws Fail {
        String u = f(r, "u");
        Account a = byUsername(u);
        if (a == null) {
            a = byEmail(u);
        }
        if (a == null) {
            throw new Fail(-1, "Account not found");
        }
        if (a.password == null || !a.password.equals(f(r, "p"))) {
            throw new Fail(-1, "Wrong password");
        }
        newToken(a);
        touch(r, a);
        return a.toJson();
    }

    /** Turns the account (a guest or not) into a main account with username and password. */
    private Map<String, Object> bindMain(Request r) throws Fail {
        Account a = session(r);
        String u = f(r, "u");
        String e = f(r, "e");
        if (a.boundMain) {
            throw new Fail(-1, "Account is already bound");
        }
        if (u.isEmpty() || f(r, "p").isEmpty()) {
            throw new Fail(-1, "Username and password are required");
        }
        Account other = byUsername(u);
        if (other != null && other != a) {
            throw new Fail(-1, "Username already exists");
        }
        other = e.isEmpty() ? null : byEmail(e);
        if (other != null && other != a) {
            throw new Fail(-1, "Email already registered");
        }
        a.username = u;
        a.password = f(r, "p");
        a.email = e;
        a.boundMain = true;
        a.playNow = false;
        a.secured = true;
        return a.toJson();
    }

    /** a=2 Facebook, a=3 Google: records the binding of ai to the account. */
    private Map<String, Object> bindSocial(Request r) throws Fail {
        Account a = session(r);
        String type = f(r, "a");
        String ai = f(r, "ai");
        if (!type.equals("2") && !type.equals("3")) {
            throw new Fail(-1, "Unknown binding type a=" + type);
        }
        if (ai.isEmpty()) {
            throw new Fail(-1, "Missing " + social(type) + " account id");
        }
        Account other = bySocial(type, ai);
        if (other != null && other != a) {
            throw new Fail(-1, "This " + social(type) + " account is already bound to another account");
        }
        bind(a, type, ai);
        if (a.email.isEmpty()) {
            a.email = f(r, "e");
        }
        if (a.name.isEmpty()) {
            a.name = f(r, "n");
        }
        a.playNow = false;
        a.secured = true;
        return a.toJson();
    }

    private Map<String, Object> changePassword(Request r) throws Fail {
        Account a = session(r);
        if (a.password == null || !a.password.equals(f(r, "cp"))) {
            throw new Fail(-1, "Current password is wrong");
        }
        if (f(r, "np").isEmpty()) {
            throw new Fail(-1, "New password is required");
        }
        a.password = f(r, "np");
        return a.toJson();
    }

    /** Stores the fields the form carries (the request has the user id but no token). */
    private Map<String, Object> updateProfile(Request r) throws Fail {
        Account a = accounts.get(f(r, "i"));
        if (a == null) {
            throw new Fail(-1, "Account not found");
        }
        String u = f(r, "u");
        Account other = u.isEmpty() ? null : byUsername(u);
        if (other != null && other != a) {
            throw new Fail(-1, "Username already exists");
        }
        Map<String, String> m = r.form;
        if (!u.isEmpty()) a.username = u;
        if (m.containsKey("n")) a.name = m.get("n");
        if (m.containsKey("e")) a.email = m.get("e");
        if (m.containsKey("ph")) a.phone = m.get("ph");
        if (m.containsKey("gd")) a.gender = m.get("gd");
        if (m.containsKey("ct")) a.city = m.get("ct");
        if (m.containsKey("bd")) a.birthdate = m.get("bd");
        if (m.containsKey("q")) a.question = m.get("q");
        if (m.containsKey("qa")) a.answer = m.get("qa");
        return a.toJson();
    }

    /** The vendors for the goods id gi (goods_code = gi). */
    private Map<String, Object> vendors(Request r) throws Fail {
        if (accounts.get(f(r, "i")) == null) {
            throw new Fail(-1, "Account not found");
        }
        String gi = f(r, "gi");
        if (gi.isEmpty()) {
            throw new Fail(-1, "Goods id is missing");
        }
        List<Object> data = new ArrayList<Object>();
        for (String[] v : vendors) {
            data.add(vendor(v[0], v[1], gi, f(r, "gn")));
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("s", 1);
        m.put("reference", "ref-" + (++seq));
        m.put("data", data);
        return m;
    }

    private Map<String, Object> vendor(String id, String code, String goodsCode, String goodsName) {
        Map<String, Object> v = new LinkedHashMap<String, Object>();
        v.put("id", id);
        v.put("code", code);
        v.put("goods_code", goodsCode);
        v.put("name_product", goodsName);
        v.put("icon_url", url() + "/icons/" + code + ".png");
        v.put("is_ads", "0");
        return v;
    }

    /**
     * A 16x16 PNG of one solid colour of its own: a vendor's by its place in the vendor list, any
     * other icon's by its name.
     */
    private byte[] icon(String name) throws IOException {
        int k = 0;
        while (k < vendors.size() && !vendors.get(k)[1].equals(name)) {
            k++;
        }
        float hue = k < vendors.size() ? k * 0.38f : (name.hashCode() & 0xffff) / 65536f;
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int p = 0; p < 256; p++) {
            image.setRGB(p % 16, p / 16, Color.HSBtoRGB(hue, 0.8f, 0.7f));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** The in-app items of vendor vd. */
    private Map<String, Object> gems(Request r) throws Fail {
        if (accounts.get(f(r, "i")) == null) {
            throw new Fail(-1, "Account not found");
        }
        if (vendors.stream().noneMatch(v -> v[0].equals(f(r, "vd")))) {
            throw new Fail(-1, "Vendor not found");
        }
        List<Object> data = new ArrayList<Object>();
        for (String n : Arrays.asList("60", "300", "980")) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("name", n + " Gems");
            item.put("icon_url", url() + "/icons/gem_" + n + ".png");
            data.add(item);
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("s", 1);
        m.put("data", data);
        return m;
    }

    /**
     * Records a purchase of a paid token; a purchase token already recorded answers with the same
     * transaction id.
     */
    private Map<String, Object> transaction(Request r) throws Fail {
        if (accounts.get(f(r, "i")) == null) {
            throw new Fail(-1, "Account not found");
        }
        String pt = f(r, "pt");
        if (pt.isEmpty()) {
            throw new Fail(-1, "Purchase token is missing");
        }
        if (!paidTokens.contains(pt)) {
            throw new Fail(-1, "Purchase not verified");
        }
        String id = null;
        for (Map<String, String> p : purchases) {
            if (pt.equals(p.get("pt"))) {
                id = p.get("id");
            }
        }
        if (id == null) {
            id = "trx-" + (++seq);
            Map<String, String> p = new LinkedHashMap<String, String>(r.form);
            p.put("id", id);
            purchases.add(p);
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("s", 1);
        m.put("id", id);
        return m;
    }

    /** The request names no user: the code goes to the last account seen on its device id. */
    private Map<String, Object> referralCode(Request r) throws Fail {
        Account a = accounts.get(deviceAccount.get(f(r, "did")));
        if (a == null) {
            throw new Fail(-1, "No account on this device");
        }
        if (a.referralCode.isEmpty()) {
            a.referralCode = "REF" + a.id;
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("s", 1);
        m.put("referral_code", a.referralCode);
        return m;
    }

    // Accounts and sessions

    private Account create(Request r) {
        Account a = new Account();
        a.id = String.valueOf(nextId++);
        a.securityToken = "sk-" + a.id;
        newToken(a);
        accounts.put(a.id, a);
        touch(r, a);
        return a;
    }

    private void newToken(Account a) {
        a.token = "tk-" + a.id + "-" + (++seq);
    }

    /** The account named by i whose current session token (or security token) is tk. */
    private Account session(Request r) throws Fail {
        Account a = accounts.get(f(r, "i"));
        if (a == null) {
            throw new Fail(-1, "Account not found");
        }
        String tk = f(r, "tk");
        if (tk.isEmpty() || !(tk.equals(a.token) || tk.equals(a.securityToken))) {
            if (a.token != null) {
                throw new Fail(-26, "User already login in different device.");
            }
            throw new Fail(-1, "Session ended, please log in again");
        }
        touch(r, a);
        return a;
    }

    private void touch(Request r, Account a) {
        if (!f(r, "did").isEmpty()) {
            deviceAccount.put(f(r, "did"), a.id);
        }
    }

    private void bind(Account a, String type, String ai) {
        if (type.equals("2")) {
            a.facebookId = ai;
            a.boundFacebook = true;
        } else {
            a.googleId = ai;
            a.boundGoogle = true;
        }
    }

    private Account byUsername(String u) {
        synchronized (accounts) {
            for (Account a : accounts.values()) {
                if (u.equals(a.username)) return a;
            }
        }
        return null;
    }

    private Account byEmail(String e) {
        synchronized (accounts) {
            for (Account a : accounts.values()) {
                if (!e.isEmpty() && e.equalsIgnoreCase(a.email)) return a;
            }
        }
        return null;
    }

    private Account bySocial(String type, String ai) {
        synchronized (accounts) {
            for (Account a : accounts.values()) {
                if (ai.equals(type.equals("2") ? a.facebookId : a.googleId)) return a;
            }
        }
        return null;
    }

    private static String social(String type) {
        return type.equals("2") ? "Facebook" : "Google";
    }

    private static String f(Request r, String key) {
        String v = r.form.get(key);
        return v == null ? "" : v;
    }

    private static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("s", 1);
        return m;
    }

    private static Map<String, Object> error(int ec, String message) {
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("ec", ec);
        d.put("m", message);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("s", 0);
        m.put("d", d);
        return m;
    }

    private static class Fail extends Exception {
        final int ec;

        Fail(int ec, String message) {
            super(message);
            this.ec = ec;
        }
    }

    // Web pages

    private static final String[][] PAGES = {
            {"url/cs", "Customer service"}, {"url/event", "Events"}, {"url/eula", "End user license agreement"},
            {"url/tnc", "Terms and conditions"}, {"url/privacy_policy", "Privacy policy"},
            {"url/banners", "Banners"}, {"url/tv", "Live TV"}, {"url/history/payments", "Payment history"},
            {"url/payment/web", "Web payment"}, {"url/vip", "VIP payment"}, {"url/tos", "Payment terms of service"},
            {"url/notification", "Notifications"}};

    /** A plain page naming what it is, with the game id (the rest of the path) and the query values. */
    private static String page(String api, Request r) {
        String title = "Page not found";
        String rest = "";
        for (String[] p : PAGES) {
            if (api.equals(p[0]) || api.startsWith(p[0] + "/")) {
                title = p[1];
                rest = api.substring(p[0].length()).replaceFirst("^/", "");
            }
        }
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(html(title)).append("</title></head><body><h1>").append(html(title)).append("</h1>");
        if (!rest.isEmpty()) {
            b.append("<p>Game: ").append(html(rest)).append("</p>");
        }
        if (!r.form.isEmpty()) {
            b.append("<ul>");
            for (Map.Entry<String, String> e : r.form.entrySet()) {
                b.append("<li>").append(html(e.getKey())).append(": ").append(html(e.getValue())).append("</li>");
            }
            b.append("</ul>");
        }
        return b.append("</body></html>").toString();
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // JSON output (no JSON library on the plain JVM)

    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        write(b, o);
        return b.toString();
    }

    private static void write(StringBuilder b, Object o) {
        if (o == null) {
            b.append("null");
        } else if (o instanceof Number || o instanceof Boolean) {
            b.append(o);
        } else if (o instanceof Map) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                b.append(sep);
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
                sep = ",";
            }
            b.append('}');
        } else if (o instanceof List) {
            b.append('[');
            String sep = "";
            for (Object e : (List<?>) o) {
                b.append(sep);
                write(b, e);
                sep = ",";
            }
            b.append(']');
        } else {
            String s = o.toString();
            b.append('"');
            for (int k = 0; k < s.length(); k++) {
                char c = s.charAt(k);
                if (c == '"' || c == '\\') {
                    b.append('\\').append(c);
                } else if (c < 0x20) {
                    b.append(String.format("\\u%04x", (int) c));
                } else {
                    b.append(c);
                }
            }
            b.append('"');
        }
    }
}
