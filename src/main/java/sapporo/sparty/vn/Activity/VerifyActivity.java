/*
 * Asks the user to confirm being over 18 before reaching the login screen. onCreate inflates the
 * layout and injects the views, then sets up the toolbar and the buttons. Injection must come
 * first because both of those steps use the injected fields. Pressing the over-18 button starts
 * LoginActivity, saves whether the remember box is checked under Constant.PREFS_REMEMBER, and
 * closes this screen.
 */
package sapporo.sparty.vn.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.InjectView;

import sapporo.sparty.vn.Config.Constant;
import sapporo.sparty.vn.R;
import sapporo.sparty.vn.Utilities.Utilities;

public class VerifyActivity extends ActionBarActivity {

    private static final String TAG = "VerifyActivity";
    @InjectView(R.id.btnLess18)
    public Button mBtnLess18;
    @InjectView(R.id.btnOver18)
    public Button mBtnOver18;
    @InjectView(R.id.cbRemember)
    public CheckBox mCbRemember;
    @InjectView(R.id.toolbar)
    public Toolbar mToolbar;

    private Typeface mCustomFont;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers that are not activities, such as an application context,
     * start this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VerifyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        ButterKnife.inject(this);
        initActionBar();
        init();
    }

    private void init() {
        mBtnOver18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.start(VerifyActivity.this);

                SharedPreferences sharedPref = getSharedPreferences(Constant.PREFS_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean(Constant.PREFS_REMEMBER, mCbRemember.isChecked());
                // commit writes the preference synchronously, so the remember flag is stored
                // before finish closes the screen.
                editor.commit();
                // finish removes this screen from the back stack, so going back from login does
                // not return here.
                finish();
            }
        });

        mBtnLess18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //set Font
        mCustomFont = Utilities.getFontAllstar(getAssets());
        mBtnLess18.setTypeface(mCustomFont);
        mBtnOver18.setTypeface(mCustomFont);
        mCbRemember.setTypeface(mCustomFont);
    }

    //Chi tiết actionbar
    private void initActionBar() {
        //Gắn toolbar lên actionbar
        setSupportActionBar(mToolbar);

        //set text color cho title
        mToolbar.setTitleTextColor(getResources().getColor(R.color.material_white_100));

        //set Title
        setTitle(getString(R.string.s_party));

        // Hiển thị title
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        //Không hiển thị nút back
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

}
