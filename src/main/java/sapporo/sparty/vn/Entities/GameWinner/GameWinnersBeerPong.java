/*
 * Splits a beer pong winners reply into daily and weekly lists, parsing days_winner entries with
 * the array-based parser and weeks_winner entries with the single-winner parser. Both lists start
 * empty and non-null; a JSONException ends parsing and keeps what was added.
 */
package sapporo.sparty.vn.Entities.GameWinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameWinnersBeerPong {
    public ArrayList<GameWinner> mDateWinners;
    public ArrayList<GameWinner> mWeekWinners;

    public static GameWinnersBeerPong parse(JSONObject jsonObject) {
        GameWinnersBeerPong gameWinners = new GameWinnersBeerPong();
        gameWinners.mDateWinners = new ArrayList<GameWinner>();
        gameWinners.mWeekWinners = new ArrayList<GameWinner>();

        try {
            JSONArray dayObjects = jsonObject.getJSONArray("days_winner");
            // Both arrays are fetched before either loop, so if weeks_winner is missing no daily
            // winners are parsed either.
            JSONArray weekObjects = jsonObject.getJSONArray("weeks_winner");

            for(int i = 0;i < dayObjects.length(); i++) {
                JSONObject object = dayObjects.getJSONObject(i);
                gameWinners.mDateWinners.add(GameWinner.parseForBeerPoongDateScanWeek(object));
            }

            for(int i = 0; i < weekObjects.length(); i++) {
                JSONObject object = weekObjects.getJSONObject(i);
                gameWinners.mWeekWinners.add(GameWinner.parseForBeerPoongWeek(object));
            }

        } catch (JSONException e) {
            e.printStackTrace();;
        }

        return gameWinners;
    }
}
