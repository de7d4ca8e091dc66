/*
 * Holds account data parsed from JSON plus a static current user. parse logs a failure instead of
 * throwing, so a partly filled User can return; mPassword is never read.
 */
package sapporo.sparty.vn.Entities;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    private static String TAG = User.class.getSimpleName();
    /**
     * GameService reads me.mUid and me.mTokenId when it builds requests, so this must be assigned
     * before those calls or they throw NullPointerException.
     */
    public static User me;
    public String mUid;
    public String mTokenId;
    public String mFullName;
    public String mEmail;
    public String mAddress;
    public String mPhone;
    public String mAvatar;
    public String mPassword;
    public User() {
    }

    public static User parse(JSONObject jsonObject) {
        User user = new User();

        try {
            user.mUid = jsonObject.getString("id");
            user.mTokenId = jsonObject.getString("token");
            user.mFullName = jsonObject.getString("fullname");
            user.mEmail = jsonObject.getString("email");
            user.mPhone = jsonObject.getString("phone");
            user.mAddress = jsonObject.getString("address");
            // Reached only when every earlier key parsed; otherwise mAvatar stays null.
            user.mAvatar = "";
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
        }

        return user;
    }



}
