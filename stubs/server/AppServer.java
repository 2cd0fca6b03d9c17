/*
 * Replacement of the app's backend, which can't be had here: a small working server that does the
 * real work in memory. It answers POST/GET /app/Public/sz/?&service=<Service.Method> with form
 * params and replies {"code":"1"|"0"|"-1","msg":"…","data":…}. It starts from the data in
 * /server/seed.json (stubs/server/seed.json) and serves a placeholder PNG for every image path, a
 * tiny placeholder for media, uploaded files, and a simple HTML page for any other path.
 * It also stands in for the QQ open-id service: GET /oauth2.0/me?access_token=T answers
 * callback( {"client_id":…,"openid":…,"unionid":…} ); with ids derived from the token.
 * Run: java server.AppServer PORT; in tests: AppServer.start(port).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

public class AppServer implements HttpHandler {
    static final int PAGE = 10;
    static final String LOGO = "/img/logo.png";
    /** A 32x32 solid blue PNG, the placeholder for every image path. */
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAIAAAD8GO2jAAAAKklEQVR42u3NQQkAAAgEsMtnOjOaxBQ+hMH+S/WcikAgEAgEAoFAIPgSLCMB8FsIFLZQAAAAAElFTkSuQmCC");

    static class User {
        String id, mobile, pwd, nick_name, avatar, badge_grade, vip_end, type, contact, applay, is_bind_mobile,
                l_type, key, wx_openid, ref, acount, create_time, province, city, token, sign_date, moban;
        int score;
        double income, amount;
    }

    static class Course {
        String id, cat, sf_type, title, image, vedio, vedio_type, price_type, price, author, finish_time,
                detail, share_details;
        int click, collect_count;
    }

    static class CComment {
        String id, vid, uid, comment, create_time;
        Set<String> likes = new LinkedHashSet<>();
    }

    static class Reply {
        String id, uid1, uid2, replay;
    }

    static class PComment {
        String id, uid, replay, create_time;
        List<Reply> replays = new ArrayList<>();
    }

    static class Post {
        String id, uid, types, title, url, create_time;
        List<String> images = new ArrayList<>();
        Set<String> likes = new LinkedHashSet<>();
        List<PComment> comment = new ArrayList<>();
    }

    static class Msg {
        String uid, from, differ, content, post, create_time;
    }

    static class Rec {
        String uid, vid, detail, score, bill, remain_amount, status, addtime, create_time;
    }

    static class Order {
        String order_no, uid, kind, vid, amount, pay_way, pay_time, create_time;
        int nums;
        boolean paid;
    }

    static class Seed {
        Map<String, String> config;
        List<User> users;
        List<Course> courses;
        List<CComment> comments;
        List<Post> posts;
        List<Msg> messages;
        List<Rec> favourites, shares, score_records, bills;
        List<Order> orders;
        List<Map<String, String>> carousels, ads, guides, mobans;
        Map<String, JsonElement> into, documents;
        List<Map<String, Object>> provinces;
    }

    final int port;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Seed s;
    final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Maps l_type + ":" + key to a user id, so a repeated login of that type finds the same user.
     */
    final Map<String, String> third = new HashMap<>();
    /**
     * Holds the latest code per mobile + ":" + type; a new code replaces the old one, and verified
     * removes it on a match.
     */
    final Map<String, String> codes = new HashMap<>();
    /**
     * Holds uid + ":" + course id pairs opened through Vedio.Detail; the Sfk services count every
     * other course as unread.
     */
    final Set<String> read = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<Map<String, String>> feedback = new ArrayList<>(), applications = new ArrayList<>();
    final Random rnd = new Random();
    /**
     * Counter behind nid. Every generated comment, reply, post, upload and order number takes the
     * next value, starting at 100001.
     */
    int seq = 100000;
    /**
     * The scheme and Host of the current request, which url() puts in front of every path starting
     * with /.
     */
    String base;
    /**
     * The params of the request being handled. handle fills it inside synchronized(this), so
     * services see one request at a time.
     */
    Map<String, String> p;

    AppServer(int port) {
        this.port = port;
        s = gson.fromJson(new InputStreamReader(AppServer.class.getResourceAsStream("/server/seed.json"),
                StandardCharsets.UTF_8), Seed.class);
        for (User u : s.users) {
            if (u.avatar == null) u.avatar = "/img/avatar" + u.id + ".png";
            if (u.type == null) u.type = "1";
            if (u.applay == null) u.applay = "1";
            if (u.contact == null) u.contact = "";
            if (u.badge_grade == null) u.badge_grade = "卓友1";
            u.is_bind_mobile = u.mobile.isEmpty() ? "1" : "2";
            users.put(u.id, u);
            if (u.key != null) third.put(u.l_type + ":" + u.key, u.id);
        }
        for (Course c : s.courses) {
            if (c.image == null) c.image = "/img/course" + c.id + ".png";
            if (c.price == null) c.price = "0.00";
            if (c.share_details == null) c.share_details = c.title + "，一起来学习吧！";
            if (c.vedio == null) c.vedio = "/media/" + c.id + ("1".equals(c.vedio_type) ? ".mp4" : ".mp3");
        }
        // Seeded comments, post comments, replies and orders get their ids here, from the same
        // counter that new records use.
        for (CComment c : s.comments) c.id = nid();
        for (Post po : s.posts)
            for (PComment c : po.comment) {
                c.id = nid();
                for (Reply r : c.replays) r.id = nid();
            }
        for (Order o : s.orders) o.order_no = "SZ" + nid();
    }

    public static void main(String[] args) {
        start(Integer.parseInt(args[0]));
        System.out.println("AppServer on http://127.0.0.1:" + args[0] + "/app/Public/sz/?&service=");
    }

    /** Starts once per JVM (guarded by a system property, as test runners may load this class twice). */
    public static synchronized void start(int port) {
        if (System.getProperty("app.server.started") != null) return;
        try {
            HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            h.createContext("/", new AppServer(port));
            h.start();
            System.setProperty("app.server.started", String.valueOf(port));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---------------------------------------------------------------- HTTP

    public void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type;
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = ex.getRequestBody().readAllBytes();
            // The body is read before the lock is taken, so a slow sender does not hold up other
            // requests.
            synchronized (this) {
                String host = ex.getRequestHeaders().getFirst("Host");
                base = "http://" + (host != null ? host : "127.0.0.1:" + port);
                if (path.startsWith("/app/Public/sz") || path.equals("/notify")) {
                    p = new HashMap<>();
                    form(ex.getRequestURI().getRawQuery());
                    // The body is parsed after the query, so a key that appears in both takes the
                    // body's value.
                    form(new String(in, StandardCharsets.UTF_8));
                    Object r;
                    try {
                        r = path.equals("/notify") ? paid(p("out_trade_no")) : call(p("service"));
                    } catch (NumberFormatException e) {
                        r = fail("参数错误");
                    }
                    out = gson.toJson(r).getBytes(StandardCharsets.UTF_8);
                    type = "application/json;charset=utf-8";
                } else if (path.equals("/oauth2.0/me")) {
                    p = new HashMap<>();
                    form(ex.getRequestURI().getRawQuery());
                    out = ("callback( " + gson.toJson(m("client_id", "100000000", "openid", qqId("open", p("access_token")),
                            "unionid", qqId("union", p("access_token")))) + " );\n").getBytes(StandardCharsets.UTF_8);
                    type = "text/plain;charset=utf-8";
                } else if (files.containsKey(path)) {
                    out = files.get(path);
                    type = "image/jpeg";
                } else if (path.matches("(?i).*\\.(png|jpe?g|gif|webp)$")) {
                    out = PNG;
                    type = "image/png";
                } else if (path.matches("(?i).*\\.(mp4|mp3|apk)$")) {
                    out = new byte[1024];
                    type = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".mp3") ? "audio/mpeg"
                            : "application/vnd.android.package-archive";
                } else {
                    // Takes the digits after id= in the query. With no match, the second branch of
                    // the regex leaves "", and the plain page is served. For example, x=1&id=12
                    // gives 12.
                    String q = ex.getRequestURI().getQuery(), id = q == null ? null : q.replaceAll(".*\\bid=(\\d+).*|.*", "$1");
                    Course c = id == null || id.isEmpty() ? null : course(id);
                    String body = c == null ? "<p>示例学堂</p>" : "<h3>" + c.title + "</h3><p>" + c.share_details
                            + "</p><p><img src=\"" + url(c.image) + "\"/></p><p><a href=\"szsfk://id=" + c.id + "\">在应用中打开</a></p>";
                    out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>示例学堂</title></head><body>"
                            + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
                    type = "text/html;charset=utf-8";
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = gson.toJson(fail("服务器错误")).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // Every answer, failures included, goes out with status 200; callers read the outcome from
        // code.
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * A pair without = stores its key with an empty value, and a later duplicate key overwrites
     * the earlier one.
     */
    void form(String q) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** One id per access token, so the same QQ account always comes back as the same user. */
    static String qqId(String kind, String token) {
        // Name-based UUID of kind:token, upper case and without dashes. openid and unionid differ
        // for one token, but each stays the same across calls.
        return UUID.nameUUIDFromBytes((kind + ":" + token).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase();
    }

    String p(String k) {
        String v = p.get(k);
        // A missing param reads as "", never null, and every value is trimmed.
        return v == null ? "" : v.trim();
    }

    int page() {
        // A missing page means 1, and 0 or a negative page is raised to 1; a non-number throws
        // NumberFormatException.
        int n = p("page").isEmpty() ? 1 : Integer.parseInt(p("page"));
        return Math.max(n, 1);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Map<String, Object> ok(String msg, Object data) {
        return m("code", "1", "msg", msg, "data", data);
    }

    static Map<String, Object> fail(String msg) {
        return m("code", "0", "msg", msg);
    }

    static <T> List<T> slice(List<T> l, int page) {
        // With 25 items, page 2 gives indexes 10 to 19, page 3 gives 20 to 24, and page 4 gives an
        // empty list.
        int from = (page - 1) * PAGE;
        return from >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + PAGE)));
    }

    Map<String, Object> list(List<?> l) {
        // An empty list is answered with code 0 and 暂无数据, still carrying the empty data.
        return l.isEmpty() ? m("code", "0", "msg", "暂无数据", "data", l) : ok("获取成功", l);
    }

    Map<String, Object> paged(List<?> l) {
        return list(slice(l, page()));
    }

    String url(String path) {
        // Only paths starting with / get the base; full URLs, "" and null pass through unchanged.
        return path != null && path.startsWith("/") ? base + path : path;
    }

    String html(JsonElement e) {
        return e.getAsString().replace("{BASE}", base);
    }

    String nid() {
        return String.valueOf(++seq);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    static <T> List<T> rev(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    User user() {
        return users.get(p("uid"));
    }

    /** The param verify is the code last sent to this mobile for this use (GetVerifyCode's type); a match uses it up. */
    boolean verified(String mobile, String type) {
        // Map.remove(key, value) removes the entry only when the stored code equals the param. A
        // wrong code leaves it in place; a right one works once.
        return codes.remove(mobile + ":" + type, p("verify"));
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    Course course(String id) {
        for (Course c : s.courses) if (c.id.equals(id)) return c;
        return null;
    }

    Post post(String id) {
        for (Post po : s.posts) if (po.id.equals(id)) return po;
        return null;
    }

    String name(String uid) {
        User u = users.get(uid);
        return u == null ? "官方" : u.nick_name;
    }

    String avatar(String uid) {
        User u = users.get(uid);
        return url(u == null || u.avatar == null ? LOGO : u.avatar);
    }

    boolean vip(User u) {
        // Both values are yyyy-MM-dd strings, as LocalDate writes them, so the string comparison
        // orders them as dates, and the end day itself still counts.
        return u != null && u.vip_end != null && u.vip_end.compareTo(LocalDate.now().toString()) >= 0;
    }

    String contactStatus(User u) {
        return u.contact == null || u.contact.isEmpty() ? "1" : "2";
    }

    boolean bought(User u, Course c) {
        for (Order o : s.orders) if (o.paid && "course".equals(o.kind) && o.uid.equals(u.id) && c.id.equals(o.vid)) return true;
        return false;
    }

    String viewStatus(User u, Course c) {
        // price_type 1 is open to all, 2 needs an unexpired VIP, and anything else needs a paid
        // course order. The result is 1 for may watch and 2 for may not.
        if ("1".equals(c.price_type)) return "1";
        if ("2".equals(c.price_type)) return vip(u) ? "1" : "2";
        return u != null && bought(u, c) ? "1" : "2";
    }

    CComment myComment(User u, Course c) {
        for (CComment k : s.comments) if (k.vid.equals(c.id) && k.uid.equals(u.id)) return k;
        return null;
    }

    int messTotal(Course c) {
        int n = 0;
        for (CComment k : s.comments) if (k.vid.equals(c.id)) n++;
        return n;
    }

    Map<String, Object> row(Course c) {
        return m("id", c.id, "image", url(c.image), "title", c.title, "click", "" + c.click,
                "mess_total", "" + messTotal(c), "finish_time", c.finish_time);
    }

    Map<String, Object> courseRow(Course c) {
        Map<String, Object> r = row(c);
        r.put("ad_type", "1");
        r.put("url", "");
        return r;
    }

    Map<String, Object> ad(Map<String, String> a) {
        return m("id", a.get("id"), "image", url(a.get("image")), "title", a.get("title"), "click", a.get("click"),
                "mess_total", "0", "finish_time", a.get("finish_time"), "ad_type", "2", "url", url(a.get("url")));
    }

    List<Course> courses(String cat, String sf) {
        List<Course> l = new ArrayList<>();
        for (Course c : s.courses)
            if ((cat == null ? !"4".equals(c.cat) : cat.equals(c.cat)) && (sf == null || sf.equals(c.sf_type))) l.add(c);
        l.sort((a, b) -> b.finish_time.compareTo(a.finish_time) != 0 ? b.finish_time.compareTo(a.finish_time)
                : Integer.parseInt(b.id) - Integer.parseInt(a.id));
        return l;
    }

    Map<String, Object> comment(CComment k, String uid) {
        return m("id", k.id, "avatar", avatar(k.uid), "nick_name", name(k.uid), "badge_grade", badge(k.uid),
                "create_time", k.create_time, "likes", "" + k.likes.size(), "comment", k.comment,
                "dianzan", k.likes.contains(uid) ? 1 : 2);
    }

    String badge(String uid) {
        User u = users.get(uid);
        return u == null ? "" : u.badge_grade;
    }

    Map<String, Object> post(Post po, String uid, boolean preview) {
        List<Object> cs = new ArrayList<>();
        for (PComment c : rev(po.comment)) {
            // A preview keeps the newest two comments, each with its first three replies; the full
            // view keeps them all.
            if (preview && cs.size() == 2) break;
            List<Object> rs = new ArrayList<>();
            for (Reply r : c.replays) {
                if (preview && rs.size() == 3) break;
                rs.add(m("id", r.id, "uid1", r.uid1, "uid1_nickname", name(r.uid1), "uid2", r.uid2,
                        "uid2_nickname", name(r.uid2), "replay", r.replay));
            }
            cs.add(m("id", c.id, "uid", c.uid, "avatar", avatar(c.uid), "nick_name", name(c.uid),
                    "badge_grade", badge(c.uid), "create_time", c.create_time, "replay", c.replay, "replays", rs));
        }
        List<String> imgs = new ArrayList<>();
        for (String i : po.images) imgs.add(url(i));
        // Only types 1 posts belong to users. For other posts, uid and badge_grade are sent empty,
        // while avatar and nick_name still come from po.uid and fall back to the logo and 官方 when
        // no user has that id.
        boolean official = !"1".equals(po.types);
        return m("id", po.id, "uid", official ? "" : po.uid, "types", po.types, "avatar", avatar(po.uid),
                "nick_name", name(po.uid), "badge_grade", official ? "" : badge(po.uid),
                "create_time", po.create_time, "title", po.title, "like_num", "" + po.likes.size(),
                "dianzan", po.likes.contains(uid) ? 1 : 2, "images", imgs, "url", url(po.url == null ? "" : po.url), "comment", cs);
    }

    void message(String to, String from, String content, String postId) {
        Msg g = new Msg();
        g.uid = to;
        g.from = from;
        g.differ = "2";
        g.content = content;
        g.post = postId;
        g.create_time = now();
        s.messages.add(g);
    }

    int messages(String uid) {
        int n = 0;
        for (Msg g : s.messages) if (g.uid.equals(uid)) n++;
        return n;
    }

    Rec rec(List<Rec> to, String uid, String vid) {
        Rec r = new Rec();
        r.uid = uid;
        r.vid = vid;
        r.create_time = r.addtime = now();
        to.add(r);
        return r;
    }

    void score(User u, int n, String detail) {
        u.score += n;
        Rec r = rec(s.score_records, u.id, null);
        r.detail = detail;
        r.score = (n >= 0 ? "+" : "") + n;
    }

    String store(String b64) {
        String path = "/upload/" + nid() + ".jpg";
        // Form decoding turns + into a space, so spaces are put back as + before the base64 is
        // decoded; the MIME decoder skips line breaks.
        files.put(path, Base64.getMimeDecoder().decode(b64.replace(' ', '+')));
        return path;
    }

    Map<String, Object> loginData(User u) {
        return m("id", u.id, "token", u.token, "nick_name", u.nick_name, "avatar", url(u.avatar),
                "badge_grade", u.badge_grade, "contact", u.contact, "mobile", u.mobile,
                "is_bind_mobile", u.is_bind_mobile, "vip", vip(u) ? "2" : "1", "score", "" + u.score,
                "money", money(u.income));
    }

    User newUser(String mobile, String nick, String avatar) {
        int max = 10000;
        // A new id is one above the largest numeric id and at least 10001, so every user id must
        // parse as an integer.
        for (String id : users.keySet()) max = Math.max(max, Integer.parseInt(id));
        User u = new User();
        u.id = String.valueOf(max + 1);
        u.mobile = mobile;
        u.nick_name = nick;
        u.avatar = avatar == null || avatar.isEmpty() ? "/img/avatar.png" : avatar;
        u.badge_grade = "卓友1";
        u.type = "1";
        u.applay = "1";
        u.contact = "";
        u.is_bind_mobile = mobile.isEmpty() ? "1" : "2";
        u.create_time = LocalDate.now().toString();
        users.put(u.id, u);
        return u;
    }

    Order order(User u, String kind, String amount) {
        Order o = new Order();
        o.order_no = "SZ" + System.currentTimeMillis() + nid();
        o.uid = u.id;
        o.kind = kind;
        o.amount = amount;
        o.pay_way = p("pay_way");
        o.create_time = now();
        s.orders.add(o);
        return o;
    }

    /** The order for the billing stand-ins: a pay string (pay_way 1) or the fields of a pay request (pay_way 2). */
    Map<String, Object> pay(Order o, String subject) {
        if ("2".equals(o.pay_way)) {
            String nonce = Long.toHexString(rnd.nextLong());
            return ok("下单成功", m("appid", "wx0000000000000000", "partnerid", "1000000000", "prepayid", o.order_no,
                    "noncestr", nonce, "timestamp", "" + System.currentTimeMillis() / 1000,
                    "sign", Integer.toHexString((o.order_no + nonce).hashCode())));
        }
        return ok("下单成功", "out_trade_no=" + o.order_no + "&subject=" + subject + "&total_amount=" + o.amount
                + "&notify_url=" + base + "/notify");
    }

    /** The payment service's notice (notify_url): marks the order paid once and grants what it bought. */
    Map<String, Object> paid(String orderNo) {
        for (Order o : s.orders) {
            if (!o.order_no.equals(orderNo)) continue;
            // A second notice for the same order fails and grants nothing again.
            if (o.paid) return fail("订单已支付");
            o.paid = true;
            o.pay_time = now();
            User u = users.get(o.uid);
            if ("points".equals(o.kind)) score(u, o.nums, "积分充值");
            if ("vip".equals(o.kind))
                u.vip_end = (vip(u) ? LocalDate.parse(u.vip_end) : LocalDate.now()).plusYears(o.nums).toString();
            return ok("支付成功", null);
        }
        return fail("订单不存在");
    }

    // ---------------------------------------------------------------- services

    Object call(String svc) {
        User u = user();
        Course c;
        switch (svc) {
            case "Carousel.Index": {
                List<Object> l = new ArrayList<>();
                for (Map<String, String> k : s.carousels)
                    if (k.get("type").equals(p("type")))
                        l.add(m("id", k.get("id"), "image", url(k.get("image")), "type_url", k.get("type_url"), "url", url(k.get("url"))));
                return list(l);
            }
            case "Carousel.Guide_page": {
                List<Object> l = new ArrayList<>();
                for (Map<String, String> k : s.guides) l.add(m("image", url(k.get("image"))));
                return list(l);
            }
            case "Into.Index": {
                List<String> photos = new ArrayList<>();
                for (JsonElement e : s.into.get("course_photo").getAsJsonArray()) photos.add(url(e.getAsString()));
                return ok("获取成功", m("intro", html(s.into.get("intro")), "course_intro", html(s.into.get("course_intro")),
                        "team_inrto", html(s.into.get("team_inrto")), "course_photo", photos));
            }
            case "Into.Version_new":
                return ok("获取成功", m("version_code", s.config.get("version_code"), "apk_url", url(s.config.get("apk_url"))));
            case "Into.Zhifu_status":
                return ok("获取成功", s.config.get("zhifu_status"));
            case "Into.sys_param":
                return ok("获取成功", m("is_open_sm", s.config.get("is_open_sm")));

            // ------------------------------------------------ users
            case "User.GetVerifyCode": {
                String mob = p("mobile"), t = p("type");
                // Accepts exactly 11 digits starting with 1.
                if (!mob.matches("1\\d{10}")) return fail("请输入正确的手机号");
                // The type must match the service that checks the code: 1 is Register, 2 is
                // FindPwd, 3 is the Apply_master tel, and 4 is bindMobile or ContactSetting.
                if (!t.matches("[1-4]")) return fail("参数错误");
                if ("1".equals(t) && byMobile(mob) != null) return fail("该手机号已注册");
                if ("2".equals(t) && byMobile(mob) == null) return fail("该手机号未注册");
                String code = String.format("%06d", rnd.nextInt(1000000));
                codes.put(mob + ":" + t, code);
                // The code goes back in this reply itself; nothing else delivers it.
                return ok("验证码已发送", m("verify", code));
            }
            case "User.Register": {
                String mob = p("mobile"), pwd = p("pwd");
                if (!mob.matches("1\\d{10}")) return fail("请输入正确的手机号");
                if (byMobile(mob) != null) return fail("该手机号已注册");
                if (pwd.length() < 8 || pwd.length() > 20) return fail("密码长度为8-20位");
                // A code is required only when config is_open_sm is "1".
                if ("1".equals(s.config.get("is_open_sm")) && !verified(mob, "1")) return fail("验证码错误");
                User n = newUser(mob, "学员" + mob.substring(7), null);
                n.pwd = pwd;
                n.l_type = "1";
                return ok("注册成功", m("userId", n.id));
            }
            case "User.Login": {
                // l_type 1 checks mobile and password. Any other type with an openid attaches that
                // openid to the mobile's user. Otherwise, key finds or creates the user for that
                // login type.
                String lt = p("l_type").isEmpty() ? "1" : p("l_type"), key = p("key");
                User x;
                if ("1".equals(lt)) {
                    x = byMobile(p("mobile"));
                    if (x == null || p("mobile").isEmpty() || !p("password").equals(x.pwd)) return fail("手机号或密码错误");
                } else if (!p("openid").isEmpty()) {
                    x = byMobile(p("mobile"));
                    if (x == null || p("mobile").isEmpty()) return fail("请先绑定手机号");
                    x.wx_openid = p("openid");
                    if (!key.isEmpty()) third.put("2:" + key, x.id);
                } else {
                    if (key.isEmpty()) return fail("授权失败，请重试");
                    x = users.get(third.get(lt + ":" + key));
                    if (x == null) {
                        x = newUser("", p("nick_name").isEmpty() ? "新用户" : p("nick_name"), p("avatar"));
                        x.l_type = lt;
                        third.put(lt + ":" + key, x.id);
                    }
                    if ("2".equals(lt) && x.wx_openid == null) x.wx_openid = key;
                }
                // Each login issues a new token, replacing the user's previous one.
                x.token = "tk" + x.id + Long.toHexString(rnd.nextLong());
                return ok("登录成功", loginData(x));
            }
            case "User.bindMobile": {
                if (u == null) return fail("请先登录");
                String mob = p("mobile");
                if (!mob.matches("1\\d{10}")) return fail("请输入正确的手机号");
                if (!verified(mob, "4")) return fail("验证码错误");
                User x = byMobile(mob);
                // If the mobile already belongs to another user, the caller's login keys move to
                // that user and that user's data is returned. Otherwise, the caller takes the
                // mobile.
                if (x != null && x != u) {
                    for (Map.Entry<String, String> e : third.entrySet()) if (e.getValue().equals(u.id)) e.setValue(x.id);
                    if (x.wx_openid == null) x.wx_openid = u.wx_openid;
                } else {
                    x = u;
                    x.mobile = mob;
                }
                x.is_bind_mobile = "2";
                if (x.contact == null || x.contact.isEmpty()) x.contact = mob;
                if (x.token == null) x.token = u.token;
                return ok("绑定成功", loginData(x));
            }
            case "User.FindPwd": {
                User x = byMobile(p("mobile"));
                if (x == null || p("mobile").isEmpty()) return fail("该手机号未注册");
                if (p("pwd").length() < 8 || p("pwd").length() > 20) return fail("密码长度为8-20位");
                if (!verified(p("mobile"), "2")) return fail("验证码错误");
                x.pwd = p("pwd");
                return ok("密码重置成功", null);
            }
            case "User.ChangePwd":
                if (u == null) return fail("请先登录");
                if (!p("pwd").equals(u.pwd)) return fail("旧密码错误");
                if (p("repwd").length() < 8 || p("repwd").length() > 20) return fail("密码长度为8-20位");
                u.pwd = p("repwd");
                return ok("密码修改成功", null);
            case "User.ContactSetting":
                if (u == null) return fail("请先登录");
                if (!p("contact").matches("1\\d{10}")) return fail("请输入正确的手机号");
                if (!verified(p("contact"), "4")) return fail("验证码错误");
                u.contact = p("contact");
                return ok("设置成功", null);
            case "User.GetUser": {
                if (u == null) return fail("用户不存在");
                boolean signed = LocalDate.now().toString().equals(u.sign_date);
                return ok("获取成功", m("vip", vip(u) ? "2" : "1", "contact", u.contact, "type", u.type,
                        "score", "" + u.score, "money", money(u.income),
                        "vip_desc", vip(u) ? "年费会员 " + u.vip_end + " 到期" : "开通年费会员",
                        "money_desc", "累计收益" + money(u.income) + "元", "sign_state", signed ? "2" : "1",
                        "sign_state_desc", signed ? "已签到" : "签到", "applay", u.applay,
                        "is_bind_mobile", u.is_bind_mobile, "mynews", "" + messages(u.id),
                        "nick_name", u.nick_name, "avatar", url(u.avatar), "mobile", u.mobile, "badge_grade", u.badge_grade));
            }
            case "User.UpdateUser":
                if (u == null) return fail("请先登录");
                u.province = p("province");
                u.city = p("city");
                return ok("更新成功", null);
            case "User.AvatarSetting": {
                if (u == null) return fail("请先登录");
                String a = p("avatar");
                if (a.isEmpty()) return fail("请选择头像");
                u.avatar = a.startsWith("http") ? a : store(a);
                return ok("头像修改成功", m("avatar", url(u.avatar)));
            }
            case "User.NicknameSetting":
                if (u == null) return fail("请先登录");
                if (p("nick_name").isEmpty()) return fail("请输入昵称");
                u.nick_name = p("nick_name");
                return ok("昵称修改成功", null);
            case "User.Sign_in":
                if (u == null) return fail("请先登录");
                if (LocalDate.now().toString().equals(u.sign_date)) return fail("今日已签到");
                u.sign_date = LocalDate.now().toString();
                score(u, 5, "每日签到");
                return ok("签到成功", null);
            case "User.My_score_record": {
                if (u == null) return fail("请先登录");
                List<Object> l = new ArrayList<>();
                for (Rec r : rev(s.score_records))
                    if (r.uid.equals(u.id)) l.add(m("detail", r.detail, "create_time", r.create_time, "score", r.score));
                return ok("获取成功", m("score", "" + u.score, "bili", s.config.get("bili"),
                        "contact_status", contactStatus(u), "score_record", slice(l, page())));
            }
            case "User.My_income": {
                if (u == null) return fail("请先登录");
                double month = 0;
                String ym = LocalDate.now().toString().substring(0, 7);
                // Only income bills (leading +) with status 4 whose addtime falls in the current
                // yyyy-MM are counted.
                for (Rec r : s.bills)
                    if (r.uid.equals(u.id) && r.bill.startsWith("+") && "4".equals(r.status) && r.addtime.startsWith(ym))
                        month += Double.parseDouble(r.bill);
                int members = 0, shares = 0;
                for (User x : users.values()) if (u.id.equals(x.ref)) members++;
                for (Rec r : s.shares) if (r.uid.equals(u.id)) shares++;
                return ok("获取成功", m("amount", money(u.amount), "month_money", money(month),
                        "money", money(u.income), "user_num", "" + members, "share", "" + shares));
            }
            case "User.My_income_bill": {
                if (u == null) return fail("请先登录");
                List<Object> l = new ArrayList<>();
                for (Rec r : rev(s.bills))
                    if (r.uid.equals(u.id))
                        l.add(m("addtime", r.addtime, "bill", r.bill, "remain_amount", r.remain_amount, "status", r.status));
                return paged(l);
            }
            case "User.My_develop_vip": {
                if (u == null) return fail("请先登录");
                List<Object> paid = new ArrayList<>(), free = new ArrayList<>();
                for (User x : users.values())
                    if (u.id.equals(x.ref)) {
                        boolean f = x.acount != null && !x.acount.isEmpty();
                        (f ? paid : free).add(m("id", x.id, "avatar", url(x.avatar), "nick_name", x.nick_name,
                                "create_time", x.create_time, "acount", f ? x.acount : "0", "vip", vip(x) ? "2" : "1"));
                    }
                return ok("获取成功", m("person_count", "" + (paid.size() + free.size()),
                        "fufei", slice(paid, page()), "mianfei", slice(free, page())));
            }
            case "User.Ranking_list": {
                String t = p("type");
                List<User> l = new ArrayList<>();
                for (User x : users.values()) if (!"2".equals(t) || vip(x)) l.add(x);
                l.sort((a, b) -> b.score != a.score ? b.score - a.score : a.id.compareTo(b.id));
                // Type 3 keeps only the top ten and ignores page, and type 2 ranks only VIPs;
                // equal scores are ordered by id as strings.
                if ("3".equals(t) && l.size() > PAGE) l = l.subList(0, PAGE);
                List<Object> rows = new ArrayList<>();
                int from = "3".equals(t) ? 0 : (page() - 1) * PAGE;
                for (int i = from; i < l.size() && i < from + PAGE; i++)
                    rows.add(m("avatar", url(l.get(i).avatar), "nick_name", l.get(i).nick_name, "score", "" + l.get(i).score, "orders", i + 1));
                // The caller's place, 1-based, in the ranked list. A caller left out of it (not a
                // VIP for type 2, below the top ten for type 3) gets "".
                int mine = u == null ? -1 : l.indexOf(u);
                Map<String, Object> me = m("avatar", avatar(p("uid")), "orders", mine < 0 ? "" : "" + (mine + 1),
                        "score", u == null ? "0" : "" + u.score);
                if (mine >= 0) me.put("nick_name", u.nick_name);
                return ok("获取成功", m("myinfo", me, "paiming", rows));
            }
            case "User.My_collect_record": {
                if (u == null) return fail("请先登录");
                List<Object> l = new ArrayList<>();
                for (Rec r : rev(s.favourites))
                    if (r.uid.equals(u.id) && (c = course(r.vid)) != null && c.cat.equals(p("type"))) l.add(courseRow(c));
                return paged(l);
            }
            case "User.My_share": {
                if (u == null) return fail("请先登录");
                List<Object> l = new ArrayList<>();
                Set<String> seen = new HashSet<>();
                for (Rec r : rev(s.shares))
                    if (r.uid.equals(u.id) && seen.add(r.vid) && (c = course(r.vid)) != null) l.add(courseRow(c));
                return paged(l);
            }
            case "User.My_shopping_record": {
                if (u == null) return fail("请先登录");
                List<Object> l = new ArrayList<>();
                for (Order o : rev(s.orders))
                    if (o.paid && "course".equals(o.kind) && o.uid.equals(u.id) && (c = course(o.vid)) != null)
                        l.add(m("id", c.id, "image", url(c.image), "title", c.title, "current_price", o.amount,
                                "pay_time", o.pay_time, "pjg", myComment(u, c) != null ? 1 : 2));
                return paged(l);
            }
            case "User.My_comment": {
                if (u == null) return fail("请先登录");
                List<Object> l = new ArrayList<>();
                for (CComment k : rev(s.comments))
                    if (k.uid.equals(u.id) && (c = course(k.vid)) != null)
                        l.add(m("id", k.id, "avatar", url(u.avatar), "comment", k.comment, "create_time", k.create_time,
                                "title", c.title, "vedio_id", c.id));
                return paged(l);
            }
            case "User.Del_comment":
                if (u == null) return fail("请先登录");
                for (CComment k : s.comments)
                    if (k.id.equals(p("id")) && k.uid.equals(u.id)) {
                        s.comments.remove(k);
                        return ok("删除成功", null);
                    }
                return fail("评价不存在");
            case "User.Course_comment": {
                if (u == null) return fail("请先登录");
                if ((c = course(p("id"))) == null) return fail("课程不存在");
                if (!"1".equals(viewStatus(u, c))) return fail("购买后才能评价该课程");
                if (myComment(u, c) != null) return fail("您已评价过该课程！");
                if (p("comment").isEmpty()) return fail("请输入评价内容");
                CComment k = new CComment();
                k.id = nid();
                k.vid = c.id;
                k.uid = u.id;
                k.comment = p("comment");
                k.create_time = now();
                s.comments.add(k);
                return ok("评价成功", null);
            }
            case "User.Get_document": {
                JsonElement d = s.documents.get(p("type"));
                if (d == null) return fail("文档不存在");
                return ok("获取成功", d.isJsonPrimitive() ? html(d) : d);
            }
            case "User.Get_province": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> pr : s.provinces) l.add(m("id", pr.get("id"), "name", pr.get("name"), "short_name", pr.get("short_name")));
                return list(l);
            }
            case "User.Get_city":
            case "User.Get_area": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> pr : s.provinces)
                    for (Object o : (List<?>) pr.get("cities")) {
                        Map<?, ?> ci = (Map<?, ?>) o;
                        if (svc.equals("User.Get_city") && p("id").equals(pr.get("id")))
                            l.add(m("id", ci.get("id"), "short_name", ci.get("short_name")));
                        if (svc.equals("User.Get_area") && p("id").equals(ci.get("id")))
                            for (Object a : (List<?>) ci.get("areas")) l.add(a);
                    }
                return list(l);
            }
            case "User.My_qrcode": {
                if (u == null) return fail("请先登录");
                Map<String, String> mine = s.mobans.get(0);
                for (Map<String, String> t : s.mobans) if (t.get("id").equals(u.moban)) mine = t;
                List<Object> l = new ArrayList<>();
                for (Map<String, String> t : s.mobans)
                    l.add(m("id", t.get("id"), "moban_name", t.get("moban_name"), "moban_image", url(t.get("moban_image")),
                            "create_time", t.get("create_time"), "defaults", t == s.mobans.get(0) ? "1" : "2", "check", t == mine ? 1 : 0));
                return ok("获取成功", m("my_qrcode", url("/qrcode/" + u.id + ".png"), "defaults",
                        m("user_moban_id", mine.get("id"), "user_moban_image", url(mine.get("moban_image"))), "moban_list", l));
            }
            case "User.Choose_moban":
                if (u == null) return fail("请先登录");
                for (Map<String, String> t : s.mobans)
                    if (t.get("id").equals(p("id"))) {
                        u.moban = t.get("id");
                        return ok("更换成功", null);
                    }
                return fail("模板不存在");
            case "User.Apply_master": {
                if (u == null) return fail("请先登录");
                if ("2".equals(u.type)) return fail("您已是推广大使");
                if (p.containsKey("tel") && (p("tel").isEmpty() || p("user_name").isEmpty())) return fail("请填写完整的申请信息");
                if (p.containsKey("tel") && !verified(p("tel"), "3")) return fail("验证码错误");
                Map<String, String> a = new HashMap<>(p);
                a.put("time", now());
                applications.add(a);
                u.type = "2";
                u.applay = "2";
                return ok("申请成功，您已成为推广大使", null);
            }
            case "User.My_feedback": {
                if (u == null) return fail("请先登录");
                if (p("content").isEmpty()) return fail("请输入反馈内容");
                Map<String, String> f = new HashMap<>(p);
                f.put("time", now());
                feedback.add(f);
                return ok("感谢您的反馈", null);
            }
            case "User.My_news": {
                if (u == null) return fail("请先登录");
                List<Object> l = new ArrayList<>();
                for (Msg g : rev(s.messages))
                    if (g.uid.equals(u.id)) {
                        Post po = post(g.post);
                        boolean sys = "1".equals(g.differ);
                        l.add(m("uid", sys ? "系统通知" : name(g.from), "avatar", sys ? url(LOGO) : avatar(g.from),
                                "create_time", g.create_time, "differ", g.differ, "content", g.content,
                                "shuoshuo_title", po == null ? "" : po.title, "shuoshuo_id", g.post));
                    }
                return paged(l);
            }

            // ------------------------------------------------ courses
            case "Vedio.Home_lists": {
                List<Object> l = new ArrayList<>();
                for (Course x : courses(null, null)) l.add(courseRow(x));
                int at = 3;
                for (Map<String, String> a : s.ads) {
                    if (at > l.size()) break;
                    // Ads go in at indexes 3, 10, 17 and so on, and stop once the index passes the
                    // list size. With 5 courses, one ad lands at index 3; the next would need
                    // index 10, which is beyond a size of 6.
                    l.add(at, ad(a));
                    at += 7;
                }
                return paged(l);
            }
            case "Vedio.Lists": {
                List<Object> l = new ArrayList<>();
                if (p("type").matches("[1-3]")) for (Course x : courses(p("type"), null)) l.add(row(x));
                return paged(l);
            }
            case "Vedio.Search": {
                List<Object> l = new ArrayList<>();
                String q = p("search");
                if (!q.isEmpty()) {
                    for (Course x : s.courses) if (x.title.contains(q)) l.add(courseRow(x));
                    for (Map<String, String> a : s.ads) if (a.get("title").contains(q)) l.add(ad(a));
                }
                return paged(l);
            }
            case "Vedio.Detail": {
                if ((c = course(p("id"))) == null) return fail("课程不存在");
                // Every Detail call counts a click and, for a known uid, marks the course as read.
                c.click++;
                if (u != null) read.add(u.id + ":" + c.id);
                String vs = viewStatus(u, c);
                List<Object> more = new ArrayList<>(), pj = new ArrayList<>();
                // Up to four other courses of the same cat (and the same sf_type when cat is 4)
                // come first; then come the newest five comments.
                for (Course x : courses(c.cat, "4".equals(c.cat) ? c.sf_type : null))
                    if (x != c && more.size() < 4) more.add(row(x));
                for (CComment k : rev(s.comments)) if (k.vid.equals(c.id) && pj.size() < 5) pj.add(comment(k, p("uid")));
                boolean fav = false;
                for (Rec r : s.favourites) fav |= u != null && r.uid.equals(u.id) && r.vid.equals(c.id);
                return ok("获取成功", m("title", c.title, "image", url(c.image), "vedio", url(c.vedio),
                        "vedio_type", c.vedio_type, "price_type", c.price_type, "price", c.price, "view_status", vs,
                        "view_status_desc", "1".equals(vs) ? "" : "2".equals(c.price_type) ? "开通年费会员后可观看完整内容" : "购买后可观看完整内容",
                        "click", "" + c.click, "mess_total", "" + messTotal(c), "collect_count", "" + c.collect_count,
                        "finish_time", c.finish_time,
                        "detail", c.detail != null ? c.detail.replace("{BASE}", base) : "<p>" + c.share_details + "</p><p><img src=\"" + url(c.image) + "\" style=\"width:100%\"/></p>",
                        "share_details", c.share_details, "pj_record", u != null && myComment(u, c) != null ? 1 : 2,
                        "is_collect", fav ? 2 : 1, "more", more, "pj", pj));
            }
            case "Vedio.Collect": {
                if (u == null) return fail("请先登录");
                if ((c = course(p("id"))) == null) return fail("课程不存在");
                for (Rec r : s.favourites)
                    if (r.uid.equals(u.id) && r.vid.equals(c.id)) {
                        s.favourites.remove(r);
                        c.collect_count = Math.max(0, c.collect_count - 1);
                        return ok("已取消收藏", null);
                    }
                rec(s.favourites, u.id, c.id);
                c.collect_count++;
                return ok("收藏成功", null);
            }
            case "Vedio.Pj_dz":
                if (u == null) return fail("请先登录");
                for (CComment k : s.comments)
                    if (k.id.equals(p("id"))) {
                        // If add succeeds, the like was new and on is true. Otherwise remove runs
                        // and on is false, so each call flips the like.
                        boolean on = k.likes.add(u.id) || !k.likes.remove(u.id);
                        return ok(on ? "点赞成功" : "已取消点赞", m("likes", "" + k.likes.size(), "state", on ? 2 : 1));
                    }
                return fail("评价不存在");
            case "Vedio.All_comment": {
                List<CComment> ks = new ArrayList<>();
                for (CComment k : rev(s.comments)) if (k.vid.equals(p("id"))) ks.add(k);
                // Type 1 sorts by likes, most first; the stable sort keeps the newest first among
                // equal likes.
                if ("1".equals(p("type"))) ks.sort((a, b) -> b.likes.size() - a.likes.size());
                List<Object> l = new ArrayList<>();
                for (CComment k : ks) l.add(comment(k, p("uid")));
                return paged(l);
            }
            case "Vedio.Share": {
                if (u == null) return fail("请先登录");
                if ((c = course(p("id"))) == null) return fail("课程不存在");
                String today = LocalDate.now().toString();
                boolean first = true;
                // Only the first share of a course per day earns share_score points, but every
                // share is recorded.
                for (Rec r : s.shares) first &= !(r.uid.equals(u.id) && r.vid.equals(c.id) && r.create_time.startsWith(today));
                rec(s.shares, u.id, c.id);
                int pts = Integer.parseInt(s.config.get("share_score"));
                if (!first) return ok("分享成功", null);
                score(u, pts, "分享课程");
                return ok("分享成功，获得" + pts + "积分", null);
            }
            case "Vedio.Sfk_classify": {
                List<Object> l = new ArrayList<>();
                String[] names = s.config.get("sfk_names").split(",");
                for (int i = 0; i < names.length; i++) {
                    int unread = 0;
                    List<Course> cs = courses("4", "" + (i + 1));
                    // With no known uid, every unread count stays 0.
                    for (Course x : cs) if (u != null && !read.contains(u.id + ":" + x.id)) unread++;
                    l.add(m("type_name", names[i], "counts", "" + cs.size(), "inform", "" + unread));
                }
                return ok("获取成功", l);
            }
            case "Vedio.Sfk_inform": {
                int unread = 0;
                for (Course x : courses("4", null)) if (u != null && !read.contains(u.id + ":" + x.id)) unread++;
                return ok("获取成功", m("inform", unread));
            }
            case "Vedio.Sfk_lists": {
                List<Object> l = new ArrayList<>();
                for (Course x : courses("4", p("sf_type")))
                    l.add(m("id", x.id, "image", url(x.image), "title", x.title, "author", x.author == null ? "" : x.author,
                            "click", "" + x.click, "collect_count", "" + x.collect_count, "finish_time", x.finish_time,
                            "view", u != null && read.contains(u.id + ":" + x.id) ? 2 : 1));
                return paged(l);
            }

            // ------------------------------------------------ student feed
            case "Interacts.Lists":
            case "Interacts.My_talk": {
                List<Object> l = new ArrayList<>();
                boolean mine = svc.endsWith("My_talk");
                if (mine && u == null) return fail("请先登录");
                for (Post po : rev(s.posts)) if (!mine || u.id.equals(po.uid)) l.add(post(po, p("uid"), true));
                return paged(l);
            }
            case "Interacts.All_response": {
                Post po = post(p("id"));
                if (po == null) return fail("该动态不存在");
                return ok("获取成功", Collections.singletonList(post(po, p("uid"), false)));
            }
            case "Interacts.Response": {
                if (u == null) return fail("请先登录");
                Post po = post(p("id"));
                if (po == null) return fail("该动态不存在");
                if (p("replay").isEmpty()) return fail("请输入评论内容");
                PComment k = new PComment();
                k.id = nid();
                k.uid = u.id;
                k.replay = p("replay");
                k.create_time = now();
                po.comment.add(k);
                // The post's author is told, unless the post has no user or the authors are the
                // same.
                if (po.uid != null && users.containsKey(po.uid) && !po.uid.equals(u.id)) message(po.uid, u.id, k.replay, po.id);
                return ok("评论成功", m("id", k.id));
            }
            case "Interacts.Pl_response": {
                User me = users.get(p("uid1"));
                if (me == null) return fail("请先登录");
                if (p("replay").isEmpty()) return fail("请输入回复内容");
                for (Post po : s.posts)
                    for (PComment k : po.comment) {
                        boolean hit = k.id.equals(p("id"));
                        // The id may name the comment itself or any reply under it; either way,
                        // the new reply joins that comment's list.
                        for (Reply r : k.replays) hit |= r.id.equals(p("id"));
                        if (!hit) continue;
                        Reply r = new Reply();
                        r.id = nid();
                        r.uid1 = me.id;
                        // uid2 falls back to the comment's author when it names no user.
                        r.uid2 = users.containsKey(p("uid2")) ? p("uid2") : k.uid;
                        r.replay = p("replay");
                        k.replays.add(r);
                        if (!r.uid2.equals(me.id)) message(r.uid2, me.id, r.replay, po.id);
                        return ok("回复成功", m("id", r.id));
                    }
                return fail("该评论不存在");
            }
            case "Interacts.Give_likes": {
                if (u == null) return fail("请先登录");
                Post po = post(p("id"));
                if (po == null) return fail("该动态不存在");
                boolean on = po.likes.add(u.id) || !po.likes.remove(u.id);
                return ok(on ? "点赞成功" : "已取消点赞", m("likes", "" + po.likes.size(), "state", on ? 2 : 1));
            }
            case "Interacts.Release_notes": {
                if (u == null) return fail("请先登录");
                if (p("title").isEmpty()) return fail("请输入内容");
                Post po = new Post();
                po.id = nid();
                po.uid = u.id;
                po.types = "1";
                po.title = p("title");
                po.url = "";
                po.create_time = now();
                // images holds base64 pictures separated by ";", and each is saved through store.
                for (String b : p("images").split(";")) if (!b.trim().isEmpty()) po.images.add(store(b.trim()));
                s.posts.add(po);
                return ok("发布成功", null);
            }

            // ------------------------------------------------ orders, VIP, withdrawal
            case "Order.Year_vip":
                if (u == null) return fail("请先登录");
                return ok("获取成功", m("avatar", url(u.avatar), "nick_name", u.nick_name,
                        "desc", vip(u) ? "年费会员 " + u.vip_end + " 到期" : "您还不是年费会员",
                        "contact_status", contactStatus(u), "vip_price", s.config.get("vip_price")));
            case "Order.InsertOrder": {
                if (u == null) return fail("请先登录");
                if ((c = course(p("vedio_id"))) == null) return fail("课程不存在");
                if (!"3".equals(c.price_type)) return fail("该课程无需购买");
                if (bought(u, c)) return fail("您已购买过该课程");
                Order o = order(u, "course", c.price);
                o.vid = c.id;
                return pay(o, c.title);
            }
            case "Order.Pays": {
                if (u == null) return fail("请先登录");
                double money = Double.parseDouble(p("money"));
                if (money <= 0) return fail("请输入正确的金额");
                Order o = order(u, "points", money(money));
                // Points are money times bili, rounded; money 12.5 with bili 10 gives 125.
                o.nums = (int) Math.round(money * Double.parseDouble(s.config.get("bili")));
                return pay(o, "积分充值");
            }
            case "Order.Purchase_vip": {
                if (u == null) return fail("请先登录");
                int n = Integer.parseInt(p("nums"));
                if (n < 1) return fail("请选择购买年数");
                Order o = order(u, "vip", money(n * Double.parseDouble(s.config.get("vip_price"))));
                o.nums = n;
                return pay(o, "年费会员");
            }
            case "Order.Tixian": {
                if (u == null) return fail("请先登录");
                double money = Double.parseDouble(p("money"));
                if (money <= 0) return fail("请输入正确的提现金额");
                if ("2".equals(p("pay_way")) && (u.wx_openid == null || u.wx_openid.isEmpty()))
                    return m("code", "-1", "msg", "您还未绑定微信，请先获取微信授权");
                // The 1e-9 slack lets a withdrawal of the whole balance pass despite double
                // rounding.
                if (money > u.amount + 1e-9) return fail("余额不足");
                if (!"2".equals(p("pay_way")) && (p("account_num").isEmpty() || p("name").isEmpty()))
                    return fail("请填写支付宝账号和真实姓名");
                u.amount -= money;
                Rec r = rec(s.bills, u.id, null);
                r.bill = "-" + money(money);
                r.remain_amount = money(u.amount);
                r.status = "1";
                return ok("提现申请已提交", m("result", 1));
            }
            default:
                return fail("未知的服务");
        }
    }
}
