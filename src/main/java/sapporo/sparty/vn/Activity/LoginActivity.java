/*
 * Login screen that signs the user in either with a username and password or through Facebook;
 * both paths go through UserService and end the same way. Success stores the user in User.me and
 * opens MainActivity; failure code 100 opens ProfileActivity; other failures hide the waiting
 * overlay and show an alert or a toast. At creation, a stored Facebook access token starts the
 * Graph profile request at once. Without one, a callback manager is registered, and
 * onActivityResult must forward the login result to it so the profile request follows.
 */
package sapporo.sparty.vn.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import sapporo.sparty.vn.Config.Config;
import sapporo.sparty.vn.Entities.User;
import sapporo.sparty.vn.R;
import sapporo.sparty.vn.SapporoApplication;
import sapporo.sparty.vn.Services.ServiceListener;
import sapporo.sparty.vn.Services.UserService;
import sapporo.sparty.vn.Utilities.Utilities;

public class LoginActivity extends ActionBarActivity {
	/**
	 * Filled by ButterKnife.inject in onCreate and null before that call.
	 */
	@InjectView(R.id.btnFacebook)                            public LoginButton mBtnFacebook;
	@InjectView(R.id.btnLogin)                               public Button mBtnLogin;
	@InjectView(R.id.txtTitle)                               public TextView mTxtTitle;
	@InjectView(R.id.etUsername)                             public EditText mEtUsername;
	@InjectView(R.id.etPasswords)                            public EditText mEtPasswords;
    @InjectView(R.id.loWaiting)                              public FrameLayout mLoWaiting;

	private Typeface mCustomFont;
	private final static String TAG = "LoginActivity";
	/**
	 * Created only by loginWithFacebook, so it stays null when a token already existed at start.
	 */
	CallbackManager callbackManager;
	/**
	 * Set to this in onCreate and used by the listeners as the context for alerts and navigation.
	 */
	private Context mContext;

