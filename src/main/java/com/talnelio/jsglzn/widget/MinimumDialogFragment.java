/*
 * Shows one text in a plain alert dialog whose single button closes it. The text is passed through
 * arguments rather than a field, so it survives the fragment being recreated.
 */
package com.talnelio.jsglzn.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * 显示一段文字（用户协议）的对话框
 */
public class MinimumDialogFragment extends DialogFragment {

    public static MinimumDialogFragment newInstance(String text) {
        MinimumDialogFragment fragment = new MinimumDialogFragment();
        Bundle args = new Bundle();
        args.putString("text", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("text"))
                .setPositiveButton("确定", null)
                .create();
    }
}
