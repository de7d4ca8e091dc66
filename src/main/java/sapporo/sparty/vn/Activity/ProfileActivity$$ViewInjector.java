/*
 * Binds nine profile screen views to ProfileActivity fields by ID: the toolbar, the update and
 * back buttons, the avatar, the email label and four edit fields. The finder fails with the quoted
 * description when an ID is missing from source. castView converts each view to the field's
 * declared type, so a layout element of another type fails at that step. reset nulls the same nine
 * fields after inject has set them.
 */
package sapporo.sparty.vn.Activity;

import android.view.View;

import butterknife.ButterKnife;

import sapporo.sparty.vn.R;

public class ProfileActivity$$ViewInjector<T extends ProfileActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.btnUpdate, "field 'mBtnUpdate'");
    target.mBtnUpdate = finder.castView(view, R.id.btnUpdate, "field 'mBtnUpdate'");
    view = finder.findRequiredView(source, R.id.imgAvatar, "field 'mImgAvatar'");
    target.mImgAvatar = finder.castView(view, R.id.imgAvatar, "field 'mImgAvatar'");
    // The field is spelled mTxtEMail while the ID is txtEmail, and the description quotes the
    // field spelling.
    view = finder.findRequiredView(source, R.id.txtEmail, "field 'mTxtEMail'");
    target.mTxtEMail = finder.castView(view, R.id.txtEmail, "field 'mTxtEMail'");
    view = finder.findRequiredView(source, R.id.etName, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.etName, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.etPasswords, "field 'mEtPasswords'");
    target.mEtPasswords = finder.castView(view, R.id.etPasswords, "field 'mEtPasswords'");
    view = finder.findRequiredView(source, R.id.etEmail, "field 'mEtEmail'");
    target.mEtEmail = finder.castView(view, R.id.etEmail, "field 'mEtEmail'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.etPhone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btnBack, "field 'mBtnBack'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mBtnUpdate = null;
    target.mImgAvatar = null;
    target.mTxtEMail = null;
    target.mEtName = null;
    target.mEtPasswords = null;
    target.mEtEmail = null;
    target.mEtPhone = null;
    target.mBtnBack = null;
  }
}
