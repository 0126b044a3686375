// Stands in for the app's server (https://app.example/): a small in-memory HTTP server over stubs/seed.json.
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class AppServer {

    interface H { Object run(Req r) throws Exception; }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static class Raw {
        final int status; final String type; final byte[] body;
        Raw(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    static class Part { String name, filename; byte[] data; }

    static class Req {
        String token;
        JsonObject p = new JsonObject(), session, user;
        List<Part> parts = new ArrayList<>();
        String acct = "";

        String s(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int i(String k, int d) {
            try { return (int) Double.parseDouble(s(k).trim()); } catch (NumberFormatException e) { return d; }
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String[] ID_FIELDS = {"id", "objID", "knowledgeId", "partnerId", "sessionId", "msgId"};
    private final HttpServer http;
    private final String baseUrl;
    private JsonObject db;
    private final Map<String, Object[]> routes = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>(), sentCodes = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();
    private int seq = 1000;

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        db = load();
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    public static AppServer start(int port) {
        try {
            return new AppServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return baseUrl; }

    public void stop() { http.stop(0); }

    /** Back to the seed: the store is read again and every session, code, upload and log line is dropped. */
    public synchronized void reset() throws IOException {
        db = load();
        sessions.clear();
        pendingCodes.clear();
        sentCodes.clear();
        log.clear();
        uploads.clear();
    }

    /** The last verification code "sent" by SMS to this phone, or null. */
    public synchronized String lastSmsCode(String phone) { return sentCodes.get(phone); }

    /** Every SMS and mail the server "sent", oldest first. */
    public synchronized List<String> sentLog() { return new ArrayList<>(log); }

    public static void main(String[] args) {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("AppServer listening on " + s.baseUrl());
    }

    // ---- seed ----

    private JsonObject load() throws IOException {
        String name = System.getProperty("appserver.seed", "stubs/seed.json");
        String text;
        Path path = Paths.get(name);
        if (Files.exists(path)) {
            text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        } else {
            try (InputStream in = AppServer.class.getResourceAsStream("/seed.json")) {
                if (in == null) throw new IOException("seed not found: " + path.toAbsolutePath());
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        text = text.replace("{base}", baseUrl);
        Matcher m = Pattern.compile("\\$\\{day([+-]\\d+)}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, LocalDate.now().plusDays(Long.parseLong(m.group(1))).toString());
        m.appendTail(sb);
        JsonObject o = JsonParser.parseString(sb.toString()).getAsJsonObject();
        JsonObject defaults = o.has("defaults") ? o.getAsJsonObject("defaults") : new JsonObject();
        for (String coll : defaults.keySet()) {
            for (JsonElement e : o.getAsJsonArray(coll)) {
                JsonObject rec = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> d : defaults.getAsJsonObject(coll).entrySet()) {
                    if (!rec.has(d.getKey())) rec.add(d.getKey(), d.getValue().deepCopy());
                }
                if (!rec.has("id") && rec.has("objID")) rec.add("id", rec.get("objID"));
            }
        }
        return o;
    }

    // ---- http ----

    private void serve(HttpExchange ex) throws IOException {
        Raw out;
        try {
            synchronized (this) {
                out = handle(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = json(500, env(500, String.valueOf(e), null));
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body);
        }
    }

    private Raw handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.startsWith("img/") || path.startsWith("upload/") || path.startsWith("files/")) return file(path);
        Object[] route = routes.get(path);
        if (route == null) return json(404, env(404, "no such path: " + path, null));
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("token");
        query(r.p, ex.getRequestURI().getRawQuery());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.contains("json") && body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) r.p.add(en.getKey(), en.getValue());
        } else if (ct.contains("x-www-form-urlencoded")) {
            query(r.p, new String(body, StandardCharsets.UTF_8));
        } else if (ct.contains("multipart/")) {
            r.parts = multipart(body, ct);
            for (Part part : r.parts) if (part.filename == null) r.p.addProperty(part.name, partText(part.data));
        }
        r.session = r.token == null ? null : sessions.get(r.token);
        if (r.session != null) {
            r.acct = str(r.session, "account");
            r.user = first(list("accounts"), a -> str(a, "businessAccount").equals(r.acct));
        }
        if ((Boolean) route[0] && r.user == null) return json(401, env(401, "登录已失效，请重新登录", null));
        try {
            Object res = ((H) route[1]).run(r);
            return res instanceof Raw ? (Raw) res : json(200, env(0, "操作成功", res));
        } catch (Fail f) {
            return json(f.code == 401 ? 401 : 200, env(f.code, f.getMessage(), null));
        }
    }

    private static JsonObject env(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", code == 0);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    private static Raw json(int status, JsonElement e) {
        return new Raw(status, "application/json;charset=UTF-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    private static void query(JsonObject p, String q) {
        if (q == null) return;
        for (String kv : q.split("[&?]")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.addProperty(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** Retrofit's Gson converter sends a String @Part as a JSON string, quotes included. */
    private static String partText(byte[] data) {
        String s = new String(data, StandardCharsets.UTF_8);
        return s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? JsonParser.parseString(s).getAsString() : s;
    }

    private static List<Part> multipart(byte[] b, String ct) {
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(b, delim, start);
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = attr(head, "name");
            part.filename = attr(head, "filename");
            part.data = Arrays.copyOfRange(b, headEnd + 4, next - 2);
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = from; i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    private Raw file(String path) throws IOException {
        String name = path.substring(path.indexOf('/') + 1);
        if (path.startsWith("img/") && name.endsWith(".png")) return new Raw(200, "image/png", png(name));
        if (path.startsWith("upload/") && uploads.containsKey(name)) {
            String n = name.toLowerCase();
            String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
            return new Raw(200, type, uploads.get(name));
        }
        if (path.startsWith("files/") && name.endsWith(".pdf")) {
            String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
            return new Raw(200, "application/pdf", pdf.getBytes(StandardCharsets.ISO_8859_1));
        }
        return new Raw(404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    /** A 64x64 PNG in one colour derived from the name. */
    private static byte[] png(String name) throws IOException {
        int w = 64, h = 64, c = name.hashCode() | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) { z.write(c >> 16); z.write(c >> 8); z.write(c); }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w); d.writeInt(h); d.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length); d.write(t); d.write(data); d.writeInt((int) crc.getValue());
    }

    // ---- store helpers ----

    private JsonArray coll(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : coll(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> mine(String name, Req r) { return filter(list(name), o -> str(o, "account").equals(r.acct)); }

    private static List<JsonObject> filter(List<JsonObject> in, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) if (p.test(o)) out.add(o);
        return out;
    }

    private static JsonObject first(List<JsonObject> in, Predicate<JsonObject> p) {
        for (JsonObject o : in) if (p.test(o)) return o;
        return null;
    }

    private static boolean idIs(JsonObject o, String id) {
        for (String f : ID_FIELDS) if (!id.isEmpty() && id.equals(str(o, f))) return true;
        return false;
    }

    /** The caller's record with this id, or a code-1 answer. */
    private JsonObject own(String name, String id, Req r) {
        JsonObject o = first(mine(name, r), x -> idIs(x, id));
        if (o == null) throw new Fail(1, "记录不存在");
        return o;
    }

    private static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String f) {
        try { return (int) Double.parseDouble(str(o, f)); } catch (NumberFormatException e) { return 0; }
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    private static boolean eq(JsonObject o, String field, String param) { return param.isEmpty() || param.equals(str(o, field)); }

    private static boolean like(JsonObject o, String field, String param) { return str(o, field).contains(param); }

    /** A date field (first 10 chars, yyyy-MM-dd) inside an optional begin/end range. */
    private static boolean within(JsonObject o, String field, String begin, String end) {
        String d = str(o, field);
        d = d.length() > 10 ? d.substring(0, 10) : d;
        return (begin.isEmpty() || d.compareTo(begin) >= 0) && (end.isEmpty() || (!d.isEmpty() && d.compareTo(end) <= 0));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l, String field) {
        l.sort(Comparator.comparing((JsonObject o) -> str(o, field)).reversed());
        return l;
    }

    /** Rows paged by pageNum/pageNumber and pageSize (page 1 of 10 when the request names none, as a paged server answers). */
    private static JsonObject page(List<JsonObject> rows, Req r) {
        int size = Math.max(1, r.i("pageSize", 10));
        int cur = Math.max(1, r.i("pageNum", r.i("pageNumber", 1)));
        JsonObject o = new JsonObject();
        o.add("records", arr(rows.subList(Math.min(rows.size(), (cur - 1) * size), Math.min(rows.size(), cur * size))));
        o.addProperty("total", rows.size());
        o.addProperty("size", size);
        o.addProperty("current", cur);
        o.addProperty("pages", (rows.size() + size - 1) / size);
        return o;
    }

    /** All rows as one page, for the lists the app never pages. */
    private static JsonObject whole(List<JsonObject> rows) {
        Req all = new Req();
        all.p.addProperty("pageSize", rows.size());
        return page(rows, all);
    }

    /** searchContent in the field the spinner's searchCode names (any field of that dataType for code 0). */
    private boolean search(JsonObject rec, Req r, String dataType) {
        String text = r.s("searchContent");
        if (text.isEmpty()) return true;
        int code = r.i("searchCode", 0);
        for (JsonObject f : list("searchFields")) {
            if (str(f, "dataType").equals(dataType) && (code == 0 || num(f, "dicCode") == code) && like(rec, str(f, "field"), text)) return true;
        }
        return false;
    }

    private List<JsonObject> dicts(String kind) { return filter(list("dicts"), d -> str(d, "kind").equals(kind)); }

    /** Parents, each with its children (child field ck equal to the parent's pk) under outField. */
    private List<JsonObject> nest(List<JsonObject> parents, String pk, String childColl, String ck, String outField, int limit) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : parents) {
            JsonObject c = p.deepCopy();
            List<JsonObject> kids = newestFirst(filter(list(childColl), k -> str(k, ck).equals(str(p, pk))), "createdTime");
            c.add(outField, arr(limit < 0 ? kids : kids.subList(0, Math.min(limit, kids.size()))));
            out.add(c);
        }
        return out;
    }

    private String bump(String id, String field, String... colls) {
        for (String c : colls) {
            JsonObject o = first(list(c), x -> idIs(x, id));
            if (o != null) {
                o.addProperty(field, num(o, field) + 1);
                return str(o, field);
            }
        }
        throw new Fail(1, "记录不存在");
    }

    private String nextId(String prefix) { return prefix + (++seq); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", rnd.nextInt(256)));
        return sb.toString();
    }

    private void record(String line) {
        log.add(line);
        System.out.println(line);
    }

    private void on(boolean auth, String path, H h) { routes.put(path, new Object[]{auth, h}); }

    // ---- domain helpers ----

    private List<JsonObject> accountsOf(String phone) { return filter(list("accounts"), a -> str(a, "phone").equals(phone)); }

    private static JsonObject accountView(JsonObject a, String phone) {
        JsonObject v = a.deepCopy();
        v.remove("phone");
        v.addProperty("loginPhoneNum", phone);
        JsonArray bound = new JsonArray();
        bound.add(phone);
        v.add("bindmobilelist", bound);
        return v;
    }

    private String checkCode(Req r) {
        String phone = r.s("phoneNum"), code = pendingCodes.get(phone);
        boolean byToken = r.session != null && str(r.session, "phone").equals(phone);
        if (!byToken && (code == null || !code.equals(r.s("verifyCode")))) throw new Fail(401, "验证码错误");
        return phone;
    }

    private int imUnread(Req r, Predicate<JsonObject> p) {
        int n = 0;
        for (JsonObject s : mine("imSessions", r)) if (p.test(s)) n += num(s, "unReadNum");
        return n;
    }

    private JsonObject appView(JsonObject app, Req r) {
        JsonObject v = app.deepCopy();
        String id = str(app, "objID");
        v.addProperty("isReadImInfo", imUnread(r, s -> str(s, "applyId").equals(id)));
        v.addProperty("noticeCount", filter(list("appNotices"), n -> str(n, "appID").equals(id) && num(n, "readStatus") != 1).size());
        return v;
    }

    private boolean appMatches(JsonObject a, Req r) {
        return eq(a, "currentPhaseCode", r.s("currentPhase")) && eq(a, "currentStateCode", r.s("currentState"))
                && eq(a, "certiTypeCode", r.s("certiType")) && eq(a, "appSortCode", r.s("appSort"))
                && within(a, "appTime", r.s("beginTime"), r.s("endTime")) && search(a, r, "1");
    }

    private static boolean expiresInSixMonths(JsonObject c) {
        return within(c, "expiredDate", LocalDate.now().toString(), LocalDate.now().plusMonths(6).toString());
    }

    private boolean certMatches(JsonObject c, Req r) {
        return eq(c, "certiStatusKey", r.s("certiStatusKey")) && eq(c, "certiType", r.s("certiType")) && eq(c, "appNumber", r.s("appNumber"))
                && (!r.s("inSixExpire").equals("1") || expiresInSixMonths(c))
                && (r.i("isIncludedOldCert", 0) != 1 || num(c, "oldCert") != 1)
                && within(c, "issueDate", r.s("issueBeginDate"), r.s("issueEndDate"))
                && within(c, "expiredDate", r.s("expiredBeginDate"), r.s("expiredEndDate")) && search(c, r, "0");
    }

    private static List<String> pdfs(JsonObject cert, String... langs) {
        List<String> out = new ArrayList<>();
        for (String l : langs) if (!str(cert.getAsJsonObject("pdf"), l).isEmpty()) out.add(str(cert.getAsJsonObject("pdf"), l));
        return out;
    }

    private String store(Part part) {
        String key = nextId("F") + "_" + String.valueOf(part.filename).replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(key, part.data);
        return baseUrl + "upload/" + key;
    }

    private static JsonObject pick(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) o.add(f, src.has(f) ? src.get(f) : null);
        return o;
    }

    private void routes() {
        // login
        on(false, "api/sys/app/login/getVerifyCode", r -> {
            String phone = r.s("phoneNumber");
            if (r.s("necaptchaValidate").isEmpty()) throw new Fail(1, "请先完成安全验证");
            if (accountsOf(phone).isEmpty()) throw new Fail(1, "该手机号未绑定业务账号");
            String code = String.format("%06d", rnd.nextInt(1000000));
            pendingCodes.put(phone, code);
            sentCodes.put(phone, code);
            record("SMS to " + phone + ": " + code);
            return null;
        });
        on(false, "api/sys/app/login/verify", r -> {
            String phone = checkCode(r);
            JsonArray out = new JsonArray();
            for (JsonObject a : accountsOf(phone)) out.add(accountView(a, phone));
            return out;
        });
        on(false, "api/sys/app/login/select", r -> {
            String phone = checkCode(r);
            JsonObject a = first(accountsOf(phone), x -> str(x, "businessAccount").equals(r.s("userID")));
            if (a == null) throw new Fail(1, "业务账号不存在");
            pendingCodes.remove(phone);
            String token = hex(16);
            JsonObject s = pick(r.p, "machine", "region", "userRegionCode", "loginIp");
            s.addProperty("phone", phone);
            s.addProperty("account", str(a, "businessAccount"));
            s.addProperty("imAccount", "im_" + str(a, "businessAccount").toLowerCase());
            s.addProperty("loginTime", now());
            sessions.put(token, s);
            JsonObject v = accountView(a, phone);
            v.addProperty("token", token);
            v.addProperty("easemobAccount", str(s, "imAccount"));
            v.addProperty("easemobPassword", hex(6));
            return v;
        });
        on(true, "api/sys/app/login/getUserList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : accountsOf(str(r.session, "phone"))) out.add(pick(a, "businessAccount", "businessLoginid"));
            return out;
        });
        on(true, "api/sys/app/login/applogout", r -> {
            sessions.remove(r.token);
            return null;
        });

        // home, news, version, regions
        on(false, "api/operation/operate_image/getImageList", r -> {
            List<JsonObject> l = filter(list("banners"), b -> eq(b, "imageType", r.s("imageType")));
            l.sort(Comparator.comparingInt(b -> num(b, "sort")));
            return l;
        });
        on(false, "api/operation/notify_app/getAppOne", r -> {
            String viewer = r.user == null ? "guest" : r.acct;
            JsonObject p = first(list("popups"), x -> !x.getAsJsonArray("seenBy").contains(GSON.toJsonTree(viewer)));
            if (p != null) (p = p.deepCopy()).remove("seenBy");
            return p;
        });
        on(false, "api/operation/notify_app/addUserRelation", r -> {
            JsonObject p = first(list("popups"), x -> idIs(x, r.s("notifyId")));
            if (p == null) throw new Fail(1, "公告不存在");
            JsonElement viewer = GSON.toJsonTree(r.user == null ? "guest" : r.acct);
            if (!p.getAsJsonArray("seenBy").contains(viewer)) p.getAsJsonArray("seenBy").add(viewer);
            return null;
        });
        on(false, "api/operation/app/operation/notice/getNewOperateNotifyPageList", r -> page(newestFirst(list("news"), "createdTime"), r));
        on(false, "api/operation/app/operation/notice/addReadCount", r -> bump(r.s("id"), "readCount", "news", "popups", "notices"));
        on(false, "api/sys/app/version/getNewVersionList", r -> {
            List<JsonObject> l = filter(list("versions"), v -> eq(v, "typeCode", r.s("typeCode")));
            return l.isEmpty() ? null : l.get(l.size() - 1);
        });
        on(false, "api/business/business/app/applyorder/chinaInfo", r -> filter(list("regions"), g -> str(g, "parent").equals(r.s("code"))));

        // knowledge, partners, contact us, FAQ
        on(false, "api/business/app/knowledge/list", r -> nest(list("knowledgeGroups"), "id", "knowledge", "groupId", "childContentList", -1));
        on(false, "api/business/app/knowledge/addReadCount", r -> bump(r.s("id"), "readCount", "knowledge"));
        on(false, "api/content/app/partner/classlist", r -> whole(list("partnerClasses")));
        on(false, "api/content/app/partner/partnerList", r -> whole(filter(list("partners"),
                p -> eq(p, "classifyCode", r.s("classifyCode")) && like(p, "partnerComname", r.s("enterpriseName")))));
        on(false, "api/content/contact/app/aboutus/getShowDeptList", r -> list("deptGroups"));
        on(false, "api/content/contact/app/aboutus/contactlist", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : list("deptGroups")) {
                JsonObject c = g.deepCopy();
                JsonArray depts = new JsonArray();
                for (JsonElement d : g.getAsJsonArray("appAboutUsVOS")) if (eq(d.getAsJsonObject(), "deptId", r.s("deptId"))) depts.add(d);
                c.add("appAboutUsVOS", depts);
                if (depts.size() > 0) out.add(c);
            }
            return out;
        });
        on(false, "api/servicecentre/app/commonQuestion/getCommonQuestionList", r -> filter(list("faqs"), f -> like(f, "questionTitle", r.s("questionTitle"))));
        on(false, "api/servicecentre/app/commonQuestion/addProblemClicks", r -> bump(r.s("id"), "clicks", "faqs"));

        // brand culture
        on(false, "api/ent/app/entculture/getCultureList", r -> nest(list("cultureThemes"), "specialTheme", "cultureArticles", "specialTheme", "cultureContentVoList", 4));
        on(false, "api/ent/app/entculture/getMoreList", r -> newestFirst(filter(list("cultureArticles"), a -> eq(a, "specialTheme", r.s("specialTheme"))), "createdTime"));
        on(false, "api/ent/app/entculture/getSearchCultureList", r -> newestFirst(filter(list("cultureArticles"), a -> like(a, "specialTitle", r.s("name"))), "createdTime"));
        on(false, "api/ent/app/businessintr/getBusinessIntType", r -> list("businessTypes"));
        on(false, "api/ent/app/businessintr/getBusinessIntList", r -> newestFirst(filter(list("businessItems"), b -> eq(b, "specialType", r.s("specialType"))), "createdTime"));
        on(false, "api/ent/app/businessintr/getSearchBusinessList", r -> newestFirst(filter(list("businessItems"), b -> like(b, "specialTitle", r.s("name"))), "createdTime"));
        on(false, "api/ent/app/eliteteam/getTeamType", r -> list("eliteTypes"));
        on(false, "api/ent/app/eliteteam/list", r -> nest(filter(list("eliteTeams"), t -> eq(t, "firstCode", r.s("firstCode"))), "id", "eliteMembers", "secondCode", "brandTeamEmployeeList", -1));
        on(false, "api/ent/app/eliteteam/getMoreList", r -> filter(list("eliteMembers"), m -> eq(m, "secondCode", r.s("secondCode"))));
        on(false, "api/ent/app/eliteteam/getSearchEliteteamList", r -> filter(list("eliteMembers"), m -> like(m, "memberName", r.s("name"))));

        // dictionaries
        on(false, "api/business/business/app/system/getProblemType", r -> filter(list("problemTypes"), p -> eq(p, "leaveType", r.s("leaveType"))));
        on(false, "api/business/business/app/mycerti/certi", r -> list("attestTypes"));
        on(false, "api/business/business/app/mycerti/getSearchData", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : filter(list("searchFields"), f -> str(f, "dataType").equals(r.s("dataType")))) out.add(pick(f, "dicCode", "dicName"));
            return out;
        });
        on(false, "api/business/business/app/applyorder/getApplySearch", r -> {
            JsonObject o = new JsonObject();
            o.add("certiTypeList", arr(dicts("applyCertiType")));
            o.add("currentStateList", arr(dicts("applyState")));
            o.add("applyStateVO", arr(dicts("applyPhase")));
            o.add("appSortList", arr(dicts("applySort")));
            return o;
        });
        on(false, "api/business/business/app/mycerti/screen", r -> {
            JsonObject o = new JsonObject();
            o.add("appCertiTypeVOS", arr(dicts("certType")));
            o.add("isIncludedOldCert", arr(dicts("oldCert")));
            o.add("appMyCertiDictionaryVOS", arr(dicts("certStatus")));
            return o;
        });
        on(false, "api/business/business/app/mycost/search", r -> {
            JsonObject o = new JsonObject();
            o.add("accdesList", arr(dicts("accdes")));
            o.add("remitList", arr(dicts("remit")));
            return o;
        });

        // applications
        H orders = r -> page(newestFirst(filter(mine("applications", r), a -> appMatches(a, r)), "appTime").stream().map(a -> appView(a, r)).collect(java.util.stream.Collectors.toList()), r);
        on(true, "api/business/business/app/applyorder/myOrderList", orders);
        on(true, "api/business/business/app/applyorder/list", orders);
        on(true, "api/business/business/app/applyorder/getApplyDetail", r -> appView(own("applications", r.s("appID"), r), r));
        on(true, "api/business/business/app/applyorder/getApplyDetailMoreResult", r -> appView(own("applications", r.s("appID"), r), r));
        on(true, "api/business/business/app/applyorder/getApplyNotice", r -> {
            JsonObject app = own("applications", r.s("appID"), r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : newestFirst(filter(list("appNotices"), n -> str(n, "appID").equals(str(app, "objID")) && eq(n, "noticeType", r.s("noticeType"))), "noticeDate")) {
                JsonObject v = n.deepCopy();
                v.add("appTopic", app.get("topic"));
                v.add("appNumber", app.get("appNumber"));
                rows.add(v);
            }
            return page(rows, r);
        });
        on(true, "api/business/business/app/applyorder/businessOverview", r -> {
            List<JsonObject> apps = mine("applications", r), certs = mine("certificates", r);
            String[][] appCounts = {{"notAcceptedCount", "122001", "132001"}, {"typeTestCount", "122003", "132004"}, {"cnasCount", "122005", "132004"},
                    {"acceptedCount", "122002", "132004"}, {"needUpOrAddCount", "122001", "132003"}, {"factoryCheckCount", "122004", "132004"}, {"certiMakeCount", "122007", "132004"}};
            String[][] certCounts = {{"validCertiCount", "121001"}, {"suspendCertiCount", "121004"}, {"cancelCertiCount", "121002"}, {"revokeCertiCount", "121003"}};
            JsonObject o = new JsonObject();
            for (String[] c : appCounts) o.addProperty(c[0], filter(apps, a -> str(a, "currentPhaseCode").equals(c[1]) && str(a, "currentStateCode").equals(c[2])).size());
            for (String[] c : certCounts) o.addProperty(c[0], filter(certs, x -> str(x, "certiStatusKey").equals(c[1])).size());
            o.addProperty("expireCertiCount", filter(certs, AppServer::expiresInSixMonths).size());
            return o;
        });
        on(true, "api/business/business/app/evaluation/addServiceEvaluation", r -> {
            JsonObject app = own("applications", r.s("objID"), r);
            if (!str(app, "currentPhase").equals("认证结束") || num(app, "evaluationStatus") != 1) throw new Fail(1, "该申请不可评价");
            app.addProperty("evaluationStatus", 2);
            JsonObject ev = r.p.deepCopy();
            ev.addProperty("createdTime", now());
            app.add("evaluation", ev);
            return null;
        });
        on(true, "api/business/business/app/applyorder/getisreadiminfo", r -> filter(mine("applications", r), a -> imUnread(r, s -> str(s, "applyId").equals(str(a, "objID"))) > 0).size());
        on(true, "api/business/business/app/applyorder/getisreadinnoappnum", r -> imUnread(r, s -> str(s, "applyId").isEmpty()));

        // certificates, fees, approval forms, logistics
        on(true, "api/business/business/app/mycerti/list", r -> page(newestFirst(filter(mine("certificates", r), c -> certMatches(c, r)), "issueDate"), r));
        on(true, "api/business/business/app/mycerti/detail", r -> {
            JsonObject c = own("certificates", r.s("objID"), r);
            String lang = r.i("num", 0) == 1 ? "en" : "cn";
            if (!c.has(lang)) throw new Fail(1, "该证书没有" + (lang.equals("en") ? "英文" : "中文") + "版本");
            JsonObject d = c.deepCopy();
            for (String k : new String[]{"cn", "en", "pdf", "account"}) d.remove(k);
            for (Map.Entry<String, JsonElement> e : c.getAsJsonObject(lang).entrySet()) d.add(e.getKey(), e.getValue());
            d.addProperty("isHasOtherCert", c.has("cn") && c.has("en") ? 1 : 0);
            return d;
        });
        on(true, "api/business/business/app/mycerti/factory", r -> {
            JsonObject c = own("certificates", r.s("objID"), r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement f : c.getAsJsonObject("cn").getAsJsonArray("factoryList")) {
                JsonObject row = f.getAsJsonObject().deepCopy();
                row.add("licantEntName", c.getAsJsonObject("cn").get("licantEntName"));
                row.add("appNumber", c.get("appNumber"));
                row.add("certiStatusValue", c.get("certiStatusValue"));
                row.add("objID", c.get("objID"));
                row.add("digitalCertConfirmed", c.get("digitalCertConfirmed"));
                rows.add(row);
            }
            return page(rows, r);
        });
        on(true, "api/business/business/app/mycerti/downLoadFile", r -> {
            if (r.s("type").equals("1")) return str(own("approvals", r.s("objID"), r), "approvalUrl");
            List<String> urls = pdfs(own("certificates", r.s("objID"), r), r.s("language").equals("1") ? "en" : "cn");
            return urls.isEmpty() ? "" : urls.get(0);
        });
        on(true, "api/business/business/app/mycerti/email", r -> {
            if (r.s("email").isEmpty()) throw new Fail(1, "请输入电子邮箱");
            JsonObject c = own("certificates", r.s("objID"), r);
            String lang = r.s("language");
            List<String> urls = pdfs(c, lang.equals("1") ? new String[]{"cn"} : lang.equals("2") ? new String[]{"en"} : new String[]{"cn", "en"});
            if (urls.isEmpty()) throw new Fail(1, "暂时还未生成电子证书");
            record("MAIL to " + r.s("email") + ": 电子证书 " + str(c, "certiNum") + " " + String.join(" ", urls));
            return null;
        });
        on(true, "api/business/business/app/mycost/list", r -> page(newestFirst(filter(mine("fees", r),
                f -> eq(f, "accdesCode", r.s("accDes")) && eq(f, "remitCode", r.s("remit")) && search(f, r, "2")), "appNumber"), r));
        on(true, "api/business/business/app/myapproval/list", r -> page(newestFirst(filter(mine("approvals", r), a -> search(a, r, "3")), "appNumber"), r));
        on(true, "api/business/business/app/myapproval/detail", r -> own("approvals", r.s("appID"), r));
        on(true, "api/operation/app/operation/notice/post", r -> {
            JsonObject e = first(list("ems"), x -> str(x, "num").equals(r.s("num")));
            List<JsonObject> traces = new ArrayList<>();
            if (e != null) for (JsonElement t : e.getAsJsonArray("traces")) traces.add(t.getAsJsonObject());
            return newestFirst(traces, "time");
        });

        // contacts
        on(true, "api/business/business/app/actcontact/getLinkman", r -> mine("contacts", r));
        on(true, "api/business/business/app/actcontact/addLinkMan", r -> {
            JsonObject c;
            if (r.s("id").isEmpty()) {
                c = new JsonObject();
                c.addProperty("id", nextId("C"));
                c.addProperty("account", r.acct);
                coll("contacts").add(c);
            } else {
                c = own("contacts", r.s("id"), r);
            }
            for (String f : new String[]{"concatName", "concatPhone", "companyName", "companyCreditCode", "concatEmail"}) c.addProperty(f, r.s(f));
            return null;
        });
        on(true, "api/business/business/app/actcontact/delLinkMan", r -> {
            coll("contacts").remove(own("contacts", r.s("id"), r));
            return null;
        });

        // feedback and uploads
        on(true, "api/business/business/app/advice/getAdviceFeedback", r -> list("adviceTypes"));
        on(true, "api/business/business/app/advice/addAdviceFeedback", r -> {
            JsonObject f = pick(r.p, "typeCode", "feedbackDesc", "contactCode", "imgList");
            f.addProperty("id", nextId("FB"));
            f.addProperty("account", r.acct);
            f.addProperty("createdTime", now());
            coll("feedbacks").add(f);
            return null;
        });
        on(true, "api/file/upload/multipleImage", r -> {
            JsonArray urls = new JsonArray();
            for (Part part : r.parts) if (part.filename != null) urls.add(store(part));
            return json(200, urls);
        });

        // messages
        on(true, "api/business/business/app/leavemsg/getLeaveList", r -> {
            String status = r.s("msgStatus");
            return page(newestFirst(filter(mine("messages", r), m -> like(m, "questionDesc", r.s("questionDesc"))
                    && (status.isEmpty() || status.equals("3") || (status.equals("1") ? num(m, "msgStatus") < 2 : eq(m, "msgStatus", status)))), "createdTime"), r);
        });
        on(true, "api/business/business/app/leavemsg/findLeaveOverList", r -> {
            JsonObject m = own("messages", r.s("id"), r);
            m.addProperty("readStatus", 1);
            for (JsonObject n : mine("notices", r)) if (str(n, "businessCode").equals(str(m, "id"))) n.addProperty("readStatus", 1);
            JsonObject d = new JsonObject();
            d.add("leaveMsg", m);
            d.add("accountContact", m.get("accountContact"));
            d.add("leaveMsgEvaluate", m.get("leaveMsgEvaluate"));
            d.add("leaveMsgRevert", m.get("leaveMsgRevert"));
            JsonArray tags = new JsonArray();
            for (JsonElement t : m.getAsJsonArray("evaluateTags")) {
                JsonObject tag = new JsonObject();
                tag.add("tagCode", t);
                tags.add(tag);
            }
            d.add("evaluateTag", tags);
            return d;
        });
        on(true, "api/business/business/app/leavemsg/addMsg", r -> {
            JsonObject m = pick(r.p, "questionDesc", "questionTypeCode", "msgTypeCode", "msgTypeName", "certiType", "certiTypeCode", "certiTypeName", "applyCode", "applyCodeId", "contactsCode");
            String id = nextId("M");
            m.addProperty("id", id);
            m.addProperty("account", r.acct);
            m.addProperty("leaveMsgNum", "LY" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + seq);
            List<String> images = new ArrayList<>();
            if (r.p.has("imagesUrl") && r.p.get("imagesUrl").isJsonArray()) for (JsonElement e : r.p.getAsJsonArray("imagesUrl")) images.add(e.getAsString());
            m.addProperty("imagesUrl", String.join(";", images));
            m.addProperty("msgStatus", 0);
            m.addProperty("createdTime", now());
            JsonObject contact = first(mine("contacts", r), c -> idIs(c, r.s("contactsCode")));
            m.add("accountContact", contact == null ? new JsonObject() : pick(contact, "concatName", "concatPhone", "companyName"));
            for (Map.Entry<String, JsonElement> d : db.getAsJsonObject("defaults").getAsJsonObject("messages").entrySet()) {
                if (!m.has(d.getKey()) || m.get(d.getKey()).isJsonNull()) m.add(d.getKey(), d.getValue().deepCopy());
            }
            coll("messages").add(m);
            return id;
        });
        on(true, "api/business/business/app/leavemsg/addContinueLeave", r -> {
            JsonObject m = own("messages", r.s("levelmsgCode"), r);
            if (num(m, "msgStatus") == 2) throw new Fail(1, "留言已结束");
            JsonObject rev = new JsonObject();
            rev.addProperty("userType", r.i("userType", 0));
            rev.addProperty("revertContent", r.s("revertContent"));
            rev.addProperty("createdTime", now());
            m.getAsJsonArray("leaveMsgRevert").add(rev);
            return null;
        });
        on(true, "api/business/business/app/leavemsg/updateEndLy", r -> {
            JsonObject m = own("messages", r.s("id"), r);
            m.addProperty("msgStatus", 2);
            m.addProperty("systemStatus", 0);
            m.addProperty("closeTime", now());
            return null;
        });
        on(true, "api/business/business/app/leavemsg/addLeaveEvaluation", r -> {
            JsonObject m = first(mine("messages", r), x -> idIs(x, r.s("msgNum")) || str(x, "leaveMsgNum").equals(r.s("msgNum")));
            if (m == null) throw new Fail(1, "记录不存在");
            if (num(m, "msgStatus") != 2 || num(m, "evaluateTag") == 1) throw new Fail(1, "该留言不可评价");
            m.addProperty("evaluateTag", 1);
            m.add("leaveMsgEvaluate", pick(r.p, "evalLevel", "solveState", "feedbackContent"));
            m.add("evaluateTags", r.p.has("tagQueryList") && r.p.get("tagQueryList").isJsonArray() ? r.p.get("tagQueryList") : new JsonArray());
            return null;
        });
        on(true, "api/business/business/app/leavemsg/getUnReadCount", r -> filter(mine("messages", r), m -> num(m, "readStatus") == 0).size());
        on(true, "api/business/business/app/leavemsg/findNoCloseLeave", r -> {
            List<JsonObject> ms = newestFirst(filter(mine("messages", r), m -> str(m, "applyCode").equals(r.s("applyCode"))), "createdTime");
            JsonObject open = first(ms, m -> num(m, "msgStatus") != 2);
            JsonObject app = first(mine("applications", r), a -> str(a, "appNumber").equals(r.s("applyCode")));
            if (open == null && app != null && str(app, "currentPhase").equals("认证结束") && !ms.isEmpty()) open = ms.get(0);
            return open == null ? null : str(open, "id");
        });

        // notices
        on(true, "api/operation/app/operation/notice/list", r -> {
            if (!r.s("selectName").matches("system|leavemsg|")) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject n : newestFirst(filter(mine("appNotices", r), n -> eq(n, "noticeType", r.s("selectName"))), "noticeDate")) {
                    JsonObject v = n.deepCopy(), app = first(list("applications"), a -> str(a, "objID").equals(str(n, "appID")));
                    v.add("title", n.get("noticeTitle"));
                    v.add("sendTime", n.get("noticeDate"));
                    v.add("businessCode", n.get("appID"));
                    v.add("topic", app.get("topic"));
                    v.add("appNumber", app.get("appNumber"));
                    rows.add(v);
                }
                return page(rows, r);
            }
            String type = r.s("selectName").equals("leavemsg") ? "2" : r.s("selectName").equals("system") ? "1" : r.s("type");
            return page(newestFirst(filter(mine("notices", r), n -> eq(n, "type", type) && num(n, "deleted") == 0), "createdTime"), r);
        });
        on(true, "api/operation/app/operation/notice/count", r -> {
            JsonObject o = new JsonObject();
            String[][] kinds = {{"sample", "countNoticSample"}, {"factory", "countNoticeInspectAssign"}, {"fee", "countNoticeFee"}, {"post", "countNoticePost"},
                    {"certi", "countNoticeReceiver"}, {"apply", "countCertiProcessNotice"}};
            List<JsonObject> unread = filter(mine("appNotices", r), n -> num(n, "readStatus") != 1);
            for (String[] k : kinds) o.addProperty(k[1], filter(unread, n -> str(n, "noticeType").equals(k[0])).size());
            o.addProperty("countNoticeSystem", filter(mine("notices", r), n -> num(n, "type") == 1 && num(n, "deleted") == 0 && num(n, "readStatus") != 1).size());
            o.addProperty("countNoticeLeaveMsg", filter(mine("notices", r), n -> num(n, "type") == 2 && num(n, "deleted") == 0 && num(n, "readStatus") != 1).size());
            return o;
        });
        on(true, "api/operation/app/operation/notice/updateSystemTag", r -> {
            for (JsonObject n : filter(mine("notices", r), n -> eq(n, "type", r.s("type")))) n.addProperty("readStatus", 1);
            return null;
        });
        on(true, "api/operation/app/operation/notice/updateSystemDelTag", r -> {
            for (JsonObject n : filter(mine("notices", r), n -> eq(n, "type", r.s("type")))) n.addProperty("deleted", 1);
            return null;
        });
        on(true, "api/operation/app/operation/notice/deleteSingle", r -> {
            own("notices", r.s("notifyId"), r).addProperty("deleted", 1);
            return null;
        });
        on(true, "api/operation/app/operation/notice/getReadSingle", r -> {
            own("notices", r.s("notifyId"), r).addProperty("readStatus", 1);
            return null;
        });
        on(true, "api/operation/app/operation/notice/singleread", r -> {
            String id = !r.s("objID").isEmpty() ? r.s("objID") : !r.s("notifyId").isEmpty() ? r.s("notifyId") : r.s("id");
            own("appNotices", id, r).addProperty("readStatus", 1);
            return null;
        });
        on(true, "api/operation/app/operation/notice/allread", r -> {
            for (JsonObject n : filter(mine("appNotices", r), n -> eq(n, "noticeType", r.s("noticeType")) && eq(n, "appID", r.s("appID")))) n.addProperty("readStatus", 1);
            return null;
        });

        // online consultation (IM)
        on(true, "api/business/business/app/applyorder/getServiceTypeList", r -> {
            JsonObject app = first(mine("applications", r), a -> str(a, "appNumber").equals(r.s("businerssApplyId")));
            String appId = app == null ? "" : str(app, "objID");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : list("serviceTypes")) {
                List<JsonObject> ss = filter(mine("imSessions", r), s -> str(s, "applyId").equals(appId) && str(s, "businessType").equals(str(t, "code")));
                JsonObject o = t.deepCopy();
                o.addProperty("hasRecord", first(ss, s -> !s.get("closed").getAsBoolean()) != null);
                o.addProperty("hasHistroy", first(ss, s -> s.get("closed").getAsBoolean()) != null);
                o.addProperty("unReadNum", imUnread(r, ss::contains));
                out.add(o);
            }
            return out;
        });
        on(true, "api/im/app/onlineConsul/init", r -> {
            JsonObject s = first(mine("imSessions", r), x -> !x.get("closed").getAsBoolean()
                    && str(x, "applyId").equals(r.s("applyId")) && str(x, "businessType").equals(r.s("businessType")));
            if (s == null) {
                s = pick(r.p, "applyId", "applyNum", "businessType", "deptName");
                s.addProperty("sessionId", nextId("IM"));
                s.addProperty("account", r.acct);
                s.addProperty("closed", false);
                s.addProperty("unReadNum", 0);
                s.add("messages", new JsonArray());
                s.addProperty("createdTime", now());
                coll("imSessions").add(s);
            }
            return pick(s, "sessionId");
        });
        H send = r -> {
            JsonObject s = own("imSessions", r.s("sessionId"), r);
            if (s.get("closed").getAsBoolean()) throw new Fail(1, "会话已结束");
            JsonObject msg = new JsonObject();
            msg.addProperty("msgId", r.s("msgId").isEmpty() ? nextId("X") : r.s("msgId"));
            msg.addProperty("from", "user");
            Part image = r.parts.stream().filter(p -> p.filename != null).findFirst().orElse(null);
            msg.addProperty("type", image == null ? "text" : "image");
            msg.addProperty("content", image == null ? r.s("msgContent") : store(image));
            msg.addProperty("time", now());
            s.getAsJsonArray("messages").add(msg);
            JsonObject o = pick(s, "sessionId");
            o.add("msgId", msg.get("msgId"));
            return o;
        };
        on(true, "api/im/app/onlineConsul/sendMsgForText", send);
        on(true, "api/im/app/onlineConsul/sendMsgForImage", send);
        on(true, "api/im/easemob/readMsgContent", r -> {
            own("imSessions", r.s("sessionId"), r).addProperty("unReadNum", 0);
            return null;
        });
        on(true, "api/im/app/onlineConsul/closeSession", r -> {
            own("imSessions", r.s("sessionId"), r).addProperty("closed", true);
            return null;
        });
        on(true, "api/im/app/onlineConsul/backOutMsg", r -> {
            for (JsonObject s : mine("imSessions", r)) {
                for (JsonElement m : s.getAsJsonArray("messages")) {
                    if (idIs(m.getAsJsonObject(), r.s("msgId")) && str(m.getAsJsonObject(), "from").equals("user")) {
                        s.getAsJsonArray("messages").remove(m);
                        return null;
                    }
                }
            }
            throw new Fail(1, "消息不存在");
        });
        on(true, "api/im/app/onlineConsul/readAllMessage", r -> {
            if (!r.s("imAccount").isEmpty() && !r.s("imAccount").equals(str(r.session, "imAccount"))) throw new Fail(1, "账号不匹配");
            for (JsonObject s : filter(mine("imSessions", r), s -> eq(s, "businessType", r.s("businessType")))) s.addProperty("unReadNum", 0);
            return null;
        });
    }
}
