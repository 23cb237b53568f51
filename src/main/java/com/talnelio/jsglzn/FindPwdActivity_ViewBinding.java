/*
 * Wires FindPwdActivity to its layout. Four edit texts and the code button are looked up by id and
 * stored in the activity's fields, and the code, reset and back buttons each get a debouncing
 * click listener that forwards to viewclick. The button views are kept in this object so unbind
 * can detach their listeners and clear the activity's fields.
 */
package com.talnelio.jsglzn;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelio.jsglzn.widget.ClearEditText;

public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  private View btnCodeView;
  private View btnLoginView;
  private View btnBackView;

  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtxtPhone = Utils.findRequiredViewAsType(source, R.id.etxt_phone, "field 'mEtxtPhone'", ClearEditText.class);
    target.mEtxtPwd = Utils.findRequiredViewAsType(source, R.id.etxt_pwd, "field 'mEtxtPwd'", ClearEditText.class);
    target.etxt_password = Utils.findRequiredViewAsType(source, R.id.e_txt_password, "field 'etxt_password'", ClearEditText.class);
    target.etxt_password_c = Utils.findRequiredViewAsType(source, R.id.e_txt_password_c, "field 'etxt_password_c'", ClearEditText.class);
    // btn_code is both a field and a click target, so a single lookup serves both, and castView
    // checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'viewclick'");
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewclick(v);
      }
    });
    // btn_login and btn_back are only click targets, so nothing is stored on the activity for
    // them.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'viewclick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'viewclick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindPwdActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtxtPhone = null;
    target.mEtxtPwd = null;
    target.etxt_password = null;
    target.etxt_password_c = null;
    target.btn_code = null;

    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
