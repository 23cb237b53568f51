/*
 * Base for screens that set their layout through getContentResourseId. onCreate sets that layout,
 * makes the status bar translucent, binds the annotated views and only then calls the subclass's
 * init, so init can already use the bound fields.
 */
package com.talnelio.jsglzn;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * Activity基类，负责设置布局、透明状态栏和控件绑定
 */

public abstract class BaseActivity extends AppCompatActivity {

    protected static final String TAG = BaseActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be in place before ButterKnife.bind looks up views in it,
        // and init runs last so that the views it uses are not null.
        super.onCreate(savedInstanceState);
        setContentView(getContentResourseId());
        setStatusBar();
        ButterKnife.bind(this);
        init();
    }

    // 界面初始化
    protected abstract void init();

    // 获得资源id
    protected abstract int getContentResourseId();

    public void startActivity(Intent intent, boolean b)
    {

    }

    protected void setStatusBar() {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19 on, hence the version checks here and in
        // initSystemBar.
        if (Build.VERSION.SDK_INT >= 19)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initSystemBar(this);
    }

    public void initSystemBar(Activity mActivity) {
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(mActivity,true);
        }
    }

    /**
     * on sets the translucent bit with OR and off clears it with AND NOT, leaving all other window
     * flags as they were; setAttributes applies the changed attributes.
     */
    private void setTranslucentStatus(Activity mActivity,boolean on) {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }
}
