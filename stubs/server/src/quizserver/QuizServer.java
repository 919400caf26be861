/*
 * Replacement for the remote quiz server the app talks to (see README): serves the paths of shared/api.md on
 * 127.0.0.1, routing on the last path segment, over a fresh copy of the JSON files in stubs/server/data (or the
 * folder in system property quizserver.data) at each start. SMS codes go to an outbox read with smsCode().
 */
package quizserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import org.json.*;

public class QuizServer {
    private static final String DATE = "yyyy-MM-dd HH:mm:ss";
    private static final long HOUR = 3600000L;
    /** Paths whose calls carry Student[ws_key]: refused without a valid key. */
    private static final List<String> KEYED = Arrays.asList("add_new_board", "change_password", "top_rankers",
            "region_wise_questions", "practised_questions", "top_practised_questions", "get_live_tests",
            "practice_tests", "practis_test_questions", "select_test", "get_ques_count", "get_ques",
            "view_practised_questions", "viewquestions");

    private final long base = System.currentTimeMillis() / 60000 * 60000; // live test "start" offsets count from here
    private final Random rnd = new SecureRandom();
    private final JSONArray students, chapters, papers, results;
    private final JSONObject site;
    private final String board, subject, subjectTitle;
    private final Map<Integer, JSONObject> questions = new LinkedHashMap<>();
    private final Map<String, String> keys = new HashMap<>(), outbox = new HashMap<>(), pushIds = new HashMap<>();
    private final Map<String, Set<Integer>> practised = new HashMap<>(); // student id -> question ids
    private final Map<String, Long> fetched = new HashMap<>(); // student id -> last time test questions were fetched
    private final HttpServer http;

