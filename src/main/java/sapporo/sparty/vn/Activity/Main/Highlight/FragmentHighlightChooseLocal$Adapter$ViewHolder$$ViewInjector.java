/*
 * Binds the check box, title, date and avatar of one location row to the public fields of a
 * ViewHolder, and reset nulls those four fields. The ViewHolder constructor runs this once per
 * newly inflated row; recycled rows then reuse the fields already bound.
 */
package sapporo.sparty.vn.Activity.Main.Highlight;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

public class FragmentHighlightChooseLocal$Adapter$ViewHolder$$ViewInjector<T extends FragmentHighlightChooseLocal.Adapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cbCheck, "field 'mCbCheck'");
        target.mCbCheck = finder.castView(view, R.id.cbCheck, "field 'mCbCheck'");
        // txtTitle is also the fragment's title id, but the lookup searches only inside this row
        // view, so the row's own title is the one found.
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'mTxtTitle'");
        target.mTxtTitle = finder.castView(view, R.id.txtTitle, "field 'mTxtTitle'");
        view = finder.findRequiredView(source, R.id.txtDate, "field 'mTxtDate'");
        target.mTxtDate = finder.castView(view, R.id.txtDate, "field 'mTxtDate'");
        view = finder.findRequiredView(source, R.id.imgAvatar, "field 'mImgAvatar'");
        target.mImgAvatar = finder.castView(view, R.id.imgAvatar, "field 'mImgAvatar'");
    }

    @Override public void reset(T target) {
        target.mCbCheck = null;
        target.mTxtTitle = null;
        target.mTxtDate = null;
        target.mImgAvatar = null;
    }
}
