// Stand-in for the app's backend server, for tests and tries: the API under /app/, the image upload
// and the AMap cloud-map search on 127.0.0.1:28888, the uploaded images on 127.0.0.1:8081.
// State lives in memory, seeded from stubs/server/data.json (system property sssy.data).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in. Tests call {@link #start()} and the hooks below; {@link #main} runs it alone.
 */
public class BackendServer {

    public static final int API_PORT = 28888;
    public static final int IMG_PORT = 8081;
    /** The address it listens on, the app's sssy.host setting. */
    public static final String HOST = System.getProperty("sssy.host", "127.0.0.1");

    /** Order states; the driver side (2, 3, 4) has no call in the app and is set through {@link #setOrderStatus}. */
    private static final Map<String, String> STATUS = new LinkedHashMap<>();
    /** myOrderInfo tabs: "1" in service, "2" finished, "3" cancelled. */
    private static final Map<String, List<String>> TABS = new HashMap<>();

    static {
        String[] s = {"1", "等待司机接单", "2", "司机已接单", "3", "司机已装货", "4", "已到达目的地",
                "5", "待支付", "6", "待评价", "7", "已完成", "99", "已取消"};
        for (int i = 0; i < s.length; i += 2) STATUS.put(s[i], s[i + 1]);
        TABS.put("1", Arrays.asList("1", "2", "3", "4", "5"));
        TABS.put("2", Arrays.asList("6", "7"));
        TABS.put("3", Collections.singletonList("99"));
    }

    private static BackendServer instance;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer api;
    private HttpServer img;
    private JsonObject db;
    private long seq;
    private String lastOrderId;

    interface Handler {
        Object handle(Req r) throws Refusal;
    }

