/*
 * Builds the gallery list from a JSON literal held in the method; no request is made. Parsing and
 * the listener callback both run synchronously on the calling thread before getGallery returns.
 */
package sapporo.sparty.vn.Services;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sapporo.sparty.vn.Config.Config;
import sapporo.sparty.vn.Entities.Gallery;

public class GalleryService {
    private static String TAG = GalleryService.class.getSimpleName();

    /**
     * Callers must be ready to handle onComplete during this call itself, because it fires before
     * the method returns.
     */
    public static void getGallery(final ServiceListener listener) {

        // A new list is made for each call, so each listener receives its own list.
        ArrayList<Gallery> galleries = new ArrayList<Gallery>();

        // The literal has the shape of a server reply: an error code and a data array of objects
        // with type and url. Type 0 and 1 match Config.GALLERY_TYPE IMAGE and VIDEO. It holds 24
        // entries, 3 of them type 1, so a listener receives 24 Gallery objects.
        String jsonString = "{\n" +
                "  \"error\": 0,\n" +
                "  \"data\": [\n" +
                "    {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 1,\n" +
                "      \"url\": \"http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 1,\n" +
                "      \"url\": \"http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 0,\n" +
                "      \"url\": \"http://giadinh.vcmedia.vn/KApfKb46Gy4WbeEsMUj1GzBBXx3wB1/Image/2012/02/hotgirl1_6cb0e.jpg\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"type\": 1,\n" +
                "      \"url\": \"http://www.html5videoplayer.net/videos/toystory.mp4\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";

        try {
            JSONObject result = new JSONObject(jsonString);

            // The error value is read first; a missing error key throws and skips everything
            // below.
            int error = result.getInt("error");
            // Only error 0 (NO_ERROR) leads to parsing. Any other value returns with no callback
            // of either kind, since this method never calls onFail.
            if(error == Config.ERROR_CODE.NO_ERROR) {
                JSONArray data = result.getJSONArray("data");
                for(int i = 0; i < data.length(); i++) {
                    // Gallery.parse logs its own errors, so an entry with a bad field still adds a
                    // Gallery with default fields rather than ending the loop. Only getJSONObject
                    // failing on a non-object element stops it.
                    galleries.add(Gallery.parse(data.getJSONObject(i)));
                }

                // With a null listener the data is still parsed but not delivered anywhere.
                if(listener != null)
                    listener.onComplete(galleries);
            }
        } catch (JSONException e) {
            // The exception is only logged: the listener gets neither onComplete nor onFail, and
            // the entries parsed so far are dropped.
            Log.e(TAG, e.toString(), e);
        }
    }
}
