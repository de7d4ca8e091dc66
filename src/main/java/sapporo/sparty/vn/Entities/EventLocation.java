/*
 * Maps one event JSON object onto public fields and prefixes image names with the given upload
 * directory. Any missing or mistyped key is logged and rethrown, so the caller gets either a fully
 * parsed event or an exception, never a partial object.
 */
package sapporo.sparty.vn.Entities;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class EventLocation {

    public String mId;
    public String mTitle;
    public String mTitleMap;
    public String mTitleRegisEvent;
    public String mImageHome;
    public String mImageHomeMap;
    public String mImageRegisEvent;
    public int mRegistered;
    public String mDeadline;
    public String mDate;
    public String mAddress;
    public Double mLat;
    public Double mLng;
    public int mHighLight;
    public boolean mIsChecked;
    public EventLocation() {

    }

    public static EventLocation parse(JSONObject jsonObject, String dirUpload) throws JSONException {
        EventLocation event = new EventLocation();

        try {
            event.mId = jsonObject.getString("id");

            event.mTitle = jsonObject.getString("title");
            event.mTitleMap = jsonObject.getString("title_map");
            event.mTitleRegisEvent = jsonObject.getString("title_regis_event");

            // dirUpload is joined with no separator added, so it must already end with one, e.g.
            // "up/" + "a.png" gives "up/a.png".
            event.mImageHome = dirUpload + jsonObject.getString("image_home");
            event.mImageHomeMap = dirUpload + jsonObject.getString("image_home_map");
            Log.e("EventLocation", event.mImageHome);

            // An empty image_regis_event leaves mImageRegisEvent null instead of just the
            // directory; the key must still be present, or getString throws.
            if(!jsonObject.getString("image_regis_event").equals(""))
                event.mImageRegisEvent = dirUpload + jsonObject.getString("image_regis_event");

            event.mRegistered = jsonObject.getInt("registered");

            event.mDeadline = jsonObject.getString("dealine");
            event.mDate = jsonObject.getString("day");
            event.mAddress = jsonObject.getString("address");
            // getDouble returns a primitive that is boxed here, so mLat and mLng are non-null
            // whenever parsing gets past these lines.
            event.mLat = jsonObject.getDouble("lat");
            event.mLng = jsonObject.getDouble("lng");
            event.mHighLight = jsonObject.getInt("highlight");
        } catch (JSONException e) {
            e.printStackTrace();
            // Rethrowing lets EventLocationService treat one bad event as a JSON error for the
            // whole list.
            throw e;
        }


        return event;
    }

}
