/*
 * Binds each view field of FragmentHighlightCountDown to the view with the matching layout id, and
 * clears those fields again. inject looks up every id in the source through the finder, casts the
 * view to the field's type and stores it on the target. reset sets the same twenty-five fields to
 * null. Both methods list the same fields, so no bound view survives a reset. inject can only
 * succeed once the layout holding these ids exists, which is why the fragment calls
 * ButterKnife.inject on its freshly inflated root.
 */
package sapporo.sparty.vn.Activity.Main.Highlight;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.todddavies.components.progressbar.ProgressWheel;

import sapporo.sparty.vn.R;

/**
 * The type parameter lets one binder serve the fragment class or any subclass of it, because it
 * writes only fields declared on that class. Those fields are public so they can be assigned from
 * here.
 */
public class FragmentHighlightCountDown$$ViewInjector<T extends sapporo.sparty.vn.Activity.Main.Highlight.FragmentHighlightCountDown> implements ButterKnife.Injector<T> {
  /**
   * For each field, findRequiredView fails instead of returning null when the id is absent from
   * source. castView fails when the found view is not of the field's type. The quoted field name
   * appears only in those failure messages. Assignments happen one at a time, so a failure part
   * way through leaves earlier fields set and later ones untouched.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is what the fragment passed to ButterKnife.inject, here its inflated root view, so
    // every id is searched within that view hierarchy.
    view = finder.findRequiredView(source, R.id.txtFirstDay, "field 'mTxtFirstDay'");
    target.mTxtFirstDay = (TextView) finder.castView(view, R.id.txtFirstDay, "field 'mTxtFirstDay'");
    view = finder.findRequiredView(source, R.id.txtSecondDay, "field 'mTxtSecondDay'");
    target.mTxtSecondDay = (TextView) finder.castView(view, R.id.txtSecondDay, "field 'mTxtSecondDay'");
    view = finder.findRequiredView(source, R.id.imgFirst, "field 'mImgFirst'");
    target.mImgFirst = (ImageView) finder.castView(view, R.id.imgFirst, "field 'mImgFirst'");
    view = finder.findRequiredView(source, R.id.imgSecond, "field 'mImgSecond'");
    target.mImgSecond = (ImageView) finder.castView(view, R.id.imgSecond, "field 'mImgSecond'");
    view = finder.findRequiredView(source, R.id.btnRegistry, "field 'mBtnRegistry'");
    target.mBtnRegistry = (Button) finder.castView(view, R.id.btnRegistry, "field 'mBtnRegistry'");
    // The four wheels use the ProgressWheel view class, so the layout must declare that class or a
    // subclass at these ids for the cast to succeed.
    view = finder.findRequiredView(source, R.id.pw_day, "field 'mPgDay'");
    target.mPgDay = (ProgressWheel) finder.castView(view, R.id.pw_day, "field 'mPgDay'");
    view = finder.findRequiredView(source, R.id.pw_hour, "field 'mPgHour'");
    target.mPgHour = (ProgressWheel) finder.castView(view, R.id.pw_hour, "field 'mPgHour'");
    view = finder.findRequiredView(source, R.id.pw_minute, "field 'mPgMinute'");
    target.mPgMinute = (ProgressWheel) finder.castView(view, R.id.pw_minute, "field 'mPgMinute'");
    view = finder.findRequiredView(source, R.id.pw_second, "field 'mPgSecond'");
    target.mPgSecond = (ProgressWheel) finder.castView(view, R.id.pw_second, "field 'mPgSecond'");
    view = finder.findRequiredView(source, R.id.txtDay, "field 'mTxtDay'");
    target.mTxtDay = (TextView) finder.castView(view, R.id.txtDay, "field 'mTxtDay'");
    view = finder.findRequiredView(source, R.id.txtHour, "field 'mTxtHour'");
    target.mTxtHour = (TextView) finder.castView(view, R.id.txtHour, "field 'mTxtHour'");
    view = finder.findRequiredView(source, R.id.txtMinute, "field 'mTxtMinute'");
    target.mTxtMinute = (TextView) finder.castView(view, R.id.txtMinute, "field 'mTxtMinute'");
    view = finder.findRequiredView(source, R.id.txtSecond, "field 'mTxtSecond'");
    target.mTxtSecond = (TextView) finder.castView(view, R.id.txtSecond, "field 'mTxtSecond'");
    view = finder.findRequiredView(source, R.id.txtDayTitle, "field 'mTxtDayTitle'");
    target.mTxtDayTitle = (TextView) finder.castView(view, R.id.txtDayTitle, "field 'mTxtDayTitle'");
    view = finder.findRequiredView(source, R.id.txtHourTitle, "field 'mTxtHourTitle'");
    target.mTxtHourTitle = (TextView) finder.castView(view, R.id.txtHourTitle, "field 'mTxtHourTitle'");
    view = finder.findRequiredView(source, R.id.txtMinuteTitle, "field 'mTxtMinuteTitle'");
    target.mTxtMinuteTitle = (TextView) finder.castView(view, R.id.txtMinuteTitle, "field 'mTxtMinuteTitle'");
    view = finder.findRequiredView(source, R.id.txtSecondTitle, "field 'mTxtSecondTitle'");
    target.mTxtSecondTitle = (TextView) finder.castView(view, R.id.txtSecondTitle, "field 'mTxtSecondTitle'");
    view = finder.findRequiredView(source, R.id.register_number, "field 'mRegister_number'");
    target.mRegister_number = (TextView) finder.castView(view, R.id.register_number, "field 'mRegister_number'");
    // The four navigation buttons are cast to ImageButton, unlike the registry button, which is a
    // plain Button; the layout must match each type.
    view = finder.findRequiredView(source, R.id.btn_highlight, "field 'mBtnHighLight'");
    target.mBtnHighLight = (ImageButton) finder.castView(view, R.id.btn_highlight, "field 'mBtnHighLight'");
    view = finder.findRequiredView(source, R.id.btn_starscan, "field 'mBtnStarScan'");
    target.mBtnStarScan = (ImageButton) finder.castView(view, R.id.btn_starscan, "field 'mBtnStarScan'");
    view = finder.findRequiredView(source, R.id.btn_gallery, "field 'mBtnGallery'");
    target.mBtnGallery = (ImageButton) finder.castView(view, R.id.btn_gallery, "field 'mBtnGallery'");
    view = finder.findRequiredView(source, R.id.btn_beerpong, "field 'mBtnBeerPong'");
    target.mBtnBeerPong = (ImageButton) finder.castView(view, R.id.btn_beerpong, "field 'mBtnBeerPong'");
    view = finder.findRequiredView(source, R.id.txtJoined, "field 'mTxtJoined'");
    target.mTxtJoined = (TextView) finder.castView(view, R.id.txtJoined, "field 'mTxtJoined'");
    view = finder.findRequiredView(source, R.id.txtTitleMap, "field 'mTxtTitleMap'");
    target.mTxtTitleMap = (TextView) finder.castView(view, R.id.txtTitleMap, "field 'mTxtTitleMap'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'mScrollView'");
  }

  /**
   * Drops every view reference that inject set, in the same order, so the target no longer holds
   * the old view tree. Code that touches these fields after reset sees null.
   */
  @Override public void reset(T target) {
    target.mTxtFirstDay = null;
    target.mTxtSecondDay = null;
    target.mImgFirst = null;
    target.mImgSecond = null;
    target.mBtnRegistry = null;
    target.mPgDay = null;
    target.mPgHour = null;
    target.mPgMinute = null;
    target.mPgSecond = null;
    target.mTxtDay = null;
    target.mTxtHour = null;
    target.mTxtMinute = null;
    target.mTxtSecond = null;
    target.mTxtDayTitle = null;
    target.mTxtHourTitle = null;
    target.mTxtMinuteTitle = null;
    target.mTxtSecondTitle = null;
    target.mRegister_number = null;
    target.mBtnHighLight = null;
    target.mBtnStarScan = null;
    target.mBtnGallery = null;
    target.mBtnBeerPong = null;
    target.mTxtJoined = null;
    target.mTxtTitleMap = null;
    target.mScrollView = null;
  }
}
