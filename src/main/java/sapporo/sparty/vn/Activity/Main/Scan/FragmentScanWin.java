/*
 * Shows the win screen with two buttons. onCreateView inflates the layout and binds them, then
 * init applies the custom font to both and routes each click to its own Listener method,
 * OnOpenListWinner or OnReplay. Clicks are ignored until setListener supplies a listener.
 * getInstance keeps one shared static instance, which is created with an empty arguments bundle.
 */
package sapporo.sparty.vn.Activity.Main.Scan;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import sapporo.sparty.vn.R;
import sapporo.sparty.vn.Utilities.Utilities;

public class FragmentScanWin extends Fragment {
  private static final String TAG = "FragmentScanWin";
  /**
   * Created on the first getInstance call and returned to every caller after that.
   */
  private static FragmentScanWin instance;
  private ViewGroup mRootView;
  private Context mContext;
  private Listener mListener;

  private Typeface mCustomFont;

  // BindViews
  @InjectView(R.id.btnReplay)
  public Button mBtnReplay;

  @InjectView(R.id.btnListWinner)
  public Button mBtnListWinner;

  //*********************************************************************************************
  // * SINGLETON
  //*********************************************************************************************
  public static FragmentScanWin getInstance() {
    if (instance == null) {
      instance = new FragmentScanWin();

      Bundle bundle = new Bundle();
      instance.setArguments(bundle);
    }
    return instance;
  }

  //*********************************************************************************************
  // * LIFE CYCLE
  //*********************************************************************************************
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup ct, Bundle sis) {
    mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_scan_win, ct, false);
    mContext = getActivity();
    // Must come before init, which uses both bound buttons.
    ButterKnife.inject(this, mRootView);

    init();

    return mRootView;
  }

  //*********************************************************************************************
  // * VIEW
  //*********************************************************************************************
  private void init() {
    initFont();

    // SET EVENT
    mBtnListWinner.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (mListener != null) {
          mListener.OnOpenListWinner();
        }
      }
    });

    mBtnReplay.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (mListener != null) {
          mListener.OnReplay();
        }
      }
    });
  }

  private void initFont() {
    // Reads assets through getActivity, which is non-null while onCreateView runs.
    mCustomFont = Utilities.getFontAllstar(getActivity().getAssets());
    mBtnListWinner.setTypeface(mCustomFont);
    mBtnReplay.setTypeface(mCustomFont);
  }

  //*********************************************************************************************
  // * FUNC
  //*********************************************************************************************
  public void setListener(Listener listener) {
    // Replaces any earlier listener, and both click handlers then use the new one.
    mListener = listener;
  }

  //*********************************************************************************************
  // * DELARE
  //*********************************************************************************************
  public interface Listener {
    public void OnReplay();

    /**
     * Called for the winner list button, while OnReplay serves the replay button.
     */
    void OnOpenListWinner();
  }
}
