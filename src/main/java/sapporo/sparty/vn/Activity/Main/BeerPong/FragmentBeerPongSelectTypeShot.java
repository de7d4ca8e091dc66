/*
 * Shows three shot-type buttons and a title, and reports which one the user taps. onCreateView
 * inflates the layout, binds the fields through ButterKnife and runs init. init lists the buttons
 * in order, sets the custom font on the title and all three buttons, and attaches click handlers.
 * When a Listener has been set, a tap grows the button and passes its zero-based index once the
 * animation ends.
 */
package sapporo.sparty.vn.Activity.Main.BeerPong;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import sapporo.sparty.vn.R;
import sapporo.sparty.vn.Utilities.Utilities;

public class FragmentBeerPongSelectTypeShot extends Fragment {

    private static final String TAG = "BeerPongSelectTypeShot";

    public interface Listener {
        public void OnBeerPongSelectTypeShot(int index);
    }

    private static FragmentBeerPongSelectTypeShot instance = null;

    @InjectView(R.id.btnShotType1) public Button mBtnShotType1;
    @InjectView(R.id.btnShotType2) public Button mBtnShotType2;
    @InjectView(R.id.btnShotType3) public Button mBtnShotType3;
    @InjectView(R.id.txtTitle) public  TextView mTxtTitle;
    private Listener mListener;

    private ArrayList<Button> mListButton;
    private Typeface mCustomFont;
    private Context mContext;
    private ViewGroup mRootView;

    /**
     * Creates one shared fragment on the first call and returns that same object afterwards, so
     * its listener carries over to later callers.
     */
    public static FragmentBeerPongSelectTypeShot getInstance() {
        if (instance == null)
            instance = new FragmentBeerPongSelectTypeShot();

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_beerpong_select_type_shot, container,
                false);
        mContext = getActivity();
        // Must run before init, which reads the bound buttons and title.
        ButterKnife.inject(this, mRootView);
        init();
        return mRootView;
    }

    private void init() {

        mListButton = new ArrayList<>();

        // List order sets the reported index: btnShotType1 gives 0, btnShotType2 gives 1 and
        // btnShotType3 gives 2.
        mListButton.add(mBtnShotType1);
        mListButton.add(mBtnShotType2);
        mListButton.add(mBtnShotType3);

        mCustomFont = Utilities.getFontAllstar(getActivity().getAssets());
        mTxtTitle.setTypeface(mCustomFont);
        mBtnShotType1.setTypeface(mCustomFont);
        mBtnShotType2.setTypeface(mCustomFont);
        mBtnShotType3.setTypeface(mCustomFont);

        for (int i = 0; i < mListButton.size(); i ++){
            final int finalI = i;
            mListButton.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // With no listener set, taps are ignored and nothing animates.
                    if (mListener != null){
                        // Grows the button to 110% around its centre over 500 ms. fillAfter holds
                        // that size afterwards.
                        Animation anim = new ScaleAnimation(1.f, 1.1f, 1.f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, .5f);
                        anim.setDuration(500);
                        anim.setFillAfter(true);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Runs only when the animation completes, so the choice arrives
                                // about half a second after the tap.
                                mListener.OnBeerPongSelectTypeShot(finalI);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        v.startAnimation(anim);
                    }
                }
            });
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
