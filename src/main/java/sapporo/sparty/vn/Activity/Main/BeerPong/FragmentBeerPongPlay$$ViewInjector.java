/*
 * Binds sixteen views of the beer pong play layout to the public fields of a FragmentBeerPongPlay
 * through ButterKnife's Injector contract. inject looks up each view by its layout id in the given
 * source and casts it to the field's declared type. reset sets the same sixteen fields back to
 * null. The fragment calls ButterKnife.inject right after inflating its layout, so the fields can
 * be used from then on.
 */
package sapporo.sparty.vn.Activity.Main.BeerPong;

import android.view.View;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

/**
 * The quoted description passed with each lookup is the text ButterKnife puts into its error
 * message when an id is absent or the view has the wrong type.
 */
public class FragmentBeerPongPlay$$ViewInjector<T extends sapporo.sparty.vn.Activity.Main.BeerPong.FragmentBeerPongPlay> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws instead of returning null, so a layout without any one of these ids
   * fails here at inject time rather than later as a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids and field names differ, btnCup1 to btnCup6 fill mImgCup1 to mImgCup6, and each find and
    // cast pair is independent of the others.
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
    view = finder.findRequiredView(source, R.id.imgBall, "field 'mImgBall'");
    target.mImgBall = finder.castView(view, R.id.imgBall, "field 'mImgBall'");
    view = finder.findRequiredView(source, R.id.imgHand, "field 'mImgHand'");
    target.mImgHand = finder.castView(view, R.id.imgHand, "field 'mImgHand'");
    // The four btnWrong ids fill the mImgWrong fields that the fragment uses as landing points for
    // missed throws.
    view = finder.findRequiredView(source, R.id.btnWrong, "field 'mImgWrong'");
    target.mImgWrong = finder.castView(view, R.id.btnWrong, "field 'mImgWrong'");
    view = finder.findRequiredView(source, R.id.btnWrong1, "field 'mImgWrong1'");
    target.mImgWrong1 = finder.castView(view, R.id.btnWrong1, "field 'mImgWrong1'");
    view = finder.findRequiredView(source, R.id.btnWrong2, "field 'mImgWrong2'");
    target.mImgWrong2 = finder.castView(view, R.id.btnWrong2, "field 'mImgWrong2'");
    view = finder.findRequiredView(source, R.id.btnWrong3, "field 'mImgWrong3'");
    target.mImgWrong3 = finder.castView(view, R.id.btnWrong3, "field 'mImgWrong3'");
    view = finder.findRequiredView(source, R.id.imgBallEnd, "field 'mImgBallEnd'");
    target.mImgBallEnd = finder.castView(view, R.id.imgBallEnd, "field 'mImgBallEnd'");
    view = finder.findRequiredView(source, R.id.txtCount, "field 'mTxtCount'");
    target.mTxtCount = finder.castView(view, R.id.txtCount, "field 'mTxtCount'");
    view = finder.findRequiredView(source, R.id.txtScore, "field 'mTxtScore'");
    target.mTxtScore = finder.castView(view, R.id.txtScore, "field 'mTxtScore'");
    view = finder.findRequiredView(source, R.id.txtGreat, "field 'mTxtGreat'");
    target.mTxtGreat = finder.castView(view, R.id.txtGreat, "field 'mTxtGreat'");
  }

  /**
   * Clears exactly the fields that inject sets, so any later use of them throws a
   * NullPointerException.
   */
  @Override public void reset(T target) {
    target.mImgCup1 = null;
    target.mImgCup2 = null;
    target.mImgCup3 = null;
    target.mImgCup4 = null;
    target.mImgCup5 = null;
    target.mImgCup6 = null;
    target.mImgBall = null;
    target.mImgHand = null;
    target.mImgWrong = null;
    target.mImgWrong1 = null;
    target.mImgWrong2 = null;
    target.mImgWrong3 = null;
    target.mImgBallEnd = null;
    target.mTxtCount = null;
    target.mTxtScore = null;
    target.mTxtGreat = null;
  }
}
