/*
 * Binds the scan screen's image button to the fragment's field, casting it to ImageButton, and
 * sets the field back to null on reset.
 */
package sapporo.sparty.vn.Activity.Main.Scan;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

public class FragmentScanScan$$ViewInjector<T extends sapporo.sparty.vn.Activity.Main.Scan.FragmentScanScan> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnScan, "field 'mBtnScan'");
    target.mBtnScan = (ImageButton) finder.castView(view, R.id.btnScan, "field 'mBtnScan'");
  }

  @Override public void reset(T target) {
    target.mBtnScan = null;
  }
}
