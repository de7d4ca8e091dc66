/*
 * Holds a title with a list of winners and offers two parsers for two JSON shapes: one reads a
 * "data" array of winner objects, the other reads one winner's fullname and phone beside the
 * title. Both log a JSONException instead of throwing and return what was filled so far; the list
 * is never null.
 */
package sapporo.sparty.vn.Entities.GameWinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameWinner {
    public String mTitle;
    public ArrayList<Winner> mWinners;

    public static GameWinner parseForBeerPoongDateScanWeek(JSONObject jsonObject) {
        GameWinner gameWinner = new GameWinner();
        gameWinner.mWinners = new ArrayList<Winner>();
        try {
            gameWinner.mTitle = jsonObject.getString("title");
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for(int i = 0; i < jsonArray.length(); i ++) {
                Winner winner = Winner.parse(jsonArray.getJSONObject(i));
                gameWinner.mWinners.add(winner);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return gameWinner;
    }

    public static GameWinner parseForBeerPoongWeek(JSONObject jsonObject) {
        GameWinner gameWinner = new GameWinner();
        gameWinner.mWinners = new ArrayList<Winner>();

        try {
            gameWinner.mTitle = jsonObject.getString("title");
            // The winner is added only after both fields parse, so a missing phone leaves the list
            // empty.
            Winner winner = new Winner();
            winner.mName = jsonObject.getString("fullname");
            winner.mPhoneNumber = jsonObject.getString("phone");
            gameWinner.mWinners.add(winner);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return gameWinner;
    }


}
