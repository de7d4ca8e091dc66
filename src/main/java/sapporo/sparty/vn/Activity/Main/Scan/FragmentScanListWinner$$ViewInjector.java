/*
 * Binds the winners screen's week spinner and winner list view to the fragment's fields, casting
 * each found view to its widget type. reset sets both fields back to null.
 */
package sapporo.sparty.vn.Activity.Main.Scan;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

public class FragmentScanListWinner$$ViewInjector<T extends sapporo.sparty.vn.Activity.Main.Scan.FragmentScanListWinner> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are looked up in the same source, so injection stops at the first one the layout
    // lacks.
    view = finder.findRequiredView(source, R.id.spWeek, "field 'mSpWeek'");
    target.mSpWeek = (Spinner) finder.castView(view, R.id.spWeek, "field 'mSpWeek'");
    view = finder.findRequiredView(source, R.id.listWeek, "field 'mListWeek'");
    target.mListWeek = (ListView) finder.castView(view, R.id.listWeek, "field 'mListWeek'");
  }

  @Override public void reset(T target) {
    target.mSpWeek = null;
    target.mListWeek = null;
  }
}
