/*
 * Binds the volume fragment's shot button, vertical progress bar and title text to its public
 * fields by resource id, and clears them again. inject fails with an error naming the field if an
 * id is missing from the source view. It casts each view to its field type, including
 * VerticalProgressBar. reset nulls all three fields.
 */
package sapporo.sparty.vn.Activity.Main.BeerPong;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

public class FragmentBeerPongSelectVolume$$ViewInjector<T extends sapporo.sparty.vn.Activity.Main.BeerPong.FragmentBeerPongSelectVolume> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnShot, "field 'mBtnShot'");
    target.mBtnShot = finder.castView(view, R.id.btnShot, "field 'mBtnShot'");
    view = finder.findRequiredView(source, R.id.pbVolume, "field 'mPbVolume'");
    target.mPbVolume = finder.castView(view, R.id.pbVolume, "field 'mPbVolume'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txtTitle, "field 'mTxtTitle'");
  }

  @Override public void reset(T target) {
    target.mBtnShot = null;
    target.mPbVolume = null;
    target.mTxtTitle = null;
  }
}
