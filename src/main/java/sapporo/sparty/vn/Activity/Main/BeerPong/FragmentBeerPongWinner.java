/*
 * Shows beer pong winners by day and by week: two spinners choose a period and two lists show that
 * period's winners. Each time the fragment becomes visible to the user, init asks GameService for
 * the data. On reply, work posted to the UI thread fills the spinner titles and sets selection
 * listeners. Each listener copies the chosen period's winners from the stored reply into the
 * matching list adapter. init uses the injected views, so onCreateView must have bound them before
 * the visibility hint arrives.
 */
package sapporo.sparty.vn.Activity.Main.BeerPong;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import sapporo.sparty.vn.Entities.GameWinner.GameWinnersBeerPong;
import sapporo.sparty.vn.Entities.GameWinner.Winner;
import sapporo.sparty.vn.R;
import sapporo.sparty.vn.Services.GameService;
import sapporo.sparty.vn.Services.ServiceListener;

public class FragmentBeerPongWinner extends Fragment {
    /**
     * The one shared fragment that getInstance creates on its first call and returns on every
     * later call.
     */
    private static FragmentBeerPongWinner instance;

    private ViewGroup mRootView;
    private Context mContext;
    private static final String TAG = "FragmentBeerPongWinner";
    @InjectView(R.id.spDate)
    public Spinner mSpDate;
    @InjectView(R.id.spWeek)
    public Spinner mSpWeek;
    @InjectView(R.id.listDay)
    public ListView mListDate;
    @InjectView(R.id.listWeek)
    public ListView mListWeek;

    /**
     * Period titles shown by the date and week spinners, in the same order as the winner groups in
     * the reply.
     */
    private ArrayList<String> mArrayDate, mArrayWeek;
    /**
     * List adapters that show the winners of the selected date and week; the selection listeners
     * refill them.
     */
    private Adapter mDateAdapter, mWeekAdapter;

    /**
     * Latest reply; the selection listeners read it at selection time, so a position always
     * indexes the most recently received groups.
     */
    private GameWinnersBeerPong gameWinnersBeerPong;

    public static FragmentBeerPongWinner getInstance() {


        if (instance == null) {
            instance = new FragmentBeerPongWinner();
        }

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_beer_pong_winner, container, false);

        // The hosting activity; the reply callback casts it to ActionBarActivity to reach
        // runOnUiThread, and the adapters inflate rows with it.
        mContext = getActivity();

        // Binds the @InjectView fields to views in the layout just inflated; init depends on these
        // fields being set.
        ButterKnife.inject(this, mRootView);

        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visit, so each visit fetches again and installs fresh adapters.
        if (isVisibleToUser) {
            init();
        }
    }

    private void init() {

        // Empty placeholder until the reply replaces it.
        gameWinnersBeerPong = new GameWinnersBeerPong();
        // The listener is registered before the adapters and lists below are created; it relies on
        // the reply arriving later, after they are made.
        GameService.getBeerPongWinners(new ServiceListener<GameWinnersBeerPong>() {
            @Override
            public void onComplete(final GameWinnersBeerPong data) {
                ((ActionBarActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gameWinnersBeerPong = data;
                        // Spinner position i maps to mDateWinners index i, because titles are
                        // appended in list order to lists emptied first, so that a second reply
                        // to an earlier visit adds no titles of its own.
                        mArrayDate.clear();
                        mArrayWeek.clear();
                        for (int i = 0; i < data.mDateWinners.size(); i++) {
                            mArrayDate.add(data.mDateWinners.get(i).mTitle);
                        }

                        for (int i = 0; i < data.mWeekWinners.size(); i++) {
                            mArrayWeek.add(data.mWeekWinners.get(i).mTitle);
                        }

                        // The adapter wraps mArrayWeek itself, so the titles added above are what
                        // the spinner shows.
                        ArrayAdapter<String> weekAdapter = new ArrayAdapter<String>(mContext,
                                android.R.layout.simple_spinner_item, mArrayWeek);
                        weekAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // A Spinner reports its initial selection after layout, so the listener
                        // set next fills the week list with the first week's winners without a
                        // tap.
                        mSpWeek.setAdapter(weekAdapter);
                        mSpWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Clear adapter data
                                mWeekAdapter.clear();

                                // The position indexes mWeekWinners directly: picking the third
                                // title (position 2) shows mWeekWinners.get(2).mWinners.
                                mWeekAdapter.addAll(gameWinnersBeerPong.mWeekWinners.get(position).mWinners);

                                mWeekAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });


                        ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(mContext,
                                android.R.layout.simple_spinner_item, mArrayDate);
                        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        mSpDate.setAdapter(dayAdapter);
                        mSpDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                mDateAdapter.clear();

                                // Same lookup as the week spinner, using mDateWinners.
                                mDateAdapter.addAll(gameWinnersBeerPong.mDateWinners.get(position).mWinners);

                                mDateAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                });
            }

            @Override
            public void onFail(int errID, String errMsg) {

            }
        });

        // Both list adapters start empty and stay empty until a spinner reports a selection.
        mDateAdapter = new Adapter();
        mWeekAdapter = new Adapter();

        // The pending callback reads these fields only when it runs, so it fills these new lists.
        mArrayDate = new ArrayList<>();
        mArrayWeek = new ArrayList<>();


        mListDate.setAdapter(mDateAdapter);
        mListWeek.setAdapter(mWeekAdapter);
    }

    private void getWinnerForWeek(String date) {

    }

    /**
     * Row adapter for Winner items; it passes layout resource 0 because getView inflates its own
     * row layout, and it starts with an empty list that addAll fills.
     */
    public class Adapter extends ArrayAdapter<Winner> {

        public Adapter() {
            super(mContext, 0, new ArrayList<Winner>());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            Winner item = getItem(position);

            ViewHolder viewHolder;
            // A new row is inflated and its views bound once, with the holder kept in the tag; a
            // recycled row reuses its holder and skips the lookups.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.custom_winner_list_item, parent, false);

                viewHolder = new ViewHolder(view);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.mTxtName.setText(item.mName);
            viewHolder.mTxtPhoneNumber.setText(item.mPhoneNumber);


            return view;
        }

        /**
         * Holds a row's name and phone number views, bound once by ButterKnife.
         */
        public class ViewHolder {

            @InjectView(R.id.txtName)
            public TextView mTxtName;
            @InjectView(R.id.txtPhoneNumber)
            public TextView mTxtPhoneNumber;

            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

}
