/*
 * Binds the scan intro screen's button and title text to the fragment's public fields. Each
 * required view id is looked up in the given source and cast to its widget type, and reset sets
 * both fields back to null.
 */
package sapporo.sparty.vn.Activity.Main.Scan;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

public class FragmentScanIntro$$ViewInjector<T extends sapporo.sparty.vn.Activity.Main.Scan.FragmentScanIntro> implements ButterKnife.Injector<T> {
  /**
   * A missing id stops injection with an error that names the field from the given description
   * text.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btbScanNow, "field 'mBtnScanNow'");
    target.mBtnScanNow = (Button) finder.castView(view, R.id.btbScanNow, "field 'mBtnScanNow'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'mTxtTitle'");
    target.mTxtTitle = (TextView) finder.castView(view, R.id.txtTitle, "field 'mTxtTitle'");
  }

  @Override public void reset(T target) {
    target.mBtnScanNow = null;
    target.mTxtTitle = null;
  }
}
