/*
 * Shows the scan intro screen. onCreateView inflates the layout and binds the button and title
 * through ButterKnife, then init applies the custom font and wires the button click. A click is
 * forwarded to whichever Listener was last passed to setListener, and does nothing if none has
 * been set. getInstance hands back one shared static instance, so a listener set on it stays in
 * place for later views made by that same object.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import sapporo.sparty.vn.R;
import sapporo.sparty.vn.Utilities.Utilities;

public class FragmentScanIntro extends Fragment {
  private static final String TAG = "FragmentScanIntro";
  /**
   * Created on the first getInstance call; every later call returns this same object.
   */
  private static FragmentScanIntro instance;
  private ViewGroup mRootView;
  private Context mContext;
  private Listener mListener;

  private Typeface mCustomFont;

  // BindViews
  @InjectView(R.id.btbScanNow)
  public Button mBtnScanNow;
  @InjectView(R.id.txtTitle)
  public TextView mTxtTitle;

  //*********************************************************************************************
  // * SINGLETON
  //*********************************************************************************************
  public static FragmentScanIntro getInstance() {
    if (instance == null) {
      instance = new FragmentScanIntro();
    }
    return instance;
  }

  //*********************************************************************************************
  // * LIFE CYCLE
  //*********************************************************************************************
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup ct, Bundle sis) {
    mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_scan_intro, ct, false);
    mContext = getActivity();
    // Binding must come before init, because init reads both bound fields right away.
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
    mBtnScanNow.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (mListener != null) {
          mListener.OnStartScan();
        }
      }
    });
  }

  private void initFont() {
    // The font is loaded from the activity's assets, so the fragment must be attached to an
    // activity, as it is while onCreateView runs.
    mCustomFont = Utilities.getFontAllstar(getActivity().getAssets());
    mBtnScanNow.setTypeface(mCustomFont);
    mTxtTitle.setTypeface(mCustomFont);
  }



  //*********************************************************************************************
  // * FUNC
  //*********************************************************************************************
  public void setListener(Listener listener) {
    // Can be called before or after the view exists, because the click handler reads this field
    // only at click time.
    mListener = listener;
  }

  //*********************************************************************************************
  // * DELARE
  //*********************************************************************************************
  public interface Listener {
    public void OnStartScan();
  }
}
