// Stand-in for the Android-PickerView library (not served): a plain dialog with cancel and submit buttons around the picker's wheels.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Unlike the library, which by default lays its wheel views over the activity's decor view and
 * builds a Dialog only in dialog mode, this stub always shows an AlertDialog with platform
 * NumberPicker wheels, so getDialog() here never returns null.
 */
public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final LinearLayout contentContainer;
    private final AlertDialog mDialog;

    protected BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        contentContainer = new LinearLayout(pickerOptions.context);
        contentContainer.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.setGravity(Gravity.CENTER);
        contentContainer.setBackgroundColor(pickerOptions.bgColorWheel);
        AlertDialog.Builder builder = new AlertDialog.Builder(pickerOptions.context)
                .setView(contentContainer)
                .setNegativeButton(pickerOptions.textContentCancel, null)
                .setPositiveButton(pickerOptions.textContentConfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        returnData();
                    }
                });
        if (pickerOptions.textContentTitle != null && pickerOptions.textContentTitle.length() > 0) {
            builder.setTitle(pickerOptions.textContentTitle);
        }
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(pickerOptions.cancelable);
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button cancel = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button submit = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (mPickerOptions.textColorCancel != 0 && cancel != null) {
                    cancel.setTextColor(mPickerOptions.textColorCancel);
                }
                if (mPickerOptions.textColorConfirm != 0 && submit != null) {
                    submit.setTextColor(mPickerOptions.textColorConfirm);
                }
            }
        });
    }

    /**
     * Adds one wheel, followed by its label when there is one.
     */
    protected NumberPicker addWheel(String label) {
        NumberPicker wheel = new NumberPicker(mPickerOptions.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        contentContainer.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null && label.length() > 0) {
            TextView tvLabel = new TextView(mPickerOptions.context);
            tvLabel.setText(label);
            contentContainer.addView(tvLabel);
        }
        return wheel;
    }

    /**
     * Hands the picked values to the listener; called by the submit button.
     */
    protected abstract void returnData();

    public void show() {
        mDialog.show();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
