/*
 * Holds one winner's name and phone. parse reads fullname and then phone, logging a failure, so a
 * missing phone still leaves the name set.
 */
package sapporo.sparty.vn.Entities.GameWinner;

import org.json.JSONException;
import org.json.JSONObject;

public class Winner {
    public String mName;
    public String mPhoneNumber;

    public Winner () {

    }

    public static Winner parse(JSONObject jsonObject) {
        Winner beerPongWinner = new Winner();
        try {
            beerPongWinner.mName = jsonObject.getString("fullname");
            beerPongWinner.mPhoneNumber = jsonObject.getString("phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return beerPongWinner;
    }
}
