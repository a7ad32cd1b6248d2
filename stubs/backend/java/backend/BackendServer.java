package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the app's backend server (NetWorkManager.HTTP_START, http://backend.example/).
 * Answers every path of network.NetApi in the envelope {"code":0,"msg":"","body":...} from the data
 * in one JSON file (stubs/backend/backend-data.json); changes (users, codes, tokens, points,
 * uploads) live in memory only. Uploaded files go to a temp dir. Only the JDK and Gson.
 */
public class BackendServer {
    public static final String DATA_FILE = "stubs/backend/backend-data.json";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int PAGE_SIZE = 10;
    private static final int TOKEN_EXPRIED = 700;

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastRequests = new HashMap<>();
    private final File uploadDir;
    private final Random random = new Random();
    private final Gson gson = new Gson();

    /** A failed request: answered as a non-zero code with its message. */
    static class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public BackendServer(int port, File dataFile) throws IOException {
        InputStreamReader reader = new InputStreamReader(new FileInputStream(dataFile), UTF_8);
        try {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
        uploadDir = Files.createTempDirectory("backend-upload").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    /** Starts a server on 127.0.0.1:port with the data of DATA_FILE (relative to the project root). */
    public static BackendServer start(int port) throws IOException {
        return start(port, new File(DATA_FILE));
    }

    /** Starts a server on 127.0.0.1:port with the data of another file (tests that need other data). */
    public static BackendServer start(int port, File dataFile) throws IOException {
        BackendServer backend = new BackendServer(port, dataFile);
        backend.server.start();
        return backend;
    }

    /** Stops serving and removes the uploaded files. */
    public void stop() {
        server.stop(0);
        File[] files = uploadDir.listFiles();
        for (File f : files == null ? new File[0] : files) f.delete();
        uploadDir.delete();
    }

    /** The JSON body (or query; for the upload the file's name) last received on a path, e.g. "savePoint". */
    public synchronized String lastRequest(String path) {
        return lastRequests.get(path);
    }

    /** The code last sent to a phone by bizUser/sendcode (the SMS the user would read). */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** args: [port] [data file]; the port defaults to 8080. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = new BackendServer(port, new File(args.length > 1 ? args[1] : DATA_FILE));
        backend.server.start();
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] raw = readAll(ex.getRequestBody());
        JsonObject resp = new JsonObject();
        try {
            JsonElement body;
            if ("kaptcha/uploadAndroid".equals(path)) {
                body = upload(ex.getRequestHeaders().getFirst("Content-Type"), raw);
            } else {
                JsonObject req = "GET".equals(ex.getRequestMethod()) ? query(ex.getRequestURI().getRawQuery())
                        : raw.length == 0 ? new JsonObject() : JsonParser.parseString(new String(raw, UTF_8)).getAsJsonObject();
                lastRequests.put(path, req.toString());
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (str(req, "sid").isEmpty() && auth != null && auth.startsWith("Bearer ")) {
                    req.addProperty("sid", auth.substring(7).trim());
                }
                body = answer(path, req, resp);
            }
            if (!resp.has("code")) resp.addProperty("code", 0);
            if (!resp.has("msg")) resp.addProperty("msg", "");
            if (body != null) resp.add("body", body);
        } catch (Fail f) {
            resp.addProperty("code", f.code);
            resp.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            resp.addProperty("code", 1);
            resp.addProperty("msg", "请求错误: " + e.getMessage());
        }
        byte[] out = gson.toJson(resp).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(resp.get("code").getAsInt() == 404 ? 404 : 200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private JsonElement answer(String path, JsonObject req, JsonObject resp) throws Fail {
        if (path.equals("bizUser/login")) {
            JsonObject user = find("users", "account", str(req, "account"));
            if (user == null || !str(user, "password").equals(str(req, "password"))) {
                throw new Fail(1, "账号或密码错误");
            }
            return login(user);
        } else if (path.equals("bizUser/sendcode")) {
            String phone = str(req, "phone");
            if (phone.isEmpty()) throw new Fail(1, "请输入手机号");
            if (find("users", "account", phone) != null) throw new Fail(1, "该手机号已注册");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return null;
        } else if (path.equals("bizUser/registerCheck")) {
            checkCode(req);
            return null;
        } else if (path.equals("bizUser/register")) {
            checkCode(req);
            String phone = str(req, "phone");
            if (str(req, "password").isEmpty()) throw new Fail(1, "请输入密码");
            if (find("users", "account", phone) != null) throw new Fail(1, "该手机号已注册");
            JsonArray users = data.getAsJsonArray("users");
            JsonObject user = new JsonObject();
            user.addProperty("uid", String.valueOf(users.size() + 1));
            user.addProperty("account", phone);
            user.addProperty("password", str(req, "password"));
            user.addProperty("username", phone);
            user.addProperty("headURL", "");
            user.addProperty("realNameFlg", "未实名");
            user.addProperty("money", "0.00");
            users.add(user);
            codes.remove(phone);
            return login(user);
        } else if (path.equals("index")) {
            return page("orderList", sorted("orders", req), req, OrderFields);
        } else if (path.equals("orderList")) {
            return page("orderList", filtered("orders", req, "sStartPosition", "sEndPosition", "cStartPosition", "cEndPosition"), req, OrderFields);
        } else if (path.equals("informationList")) {
            return page("informationList", filtered("information", req, "senderAddress", null, "endAddress", null), req, InfoFields);
        } else if (path.equals("informationList10")) {
            JsonObject body = new JsonObject();
            List<JsonObject> near = sorted("information", req);
            body.add("informationList", project(near.subList(0, Math.min(10, near.size())), InfoFields));
            body.addProperty("totalPage", 1);
            return body;
        } else if (path.equals("homelist")) {
            JsonObject body = new JsonObject();
            body.add("homeList", project(rows("banners"), "pictureUrl", "homeSetName"));
            return body;
        } else if (path.equals("advertisementlist")) {
            JsonObject body = new JsonObject();
            body.add("list", project(rows("ads"), "pictureUrl", "jumpSxs"));
            return body;
        } else if (path.equals("appEdition")) {
            JsonObject editions = data.getAsJsonObject("edition");
            if (!editions.has(str(req, "type"))) throw new Fail(1, "未知的应用类型");
            JsonObject body = new JsonObject();
            body.addProperty("edition", editions.get(str(req, "type")).getAsString());
            return body;
        } else if (path.equals("savePoint")) {
            JsonObject user = user(req);
            user.addProperty("lng", str(req, "lng"));
            user.addProperty("lat", str(req, "lat"));
            user.addProperty("poiName", str(req, "poiName"));
            return null;
        } else if (path.equals("userCenter/min")) {
            JsonObject user = user(req);
            String uid = str(user, "uid");
            JsonObject body = new JsonObject();
            body.addProperty("mobile", str(user, "account"));
            body.addProperty("headURL", str(user, "headURL"));
            body.addProperty("realNameFlg", str(user, "realNameFlg"));
            body.addProperty("releaseCount", String.valueOf(count("orders", "releaseUid", uid)));
            body.addProperty("workCount", String.valueOf(count("orders", "workUid", uid)));
            body.addProperty("msgCount", String.valueOf(unread(uid).size()));
            body.addProperty("money", str(user, "money"));
            return body;
        } else if (path.equals("logintoh5")) {
            JsonObject user = user(req);
            if (!"message".equals(str(req, "url"))) throw new Fail(1, "未知的页面: " + str(req, "url"));
            JsonObject latest = null;
            for (JsonObject m : unread(str(user, "uid"))) {
                if (latest == null || str(m, "time").compareTo(str(latest, "time")) > 0) latest = m;
            }
            resp.addProperty("code", latest == null ? 0 : latest.get("kind").getAsInt());
            resp.addProperty("msg", latest == null ? "" : str(latest, "text"));
            return null;
        }
        throw new Fail(404, "没有这个接口: " + path);
    }

    private static final String[] OrderFields = {"orerId", "img1Url", "sStartPosition", "sEndPosition",
            "cStartPosition", "cEndPosition", "orderMoney", "weight", "mark"};
    private static final String[] InfoFields = {"informationId", "img1Url", "title", "mark", "name", "senderAddress"};

    private JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "uid"));
        JsonObject body = new JsonObject();
        body.addProperty("uid", str(user, "uid"));
        body.addProperty("username", str(user, "username"));
        body.addProperty("sid", token);
        body.addProperty("rtnUrl", str(data, "rtnUrl"));
        return body;
    }

    private void checkCode(JsonObject req) throws Fail {
        String code = codes.get(str(req, "phone"));
        if (code == null || !code.equals(str(req, "phoneCode"))) throw new Fail(1, "验证码错误");
    }

    /** The user of the request's token; code 700 when the token is missing or unknown. */
    private JsonObject user(JsonObject req) throws Fail {
        String uid = tokens.get(str(req, "sid"));
        JsonObject user = uid == null ? null : find("users", "uid", uid);
        if (user == null) throw new Fail(TOKEN_EXPRIED, "登录已过期，请重新登录");
        return user;
    }

    private List<JsonObject> unread(String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : rows("messages")) {
            if (uid.equals(str(m, "uid")) && !m.get("read").getAsBoolean()) list.add(m);
        }
        return list;
    }

    private int count(String list, String key, String value) {
        int n = 0;
        for (JsonObject row : rows(list)) if (value.equals(str(row, key))) n++;
        return n;
    }

    /** Rows whose start text (a1+a2) holds sStartPosition and end text (b1+b2) holds cStartPosition. */
    private List<JsonObject> filtered(String list, JsonObject req, String a1, String a2, String b1, String b2) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(list)) {
            String start = str(row, a1) + (a2 == null ? "" : str(row, a2));
            String end = str(row, b1) + (b2 == null ? "" : str(row, b2));
            if (start.contains(str(req, "sStartPosition")) && end.contains(str(req, "cStartPosition"))) out.add(row);
        }
        return out;
    }

    /** Rows nearest first to LongitudeAndLatitude ("lng,lat"). */
    private List<JsonObject> sorted(String list, JsonObject req) {
        String[] at = str(req, "LongitudeAndLatitude").split(",");
        final double lng = at.length == 2 ? Double.parseDouble(at[0]) : 0;
        final double lat = at.length == 2 ? Double.parseDouble(at[1]) : 0;
        List<JsonObject> out = rows(list);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(distance(a, lng, lat), distance(b, lng, lat));
            }
        });
        return out;
    }

    /** Great-circle distance in km. */
    private static double distance(JsonObject row, double lng, double lat) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(row.get("lat").getAsDouble());
        double dLng = Math.toRadians(row.get("lng").getAsDouble() - lng);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Page pageNum (from 0) of PAGE_SIZE rows under key, with totalPage (at least 1). */
    private JsonObject page(String key, List<JsonObject> rows, JsonObject req, String... fields) {
        int pageNum = req.has("pageNum") ? req.get("pageNum").getAsInt() : 0;
        int from = Math.min(rows.size(), Math.max(0, pageNum) * PAGE_SIZE);
        JsonObject body = new JsonObject();
        body.add(key, project(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)), fields));
        body.addProperty("totalPage", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return body;
    }

    private static JsonArray project(List<JsonObject> rows, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject o = new JsonObject();
            for (String f : fields) if (row.has(f)) o.add(f, row.get(f));
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> rows(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(list)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonObject row : rows(list)) if (value.equals(str(row, key))) return row;
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject query(String raw) {
        JsonObject q = new JsonObject();
        if (raw == null) return q;
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return q;
    }

    /** Stores the multipart part that carries a file name and answers its stored name. */
    private JsonObject upload(String contentType, byte[] raw) throws Fail {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) throw new Fail(1, "不是文件上传");
        byte[] delim = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(UTF_8);
        int at = indexOf(raw, delim, 0);
        while (at >= 0) {
            int headStart = at + delim.length + 2;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(UTF_8), headStart);
            int next = indexOf(raw, delim, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(raw, headStart, headEnd - headStart, UTF_8);
            int fn = head.indexOf("filename=\"");
            if (fn >= 0) {
                String name = head.substring(fn + 10, head.indexOf('"', fn + 10));
                lastRequests.put("kaptcha/uploadAndroid", name);
                String stored = UUID.randomUUID().toString().replace("-", "")
                        + (name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "");
                try {
                    Files.write(new File(uploadDir, stored).toPath(), Arrays.copyOfRange(raw, headEnd + 4, next - 2));
                } catch (IOException e) {
                    throw new Fail(1, "保存失败: " + e.getMessage());
                }
                JsonObject body = new JsonObject();
                body.addProperty("fileName", stored);
                return body;
            }
            at = next;
        }
        throw new Fail(1, "没有上传文件");
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (in[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
