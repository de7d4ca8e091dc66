/*
 * Wraps AsyncHttpClient's default instance for the app's HTTP calls. Three post overloads send a
 * Multimap as a URL-encoded form body and differ only in whether the response is handed over as a
 * JSONObject, JSONArray or String; the callback's static type picks the overload at compile time.
 * The get method sends query parameters built from a JSONObject. Each method only starts the
 * request, and the outcome later reaches the supplied callback. The ServiceListener is used only
 * when building or dispatching the request throws synchronously.
 */
package sapporo.sparty.vn.Utilities;

import android.net.Uri;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.Multimap;
import com.koushikdutta.async.http.body.UrlEncodedFormBody;

import java.util.Iterator;

import org.json.JSONObject;

import sapporo.sparty.vn.Config.Config;
import sapporo.sparty.vn.Services.ServiceListener;

public class HttpClient {
    public static void post(String url, Multimap params, ServiceListener listener, AsyncHttpClient.JSONObjectCallback responseHandler){
        try {
            UrlEncodedFormBody writer = new UrlEncodedFormBody(params);
            AsyncHttpPost post = new AsyncHttpPost(url);
            post.setBody(writer);
            AsyncHttpClient.getDefaultInstance().executeJSONObject(post, responseHandler);
        } catch (Exception ex){
            // A synchronous failure becomes CONNECT_ERROR with an empty message, which differs
            // from the null message the service callbacks send with DATA_ERROR.
            listener.onFail(Config.ERROR_CODE.CONNECT_ERROR, "");
            ex.printStackTrace();
        }
    }

    public static void post(String url, Multimap params, ServiceListener listener, AsyncHttpClient.JSONArrayCallback responseHandler){
        try {
            UrlEncodedFormBody writer = new UrlEncodedFormBody(params);
            AsyncHttpPost post = new AsyncHttpPost(url);
            post.setBody(writer);
            AsyncHttpClient.getDefaultInstance().executeJSONArray(post, responseHandler);
        } catch (Exception ex){
            listener.onFail(Config.ERROR_CODE.CONNECT_ERROR, "");
            ex.printStackTrace();
        }
    }

    public static void post(String url, Multimap params, ServiceListener listener, AsyncHttpClient.StringCallback responseHandler){
        try {
            UrlEncodedFormBody writer = new UrlEncodedFormBody(params);
            AsyncHttpPost post = new AsyncHttpPost(url);
            post.setBody(writer);
            AsyncHttpClient.getDefaultInstance().executeString(post, responseHandler);
        } catch (Exception ex){
            listener.onFail(Config.ERROR_CODE.CONNECT_ERROR, "");
            ex.printStackTrace();
        }
    }

    public static void get(String url, JSONObject params, ServiceListener listener, AsyncHttpClient.JSONObjectCallback callback){
        try {
            // Each key of params becomes one query parameter, with its value read through
            // getString and encoded by Uri.Builder; a null params sends the URL unchanged.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            if(params != null) {
                Iterator<String> iter = params.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    builder.appendQueryParameter(key, params.getString(key));
                }
            }
            AsyncHttpGet get = new AsyncHttpGet(builder.build());
            AsyncHttpClient.getDefaultInstance().executeJSONObject(get, callback);
        } catch (Exception ex){
            listener.onFail(Config.ERROR_CODE.CONNECT_ERROR, "");
            ex.printStackTrace();
        }
    }
}
