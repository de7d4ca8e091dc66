/*
 * Posts a request for the event list and reports through ServiceListener. A transport error gives
 * CONNECT_ERROR, any parse failure gives JSON_ERROR, and success gives onComplete with an
 * ArrayList of EventLocation whose image paths carry the reply's dir_upload prefix. Only one of
 * onFail and onComplete is called per request.
 */
package sapporo.sparty.vn.Services;

import android.util.Log;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.Multimap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sapporo.sparty.vn.Config.Config;
import sapporo.sparty.vn.Config.Constant;
import sapporo.sparty.vn.Entities.EventLocation;
import sapporo.sparty.vn.Utilities.HttpClient;

public class EventLocationService {


    private static String TAG = "EventService";

    /**
     * get event of location
     *
     * @param listener
     */
    public static void getEvents(final ServiceListener listener) {

        String url = Constant.EVENT_SERVER;
        Multimap params = new Multimap();

        params.put("device", "mobile");

        HttpClient.post(url, params, listener, new AsyncHttpClient.JSONObjectCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, JSONObject result) {


                // The return keeps a failed request from also reaching the parsing and onComplete
                // below.
                if(e != null) {
                    Log.e(TAG, e.getMessage(), e);
                    listener.onFail(Config.ERROR_CODE.CONNECT_ERROR, "");
                    return ;
                }



                ArrayList<EventLocation> arrayEventLocations = new ArrayList<>();

                try {
                    // dir_upload is read once and passed to every EventLocation.parse call, so all
                    // events share the same image prefix.
                    String linkImage = result.getString("dir_upload");
                    JSONArray arrayEvent = result.getJSONArray("data");

                    EventLocation event = null;

                    // EventLocation.parse rethrows, so one malformed event drops the whole list
                    // and only onFail is called.
                    for(int i=0;i<arrayEvent.length();i++){
                        event = EventLocation.parse(arrayEvent.getJSONObject(i) ,linkImage);
                        arrayEventLocations.add(event);
                    }
                } catch (JSONException e1) {
                        Log.e("Exception JSON 2222",e1.getMessage(),e1);
                        listener.onFail(Config.ERROR_CODE.JSON_ERROR, "");
                        return;
                    }

                // An empty data array still reaches onComplete, with an empty list.
                listener.onComplete(arrayEventLocations);
                Log.e(TAG, result.toString());

            }
        });

    }

}
