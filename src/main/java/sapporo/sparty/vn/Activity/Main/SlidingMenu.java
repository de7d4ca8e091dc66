/*
 * Builds the drawer menu in code. It is a vertical LinearLayout with the dark brand background
 * that inflates its layout into itself. It then wires one button to open the profile and the other
 * to open the terms screen, both from the context it was created with.
 */
package sapporo.sparty.vn.Activity.Main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import sapporo.sparty.vn.Activity.ProfileActivity;
import sapporo.sparty.vn.Activity.ProvisionActivity;
import sapporo.sparty.vn.R;

/**
 * The drawer's menu: edit the profile, and read the terms.
 */
public class SlidingMenu extends LinearLayout {

    public SlidingMenu(final Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.brand_dark);
        LayoutInflater.from(context).inflate(R.layout.sliding_menu, this);

        findViewById(R.id.btnProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false opens the profile as a later edit, not a first update, so saving keeps the
                // user on the profile, as a later EntryFlowTest case shows.
                ProfileActivity.start(context, false);
            }
        });

        findViewById(R.id.btnProvision).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProvisionActivity.start(context);
            }
        });
    }
}
