/*
 * Runs an in-memory JSON HTTP server on the loopback address. handle, synchronized, parses query,
 * form and multipart parameters and the sessionid cookie into a Req, sets viewer from the sessions
 * table, and dispatches on method plus path to a Handler registered by routes(); img/, upload/N
 * and download paths answer with bytes instead. Handlers read and change the collections loaded
 * from data.json, where index and kinds map most items' id or uid to the item and its collection.
 * A thrown Fail becomes its state and message, and each {base} marker is replaced with the
 * request's host URL before a JSON reply is sent.
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had: a small in-memory server for the endpoints
 * of com.talterix.service.Api that the app calls. Every endpoint
 * answers HTTP 200 with {"state","msg","data"}.
 * Data comes from /backend/data.json (classpath) plus what clients send; nothing is persisted.
 * <ul>
 * <li>Start: {@code Backend.start(port)} (0 = free port; {@link #getPort()}), or
 * {@code main(port)}. Base URL for the client: http://127.0.0.1:PORT/api/ (loopback only).</li>
 * <li>Login: user name "demo" (or its mobile 13800000001), password "123456". Every seeded user
 * (uid 101-108) has password "123456".</li>
 * <li>SMS codes: send_code/ and send_personal_code/ give out the last 4
 * digits of the mobile (e.g. 13900001234 -> "1234"). A code is accepted only after it was given
 * out for that mobile and purpose, and only once.</li>
 * <li>Session: cookie "sessionid" (Path=/), expired again by get_logout/. Calls that need login answer state -1, msg "请登录".</li>
 * <li>Paged lists hold {@link #PAGE_SIZE} items per page. Image URLs point at /api/img/..., a 1x1
 * PNG; uploads are kept in memory under /api/upload/N; the version check offers /api/download/app.apk.</li>
 * <li>Releases: POST publish_version/ (vesion, update) sets what the version check offers; data.json
 * offers 1.0.0, the app's own version, with update "0".</li>
 * </ul>
 */
public class Backend {
    public static final int PAGE_SIZE = 4;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final String[] CONTACT = {"mobile", "qq", "wechat", "email"};

    private HttpServer server;
    private final Map<String, List<JsonObject>> db = new HashMap<>();
    private final Map<String, JsonArray> cats = new HashMap<>();
    private final Map<String, JsonObject> index = new HashMap<>();
    private final Map<String, String> kinds = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<byte[]> uploads = new ArrayList<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private JsonObject conf;
    /** The session user of the request being handled (requests are handled one at a time). */
    private JsonObject viewer;

    interface Handler {
        JsonObject run(Req r);
    }

    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String sid, cookie;

