/*
 * Shows the lose screen with a single replay button. onCreateView inflates the layout and binds
 * the button, then init sets the button's custom font and forwards clicks to the registered
 * Listener's OnReplay. Clicks do nothing until setListener has been called. getInstance keeps one
 * shared static instance, which is created with an empty arguments bundle.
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

public class FragmentScanLose extends Fragment {
  private static final String TAG = "FragmentScanLose";
  /**
   * Set on the first getInstance call and never replaced, so state such as the listener carries
   * over to every later caller.
   */
  private static FragmentScanLose instance;
  private ViewGroup mRootView;
  private Context mContext;
  private Listener mListener;

  private Typeface mCustomFont;

  // BindViews
  @InjectView(R.id.btnReplay)
  public Button mBtnReplay;

  //*********************************************************************************************
  // * SINGLETON
  //*********************************************************************************************
  public static FragmentScanLose getInstance() {
    if (instance == null) {
      instance = new FragmentScanLose();

      Bundle bundle = new Bundle();
      // The arguments are attached while the fragment is brand new, which is the only time
      // setArguments is allowed; the bundle holds nothing.
      instance.setArguments(bundle);
    }
    return instance;
  }

  //*********************************************************************************************
  // * LIFE CYCLE
  //*********************************************************************************************
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup ct, Bundle sis) {
    mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_scan_lose, ct, false);
    mContext = getActivity();
    // Must run before init, since init uses mBtnReplay.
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
    mBtnReplay.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (mListener != null) {
          mListener.OnReplay();
        }
      }
    });
  }

  private void initFont() {
    // Needs an attached activity for its assets, which is the case during onCreateView.
    mCustomFont = Utilities.getFontAllstar(getActivity().getAssets());
    mBtnReplay.setTypeface(mCustomFont);
  }

  //*********************************************************************************************
  // * FUNC
  //*********************************************************************************************
  public void setListener(Listener listener) {
    // Replaces any earlier listener; passing null turns the button into a no-op.
    mListener = listener;
  }

  //*********************************************************************************************
  // * DELARE
  //*********************************************************************************************
  public interface Listener {
    public void OnReplay();
  }
}
