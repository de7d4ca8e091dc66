/*
 * Wraps four game endpoints under GAME_SERVER. Each is sent through HttpClient.post with
 * device=mobile and answered through ServiceListener. Submitting a beer pong score and drawing a
 * scan winner also send User.me's uid and token, so User.me must be set first. A transport error
 * reaches onFail with DATA_ERROR and a null message. The two winner-list calls pass parsed objects
 * straight to onComplete, while the other two read a status field from the reply.
 */
package sapporo.sparty.vn.Services;

import android.util.Log;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.Multimap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sapporo.sparty.vn.Config.Config;
import sapporo.sparty.vn.Config.Constant;
import sapporo.sparty.vn.Entities.GameWinner.GameWinnersBeerPong;
import sapporo.sparty.vn.Entities.GameWinner.GameWinnersScan;
import sapporo.sparty.vn.Entities.User;
import sapporo.sparty.vn.Utilities.HttpClient;

public class GameService {
    private static String TAG = GameService.class.getSimpleName();

    /**
     * point is sent as a decimal string, e.g. 120 becomes "120".
     */
    public static void submitBeerPong(int point, final ServiceListener listener) {
        String url = Constant.GAME_SERVER + "/submit_beer_bong";
        Multimap params = new Multimap();
        params.put("device", "mobile");
        params.put("uid", User.me.mUid);
        params.put("token", User.me.mTokenId);
        params.put("point", String.valueOf(point));

        HttpClient.post(url, params, listener, new AsyncHttpClient.JSONObjectCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, JSONObject result) {
                if (e != null) {
                    Log.e(TAG, e.getMessage(), e);
                    listener.onFail(Config.ERROR_CODE.DATA_ERROR, null);
                    return;
                }

                try {
                    int status = result.getInt("status");
                    String msg = result.getString("msg");

                    // Status 200 passes the server's msg to onComplete. Any other status passes
                    // the code NO_ERROR with that msg to onFail, so listeners must read the
                    // message to tell why it failed.
                    if (status == Constant.SUCCESS) {
                        listener.onComplete(msg);
                    } else {
                        listener.onFail(Config.ERROR_CODE.NO_ERROR, msg);
                    }
                } catch (JSONException e1) {
                    Log.e(TAG, e1.toString(), e1);
                    listener.onFail(Config.ERROR_CODE.JSON_ERROR, null);
                }

                // Logs after the listener has been called in every non-transport case, including
                // after a JSON error.
                Log.e(TAG, result.toString());
            }
        });
    }

    public static void getBeerPongWinners(final ServiceListener listener) {

        String url = Constant.GAME_SERVER + "/get_list_beer_pong_winner";
        Multimap params = new Multimap();
        params.put("device", "mobile");

        HttpClient.post(url, params, listener, new AsyncHttpClient.JSONObjectCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, JSONObject result) {
                if(e != null) {
                    Log.e(TAG, e.getMessage(), e);
                    listener.onFail(Config.ERROR_CODE.DATA_ERROR, null);
                    return;
                }

                // GameWinnersBeerPong.parse never throws and always returns non-null lists, so a
                // malformed body reaches onComplete, possibly with empty lists, rather than
                // onFail.
                GameWinnersBeerPong gameWinnerDayAndWeek = GameWinnersBeerPong.parse(result);
                listener.onComplete(gameWinnerDayAndWeek);
                Log.e(TAG, result.toString());
            }
        });
    }

    public static void getScanWinners(final ServiceListener listener)
    {
        String url = Constant.GAME_SERVER + "/get_list_scan_winner";
        Multimap params = new Multimap();
        params.put("device", "mobile");

        // Uses the array callback because this endpoint's body is read as a top-level JSON array,
        // unlike the other three calls here, which expect an object.
        HttpClient.post(url, params, listener, new AsyncHttpClient.JSONArrayCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, JSONArray result) {
                if (e != null) {
                    Log.e(TAG, e.getMessage(), e);
                    listener.onFail(Config.ERROR_CODE.DATA_ERROR, null);
                    return;
                }

                // As with beer pong, parse failures are only logged inside GameWinnersScan.parse,
                // so the listener always receives a non-null object.
                GameWinnersScan gameWinnersScan = GameWinnersScan.parse(result);
                listener.onComplete(gameWinnersScan);
                Log.e(TAG, result.toString());
            }
        });
    }

    public static void randomScanWinner(final ServiceListener listener)
    {
        String url = Constant.GAME_SERVER + "/random_scan_winner";
        Multimap params = new Multimap();
        params.put("device", "mobile");
        params.put("uid", User.me.mUid);
        params.put("token", User.me.mTokenId);

        HttpClient.post(url, params, listener, new AsyncHttpClient.JSONObjectCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, JSONObject result) {
                if(e != null) {
                    Log.e(TAG, e.getMessage(), e);
                    listener.onFail(Config.ERROR_CODE.DATA_ERROR, null);
                    return;
                }

                try {
                    // The raw status is passed on as an Integer without comparing it with SUCCESS,
                    // so the listener must interpret it.
                    Integer status = result.getInt("status");
                    listener.onComplete(status);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    listener.onFail(Config.ERROR_CODE.JSON_ERROR, null);
                }
            }
        });
    }
}