	/**
	 * Starts this screen in a new task and then finishes the caller, so the context passed in must
	 * be an Activity or the cast throws.
	 */
	public static void start(Context context) {
		Intent starter = new Intent(context, LoginActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
        ((Activity) context).finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Initializes the SDK before the layout is inflated, because the layout holds a Facebook
		// LoginButton; the check avoids initializing it a second time.
		if (!FacebookSdk.isInitialized()) {
			FacebookSdk.sdkInitialize(mContext);
		}
		setContentView(R.layout.activity_login);
		// Must come before init, which sets listeners and fonts on the injected views.
		ButterKnife.inject(this);
		init();
		SapporoApplication.getInstance().trackScreen("SAPPORO ANDROID WELCOME");
	}

	private void init(){

		mBtnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginWithUsername();
			}
		});
		// Runs on every creation, so a stored token triggers the profile request without any tap.
		autoLoginFacebook();

		initFont();
	}

	public void initFont(){
		mCustomFont          = Utilities.getFontAllstar(getAssets());
		mTxtTitle.setTypeface(mCustomFont);
		mBtnLogin.setTypeface(mCustomFont);
		mBtnFacebook.setTypeface(mCustomFont);
	}

	private void loginWithUsername(){
		// matches("") on the trimmed text is true only for an empty string, so input of only
		// spaces, for example "   ", also shows the empty-field alert.
		if (mEtUsername.getText().toString().trim().matches("") || mEtPasswords.getText().toString().trim().matches("")){
			Utilities.showOKAlert(mContext, getResources().getString(R.string.login_alert_empty_title) , getResources().getString(R.string.login_alert_empty_content));
			return;
		} else {
			// The overlay stays up during the request; on success the screen finishes rather than
			// hiding it.
			mLoWaiting.setVisibility(View.VISIBLE);
			UserService.loginLocal(mEtUsername.getText().toString().trim(), mEtPasswords.getText().toString().trim(), new ServiceListener<User>() {
				
				@Override
				public void onComplete(User data) {
					// User.me is assigned before the UI work is posted, so MainActivity can read
					// it when it starts.
					User.me = data;
					// runOnUiThread makes the screen change and toast happen on the UI thread,
					// whatever thread the service calls back on.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							MainActivity.start(mContext);
							finish();
							Toast.makeText(getApplicationContext(), LoginActivity.this.getString(R.string.login_complete), Toast.LENGTH_LONG).show();
						}
					});
				}
				
				@Override
				public void onFail(final int error, final String msg) {
					// Code 100 opens ProfileActivity with true and closes this screen without
					// hiding the overlay.
					if (error == 100){
						ProfileActivity.start(mContext, true);
						finish();
					} else {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mLoWaiting.setVisibility(View.GONE);
								// A connect error shows an alert and a login error shows the server message.
								// For any other code, only the overlay is hidden.
								if (error == Config.ERROR_CODE.CONNECT_ERROR){
									Utilities.showOKAlert(mContext, LoginActivity.this.getResources().getString(R.string.login_alert_error_title), LoginActivity.this.getResources().getString(R.string.login_alert_error_content));	
								}
								if (error == Config.ERROR_CODE.LOGIN_ERROR){
									Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();	
								}	
							}
						});
					}
				}
			});
		}
	}
	
	/**
	 * A current token skips the login flow and goes straight to the Graph request; otherwise the
	 * button callback is set up.
	 */
	private void autoLoginFacebook() {
        if (AccessToken.getCurrentAccessToken() != null) {
            getFacebookData();
        } else {
            loginWithFacebook();
        }

    }
	
	private void getFacebookData() {
        // Shown for the whole Graph request and the service call after it.
        mLoWaiting.setVisibility(View.VISIBLE);
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // getString throws JSONException when a field is absent, such as when no email was
                // granted, or when the request failed and so gave no object. The catch then hides the
                // overlay and shows a toast.
                JSONObject jsonObject = response.getJSONObject() == null ? new JSONObject() : response.getJSONObject();
                try {
                    final String id = jsonObject.getString("id");
                    final String email = jsonObject.getString("email");
                    final String name = jsonObject.getString("name");
                    
    				UserService.loginFacebook(id, email, name, new ServiceListener<User>() {
    					
    					@Override
    					public void onComplete(User data) {
    						User.me = data;
    						// The avatar is the Graph picture address for this Facebook id, in the
    						// large size.
    						User.me.mAvatar = "http://graph.facebook.com/" + id +"/picture?type=large";
    						runOnUiThread(new Runnable() {
    							
    							@Override
    							public void run() {
    								MainActivity.start(mContext);
    								finish();
    								Toast.makeText(getApplicationContext(), LoginActivity.this.getString(R.string.login_complete), Toast.LENGTH_LONG).show();
    							}
    						});
    					}
    					
    					@Override
    					public void onFail(final int error, final String msg) {
    						// Handled exactly as in the username path: code 100 goes to
    						// ProfileActivity, other codes reach the UI-thread branch.
    						if (error == 100){
    							ProfileActivity.start(mContext, true);
    							finish();
    						} else {
    							runOnUiThread(new Runnable() {

    								@Override
    								public void run() {
    									mLoWaiting.setVisibility(View.GONE);
    									if (error == Config.ERROR_CODE.CONNECT_ERROR){
    										Utilities.showOKAlert(mContext, LoginActivity.this.getResources().getString(R.string.login_alert_error_title), LoginActivity.this.getResources().getString(R.string.login_alert_error_content));	
    									}
    									if (error == Config.ERROR_CODE.LOGIN_ERROR){
    										Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();	
    									}
    								}
    							});	
    						}									
    					}										
    				});
                }
                catch (JSONException e) {
                	runOnUiThread(new Runnable() {
                		
                		@Override
                		public void run() {
                			mLoWaiting.setVisibility(View.GONE);
                			Toast.makeText(getApplicationContext(), "Không thể lấy email. Vui lòng thử lại sau!", Toast.LENGTH_LONG).show();	
                		}
                	});
                }
            }
        });

        Bundle parameters = new Bundle();
        // The fields that getString later reads must be among those requested here.
        parameters.putString("fields", "id,name,email,gender, birthday");
        request.setParameters(parameters);
        // Returns at once; the callback above receives the response later.
        request.executeAsync();
    }
	
	private void loginWithFacebook(){
        // Must exist before the login result arrives, because onActivityResult forwards it only
        // when this is not null.
        callbackManager = CallbackManager.Factory.create();

        // The email permission is requested because getFacebookData reads the email field.
        mBtnFacebook.setReadPermissions(Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // A successful button login takes the same Graph path as a stored token.
                        getFacebookData();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                    }
                }
        );
    }
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only set up when no Facebook token was present at start
        if (callbackManager != null) {
            // Forwarding is how the Facebook login result reaches the callback registered in
            // loginWithFacebook.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
