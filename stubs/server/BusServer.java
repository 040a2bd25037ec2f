/*
 * Stand-in for the app's backend server (the real one can't be had here), and for its SMS
 * gateway: it prints each code it sends. JDK only. It keeps its data in memory, seeded from
 * seed.txt beside it, and answers the app's paths under /m_api/ in the app's envelope
 * {"status":"SUCCESS"|"FAIL","data":...,"error_code":...,"error_msg":...}, doing the work that the
 * app expects: it decrypts the login credentials, checks the access token that the app derives from
 * its login, issues and checks SMS codes, stores what it is sent, and computes prices and orders.
 *
 * Run: java -cp target/classes server.BusServer [port]   (the port of assets/cfg.properties)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class BusServer {

    /** The key that the app encrypts credentials and passwords with (SessionManager.getCipherKey). */
    static final String CIPHER_KEY = "YOUR_CIPHER_KEY";
    /** The key that signs the WeChat pay parameters, known to the server alone. */
    private static final String PAY_KEY = "stand-in-pay-key";
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put("10002", "参数有误");
        MESSAGES.put("20001", "密码错误");
        MESSAGES.put("20003", "账号不存在");
        MESSAGES.put("20008", "验证失败");
        MESSAGES.put("20009", "验证码已过期");
        MESSAGES.put("20012", "access_token无效");
        MESSAGES.put("20021", "该号码已注册");
        MESSAGES.put("30007", "订单不存在");
    }

    private final HttpServer http;
    private final long codeTtlMillis;
    private final SecureRandom random = new SecureRandom();

    public final Map<String, Map<String, String>> parents = new LinkedHashMap<>();
    public final List<Map<String, String>> students = new ArrayList<>();
    final List<Map<String, String>> lines = new ArrayList<>();
    public final List<Map<String, String>> combos = new ArrayList<>();
    public final List<Map<String, String>> coupons = new ArrayList<>();
    final List<Map<String, String>> ads = new ArrayList<>();
    public final List<String> notices = new ArrayList<>();
    /** The access token that the app derives from a login, to that parent's phone. */
    final Map<String, String> appTokens = new HashMap<>();
    /** Issued SMS codes by phone: the code and when it was sent. */
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, Boolean> resetAllowed = new HashMap<>();
    public final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    public final List<String[]> feedback = new ArrayList<>();
    public final Map<String, String> pushDevices = new HashMap<>();
    public final Map<String, byte[]> images = new HashMap<>();
    private int nextId = 1000;

    private BusServer(int port, long codeTtlMillis, String seedFile) throws IOException {
        this.codeTtlMillis = codeTtlMillis;
        seed(Files.readAllLines(Paths.get(seedFile), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 picks a free port), seeded from stubs/server/seed.txt. */
    public static BusServer start(int port, long codeTtlMillis) throws IOException {
        return new BusServer(port, codeTtlMillis, "stubs/server/seed.txt");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last code sent to each phone. */
    public synchronized Map<String, String> codes() {
        Map<String, String> sent = new HashMap<>();
        for (Map.Entry<String, String[]> e : codes.entrySet()) {
            sent.put(e.getKey(), e.getValue()[0]);
        }
        return sent;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        BusServer server = start(port, 5 * 60 * 1000L);
        System.out.println("backend stand-in on 127.0.0.1:" + server.port());
    }

    private void seed(List<String> rows) {
        for (String row : rows) {
            if (row.isEmpty() || row.startsWith("#")) {
                continue;
            }
            String[] parts = row.split("\\|");
            Map<String, String> record = new LinkedHashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                record.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
            }
            switch (parts[0]) {
                case "parent": parents.put(record.get("phone"), record); break;
                case "student": students.add(record); break;
                case "line": lines.add(record); break;
                case "combo": combos.add(record); break;
                case "coupon": coupons.add(record); break;
                case "ad":
                    ads.add(record);
                    images.put(record.get("img"), png(Integer.parseInt(record.get("color"), 16)));
                    break;
                case "notice": notices.add(record.get("content")); break;
                default: throw new IllegalArgumentException("unknown seed kind: " + parts[0]);
            }
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                byte[] image = images.get(path.substring("/images/".length()));
                send(exchange, image == null ? 404 : 200, image == null ? new byte[0] : image, "image/png");
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                answer = upload(body, type);
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
                answer = route(path.replaceFirst("^/m_api/", ""), params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer = fail("10002");
        }
        if (answer == null) {
            send(exchange, 404, new byte[0], "text/plain");
        } else {
            send(exchange, 200, Json.write(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    private Object route(String path, Map<String, String> p) throws Exception {
        switch (path) {
            case "parent/login": return login(p);
            case "parent/sendregistervercode": return sendCode(p.get("mobilePhone"));
            case "parent/authmobilephone": return authPhone(p.get("mobilePhone"));
            case "parent/submitregister": return register(p);
            case "parent/forgetpwdsms":
                return parents.containsKey(p.get("mobilePhone")) ? sendCode(p.get("mobilePhone")) : fail("20003");
            case "parent/checkforgetpwdsms": return checkResetCode(p.get("mobilePhone"), p.get("verifyCode"));
            case "teacher/resetforgetpassword": return resetPassword(p);
            case "parent/adlist": return ok(Json.obj("ads", adList()));
            case "parent/notice": return ok(notices.isEmpty() ? Json.obj() : Json.obj("content", notices.get(0)));
            case "parent/queryroute": return ok(page(lines, p.get("pageNum"), p.get("pageSize")));
            case "public/addfeedbackidea": break;
            default:
                if (!path.startsWith("parent/") && !path.startsWith("order/") && !path.startsWith("combo/")
                        && !path.startsWith("message/")) {
                    return null;
                }
        }
        // Every other call carries the access token that the app derived from its login.
        String phone = appTokens.get(p.get("accessToken"));
        if (phone == null) {
            return fail("20012");
        }
        Map<String, String> parent = parents.get(phone);
        switch (path) {
            case "parent/userinfo": return ok(userInfo(parent));
            case "parent/parentdetails": return ok(parentDetails(parent));
            case "parent/editparentdetails": return editParent(parent, p);
            case "parent/studentlist": return ok(studentList(phone, false));
            case "parent/studentdetails": return studentDetails(phone, p.get("studentId"));
            case "parent/studentonbus": return studentOnBus(phone, p.get("studentId"));
            case "combo/comboList": return ok(combos);
            case "parent/parentcomboparfavorable": return ok(couponsOf(phone));
            case "order/amountcal": return amount(phone, p);
            case "order/payorder": return payOrder(phone, p);
            case "order/dopay": return doPay(phone, p.get("orderNo"));
            case "public/addfeedbackidea":
                feedback.add(new String[] {phone, p.get("feedBackIdea")});
                return okMsg("感谢您的反馈");
            case "message/addumengdevice":
                pushDevices.put(phone, p.get("deviceToken"));
                return okMsg("设备已登记");
            default: return null;
        }
    }

    // ---- account ----

    private Object login(Map<String, String> p) throws Exception {
        // The credentials are "phone:abc+password:123456", encrypted as the app's Encryptor does.
        String plain = decrypt(p.get("signature"));
        Matcher m = Pattern.compile("^(\\d+):abc\\+(.*):123456$").matcher(plain == null ? "" : plain);
        if (!m.matches()) {
            return fail("10002");
        }
        Map<String, String> parent = parents.get(m.group(1));
        if (parent == null) {
            return fail("20003");
        }
        if (!parent.get("password").equals(m.group(2))) {
            return fail("20001");
        }
        String accessToken = hex(16);
        // The app keeps md5(token + ":" + device id) as its access token; the device id is sent
        // as "token".
        appTokens.put(md5(accessToken + ":" + p.get("token")), parent.get("phone"));
        return ok(Json.obj("access_token", accessToken, "userName", parent.get("name"),
                "phoneNum", parent.get("phone"), "accoutId", parent.get("id")));
    }

    private synchronized Object sendCode(String phone) {
        if (phone == null || !phone.matches("^1\\d{10}$")) {
            return fail("10002");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new String[] {code, String.valueOf(System.currentTimeMillis())});
        System.out.println("SMS to " + phone + ": verification code " + code);
        return okMsg("短信已发送");
    }

    /** null when the code is right and fresh, else the failure. */
    private Object checkCode(String phone, String code) {
        String[] issued = codes.get(phone);
        if (issued == null || (code != null && !issued[0].equals(code))) {
            return fail("20008");
        }
        if (System.currentTimeMillis() - Long.parseLong(issued[1]) > codeTtlMillis) {
            return fail("20009");
        }
        return null;
    }

    private Object authPhone(String phone) {
        if (parents.containsKey(phone)) {
            return fail("20021");
        }
        Object failure = checkCode(phone, null);
        return failure != null ? failure : okMsg("验证通过");
    }

    private synchronized Object register(Map<String, String> p) {
        String phone = p.get("mobilePhone");
        if (parents.containsKey(phone)) {
            return fail("20021");
        }
        Object failure = checkCode(phone, p.get("verifyCode"));
        if (failure != null) {
            return failure;
        }
        String password = p.get("password");
        if (password == null || !password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
            return fail("20011");
        }
        codes.remove(phone);
        Map<String, String> parent = new LinkedHashMap<>();
        parent.put("id", String.valueOf(nextId++));
        parent.put("phone", phone);
        parent.put("password", password);
        parent.put("name", phone);
        parents.put(phone, parent);
        return okMsg("注册成功");
    }

    private Object checkResetCode(String phone, String code) {
        Object failure = checkCode(phone, code);
        if (failure != null) {
            return failure;
        }
        codes.remove(phone);
        resetAllowed.put(phone, true);
        return okMsg("验证通过");
    }

    private Object resetPassword(Map<String, String> p) throws Exception {
        String phone = p.get("mobilePhone");
        if (resetAllowed.remove(phone) == null || !parents.containsKey(phone)) {
            return fail("20008");
        }
        String password = decrypt(p.get("password"));
        if (password == null || password.isEmpty()) {
            return fail("20011");
        }
        parents.get(phone).put("password", password);
        return okMsg("密码重置成功");
    }

    // ---- reads and edits ----

    private List<Object> adList() {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> ad : ads) {
            list.add(Json.obj("name", ad.get("name"), "go_url", ad.get("go_url"),
                    "img", "http://127.0.0.1:" + port() + "/images/" + ad.get("img")));
        }
        return list;
    }

    private static List<Object> page(List<? extends Object> all, String pageNum, String pageSize) {
        int size = pageSize == null ? all.size() : Math.max(1, Integer.parseInt(pageSize));
        int from = (pageNum == null ? 0 : Math.max(0, Integer.parseInt(pageNum) - 1)) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private List<Map<String, String>> childrenOf(String phone) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> s : students) {
            if (phone.equals(s.get("parent"))) {
                list.add(s);
            }
        }
        return list;
    }

    private Map<String, String> child(String phone, String id) {
        for (Map<String, String> s : childrenOf(phone)) {
            if (s.get("id").equals(id)) {
                return s;
            }
        }
        return null;
    }

    private static List<Object> routes(Map<String, String> s) {
        List<Object> list = new ArrayList<>();
        for (int i = 1; s.containsKey("route" + i); i++) {
            String[] stations = s.get("route" + i).split(">");
            list.add(Json.obj("type", i, "start_station", stations[0], "end_station", stations[1]));
        }
        return list;
    }

    private List<Object> studentList(String phone, boolean full) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> s : childrenOf(phone)) {
            list.add(full ? Json.obj("id", Integer.parseInt(s.get("id")), "name", s.get("name"),
                    "start_time", s.get("start_time"), "end_time", s.get("end_time"), "ruotes", routes(s))
                    : Json.obj("id", Integer.parseInt(s.get("id")), "name", s.get("name")));
        }
        return list;
    }

    private Object userInfo(Map<String, String> parent) {
        int unused = 0;
        for (Object c : couponsOf(parent.get("phone"))) {
            unused += "1".equals(String.valueOf(((Map<?, ?>) c).get("user_status"))) ? 1 : 0;
        }
        return Json.obj("id", Integer.parseInt(parent.get("id")), "name", parent.get("name"),
                "head_img", parent.get("head_img"), "user_status", 1, "favorable_count", unused,
                "students", studentList(parent.get("phone"), true));
    }

    private Object parentDetails(Map<String, String> parent) {
        List<Object> contacts = new ArrayList<>();
        if (parent.get("urgent_name") != null) {
            contacts.add(Json.obj("name", parent.get("urgent_name"), "tel", parent.get("urgent_tel")));
        }
        return Json.obj("id", parent.get("id"), "name", parent.get("name"), "mobile_phone", parent.get("phone"),
                "address", parent.get("address"), "head_img", parent.get("head_img"), "emergen_con", contacts);
    }

    private Object editParent(Map<String, String> parent, Map<String, String> p) {
        // Name, address and the contact's name come Base64-encoded; the contact is a JSON array.
        String contacts = p.get("emergenCon");
        Matcher name = Pattern.compile("\"name\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(contacts == null ? "" : contacts);
        Matcher tel = Pattern.compile("\"tel\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(contacts == null ? "" : contacts);
        if (!name.find() || !tel.find()) {
            return fail("10002");
        }
        if (p.get("parentName") != null) {
            parent.put("name", base64(p.get("parentName")));
        }
        if (p.get("address") != null) {
            parent.put("address", base64(p.get("address")));
        }
        parent.put("urgent_name", base64(Json.unescape(name.group(1))));
        parent.put("urgent_tel", Json.unescape(tel.group(1)));
        return okMsg("修改成功");
    }

    private Object studentDetails(String phone, String id) {
        Map<String, String> s = child(phone, id);
        if (s == null) {
            return fail("10002");
        }
        // The app shows "name" as the school and start to end time as the service period.
        return ok(Json.obj("id", Integer.parseInt(s.get("id")), "name", s.get("school"), "head_img", null,
                "start_time", s.get("start_time"), "end_time", s.get("end_time"), "ruotes", routes(s)));
    }

    private Object studentOnBus(String phone, String id) {
        Map<String, String> s = child(phone, id);
        if (s == null) {
            return fail("10002");
        }
        Object details = Json.obj(
                "bus", Json.obj("bus_code", s.get("bus_code"), "driver_name", s.get("driver_name"),
                        "driver_mobile_phone", s.get("driver_phone")),
                "teacher", Json.obj("teacher_name", s.get("teacher_name"), "teacher_mobile_phone", s.get("teacher_phone")));
        List<Object> onDetails = new ArrayList<>();
        onDetails.add(Json.obj("task_point", s.get("task_point"), "station", s.get("station"), "details", details));
        return ok(Json.obj("student_id", s.get("id"), "student_name", s.get("name"),
                "company_name", s.get("company"), "company_consult_phone", s.get("company_phone"),
                "service_status", s.get("service_status"), "service_end_date", s.get("end_time"), "on_details", onDetails));
    }

    private List<Object> couponsOf(String phone) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> c : coupons) {
            if (phone.equals(c.get("parent"))) {
                list.add(Json.obj("id", Integer.parseInt(c.get("id")), "name", c.get("name"),
                        "money", Integer.parseInt(c.get("money")), "type", Integer.parseInt(c.get("type")),
                        "user_status", Integer.parseInt(c.get("user_status")), "expire_time", c.get("expire_time"),
                        "details", c.get("details"), "favorable", Integer.parseInt(c.get("id"))));
            }
        }
        return list;
    }

    // ---- prices and orders ----

    /** {combo price, discount, to pay}, or null when the plan or the coupon can't be used. */
    private int[] price(String phone, String comboId, String couponId) {
        Map<String, String> combo = null;
        for (Map<String, String> c : combos) {
            combo = c.get("id").equals(comboId) ? c : combo;
        }
        if (combo == null) {
            return null;
        }
        int fee = Integer.parseInt(combo.get("money"));
        int discount = 0;
        if (couponId != null) {
            Map<String, String> coupon = null;
            for (Map<String, String> c : coupons) {
                coupon = c.get("id").equals(couponId) && phone.equals(c.get("parent")) ? c : coupon;
            }
            if (coupon == null || !"1".equals(coupon.get("user_status"))
                    || coupon.get("expire_time").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0) {
                return null;
            }
            discount = Math.min(fee, Integer.parseInt(coupon.get("money")));
        }
        return new int[] {fee, discount, fee - discount};
    }

    private Object amount(String phone, Map<String, String> p) {
        int[] price = price(phone, p.get("combo"), p.get("favorable"));
        if (price == null) {
            return fail("10002");
        }
        return ok(Json.obj("combo_fee", price[0], "favorable_fee", price[1], "total_fee", price[2]));
    }

    private synchronized Object payOrder(String phone, Map<String, String> p) {
        int[] price = price(phone, p.get("combo"), p.get("favorable"));
        Map<String, String> student = child(phone, p.get("student"));
        if (price == null || student == null || !"WECHATPAY".equals(p.get("payType"))) {
            return fail("10002");
        }
        String orderNo = "VIP" + System.currentTimeMillis() + (nextId++);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_no", orderNo);
        order.put("order_name", "校车会员");
        order.put("student_name", student.get("name"));
        order.put("total_fee", price[2]);
        order.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("parent", phone);
        order.put("favorable", p.get("favorable"));
        order.put("paid", false);
        orders.put(orderNo, order);
        return ok(order);
    }

    private Object doPay(String phone, String orderNo) throws Exception {
        Map<String, Object> order = orders.get(orderNo);
        if (order == null || !phone.equals(order.get("parent"))) {
            return fail("30007");
        }
        // WeChat's app-pay parameters, signed as WeChat signs them: MD5 over the sorted
        // key=value pairs and the merchant key, in upper case.
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("appid", WX_APP_ID);
        pay.put("noncestr", hex(8));
        pay.put("package", "Sign=WXPay");
        pay.put("partnerid", "1900000109");
        // The prepay id is made up from random bytes here, whereas WeChat's own prepay ids come
        // from its unified-order API, which this server never calls.
        pay.put("prepayid", "wx" + hex(14));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> e : pay.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        String sign = md5(signed.append("key=").append(PAY_KEY).toString()).toUpperCase();
        order.put("prepay_id", pay.get("prepayid"));
        Map<String, Object> answer = Json.obj("status", "SUCCESS", "return_code", "SUCCESS", "return_msg", "OK",
                "appid", pay.get("appid"), "nonce_str", pay.get("noncestr"), "package", pay.get("package"),
                "partnerid", pay.get("partnerid"), "prepay_Id", pay.get("prepayid"),
                "timestamp", pay.get("timestamp"), "sign", sign);
        return answer;
    }

    // ---- avatar upload (multipart, answered as the app's UploadAvatarCallback reads it) ----

    private Object upload(byte[] body, String type) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("filename=\"");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : text.indexOf("\r\n" + boundary, start + 4);
        if (end <= start + 4) {
            return Json.obj("status", "0", "statusMessage", "没有收到图片");
        }
        String name = "avatar" + (nextId++) + ".jpg";
        images.put(name, text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1));
        return Json.obj("status", "1", "imageUrl", "http://127.0.0.1:" + port() + "/images/" + name,
                "statusMessage", "上传成功");
    }

    // ---- helpers ----

    private static Map<String, Object> ok(Object data) {
        return Json.obj("status", "SUCCESS", "data", data, "success_msg", "成功");
    }

    private static Map<String, Object> okMsg(String message) {
        return Json.obj("status", "SUCCESS", "success_msg", message);
    }

    static Map<String, Object> fail(String code) {
        return Json.obj("status", "FAIL", "error_code", code, "error_msg", MESSAGES.getOrDefault(code, "系统错误"));
    }

    static String decrypt(String text) throws Exception {
        if (text == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(CIPHER_KEY.getBytes(StandardCharsets.UTF_8))));
        try {
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static String base64(String text) {
        return new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
    }

    private String hex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A plain 48 x 32 PNG of one colour: an ad's banner image. */
    static byte[] png(int rgb) {
        int w = 48;
        int h = 32;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int at = y * (1 + w * 3) + 1 + x * 3;
                raw[at] = (byte) (rgb >> 16);
                raw[at + 1] = (byte) (rgb >> 8);
                raw[at + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] packed = new byte[raw.length + 64];
        int size = deflater.deflate(packed);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(packed, size));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        int[] words = {data.length, (int) crc.getValue()};
        out.writeBytes(new byte[] {(byte) (words[0] >> 24), (byte) (words[0] >> 16), (byte) (words[0] >> 8), (byte) words[0]});
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(new byte[] {(byte) (words[1] >> 24), (byte) (words[1] >> 16), (byte) (words[1] >> 8), (byte) words[1]});
    }
}
