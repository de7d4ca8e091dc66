/*
 * Binds the win screen's replay and winner list buttons to the fragment's fields, casting each to
 * Button, and sets both back to null on reset.
 */
package sapporo.sparty.vn.Activity.Main.Scan;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

public class FragmentScanWin$$ViewInjector<T extends sapporo.sparty.vn.Activity.Main.Scan.FragmentScanWin> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnReplay, "field 'mBtnReplay'");
    target.mBtnReplay = (Button) finder.castView(view, R.id.btnReplay, "field 'mBtnReplay'");
    // Both views come from the same source, so the win layout must hold both ids, or injection
    // stops at the first one that is missing.
    view = finder.findRequiredView(source, R.id.btnListWinner, "field 'mBtnListWinner'");
    target.mBtnListWinner = (Button) finder.castView(view, R.id.btnListWinner, "field 'mBtnListWinner'");
  }

  @Override public void reset(T target) {
    target.mBtnReplay = null;
    target.mBtnListWinner = null;
  }
}
