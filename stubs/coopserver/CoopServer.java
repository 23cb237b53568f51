// Stand-in for the coop server. The real server serves accounts and content and
// commands the coops' machines (feeders, lights, fans, ...); here every coop is a
// set of in-memory on/off flags. JDK only, binds 127.0.0.1, state lives in memory.
// Run: java stubs/coopserver/CoopServer.java PORT   (0 = any free port)
package coopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoopServer {
    // Chinese messages are written as unicode escapes and the file is pure ASCII, so it compiles under any locale
    // (javac rejects non-ASCII source under a C/POSIX locale). The names say what each one means.
    static final String NEED_PHONE = "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801";
    static final String REGISTERED = "\u8be5\u624b\u673a\u53f7\u5df2\u6ce8\u518c";
    static final String NOT_REGISTERED = "\u8be5\u624b\u673a\u53f7\u672a\u6ce8\u518c";
    static final String CODE_SENT = "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001";
    static final String BAD_CODE = "\u9a8c\u8bc1\u7801\u9519\u8bef";
    static final String NEED_PASSWORD = "\u8bf7\u8f93\u5165\u5bc6\u7801";
    static final String REGISTER_OK = "\u6ce8\u518c\u6210\u529f";
    static final String BAD_LOGIN = "\u624b\u673a\u53f7\u6216\u5bc6\u7801\u9519\u8bef";
    static final String LOGIN_OK = "\u767b\u5f55\u6210\u529f";
    static final String RESET_OK = "\u5bc6\u7801\u5df2\u91cd\u7f6e";
    static final String EXPIRED = "\u767b\u5f55\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55";
    static final String EDIT_OK = "\u4fee\u6539\u6210\u529f";
    static final String UNKNOWN_CMD = "\u672a\u77e5\u6307\u4ee4";
    static final String CMD_SENT = "\u6307\u4ee4\u5df2\u53d1\u9001";
    static final String NEED_ROOM = "\u7f3a\u5c11\u9e21\u820d\u7f16\u53f7";
    static final String NOT_FOUND = "\u63a5\u53e3\u4e0d\u5b58\u5728";
    static final String SERVER_ERROR = "\u670d\u52a1\u5668\u9519\u8bef";

    /** Mutually exclusive command groups; the last member of each is on in a fresh room. */
    static final String[][] GROUPS = {
        {"FPJ_ZZ", "FPJ_FZ", "FPJ_TZ"}, {"QJL_ZZ", "QJL_FZ", "QJL_TZ"}, {"HJM_ZZ", "HJM_FZ", "HJL_TZ"},
        {"FJ_ZZ", "FJ_FZ", "FJ_TZ"}, {"SC_ZZ", "SC_FZ", "SC_TZ"}, {"YY_FJ", "YY_HJ", "YY_TZ"},
        {"PW_KQ", "PW_TZ"}, {"BGD_KQ", "BGD_TZ"}, {"JD_KQ", "JD_TZ"}, {"MS_APP", "SD_APP"}};
    /** Key order of roomDetail.php. */
    static final String[] FLAGS = {"SD_APP", "JD_KQ", "JD_TZ", "MS_APP", "FPJ_ZZ", "FPJ_FZ", "FPJ_TZ",
        "QJL_ZZ", "QJL_FZ", "QJL_TZ", "HJM_ZZ", "HJM_FZ", "HJL_TZ", "FJ_ZZ", "FJ_FZ", "FJ_TZ", "SC_ZZ",
        "SC_FZ", "SC_TZ", "PW_KQ", "PW_TZ", "BGD_KQ", "BGD_TZ", "YY_FJ", "YY_HJ", "YY_TZ"};
    static final String[] DATA_KEYS = {"example", "introduce", "agree", "version", "rooms", "is_egg"};
    static final Pattern AVATAR_PATH = Pattern.compile("avatar/(\\d+)\\.jpg");

    static class User {
        String id, phone, password, token;
        String name = "", sex = "1", province = "", city = "", district = "", address = "", company = "", avatar = "";
    }

    private final Map<String, User> users = new LinkedHashMap<String, User>(); // by phone
    private final Map<String, String> codes = new HashMap<String, String>(); // pending SMS code by phone
    private final Map<String, Map<String, String>> rooms = new HashMap<String, Map<String, String>>();
    private final Map<String, byte[]> avatars = new HashMap<String, byte[]>(); // by user_id
    private final SecureRandom random = new SecureRandom();
    private Map<String, String> data;
    private byte[] roomImage;
    private HttpServer server;
    private int nextId = 1;

    public static void main(String[] args) throws IOException {
        CoopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("coop stand-in on http://127.0.0.1:" + s.port() + "/");
    }

    public static CoopServer start(int port) throws IOException {
        CoopServer s = new CoopServer();
        s.data = splitObject(new String(load("data.json"), StandardCharsets.UTF_8));
        for (String key : DATA_KEYS) if (!s.data.containsKey(key)) throw new IOException("data.json lacks " + key);
        s.roomImage = load("img/room.png");
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }
    public void stop() { server.stop(0); }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            // The raw URI keeps "//addons/..." intact (getPath() would read "addons" as a host).
            String path = ex.getRequestURI().toString().replaceFirst("[?#].*$", "").replaceFirst("^/+", "");
            Matcher avatar = AVATAR_PATH.matcher(path);
            if (path.equals("img/room.png")) {
                send(ex, 200, "image/png", roomImage);
            } else if (avatar.matches() && avatars.containsKey(avatar.group(1))) {
                send(ex, 200, "image/jpeg", avatars.get(avatar.group(1)));
            } else {
                Map<String, String> p = new HashMap<String, String>();
                Map<String, byte[]> files = new HashMap<String, byte[]>();
                parseForm(ex.getRequestURI().getRawQuery(), p);
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                    parseMultipart(body, type, p, files);
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), p);
                }
                String json = route(path.substring(path.lastIndexOf('/') + 1), p, files);
                sendJson(ex, json == null ? 404 : 200, json == null ? json("code", "404", "message", NOT_FOUND) : json);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, json("code", "500", "message", SERVER_ERROR));
        } finally {
            ex.close();
        }
    }

    private String route(String name, Map<String, String> p, Map<String, byte[]> files) {
        String phone = p.containsKey("phone") ? p.get("phone").trim() : "";
        switch (name) {
            case "getVerificationCode.php":
                if (phone.isEmpty()) return refuse("400", NEED_PHONE);
                if ("1".equals(p.get("type")) && users.containsKey(phone)) return refuse("400", REGISTERED);
                if ("2".equals(p.get("type")) && !users.containsKey(phone)) return refuse("400", NOT_REGISTERED);
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                return json("code", "200", "message", CODE_SENT);
            case "register.php": case "findPassword.php":
                boolean register = name.equals("register.php");
                if (phone.isEmpty()) return refuse("400", NEED_PHONE);
                if (register && users.containsKey(phone)) return refuse("400", REGISTERED);
                if (!register && !users.containsKey(phone)) return refuse("400", NOT_REGISTERED);
                if (!codes.containsKey(phone) || !codes.get(phone).equals(p.get("code"))) return refuse("400", BAD_CODE);
                String password = p.get("password");
                if (password == null || password.isEmpty()) return refuse("400", NEED_PASSWORD);
                codes.remove(phone);
                User u = users.get(phone);
                if (register) {
                    u = new User();
                    u.id = String.valueOf(nextId++);
                    u.phone = phone;
                    users.put(phone, u);
                }
                u.password = password;
                return json("code", "200", "message", register ? REGISTER_OK : RESET_OK);
            case "login.php":
                User found = users.get(phone);
                if (found == null || !found.password.equals(p.get("password"))) return refuse("400", BAD_LOGIN);
                found.token = UUID.randomUUID().toString();
                return json("code", "200", "message", LOGIN_OK, "token", found.token, "user_id", found.id);
            case "example.php": case "introduce.php": case "agree.php": case "version.php":
                return raw(name.substring(0, name.length() - 4));
            case "myRoom.php": case "userinfo.php": case "userEdit.php": case "control.php": case "roomDetail.php":
                User user = authorize(p);
                return user == null ? refuse("401", EXPIRED) : signedIn(name, user, p, files);
            default:
                return null;
        }
    }

    private String signedIn(String name, User u, Map<String, String> p, Map<String, byte[]> files) {
        if (name.equals("userinfo.php")) {
            return "{\"code\":\"200\",\"user\":" + json("name", u.name, "sex", u.sex, "province", u.province,
                "city", u.city, "district", u.district, "address", u.address, "company", u.company,
                "avatar", u.avatar, "phone", u.phone) + "}";
        } else if (name.equals("userEdit.php")) {
            if (p.containsKey("name")) u.name = p.get("name");
            if ("1".equals(p.get("sex")) || "2".equals(p.get("sex"))) u.sex = p.get("sex");
            if (p.containsKey("address")) u.address = p.get("address");
            if (p.containsKey("company")) u.company = p.get("company");
            if (p.containsKey("province")) { // "PROVINCE CITY DISTRICT" or one string without spaces
                String[] parts = p.get("province").trim().split(" +");
                u.province = parts[0];
                u.city = parts.length > 1 ? parts[1] : "";
                u.district = parts.length > 2 ? parts[2] : "";
            }
            byte[] pic = files.get("headpic");
            if (pic != null && pic.length > 0) {
                avatars.put(u.id, pic);
                u.avatar = base() + "/avatar/" + u.id + ".jpg";
            }
            return json("code", "200", "message", EDIT_OK);
        } else if (name.equals("myRoom.php")) {
            return "{\"code\":\"200\",\"avatar\":" + quote(u.avatar) + ",\"is_egg\":" + raw("is_egg")
                + ",\"rooms\":" + raw("rooms") + "}";
        }
        String roomId = p.get("room_id");
        if (roomId == null || roomId.trim().isEmpty()) return refuse("400", NEED_ROOM);
        Map<String, String> flags = room(roomId.trim());
        if (name.equals("roomDetail.php")) {
            Map<String, String> out = new LinkedHashMap<String, String>();
            out.put("code", "200");
            out.putAll(flags);
            return json(out);
        }
        String cmd = p.get("cmd_id");
        for (String[] group : GROUPS) {
            if (!Arrays.asList(group).contains(cmd)) continue;
            for (String flag : group) flags.put(flag, flag.equals(cmd) ? "1" : "0");
            System.out.println("room " + roomId.trim() + " <- " + cmd + " (user " + u.id + ")");
            return json("code", "200", "message", CMD_SENT);
        }
        return refuse("400", UNKNOWN_CMD);
    }

    private User authorize(Map<String, String> p) {
        for (User u : users.values()) {
            if (u.id.equals(p.get("user_id"))) return u.token != null && u.token.equals(p.get("token")) ? u : null;
        }
        return null;
    }

    private Map<String, String> room(String roomId) {
        Map<String, String> flags = rooms.get(roomId);
        if (flags == null) {
            flags = new LinkedHashMap<String, String>();
            for (String f : FLAGS) flags.put(f, "0");
            for (String[] group : GROUPS) flags.put(group[group.length - 1], "1");
            rooms.put(roomId, flags);
        }
        return flags;
    }

    private String base() { return "http://127.0.0.1:" + port(); }

    private String raw(String key) { return data.get(key).replace("{base}", base()); }

    // ---- JSON ----

    static String refuse(String code, String message) { return json("code", code, "message", message); }

    static String json(String... keyValues) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put(keyValues[i], keyValues[i + 1]);
        return json(m);
    }

    static String json(Map<String, String> m) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : m.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(quote(e.getKey())).append(':').append(quote(e.getValue()));
        }
        return sb.append('}').toString();
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : (s == null ? "" : s).toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c == '\n') sb.append("\\n");
            else if (c == '\r') sb.append("\\r");
            else if (c == '\t') sb.append("\\t");
            else if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    /** Splits a top-level JSON object into raw JSON texts per key (keys must not contain escapes). */
    static Map<String, String> splitObject(String s) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        int i = skipSpace(s, s.startsWith("\uFEFF") ? 1 : 0);
        if (s.charAt(i) != '{') throw new IllegalArgumentException("data.json: expected { at " + i);
        i = skipSpace(s, i + 1);
        while (s.charAt(i) != '}') {
            int keyEnd = skipValue(s, i);
            String key = s.substring(i + 1, keyEnd - 1);
            i = skipSpace(s, keyEnd);
            if (s.charAt(i) != ':') throw new IllegalArgumentException("data.json: expected : at " + i);
            i = skipSpace(s, i + 1);
            int valueEnd = skipValue(s, i);
            m.put(key, s.substring(i, valueEnd));
            i = skipSpace(s, valueEnd);
            if (s.charAt(i) == ',') i = skipSpace(s, i + 1);
        }
        return m;
    }

    static int skipSpace(String s, int i) {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        if (i >= s.length()) throw new IllegalArgumentException("data.json: unexpected end");
        return i;
    }

    /** Returns the index just past the JSON value starting at i. */
    static int skipValue(String s, int i) {
        char c = s.charAt(i);
        if (c == '"') {
            for (i++; s.charAt(i) != '"'; i++) {
                if (s.charAt(i) == '\\') i++;
            }
            return i + 1;
        }
        if (c == '{' || c == '[') {
            int depth = 0;
            do {
                c = s.charAt(i);
                if (c == '"') {
                    i = skipValue(s, i);
                    continue;
                }
                if (c == '{' || c == '[') depth++;
                else if (c == '}' || c == ']') depth--;
                i++;
            } while (depth > 0);
            return i;
        }
        while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
        return i;
    }

    // ---- request bodies and responses ----

    static void parseForm(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            p.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts go to p; file parts (with filename=) go to files under their name and filename. */
    static void parseMultipart(byte[] body, String type, Map<String, String> p, Map<String, byte[]> files) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) return;
        byte[] delim = ("--" + m.group(1).trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = {'\r', '\n', '\r', '\n'};
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            int headers = indexOf(body, headEnd, start);
            if (next < 0 || headers < 0 || headers > next) break;
            String head = new String(body, start, headers - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headers + 4, Math.max(headers + 4, next - 2));
            String name = attribute(head, "name"), filename = attribute(head, "filename");
            if (filename != null) {
                files.put(name == null ? filename : name, content);
                files.put(filename, content);
            } else if (name != null) {
                p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static String attribute(String head, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] load(String name) throws IOException {
        InputStream resource = CoopServer.class.getResourceAsStream(name); // beside the class when compiled
        try (InputStream in = resource != null ? resource : new FileInputStream("stubs/coopserver/" + name)) {
            return readAll(in);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
