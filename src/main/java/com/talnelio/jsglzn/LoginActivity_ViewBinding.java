package com.talnelio.jsglzn;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelio.jsglzn.widget.ClearEditText;

/**
 * Looks up the login views and routes all five clicks to viewclick. The debouncing listeners drop
 * rapid repeat taps.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Each clickable view is kept so unbind can detach its listener.
     */
    private View view2131296617;
    private View view2131296316;
    private View view2131296317;
    private View view2131296618;
    private View view2131296315;

    /**
     * For an activity, lookups start from the window's decor view.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.mEtxtPhone = Utils.findRequiredViewAsType(source, R.id.etxt_phone, "field 'mEtxtPhone'", ClearEditText.class);
        target.mEtxtPwd = Utils.findRequiredViewAsType(source, R.id.etxt_pwd, "field 'mEtxtPwd'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.txt_toReg, "field 'mTxtToReg' and method 'viewclick'");
        target.mTxtToReg = Utils.castView(view, R.id.txt_toReg, "field 'mTxtToReg'", TextView.class);
        view2131296617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'viewclick'");
        target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", Button.class);
        view2131296316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tofindpwd, "field 'txt_tofindpwd' and method 'viewclick'");
        target.txt_tofindpwd = Utils.castView(view, R.id.txt_tofindpwd, "field 'txt_tofindpwd'", TextView.class);
        view2131296618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewclick(p0);
            }
        });
        // btn_login and btn_back have no field; only their click is wired.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'viewclick'");
        view2131296317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'viewclick'");
        view2131296315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Bindings can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtxtPhone = null;
        target.mEtxtPwd = null;
        target.mTxtToReg = null;
        target.btn_code = null;
        target.txt_tofindpwd = null;

        // Removing the listeners stops these views from holding on to the activity.
        view2131296617.setOnClickListener(null);
        view2131296617 = null;
        view2131296316.setOnClickListener(null);
        view2131296316 = null;
        view2131296618.setOnClickListener(null);
        view2131296618 = null;
        view2131296317.setOnClickListener(null);
        view2131296317 = null;
        view2131296315.setOnClickListener(null);
        view2131296315 = null;
    }
}
