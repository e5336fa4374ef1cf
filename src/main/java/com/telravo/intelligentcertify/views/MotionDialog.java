/*
 * Shows a modal single choice among three motion-detection options, restores the caller's earlier
 * choice, and returns the final choice through ClickListenerInterface. The constructor only stores
 * the current option index and spinner positions. The views are built in init, which onCreate runs
 * when the dialog is first shown. The three check boxes act as one single-choice group through
 * onCheckedChanged, and only the third (index 2) unlocks the two spinners, whose positions are
 * tracked in detectOneType and detectTwoType. setClicklistener must be called before either button
 * is pressed, because onClick calls the listener without a null check.
 */
package com.telravo.intelligentcertify.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.telravo.intelligentcertify.R;

import java.util.ArrayList;

public class MotionDialog extends Dialog implements CompoundButton.OnCheckedChangeListener{
    private ClickListenerInterface clickListenerInterface;
    private Button btnCancel, btnConfirm;
    private String[] detectModeArraysOne, detectModeArraysTwo;
    private AppCompatSpinner spinner_mode_one, spinner_mode_two;
    /**
     * Fixed at three entries. The array index is the value reported to doConfirm, and index 2 is
     * the only one that enables the spinners and adds spinner values on confirm.
     */
    private CheckBox[] cbMotionTypes = new CheckBox[3];
    /**
     * Last positions reported by the two spinners' item listeners. They are read only on confirm,
     * and only when box 2 is checked.
     */
    private int detectOneType = 0;
    private int detectTwoType = 0;
    private View mDialog;
    private Context mContext;
    /**
     * Caller's earlier spinner positions. They are read only when mCheckBoxIndex is 2, and then
     * the list must hold at least two entries or get(1) throws.
     */
    private ArrayList<Integer> mSelectIndexArray;
    /**
     * Starts as the caller's choice, then is overwritten on confirm with the checked index or -1.
     */
    private int mCheckBoxIndex;//选定的分组

    public interface ClickListenerInterface {
        void doConfirm(ArrayList<Integer> indexArray, int checkBoxIndex);
        void doCancel();
    }

    public MotionDialog(Context context, ArrayList<Integer>indexArray, int checkBoxIndex) {
        super(context);
        this.mContext = context;
        //当前动检参数
        this.mSelectIndexArray = indexArray;
        //当前动检协议
        this.mCheckBoxIndex = checkBoxIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);
        mDialog = inflater.inflate(R.layout.dailog_motion_type, null);
        this.setContentView(mDialog);
        btnCancel = (Button) mDialog.findViewById(R.id.btn_cancel);
        btnConfirm = (Button) mDialog.findViewById(R.id.btn_confirm);
        cbMotionTypes[0] = (CheckBox) mDialog.findViewById(R.id.cb_motion_random1);
        cbMotionTypes[1] = (CheckBox) mDialog.findViewById(R.id.cb_motion_random2);
        cbMotionTypes[2] = (CheckBox) mDialog.findViewById(R.id.cb_motion_custom);

        // Check states are restored before the listeners are attached, so this loop does not
        // trigger onCheckedChanged. An index outside 0..2 leaves every box unchecked.
        for (int i = 0; i < cbMotionTypes.length; i++) {
            if (i == this.mCheckBoxIndex) {
                cbMotionTypes[i].setChecked(true);
            } else {
                cbMotionTypes[i].setChecked(false);
            }
        }
        cbMotionTypes[0].setOnCheckedChangeListener(this);
        cbMotionTypes[1].setOnCheckedChangeListener(this);
        cbMotionTypes[2].setOnCheckedChangeListener(this);

