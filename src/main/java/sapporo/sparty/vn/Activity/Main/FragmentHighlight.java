/*
 * Hosts a two-page highlight flow in a CustomViewPager with paging disabled. The countdown page's
 * OnRegistry callback opens the location choice page. That page's completion callback stores the
 * chosen position and returns to the countdown. Unlike the gallery and home tabs, init runs on
 * every onCreateView whether or not the page is visible, so the adapter and listeners are rebuilt
 * each time the view is created. setUserVisibleHint only records a screen view, and refresh moves
 * back to the first page.
 */
package sapporo.sparty.vn.Activity.Main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import sapporo.sparty.vn.Activity.Main.BeerPong.CustomViewPager;
import sapporo.sparty.vn.Activity.Main.Highlight.FragmentHighlightChooseLocal;
import sapporo.sparty.vn.Activity.Main.Highlight.FragmentHighlightCountDown;
import sapporo.sparty.vn.R;
import sapporo.sparty.vn.SapporoApplication;

public class FragmentHighlight extends Fragment {

    private static final String TAG = "FragmentHighlight";
    private static FragmentHighlight instance;
    @InjectView(R.id.main_pager)
    public CustomViewPager mPager;
    private ViewGroup mRootView;
    private Context mContext;
    /**
     * Index passed by the location page's completion callback; it stays 0 until that callback
     * first fires.
     */
    private int mPosition;

    public static FragmentHighlight getInstance() {
        if (instance == null) {
            instance = new FragmentHighlight();
        }
        return instance;
    }

    public class Adapter extends FragmentPagerAdapter {

        Context mContext = null;

        public Adapter(Context context, FragmentManager mgr) {
            super(mgr);
            mContext = context;
        }

        @Override
        public int getCount() {
            // Must match getItem's cases: position 0 is the countdown page and position 1 is the
            // location choice page.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            switch (position) {
                case 0:
                    fragment = FragmentHighlightCountDown.getInstance();
                    break;
                case 1:
                    fragment = FragmentHighlightChooseLocal.getInstance();
                    break;
            }
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_highlight, container, false);
        mContext = getActivity();
        ButterKnife.inject(this, mRootView);
        // Calls init on each view creation. mPager has just been injected, so showSelectMode can
        // use it.
        init();
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            SapporoApplication.getInstance().trackScreen("SAPPORO ANDROID HOME");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void init() {
        showSelectMode();
        mPager.setCurrentItem(0);
    }

    /**
     * Does nothing while mPager is still null, before onCreateView. Otherwise it shows the
     * countdown page without rebuilding the adapter or the listeners.
     */
    public void refresh(){
        if(null != mPager) {
            mPager.setCurrentItem(0);
        }
    }

    /**
     * Sets a new adapter on the child fragment manager, turns off paging, and registers both step
     * callbacks on the pages' getInstance objects.
     */
    public void showSelectMode() {
        mPager.setAdapter(new FragmentHighlight.Adapter(getActivity(), getChildFragmentManager()));
        mPager.setPagingEnabled(false);

        FragmentHighlightCountDown.getInstance().setListener(new FragmentHighlightCountDown.Listener() {
            @Override
            public void OnRegistry() {
                showStep(1);
            }

        });

        FragmentHighlightChooseLocal.getInstance().setListener(new FragmentHighlightChooseLocal.Listener() {
            @Override
            public void OnCompleteChooseLocal(int position) {
                // Stores the chosen index before returning to page 0.
                mPosition = position;
                showStep(0);
            }
        });
    }

    public void showStep(int step) {
        mPager.setCurrentItem(step);
    }
}
