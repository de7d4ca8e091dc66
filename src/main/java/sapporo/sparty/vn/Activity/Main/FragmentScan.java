/*
 * Runs the scan game as a five-page pager that the user cannot swipe. Pages are singleton
 * fragments, and listeners wired in showSelectMode move the pager between them. init rebuilds the
 * pager and returns it to the intro page whenever the fragment becomes visible, either from
 * setUserVisibleHint once the view exists or from onCreateView. An activity result with request
 * code 100 asks GameService for a random outcome and shows page 1 on success or page 3 otherwise.
 * Results with any other code are passed on to the success page's fragment.
 */
package sapporo.sparty.vn.Activity.Main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import sapporo.sparty.vn.Activity.Main.Scan.FragmentScanIntro;
import sapporo.sparty.vn.Activity.Main.Scan.FragmentScanListWinner;
import sapporo.sparty.vn.Activity.Main.Scan.FragmentScanLose;
import sapporo.sparty.vn.Activity.Main.Scan.FragmentScanScan;
import sapporo.sparty.vn.Activity.Main.Scan.FragmentScanSuccess;
import sapporo.sparty.vn.Activity.Main.Scan.FragmentScanWin;
import sapporo.sparty.vn.Activity.Main.Scan.ImageTargets.ImageTargets;
import sapporo.sparty.vn.Config.Constant;
import sapporo.sparty.vn.R;
import sapporo.sparty.vn.SapporoApplication;
import sapporo.sparty.vn.Services.GameService;
import sapporo.sparty.vn.Services.ServiceListener;

public class FragmentScan extends Fragment {
    @InjectView(R.id.main_pager)
    public CustomViewPager mPager;
    private static FragmentScan instance;
    private ViewGroup mRootView;
    private Context mContext;
    private int mTypeUISuccess;
    /**
     * onActivityResult compares request codes against this value to tell scan results apart from
     * results it forwards.
     */
    private static int mRQC = 100;
    private final static String TAG = "FragmentScan";

    public static FragmentScan getInstance() {
        if (instance == null)
            instance = new FragmentScan();
        return instance;
    }

    public FragmentScan() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_scan, container, false);
        mContext = getActivity();
        // mPager must be bound before init, which calls setAdapter and setCurrentItem on it.
        ButterKnife.inject(this,mRootView);
        // A page that was already shown when its view did not exist yet starts its flow now.
        if (getUserVisibleHint()) init();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This can be called before onCreateView, when mPager is still null; init() then waits for
     * onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            SapporoApplication.getInstance().trackScreen("SAPPORO ANDROID SCAN");
            if (mPager != null) init();
        }
    }

    /**
     * Each call rebuilds the pages and starts again from the intro, so reopening the tab never
     * resumes a half-finished flow.
     */
    public void init(){
        showSelectMode();
        mPager.setCurrentItem(0);
    }

    public void showSelectMode() {
        // A fresh adapter is set on every init, but getItem hands back the same singleton
        // fragments, so the listeners set below stay attached to the pages that are shown.
        mPager.setAdapter(new Adapter(getActivity(), getChildFragmentManager()));

        // With paging off, only the listener callbacks and onActivityResult change pages.
        mPager.setPagingEnabled(false);
        FragmentScanIntro.getInstance().setListener(new FragmentScanIntro.Listener() {
            @Override
            public void OnStartScan() {
                // The scan is started with this fragment, and its result comes back through
                // onActivityResult under request code mRQC.
                ImageTargets.start(mContext, FragmentScan.this);
            }
        });


        FragmentScanScan.getInstance().setListener(new FragmentScanScan.Listener() {
            @Override
            public void OnScanComplete(int pos) {
                mTypeUISuccess = pos;
                mPager.setCurrentItem(1);
            }
        });


        // From the win page, replay returns to the intro at 0 and the winner list is page 4. A
        // full successful run goes 0, then 1 after the draw, then 2 on opening the gift, then 4.
        FragmentScanWin.getInstance().setListener(new FragmentScanWin.Listener() {
            @Override
            public void OnReplay() {
                mPager.setCurrentItem(0);
            }

            @Override
            public void OnOpenListWinner() {
                mPager.setCurrentItem(4);
            }
        });

        FragmentScanLose.getInstance().setListener(new FragmentScanLose.Listener() {
            @Override
            public void OnReplay() {
                mPager.setCurrentItem(0);
            }
        });


        FragmentScanSuccess.getInstance().setListener(new FragmentScanSuccess.Listener() {
            @Override
            public void OnOpenGift() {
                // Page 2 is FragmentScanWin in the adapter.
                mPager.setCurrentItem(2);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == mRQC){
            // A scan closed without finding the target asks the service for nothing.
            if (resultCode != Activity.RESULT_OK) return;
            GameService.randomScanWinner(new ServiceListener<Integer>() {
                @Override
                public void onComplete(final Integer data) {
                    // The callback may arrive off the main thread, and pager changes must run on
                    // it. getActivity() is null if the fragment has already been detached, and
                    // then there is no page left to change.
                    Activity activity = getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any value other than Constant.SUCCESS counts as a loss and shows
                            // FragmentScanLose at page 3.
                            if(data == Constant.SUCCESS)
                            {
                                mPager.setCurrentItem(1);
                            }else {
                                mPager.setCurrentItem(3);
                            }
                        }
                    });
                }

                @Override
                public void onFail(int erorCode, String msg) {

                }
            });
        }else
        {
            // Only the success page receives results that do not carry the scan request code.
            FragmentScanSuccess.getInstance().onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * Positions map to fixed singletons: 0 intro, 1 success, 2 win, 3 lose, 4 winner list.
     * getCount of 5 keeps the pager from asking for any position that would return null.
     */
    public class Adapter extends FragmentPagerAdapter {

        Context mContext = null;
        public Adapter(Context context, FragmentManager mgr) {
            super(mgr);
            mContext = context;
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;
            switch (position)
            {
                case 0:fragment = FragmentScanIntro.getInstance(); break;
                case 1:fragment = FragmentScanSuccess.getInstance(); break;
                case 2:fragment = FragmentScanWin.getInstance(); break;
                case 3:fragment = FragmentScanLose.getInstance(); break;
                case 4:fragment = FragmentScanListWinner.getInstance(); break;
            }
            return fragment;
        }
    }
}
