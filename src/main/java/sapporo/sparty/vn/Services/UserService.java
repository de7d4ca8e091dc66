/*
 * Sends user account requests (Facebook login, email login, profile update and event registration)
 * as form-encoded POSTs through HttpClient, and reports each outcome to a ServiceListener. Every
 * call returns at once, and the response arrives later in a JSONObjectCallback. That callback
 * reports an exception as Config.ERROR_CODE.DATA_ERROR with a null message; otherwise it reads a
 * status field and "msg". Both login methods store the parsed User in the static User.me, and
 * updateInfo later edits that same object, so a login must have succeeded first. Each callback
 * ends by logging the raw response body.
 */
package sapporo.sparty.vn.Services;

import android.util.Log;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.Multimap;

import org.json.JSONException;
import org.json.JSONObject;

import sapporo.sparty.vn.Config.Config;
import sapporo.sparty.vn.Config.Constant;
import sapporo.sparty.vn.Entities.User;
import sapporo.sparty.vn.Utilities.HttpClient;

public class UserService {
    private static String TAG = "UserService";

    /**
     * Posts the Facebook id as "openid" along with the name and email. The listener must be
     * non-null, because every branch of the callback calls it.
     */
    public static void loginFacebook(String fbId, String email, String fullName, final ServiceListener listener) {
        String url = "https://eventhub.example/user/login_facebook";
        Multimap params = new Multimap();
        params.put("device", "mobile");
        params.put("openid", fbId);
        params.put("fullname", fullName);
        params.put("email", email);

        HttpClient.post(url, params, listener, new AsyncHttpClient.JSONObjectCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, JSONObject result) {
                // Any exception handed to the callback is reported as DATA_ERROR with a null
                // message, and result is not read in this branch.
                if (e != null) {
                    Log.e(TAG, e.getMessage(), e);
                    listener.onFail(Config.ERROR_CODE.DATA_ERROR, null);
                } else {
                    try {
                        int fullInfo = result.getInt("full_info");
                        String msg = result.getString("msg");
                        // The value of full_info selects the outcome. -100 fails with LOGIN_ERROR,
                        // Constant.SUCCESS completes with the User, 4 fails with code 100, and any
                        // other value fails with NO_ERROR as its code. Each failure carries the
                        // server's msg, so callers must inspect the code inside onFail.
                        if(fullInfo == -100) {
                            listener.onFail(Config.ERROR_CODE.LOGIN_ERROR, msg);
                        } else {
                            User user = User.parse(result.getJSONObject("data"));
                            // User.me is replaced before the full_info check, so it holds the
                            // parsed account even when the listener then receives onFail with code
                            // 100 or NO_ERROR.
                            User.me = user;
                            if(fullInfo == Constant.SUCCESS) {
                                listener.onComplete(user);
                            } else if(fullInfo == 4){
                                listener.onFail(100, msg);
                            } else {
                                listener.onFail(Config.ERROR_CODE.NO_ERROR, msg);
                            }
                        }
                    } catch (JSONException e1) {
                        Log.e(TAG, e1.toString(), e1);
                        listener.onFail(Config.ERROR_CODE.DATA_ERROR, null);
                    }
                    // Runs after the try block on both the success path and the JSON-error path,
                    // logging the whole response at error level.
                    Log.e(TAG, result.toString());
                }
            }
        });
    }

    /**
     * Uses the same response handling as loginFacebook, sending "save_pass" as "true" with the
     * email and password.
     */
    public static void loginLocal(String email, final String password, final ServiceListener listener) {
        String url = "https://eventhub.example/user/login_local";
        Multimap params = new Multimap();
        params.put("device", "mobile");
        params.put("email", email);
        params.put("password", password);
        params.put("save_pass", "true");

        HttpClient.post(url, params, listener, new AsyncHttpClient.JSONObjectCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, JSONObject result) {
                if (e != null) {
                    Log.e(TAG, e.getMessage(), e);
                    listener.onFail(Config.ERROR_CODE.DATA_ERROR, null);
                } else {
                    try {
                        int fullInfo = result.getInt("full_info");
                        String msg = result.getString("msg");
                        if(fullInfo == -100) {
                            listener.onFail(Config.ERROR_CODE.LOGIN_ERROR, msg);
                        } else {
                            User user = User.parse(result.getJSONObject("data"));
                            // The password comes from the argument, not the response, and is set
                            // before User.me is assigned. User.me therefore carries it on every
                            // outcome other than -100.
                            user.mPassword = password;
                            User.me = user;
                            if(fullInfo == Constant.SUCCESS) {
                                listener.onComplete(user);
                            } else if(fullInfo == 4){
                                listener.onFail(100, msg);
                            } else {
                                listener.onFail(Config.ERROR_CODE.NO_ERROR, msg);
                            }
                        }
                    } catch (JSONException e1) {
                        Log.e(TAG, e1.toString(), e1);
                        listener.onFail(Config.ERROR_CODE.DATA_ERROR, null);
                    }
                    Log.e(TAG, result.toString());
                }
            }
        });
    }

    /**
     * Sends the full profile for the given uid, including the password; province_id is always sent
     * as "0".
     */
    public static void updateInfo(String uId, final String fullname, final String email, final String password, final String phone, final String address, final ServiceListener listener) {
        String url = "https://eventhub.example/user/update_profile";
        Multimap params = new Multimap();
        params.put("device", "mobile");
        params.put("uid", uId);
        params.put("fullname", fullname);
        params.put("email", email);
        params.put("password", password);
        params.put("phone", phone);
        params.put("address", address);
        params.put("province_id", "0");

        HttpClient.post(url, params, listener, new AsyncHttpClient.JSONObjectCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, JSONObject result) {
                if (e != null) {
                    Log.e(TAG, e.getMessage(), e);
                    listener.onFail(Config.ERROR_CODE.DATA_ERROR, null);
                } else {
                    try {
                        int status = result.getInt("status");
                        String msg = result.getString("msg");
                        // This endpoint answers with "status" rather than "full_info". Any value
                        // other than Constant.SUCCESS fails with NO_ERROR as the code and the
                        // server's msg.
                        if(status != Constant.SUCCESS) {
                            listener.onFail(Config.ERROR_CODE.NO_ERROR, msg);
                        } else {
                            // On success, User.me is updated from the values that were sent, not
                            // from the response, and onComplete then receives the msg string.
                            // User.me must already be non-null here.
                            User.me.mFullName = fullname;
                            User.me.mEmail = email;
                            User.me.mPhone = phone;
                            User.me.mAddress = address;
                            User.me.mPassword = password;
                            listener.onComplete(msg);
                        }
                    } catch (JSONException e1) {
                        Log.e(TAG, e1.toString(), e1);
                        listener.onFail(Config.ERROR_CODE.DATA_ERROR, null);
                    }
                    Log.e(TAG, result.toString());
                }
            }
        });
    }

    /**
     * Registers the given contact details for events_id, which is passed through unchanged. It
     * neither reads nor changes User.me, so it works without a login.
     */
    public static void registerEvent(String fullname, String email, String phone, String address, String events_id, final ServiceListener listener) {
        String url = "https://eventhub.example/user/register_event";
        Multimap params = new Multimap();
        params.put("device", "mobile");
        params.put("fullname", fullname);
        params.put("email", email);
        params.put("phone", phone);
        params.put("address", address);
        params.put("province_id", "0");
        params.put("events_id", events_id);

        HttpClient.post(url, params, listener, new AsyncHttpClient.JSONObjectCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, JSONObject result) {
                if (e != null) {
                    Log.e(TAG, e.getMessage(), e);
                    listener.onFail(Config.ERROR_CODE.DATA_ERROR, null);
                } else {
                    try {
                        int status = result.getInt("status");
                        String msg = result.getString("msg");
                        if(status != Constant.SUCCESS) {
                            listener.onFail(Config.ERROR_CODE.NO_ERROR, msg);
                        } else {
                            // Success carries only the server's msg string, not a parsed entity.
                            listener.onComplete(msg);
                        }
                    } catch (JSONException e1) {
                        Log.e(TAG, e1.toString(), e1);
                        listener.onFail(Config.ERROR_CODE.DATA_ERROR, null);
                    }
                    Log.e(TAG, result.toString());
                }
            }
        });
    }
}
