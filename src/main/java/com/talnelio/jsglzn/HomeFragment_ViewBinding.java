/*
 * Binds five of HomeFragment's text views from a source view by ID, and unbind clears those same
 * five fields. The ButterKnife helper used here fails when a view is missing or has another type,
 * rather than leaving the field null.
 */
package com.talnelio.jsglzn;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.js_title = Utils.findRequiredViewAsType(source, R.id.js_title, "field 'js_title'", TextView.class);
        target.js_wendu = Utils.findRequiredViewAsType(source, R.id.js_wendu, "field 'js_wendu'", TextView.class);
        target.js_guangzhao = Utils.findRequiredViewAsType(source, R.id.js_guangzhao, "field 'js_guangzhao'", TextView.class);
        target.js_shiyangyuan = Utils.findRequiredViewAsType(source, R.id.js_shiyangyuan, "field 'js_shiyangyuan'", TextView.class);
        target.js_shuliang = Utils.findRequiredViewAsType(source, R.id.js_shuliang, "field 'js_shuliang'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.js_title = null;
        target.js_wendu = null;
        target.js_guangzhao = null;
        target.js_shiyangyuan = null;
        target.js_shuliang = null;
    }
}
