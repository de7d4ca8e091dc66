/*
 * Binds the success screen's share button to the fragment's field as a Facebook ShareButton, and
 * clears it on reset. The id must exist in whichever of the two success layouts was inflated.
 */
package sapporo.sparty.vn.Activity.Main.Scan;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.share.widget.ShareButton;

import sapporo.sparty.vn.R;

public class FragmentScanSuccess$$ViewInjector<T extends sapporo.sparty.vn.Activity.Main.Scan.FragmentScanSuccess> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnShareFacebook, "field 'mBtnShare'");
    target.mBtnShare = (ShareButton) finder.castView(view, R.id.btnShareFacebook, "field 'mBtnShare'");
  }

  @Override public void reset(T target) {
    target.mBtnShare = null;
  }
}