        String p(String k) {
            String v = params.get(k);
            return v == null ? "" : v;
        }
    }

    static class Fail extends RuntimeException {
        final int state;

        Fail(int state, String msg) {
            super(msg);
            this.state = state;
        }
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(Integer.parseInt(args[0]));
        System.out.println("backend on http://127.0.0.1:" + b.getPort() + "/api/");
    }

    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.server.createContext("/", b::handle);
        b.server.start();
        return b;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private Backend() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/data.json")) {
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            conf = root.getAsJsonObject("conf");
            for (Map.Entry<String, JsonElement> c : root.getAsJsonObject("cats").entrySet()) {
                cats.put(c.getKey(), cats(c.getValue()));
            }
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement x : e.getValue().getAsJsonArray()) {
                    JsonObject o = x.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                        if (f.getValue().isJsonPrimitive() && f.getValue().getAsString().startsWith("img/")) {
                            f.setValue(new JsonPrimitive("{base}" + f.getValue().getAsString()));
                        }
                    }
                    list.add(o);
                    if (!e.getKey().equals("banners") && !s(o, "show_type").equals("3")) {
                        index.put(key(o), o);
                        kinds.put(key(o), e.getKey());
                    }
                }
                db.put(e.getKey(), list);
            }
        }
        routes();
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        // account
        post("get_login/", r -> {
            String n = r.p("user_name");
            JsonObject u = find("users", o -> !n.isEmpty() && (s(o, "user_name").equals(n) || s(o, "mobile").equals(n))
                    && s(o, "password").equals(r.p("password")));
            if (u == null) throw new Fail(0, "用户名或密码错误");
            return login(r, u, "登录成功");
        });
        post("user_register/", r -> {
            String n = r.p("user_name"), m = r.p("mobile");
            if (n.isEmpty() || m.isEmpty() || r.p("password").isEmpty()) throw new Fail(0, "请填写完整信息");
            if (!r.p("mobile_verification").equals(codes.get("reg" + m))) throw new Fail(0, "验证码错误");
            if (find("users", o -> s(o, "user_name").equals(n)) != null) throw new Fail(0, "用户名已存在");
            if (find("users", o -> s(o, "mobile").equals(m)) != null) throw new Fail(0, "该手机号已注册");
            codes.remove("reg" + m);
            JsonObject u = newUser(n, r.p("password"), m);
            setJob(u, r.p("job_id"));
            return login(r, u, "注册成功");
        });
        post("get_register_setting/", r -> ok(null, cats.get("position")));
        post("send_code/", r -> {
            if (find("users", o -> s(o, "mobile").equals(r.p("mobile"))) != null) throw new Fail(0, "该手机号已注册");
            return sendCode("reg", r.p("mobile"));
        });
        post("send_personal_code/", r -> sendCode("cert", r.p("mobile")));
        post("get_logout/", r -> {
            sessions.remove(r.sid);
            r.cookie = "sessionid=; Path=/; Max-Age=0";
            return ok("已退出登录", null);
        });

        // profile, follow, certification
        post("get_profile/", r -> ok(null, user(target(r))));
        post("get_user_center/", r -> ok(null, user(target(r))));
        post("get_people_connection/", r -> {
            me();
            JsonObject u = target(r), v = new JsonObject();
            v.addProperty("uid", s(u, "uid"));
            v.addProperty("user_name", s(u, "user_name"));
            for (String k : CONTACT) v.addProperty(k, s(u, k));
            return ok(null, v);
        });
        post("get_save_profile/", r -> {
            JsonObject u = me();
            String[][] fields = {{"real_name", "real_name"}, {"company", "company"}, {"qq", "qq"},
                    {"weixin", "wechat"}, {"signature", "signature"}};
            for (String[] f : fields) if (r.params.containsKey(f[0])) u.addProperty(f[1], r.p(f[0]));
            if (!r.p("job_id").isEmpty()) setJob(u, r.p("job_id"));
            return ok("保存成功", null);
        });
        post("get_avatar_file/", r -> {
            JsonObject u = me();
            if (r.files.isEmpty()) throw new Fail(0, "请选择图片");
            byte[] f = r.files.containsKey("aws_upload_file") ? r.files.get("aws_upload_file") : r.files.values().iterator().next();
            u.addProperty("avatar_file", upload(f));
            return ok("头像已更新", new JsonPrimitive(s(u, "avatar_file")));
        });
        post("get_follow/", r -> {
            JsonObject me = me();
            String id = r.p("uid"), kind = kinds.get(id);
            if (!"users".equals(kind) && !"companies".equals(kind) && !"products".equals(kind)) throw new Fail(0, "关注对象不存在");
            if (id.equals(s(me, "uid"))) throw new Fail(0, "不能关注自己");
            return toggle(me, "follows", id, "关注成功", "已取消关注");
        });
        post("get_topic_follow/", r -> {
            if (!"topics".equals(kinds.get(r.p("topic_id")))) throw new Fail(0, "话题不存在");
            return toggle(me(), "follows", r.p("topic_id"), "关注成功", "已取消关注");
        });
        post("get_consult_send_message/", r -> {
            me();
            JsonObject to = find("users", o -> s(o, "user_name").equals(r.p("recipient")) || s(o, "uid").equals(r.p("recipient")));
            if (to == null) throw new Fail(0, "收信人不存在");
            if (r.p("message").isEmpty()) throw new Fail(0, "请输入消息内容");
            return ok("发送成功", null);
        });
        post("get_verified/", r -> {
            me();
            JsonObject u = target(r);
            if (u.has("cert")) return ok(null, u.get("cert"));
            JsonObject c = obj("type", "personal", "name", s(u, "real_name"), "reason", s(u, "reason"));
            c.addProperty("status", s(u, "verify").isEmpty() ? -2 : 1);
            return ok(null, c);
        });
        post("get_personal_verify/", r -> {
            JsonObject u = me();
            if (r.p("name").isEmpty() || r.p("reason").isEmpty()) throw new Fail(0, "请填写完整信息");
            if (!r.p("code").equals(codes.get("cert" + r.p("mobile")))) throw new Fail(0, "验证码错误");
            if (!r.files.containsKey("attach")) throw new Fail(0, "请上传名片");
            codes.remove("cert" + r.p("mobile"));
            return certify(u, obj("type", "personal", "name", r.p("name"), "reason", r.p("reason"),
                    "attach", upload(r.files.get("attach")), "code", ""));
        });
        post("get_enterprise_verify/", r -> {
            JsonObject u = me();
            if (r.p("name").isEmpty() || r.p("id_code").isEmpty()) throw new Fail(0, "请填写完整信息");
            if (!r.files.containsKey("attach") || !r.files.containsKey("attach2")) throw new Fail(0, "请上传证件照片");
            return certify(u, obj("type", "enterprise", "name", r.p("name"), "reason", r.p("reason"),
                    "attach", upload(r.files.get("attach")), "attach2", upload(r.files.get("attach2")), "code", r.p("id_code")));
        });
        post("get_my_concern/", r -> {
            JsonObject u = target(r), d = new JsonObject();
            d.add("product", page(followed(u, "products"), "1", this::product));
            d.add("company", page(followed(u, "companies"), "1", this::company));
            d.add("topics", page(followed(u, "topics"), "1", this::topic));
            d.add("consumer", page(followed(u, "users"), "1", this::user));
            d.add("fans_list", page(fans(u), "1", this::user));
            return ok(null, d);
        });
        post("get_more_product/", r -> ok(null, page(followed(target(r), "products"), r.p("page"), this::product)));
        post("get_more_company/", r -> ok(null, page(followed(target(r), "companies"), r.p("page"), this::company)));
        post("get_more_topics/", r -> ok(null, page(followed(target(r), "topics"), r.p("page"), this::topic)));
        post("get_more_consumers/", r -> ok(null, page(followed(target(r), "users"), r.p("page"), this::user)));
        post("get_more_fans/", r -> ok(null, page(fans(target(r)), r.p("page"), this::user)));
        post("get_partake/", r -> {
            String uid = s(target(r), "uid");
            List<JsonObject> l = new ArrayList<>();
            // articles the user wrote or commented on, then the questions they asked
            for (JsonObject a : where("articles", o -> s(o, "uid").equals(uid) || commented(o, uid))) {
                l.add(obj("id", s(a, "id"), "flag", "article", "title", s(a, "title"), "article_pic", s(a, "image")));
            }
            for (JsonObject q : where("questions", o -> s(o, "user_id").equals(uid))) {
                l.add(obj("id", s(q, "id"), "flag", "question", "title", s(q, "title"), "question_id", s(q, "id"),
                        "question_content", s(q, "title")));
            }
            return ok(null, page(l, r.p("page"), o -> o));
        });

        // home, find, activities
        post("get_home/", r -> {
            JsonObject d = new JsonObject();
            d.add("banner", banners("home"));
            d.add("article", page(db.get("articles"), "1", this::article));
            return ok(null, d);
        });
        post("get_more_articles/", r -> ok(null, page(db.get("articles"), r.p("page"), this::article)));
        post("get_activitys/", r -> {
            JsonObject d = new JsonObject();
            d.add("activitys", page(db.get("activities"), r.p("page"), o -> o));
            d.add("banners", banners("activity"));
            return ok(null, d);
        });
        post("get_topics/", r -> ok(null, page(db.get("topics"), r.p("page"), this::topic)));
        post("get_find/", r -> {
            JsonObject d = new JsonObject();
            d.add("company_member", list(startups().subList(0, Math.min(4, startups().size())), this::company));
            d.add("verified_account", list(where("users", o -> !s(o, "verify").isEmpty()), this::user));
            d.add("sidebar_school_articles", list(db.get("institutes").subList(0, Math.min(4, db.get("institutes").size())), o -> obj("id", s(o, "id"),
                    "title", s(o, "title"), "type", s(o, "type"), "add_time", s(o, "time"), "article_pic", s(o, "logo"))));
            return ok(null, d);
        });
        post("download_vesion/", r -> {
            JsonObject v = conf.getAsJsonObject("version").deepCopy();
            v.addProperty("download", "{base}download/app.apk");
            return ok(null, v);
        });
        post("publish_version/", r -> {
            conf.add("version", obj("vesion", r.p("vesion"), "update", r.p("update")));
            return ok(null, null);
        });
        post("get_is_show_job/", r -> {
            JsonObject v = new JsonObject();
            v.add("show", conf.get("show_job"));
            return ok(null, v);
        });

        // content lists
        post("get_information/", r -> {
            JsonObject d = new JsonObject();
            d.add("type", cats.get("news"));
            d.add("information", page(where("articles", o -> eq(o, "cat", r.p("type"))),
                    r.p("page"), this::article));
            return ok(null, d);
        });
        post("get_institute/", r -> {
            JsonObject d = new JsonObject();
            d.add("type", cats.get("institute"));
            d.add("information", page(where("institutes", o -> eq(o, "type", r.p("type"))), r.p("page"), this::withAuthor));
            return ok(null, d);
        });
        post("get_questions/", r -> {
            JsonObject d = new JsonObject();
            d.add("type", cats.get("question"));
            d.add("questions", page(where("questions", o -> eq(o, "category_name", r.p("category"))
                    && (!r.p("is_recommend").equals("1") || s(o, "recommend").equals("1"))), r.p("page"), this::withAuthor));
            return ok(null, d);
        });
        post("get_deatil_topic/", r -> {
            if (!"topics".equals(kinds.get(r.p("id")))) throw new Fail(0, "话题不存在");
            JsonObject t = topic(index.get(r.p("id"))), d = new JsonObject(), info;
            d.addProperty("topic_title", s(t, "title"));
            d.addProperty("topic_logo", s(t, "topic_pic"));
            for (String k : new String[]{"discuss_count", "focus_count", "follow"}) d.add(k, t.get(k));
            d.add("type", cats.get("topic"));
            if (r.p("type").equals("topic")) {
                info = page(new ArrayList<JsonObject>(), "1", o -> o);
                info.addProperty("description", s(t, "topic_description"));
            } else {
                info = page(where("questions", o -> s(o, "topic").equals(r.p("id")) && eq(o, "type", r.p("type"))),
                        r.p("page"), this::withAuthor);
            }
            d.add("information", info);
            return ok(null, d);
        });
        post("get_newsflashes/", r -> ok(null, page(flashes(), r.p("page"), this::article)));
        post("get_newsflash_txzq/", r -> {
            JsonObject pg = page(flashes(), r.p("page"), this::article);
            JsonArray l = pg.getAsJsonArray("list");
            pg.addProperty("last_id", l.size() == 0 ? r.p("last_id") : s(l.get(l.size() - 1).getAsJsonObject(), "id"));
            return ok(null, pg);
        });
        post("get_subjects/", r -> ok(null, page(db.get("ablums"), r.p("page"), o -> o)));
        post("get_enterprises/", r -> ok(null, page(db.get("coupons"), r.p("page"), o -> o)));
        post("main/get_data_report/", r -> ok(null, page(where("reports", o -> has(s(o, "title"), r.p("title"))),
                r.p("pn"), o -> o)));
        post("get_suggest/", r -> {
            if (r.p("suggest").isEmpty()) throw new Fail(0, "请输入反馈内容");
            return ok("感谢您的反馈", null);
        });

        // filtered directory screens
        post("get_new_companys/", r -> {
            JsonObject d = catsOf("company", "area", "type", "round", "filter");
            d.add("company", page(filter(startups(), r, "company_name", "area", "company_province", "area2", "company_city",
                    "round", "company_round"), r.p("page"), this::company));
            return ok(null, d);
        });
        post("get_products/", r -> {
            JsonObject d = catsOf("product", "cooperate", "type", "area", "filter");
            d.add("products", page(filter(db.get("products"), r, "name", "cooperate", "platform"), r.p("page"), this::product));
            return ok(null, d);
        });
        post("get_exchanges/", r -> {
            JsonObject d = new JsonObject();
            d.add("exchanges", page(filter(db.get("cooperates"), r, "title"), r.p("page"), o -> o));
            d.add("types", cats.get("cooperate_type"));
            d.add("dates", cats.get("cooperate_date"));
            d.add("banner", banners("cooperate"));
            return ok(null, d);
        });
        post("get_jobs/", r -> {
            JsonObject d = catsOf("job", "area", "position", "tag");
            d.add("information", page(filter(db.get("jobs"), r, "job_name", "area", "job_city"), r.p("page"), o -> o));
            return ok(null, d);
        });
        post("get_financings/", r -> {
            JsonObject d = catsOf("company", "round", "area");
            d.add("date", cats.get("financing_date"));
            d.add("financing", page(filter(where("companies", o -> o.has("date")), r, "company_name", "area",
                    "company_province", "area2", "company_city", "round", "company_round"), r.p("page"), this::company));
            return ok(null, d);
        });
        get("get_people/", r -> {
            String g = r.p("group_id").isEmpty() ? "102" : r.p("group_id");
            JsonObject d = new JsonObject();
            d.add("group_id", cats.get("people_group"));
            d.add("peoples", g.equals("103") ? page(startups(), r.p("page"), this::companyPeople)
                    : page(where("users", o -> s(o, "group").equals(g)), r.p("page"), this::user));
            return ok(null, d);
        });
        post("get_stores/", r -> store(r));

        // financing screen
        post("get_banners/", r -> ok(null, banners("financing")));
        post("get_projects/", r -> ok(null, page(startups(), r.p("page"), this::company)));
        post("get_investors/", r -> ok(null, page(where("companies", o -> s(o, "kind").equals("investor")), r.p("page"), this::company)));
        post("get_banners2/", r -> ok(null, page(where("banners", o -> s(o, "pos").equals("media")), r.p("page"), o -> o)));
        post("get_markets/", r -> ok(null, page(where("banners", o -> s(o, "pos").equals("market")), r.p("page"), o -> o)));

        // search
        post("get_new_search/", r -> {
            String type = r.p("search_type").isEmpty() ? "questions" : r.p("search_type");
            JsonObject d = new JsonObject();
            d.add("type", cats.get("search"));
            d.add("information", page(search(type, r.p("q")), r.p("page"), o -> searchItem(type, o)));
            return ok(null, d);
        });
        post("get_all_new_search/", r -> {
            JsonArray groups = new JsonArray();
            for (JsonElement c : cats.get("search")) {
                String type = s(c.getAsJsonObject(), "id");
                List<JsonObject> l = search(type, r.p("q"));
                if (l.isEmpty()) continue;
                JsonObject g = obj("name", s(c.getAsJsonObject(), "name"), "type", type);
                g.add("list", list(l.subList(0, Math.min(3, l.size())), o -> searchItem(type, o)));
                groups.add(g);
            }
            JsonObject d = new JsonObject();
            d.add("information", groups);
            return ok(null, d);
        });
    }

    private JsonObject store(Req r) {
        String plat = r.p("platform").isEmpty() ? "appstore" : r.p("platform");
        String sort = r.p("sort").isEmpty() ? "1" : r.p("sort");
        List<JsonObject> l = where("products", o -> s(o, "store").equals(plat) && eq(o, "type", r.p("category")));
        String k = sort.equals("4") ? "revenue" : sort.equals("5") ? "download" : sort.equals("1") ? "rank" : "order";
        Comparator<JsonObject> c = Comparator.comparingDouble(o -> Double.parseDouble(s(o, k)));
        l.sort(sort.equals("1") || sort.equals("3") ? c : c.reversed());
        JsonObject d = new JsonObject();
        for (String n : new String[]{"categorys_appstore", "categorys_googleplay", "countrys_appstore", "countrys_googleplay",
                "date_sore123", "date_sore45", "platform", "rank_list", "sort"}) {
            d.add(n, cats.get(n));
        }
        JsonObject pg = new JsonObject();
        pg.add("list", list(l, this::product));
        pg.addProperty("totalPage", 1);
        pg.addProperty("totalCount", l.size());
        d.add("products", pg);
        boolean daily = !sort.equals("4") && !sort.equals("5");
        String date = daily ? r.p("date3") : r.p("date2");
        if (date.isEmpty()) date = s(cats.get(daily ? "date_sore123" : "date_sore45").get(0).getAsJsonObject(), "id");
        String list = r.p("list").isEmpty() ? "free" : r.p("list");
        d.add("default", obj("date", date, "platform", plat, "title", catName("rank_list", list) + " " + r.p("country")));
        return ok(null, d);
    }

    // ---------------------------------------------------------------- helpers for endpoints

    private JsonObject login(Req r, JsonObject u, String msg) {
        r.sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(r.sid, s(u, "uid"));
        r.cookie = "sessionid=" + r.sid + "; Path=/; Max-Age=2592000; HttpOnly";
        viewer = u;
        return ok(msg, user(u));
    }

    private JsonObject newUser(String name, String password, String mobile) {
        int max = 100;
        for (JsonObject o : db.get("users")) max = Math.max(max, Integer.parseInt(s(o, "uid")));
        JsonObject u = obj("uid", String.valueOf(max + 1), "user_name", name, "password", password, "mobile", mobile,
                "avatar_file", "{base}img/avatar.png", "integral", "0", "experience", "0", "contribution", "0", "group", "102");
        for (String k : new String[]{"real_name", "city", "company", "job", "job_id", "qq", "wechat", "email",
                "signature", "verify", "vip"}) {
            u.addProperty(k, "");
        }
        u.add("follows", new JsonArray());
        db.get("users").add(u);
        index.put(s(u, "uid"), u);
        kinds.put(s(u, "uid"), "users");
        return u;
    }

    private void setJob(JsonObject u, String jobId) {
        u.addProperty("job_id", jobId);
        u.addProperty("job", catName("position", jobId));
    }

    private JsonObject sendCode(String purpose, String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Fail(0, "请输入正确的手机号");
        codes.put(purpose + mobile, mobile.substring(7));
        return ok("验证码已发送", null);
    }

    private JsonObject certify(JsonObject u, JsonObject cert) {
        cert.addProperty("status", 0);
        u.add("cert", cert);
        return ok("提交成功，请等待审核", null);
    }

    private JsonObject toggle(JsonObject me, String field, String id, String on, String off) {
        if (!me.has(field)) me.add(field, new JsonArray());
        JsonArray a = me.getAsJsonArray(field);
        JsonPrimitive p = new JsonPrimitive(id);
        boolean was = a.remove(p);
        if (!was) a.add(p);
        return ok(was ? off : on, new JsonPrimitive(was ? "0" : "1"));
    }

    private JsonObject me() {
        if (viewer == null) throw new Fail(-1, "请登录");
        return viewer;
    }

    /** The user named by the uid parameter, or the session user when it is empty or left out. */
    private JsonObject target(Req r) {
        if (r.p("uid").isEmpty()) return me();
        if (!"users".equals(kinds.get(r.p("uid")))) throw new Fail(0, "用户不存在");
        return index.get(r.p("uid"));
    }

    private boolean follows(JsonObject u, String id) {
        return u != null && u.has("follows") && u.getAsJsonArray("follows").contains(new JsonPrimitive(id));
    }

    private List<JsonObject> followed(JsonObject u, String coll) {
        return where(coll, o -> follows(u, key(o)));
    }

    private static boolean commented(JsonObject a, String uid) {
        if (!a.has("comments")) return false;
        for (JsonElement c : a.getAsJsonArray("comments")) if (s(c.getAsJsonObject(), "uid").equals(uid)) return true;
        return false;
    }

    private List<JsonObject> fans(JsonObject u) {
        return where("users", o -> follows(o, s(u, "uid")));
    }

    private List<JsonObject> startups() {
        return where("companies", o -> !s(o, "kind").equals("investor"));
    }

    private List<JsonObject> flashes() {
        return where("articles", o -> s(o, "show_type").equals("2"));
    }

    private JsonArray banners(String pos) {
        return list(where("banners", o -> s(o, "pos").equals(pos)), o -> o);
    }

    private JsonObject catsOf(String prefix, String... keys) {
        JsonObject d = new JsonObject();
        for (String k : keys) d.add(k, cats.get(prefix + "_" + k));
        return d;
    }

    /**
     * Applies QueryMap filters: keyword matches nameKey, every other non-empty parameter but page must
     * equal the item's field of that name (or of its alias; list fields must contain it).
     */
    private List<JsonObject> filter(List<JsonObject> items, Req r, String nameKey, String... alias) {
        Map<String, String> al = new HashMap<>();
        for (int i = 0; i < alias.length; i += 2) al.put(alias[i], alias[i + 1]);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            boolean ok = true;
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                String k = e.getKey(), v = e.getValue();
                if (v.isEmpty() || k.equals("page")) continue;
                if (k.equals("keyword")) {
                    ok &= has(s(o, nameKey), v);
                    continue;
                }
                JsonElement f = o.get(al.containsKey(k) ? al.get(k) : k);
                ok &= f != null && (f.isJsonArray() ? f.getAsJsonArray().contains(new JsonPrimitive(v)) : f.getAsString().equals(v));
            }
            if (ok) out.add(o);
        }
        return out;
    }

    private static final String[][] SEARCH = {{"questions", "questions", "title"}, {"articles", "articles", "title"},
            {"topics", "topics", "title"}, {"users", "users", "user_name"}, {"companys", "companies", "company_name"},
            {"products", "products", "name"}};

    private List<JsonObject> search(String type, String q) {
        for (String[] t : SEARCH) {
            if (t[0].equals(type)) return where(t[1], o -> kinds.containsKey(key(o)) && has(s(o, t[2]), q));
        }
        throw new Fail(0, "不支持的搜索类型");
    }

    private JsonObject searchItem(String type, JsonObject o) {
        JsonObject v = obj("type", type, "id", key(o));
        switch (type) {
            case "questions":
                return put(v, "name", s(o, "title"), "detail_type", s(o, "type"), "user_name", name(s(o, "user_id")),
                        "addtime", s(o, "time"), "focus_count", s(o, "views"));
            case "articles":
                return put(v, "name", s(o, "title"), "logo", s(o, "image"), "user_name", name(s(o, "uid")), "addtime", s(o, "time"));
            case "topics":
                return put(v, "name", s(o, "title"), "description", s(o, "topic_description"), "logo", s(o, "topic_pic"));
            case "users":
                return put(v, "uid", s(o, "uid"), "name", s(o, "user_name"), "signature", s(o, "signature"),
                        "avatar_file", s(o, "avatar_file"), "verify", s(o, "verify"), "vip", s(o, "vip"));
            case "companys":
                List<String> f = new ArrayList<>();
                for (JsonElement e : o.getAsJsonArray("company_field")) f.add(e.getAsString());
                return put(v, "name", s(o, "company_name"), "company_short_name", s(o, "company_short_name"),
                        "area", s(o, "company_province"), "company_type", s(o, "type"), "logo", s(o, "logo"),
                        "company_field", String.join(",", f));
            default:
                return put(v, "name", s(o, "name"), "area", s(o, "area"), "platform", s(o, "platform"),
                        "product_type", s(o, "type"), "logo", s(o, "logo"));
        }
    }

    // ---------------------------------------------------------------- views (bean-shaped copies)

    private JsonObject user(JsonObject u) {
        JsonObject v = u.deepCopy();
        for (String k : new String[]{"password", "follows", "cert"}) v.remove(k);
        if (u != viewer) for (String k : CONTACT) v.remove(k);
        put(v, "id", s(u, "uid"), "logo", s(u, "avatar_file"), "points", s(u, "integral"),
                "verified", s(u, "verify").isEmpty() ? "" : "personal");
        return flag(v, s(u, "uid"));
    }

    private JsonObject company(JsonObject c) {
        return flag(put(c.deepCopy(), "company_id", s(c, "id"), "uid", s(c, "id"), "company_logo", s(c, "logo")), s(c, "id"));
    }

    private JsonObject companyPeople(JsonObject c) {
        return put(company(c), "user_name", s(c, "company_name"), "verified", "enterprise", "signature", s(c, "company_business"),
                "introduction", s(c, "company_business"), "points", "0", "experience", "0", "contribution", "0", "verify", "", "vip", "");
    }

    private JsonObject product(JsonObject p) {
        return flag(p.deepCopy(), s(p, "id"));
    }

    private JsonObject topic(JsonObject t) {
        String id = s(t, "id");
        return flag(put(t.deepCopy(), "url_token", id,
                "discuss_count", String.valueOf(where("questions", o -> s(o, "topic").equals(id)).size()),
                "focus_count", String.valueOf(where("users", o -> follows(o, id)).size())), id);
    }

    /** Adds follow: 1 when the session user follows id, else 0. */
    private JsonObject flag(JsonObject v, String id) {
        v.addProperty("follow", follows(viewer, id) ? 1 : 0);
        return v;
    }

    private JsonObject article(JsonObject a) {
        JsonObject v = put(a.deepCopy(), "user_name", name(s(a, "uid")), "add_time", s(a, "time"), "article_pic", s(a, "image"),
                "link", "{base}get_detail_newsflashes/?id=" + s(a, "id"));
        if (!a.has("content")) v.addProperty("content", "<p>" + esc(s(a, "title")) + "</p>");
        return v;
    }

    /** Questions (user_id) and institutes (uid) with the author's user_name. */
    private JsonObject withAuthor(JsonObject o) {
        return put(o.deepCopy(), "user_name", name(o.has("user_id") ? s(o, "user_id") : s(o, "uid")));
    }

    private String name(String uid) {
        return "users".equals(kinds.get(uid)) ? s(index.get(uid), "user_name") : "";
    }

    // ---------------------------------------------------------------- data helpers

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String key(JsonObject o) {
        return o.has("id") ? s(o, "id") : s(o, "uid");
    }

    private static boolean eq(JsonObject o, String k, String v) {
        return v.isEmpty() || s(o, k).equals(v);
    }

    private static boolean has(String text, String q) {
        return text.toLowerCase().contains(q.toLowerCase());
    }

    private static JsonObject obj(String... kv) {
        return put(new JsonObject(), kv);
    }

    private static JsonObject put(JsonObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private List<JsonObject> where(String coll, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : db.get(coll)) if (p.test(o)) out.add(o);
        return out;
    }

    private JsonObject find(String coll, Predicate<JsonObject> p) {
        List<JsonObject> l = where(coll, p);
        return l.isEmpty() ? null : l.get(0);
    }

    private static JsonArray list(List<JsonObject> items, Function<JsonObject, JsonObject> view) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(view.apply(o));
        return a;
    }

    /** One page (1-based, PAGE_SIZE items): {"list","totalPage","totalCount"}. */
    private static JsonObject page(List<JsonObject> items, String page, Function<JsonObject, JsonObject> view) {
        int p = page.matches("\\d+") ? Math.max(1, Integer.parseInt(page)) : 1;
        int from = Math.min(items.size(), (p - 1) * PAGE_SIZE);
        JsonObject pg = new JsonObject();
        pg.add("list", list(items.subList(from, Math.min(items.size(), from + PAGE_SIZE)), view));
        pg.addProperty("totalPage", Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        pg.addProperty("totalCount", items.size());
        return pg;
    }

    /** Category lists in data.json: "id|name" or "name", or {"id|name": [children]}. */
    private static JsonArray cats(JsonElement e) {
        JsonArray out = new JsonArray();
        for (JsonElement x : e.getAsJsonArray()) {
            if (x.isJsonPrimitive()) {
                out.add(cat(x.getAsString()));
            } else {
                for (Map.Entry<String, JsonElement> c : x.getAsJsonObject().entrySet()) {
                    JsonObject o = cat(c.getKey());
                    o.add("children", cats(c.getValue()));
                    out.add(o);
                }
            }
        }
        return out;
    }

    private static JsonObject cat(String s) {
        int i = s.indexOf('|');
        return obj("id", i < 0 ? s : s.substring(0, i), "name", i < 0 ? s : s.substring(i + 1));
    }

    private String catName(String list, String id) {
        for (JsonElement c : cats.get(list)) if (s(c.getAsJsonObject(), "id").equals(id)) return s(c.getAsJsonObject(), "name");
        return "";
    }

    private String upload(byte[] bytes) {
        uploads.add(bytes);
        return "{base}upload/" + (uploads.size() - 1);
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("state", 1);
        o.addProperty("msg", msg == null ? "成功" : msg);
        o.add("data", data);
        return o;
    }

    // ---------------------------------------------------------------- HTTP

    private void post(String path, Handler h) {
        routes.put("POST " + path, h);
    }

    private void get(String path, Handler h) {
        routes.put("GET " + path, h);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            if (!path.startsWith("/api/")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String rel = path.substring(5);
            Req r = new Req();
            form(ex.getRequestURI().getRawQuery(), r);
            byte[] body = read(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8), r);
            } else if (type != null && type.startsWith("multipart/")) {
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            }
            Matcher m = Pattern.compile("(?:^|;\\s*)sessionid=([^;]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
            r.sid = m.find() ? m.group(1) : null;
            viewer = r.sid != null && sessions.containsKey(r.sid) ? index.get(sessions.get(r.sid)) : null;
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/api/";

            if (rel.startsWith("img/")) {
                send(ex, 200, "image/png", PNG);
            } else if (rel.matches("upload/\\d+") && Integer.parseInt(rel.substring(7)) < uploads.size()) {
                send(ex, 200, "application/octet-stream", uploads.get(Integer.parseInt(rel.substring(7))));
            } else if (rel.equals("download/app.apk")) {
                send(ex, 200, "application/vnd.android.package-archive",
                        ("stand-in apk, version " + s(conf.getAsJsonObject("version"), "vesion")).getBytes(StandardCharsets.UTF_8));
            } else if (routes.containsKey(method + " " + rel)) {
                JsonObject env;
                try {
                    env = routes.get(method + " " + rel).run(r);
                } catch (Fail f) {
                    env = obj("msg", f.getMessage());
                    env.addProperty("state", f.state);
                }
                if (r.cookie != null) ex.getResponseHeaders().add("Set-Cookie", r.cookie);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void form(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            r.params.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!n.find()) continue;
            String val = part.substring(h + 4);
            byte[] bytes = (val.endsWith("\r\n") ? val.substring(0, val.length() - 2) : val).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, h).contains("filename=")) {
                r.files.put(n.group(1), bytes);
            } else {
                r.params.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        return o.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
        ex.close();
    }
}