    /** A refusal: the reply is ok false with this message. */
    static class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }

    /** Request parameters (query and form) and the Host header. */
    static class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        String host;

        String p(String k) {
            return p.get(k);
        }
    }

    /** Starts the server once and returns it. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            BackendServer s = new BackendServer();
            try {
                s.reset();
                s.api = HttpServer.create(new InetSocketAddress(HOST, API_PORT), 0);
                s.api.createContext("/", s::serveApi);
                s.api.start();
                s.img = HttpServer.create(new InetSocketAddress(HOST, IMG_PORT), 0);
                s.img.createContext("/", s::serveImage);
                s.img.start();
            } catch (IOException e) {
                if (s.api != null) s.api.stop(0);
                throw new IllegalStateException("backend stand-in cannot start", e);
            }
            instance = s;
        }
        return instance;
    }

    public void stop() {
        synchronized (BackendServer.class) {
            api.stop(0);
            img.stop(0);
            instance = null;
        }
    }

    /** Reloads the seed: users, orders, codes, sessions and uploads (images, base64) go back to data.json. */
    public synchronized void reset() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(System.getProperty("sssy.data", "stubs/server/data.json"))), StandardCharsets.UTF_8);
            db = new JsonParser().parse(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed data", e);
        }
        seq = db.get("seq").getAsLong();
        if (!db.has("orders")) db.add("orders", new JsonArray());
        for (String k : new String[]{"routes", "feedbacks", "expressAuth"}) db.add(k, new JsonArray());
        codes.clear();
        tokens.clear();
        files.clear();
        for (Map.Entry<String, JsonElement> f : db.getAsJsonObject("files").entrySet()) {
            files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
        }
        lastOrderId = null;
    }

    /** The last SMS code made for (tel, type), or null. */
    public synchronized String smsCode(String tel, String type) {
        return codes.get(tel + "|" + type);
    }

    /** Moves an order on as the driver side would; from "2" on, the order gets a driver if it has none. */
    public synchronized void setOrderStatus(String orderId, String status) {
        JsonObject o = find("orders", "orderId", orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        if (!"1".equals(status) && !"99".equals(status) && !o.has("driverId")) assignDriver(o);
        o.addProperty("status", status);
    }

    /** A copy of the stored order (every form field plus orderId, orderNo, userId, status, amount...), or null. */
    public synchronized JsonObject order(String orderId) {
        JsonObject o = find("orders", "orderId", orderId);
        return o == null ? null : new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    /** Sets the value and description of a dictionary entry, as an operator would. */
    public synchronized void setDict(String type, String value, String description) {
        JsonObject d = find("dict", "type", type);
        d.addProperty("value", value);
        d.addProperty("description", description);
    }

    /** The id of the order placed last, or null. */
    public synchronized String lastOrderId() {
        return lastOrderId;
    }

    public static void main(String[] args) {
        start();
        System.out.println("Backend stand-in: API http://" + HOST + ":" + API_PORT + "/app/ , images http://" + HOST + ":" + IMG_PORT + "/");
    }

    private BackendServer() {
        accountRoutes();
        commonRoutes();
        orderRoutes();
        userRoutes();
    }

    // ---- HTTP ----

    private void serveApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        Req r = new Req();
        r.host = ex.getRequestHeaders().getFirst("Host") == null ? "127.0.0.1:" + API_PORT : ex.getRequestHeaders().getFirst("Host");
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        if (ctype == null || !ctype.startsWith("multipart/")) parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        String out = null;
        String type = "application/json;charset=UTF-8";
        synchronized (this) {
            if (path.startsWith("/app/") && routes.containsKey(path.substring(5))) {
                out = envelope(routes.get(path.substring(5)), r);
            } else if (path.equals("/example/common/uploadImg")) {
                out = upload(r, body, ctype);
            } else if (path.equals("/datasearch/around") || path.equals("/datasearch/id")) {
                out = gson.toJson(yun(path.endsWith("around"), r));
            } else if (path.startsWith("/page/") && db.getAsJsonObject("pages").has(path.substring(6))) {
                out = "<html><head><meta charset=\"utf-8\"></head><body>" + db.getAsJsonObject("pages").get(path.substring(6)).getAsString() + "</body></html>";
                type = "text/html;charset=UTF-8";
            }
        }
        if (out == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, out.getBytes(StandardCharsets.UTF_8));
    }

    private void serveImage(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] data;
        synchronized (this) {
            data = files.get(path);
        }
        readAll(ex.getRequestBody());
        if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg", data);
    }

    private String envelope(Handler h, Req r) {
        JsonObject env = new JsonObject();
        try {
            Object res = h.handle(r);
            env.addProperty("ok", true);
            env.addProperty("message", "");
            env.add("res", res == null ? JsonNull.INSTANCE : res instanceof JsonElement ? (JsonElement) res : new JsonPrimitive(res.toString()));
        } catch (Refusal e) {
            env.addProperty("ok", false);
            env.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            System.err.println("[backend] " + e);
            env.addProperty("ok", false);
            env.addProperty("message", "参数错误");
        }
        return gson.toJson(env);
    }

    private String upload(Req r, byte[] body, String ctype) {
        Map<String, Object> parts = multipart(body, ctype == null ? "" : ctype);
        if (!(parts.get("file") instanceof Object[])) return gson.toJson(obj("returnCode", "01", "res", "", "message", "没有上传文件"));
        Object[] file = (Object[]) parts.get("file");
        String belong = parts.get("imgBelong") instanceof String ? (String) parts.get("imgBelong") : r.p("imgBelong");
        String name = (String) file[0];
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
        String path = "upload/" + (empty(belong) ? "img" : belong) + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
        files.put(path, (byte[]) file[1]);
        return gson.toJson(obj("returnCode", "00", "res", path));
    }

    /** Parts of a multipart body: a String for a field, {filename, bytes} for a file. */
    private static Map<String, Object> multipart(byte[] body, String ctype) {
        Map<String, Object> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype);
        if (!b.find()) return parts;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            parts.put(n.group(1), f.find() ? new Object[]{f.group(1), bytes} : new String(bytes, StandardCharsets.UTF_8));
        }
        return parts;
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (empty(s)) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    // ---- accounts ----

    private void accountRoutes() {
        routes.put("common/getCode", r -> {
            String tel = mobile(r.p("tel"));
            String type = r.p("type");
            if (!md5("sssy" + tel).equalsIgnoreCase(nz(r.p("sign")))) throw new Refusal("签名错误");
            if (!Arrays.asList("1", "2", "3").contains(type)) throw new Refusal("验证码类型错误");
            boolean known = find("users", "mobile", tel) != null;
            if ("1".equals(type) && known) throw new Refusal("该手机号已注册");
            if (!"1".equals(type) && !known) throw new Refusal("该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(tel + "|" + type, code);
            System.out.println("[backend] SMS code for " + tel + " (type " + type + "): " + code);
            return "";
        });
        routes.put("user/register", r -> {
            String tel = mobile(r.p("mobile"));
            if (find("users", "mobile", tel) != null) throw new Refusal("该手机号已注册");
            if (empty(r.p("password"))) throw new Refusal("请输入密码");
            checkCode(tel, "1", r.p("checkCode"));
            JsonObject u = obj("userId", String.valueOf(++seq), "mobile", tel, "password", r.p("password").toLowerCase(),
                    "userName", tel, "adCode", r.p("adCode"), "cityId", 0, "areaId", 0, "myDrivers", new JsonArray());
            JsonObject c = city(r.p("adCode"));
            if (c != null) {
                with(u, "cityId", Integer.parseInt(s(c, "id")), "cityName", s(c, "name"));
                for (JsonElement d : c.getAsJsonArray("districts")) {
                    if (s(d.getAsJsonObject(), "id").equals(r.p("adCode"))) with(u, "areaId", Integer.parseInt(r.p("adCode")), "areaName", s(d.getAsJsonObject(), "name"));
                }
            }
            a("users").add(u);
            return pick(session(r, u), "userId", "token");
        });
        routes.put("user/login", r -> {
            JsonObject u = find("users", "mobile", r.p("mobile"));
            if (u == null) throw new Refusal("该手机号未注册");
            if (!s(u, "password").equalsIgnoreCase(nz(r.p("password")))) throw new Refusal("密码错误");
            return session(r, u);
        });
        routes.put("user/quickLogin", r -> {
            JsonObject u = find("users", "mobile", mobile(r.p("mobile")));
            if (u == null) throw new Refusal("该手机号未注册");
            checkCode(r.p("mobile"), "3", r.p("checkCode"));
            return session(r, u);
        });
        routes.put("user/resetPwd", r -> {
            JsonObject u = find("users", "mobile", mobile(r.p("mobile")));
            if (u == null) throw new Refusal("该手机号未注册");
            if (empty(r.p("password"))) throw new Refusal("请输入新密码");
            checkCode(r.p("mobile"), "2", r.p("checkCode"));
            u.addProperty("password", r.p("password").toLowerCase());
            return "";
        });
        routes.put("user/logout", r -> {
            tokens.values().removeIf(id -> id.equals(r.p("userId")));
            return "";
        });
        routes.put("user/myInfo", r -> {
            JsonObject u = auth(r, "userId", "token");
            return with(pick(u, "mobile", "trueName", "cityId", "cityName", "areaId", "areaName"), "photo", img(r, s(u, "photo")));
        });
        routes.put("user/updateMyInfo", r -> {
            JsonObject u = auth(r, "userId", "token");
            if (!empty(r.p("photo"))) u.addProperty("photo", r.p("photo"));
            for (String k : new String[]{"trueName", "areaName", "cityName"}) if (r.p(k) != null) u.addProperty(k, r.p(k));
            for (String k : new String[]{"areaId", "cityId"}) if (!empty(r.p(k))) u.addProperty(k, Integer.parseInt(r.p(k)));
            return "";
        });
    }

    private String mobile(String tel) throws Refusal {
        if (tel == null || !tel.matches("1\\d{10}")) throw new Refusal("手机号格式不正确");
        return tel;
    }

    private void checkCode(String tel, String type, String code) throws Refusal {
        String kept = codes.get(tel + "|" + type);
        if (kept == null) throw new Refusal("请先获取验证码");
        if (!kept.equals(code)) throw new Refusal("验证码错误");
        codes.remove(tel + "|" + type);
    }

    private JsonObject session(Req r, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "userId"));
        return with(pick(u, "userId", "mobile", "userName", "trueName"), "token", token, "photo", img(r, s(u, "photo")));
    }

    /** The user whose id (or mobile) and token the request carries, else a refusal. */
    private JsonObject auth(Req r, String idKey, String tokenKey) throws Refusal {
        JsonObject u = find("users", "userId", r.p(idKey));
        if (u == null) u = find("users", "mobile", r.p(idKey));
        if (u == null || !s(u, "userId").equals(tokens.get(nz(r.p(tokenKey))))) throw new Refusal("登录已失效，请重新登录");
        return u;
    }

    // ---- dictionary, places, prices, FAQ, cloud map ----

    private void commonRoutes() {
        routes.put("common/querySysDict", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : list("dict")) {
                if (d.get("type").getAsString().equals(r.p("type"))) out.add(with(pick(d, "type", "label", "description"), "value", url(r, s(d, "value"))));
            }
            return out;
        });
        routes.put("getDictByKey", r -> {
            JsonObject d = find("dict", "type", r.p("key"));
            if (d == null) throw new Refusal("没有该字典项");
            return with(pick(d, "type", "label", "description"), "value", url(r, s(d, "value")));
        });
        routes.put("common/queryCity", r -> {
            JsonObject groups = new JsonObject();
            for (JsonObject c : list("cities")) {
                String letter = s(c, "firstCode");
                if (!groups.has(letter)) groups.add(letter, new JsonArray());
                groups.getAsJsonArray(letter).add(pick(c, "id", "name", "firstCode"));
            }
            return groups;
        });
        routes.put("common/queryRegion", r -> {
            JsonObject c = city(r.p("cityId"));
            if (c == null) throw new Refusal("暂无该城市的区县数据");
            return c.getAsJsonArray("districts");
        });
        routes.put("common/checkOpenCity", r -> {
            openCity(r.p("cityCode"));
            return "1";
        });
        routes.put("common/queryAutoType", r -> a("carTypes"));
        routes.put("common/queryChargeStandard", r -> {
            JsonObject c = openCity(r.p("cityCode"));
            JsonObject t = carType(r.p("autoType"));
            JsonObject std = standard(c, t);
            return obj("cityName", s(c, "name"), "aotoTypeName", s(t, "aotoTypeName"), "startPrice", s(std, "startPrice"),
                    "startDistance", s(std, "startDistance"), "perPrice", s(std, "perPrice"));
        });
        routes.put("common/homeTips", r -> {
            auth(r, "userId", "token");
            JsonArray out = new JsonArray();
            for (JsonObject t : list("homeTips")) out.add(with(pick(t, "id", "title", "content"), "imgUrl", img(r, s(t, "imgUrl")), "eventUrl", url(r, s(t, "eventUrl"))));
            return out;
        });
        routes.put("common/eventClick", r -> {
            auth(r, "userId", "token");
            JsonObject e = find("homeTips", "id", r.p("eventId"));
            if (e == null) e = find("events", "id", r.p("eventId"));
            if (e == null) throw new Refusal("活动不存在");
            e.addProperty("clicks", (e.has("clicks") ? e.get("clicks").getAsInt() : 0) + 1);
            return "";
        });
        routes.put("common/queryQuestionList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : list("questions")) out.add(pick(q, "id", "title"));
            return out;
        });
        routes.put("common/queryQuestionDetail", r -> {
            JsonObject q = find("questions", "id", r.p("commentQuestionId"));
            if (q == null) throw new Refusal("问题不存在");
            return q;
        });
        routes.put("common/feedBack", r -> {
            JsonObject u = auth(r, "use_mobile", "accessToken");
            if (empty(r.p("detail"))) throw new Refusal("请输入反馈内容");
            a("feedbacks").add(obj("userId", s(u, "userId"), "userType", r.p("userType"), "linkTel", r.p("linkTel"), "detail", r.p("detail"), "createTime", now()));
            return "";
        });
    }

    /** A city found by its id, phone area code, name, or the adcode of a district in it. */
    private JsonObject city(String code) {
        if (empty(code)) return null;
        for (JsonObject c : list("cities")) {
            if (code.equals(s(c, "id")) || code.equals(s(c, "citycode")) || s(c, "name").equals(code) || s(c, "name").equals(code + "市")) return c;
            for (JsonElement d : c.getAsJsonArray("districts")) {
                String id = s(d.getAsJsonObject(), "id");
                if (code.equals(id) || code.length() == 6 && code.endsWith("00") && id.startsWith(code.substring(0, 4))) return c;
            }
        }
        return null;
    }

    private JsonObject openCity(String code) throws Refusal {
        JsonObject c = city(code);
        if (c == null || !c.get("opened").getAsBoolean()) throw new Refusal("当前城市暂未开通服务");
        return c;
    }

    private JsonObject carType(String id) throws Refusal {
        JsonObject t = find("carTypes", "id", id);
        if (t == null) throw new Refusal("请选择车型");
        return t;
    }

    private JsonObject standard(JsonObject city, JsonObject type) throws Refusal {
        for (JsonObject std : list("charges")) {
            if (s(std, "cityId").equals(s(city, "id")) && s(std, "carTypeId").equals(s(type, "id"))) return std;
        }
        throw new Refusal("该车型在当前城市暂无收费标准");
    }

    /** The fare for metres driven: start price covers startDistance km, each further km (rounded up) costs perPrice. */
    private JsonObject estimate(JsonObject city, JsonObject type, double metres) throws Refusal {
        JsonObject std = standard(city, type);
        double km = metres / 1000, start = std.get("startPrice").getAsDouble(), startKm = std.get("startDistance").getAsDouble();
        double per = std.get("perPrice").getAsDouble(), over = Math.max(0, Math.ceil(km - startKm));
        return obj("totalPrice", num(start + over * per), "startPrice", num(start), "perPrice", num(per),
                "startDistance", num(startKm), "perDistance", num(over), "totalDistance", num(Math.round(km * 10) / 10.0));
    }

    /** AMap cloud-map datasearch over the drivers' positions (around: by distance from center; id: by _id). */
    private JsonObject yun(boolean around, Req r) {
        JsonArray datas = new JsonArray();
        if (empty(r.p("key"))) return obj("status", 0, "info", "INVALID_USER_KEY", "count", 0, "datas", datas);
        if (!around) {
            JsonObject d = find("drivers", "driverId", r.p("_id"));
            if (d != null) datas.add(yunItem(d));
            return obj("status", 1, "info", "OK", "count", datas.size(), "datas", datas);
        }
        String[] c = nz(r.p("center")).split(",");
        if (c.length != 2) return obj("status", 0, "info", "INVALID_PARAMS", "count", 0, "datas", datas);
        double lon = dbl(c[0]), lat = dbl(c[1]);
        int radius = Math.min(num(r.p("radius"), 3000), 50000);
        String kw = nz(r.p("keywords")).trim();
        Map<String, String> filter = new HashMap<>();
        for (String f : nz(r.p("filter")).split("[+ ]")) {
            if (f.indexOf(':') > 0) filter.put(f.substring(0, f.indexOf(':')), f.substring(f.indexOf(':') + 1));
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject d : list("drivers")) {
            JsonObject item = yunItem(d);
            long m = Math.round(dist(lon, lat, dbl(s(d, "lon")), dbl(s(d, "lat"))));
            boolean ok = m <= radius && (kw.isEmpty() || s(item, "_name").contains(kw) || s(item, "_address").contains(kw));
            for (Map.Entry<String, String> f : filter.entrySet()) ok &= f.getValue().equals(s(item, f.getKey()));
            if (ok) hits.add(with(item, "_distance", String.valueOf(m)));
        }
        hits.sort(Comparator.comparingLong(o -> Long.parseLong(s(o, "_distance"))));
        return obj("status", 1, "info", "OK", "count", hits.size(), "datas", page(hits, Math.min(num(r.p("limit"), 20), 100), num(r.p("page"), 1)));
    }

    private JsonObject yunItem(JsonObject d) {
        return obj("_id", s(d, "driverId"), "_location", s(d, "lon") + "," + s(d, "lat"), "_name", s(d, "trueName"), "_address", s(d, "address"),
                "autoType", s(d, "autoType"), "telephone", s(d, "telephone"), "autoNum", s(d, "autoNum"));
    }

    // ---- orders and payment ----

    private void orderRoutes() {
        Handler place = r -> {
            JsonObject u = auth(r, "sessionId", "accessToken");
            JsonObject c = openCity(r.p("cityCode"));
            JsonObject t = carType(r.p("carTypeId"));
            if (empty(r.p("pointStartLongitude")) || empty(r.p("pointStartLatitude"))) throw new Refusal("请选择起点");
            if (empty(r.p("pointStopLongitude")) || empty(r.p("pointStopLatitude"))) throw new Refusal("请选择终点");
            JsonObject coupon = null;
            if (!empty(r.p("couponTypeId"))) {
                coupon = find("coupons", "id", r.p("couponTypeId"));
                if (coupon == null || coupon.has("used") || !s(coupon, "userId").equals(s(u, "userId"))) throw new Refusal("优惠券不可用");
            }
            String pay = empty(r.p("actualPay")) ? s(estimate(c, t, dbl(r.p("totalMileage"))), "totalPrice") : r.p("actualPay");
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> e : r.p.entrySet()) o.addProperty(e.getKey(), e.getValue());
            o.remove("accessToken");
            String id = String.valueOf(++seq);
            with(o, "orderId", id, "orderNo", "SY" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id, "userId", s(u, "userId"),
                    "status", "1", "createTime", now(), "cityName", s(c, "name"), "autoTypeDesc", s(t, "aotoTypeName"),
                    "amount", String.valueOf(Math.round(dbl(pay) * 100)));
            if (coupon != null) coupon.addProperty("used", id);
            a("orders").add(o);
            lastOrderId = id;
            return obj("orderId", id);
        };
        routes.put("order/order", place);
        routes.put("order/orderAppoint", place);
        routes.put("order/valuationEstimate", r -> {
            auth(r, "sessionId", "accessToken");
            return estimate(openCity(r.p("cityCode")), carType(r.p("carTypeId")), dbl(r.p("totalMileage")));
        });
        routes.put("order/myOrderInfo", r -> {
            JsonObject u = auth(r, "userId", "token");
            List<String> tab = TABS.containsKey(r.p("orderStatus")) ? TABS.get(r.p("orderStatus")) : Collections.singletonList(r.p("orderStatus"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : list("orders")) {
                if (s(o, "userId").equals(s(u, "userId")) && tab.contains(s(o, "status"))) {
                    rows.add(0, with(pick(o, "orderId", "status", "orderType", "amount", "createTime", "yunId"), "statusDesc", STATUS.get(s(o, "status")),
                            "orderTypeDesc", "2".equals(s(o, "orderType")) ? "预约" : "即时", "startTitle", s(o, "pointStartTitle"), "endTitle", s(o, "pointStopTitle")));
                }
            }
            return page(rows, num(r.p("pageSize"), 10), num(r.p("pageNum"), 1));
        });
        routes.put("order/orderInfoDetail", r -> detail(r, userOrder(auth(r, "use_mobile", "accessToken"), r.p("order_id"))));
        routes.put("order/cancelOrder", r -> {
            JsonObject o = userOrder(auth(r, "userId", "token"), r.p("orderId"));
            if (!Arrays.asList("1", "2").contains(s(o, "status"))) throw new Refusal("订单当前状态不能取消");
            String reason = r.p("otherDesc");
            for (JsonObject d : list("dict")) if (s(d, "type").equals("reasonType") && s(d, "value").equals(reason)) reason = s(d, "label");
            with(o, "status", "99", "cancelReason", reason, "isWaitFor", r.p("isWaitFor"));
            return "";
        });
        routes.put("order/endOrder", r -> {
            JsonObject o = userOrder(auth(r, "use_mobile", "accessToken"), r.p("orderNo"));
            if (!"4".equals(s(o, "status"))) throw new Refusal("司机尚未到达目的地");
            if (!Arrays.asList("1", "2").contains(r.p("optionType"))) throw new Refusal("操作类型错误");
            o.addProperty("status", "1".equals(r.p("optionType")) ? "5" : "3");
            return obj("type", r.p("optionType"));
        });
        routes.put("order/cashPaylmp", r -> {
            JsonObject o = payable(r.p("orderId"));
            with(o, "status", "6", "payType", "cash", "payAmount", r.p("amount"), "payTime", now());
            a("points").add(obj("userId", s(o, "userId"), "cost", Long.parseLong(s(o, "amount")) / 100, "createTime", now(), "note", "订单支付获得积分", "type", 1));
            return "";
        });
        routes.put("order/orderString", r -> {
            JsonObject o = payable(r.p("targetId"));
            String biz = gson.toJson(obj("out_trade_no", s(o, "orderNo"), "total_amount", num(Long.parseLong(s(o, "amount")) / 100.0), "subject", "速速送货运订单"));
            Map<String, String> kv = new LinkedHashMap<>();
            with(kv, "app_id", s(db, "aliAppId"), "biz_content", biz, "charset", "utf-8", "method", "alipay.trade.app.pay",
                    "sign_type", "MD5", "timestamp", now(), "version", "1.0");
            StringBuilder plain = new StringBuilder(), enc = new StringBuilder();
            for (Map.Entry<String, String> e : kv.entrySet()) {
                plain.append(plain.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
                enc.append(enc.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(encode(e.getValue()));
            }
            return obj("orderString", enc + "&sign=" + md5(plain + s(db, "payKey")));
        });
        routes.put("order/wxpay", r -> {
            JsonObject o = payable(r.p("targetId"));
            Map<String, String> kv = new LinkedHashMap<>();
            with(kv, "appid", s(db, "wxAppId"), "noncestr", UUID.randomUUID().toString().replace("-", ""), "package", "Sign=WXPay",
                    "partnerid", s(db, "wxPartnerId"), "prepayid", "wx" + System.currentTimeMillis() + s(o, "orderId"),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder plain = new StringBuilder();
            for (Map.Entry<String, String> e : kv.entrySet()) plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
            JsonObject res = new JsonObject();
            for (Map.Entry<String, String> e : kv.entrySet()) res.addProperty(e.getKey(), e.getValue());
            res.addProperty("sign", md5(plain + "key=" + s(db, "payKey")).toUpperCase());
            return res;
        });
        routes.put("order/assessOrder", r -> {
            JsonObject o = userOrder(auth(r, "use_mobile", "accessToken"), r.p("orderNo"));
            if (!"6".equals(s(o, "status"))) throw new Refusal("订单当前状态不能评价");
            int stars = num(r.p("starRate"), 0);
            if (stars < 1 || stars > 5) throw new Refusal("请选择星级");
            with(o, "status", "7", "starRate", String.valueOf(stars), "rateDesc", r.p("rateDesc"));
            return "";
        });
    }

    private JsonObject userOrder(JsonObject u, String id) throws Refusal {
        JsonObject o = find("orders", "orderId", id);
        if (o == null) o = find("orders", "orderNo", id);
        if (o == null || !s(o, "userId").equals(s(u, "userId"))) throw new Refusal("订单不存在");
        return o;
    }

    private JsonObject payable(String id) throws Refusal {
        JsonObject o = find("orders", "orderId", id);
        if (o == null) throw new Refusal("订单不存在");
        if (!"5".equals(s(o, "status"))) throw new Refusal("订单当前状态不能支付");
        return o;
    }

    private JsonObject detail(Req r, JsonObject o) {
        JsonObject d = with(pick(o, "orderId", "orderNo", "status", "orderType", "yunId", "cityName", "autoTypeDesc", "createTime", "starRate", "rateDesc",
                "totalMileage", "cityCode", "carTypeId"),
                "statusDesc", STATUS.get(s(o, "status")), "actualAmt", Integer.parseInt(s(o, "amount")),
                "bookingTime", empty(s(o, "appointTime")) ? s(o, "createTime") : s(o, "appointTime"),
                "startTitle", s(o, "pointStartTitle"), "startAddress", s(o, "pointStartDetail"), "startLon", s(o, "pointStartLongitude"), "startLat", s(o, "pointStartLatitude"),
                "endTitle", s(o, "pointStopTitle"), "endAddress", s(o, "pointStopDetail"), "endLon", s(o, "pointStopLongitude"), "endLat", s(o, "pointStopLatitude"),
                "consignor", s(o, "nativeName"), "consignorTel", s(o, "nativeTel"), "receiver", s(o, "sorterName"), "receiverTel", s(o, "sortTel"),
                "remarks", s(o, "serverDisc"), "baseServer", services(o, "baseServer"), "upgradeServer", services(o, "skillType"), "starLevel", 0);
        JsonObject drv = find("drivers", "driverId", s(o, "driverId"));
        if (drv != null) {
            with(d, "driverId", s(drv, "driverId"), "trueName", s(drv, "trueName"), "telephone", s(drv, "telephone"), "autoNum", s(drv, "autoNum"),
                    "photo", img(r, s(drv, "photo")), "starLevel", (int) Math.round(dbl(s(drv, "starLevel"))), "serverCnt", s(drv, "serverCnt"));
        }
        return d;
    }

    /** Labels of the order's extServer entries (values or labels) that belong to dictionary type; base services keep unknown entries. */
    private String services(JsonObject o, String type) {
        List<String> out = new ArrayList<>();
        for (String v : nz(s(o, "extServer")).split("[,，]")) {
            if (v.trim().isEmpty()) continue;
            String label = null, of = null;
            for (JsonObject d : list("dict")) {
                if ((s(d, "type").equals("baseServer") || s(d, "type").equals("skillType")) && (v.trim().equals(s(d, "value")) || v.trim().equals(s(d, "label")))) {
                    label = s(d, "label");
                    of = s(d, "type");
                }
            }
            if (type.equals(of) || of == null && type.equals("baseServer")) out.add(label == null ? v.trim() : label);
        }
        return out.isEmpty() ? null : String.join("、", out);
    }

    /** Gives an order the driver it asked for, else the nearest driver of its vehicle type, else the nearest one. */
    private void assignDriver(JsonObject o) {
        JsonObject d = find("drivers", "driverId", s(o, "assignDriverId"));
        if (d == null) {
            double lon = dbl(s(o, "pointStartLongitude")), lat = dbl(s(o, "pointStartLatitude"));
            List<JsonObject> all = list("drivers");
            all.sort(Comparator.comparing((JsonObject x) -> !s(x, "autoType").equals(s(o, "carTypeId")))
                    .thenComparingDouble(x -> dist(lon, lat, dbl(s(x, "lon")), dbl(s(x, "lat")))));
            d = all.get(0);
        }
        with(o, "driverId", s(d, "driverId"), "yunId", s(d, "driverId"));
    }

    // ---- user data: drivers, routes, coupons, points, messages, couriers ----

    private void userRoutes() {
        routes.put("user/accessoryDrivers", r -> {
            auth(r, "userId", "token");
            double lon = dbl(r.p("gaoLng")), lat = dbl(r.p("gaoLat"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : list("drivers")) {
                boolean near = lon == 0 && lat == 0 || dist(lon, lat, dbl(s(d, "lon")), dbl(s(d, "lat"))) < 50000;
                if (near && (empty(r.p("autoType")) || r.p("autoType").equals(s(d, "autoType")))) rows.add(d);
            }
            rows.sort(Comparator.comparingDouble(d -> dist(lon, lat, dbl(s(d, "lon")), dbl(s(d, "lat")))));
            return drivers(r, page(rows, num(r.p("pageSize"), 10), num(r.p("pageNum"), 1)));
        });
        routes.put("user/myDrivers", r -> {
            JsonObject u = auth(r, "userId", "token");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : u.getAsJsonArray("myDrivers")) rows.add(find("drivers", "driverId", id.getAsString()));
            return drivers(r, page(rows, num(r.p("pageSize"), 10), num(r.p("pageNum"), 1)));
        });
        routes.put("user/addMyDriver", r -> {
            JsonObject u = auth(r, "userId", "token");
            JsonObject d = find("drivers", "telephone", mobile(r.p("driverTel")));
            if (d == null) return "0";
            if (u.getAsJsonArray("myDrivers").contains(new JsonPrimitive(s(d, "driverId")))) throw new Refusal("该司机已在您的司机列表中");
            u.getAsJsonArray("myDrivers").add(s(d, "driverId"));
            return "1";
        });
        routes.put("user/myCommonRoute", r -> {
            JsonObject u = auth(r, "userId", "token");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : list("routes")) if (s(x, "userId").equals(s(u, "userId"))) rows.add(0, x);
            JsonArray out = page(rows, num(r.p("pageSize"), 10), num(r.p("pageNum"), 1));
            JsonArray res = new JsonArray();
            for (JsonElement e : out) {
                JsonObject x = new JsonParser().parse(e.toString()).getAsJsonObject();
                x.remove("userId");
                res.add(x);
            }
            return res;
        });
        routes.put("user/addCommonRoute", r -> {
            JsonObject u = auth(r, "userId", "token");
            JsonObject x = route(r, obj("routeId", String.valueOf(++seq), "userId", s(u, "userId")));
            a("routes").add(x);
            return "";
        });
        routes.put("user/uptCommonRoute", r -> {
            JsonObject u = auth(r, "userId", "token");
            JsonObject x = find("routes", "routeId", r.p("commentRouteId"));
            if (x == null || !s(x, "userId").equals(s(u, "userId"))) throw new Refusal("路线不存在");
            route(r, x);
            return "";
        });
        routes.put("user/delCommonRoute", r -> {
            JsonObject u = auth(r, "userId", "token");
            JsonObject x = find("routes", "routeId", r.p("commonRouteId"));
            if (x == null || !s(x, "userId").equals(s(u, "userId"))) throw new Refusal("路线不存在");
            a("routes").remove(x);
            return "";
        });
        routes.put("user/myCoupon", r -> {
            JsonObject u = auth(r, "sessionId", "accessToken");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : list("coupons")) {
                if (s(c, "userId").equals(s(u, "userId")) && !c.has("used")) rows.add(pick(c, "id", "title", "amount", "conAmt", "validity"));
            }
            return page(rows, num(r.p("start"), 10), num(r.p("limit"), 1));
        });
        routes.put("user/myPoint", r -> {
            JsonObject u = auth(r, "userId", "token");
            List<JsonObject> rows = new ArrayList<>();
            long total = 0;
            for (JsonObject p : list("points")) {
                if (!s(p, "userId").equals(s(u, "userId"))) continue;
                total += p.get("type").getAsInt() == 1 ? p.get("cost").getAsLong() : -p.get("cost").getAsLong();
                rows.add(0, pick(p, "cost", "createTime", "note", "type"));
            }
            return obj("totalCost", total, "costList", page(rows, num(r.p("pageSize"), 10), num(r.p("pageNum"), 1)));
        });
        routes.put("user/messageInfo", r -> {
            auth(r, "userId", "token");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : list("messages")) rows.add(0, with(pick(m, "title", "createDate"), "myType", 1));
            return page(rows, num(r.p("pageSize"), 10), num(r.p("pageNum"), 1));
        });
        routes.put("user/eventInfo", r -> {
            auth(r, "userId", "token");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : list("events")) {
                rows.add(0, with(pick(m, "title", "eventDesc", "createDate"), "myType", 2, "coverImg", url(r, s(m, "coverImg")), "eventUrl", url(r, s(m, "eventUrl"))));
            }
            return page(rows, num(r.p("pageSize"), 10), num(r.p("pageNum"), 1));
        });
        routes.put("user/expressAuthorize", r -> {
            JsonObject u = auth(r, "use_mobile", "accessToken");
            if (empty(r.p("expressName"))) throw new Refusal("请输入姓名");
            mobile(r.p("expressTel"));
            if (empty(r.p("nativeDetail"))) throw new Refusal("请填写详细地址");
            JsonObject old = find("expressAuth", "userId", s(u, "userId"));
            if (old != null) a("expressAuth").remove(old);
            a("expressAuth").add(obj("userId", s(u, "userId"), "expressName", r.p("nativeCityName"), "expressId", r.p("expressFirmId"),
                    "courierName", r.p("expressName"), "telephone", r.p("expressTel"), "address", r.p("nativeDetail"),
                    "lon", r.p("lon"), "lat", r.p("lat"), "cityCode", r.p("cityCode")));
            return "";
        });
        routes.put("user/expressQuery", r -> {
            JsonObject x = find("expressAuth", "userId", s(auth(r, "use_mobile", "accessToken"), "userId"));
            if (x == null) throw new Refusal("暂未进行快递员认证");
            return pick(x, "expressName", "expressId", "courierName", "telephone", "address", "lon", "lat");
        });
        routes.put("user/expressService", r -> {
            auth(r, "use_mobile", "accessToken");
            double lon = dbl(r.p("lon")), lat = dbl(r.p("lat"));
            String kw = nz(r.p("expressFirmName")).trim();
            List<JsonObject> rows = new ArrayList<>(list("couriers"));
            rows.addAll(list("expressAuth"));
            rows.removeIf(c -> !nz(s(c, "expressName")).contains(kw));
            rows.sort(Comparator.comparingDouble(c -> dist(lon, lat, dbl(s(c, "lon")), dbl(s(c, "lat")))));
            JsonArray out = new JsonArray();
            for (JsonElement e : page(rows, num(r.p("start"), 10), num(r.p("limit"), 1))) {
                JsonObject c = e.getAsJsonObject();
                double m = dist(lon, lat, dbl(s(c, "lon")), dbl(s(c, "lat")));
                out.add(with(pick(c, "expressName", "courierName", "telephone"), "photo", img(r, s(c, "photo")),
                        "distance", num(Math.round(m / 100) / 10.0)));
            }
            return out;
        });
    }

    private JsonArray drivers(Req r, JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject d = e.getAsJsonObject();
            out.add(with(pick(d, "driverId", "trueName", "telephone", "autoNum", "cityName", "serverCnt", "starLevel", "statusDesc"),
                    "currLon", s(d, "lon"), "currLat", s(d, "lat"), "photo", img(r, s(d, "photo"))));
        }
        return out;
    }

    /** Copies a route form onto a saved route; empty fields (e.g. removed stops) are dropped. */
    private JsonObject route(Req r, JsonObject x) throws Refusal {
        if (empty(r.p("startPositionName")) || empty(r.p("startLng"))) throw new Refusal("请选择起点位置");
        if (empty(r.p("endPositionName")) || empty(r.p("endLng"))) throw new Refusal("请选择终点位置");
        List<String> pairs = new ArrayList<>(Arrays.asList("startPositionName", "startTitle", "startAddress", "startAddr", "startLng", "startLon",
                "startLat", "startLat", "endPositionName", "endTitle", "endAddress", "endAddr", "endLng", "endLon", "endLat", "endLat"));
        for (int i = 1; i <= 3; i++) {
            pairs.addAll(Arrays.asList("viaPositionName" + i, "throughTitle" + i, "viaAddress" + i, "throughAddr" + i,
                    "viaLng" + i, "throughLon" + i, "viaLat" + i, "throughLat" + i));
        }
        for (int i = 0; i < pairs.size(); i += 2) {
            String v = r.p(pairs.get(i));
            if (empty(v)) x.remove(pairs.get(i + 1));
            else x.addProperty(pairs.get(i + 1), v);
        }
        return x;
    }

    // ---- small helpers ----

    private JsonArray a(String name) {
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String name, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : list(name)) if (value.equals(s(o, key))) return o;
        return null;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k));
        return o;
    }

    private static JsonObject obj(Object... kv) {
        return with(new JsonObject(), kv);
    }

    /** Adds key/value pairs; null values are left out. */
    private static JsonObject with(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    private static void with(Map<String, String> m, String... kv) {
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
    }

    private static JsonArray page(List<JsonObject> rows, int size, int num) {
        JsonArray out = new JsonArray();
        size = Math.max(size, 1);
        for (int i = (Math.max(num, 1) - 1) * size; i < rows.size() && i < Math.max(num, 1) * size; i++) out.add(rows.get(i));
        return out;
    }

    /** A stored image path as a URL on the image port of the host the app called. */
    private static String img(Req r, String path) {
        if (empty(path) || path.startsWith("http")) return path;
        return "http://" + r.host.replaceAll(":\\d+$", "") + ":" + IMG_PORT + "/" + path;
    }

    /** A page path of the dictionary as a URL on the host the app called. */
    private static String url(Req r, String v) {
        return v != null && v.startsWith("/") ? "http://" + r.host + v : v;
    }

    private static double dist(double lon1, double lat1, double lon2, double lat2) {
        double rad = Math.PI / 180, dLat = (lat2 - lat1) * rad, dLon = (lon2 - lon1) * rad;
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1 * rad) * Math.cos(lat2 * rad) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static double dbl(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** A number as text without a trailing ".0". */
    private static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String encode(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
