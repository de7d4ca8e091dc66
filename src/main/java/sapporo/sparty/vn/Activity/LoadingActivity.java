/*
 * Splash screen that spins a star for 1.5 seconds, then opens LoginActivity when the remember flag
 * in shared preferences is true, or VerifyActivity otherwise. On a launch where FIRST_TEST_KEY is
 * not yet stored, it stores it and reports one "SAPPORO ANDROID OPEN" screen view, so later
 * launches skip that report. Both flags live in the Constant.PREFS_NAME preferences file.
 */
package sapporo.sparty.vn.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import sapporo.sparty.vn.Config.Constant;
import sapporo.sparty.vn.R;
import sapporo.sparty.vn.SapporoApplication;

public class LoadingActivity extends ActionBarActivity {
	@InjectView(R.id.imgStar)                     public ImageView mImgStar;

	private final static String TAG              = "LoadingActivity";
	private final static String FIRST_TEST_KEY   = "FIRST_TEST_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		// Injection must come before init, because rotateStar uses mImgStar.
		ButterKnife.inject(this);
		init();

		// The report runs only while FIRST_TEST_KEY reads false; commit writes it synchronously
		// first, so the next launch skips this block.
		if (!isRememberTrack()){
			SharedPreferences sharedPref = getSharedPreferences(Constant.PREFS_NAME, Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = sharedPref.edit();
	        editor.putBoolean(FIRST_TEST_KEY, true);
	        editor.commit();
	        SapporoApplication.getInstance().trackScreen("SAPPORO ANDROID OPEN");
		}
	}

	private void init(){
		rotateStar();

		// A Handler created on the main thread runs the posted runnable there, after 1500 ms.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Left during the splash (Back): no next screen opens.
				if (isFinishing()) return;
				if (isRememberVerify()){
					LoginActivity.start(LoadingActivity.this);
					LoadingActivity.this.finish();
				} else {
					VerifyActivity.start(LoadingActivity.this);
					LoadingActivity.this.finish();
				}

			}
		},1500);
    }

	private void rotateStar(){
		Animation rotation = AnimationUtils.loadAnimation(this, R.anim.loading_star_rotation);
		// Overrides any interpolator set in the animation resource so the star turns at a constant
		// speed.
		rotation.setInterpolator(new LinearInterpolator());
		mImgStar.startAnimation(rotation);
	}

	private boolean isRememberVerify(){
		SharedPreferences sharedPref = getSharedPreferences(Constant.PREFS_NAME, Context.MODE_PRIVATE);
		// A missing key reads as false, so VerifyActivity opens until true is stored under
		// PREFS_REMEMBER.
		return sharedPref.getBoolean(Constant.PREFS_REMEMBER, false);
	}

	private boolean isRememberTrack(){
		SharedPreferences sharedPref = getSharedPreferences(Constant.PREFS_NAME, Context.MODE_PRIVATE);
		return sharedPref.getBoolean(FIRST_TEST_KEY, false);
	}
}
