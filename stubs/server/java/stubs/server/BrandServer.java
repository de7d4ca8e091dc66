/*
 * Answers the app's requests from in-memory state. Each exchange on either listener goes to
 * handle(), which serves upload images directly, refuses user paths that did not arrive over TLS,
 * parses the form body and, holding the server's lock, lets answer() pick an endpoint by path. A
 * CONNECT tunnel on a third loopback port bridges https-proxied clients to the TLS listener.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the brand's server (https://eventhub.example/user/... and http://promo.example/home,
 * /game), which can't be had here. It keeps its accounts, event registrations, beer pong scores and
 * scan wins in memory, reads its events from events.json, serves their images from uploads/, and
 * answers each form POST with the JSON fields that the app reads. It runs in-process on free ports of
 * this machine; pointProxyHere() sets the JVM's http proxy (http.proxyHost, http.proxyPort), which
 * AndroidAsync and Picasso follow, so the app's plain-http hosts reach it with their URLs unchanged.
 * The user endpoints (eventhub.example) are answered over TLS only, with the certificate in
 * eventhub.p12: the JVM's https proxy (https.proxyHost, https.proxyPort) is a tunnel to them, and the
 * JVM's trust store (javax.net.ssl.trustStore) holds that certificate.
 */
public class BrandServer {
    private static final int SUCCESS = 200, PROFILE_INCOMPLETE = 4, REFUSED = -100, FAILED = 0;
    private static final String DIR_UPLOAD = "http://promo.example/uploads/";
    private static final String SECURE_HOST = "eventhub.example", KEY_STORE = "eventhub.p12", KEY_PASSWORD = "stand-in";

    /** One account of the app's users. */
    private static class Account {
        String id, token, email, password, openid, fullname, phone, address;

        boolean complete() {
            return !isEmpty(fullname) && !isEmpty(phone);
        }

        JSONObject toJson() throws JSONException {
            JSONObject data = new JSONObject();
            data.put("id", id);
            data.put("token", token);
            data.put("fullname", orNull(fullname));
            data.put("email", orNull(email));
            data.put("phone", orNull(phone));
            data.put("address", orNull(address));
            return data;
        }
    }

    /** A beer pong score or a scan win, with the account and its time. */
    private static class Record {
        final Account account;
        final int point;
        final Date time = new Date();

        Record(Account account, int point) {
            this.account = account;
            this.point = point;
        }
    }

    private final HttpServer mServer;
    private final HttpsServer mSecureServer;
    private final ServerSocket mTunnel;
    private final List<Account> mAccounts = new ArrayList<>();
    private final JSONArray mEvents;
    private final Map<String, Integer> mRegistered = new HashMap<>();
    private final List<Map<String, String>> mRegistrations = new ArrayList<>();
    private final List<Record> mScores = new ArrayList<>();
    private final List<Record> mScanWins = new ArrayList<>();
    private final Random mRandom = new Random();
    /** How likely one scan is to win. */
    public double scanWinChance = 0.3;

