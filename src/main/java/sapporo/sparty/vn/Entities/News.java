/*
 * Parses a news item, reading id, avatar, title, date and content in that order; the first bad key
 * stops reading, and later fields keep 0 or null.
 */
package sapporo.sparty.vn.Entities;

import org.json.JSONException;
import org.json.JSONObject;

public class News {
    public int mId;
    public String mAvatar;
    public String mTitle;
    public String mDate;
    public String mContent;

    public News() {
    }

    public static News parse(JSONObject jsonObject) {
        News news = new News();

        try {
            news.mId = jsonObject.getInt("id");
            news.mAvatar = jsonObject.getString("avatar");
            news.mTitle = jsonObject.getString("title");
            news.mDate = jsonObject.getString("date");
            news.mContent = jsonObject.getString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return news;
    }

}
