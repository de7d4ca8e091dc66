/*
 * ButterKnife injector for LoadingActivity: inject finds R.id.imgStar in the source, failing with
 * the quoted field description if it is absent, and casts it into mImgStar; reset clears that
 * field.
 */
package sapporo.sparty.vn.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

public class LoadingActivity$$ViewInjector<T extends LoadingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgStar, "field 'mImgStar'");
    target.mImgStar = finder.castView(view, R.id.imgStar, "field 'mImgStar'");
  }

  @Override public void reset(T target) {
    target.mImgStar = null;
  }
}
