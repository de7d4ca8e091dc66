package stubs.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Facebook's Graph (https://graph.facebook.com), a sign-in service that can't be had
 * here. Graph "me" answers the id, name and email of the account whose access token the request
 * carries, with the fields asked for; a test's own call sets the accounts (none by default). Any other
 * Graph request gets Graph's error answer. The Facebook SDK opens Graph with java.net.URL, so
 * install() sets the JVM's https handler to one that answers Graph from memory; other https hosts
 * are unreachable, as they are here.
 */
public class FacebookGraph {
    private static final Map<String, JSONObject> sAccounts = new ConcurrentHashMap<>();

    /** Sets the JVM's https handler to this stand-in; a second call keeps the one already set. */
    public static void install() {
        try {
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    return new Connection(url);
                }
            } : null);
        } catch (Error alreadySet) {
            // URL takes one factory per JVM.
        }
    }

    /** A Facebook account that signs in with the token given; email is null when it was not granted. */
    public static void addAccount(String token, String id, String name, String email) throws JSONException {
        JSONObject account = new JSONObject();
        account.put("id", id);
        account.put("name", name);
        account.putOpt("email", email);
        sAccounts.put(token, account);
    }

    /** Graph's answer to a request, and its HTTP status. */
    private static int answer(URL url, String method, JSONObject answer) throws IOException, JSONException {
        Map<String, String> query = BrandServer.parseForm(url.getQuery() == null ? "" : url.getQuery());
        if (!"GET".equals(method) || !url.getPath().matches("(/v[0-9.]+)?/me")) {
            return error(answer, "Unsupported " + method.toLowerCase() + " request.", "GraphMethodException", 100);
        }
        // Reads the token from the query only; Graph also takes it from an Authorization header.
        JSONObject account = sAccounts.get(String.valueOf(query.get("access_token")));
        if (account == null) {
            return error(answer, "Invalid OAuth access token.", "OAuthException", 190);
        }
        String fields = query.containsKey("fields") ? query.get("fields") : "id,name";
        for (String field : fields.split(",")) {
            // Unknown field names are skipped here; Graph answers error 100 for them.
            answer.putOpt(field.trim(), account.opt(field.trim()));
        }
        return HttpURLConnection.HTTP_OK;
    }

    private static int error(JSONObject answer, String message, String type, int code) throws JSONException {
        JSONObject error = new JSONObject();
        error.put("message", message);
        error.put("type", type);
        error.put("code", code);
        answer.put("error", error);
        return HttpURLConnection.HTTP_BAD_REQUEST;
    }

    /** One request to Graph, answered from memory when its answer is first read. */
    private static class Connection extends HttpURLConnection {
        private final ByteArrayOutputStream mBody = new ByteArrayOutputStream();
        private byte[] mAnswer;

        Connection(URL url) {
            super(url);
        }

        @Override
        public void connect() throws IOException {
            if (!"graph.facebook.com".equals(url.getHost())) {
                throw new UnknownHostException(url.getHost());
            }
            connected = true;
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            connect();
            return mBody;
        }

        @Override
        public int getResponseCode() throws IOException {
            if (mAnswer == null) {
                connect();
                try {
                    JSONObject answer = new JSONObject();
                    responseCode = answer(url, getRequestMethod(), answer);
                    mAnswer = answer.toString().getBytes(StandardCharsets.UTF_8);
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            }
            return responseCode;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            if (getResponseCode() >= HTTP_BAD_REQUEST) {
                throw new IOException("Graph answered " + responseCode);
            }
            return new ByteArrayInputStream(mAnswer);
        }

        @Override
        public InputStream getErrorStream() {
            return mAnswer != null && responseCode >= HTTP_BAD_REQUEST ? new ByteArrayInputStream(mAnswer) : null;
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
