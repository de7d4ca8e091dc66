/*
 * Binds the main screen's views to MainActivity fields by resource ID, and clears them again.
 * inject looks up each ID in source through the finder, which fails with the quoted field
 * description if the view is absent. castView then converts the view to the field's declared type.
 * All eight fields are set in one pass, so inject must run after the layout holding these IDs
 * exists. reset sets the same eight fields back to null and undoes inject.
 */
package sapporo.sparty.vn.Activity;

import android.view.View;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.main_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.main_pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.btnHighlight, "field 'mBtnHighlight'");
    target.mBtnHighlight = finder.castView(view, R.id.btnHighlight, "field 'mBtnHighlight'");
    view = finder.findRequiredView(source, R.id.btnHome, "field 'mBtnHome'");
    target.mBtnHome = finder.castView(view, R.id.btnHome, "field 'mBtnHome'");
    view = finder.findRequiredView(source, R.id.btnScan, "field 'mBtnScan'");
    target.mBtnScan = finder.castView(view, R.id.btnScan, "field 'mBtnScan'");
    view = finder.findRequiredView(source, R.id.btnGallery, "field 'mBtnGallery'");
    target.mBtnGallery = finder.castView(view, R.id.btnGallery, "field 'mBtnGallery'");
    // The description names the target field mBtnBeePong, and that spelling is what an error for a
    // missing btnBeerPong view would quote.
    view = finder.findRequiredView(source, R.id.btnBeerPong, "field 'mBtnBeePong'");
    target.mBtnBeePong = finder.castView(view, R.id.btnBeerPong, "field 'mBtnBeePong'");
    view = finder.findRequiredView(source, R.id.btnMenu, "field 'mBtnMenu'");
    target.mBtnMenu = finder.castView(view, R.id.btnMenu, "field 'mBtnMenu'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mPager = null;
    target.mBtnHighlight = null;
    target.mBtnHome = null;
    target.mBtnScan = null;
    target.mBtnGallery = null;
    target.mBtnBeePong = null;
    target.mBtnMenu = null;
  }
}
