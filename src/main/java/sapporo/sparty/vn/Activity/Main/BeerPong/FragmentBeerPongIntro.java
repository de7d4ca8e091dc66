/*
 * Shows the beer pong intro screen, a title and a play button drawn in a custom font, and reports
 * a tap on play to the Listener passed to setListener. Callers share one lazily created instance
 * from getInstance. onCreateView inflates the layout, binds the two views through ButterKnife and
 * then calls init, which wires the click and applies the font. The listener has to be set before
 * the first tap, because the click handler calls it directly.
 */
package sapporo.sparty.vn.Activity.Main.BeerPong;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import sapporo.sparty.vn.R;
import sapporo.sparty.vn.SapporoApplication;
import sapporo.sparty.vn.Utilities.Utilities;

public class FragmentBeerPongIntro extends Fragment {
    @InjectView(R.id.btnPlay)
    public  Button mBtnPlay;
    @InjectView(R.id.txtTitle)
    public  TextView mTxtTitle;

    private static FragmentBeerPongIntro instance;
    private ViewGroup mRootView;
    private Context mContext;
    private Listener mListener;
    private Typeface mCustomFont;

    private final static String TAG = "FragmentBeerPongIntro";

    /**
     * Every call after the first returns the same fragment, so a listener set on it is seen by any
     * code that uses getInstance.
     */
    public static FragmentBeerPongIntro getInstance() {
        if (instance == null)
            instance = new FragmentBeerPongIntro();
        return instance;
    }

    public FragmentBeerPongIntro() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_beerpong_intro, container, false);
        mContext = getActivity();
        // Binding has to come before init, which reads mBtnPlay and mTxtTitle.
        ButterKnife.inject(this,mRootView);
        init();
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The screen is tracked each time the fragment becomes visible to the user, not each
            // time its view is created.
            SapporoApplication.getInstance().trackScreen("SAPPORO ANDROID BEERPONG");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init(){
        mBtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnBeerPongPlay();
            }
        });

        // getActivity() is non-null here because init only runs from onCreateView.
        mCustomFont = Utilities.getFontAllstar(getActivity().getAssets());
        mBtnPlay.setTypeface(mCustomFont);
        mTxtTitle.setTypeface(mCustomFont);

    }

    public interface Listener{
        void OnBeerPongPlay();
    }
    public void setListener(Listener listener)
    {
        mListener = listener;
    }
}
