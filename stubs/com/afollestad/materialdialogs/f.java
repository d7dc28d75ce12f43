/*
 * Stand-in for Material Dialogs' MaterialDialog, on the framework's AlertDialog so that its
 * buttons and list are real widgets. The builder a_2 keeps the short names the app calls.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

public class f extends AlertDialog {

    /** SingleButtonCallback */
    public interface j {
        void a();
    }

    /** ListCallback: the chosen position. */
    public interface e {
        void a(int which);
    }

    /** ButtonCallback: a(dialog) on the positive button. */
    public abstract static class b_2 {
        public void a(f dialog) {
        }
    }

    f(Context context) {
        super(context);
    }

    /** Builder */
    public static class a_2 {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText;
        private ListAdapter adapter;
        private e itemCallback;
        private j onPositive, onNegative;
        private b_2 buttonCallback;
        private DialogInterface.OnDismissListener dismissListener;
        private boolean progress, cancelable = true;

        public a_2(Context context) {
            this.context = context;
        }

        /** Kept for the chains that start with it; these dialogs have one look. */
        public a_2 b() {
            return this;
        }

        /** title */
        public a_2 a(int titleRes) {
            title = context.getString(titleRes);
            return this;
        }

        /** content */
        public a_2 a(CharSequence text) {
            content = text;
            return this;
        }

        /** content */
        public a_2 b(int contentRes) {
            content = context.getString(contentRes);
            return this;
        }

        /** positiveText */
        public a_2 d(int textRes) {
            positiveText = context.getString(textRes);
            return this;
        }

        /** positiveText */
        public a_2 b(CharSequence text) {
            positiveText = text;
            return this;
        }

        /** negativeText */
        public a_2 e(int textRes) {
            negativeText = context.getString(textRes);
            return this;
        }

        /** items */
        public a_2 c(int arrayRes) {
            adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                    context.getResources().getTextArray(arrayRes));
            return this;
        }

        /** itemsCallback */
        public a_2 a(e callback) {
            itemCallback = callback;
            return this;
        }

        /** adapter */
        public a_2 a(ListAdapter listAdapter, e callback) {
            adapter = listAdapter;
            itemCallback = callback;
            return this;
        }

        /** onPositive */
        public a_2 a(j callback) {
            onPositive = callback;
            return this;
        }

        /** onNegative */
        public a_2 b(j callback) {
            onNegative = callback;
            return this;
        }

        /** callback */
        public a_2 a(b_2 callback) {
            buttonCallback = callback;
            return this;
        }

        /** dismissListener */
        public a_2 a(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        /** progress, indeterminate */
        public a_2 c() {
            progress = true;
            return this;
        }

        /** cancelable(false) */
        public a_2 d() {
            cancelable = false;
            return this;
        }

        /** show */
        public f e() {
            final f dialog = new f(context);
            dialog.setTitle(title);
            if (content != null) {
                dialog.setMessage(content);
            }
            dialog.setCancelable(cancelable);
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, (d, which) -> {
                    if (onPositive != null) {
                        onPositive.a();
                    }
                    if (buttonCallback != null) {
                        buttonCallback.a(dialog);
                    }
                });
            }
            if (negativeText != null) {
                // The negative button runs only onNegative. The stub's ButtonCallback has no
                // negative method, unlike Material Dialogs' ButtonCallback, whose onNegative is
                // called for this button.
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (d, which) -> {
                    if (onNegative != null) {
                        onNegative.a();
                    }
                });
            }
            if (adapter != null) {
                ListView list = new ListView(context);
                list.setAdapter(adapter);
                // The item callback gets only the position, unlike Material Dialogs' ListCallback,
                // which also receives the dialog, the item view and the item text. Every item
                // click dismisses the dialog.
                list.setOnItemClickListener((AdapterView<?> parent, android.view.View view, int position, long id) -> {
                    if (itemCallback != null) {
                        itemCallback.a(position);
                    }
                    dialog.dismiss();
                });
                dialog.setView(list);
            } else if (progress) {
                LinearLayout layout = new LinearLayout(context);
                layout.addView(new ProgressBar(context));
                dialog.setView(layout);
            }
            dialog.setOnDismissListener(dismissListener);
            dialog.show();
            return dialog;
        }
    }
}
