/*
 * ButterKnife injector that fills LoginActivity's six view fields from the source. Each
 * findRequiredView looks up one id and fails with the quoted field description when the view is
 * missing, then castView converts it to the field's declared type. The lookups follow the field
 * order and reuse the single view local.
 */
package sapporo.sparty.vn.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.login.widget.LoginButton;

import sapporo.sparty.vn.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnFacebook, "field 'mBtnFacebook'");
    target.mBtnFacebook = finder.castView(view, R.id.btnFacebook, "field 'mBtnFacebook'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin'");
    target.mBtnLogin = finder.castView(view, R.id.btnLogin, "field 'mBtnLogin'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txtTitle, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.etUsername, "field 'mEtUsername'");
    target.mEtUsername = finder.castView(view, R.id.etUsername, "field 'mEtUsername'");
    view = finder.findRequiredView(source, R.id.etPasswords, "field 'mEtPasswords'");
    target.mEtPasswords = finder.castView(view, R.id.etPasswords, "field 'mEtPasswords'");
    view = finder.findRequiredView(source, R.id.loWaiting, "field 'mLoWaiting'");
    target.mLoWaiting = finder.castView(view, R.id.loWaiting, "field 'mLoWaiting'");
  }

  /**
   * reset nulls the same six fields, dropping the activity's references to its views, so they must
   * be injected again before use.
   */
  @Override public void reset(T target) {
    target.mBtnFacebook = null;
    target.mBtnLogin = null;
    target.mTxtTitle = null;
    target.mEtUsername = null;
    target.mEtPasswords = null;
    target.mLoWaiting = null;
  }
}
