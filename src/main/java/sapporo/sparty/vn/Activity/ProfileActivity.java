/*
 * Lets the current user edit name, password, email and phone, prefilled from User.me, and sends
 * them through UserService.updateInfo. onCreate reads the first-update flag from the intent,
 * inflates fragment_profile and injects views. It then sets up the toolbar with its back button,
 * and after that the form. Submitting validates locally first. On success with the flag set, the
 * screen starts MainActivity and closes; otherwise it stays open and shows the service's message.
 */
package sapporo.sparty.vn.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

import sapporo.sparty.vn.Entities.User;
import sapporo.sparty.vn.R;
import sapporo.sparty.vn.Services.ServiceListener;
import sapporo.sparty.vn.Services.UserService;
import sapporo.sparty.vn.Utilities.Utilities;

public class ProfileActivity extends ActionBarActivity {

    private final static String TAG = "ProfileActivity";

    @InjectView(R.id.toolbar)
    public Toolbar mToolbar;

    @InjectView(R.id.btnUpdate)
    public Button mBtnUpdate;

    @InjectView(R.id.imgAvatar)
    public ImageView mImgAvatar;

    @InjectView(R.id.txtEmail)
    public TextView mTxtEMail;

    @InjectView(R.id.etName)
    public EditText mEtName;

    @InjectView(R.id.etPasswords)
    public EditText mEtPasswords;

    @InjectView(R.id.etEmail)
    public EditText mEtEmail;

    @InjectView(R.id.etPhone)
    public EditText mEtPhone;

    @InjectView(R.id.btnBack)
    public ImageButton mBtnBack;

    private Context mContext;
    CallbackManager callbackManager;
    private Typeface mCustomFont;

    /**
     * True only when start passed true; decides whether a successful update moves on to
     * MainActivity.
     */
    private boolean mIsFirstUpdate = false;

    /**
     * The flag travels as a boolean intent extra, and NEW_TASK allows a caller that is not an
     * activity.
     */
    public static void start(Context context, boolean isFirstupdate){
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IS_FIRST_UPDATE, isFirstupdate);
        context.startActivity(intent);
    }

    private final static String IS_FIRST_UPDATE = "IS_FIRST_UPDATE";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mContext = this;
        // Defaults to false when the extra is absent, for instance when launched without start.
        mIsFirstUpdate = getIntent().getBooleanExtra(IS_FIRST_UPDATE, false);
        FacebookSdk.sdkInitialize(mContext);
        setContentView(R.layout.fragment_profile);
        // Injection follows setContentView so the required IDs exist; initActionBar and init then
        // rely on the fields.
        ButterKnife.inject(this);

        initActionBar();
        init();
    }

    private void initActionBar(){
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The home-as-up arrow is off; mBtnBack is the way back, and it only finishes this
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init(){

        mTxtEMail.setText(User.me.mEmail);


        // A stored value equal to the literal text "null" is shown as an empty field rather than
        // as that text; the phone field below gets the same treatment.
        if(User.me.mFullName.equals("null"))
        {
            mEtName.setText("");
        }else{
            mEtName.setText(User.me.mFullName);
        }
        // The stored password is prefilled, so resubmitting unchanged sends the same value.
        mEtPasswords.setText(User.me.mPassword);
        mEtEmail.setText(User.me.mEmail);

        if(User.me.mPhone.equals("null"))
        {
            mEtPhone.setText("");
        }else {
            mEtPhone.setText(User.me.mPhone);
        }

        mBtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All four fields must be non-empty; matches("") is true only for an empty string.
                // The email checked is the editable email field, the one that is sent.
                if (mEtName.getText().toString().matches("") || mEtPasswords.getText().toString().matches("") ||
                    mEtEmail.getText().toString().matches("") || mEtPhone.getText().toString().matches("")) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Vui lòng nhập đầy đủ thông tin!", Toast.LENGTH_LONG).show();
                            }
                        });
                } else {
                    // Length counts characters: 9 is rejected, 10 and 11 pass, 12 is rejected.
                    // This check runs only after the empty-field test, so an empty phone gets the
                    // first message instead.
                    if (mEtPhone.getText().toString().length() < 10 || mEtPhone.getText().toString().length() > 11) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Số điện thoại không hợp lệ!", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                    else {
                        // Sends the edited email, not User.me.mEmail, and an empty string as the
                        // last text argument.
                        UserService.updateInfo(User.me.mUid, mEtName.getText().toString(), mEtEmail.getText().toString()
                                , mEtPasswords.getText().toString(), mEtPhone.getText().toString(), "", new ServiceListener<String>() {
                            @Override
                            public void onComplete(final String data) {

                                // Posted through runOnUiThread so the activity start, finish and
                                // toast run on the main thread, whichever thread the service calls
                                // back on.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // trường hợp đang nhập profile lần đầu tiên
                                        if(mIsFirstUpdate){
                                            // mContext is the activity itself, needed here because
                                            // this inside the Runnable is the Runnable.
                                            MainActivity.start(mContext);
                                            finish();
                                        }

                                        // The toast uses the application context, so on the
                                        // first-update path it still shows after finish.
                                        Toast.makeText(getApplicationContext(), data, Toast.LENGTH_LONG).show();

                                    }
                                });
                            }

                            @Override
                            public void onFail(int error, final String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The error code is ignored; only the message text is
                                        // shown.
                                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                                    }
                                });
                            }

                        });
                    }
                }
            }
        });
        // Only the update button gets the custom font; the other views keep their layout fonts.
        initFont();
    }


    public void initFont(){

        mCustomFont =  Utilities.getFontAllstar(getAssets());
        mBtnUpdate.setTypeface(mCustomFont);


    }

}
