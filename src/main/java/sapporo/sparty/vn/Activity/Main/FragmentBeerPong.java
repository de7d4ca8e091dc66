/*
 * Hosts a six-step beer pong flow in a CustomViewPager with paging disabled, where pages change
 * only through showStep calls made from each step's listener. showSelectMode installs a new
 * adapter and wires the chain: intro opens cup choice, cup choice stores the cup on the play page,
 * shot type stores the type and sets the volume page's duration, volume stores the volume and
 * opens play, and play's result picks intro, cup choice or the winner page. The play page's
 * countdown, score, cup, shot type and volume are set through its static getInstance object. init
 * runs from onCreateView or setUserVisibleHint, whichever first finds the page visible and the
 * pager injected, and each run starts a new game.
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
import sapporo.sparty.vn.Activity.Main.BeerPong.FragmentBeerPongIntro;
import sapporo.sparty.vn.Activity.Main.BeerPong.FragmentBeerPongPlay;
import sapporo.sparty.vn.Activity.Main.BeerPong.FragmentBeerPongSelectCup;
import sapporo.sparty.vn.Activity.Main.BeerPong.FragmentBeerPongSelectTypeShot;
import sapporo.sparty.vn.Activity.Main.BeerPong.FragmentBeerPongSelectVolume;
import sapporo.sparty.vn.Activity.Main.BeerPong.FragmentBeerPongWinner;
import sapporo.sparty.vn.Config.Constant;
import sapporo.sparty.vn.R;

public class FragmentBeerPong extends Fragment {

    private static final String TAG = "FragmentBeerPong";
    /**
     * Static, so getInstance hands back this same fragment object for the life of the process.
     */
    private static FragmentBeerPong instance;
    @InjectView(R.id.main_pager)
    public CustomViewPager mPager;
    private ViewGroup mRootView;
    private Context mContext;

    /**
     * Creates the fragment on first use and returns that same object on every later call.
     */
    public static FragmentBeerPong getInstance() {
        if (instance == null) {
            instance = new FragmentBeerPong();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_beer_pong, container, false);
        mContext = getActivity();
        ButterKnife.inject(this, mRootView);
        // A page that was already shown when its view did not exist yet starts its game now.
        if (getUserVisibleHint()) init();

        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Before onCreateView there is no pager yet; onCreateView starts the game then.
        if (isVisibleToUser && mPager != null) {
            init();
        }
    }

    /**
     * Rebuilds the adapter and listeners, returns to the intro page, and resets the play page's
     * countdown to Constant.GAME_TURN and its score to 0. It uses mPager, so it must not run
     * before onCreateView has injected it.
     */
    public void init() {
        showSelectMode();
        mPager.setCurrentItem(0);
        FragmentBeerPongPlay.getInstance().mCountDown = Constant.GAME_TURN;
        FragmentBeerPongPlay.getInstance().mScore = 0;

    }

    /**
     * Maps pager positions 0 to 5 to intro, cup choice, shot type, volume, play and winner pages.
     * These positions are the step numbers that showStep receives.
     */
    public class Adapter extends FragmentPagerAdapter {

        Context mContext = null;

        public Adapter(Context context, FragmentManager mgr) {
            super(mgr);
            mContext = context;
        }

        @Override
        public int getCount() {
            // Must equal the number of cases in getItem; any position without a case makes getItem
            // return null.
            return 6;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            switch (position) {
                case 0:
                    fragment = FragmentBeerPongIntro.getInstance();
                    break;
                case 1:
                    fragment = FragmentBeerPongSelectCup.getInstance();
                    break;
                case 2:
                    fragment = FragmentBeerPongSelectTypeShot.getInstance();
                    break;
                case 3:
                    fragment = FragmentBeerPongSelectVolume.getInstance();
                    break;
                case 4:
                    fragment = FragmentBeerPongPlay.getInstance();
                    break;

                case 5:
                    fragment = FragmentBeerPongWinner.getInstance();
                    break;
            }
            return fragment;
        }
    }

    public void showSelectMode() {
        // The adapter is built on the child fragment manager, so the step pages are nested inside
        // this fragment.
        mPager.setAdapter(new FragmentBeerPong.Adapter(getActivity(), getChildFragmentManager()));
        // Paging is turned off on the pager, leaving the listener callbacks below to move between
        // steps.
        mPager.setPagingEnabled(false);
        FragmentBeerPongIntro.getInstance().setListener(new FragmentBeerPongIntro.Listener() {
            @Override
            public void OnBeerPongPlay() {
                showStep(1);
            }

        });

        FragmentBeerPongSelectCup.getInstance().setListener(new FragmentBeerPongSelectCup.Listener() {
            @Override
            public void OnBeerPongSelected(int position) {
                FragmentBeerPongPlay.getInstance().mPositionOfCup = position;
                showStep(2);
            }
        });

        FragmentBeerPongSelectTypeShot.getInstance().setListener(new FragmentBeerPongSelectTypeShot.Listener() {
            @Override
            public void OnBeerPongSelectTypeShot(int position) {
                FragmentBeerPongPlay.getInstance().mTypeShot = position;
                // The volume duration falls as the shot index rises, using integer division: index
                // 0 gives 1000, 1 gives 500, 2 gives 333. The +1 keeps index 0 from dividing by
                // zero.
                FragmentBeerPongSelectVolume.getInstance().setDuration(1000 / (position + 1));
                showStep(3);
            }
        });

        FragmentBeerPongSelectVolume.getInstance().setListener(new FragmentBeerPongSelectVolume.Listener() {
            @Override
            public void OnBeerPongSelectVolume(int volume) {
                FragmentBeerPongPlay.getInstance().mVolume = volume;
                showStep(4);
            }
        });

        FragmentBeerPongPlay.getInstance().setListener(new FragmentBeerPongPlay.Listener() {
            @Override
            public void OnBeerPongPlayComplete(int result) {
                // Result 0 shows the intro page, 1 shows cup choice and 2 shows the winner page.
                // Any other value matches no case, so the current page stays.
                switch (result) {
                    case 0:
                        showStep(0);
                        break;
                    case 1:
                        showStep(1);
                        break;
                    case 2:
                        showStep(5);
                        break;

                }
            }
        });
    }

    /**
     * Step is an adapter position from 0 to 5, as listed in Adapter.getItem.
     */
    public void showStep(int step) {
        mPager.setCurrentItem(step);
    }

}
