/*
 * Binds RegisterActivity's views for ButterKnife: the constructor finds each required view under a
 * root view, casts it into the matching activity field, and, for five of them, attaches a
 * debounced click listener that forwards to the activity's single viewclick method. Views that get
 * listeners are also kept here, so that unbind can detach the listeners and null the activity
 * fields. Construction has to happen after the layout is in place, and unbind may run only once
 * per binding.
 */
package com.talnelio.jsglzn;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelio.jsglzn.widget.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as already
   * cleared.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove their click listeners; the edit-text fields get no listener, so
   * they need no saved view.
   */
  private View textView3View;
  private View btnBackView;
  private View btnCodeView;
  private View btnRegisterView;
  private View tvDocView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the required lookups fail.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.textView3, "field 'textView' and method 'viewclick'");
    target.textView = Utils.castView(view, R.id.textView3, "field 'textView'", TextView.class);
    textView3View = view;
    // Every listener calls the same viewclick, which has to tell the views apart by the clicked
    // argument; the debouncing base class drops repeat clicks that arrive before it re-enables
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'viewclick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'viewclick'");
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewclick(clicked);
      }
    });
    // These four are only assigned to fields, with no listener, so unbind just nulls them.
    target.etxt_phone = Utils.findRequiredViewAsType(source, R.id.etxt_phone, "field 'etxt_phone'", ClearEditText.class);
    // Field and id names differ here: etxt_code is looked up by R.id.etxt_pwd and etxt_pwd by
    // R.id.etxt_password, so renaming layout ids must keep these pairings.
    target.etxt_code = Utils.findRequiredViewAsType(source, R.id.etxt_pwd, "field 'etxt_code'", ClearEditText.class);
    target.etxt_pwd = Utils.findRequiredViewAsType(source, R.id.etxt_password, "field 'etxt_pwd'", ClearEditText.class);
    target.etxt_pwd_c = Utils.findRequiredViewAsType(source, R.id.etxt_password_c, "field 'etxt_pwd_c'", ClearEditText.class);
    // btn_register and tv_doc have no field on the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'viewclick'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doc, "method 'viewclick'");
    tvDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields inside the activity sees null.
    target.textView = null;
    target.btn_back = null;
    target.btn_code = null;
    target.etxt_phone = null;
    target.etxt_code = null;
    target.etxt_pwd = null;
    target.etxt_pwd_c = null;

    // Listeners are removed before the saved references are dropped, so the views can no longer
    // call back into the activity.
    textView3View.setOnClickListener(null);
    textView3View = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvDocView.setOnClickListener(null);
    tvDocView = null;
  }
}
