/*
 * Shows six cup buttons and a title, and reports which cup the user taps. onCreateView inflates
 * the layout, binds the view fields through ButterKnife and then calls init. init orders the
 * buttons in a list, sets the custom font on the title and gives each button a click handler. A
 * tap marks the cup with the selected image, plays a short grow animation and, when that ends,
 * passes the cup's zero-based index to the Listener given to setListener.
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
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import sapporo.sparty.vn.R;
import sapporo.sparty.vn.Utilities.Utilities;

public class FragmentBeerPongSelectCup extends Fragment {

    private static final String TAG = "BeerPongSelectCup";

    public interface Listener {
        public void OnBeerPongSelected(int index);
    }

    private static FragmentBeerPongSelectCup instance = null;

    private Context mContext;
    @InjectView(R.id.btnCup1) public ImageButton mImgCup1;
    @InjectView(R.id.btnCup2) public ImageButton mImgCup2;
    @InjectView(R.id.btnCup3) public ImageButton mImgCup3;
    @InjectView(R.id.btnCup4) public ImageButton mImgCup4;
    @InjectView(R.id.btnCup5) public ImageButton mImgCup5;
    @InjectView(R.id.btnCup6) public ImageButton mImgCup6;
    @InjectView(R.id.txtTitle) public  TextView mTxtTitle;
    private Listener mListener;
    private ViewGroup mRootView;

    private ArrayList<ImageButton> mListImageCup;
    private Typeface mCustomFont;

    /**
     * Creates one shared fragment on the first call and returns that same object afterwards, so a
     * listener set on it stays in place for later callers.
     */
    public static FragmentBeerPongSelectCup getInstance() {
        if (instance == null)
            instance = new FragmentBeerPongSelectCup();

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_beerpong_select_cup, container,
                false);
        mContext = getActivity();
        // Binding must come before init, because init reads the injected buttons and title, which
        // are still null until this call.
        ButterKnife.inject(this, mRootView);
        init();
        return mRootView;
    }

    private void init() {
        mListImageCup = new ArrayList<>();

        // The add order fixes each cup's reported index: btnCup1 reports 0 and btnCup6 reports 5.
        mListImageCup.add(mImgCup1);
        mListImageCup.add(mImgCup2);
        mListImageCup.add(mImgCup3);
        mListImageCup.add(mImgCup4);
        mListImageCup.add(mImgCup5);
        mListImageCup.add(mImgCup6);

        mCustomFont = Utilities.getFontAllstar(getActivity().getAssets());
        mTxtTitle.setTypeface(mCustomFont);

        for (int i = 0; i < mListImageCup.size(); i ++){
            // Each anonymous handler captures its own final copy, so every button keeps the index
            // it had in this pass of the loop.
            final int finalI = i;
            mListImageCup.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Without a listener a tap does nothing at all: no image change and no
                    // animation.
                    if (mListener != null){
                        mListImageCup.get(finalI).setImageResource(R.drawable.image_beerpong_cup_selected);

                        // Scales from 100% to 110% on both axes with the pivot at half the view's
                        // own width and height, so the cup grows around its centre. fillAfter
                        // keeps it at 110% after the 500 ms run.
                        Animation anim = new ScaleAnimation(1.f, 1.1f, 1.f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, .5f);
                        anim.setDuration(500);
                        anim.setFillAfter(true);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The index is reported only when the animation finishes, about
                                // 500 ms after the tap.
                                mListener.OnBeerPongSelected(finalI);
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
