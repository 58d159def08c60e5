package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server (HostManager.HOST and the other hosts HostManager names), which
 * can't be had here. It serves only the endpoints the app calls, from real state kept in memory
 * and seeded from data.json beside this file; each reply is the app's BaseEntity (ret, text,
 * data). To add an endpoint, add a line to the routing table and, if it needs seed data, a key to
 * data.json. start() listens on a free port of 127.0.0.1 and sets app.server to it.
 */
public class StandInServer {

    /** One endpoint: the request's query, form fields and JSON body in one object, to the reply. */
    interface Route {
        Object answer(JSONObject params);
    }

    /** The server's state: data.json as loaded, changed by the requests. */
    public final JSONObject state;

    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    /** Uploaded files by their path on this server. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer http;
    private String base;

    private StandInServer(JSONObject state) {
        this.state = state;
        routes.put("init/index", p -> ok(state.get("init_index")));
        routes.put("user/info", this::userInfo);
        routes.put("payment/submit-order", this::submitOrder);
        routes.put("site/page-list", p -> ok(page(state.getJSONArray("pages"), p.getIntValue("page"))));
        routes.put("user/image-verify-code", this::imageVerifyCode);
        routes.put("user/send-code-by-type", this::sendCode);
        routes.put("user/check-typed-code", this::sendCode);
        routes.put("user/reset-password", this::resetPassword);
        routes.put("user/verify-code", p -> checkCode(p.getString("verifyCode")) ? ok(null) : fail(1, "验证码错误"));
        routes.put("user/verify-key", this::verifyKey);
        routes.put("user/profile-item", this::profileItem);
        routes.put("user/profile-items", this::profileItems);
        routes.put("evnelope/consume", this::consumeEnvelope);
        routes.put("meet/edit", this::editMeet);
        routes.put("user/update", this::updateUser);
        routes.put("user/change-platform-account", this::changePlatformAccount);
        routes.put("plugins/valvoza/login", this::shopToken);
        routes.put("v1_0/ad/member", this::adMember);
        routes.put("v1_0/ad/view", p -> ok(state.getJSONObject("smart_ads").get(p.getString("ad_type"))));
        routes.put("v1_0/ad/hit", this::adHit);
        routes.put("address/get-provinces", p -> ok(names(state.getJSONArray("address"))));
        routes.put("address/get-cities", p -> children(state.getJSONArray("address"), p.getIntValue("id"), "cities"));
        routes.put("address/get-areas", this::areas);
        routes.put("common_h5/upload_file", this::uploadFile);
        routes.put("home/activities", this::activities);
        routes.put("init/start_ad", p -> ok(state.get("start_ads")));
        routes.put("init/start", this::start);
        routes.put("subject/index", this::subject);
    }

    /** Starts a server seeded from stubs/server/data.json and points app.server at it. */
    public static StandInServer start() throws IOException {
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        StandInServer server = new StandInServer(JSON.parseObject(data));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        server.base = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
        System.setProperty("app.server", server.base);
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Route route = routes.get(path);
        byte[] reply;
        int status = 200;
        if (path.matches("images/\\p{XDigit}{6}-\\d{1,3}\\.png")) {
            reply = png(path);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else if (uploads.containsKey(path)) {
            reply = uploads.get(path);
        } else if (path.equals("skin/" + state.getJSONObject("skin").getString("time") + ".zip")) {
            reply = skinZip(state.getJSONObject("skin"));
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
        } else if (route == null) {
            status = 404;
            reply = ("no endpoint " + path).getBytes(StandardCharsets.UTF_8);
        } else {
            JSONObject params = new JSONObject();
            putPairs(params, exchange.getRequestURI().getRawQuery());
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String body = new String(bytes, StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            params.put("Cookie", exchange.getRequestHeaders().getFirst("Cookie"));
            if (type.startsWith("multipart/form-data")) {
                putParts(params, new String(bytes, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
            } else if (type.contains("json") && !body.isEmpty()) {
                params.putAll(JSON.parseObject(body));
            } else if (type.contains("form")) {
                putPairs(params, body);
            }
            synchronized (state) {
                reply = JSON.toJSONString(route.answer(params)).replace("$SERVER/", base).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** images/RRGGBB-N.png: an N x N image of that colour (avatars, badges, photos). */
    private static byte[] png(String path) throws IOException {
        String[] parts = path.substring("images/".length(), path.length() - 4).split("-");
        int size = Integer.parseInt(parts[1]);
        int[] pixels = new int[size * size];
        Arrays.fill(pixels, Integer.parseInt(parts[0], 16));
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, size, size, pixels, 0, size);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void putPairs(JSONObject params, String pairs) {
        if (pairs == null || pairs.isEmpty()) {
            return;
        }
        for (String pair : pairs.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** A multipart body's fields; a file part is kept in uploads, its field holds the file's path here. */
    private void putParts(JSONObject params, String body, String boundary) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find()) {
                continue;
            }
            String content = part.substring(split + 4, part.length() - 2);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (file.find()) {
                String path = "uploads/" + (uploads.size() + 1) + "-" + file.group(1);
                uploads.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
                content = path;
            }
            params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** The shop's upload (its own reply: code, msg, data): only for a session, answered with the file's URL. */
    private Object uploadFile(JSONObject p) {
        JSONObject reply = new JSONObject();
        boolean session = p.getString("Cookie") != null && p.getString("upload_file") != null;
        reply.put("code", session ? 0 : 1);
        reply.put(session ? "data" : "msg", session ? base + p.getString("upload_file") : "请先登录");
        return reply;
    }

    private static JSONObject ok(Object data) {
        JSONObject reply = fail(0, "");
        reply.put("data", data);
        return reply;
    }

    private static JSONObject fail(int ret, String text) {
        JSONObject reply = new JSONObject();
        reply.put("ret", ret);
        reply.put("text", text);
        return reply;
    }

    private static JSONArray page(JSONArray list, int page) {
        int from = Math.max(page - 1, 0) * 10;
        return new JSONArray(list.subList(Math.min(from, list.size()), Math.min(from + 10, list.size())));
    }

    /** The signed-in account: the one whose uid is session_uid. */
    private JSONObject account() {
        return account(state.getIntValue("session_uid"));
    }

    private JSONObject account(int uid) {
        for (Object account : state.getJSONArray("accounts")) {
            if (((JSONObject) account).getIntValue("uid") == uid) {
                return (JSONObject) account;
            }
        }
        return null;
    }

    /** The user's settings, with the tokens this device (umid) was given, made on its first ask. */
    private Object userInfo(JSONObject p) {
        String umid = p.getString("umid");
        if (umid == null || umid.isEmpty()) {
            return fail(1, "缺少设备号");
        }
        JSONObject tokens = state.getJSONObject("tokens").getJSONObject(umid);
        if (tokens == null) {
            tokens = new JSONObject();
            tokens.put("third_app_token", Long.toHexString(random.nextLong()));
            tokens.put("wapToken", Long.toHexString(random.nextLong()));
            state.getJSONObject("tokens").put(umid, tokens);
        }
        JSONObject info = state.getJSONObject("user_info").clone();
        info.putAll(tokens);
        info.put("login_status", account() == null ? 0 : 1);
        return ok(info);
    }

    private Object submitOrder(JSONObject p) {
        JSONArray orders = state.getJSONArray("orders");
        JSONObject order = new JSONObject(p);
        order.put("order_id", orders.size() + 1);
        order.put("uid", state.getIntValue("session_uid"));
        orders.add(order);
        JSONObject data = new JSONObject();
        data.put("order_id", order.get("order_id"));
        return ok(data);
    }

    /**
     * A new picture code for the session key (a new key when it is unknown), kept in "captchas" and
     * drawn in a JPEG data URI; with captcha_open 0 the server asks for none.
     */
    private Object imageVerifyCode(JSONObject p) {
        JSONObject captchas = state.getJSONObject("captchas");
        String key = p.getString("sessKey");
        if (key == null || !captchas.containsKey(key)) {
            key = Long.toHexString(random.nextLong());
        }
        JSONObject data = new JSONObject();
        data.put("sessKey", key);
        data.put("open", state.getIntValue("captcha_open"));
        if (data.getIntValue("open") == 1) {
            String code = String.format("%04d", random.nextInt(10000));
            captchas.put(key, code);
            data.put("captcha", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(jpeg(code)));
        }
        return ok(data);
    }

    private static byte[] jpeg(String code) {
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 48);
        g.setColor(new Color(0x33, 0x66, 0xcc));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
        g.drawString(code, 22, 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * Checks the picture code against those given out (each good once; none when captcha_open is
     * 0), then sends an SMS code to the account's phone (kept in "sms").
     */
    private Object sendCode(JSONObject p) {
        if (state.getIntValue("captcha_open") == 1 && !state.getJSONObject("captchas").values().remove(p.getString("code"))) {
            return fail(1, "图片验证码错误");
        }
        JSONObject sms = new JSONObject();
        sms.put("phone", account().getString("phone"));
        sms.put("type", p.getIntValue("type"));
        sms.put("code", String.format("%06d", random.nextInt(1000000)));
        state.getJSONArray("sms").add(sms);
        return ok(null);
    }

    /** True when code is the last SMS code sent; each code is good once. */
    private boolean checkCode(String code) {
        JSONArray sms = state.getJSONArray("sms");
        if (sms.isEmpty() || !sms.getJSONObject(sms.size() - 1).getString("code").equals(code)) {
            return false;
        }
        sms.getJSONObject(sms.size() - 1).put("code", "used");
        return true;
    }

    private Object resetPassword(JSONObject p) {
        String pwd = p.getString("pwd");
        if (pwd == null || pwd.isEmpty()) {
            return fail(1, "密码不能为空");
        }
        if (!checkCode(p.getString("sms_code"))) {
            return fail(1, "验证码错误");
        }
        account().put("password", pwd);
        return ok(null);
    }

    private Object verifyKey(JSONObject p) {
        if (!checkCode(p.getString("verifyCode"))) {
            return fail(1, "验证码错误");
        }
        account().put("key", p.getString("key"));
        return ok(null);
    }

    private Object profileItem(JSONObject p) {
        for (Object item : state.getJSONArray("profile_items")) {
            JSONObject it = (JSONObject) item;
            if (it.getString("id").equals(p.getString("id")) && it.getIntValue("type") == p.getIntValue("type")) {
                return ok(it);
            }
        }
        return fail(1, "内容不存在");
    }

    /** Ten items of the type whose id follows offset. */
    private Object profileItems(JSONObject p) {
        JSONArray items = new JSONArray();
        for (Object item : state.getJSONArray("profile_items")) {
            JSONObject it = (JSONObject) item;
            if (it.getIntValue("type") == p.getIntValue("type") && it.getIntValue("id") > p.getIntValue("offset") && items.size() < 10) {
                items.add(it);
            }
        }
        return ok(items);
    }

    private Object consumeEnvelope(JSONObject p) {
        for (Object item : state.getJSONArray("envelopes")) {
            JSONObject envelope = (JSONObject) item;
            if (envelope.getIntValue("id") == p.getIntValue("envelop_id")) {
                JSONArray received = envelope.getJSONArray("received");
                if (received.contains(state.getIntValue("session_uid"))) {
                    return fail(2, "已经领取过了");
                }
                if (received.size() >= envelope.getIntValue("count")) {
                    return fail(3, "红包已领完");
                }
                received.add(state.getIntValue("session_uid"));
                JSONObject data = new JSONObject();
                data.put("envelop_id", envelope.get("id"));
                data.put("amount", envelope.get("amount"));
                return ok(data);
            }
        }
        return fail(1, "红包不存在");
    }

    private Object editMeet(JSONObject p) {
        JSONObject meet = account().getJSONObject("meet");
        meet.putAll(p);
        JSONObject data = new JSONObject();
        data.put("photos", meet.get("photos"));
        return ok(data);
    }

    /** Changes the avatar, sign, gender or birthday that the request names. */
    private Object updateUser(JSONObject p) {
        JSONObject account = account(p.getIntValue("user_id"));
        if (account == null) {
            return fail(1, "用户不存在");
        }
        for (String key : new String[]{"avatar", "sign", "gender", "birthday"}) {
            if (p.containsKey(key)) {
                account.put(key, p.get(key));
            }
        }
        JSONObject data = new JSONObject();
        data.put("avatar", account.get("avatar"));
        return ok(data);
    }

    private Object changePlatformAccount(JSONObject p) {
        account().getJSONObject("platforms").put(p.getString("thirdPartyType"), p);
        return ok("绑定成功");
    }

    /** The H5 shop's sign-on token of the signed-in account, made on its first ask. */
    private Object shopToken(JSONObject p) {
        JSONObject account = account();
        if (account == null) {
            return fail(1, "未登录");
        }
        if (account.getString("shop_token") == null) {
            account.put("shop_token", Long.toHexString(random.nextLong()));
        }
        JSONObject data = new JSONObject();
        data.put("token_key", "xe_token");
        data.put("token_value", account.getString("shop_token"));
        return ok(data);
    }

    /** The ad service's member for this device (umid), made with a new uuid on its first ask. */
    private Object adMember(JSONObject p) {
        if (p.getString("umid") == null || p.getString("umid").isEmpty()) {
            return fail(1, "缺少设备号");
        }
        JSONObject member = findAdMember("umid", p.getString("umid"));
        if (member == null) {
            member = new JSONObject();
            member.put("uuid", Long.toHexString(random.nextLong()));
            state.getJSONArray("ad_members").add(member);
        }
        member.putAll(p);
        JSONObject data = new JSONObject();
        data.put("uuid", member.get("uuid"));
        return ok(data);
    }

    private JSONObject findAdMember(String key, String value) {
        for (Object member : state.getJSONArray("ad_members")) {
            if (value.equals(((JSONObject) member).getString(key))) {
                return (JSONObject) member;
            }
        }
        return null;
    }

    /** Counts a member's click on an ad. */
    private Object adHit(JSONObject p) {
        if (p.getString("uuid") == null || findAdMember("uuid", p.getString("uuid")) == null) {
            return fail(1, "会员不存在");
        }
        state.getJSONArray("ad_hits").add(p);
        return ok(null);
    }

    /** A page of the activities' modules: the head on page 1 only, ten feed modules a page. */
    private Object activities(JSONObject p) {
        JSONObject modules = state.getJSONObject("activities");
        JSONObject data = new JSONObject();
        data.put("head", p.getIntValue("page") == 1 ? modules.get("head") : new JSONArray());
        data.put("feed", page(modules.getJSONArray("feed"), p.getIntValue("page")));
        return ok(data);
    }

    /** Each place of the list by id and name, without its children. */
    private static JSONArray names(JSONArray places) {
        JSONArray list = new JSONArray();
        for (Object place : places) {
            JSONObject item = new JSONObject();
            item.put("id", ((JSONObject) place).get("id"));
            item.put("name", ((JSONObject) place).get("name"));
            list.add(item);
        }
        return list;
    }

    /** The children (key: cities or areas) of the place with this id among the places. */
    private static Object children(JSONArray places, int id, String key) {
        for (Object place : places) {
            if (((JSONObject) place).getIntValue("id") == id) {
                return ok(names(((JSONObject) place).getJSONArray(key)));
            }
        }
        return fail(1, "地区不存在");
    }

    private Object areas(JSONObject p) {
        JSONArray cities = new JSONArray();
        for (Object province : state.getJSONArray("address")) {
            cities.addAll(((JSONObject) province).getJSONArray("cities"));
        }
        return children(cities, p.getIntValue("id"), "areas");
    }

    /** The start data: the skin in use, by its version (time; "0" for none) and its package's address. */
    private Object start(JSONObject p) {
        JSONObject skin = state.getJSONObject("skin");
        JSONObject dispatch = new JSONObject();
        dispatch.put("time", skin.getString("time"));
        dispatch.put("url", "0".equals(skin.getString("time")) ? "" : "$SERVER/skin/" + skin.getString("time") + ".zip");
        JSONObject data = new JSONObject();
        data.put("dispatch", dispatch);
        return ok(data);
    }

    /** A page of a special topic's modules (subjects, by sid): its ext and head on page 1, ten feed modules a page. */
    private Object subject(JSONObject p) {
        JSONObject topic = state.getJSONObject("subjects").getJSONObject(p.getString("sid"));
        if (topic == null) {
            return fail(1, "专题不存在");
        }
        JSONObject data = new JSONObject();
        data.put("ext", topic.get("ext"));
        data.put("head", p.getIntValue("page") == 1 ? topic.get("head") : new JSONArray());
        data.put("feed", page(topic.getJSONArray("feed"), p.getIntValue("page")));
        return ok(data);
    }

    /** The skin package: its config as config.json, and each mipmap (name: RRGGBB) as a 96 x 96 mipmap/<name>.png. */
    private static byte[] skinZip(JSONObject skin) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("config.json"));
            zip.write(skin.getJSONObject("config").toJSONString().getBytes(StandardCharsets.UTF_8));
            for (Map.Entry<String, Object> mipmap : skin.getJSONObject("mipmaps").entrySet()) {
                zip.putNextEntry(new ZipEntry("mipmap/" + mipmap.getKey() + ".png"));
                zip.write(png("images/" + mipmap.getValue() + "-96.png"));
            }
        }
        return out.toByteArray();
    }
}
