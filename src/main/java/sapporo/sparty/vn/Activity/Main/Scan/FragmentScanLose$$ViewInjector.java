/*
 * Binds the lose screen's replay button to the fragment's field. Injection fails if the id is
 * missing or the view is not a Button, and reset sets the field back to null.
 */
package sapporo.sparty.vn.Activity.Main.Scan;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

public class FragmentScanLose$$ViewInjector<T extends sapporo.sparty.vn.Activity.Main.Scan.FragmentScanLose> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnReplay, "field 'mBtnReplay'");
    target.mBtnReplay = (Button) finder.castView(view, R.id.btnReplay, "field 'mBtnReplay'");
  }

  @Override public void reset(T target) {
    target.mBtnReplay = null;
  }
}
