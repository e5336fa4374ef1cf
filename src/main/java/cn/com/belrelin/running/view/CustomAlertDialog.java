/*
 * Builds and shows a themed prompt with up to two buttons from a fixed layout. Callers chain
 * Builder setters and finish with show. show inflates the layout, hides the title when none was
 * set, wires the buttons, applies the cancel options and displays a new dialog. Each button runs
 * the caller's listener first and then the Builder's dismiss, so the listener still sees the
 * dialog showing. The Builder keeps only the last dialog it showed, and dismiss acts on that one
 * alone.
 */
package cn.com.belrelin.running.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.readygo.R;

/**
 * 通用提示框：标题、内容、取消/确定按钮。点击按钮先回调监听再关闭对话框
 */
public class CustomAlertDialog extends Dialog {

    public CustomAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each setter returns the Builder for chaining, and nothing takes effect until show is called.
     * All three boolean options start as true.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private boolean showCancelBtn = true;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        /**
         * Assigned by show. A second call to show replaces it, which leaves the earlier dialog out
         * of reach of dismiss.
         */
        private CustomAlertDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setShowCancelBtn(boolean showCancelBtn) {
            this.showCancelBtn = showCancelBtn;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public CustomAlertDialog show() {
            dialog = new CustomAlertDialog(context, R.style.common_dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.base_alert_dialog, null);
            TextView tvTitle = (TextView) layout.findViewById(R.id.tv_alert_title);
            TextView tvMessage = (TextView) layout.findViewById(R.id.tv_alert_message);
            TextView tvNegative = (TextView) layout.findViewById(R.id.tv_alert_negative);
            TextView tvPositive = (TextView) layout.findViewById(R.id.tv_alert_positive);
            View divider = layout.findViewById(R.id.view_alert_divider);
            // A null or empty title collapses the title view instead of leaving a blank line above
            // the message.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
            }
            tvMessage.setText(message);
            tvPositive.setText(positiveText);
            // The listener runs before the dialog closes. With a null listener the button still
            // closes the dialog.
            tvPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(v);
                    }
                    dismiss();
                }
            });
            // Without the cancel button, its divider is hidden too, so the positive button stands
            // alone. In that case negativeText and negativeListener are never applied.
            if (showCancelBtn) {
                tvNegative.setText(negativeText);
                tvNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener.onClick(v);
                        }
                        dismiss();
                    }
                });
            } else {
                tvNegative.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            // Before show has run, or once the dialog is already closed, this does nothing, so the
            // button handlers can call it without checking first.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
