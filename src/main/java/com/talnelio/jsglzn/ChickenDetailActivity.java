/*
 * Shows the chicken detail layout and nothing else; it extends AppCompatActivity directly, so none
 * of BaseActivity's status bar or binding steps apply.
 */
package com.talnelio.jsglzn;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ChickenDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chicken_detail);
    }
}