    private QuizServer(int port) throws Exception {
        students = load("students.json").getJSONArray("students");
        JSONObject bank = load("questions.json"), tests = load("papers.json");
        board = bank.getString("board");
        subject = bank.getString("subject");
        subjectTitle = bank.getString("subject_title");
        chapters = bank.getJSONArray("chapters");
        JSONArray qs = bank.getJSONArray("questions");
        for (int i = 0; i < qs.length(); i++) questions.put(qs.getJSONObject(i).getInt("id"), qs.getJSONObject(i));
        papers = tests.getJSONArray("papers");
        results = tests.getJSONArray("results");
        site = load("site.json");
        for (int i = 0; i < results.length(); i++) {
            JSONObject r = results.getJSONObject(i);
            practised(r.getString("student")).addAll(ids(paper(r.getString("paper"))));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static QuizServer start(int port) throws IOException {
        try {
            return new QuizServer(port);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Last verification code sent to this mobile number, or null. */
    public synchronized String smsCode(String mobile) {
        return outbox.get(mobile);
    }

    public static void main(String[] a) throws IOException {
        System.out.println(start(a.length > 0 ? Integer.parseInt(a[0]) : 8765).baseUrl());
    }

    private static JSONObject load(String name) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(
                System.getProperty("quizserver.data", "stubs/server/data"), name)), StandardCharsets.UTF_8));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean post = "POST".equals(ex.getRequestMethod());
        Object reply;
        try {
            reply = post ? route(path.substring(path.lastIndexOf('/') + 1), form(ex.getRequestBody())) : null;
        } catch (Exception e) {
            reply = "{\"msg\":\"Invalid request\",\"status\":\"0\"}";
        }
        byte[] out = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(!post ? 405 : reply == null ? 404 : 200, reply == null ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        Map<String, String> f = new HashMap<>();
        for (String pair : b.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) f.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return f;
    }

    /** The reply for one call, or null for an unknown path. */
    private Object route(String path, Map<String, String> f) throws Exception {
        if ("login".equals(f.get("action"))) path = "login";
        JSONObject me = student(keys.get(p(f, "Student[ws_key]")));
        String sid = f.containsKey("student_id") ? p(f, "student_id") : p(f, "Student[student_id]");
        if (KEYED.contains(path) && (me == null || !sid.isEmpty() && !sid.equals(me.getString("id"))))
            return reply("0", "Not valid user");
        String b = p(f, "board_id") + p(f, "Student[board_id]"), s = p(f, "subject_id") + p(f, "Student[subject_id]");
        if ((!b.isEmpty() && !b.equals(board) || !s.isEmpty() && !s.equals(subject))
                && !Arrays.asList("login", "student_registration", "add_new_board").contains(path))
            return reply("0", "No data for this board or subject");
        long now = System.currentTimeMillis();
        switch (path) {
            case "email_validation":
                return byEmail(p(f, "Student[email]")) != null ? reply("1", "Email exists") : reply("0", "Email is not exist");
            case "student_registration":
                return register(f);
            case "login":
                return login(f);
            case "add_new_board":
                if (b.isEmpty()) return reply("0", "Board is required");
                if (!subscribed(me, b)) me.getJSONArray("boards").put(b);
                return reply("1", "Board subscribed successfully");
            case "verify_number":
                return verify(f);
            case "alert_page":
                return changeMobile(f, me);
            // This only looks the email up. No mail is sent by this server, even though the
            // success reply says one was.
            case "forgot_password":
                return byEmail(p(f, "Student[email]")) != null
                        ? reply("1", "Please check your mail for password details") : reply("0", "Email is not exist");
            case "change_password":
                if (!me.getString("password").equals(raw(f, "old_password")))
                    return reply("0", "Current password did not match. Please, try again");
                if (raw(f, "new_password").isEmpty()) return reply("0", "New password is required");
                me.put("password", raw(f, "new_password"));
                return reply("1", "Password changed successfully");
            case "contact_us": {
                StringBuilder c = new StringBuilder();
                JSONObject contact = site.getJSONObject("contact_us");
                for (Iterator<String> k = contact.keys(); k.hasNext(); )
                    c.append(c.length() > 0 ? "|" : "").append(contact.getString(k.next()));
                return reply("1", c.toString());
            }
            case "related_app_v2": {
                JSONArray groups = site.getJSONArray("related_apps"), names = new JSONArray(), apps = new JSONArray();
                for (int i = 0; i < groups.length(); i++) {
                    names.put(groups.getJSONObject(i).getString("group"));
                    apps.put(groups.getJSONObject(i).getJSONArray("apps"));
                }
                return reply("1", new JSONArray().put(names).put(apps));
            }
            case "top_rankers": {
                JSONArray list = new JSONArray();
                for (JSONObject r : ranked()) {
                    JSONObject p = paper(r.getString("paper")), st = student(r.getString("student"));
                    if (list.length() < 10 && p != null && st != null)
                        list.put(new JSONObject().put("QuestionAnswerStudent", new JSONObject()
                                .put("student_name", st.getString("name")).put("paper_code", p.getString("code"))
                                .put("totalmarks", r.getString("marks")).put("student_image", st.optString("image"))
                                .put("question_paper_id", p.getString("id"))));
                }
                return reply("1", new JSONObject().put("top_rankers", list));
            }
            case "region_wise_questions": {
                Map<String, Set<Integer>> cities = new TreeMap<>();
                for (int i = 0; i < students.length(); i++) {
                    JSONObject st = students.getJSONObject(i);
                    String city = st.optString("city");
                    if (city.isEmpty()) continue;
                    if (!cities.containsKey(city)) cities.put(city, new TreeSet<Integer>());
                    cities.get(city).addAll(practised(st.getString("id")));
                }
                JSONArray rows = new JSONArray();
                for (Map.Entry<String, Set<Integer>> e : cities.entrySet())
                    if (!e.getValue().isEmpty()) rows.put(new JSONObject().put("city_name", e.getKey()).put("subject",
                            new JSONArray().put(new JSONObject().put("title", subjectTitle)
                                    .put("no_of_ques", String.valueOf(e.getValue().size())))));
                return reply("1", new JSONArray().put(new JSONObject().put("key", rows)));
            }
            case "practised_questions": {
                Set<Integer> all = new TreeSet<>();
                for (Set<Integer> q : practised.values()) all.addAll(q);
                return reply("1", new JSONObject().put("subjects", bySubject(subjectTitle))
                        .put("sub_count", bySubject(String.valueOf(all.size()))));
            }
            case "view_practised_questions": {
                final Map<Integer, Integer> n = new HashMap<>();
                for (Set<Integer> q : practised.values()) for (int id : q) n.put(id, n.containsKey(id) ? n.get(id) + 1 : 1);
                List<Integer> ids = new ArrayList<>(new TreeSet<>(n.keySet()));
                ids.sort((x, y) -> n.get(y) - n.get(x)); // stable: ties stay in id order
                JSONArray list = new JSONArray();
                for (int id : ids.subList(0, Math.min(10, ids.size())))
                    list.put(new JSONObject().put("CatQuestion", new JSONObject().put("question", questions.get(id).getString("q"))));
                return reply("1", list);
            }
            case "top_practised_questions":
                return reply("1", new JSONObject().put("questions_practiced", bySubject(String.valueOf(toppersQuestions().size())))
                        .put("subjects", bySubject(subjectTitle)).put("sub_count", bySubject(String.valueOf(questions.size()))));
            case "viewquestions": {
                JSONArray list = new JSONArray();
                for (int id : toppersQuestions()) {
                    JSONObject q = questions.get(id);
                    list.put(new JSONObject().put("question", q.getString("q"))
                            .put("option", q.getJSONArray("options").getString(q.getInt("answer"))));
                }
                return reply("1", new JSONObject().put("stu_practised_questions", list));
            }
            case "get_live_tests": {
                JSONArray list = new JSONArray();
                for (int i = 0; i < papers.length(); i++) {
                    JSONObject p = papers.getJSONObject(i);
                    if (p.has("start")) list.put(new JSONObject().put("qp", new JSONObject().put("id", p.getString("id"))
                            .put("title", p.getString("title")).put("test_date", fmt(DATE, start(p)))
                            .put("server_date", fmt("dd-MM-yyyy HH:mm:ss", now)).put("time_allotted", p.getString("time"))));
                }
                return list.length() == 0 ? reply("0", "No live test scheduled") : reply("1", list);
            }
            case "select_test": {
                JSONObject p = paper(p(f, "question_paper_id"));
                if (p == null || !p.has("start") || ids(p).isEmpty()) return reply("0", "No questions found");
                JSONArray list = new JSONArray();
                for (int id : took(me, ids(p))) list.put(catQuestion(questions.get(id)));
                return reply("1", new JSONObject().put("qpInfo", new JSONObject().put("QuestionPaper", new JSONObject()
                        .put("marks", p.getString("marks")).put("paper_code", p.getString("code"))
                        .put("test_date", fmt(DATE, start(p))).put("time_allotted", p.getString("time"))))
                        .put("quesData", list));
            }
            case "practice_tests": {
                JSONArray list = new JSONArray();
                for (int i = 0; i < papers.length(); i++) {
                    JSONObject p = papers.getJSONObject(i);
                    if (!p.has("start")) list.put(new JSONObject().put("QuestionPaper", new JSONObject()
                            .put("id", p.getString("id")).put("paper_code", p.getString("code"))
                            .put("total_questions", String.valueOf(ids(p).size())).put("marks", p.getString("marks"))
                            .put("time_allotted", p.getString("time"))));
                }
                return list.length() == 0 ? reply("0", "No practice tests") : reply("1", list);
            }
            case "practis_test_questions": {
                JSONObject p = paper(p(f, "Student[question_paper_id]"));
                if (p == null || p.has("start")) p = new JSONObject().put("code", "").put("marks", "0").put("created", "")
                        .put("time", "0").put("questions", new JSONArray()); // unknown id: no questions
                JSONArray list = new JSONArray();
                for (int id : took(me, ids(p))) list.put(catQuestion(questions.get(id)));
                return reply("1", new JSONObject().put("qpInfo", new JSONObject().put("QuestionPaper", new JSONObject()
                        .put("marks", p.getString("marks")).put("paper_code", p.getString("code"))
                        .put("created", p.getString("created")).put("time_allotted", p.getString("time"))))
                        .put("quesData", list));
            }
            case "get_ques_count": {
                Set<String> levels = split(p(f, "diff_levels"));
                JSONArray list = new JSONArray();
                for (int i = 0; i < chapters.length(); i++) {
                    JSONObject c = chapters.getJSONObject(i);
                    int n = pick(Collections.singleton(c.getString("id")), levels).size();
                    if (n > 0) list.put(new JSONObject().put("chapter_id", c.getString("id"))
                            .put("chap_title", c.getString("title")).put("no_of_ques", String.valueOf(n)));
                }
                return list.length() == 0 ? reply("0", "No questions found") : reply("1", list);
            }
            case "get_ques":
                return ownTest(f, me, now);
            case "get_geo_location": {
                StringBuilder g = new StringBuilder();
                for (int i = 0; i < students.length(); i++) {
                    JSONObject st = students.getJSONObject(i);
                    Long at = fetched.get(st.getString("id"));
                    if ((st.optBoolean("testing") || at != null && now - at < 3 * HOUR) && !st.optString("lat").isEmpty())
                        g.append(g.length() == 0 ? "{\"" : ",\"").append(st.getString("lat")).append("\":\"")
                                .append(st.getString("lon")).append('"');
                }
                return g.length() == 0 ? reply("0", "No current test takers") : reply("1", g.append('}').toString());
            }
            // The regId is only kept in pushIds, and nothing here reads it back, so this server
            // never sends a push message to it.
            case "store_register":
                if (p(f, "regId").isEmpty()) return reply("0", "regId is required");
                pushIds.put(p(f, "regId"), p(f, "name") + "|" + p(f, "email"));
                return reply("1", "Registered");
            default:
                return null;
        }
    }

    private JSONObject register(Map<String, String> f) throws Exception {
        String email = p(f, "Student[email]"), mobile = p(f, "Student[mobile]");
        if (p(f, "Student[s_fname]").isEmpty() || !email.contains("@") || raw(f, "Student[password]").isEmpty())
            return reply("0", "Name, email and password are required");
        if (byEmail(email) != null) return reply("0", "Email already registered");
        if (!mobile.isEmpty() && byMobile(mobile) != null) return reply("0", "Mobile number Already Registered");
        if (!mobile.isEmpty() && !mobile.matches("\\+?[0-9]{6,15}")) return reply("0", "Invalid mobile number");
        int id = 0;
        for (int i = 0; i < students.length(); i++) id = Math.max(id, students.getJSONObject(i).getInt("id"));
        JSONObject s = new JSONObject().put("id", String.valueOf(id + 1)).put("name", p(f, "Student[s_fname]"))
                .put("email", email).put("password", raw(f, "Student[password]")).put("mobile", mobile)
                .put("mobile_verified", false).put("boards", new JSONArray().put(p(f, "Student[board_id]")));
        students.put(s);
        if (mobile.isEmpty()) return reply("1", "Registration done successfully.");
        sendCode(s);
        return reply("1", "Registration done successfully. And Verification code is sent to your mobile");
    }

    private JSONObject login(Map<String, String> f) throws Exception {
        JSONObject s = byEmail(p(f, "Student[email]"));
        if (s == null || !s.getString("password").equals(raw(f, "Student[password]")))
            return reply("0", "Email or password that you entered is incorrect");
        String b = p(f, "Student[board_id]");
        if (!subscribed(s, b.isEmpty() ? board : b)) return reply("0", who(s).put("err_msg", "Exam is not subscribed"));
        if (s.getString("mobile").isEmpty()) return reply("2", who(s).put("err_msg", "Mobile number is not given"));
        if (!s.getBoolean("mobile_verified")) {
            sendCode(s);
            return reply("0", who(s).put("err_msg", "Mobile Number Not verified"));
        }
        return reply("1", who(s).put("err_msg", "Login successfull"));
    }

    private JSONObject verify(Map<String, String> f) throws Exception {
        JSONObject s = byEmail(p(f, "Student[email]"));
        if (s == null) return reply("0", "Email is not exist");
        if (!p(f, "resendcode").isEmpty()) {
            if (s.getString("mobile").isEmpty()) return reply("0", "Mobile number is not given");
            sendCode(s);
            return reply("1", "Verification code is sent to your mobile");
        }
        if (p(f, "ascode").isEmpty() || !p(f, "ascode").equals(s.optString("code"))) return reply("0", "Invalid SMS Code");
        s.remove("code");
        s.put("mobile_verified", true);
        return reply("1", who(s));
    }

    /** alert_page: the student is named by Student[email] or else by the ws_key (2.7). */
    private JSONObject changeMobile(Map<String, String> f, JSONObject me) throws Exception {
        JSONObject s = byEmail(p(f, "Student[email]"));
        if (s == null) s = me;
        if (s == null) return reply("0", "Not valid user");
        String mobile = p(f, "newmobiletxt");
        if (!mobile.matches("\\+?[0-9]{6,15}")) return reply("0", "Invalid mobile number");
        JSONObject other = byMobile(mobile);
        if (other != null && other != s) return reply("0", "Mobile number Already Registered");
        s.put("mobile", mobile).put("mobile_verified", false);
        sendCode(s);
        return reply("1", "Verification code is sent to your mobile");
    }

    /** get_ques: a random draw from the chosen chapters and levels (any level if none fits), at least 1 question. */
    private JSONObject ownTest(Map<String, String> f, JSONObject me, long now) throws Exception {
        Set<String> chosen = split(p(f, "chapter_id"));
        List<JSONObject> pool = pick(chosen, split(p(f, "diff_levels")));
        if (pool.isEmpty()) pool = pick(chosen, null);
        if (pool.isEmpty()) return reply("0", "No questions found");
        Collections.shuffle(pool, rnd);
        pool = pool.subList(0, Math.max(1, Math.min((int) Double.parseDouble(p(f, "no_of_ques")), pool.size())));
        List<Integer> ids = new ArrayList<>();
        JSONArray list = new JSONArray();
        for (JSONObject q : pool) {
            ids.add(q.getInt("id"));
            JSONObject options = new JSONObject();
            for (int i = 0; i < q.getJSONArray("options").length(); i++) options.put(String.valueOf(i + 1), option(q, i));
            list.put(new JSONObject().put("question", questionBody(q)).put("question_options", options));
        }
        took(me, ids);
        StringBuilder title = new StringBuilder();
        for (int i = 0; i < chapters.length(); i++)
            if (chosen.contains(chapters.getJSONObject(i).getString("id")))
                title.append(title.length() > 0 ? ", " : "").append(chapters.getJSONObject(i).getString("title"));
        return reply("1", new JSONObject().put("quesData", list).put("qpInfo", new JSONObject().put("QuestionPaper",
                new JSONObject().put("title", title.toString()).put("created", fmt(DATE, now)))));
    }

    private static JSONObject reply(String status, Object msg) throws JSONException {
        return new JSONObject().put("msg", msg).put("status", status);
    }

    private static String raw(Map<String, String> f, String k) {
        return f.containsKey(k) ? f.get(k) : "";
    }

    private static String p(Map<String, String> f, String k) {
        return raw(f, k).trim();
    }

    private static Set<String> split(String csv) {
        return new LinkedHashSet<>(Arrays.asList(csv.split("\\s*,\\s*")));
    }

    private static String fmt(String pattern, long t) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    private JSONObject bySubject(String value) throws JSONException {
        return new JSONObject().put(subject, value);
    }

    private JSONObject student(String id) throws JSONException {
        for (int i = 0; id != null && i < students.length(); i++)
            if (students.getJSONObject(i).getString("id").equals(id)) return students.getJSONObject(i);
        return null;
    }

    private JSONObject byEmail(String email) throws JSONException {
        for (int i = 0; !email.isEmpty() && i < students.length(); i++)
            if (students.getJSONObject(i).getString("email").equalsIgnoreCase(email)) return students.getJSONObject(i);
        return null;
    }

    private JSONObject byMobile(String mobile) throws JSONException {
        for (int i = 0; i < students.length(); i++)
            if (students.getJSONObject(i).getString("mobile").equals(mobile)) return students.getJSONObject(i);
        return null;
    }

    private static boolean subscribed(JSONObject s, String b) throws JSONException {
        JSONArray boards = s.getJSONArray("boards");
        for (int i = 0; i < boards.length(); i++) if (boards.getString(i).equals(b)) return true;
        return false;
    }

    /** Student fields of a login or verification reply, with a newly issued ws_key. */
    private JSONObject who(JSONObject s) throws JSONException {
        String key = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
        keys.put(key, s.getString("id"));
        return new JSONObject().put("student_id", s.getString("id")).put("student_name", s.getString("name")).put("ws_key", key);
    }

    private void sendCode(JSONObject s) throws JSONException {
        int digits = 4 + rnd.nextInt(3), low = (int) Math.pow(10, digits - 1);
        String code = String.valueOf(low + rnd.nextInt(9 * low));
        s.put("code", code);
        outbox.put(s.getString("mobile"), code);
    }

    private JSONObject paper(String id) throws JSONException {
        for (int i = 0; i < papers.length(); i++)
            if (papers.getJSONObject(i).getString("id").equals(id)) return papers.getJSONObject(i);
        return null;
    }

    private static List<Integer> ids(JSONObject paper) throws JSONException {
        List<Integer> ids = new ArrayList<>();
        JSONArray a = paper == null ? new JSONArray() : paper.getJSONArray("questions");
        for (int i = 0; i < a.length(); i++) ids.add(a.getInt(i));
        return ids;
    }

    private long start(JSONObject paper) throws JSONException {
        return base + paper.getLong("start") * 60000;
    }

    /** Questions of the given chapters at the given levels (null: any level), in bank order. */
    private List<JSONObject> pick(Set<String> chapterIds, Set<String> levels) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject q : questions.values())
            if (chapterIds.contains(q.getString("chapter")) && (levels == null || levels.contains(q.getString("level")))) out.add(q);
        return out;
    }

    private Set<Integer> practised(String studentId) {
        if (!practised.containsKey(studentId)) practised.put(studentId, new TreeSet<Integer>());
        return practised.get(studentId);
    }

    /** Records that the student fetched these test questions (practised, and a current test taker). */
    private List<Integer> took(JSONObject s, List<Integer> ids) throws JSONException {
        practised(s.getString("id")).addAll(ids);
        if (!ids.isEmpty()) fetched.put(s.getString("id"), System.currentTimeMillis());
        return ids;
    }

    /** Results, highest marks first. */
    private List<JSONObject> ranked() throws JSONException {
        List<JSONObject> r = new ArrayList<>();
        for (int i = 0; i < results.length(); i++) r.add(results.getJSONObject(i));
        r.sort((x, y) -> Double.compare(y.optDouble("marks"), x.optDouble("marks")));
        return r;
    }

    /** Questions practised by the top rankers: the first 3 distinct students of the ranking with marks >= 0. */
    private Set<Integer> toppersQuestions() throws JSONException {
        Set<String> top = new LinkedHashSet<>();
        for (JSONObject r : ranked()) if (top.size() < 3 && r.optDouble("marks") >= 0) top.add(r.getString("student"));
        Set<Integer> ids = new TreeSet<>();
        for (String id : top) ids.addAll(practised(id));
        return ids;
    }

    private static JSONObject questionBody(JSONObject q) throws JSONException {
        return new JSONObject().put("question", q.getString("q")).put("question_level_id", q.getString("level"))
                .put("chapter_id", q.getString("chapter")).put("paragraph", q.optString("paragraph"));
    }

    private static JSONObject option(JSONObject q, int i) throws JSONException {
        return new JSONObject().put("option", q.getJSONArray("options").getString(i))
                .put("is_correct", i == q.getInt("answer") ? "1" : "0");
    }

    /** A question in the select_test / practis_test_questions form (2.16). */
    private JSONObject catQuestion(JSONObject q) throws JSONException {
        JSONArray options = new JSONArray();
        for (int i = 0; i < q.getJSONArray("options").length(); i++) options.put(option(q, i));
        String title = "";
        for (int i = 0; i < chapters.length(); i++)
            if (chapters.getJSONObject(i).getString("id").equals(q.getString("chapter")))
                title = chapters.getJSONObject(i).getString("title");
        return new JSONObject().put("CatQuestion", questionBody(q)).put("CatQuestionOption", options)
                .put("Chapter", new JSONObject().put("title", title));
    }
}
