/*
 * Turns a JSON array of weekly scan winner groups into GameWinner objects with the array-based
 * parser; a bad element stops the loop but keeps earlier groups, and the list is never null.
 */
package sapporo.sparty.vn.Entities.GameWinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameWinnersScan {
    public ArrayList<GameWinner> mWeekWinners;

    public static GameWinnersScan parse(JSONArray jsonArray) {
        GameWinnersScan gameWinners = new GameWinnersScan();
        gameWinners.mWeekWinners = new ArrayList<GameWinner>();

        try {
            for(int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                gameWinners.mWeekWinners.add(GameWinner.parseForBeerPoongDateScanWeek(object));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return gameWinners;
    }
}
