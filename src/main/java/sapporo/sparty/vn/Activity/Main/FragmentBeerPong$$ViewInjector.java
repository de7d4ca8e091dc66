/*
 * Binds the view with id main_pager from the inflated layout to the fragment's mPager field on
 * injection, and sets that field back to null on reset so the fragment drops its reference to the
 * view.
 */
package sapporo.sparty.vn.Activity.Main;

import android.view.View;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

// Generated code from Butter Knife. Do not modify!
public class FragmentBeerPong$$ViewInjector<T extends sapporo.sparty.vn.Activity.Main.FragmentBeerPong> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_pager, "field 'mPager'");
    // findRequiredView fails if the layout has no main_pager view, so the fragment never sees a
    // null pager after injection.
    target.mPager = finder.castView(view, R.id.main_pager, "field 'mPager'");
  }

  @Override public void reset(T target) {
    target.mPager = null;
  }
}
