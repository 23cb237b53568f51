/*
 * Wires LoginActivity's views for ButterKnife. It fills the two edit fields and three other view
 * fields, and gives five views a DebouncingOnClickListener. Each listener forwards to
 * LoginActivity.viewclick, which branches on the view ID, so the switch there must list every ID
 * bound here. The bound views are kept in fields so unbind can detach their listeners. Debouncing
 * ignores a click that comes too soon after another one, so a fast double tap does not log in
 * twice.
 */
package com.talnelio.jsglzn;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelio.jsglzn.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View txtToRegView;
    private View btnCodeView;
    private View btnLoginView;
    private View txtToFindPwdView;
    private View btnBackView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no source given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the ID is missing from the layout or the view has
        // another type, so these fields are never left null.
        target.mEtxtPhone = Utils.findRequiredViewAsType(source, R.id.etxt_phone, "field 'mEtxtPhone'", ClearEditText.class);
        target.mEtxtPwd = Utils.findRequiredViewAsType(source, R.id.etxt_pwd, "field 'mEtxtPwd'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.txt_toReg, "field 'mTxtToReg' and method 'viewclick'");
        target.mTxtToReg = Utils.castView(view, R.id.txt_toReg, "field 'mTxtToReg'", TextView.class);
        txtToRegView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'viewclick'");
        target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", Button.class);
        btnCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tofindpwd, "field 'txt_tofindpwd' and method 'viewclick'");
        target.txt_tofindpwd = Utils.castView(view, R.id.txt_tofindpwd, "field 'txt_tofindpwd'", TextView.class);
        txtToFindPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewclick(v);
            }
        });
        // Login and back have no field on the activity; their views are kept here only so unbind
        // can remove the listeners.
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
        LoginActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtxtPhone = null;
        target.mEtxtPwd = null;
        target.mTxtToReg = null;
        target.btn_code = null;
        target.txt_tofindpwd = null;

        // Every listener is removed so the views no longer reach the activity through viewclick.
        txtToRegView.setOnClickListener(null);
        txtToRegView = null;
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        txtToFindPwdView.setOnClickListener(null);
        txtToFindPwdView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
