/*
 * Binds ProvisionActivity's web view, back button and toolbar by resource ID. The finder fails
 * with the quoted description when an ID is missing from source, and castView converts each view
 * to its field's type. reset clears the same three fields.
 */
package sapporo.sparty.vn.Activity;

import android.view.View;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

public class ProvisionActivity$$ViewInjector<T extends ProvisionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wbMain, "field 'mWbMain'");
    target.mWbMain = finder.castView(view, R.id.wbMain, "field 'mWbMain'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btnBack, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void reset(T target) {
    target.mWbMain = null;
    target.mBtnBack = null;
    target.mToolbar = null;
  }
}
