/*
 * Binds FragmentScan's mPager to the main_pager view, casting it to CustomViewPager and failing
 * with the field name if the view is missing. reset sets it back to null.
 */
package sapporo.sparty.vn.Activity.Main;

import android.view.View;

import butterknife.ButterKnife;

import sapporo.sparty.vn.Activity.Main.BeerPong.CustomViewPager;
import sapporo.sparty.vn.R;

public class FragmentScan$$ViewInjector<T extends FragmentScan> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.main_pager, "field 'mPager'");
  }

  @Override public void reset(T target) {
    target.mPager = null;
  }
}
