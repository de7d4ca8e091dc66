/*
 * Reads a media item's integer type and URL. A failed key is only logged, so the item keeps type 0
 * (IMAGE) and/or a null URL.
 */
package sapporo.sparty.vn.Entities;

import org.json.JSONException;
import org.json.JSONObject;

public class Gallery {
    public int mType;
    public String mUrl;

    public Gallery() {
    }

    public static Gallery parse(JSONObject jsonObject) {
        Gallery gallery = new Gallery();

        try {
            gallery.mType = jsonObject.getInt("type");
            gallery.mUrl = jsonObject.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return gallery;
    }
}
