/*
 * Binds the age check screen's two buttons, remember checkbox and toolbar from the activity layout
 * into its public fields, and nulls all four on reset. Every lookup is required, so
 * activity_verify must define btnLess18, btnOver18, cbRemember and toolbar, or injection fails
 * before the activity uses them.
 */
package sapporo.sparty.vn.Activity;

import android.view.View;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

// Generated code from Butter Knife. Do not modify!
public class VerifyActivity$$ViewInjector<T extends sapporo.sparty.vn.Activity.VerifyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnLess18, "field 'mBtnLess18'");
    target.mBtnLess18 = finder.castView(view, R.id.btnLess18, "field 'mBtnLess18'");
    view = finder.findRequiredView(source, R.id.btnOver18, "field 'mBtnOver18'");
    target.mBtnOver18 = finder.castView(view, R.id.btnOver18, "field 'mBtnOver18'");
    view = finder.findRequiredView(source, R.id.cbRemember, "field 'mCbRemember'");
    target.mCbRemember = finder.castView(view, R.id.cbRemember, "field 'mCbRemember'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // The toolbar is bound here because the activity installs it as its action bar right after
    // injection.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void reset(T target) {
    target.mBtnLess18 = null;
    target.mBtnOver18 = null;
    target.mCbRemember = null;
    target.mToolbar = null;
  }
}