        detectModeArraysOne = getContext().getResources().getStringArray(R.array.faceDetectTypesOne);
        detectModeArraysTwo = getContext().getResources().getStringArray(R.array.faceDetectTypesTwo);
        spinner_mode_one = (AppCompatSpinner) mDialog.findViewById(R.id.motion_one_spinner);
        spinner_mode_two = (AppCompatSpinner) mDialog.findViewById(R.id.motion_two_spinner);
        ArrayAdapter<String> spinnerAdapterOne = new ArrayAdapter<String>(getContext(), R.layout.main_mode_spinner_origin, R.id.text, detectModeArraysOne);
        ArrayAdapter<String> spinnerAdapterTwo = new ArrayAdapter<String>(getContext(), R.layout.main_mode_spinner_origin, R.id.text, detectModeArraysTwo);
        spinnerAdapterOne.setDropDownViewResource(R.layout.main_mode_spinner_item);
        spinnerAdapterTwo.setDropDownViewResource(R.layout.main_mode_spinner_item);
        spinner_mode_one.setAdapter(spinnerAdapterOne);
        spinner_mode_two.setAdapter(spinnerAdapterTwo);

        // Only the custom option restores the caller's spinner positions and lets the spinners be
        // opened. Otherwise both spinners reset to position 0 and are locked.
        if (this.mCheckBoxIndex == 2) {
            spinner_mode_one.setClickable(true);
            spinner_mode_two.setClickable(true);
            spinner_mode_one.setSelection(this.mSelectIndexArray.get(0));
            spinner_mode_two.setSelection(this.mSelectIndexArray.get(1));
        } else {
            spinner_mode_one.setSelection(0);
            spinner_mode_two.setSelection(0);
            spinner_mode_one.setClickable(false);
            spinner_mode_two.setClickable(false);
        }

        btnCancel.setOnClickListener(new clickListener());
        btnConfirm.setOnClickListener(new clickListener());

        spinner_mode_one.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                detectOneType = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        spinner_mode_two.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                detectTwoType = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        // For example, a screen 1080 pixels wide gives lp.width 864; the int cast drops any
        // fraction.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕宽度的80%
        dialogWindow.setAttributes(lp);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_confirm) {
                ArrayList<Integer> indexArray= new ArrayList<Integer>();
                // Reset to -1 so that if the user has unchecked the last checked box, doConfirm
                // receives -1 with an empty list.
                mCheckBoxIndex = -1;
                for (int i = 0; i < cbMotionTypes.length; i++) {
                    if (cbMotionTypes[i].isChecked()) {//按钮告知对方被点亮
                        mCheckBoxIndex = i;
                        // For example, box 2 checked with the spinners at 1 and 3 gives
                        // doConfirm([1, 3], 2), while box 0 checked gives doConfirm([], 0).
                        switch (i) {
                            case 2:
                                //自定义动检：记录两个下拉框的选择
                                indexArray.add(detectOneType);
                                indexArray.add(detectTwoType);
                                break;
                            default:
                                break;
                        }
                    }
                }

                //把选定的动检项传出去
                clickListenerInterface.doConfirm(indexArray, mCheckBoxIndex);
            } else if (id == R.id.btn_cancel) {
                clickListenerInterface.doCancel();
            }
        }
    }

    /**
     * Makes the boxes behave like radio buttons. A box is matched by label text, so the three
     * labels must differ. Unchecking a box is ignored, which can leave none checked. The nested
     * setChecked(false) calls re-enter this method with isChecked false and return at once.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            for (int i = 0; i < cbMotionTypes.length; i++) {
                if (cbMotionTypes[i].getText().toString().equals(buttonView.getText().toString())) {

                    cbMotionTypes[i].setChecked(true);
                    // Box 2's own state drives spinner clickability, so the spinners unlock only
                    // while the custom box is checked.
                    if (i == 2) {
                        spinner_mode_one.setClickable(true);
                        spinner_mode_two.setClickable(true);
                    }
                } else {
                    cbMotionTypes[i].setChecked(false);

                    if (i == 2) {
                        spinner_mode_one.setClickable(false);
                        spinner_mode_two.setClickable(false);
                    }
                }
            }
        }
    }

}
