/*
 * Lets the user stop a moving volume gauge with a shot button and reports the gauge's value at
 * that moment. onCreateView inflates the layout, binds the fields and runs init, which sets the
 * custom font and wires the button to pass mPbVolume's current progress to the Listener. The gauge
 * moves only after setDuration, which stores the period and starts a repeating animation on the
 * progress bar.
 */
package sapporo.sparty.vn.Activity.Main.BeerPong;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import sapporo.sparty.vn.R;
import sapporo.sparty.vn.Utilities.Utilities;

public class FragmentBeerPongSelectVolume extends Fragment {

    private static final String TAG = "BeerPongSelectVolume";

    public interface Listener {
        public void OnBeerPongSelectVolume(int volume);
    }

    private static FragmentBeerPongSelectVolume instance = null;

    private Context mContext;
    @InjectView(R.id.btnShot) public Button mBtnShot;
    @InjectView(R.id.pbVolume) public VerticalProgressBar mPbVolume;
    @InjectView(R.id.txtTitle) public  TextView mTxtTitle;
    private Listener mListener;
    private ViewGroup mRootView;
    private Typeface mCustomFont;

    /**
     * Length in milliseconds of one sweep from 0 to 100 or back. It is 1000 unless setDuration
     * supplies another value.
     */
    private int mDuration = 1000;

    public static FragmentBeerPongSelectVolume getInstance() {
        if (instance == null)
            instance = new FragmentBeerPongSelectVolume();

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_beerpong_select_volume, container,
                false);
        mContext = getActivity();
        ButterKnife.inject(this, mRootView);
        init();
        return mRootView;
    }

    private void init() {
        mBtnShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the progress at tap time, so the reported volume is wherever the sweep
                // happens to be, from 0 to 100.
                mListener.OnBeerPongSelectVolume(mPbVolume.getProgress());
            }
        });

        mCustomFont = Utilities.getFontAllstar(getActivity().getAssets());
        mTxtTitle.setTypeface(mCustomFont);
        mBtnShot.setTypeface(mCustomFont);
    }

    /**
     * Needs mPbVolume already bound, so call it after onCreateView. Each call starts a fresh
     * animation with the new period.
     */
    public void setDuration(int duration){
        mDuration = duration;
        initProgressBarAnimation();
    }

    // Sweeps the volume bar between 0 and 100 back and forth until a shot is taken
    private void initProgressBarAnimation(){
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // With the accelerating interpolator, halfway through a 1000 ms sweep
                // interpolatedTime is 0.5 squared, or 0.25, so progress is 25. The cast truncates,
                // so 0.999 gives 99 and only the exact end gives 100.
                mPbVolume.setProgress((int) (100.f * interpolatedTime));
            }
        };

        anim.setDuration(mDuration);
        // Integer.MAX_VALUE repeats combined with REVERSE make the bar bounce up and down for any
        // practical session length. On return passes the same curve is traced backwards, fastest
        // near 100.
        anim.setRepeatCount(Integer.MAX_VALUE);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setInterpolator(new AccelerateInterpolator());
        mPbVolume.startAnimation(anim);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
