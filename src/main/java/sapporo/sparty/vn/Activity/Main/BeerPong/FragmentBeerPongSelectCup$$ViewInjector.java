/*
 * Binds the cup-selection fragment's layout views to its public fields and clears them again.
 * inject looks up each of the six cup buttons and the title text by resource id in the given
 * source view and casts it to the field's type. reset nulls the same seven fields so the fragment
 * no longer holds those views.
 */
package sapporo.sparty.vn.Activity.Main.BeerPong;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

public class FragmentBeerPongSelectCup$$ViewInjector<T extends sapporo.sparty.vn.Activity.Main.BeerPong.FragmentBeerPongSelectCup> implements butterknife.ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is absent from the
   * source, so the layout must contain all seven ids. castView then fits each view to its target
   * field's type, here ImageButton or TextView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnCup1, "field 'mImgCup1'");
    target.mImgCup1 = finder.castView(view, R.id.btnCup1, "field 'mImgCup1'");
    view = finder.findRequiredView(source, R.id.btnCup2, "field 'mImgCup2'");
    target.mImgCup2 = finder.castView(view, R.id.btnCup2, "field 'mImgCup2'");
    view = finder.findRequiredView(source, R.id.btnCup3, "field 'mImgCup3'");
    target.mImgCup3 = finder.castView(view, R.id.btnCup3, "field 'mImgCup3'");
    view = finder.findRequiredView(source, R.id.btnCup4, "field 'mImgCup4'");
    target.mImgCup4 = finder.castView(view, R.id.btnCup4, "field 'mImgCup4'");
    view = finder.findRequiredView(source, R.id.btnCup5, "field 'mImgCup5'");
    target.mImgCup5 = finder.castView(view, R.id.btnCup5, "field 'mImgCup5'");
    view = finder.findRequiredView(source, R.id.btnCup6, "field 'mImgCup6'");
    target.mImgCup6 = finder.castView(view, R.id.btnCup6, "field 'mImgCup6'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txtTitle, "field 'mTxtTitle'");
  }

  /**
   * After this call the fields stay null until inject runs again.
   */
  @Override public void reset(T target) {
    target.mImgCup1 = null;
    target.mImgCup2 = null;
    target.mImgCup3 = null;
    target.mImgCup4 = null;
    target.mImgCup5 = null;
    target.mImgCup6 = null;
    target.mTxtTitle = null;
  }
}
