/*
 * Bottom-anchored dialog built in code by its builder. The setters record the title, cancel text,
 * colours and option rows. create stacks one centred text row per entry in a vertical layout,
 * shows the dialog and returns it. The rows are the title, each option in the order it was added,
 * then cancel.
 */
package com.talnelio.jsglzn.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的选项菜单：标题、若干选项和取消
 */
public class ActionSheet extends Dialog {

    /**
     * Private, so instances come only from DialogBuilder.create.
     */
    private ActionSheet(Context context) {
        super(context);
    }

    public static class DialogBuilder {
        private final Context context;
        private String title = "";
        private String cancel = "取消";
        private int titleTextColor = Color.GRAY;
        private int cancelTextColor = Color.GRAY;
        private int sheetTextColor = Color.BLACK;
        /**
         * sheets and listeners stay parallel because addSheet appends to both, so index i of one
         * matches index i of the other.
         */
        private final List<String> sheets = new ArrayList<>();
        private final List<View.OnClickListener> listeners = new ArrayList<>();
        /**
         * Null unless set, in which case the cancel row does nothing when tapped.
         */
        private View.OnClickListener cancelListener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public DialogBuilder setTitleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        public DialogBuilder setCancelTextColor(int color) {
            cancelTextColor = color;
            return this;
        }

        public DialogBuilder setSheetTextColor(int color) {
            sheetTextColor = color;
            return this;
        }

        /**
         * A null listener leaves the row inert. Nothing here dismisses the sheet on a tap, so a
         * listener must close it itself if needed.
         */
        public DialogBuilder addSheet(String text, View.OnClickListener listener) {
            sheets.add(text);
            listeners.add(listener);
            return this;
        }

        public DialogBuilder addCancelListener(View.OnClickListener listener) {
            cancelListener = listener;
            return this;
        }

        /**
         * 创建并显示
         */
        public ActionSheet create() {
            ActionSheet sheet = new ActionSheet(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // The title row gets no listener, and an empty title still produces a padded blank
            // row.
            layout.addView(row(title, titleTextColor, null));
            for (int i = 0; i < sheets.size(); i++) {
                layout.addView(row(sheets.get(i), sheetTextColor, listeners.get(i)));
            }
            layout.addView(row(cancel, cancelTextColor, cancelListener));
            sheet.setContentView(layout);
            sheet.getWindow().setGravity(Gravity.BOTTOM);
            // Calling create twice shows two separate sheets built from the same entries.
            sheet.show();
            return sheet;
        }

        private TextView row(String text, int color, View.OnClickListener listener) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(color);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            // The padding is 24 raw pixels, not scaled by density; setTextSize's single-argument
            // form treats 16 as sp.
            textView.setPadding(0, 24, 0, 24);
            textView.setOnClickListener(listener);
            return textView;
        }
    }
}
