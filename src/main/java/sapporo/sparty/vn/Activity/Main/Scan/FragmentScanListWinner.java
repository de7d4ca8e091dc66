/*
 * Shows winners week by week. init asks GameService for the winner data, and when the data arrives
 * it fills a spinner with each week's title on the UI thread. Picking a week replaces the list's
 * contents with that week's winners, which the inner Adapter shows while reusing row views through
 * a ViewHolder. The fetched data, the title list and the adapter are fields shared between init
 * and these callbacks. A failed fetch leaves both the spinner and the list empty.
 */
package sapporo.sparty.vn.Activity.Main.Scan;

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

import sapporo.sparty.vn.Entities.GameWinner.GameWinnersScan;
import sapporo.sparty.vn.Entities.GameWinner.Winner;
import sapporo.sparty.vn.R;
import sapporo.sparty.vn.Services.GameService;
import sapporo.sparty.vn.Services.ServiceListener;

public class FragmentScanListWinner extends Fragment {
  private static final String TAG = "FragmentScanListWinner";
  private static FragmentScanListWinner instance;
  private ViewGroup mRootView;
  private Context mContext;
  /**
   * Starts as an empty object and is replaced by the fetched data when it arrives; the spinner
   * listener indexes into it by position.
   */
  private GameWinnersScan mGameWinnersScan;

  private Adapter mWeekAdapter;
  /**
   * Holds the week titles in the same order as mWeekWinners, so spinner position i maps to week i.
   */
  private ArrayList<String> mArrayWeek;
  // BindViews
  @InjectView(R.id.spWeek)
  public Spinner mSpWeek;
  @InjectView(R.id.listWeek)
  public ListView mListWeek;

  //*********************************************************************************************
  // * SINGLETON
  //*********************************************************************************************
  public static FragmentScanListWinner getInstance() {
    if (instance == null) {
      instance = new FragmentScanListWinner();
    }
    return instance;
  }

  //*********************************************************************************************
  // * LIFE CYCLE
  //*********************************************************************************************
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup ct, Bundle sis) {
    mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_scan_list_winner, ct, false);
    mContext = getActivity();
    ButterKnife.inject(this, mRootView);

    init();

    return mRootView;
  }

  //*********************************************************************************************
  // * VIEW
  //*********************************************************************************************
  private void init() {
    mGameWinnersScan = new GameWinnersScan();

    GameService.getScanWinners(new ServiceListener<GameWinnersScan>() {
      @Override
      public void onComplete(final GameWinnersScan data) {
        ((ActionBarActivity)mContext).runOnUiThread(new Runnable() {
          @Override
          public void run() {
            mGameWinnersScan = data;
            // Copies each week's title in list order, so weeks A and B become spinner entries 0
            // and 1. The list is appended to and is not cleared first.
            for(int i = 0; i < data.mWeekWinners.size(); i++){
              mArrayWeek.add(data.mWeekWinners.get(i).mTitle);
            }

            ArrayAdapter<String> weekAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mArrayWeek);
            weekAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpWeek.setAdapter(weekAdapter);
            mSpWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
              public void onItemSelected(AdapterView<?> a, View v, int position, long id) {
                // Clearing first means only the chosen week's winners show; for example, choosing
                // position 1 loads mWeekWinners.get(1).mWinners.
                mWeekAdapter.clear();
                mWeekAdapter.addAll(mGameWinnersScan.mWeekWinners.get(position).mWinners);
                mWeekAdapter.notifyDataSetChanged();
              }
              public void onNothingSelected(AdapterView<?> arg0) {
              }
            });
          }
        });
      }

      @Override
      public void onFail(int error, String msg) {

      }
    });

    // The list adapter starts with no items and is filled only when a week is selected.
    mWeekAdapter = new Adapter();
    mArrayWeek = new ArrayList<String>();
    mListWeek.setAdapter(mWeekAdapter);
  }

  //*********************************************************************************************
  // * DECLARE
  //*********************************************************************************************
  public class Adapter extends ArrayAdapter<Winner> {

    /**
     * Passes 0 as the layout resource because getView inflates its own row layout, along with a
     * fresh empty list that clear and addAll later change.
     */
    public Adapter() {
      super(mContext, 0, new ArrayList<Winner>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      final Winner item = getItem(position);
      ViewHolder viewHolder;

      // Recycled rows already carry their holder in the tag, so inflation and view lookup happen
      // only for new rows.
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
     * Holds the two text views of one row, found once when that row is inflated.
     */
    public class ViewHolder {

      // BindViews
      @InjectView(R.id.txtName) public TextView mTxtName;
      @InjectView(R.id.txtPhoneNumber) public TextView mTxtPhoneNumber;

      //*********************************************************************************************
      // * CONSTRU
      //*********************************************************************************************
      public ViewHolder(View view) {
        ButterKnife.inject(this, view);
      }
    }
  }
}
