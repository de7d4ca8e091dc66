/*
 * Shows the scan screen. onCreateView inflates the layout and binds the scan button, and init
 * makes each click report a result to the registered Listener. The result is a random 0 or 1 drawn
 * when the button is pressed, and no draw happens while no listener is set. getInstance returns
 * one shared static instance.
 */
package sapporo.sparty.vn.Activity.Main.Scan;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.security.SecureRandom;

import sapporo.sparty.vn.R;

public class FragmentScanScan extends Fragment {
  private static final String TAG = "FragmentScanScan";
  private static FragmentScanScan instance;
  private ViewGroup mRootView;
  private Context mContext;
  private Listener mListener;

  // BindViews
  @InjectView(R.id.btnScan)
  public ImageButton mBtnScan;

  //*********************************************************************************************
  // * SINGLETON
  //*********************************************************************************************
  public static FragmentScanScan getInstance() {
    if (instance == null) {
      instance = new FragmentScanScan();
    }
    return instance;
  }

  //*********************************************************************************************
  // * LIFE CYCLE
  //*********************************************************************************************
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup ct, Bundle sis) {
    mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_scan_scan, ct, false);
    mContext = getActivity();
    // Binding before init matters because init puts a click handler on mBtnScan.
    ButterKnife.inject(this, mRootView);

    init();

    return mRootView;
  }

  //*********************************************************************************************
  // * VIEW
  //*********************************************************************************************
  private void init() {
    mBtnScan.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (mListener != null) {
          // nextInt(2) yields 0 or 1 with equal chance, and the value is passed unchanged to
          // OnScanComplete.
          SecureRandom random = new SecureRandom();
          mListener.OnScanComplete(random.nextInt(2));
        }
      }
    });
  }

  //*********************************************************************************************
  // * FUNC
  //*********************************************************************************************
  public void setListener(Listener listener) {
    // The click handler reads this field on each click, so a listener set after the view exists
    // still takes effect.
    mListener = listener;
  }

  //*********************************************************************************************
  // * DELARE
  //*********************************************************************************************
  public interface Listener {
    /**
     * Receives 0 or 1 from each press of the scan button.
     */
    public void OnScanComplete(int type);
  }
}
