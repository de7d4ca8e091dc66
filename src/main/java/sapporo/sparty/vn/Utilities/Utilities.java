/*
 * Static helpers for screens. getFontAllstar builds a Typeface from the allstar font packed in the
 * app's assets, and showOKAlert builds an alert with the given title and message and shows it at
 * once.
 */
package sapporo.sparty.vn.Utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public class Utilities {
    private final static String FONT_ALLSTAR = "fonts/allstar.ttf";

    public static Typeface getFontAllstar(AssetManager assets) {
        return Typeface.createFromAsset(assets, FONT_ALLSTAR);
    }

    // One OK button, which only closes the alert.
    public static void showOKAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
