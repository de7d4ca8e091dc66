/*
 * Binds FragmentBeerPongIntro's play button and title from the inflated view by id, failing with
 * the named field if either view is missing. reset nulls both fields so the fragment stops holding
 * the old views.
 */
package sapporo.sparty.vn.Activity.Main.BeerPong;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

public class FragmentBeerPongIntro$$ViewInjector<T extends FragmentBeerPongIntro> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnPlay, "field 'mBtnPlay'");
    target.mBtnPlay = finder.castView(view, R.id.btnPlay, "field 'mBtnPlay'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txtTitle, "field 'mTxtTitle'");
  }

  @Override public void reset(T target) {
    target.mBtnPlay = null;
    target.mTxtTitle = null;
  }
}
