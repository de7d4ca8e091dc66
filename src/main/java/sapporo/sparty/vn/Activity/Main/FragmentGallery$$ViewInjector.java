/*
 * Fills the gallery fragment's web view and progress bar fields from the views with ids wbMain and
 * progressBar in the inflated layout, and nulls both fields on reset. Both lookups are required,
 * so the layout must contain both ids.
 */
package sapporo.sparty.vn.Activity.Main;

import android.view.View;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

// Generated code from Butter Knife. Do not modify!
public class FragmentGallery$$ViewInjector<T extends sapporo.sparty.vn.Activity.Main.FragmentGallery> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wbMain, "field 'mWbMain'");
    target.mWbMain = finder.castView(view, R.id.wbMain, "field 'mWbMain'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    // The progress bar is bound as well because the web view client in the fragment shows and
    // hides it.
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
  }

  @Override public void reset(T target) {
    target.mWbMain = null;
    target.mProgressBar = null;
  }
}
