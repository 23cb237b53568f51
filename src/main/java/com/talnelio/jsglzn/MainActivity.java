/*
 * Hosts two tab fragments in one container. Both are added at start with the second one hidden,
 * and each tab change shows one and hides the other. Any checked id other than tab_my shows Home.
 */
package com.talnelio.jsglzn;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

/**
 * 启动界面：首页和我的两个标签
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getContentResourseId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        final Fragment home = new HomeFragment();
        final Fragment my = new MyFragment();
        // 两个标签都保留，切换时只显示或隐藏，首页的请求回来时界面仍在
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, home).add(R.id.content, my).hide(my).commit();
        RadioGroup tabGroup = findViewById(R.id.tab_group);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                boolean showMy = checkedId == R.id.tab_my;
                getSupportFragmentManager().beginTransaction()
                        .show(showMy ? my : home).hide(showMy ? home : my).commit();
            }
        });
    }
}