    public BrandServer() throws IOException, JSONException, GeneralSecurityException {
        mEvents = new JSONArray(new String(read("events.json"), StandardCharsets.UTF_8));
        for (int i = 0; i < mEvents.length(); i++) {
            mRegistered.put(mEvents.getJSONObject(i).getString("id"), 0);
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();

        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(BrandServer.class.getClassLoader().getResourceAsStream(KEY_STORE), KEY_PASSWORD.toCharArray());
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, KEY_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLSv1.2");
        tls.init(keyManagers.getKeyManagers(), null, null);
        mSecureServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mSecureServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        mSecureServer.createContext("/", this::handle);
        mSecureServer.start();

        mTunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!mTunnel.isClosed()) {
                try {
                    Socket client = mTunnel.accept();
                    Thread connection = new Thread(() -> tunnel(client));
                    connection.setDaemon(true);
                    connection.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** Answers an https proxy's CONNECT to the user endpoints' host, then passes the bytes both ways. */
    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    client.close();
                    return;
                }
                head.append((char) b);
            }
            OutputStream out = client.getOutputStream();
            // Unlike a general https proxy, which tunnels to whatever host and port a CONNECT
            // names, this tunnel opens only for the user host on port 443, always to its own TLS
            // listener. Anything else gets 502. The request line must name exactly that host and
            // port followed by a space.
            if (!head.toString().startsWith("CONNECT " + SECURE_HOST + ":443 ")) {
                out.write("HTTP/1.1 502 Bad Gateway\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                client.close();
                return;
            }
            Socket server = new Socket("127.0.0.1", mSecureServer.getAddress().getPort());
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            Thread back = new Thread(() -> pipe(server, client));
            back.setDaemon(true);
            back.start();
            pipe(client, server);
        } catch (IOException e) {
            // the client went away
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // either side closed
        }
        try {
            from.close();
            to.close();
        } catch (IOException e) {
            // already closed
        }
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** Points the JVM's http and https traffic at this server, and Facebook's Graph at its stand-in. */
    public void pointProxyHere() {
        FacebookGraph.install();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(mTunnel.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", BrandServer.class.getClassLoader().getResource(KEY_STORE).getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", KEY_PASSWORD);
    }

    public void stop() throws IOException {
        mServer.stop(0);
        mSecureServer.stop(0);
        mTunnel.close();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/uploads/")) {
                byte[] image = read("uploads/" + path.substring("/uploads/".length()));
                send(exchange, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
                return;
            }
            if (path.startsWith("/user/") && !(exchange instanceof HttpsExchange)) {
                send(exchange, 403, "text/plain", (SECURE_HOST + " answers over https only").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            Object answer;
            synchronized (this) {
                answer = answer(path, form);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    protected Object answer(String path, Map<String, String> form) throws JSONException {
        switch (path) {
            case "/user/login_local": return loginLocal(form.get("email"), form.get("password"));
            case "/user/login_facebook": return loginFacebook(form.get("openid"), form.get("fullname"), form.get("email"));
            case "/user/update_profile": return updateProfile(form);
            case "/user/register_event": return registerEvent(form);
            case "/home/get_events": return events();
            case "/game/submit_beer_bong": return submitBeerPong(form);
            case "/game/get_list_beer_pong_winner": return beerPongWinners();
            case "/game/random_scan_winner": return randomScanWinner(form);
            case "/game/get_list_scan_winner": return scanWinners();
            default: return null;
        }
    }

    private JSONObject loginLocal(String email, String password) throws JSONException {
        if (isEmpty(email) || isEmpty(password)) {
            return login(REFUSED, "Vui lòng nhập email và mật khẩu!", null);
        }
        Account account = find("email", email);
        if (account == null) {
            account = newAccount(email, null, null);
            account.password = password;
            return login(PROFILE_INCOMPLETE, "Tài khoản mới, vui lòng cập nhật thông tin!", account);
        }
        if (!password.equals(account.password)) {
            return login(REFUSED, "Email hoặc mật khẩu không đúng!", null);
        }
        return login(account.complete() ? SUCCESS : PROFILE_INCOMPLETE, "Đăng nhập thành công!", account);
    }

    private JSONObject loginFacebook(String openid, String fullname, String email) throws JSONException {
        if (isEmpty(openid)) {
            return login(REFUSED, "Không có tài khoản Facebook!", null);
        }
        Account account = find("openid", openid);
        if (account == null) {
            account = newAccount(email, fullname, openid);
        }
        return login(account.complete() ? SUCCESS : PROFILE_INCOMPLETE, "Đăng nhập thành công!", account);
    }

    private JSONObject updateProfile(Map<String, String> form) throws JSONException {
        Account account = find("id", form.get("uid"));
        if (account == null) {
            return status(FAILED, "Tài khoản không tồn tại!");
        }
        Account holder = find("email", form.get("email"));
        if (holder != null && holder != account) {
            return status(FAILED, "Email đã được dùng cho tài khoản khác!");
        }
        account.fullname = form.get("fullname");
        account.email = form.get("email");
        account.password = form.get("password");
        account.phone = form.get("phone");
        account.address = form.get("address");
        return status(SUCCESS, "Cập nhật thông tin thành công!");
    }

    private JSONObject registerEvent(Map<String, String> form) throws JSONException {
        String[] ids = String.valueOf(form.get("events_id")).split("_");
        for (String id : ids) {
            if (!mRegistered.containsKey(id)) {
                return status(FAILED, "Sự kiện không tồn tại!");
            }
        }
        for (String id : ids) {
            mRegistered.put(id, mRegistered.get(id) + 1);
        }
        mRegistrations.add(form);
        return status(SUCCESS, "Đăng ký tham gia thành công!");
    }

    private JSONObject events() throws JSONException {
        JSONArray data = new JSONArray();
        for (int i = 0; i < mEvents.length(); i++) {
            JSONObject source = mEvents.getJSONObject(i);
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, source.getInt("starts_in_days"));
            JSONObject event = new JSONObject(source.toString());
            event.remove("starts_in_days");
            event.remove("time");
            event.put("day", new SimpleDateFormat("dd/MM/yyyy").format(day.getTime()));
            event.put("dealine", new SimpleDateFormat("dd-MM-yyyy").format(day.getTime()) + " " + source.getString("time"));
            event.put("registered", mRegistered.get(source.getString("id")));
            data.put(event);
        }
        return new JSONObject().put("dir_upload", DIR_UPLOAD).put("data", data);
    }

    private JSONObject submitBeerPong(Map<String, String> form) throws JSONException {
        Account account = signedIn(form);
        if (account == null) {
            return status(FAILED, "Phiên đăng nhập không hợp lệ!");
        }
        int point;
        try {
            point = Integer.parseInt(form.get("point"));
        } catch (NumberFormatException e) {
            return status(FAILED, "Điểm không hợp lệ!");
        }
        mScores.add(new Record(account, point));
        return status(SUCCESS, "Đã lưu " + point + " điểm của bạn!");
    }

    /** Each day's players by their total, best first; each week's best player. */
    private JSONObject beerPongWinners() throws JSONException {
        JSONArray days = new JSONArray();
        for (Map.Entry<String, Map<Account, Integer>> day : totals(mScores, "dd/MM/yyyy").entrySet()) {
            days.put(new JSONObject().put("title", "Ngày " + day.getKey()).put("data", players(ranked(day.getValue()))));
        }
        JSONArray weeks = new JSONArray();
        for (Map.Entry<String, Map<Account, Integer>> week : totals(mScores, "w/yyyy").entrySet()) {
            Account best = ranked(week.getValue()).get(0);
            weeks.put(new JSONObject().put("title", "Tuần " + week.getKey())
                    .put("fullname", orNull(best.fullname)).put("phone", orNull(best.phone)));
        }
        return new JSONObject().put("days_winner", days).put("weeks_winner", weeks);
    }

    private JSONObject randomScanWinner(Map<String, String> form) throws JSONException {
        Account account = signedIn(form);
        if (account == null) {
            return status(FAILED, "Phiên đăng nhập không hợp lệ!");
        }
        if (mRandom.nextDouble() < scanWinChance) {
            mScanWins.add(new Record(account, 1));
            return status(SUCCESS, "Chúc mừng, bạn đã trúng thưởng!");
        }
        return status(FAILED, "Chúc bạn may mắn lần sau!");
    }

    /** Each week's scan winners, in the order they won. */
    private JSONArray scanWinners() throws JSONException {
        JSONArray weeks = new JSONArray();
        for (Map.Entry<String, Map<Account, Integer>> week : totals(mScanWins, "w/yyyy").entrySet()) {
            weeks.put(new JSONObject().put("title", "Tuần " + week.getKey())
                    .put("data", players(new ArrayList<>(week.getValue().keySet()))));
        }
        return weeks;
    }

    /** Sums the records' points by account within each period that the date pattern names. */
    private static Map<String, Map<Account, Integer>> totals(List<Record> records, String period) {
        Map<String, Map<Account, Integer>> totals = new LinkedHashMap<>();
        for (Record record : records) {
            String key = new SimpleDateFormat(period).format(record.time);
            if (!totals.containsKey(key)) {
                totals.put(key, new LinkedHashMap<Account, Integer>());
            }
            Map<Account, Integer> byAccount = totals.get(key);
            Integer sum = byAccount.get(record.account);
            byAccount.put(record.account, (sum == null ? 0 : sum) + record.point);
        }
        return totals;
    }

    private static List<Account> ranked(final Map<Account, Integer> totals) {
        List<Account> accounts = new ArrayList<>(totals.keySet());
        accounts.sort((a, b) -> totals.get(b) - totals.get(a));
        return accounts;
    }

    private static JSONArray players(List<Account> accounts) throws JSONException {
        JSONArray players = new JSONArray();
        for (Account account : accounts) {
            players.put(new JSONObject().put("fullname", orNull(account.fullname)).put("phone", orNull(account.phone)));
        }
        return players;
    }

    private Account signedIn(Map<String, String> form) {
        Account account = find("id", form.get("uid"));
        return account != null && account.token.equals(form.get("token")) ? account : null;
    }

    private Account newAccount(String email, String fullname, String openid) {
        Account account = new Account();
        account.id = String.valueOf(mAccounts.size() + 1);
        account.token = UUID.randomUUID().toString();
        account.email = email;
        account.fullname = fullname;
        account.openid = openid;
        mAccounts.add(account);
        return account;
    }

    private Account find(String field, String value) {
        if (value == null) {
            return null;
        }
        for (Account account : mAccounts) {
            String own = field.equals("id") ? account.id : field.equals("email") ? account.email : account.openid;
            if (value.equals(own)) {
                return account;
            }
        }
        return null;
    }

    private static JSONObject login(int fullInfo, String msg, Account account) throws JSONException {
        JSONObject answer = new JSONObject().put("full_info", fullInfo).put("msg", msg);
        return account == null ? answer : answer.put("data", account.toJson());
    }

    private static JSONObject status(int status, String msg) throws JSONException {
        return new JSONObject().put("status", status).put("msg", msg);
    }

    private static Object orNull(String value) {
        return value == null ? JSONObject.NULL : value;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] read(String resource) throws IOException {
        InputStream in = BrandServer.class.getClassLoader().getResourceAsStream(resource);
        return in == null ? null : readAll(in);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
