/*
 * Binds the shot-type fragment's three buttons and title text to its public fields by resource id,
 * and clears them again. inject requires every id to exist in the source view and casts each found
 * view to the field's type. reset nulls the same four fields so the fragment no longer holds the
 * views.
 */
package sapporo.sparty.vn.Activity.Main.BeerPong;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

public class FragmentBeerPongSelectTypeShot$$ViewInjector<T extends sapporo.sparty.vn.Activity.Main.BeerPong.FragmentBeerPongSelectTypeShot> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnShotType1, "field 'mBtnShotType1'");
    target.mBtnShotType1 = finder.castView(view, R.id.btnShotType1, "field 'mBtnShotType1'");
    view = finder.findRequiredView(source, R.id.btnShotType2, "field 'mBtnShotType2'");
    target.mBtnShotType2 = finder.castView(view, R.id.btnShotType2, "field 'mBtnShotType2'");
    view = finder.findRequiredView(source, R.id.btnShotType3, "field 'mBtnShotType3'");
    target.mBtnShotType3 = finder.castView(view, R.id.btnShotType3, "field 'mBtnShotType3'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txtTitle, "field 'mTxtTitle'");
  }

  /**
   * Afterwards the fields are null until inject runs again.
   */
  @Override public void reset(T target) {
    target.mBtnShotType1 = null;
    target.mBtnShotType2 = null;
    target.mBtnShotType3 = null;
    target.mTxtTitle = null;
  }
}
