/*
 * Builds lists of News items for two feeds, hot and most, by parsing a JSON document held as a
 * string literal in each method, without any network access. Both methods follow the same path.
 * Each reads the envelope's integer "error" field. Only when that field equals
 * Config.ERROR_CODE.NO_ERROR does it turn each element of the "data" array into a News through
 * News.parse, in array order. The list then goes to the listener's onComplete synchronously, on
 * the calling thread, before the method returns; the only shared state is the log tag.
 */
package sapporo.sparty.vn.Services;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sapporo.sparty.vn.Config.Config;
import sapporo.sparty.vn.Entities.News;

public class NewService {

    /**
     * Tag for the android.util.Log entries written when the embedded JSON fails to parse.
     */
    private static String TAG = "NewService";

    /**
     * Delivers four News items, titled "title 1" through "title 4". The listener is raw-typed, so
     * onComplete receives an ArrayList<News> with no compile-time check against the listener's
     * type argument.
     */
    public static void getHotNews (final ServiceListener listener) {
        final ArrayList<News> newses = new ArrayList<>();

        // Envelope shape the parsing code expects: an integer "error" and a "data" array of
        // objects carrying id, date, title, content and avatar. Which of these fields are read is
        // decided inside News.parse.
        String jsonString = "{\n" +
                "  \"error\": 0,\n" +
                "  \"data\": [\n" +
                "    {\n" +
                "      \"id\": 0,\n" +
                "      \"date\": \"12-12-1991 18:20:13\",\n" +
                "      \"title\": \"title 1\",\n" +
                "      \"content\": \"content 1contentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontent\",\n" +
                "      \"avatar\" : \"http://dummyimage.com/400x400/db00db&text=+\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"id\": 1,\n" +
                "      \"date\": \"12-12-1991 18:20:13\",\n" +
                "      \"title\": \"title 2\",\n" +
                "      \"content\": \"content 2contentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontent\",\n" +
                "      \"avatar\" : \"http://dummyimage.com/400x400/db00db&text=+\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"id\": 2,\n" +
                "      \"date\": \"12-12-1991 18:20:13\",\n" +
                "      \"title\": \"title 3\",\n" +
                "      \"content\": \"content 3contentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontent\",\n" +
                "      \"avatar\" : \"http://dummyimage.com/400x400/db00db&text=+\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"id\": 3,\n" +
                "      \"date\": \"12-12-1991 18:20:13\",\n" +
                "      \"title\": \"title 4\",\n" +
                "      \"content\": \"content 4contentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontent\",\n" +
                "      \"avatar\" : \"http://dummyimage.com/400x400/db00db&text=+\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";

        try {
            JSONObject result = new JSONObject(jsonString);
            int error = result.getInt("error");

            // Any error value other than NO_ERROR skips parsing and calls neither onComplete nor
            // onFail, so the listener hears nothing.
            if(error == Config.ERROR_CODE.NO_ERROR) {
                JSONArray data = result.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    // A JSONException on any element abandons the whole list, and items already
                    // added are never delivered.
                    newses.add(News.parse(data.getJSONObject(i)));
                }

                // A null listener is accepted; the data is then parsed and discarded.
                if(listener != null) {
                    listener.onComplete(newses);
                }

            }

        } catch (JSONException e) {
            // Parse failures are only logged here and no callback is made, so callers must not
            // wait on the listener to hear back.
            Log.e(TAG, e.toString(), e);
        }
    }

    /**
     * Same flow as getHotNews over a second literal whose items are titled "title 5" through
     * "title 8". Ids again run 0 to 3, so ids repeat across the two feeds.
     */
    public static void getMostNews (final ServiceListener listener) {
        final ArrayList<News> newses = new ArrayList<>();

        String jsonString = "{\n" +
                "  \"error\": 0,\n" +
                "  \"data\": [\n" +
                "    {\n" +
                "      \"id\": 0,\n" +
                "      \"date\": \"12-12-1991 18:20:13\",\n" +
                "      \"title\": \"title 5\",\n" +
                "      \"content\": \"content 5contentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontent\",\n" +
                "      \"avatar\" : \"http://dummyimage.com/400x400/db00db&text=+\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"id\": 1,\n" +
                "      \"date\": \"12-12-1991 18:20:13\",\n" +
                "      \"title\": \"title 6\",\n" +
                "      \"content\": \"content 6contentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontent\",\n" +
                "      \"avatar\" : \"http://dummyimage.com/400x400/db00db&text=+\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"id\": 2,\n" +
                "      \"date\": \"12-12-1991 18:20:13\",\n" +
                "      \"title\": \"title 7\",\n" +
                "      \"content\": \"content 7contentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontent\",\n" +
                "      \"avatar\" : \"http://dummyimage.com/400x400/db00db&text=+\"\n" +
                "    },\n" +
                "        {\n" +
                "      \"id\": 3,\n" +
                "      \"date\": \"12-12-1991 18:20:13\",\n" +
                "      \"title\": \"title 8\",\n" +
                "      \"content\": \"content 8contentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontentcontent\",\n" +
                "      \"avatar\" : \"http://dummyimage.com/400x400/db00db&text=+\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";

        try {
            JSONObject result = new JSONObject(jsonString);
            int error = result.getInt("error");

            if(error == Config.ERROR_CODE.NO_ERROR) {
                JSONArray data = result.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    newses.add(News.parse(data.getJSONObject(i)));
                }

                if(listener != null) {
                    listener.onComplete(newses);
                }

            }

        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
        }
    }
}
