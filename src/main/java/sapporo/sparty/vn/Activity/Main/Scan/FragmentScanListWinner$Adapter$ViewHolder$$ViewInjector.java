/*
 * Binds the name and phone number text views of one winner list row to a row holder's fields,
 * which the list adapter then fills for each row it shows. reset clears both fields.
 */
package sapporo.sparty.vn.Activity.Main.Scan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

public class FragmentScanListWinner$Adapter$ViewHolder$$ViewInjector<T extends sapporo.sparty.vn.Activity.Main.Scan.FragmentScanListWinner.Adapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source here is a single row view, so the ids are looked up inside that row only.
    view = finder.findRequiredView(source, R.id.txtName, "field 'mTxtName'");
    target.mTxtName = (TextView) finder.castView(view, R.id.txtName, "field 'mTxtName'");
    view = finder.findRequiredView(source, R.id.txtPhoneNumber, "field 'mTxtPhoneNumber'");
    target.mTxtPhoneNumber = (TextView) finder.castView(view, R.id.txtPhoneNumber, "field 'mTxtPhoneNumber'");
  }

  @Override public void reset(T target) {
    target.mTxtName = null;
    target.mTxtPhoneNumber = null;
  }
}
