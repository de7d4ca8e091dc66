/*
 * Binds the fragment layout's complete button, location list and title to the matching public
 * fields of FragmentHighlightChooseLocal. inject looks each view up by id in the source and casts
 * it to the field's type, and reset nulls the same three fields.
 */
package sapporo.sparty.vn.Activity.Main.Highlight;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

public class FragmentHighlightChooseLocal$$ViewInjector<T extends FragmentHighlightChooseLocal> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name only labels the lookup, and findRequiredView fails rather than
        // leaving the field null when the id is absent.
        view = finder.findRequiredView(source, R.id.btnComplete, "field 'mBtnComplete'");
        target.mBtnComplete = finder.castView(view, R.id.btnComplete, "field 'mBtnComplete'");
        view = finder.findRequiredView(source, R.id.lvLocation, "field 'mLvLocation'");
        target.mLvLocation = finder.castView(view, R.id.lvLocation, "field 'mLvLocation'");
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'mTxtTitle'");
        target.mTxtTitle = finder.castView(view, R.id.txtTitle, "field 'mTxtTitle'");
    }

    @Override public void reset(T target) {
        target.mBtnComplete = null;
        target.mLvLocation = null;
        target.mTxtTitle = null;
    }
}
