/*
 * Run settings screen whose switches and voice-interval picker read from and write to SPUtil
 * preferences. onCreate restores the switch states before initView registers the listener, so that
 * restore does not trigger any writes. onCheckedChanged saves each change under its key and
 * enables or disables the four voice-item switches depending on the master voice switch.
 * VOICE_RATE_TYPE stores "0" for distance or "1" for time. VOICE_RATE then holds metres or
 * minutes, and both the picker and initData use the same index-to-value table.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.utils.SPUtil;
import cn.com.readygo.R;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

import java.util.ArrayList;

//app跑步设置
public class RunSettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.sb_auto_pause)
    SwitchButton sbAutoPause;
    @BindView(R.id.sb_voice)
    SwitchButton sbVoice;
    @BindView(R.id.iv_rate)
    ImageView ivRate;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.sb_time)
    SwitchButton sbTime;
    @BindView(R.id.sb_distance)
    SwitchButton sbDistance;
    @BindView(R.id.sb_pace)
    SwitchButton sbPace;
    @BindView(R.id.sb_calorie)
    SwitchButton sbCalorie;
    @BindView(R.id.rl_root_layout)
    RelativeLayout rlRootLayout;
    @BindView(R.id.rl_select_rate)
    RelativeLayout rlSelectRate;
    private OptionsPickerView pvOptions;
    /**
     * These are the second-level picker options. The order of each list must match the
     * index-to-value switches in the picker listener.
     */
    private ArrayList<String> distanceList = new ArrayList<>();
    private ArrayList<String> timeList = new ArrayList<>();
    /**
     * Indexed by first-level choice: 0 holds distanceList and 1 holds timeList, the same order as
     * voiceItemArrayList and the stored VOICE_RATE_TYPE.
     */
    private ArrayList<ArrayList<String>> list = new ArrayList<>();
    private ArrayList<String> voiceItemArrayList = new ArrayList<>();
    private boolean isVoiceBtnChecked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_settings);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.run_settins));
        setShowLeft(true);
        // Runs before initView, so the switches are set while no listener is attached and no
        // preference is written back.
        loadSwitchBtnStatus();
        initView();
        initData();
    }


    private void initData() {
        String mileTxt = "0.5公里";
        // The default type "0" means distance. A stored rate outside a branch's cases leaves the
        // "0.5公里" text. For example, type "1" with rate 15 shows "15分钟", but type "1" with rate 7
        // still shows "0.5公里".
        if (TextUtils.equals(SPUtil.getSPData(this, SPUtil.VOICE_RATE_TYPE, "0"), "0")) {
            switch (SPUtil.getSPData(this, SPUtil.VOICE_RATE, 500)) {
                case 500:
                    mileTxt = "0.5公里";
                    break;
                case 1000:
                    mileTxt = "1公里";
                    break;
                case 2000:
                    mileTxt = "2公里";
                    break;
                case 3000:
                    mileTxt = "3公里";
                    break;
                case 5000:
                    mileTxt = "5公里";
                    break;
            }
        } else {
            switch (SPUtil.getSPData(this, SPUtil.VOICE_RATE, 5)) {
                case 5:
                    mileTxt = "5分钟";
                    break;
                case 10:
                    mileTxt = "10分钟";
                    break;
                case 15:
                    mileTxt = "15分钟";
                    break;
                case 20:
                    mileTxt = "20分钟";
                    break;
                case 30:
                    mileTxt = "30分钟";
                    break;
            }
        }
        tvRate.setText(mileTxt);
        setEnableNetDetect(false);
        // These lists are only appended to. onCreate is their only caller, so each list is filled
        // once.
        timeList.add("5分钟");
        timeList.add("10分钟");
        timeList.add("15分钟");
        timeList.add("20分钟");
        timeList.add("30分钟");

        distanceList.add("0.5公里");
        distanceList.add("1公里");
        distanceList.add("2公里");
        distanceList.add("3公里");
        distanceList.add("5公里");

        list.add(distanceList);
        list.add(timeList);

        voiceItemArrayList.add("按距离");
        voiceItemArrayList.add("按时长");
    }

    private void initView() {
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sbAutoPause.setOnCheckedChangeListener(this);
        sbVoice.setOnCheckedChangeListener(this);
        sbCalorie.setOnCheckedChangeListener(this);
        sbDistance.setOnCheckedChangeListener(this);
        sbTime.setOnCheckedChangeListener(this);
        sbPace.setOnCheckedChangeListener(this);
    }

    private void loadSwitchBtnStatus() {
        sbAutoPause.setChecked(SPUtil.getSPData(this, SPUtil.AUTO_PAUSE, true));
        sbVoice.setChecked(SPUtil.getSPData(this, SPUtil.VOICE_ALERT, true));

        sbDistance.setChecked(SPUtil.getSPData(this, SPUtil.ENABLE_SPEAK_DISTANCE, true));
        sbPace.setChecked(SPUtil.getSPData(this, SPUtil.ENABLE_SPEAK_PACE, true));
        sbTime.setChecked(SPUtil.getSPData(this, SPUtil.ENABLE_SPEAK_TIME, true));
        sbCalorie.setChecked(SPUtil.getSPData(this, SPUtil.ENABLE_SPEAK_CALORIE, true));
    }

    private void showVoiceRacePickerView() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                Log.e("select", "select" + voiceItemArrayList.get(options1)+"/"+list.get(options1).get(options2));
                tvRate.setText(list.get(options1).get(options2));
                // The type is saved as the index in text form, so "0" or "1" matches what initData
                // compares against.
                SPUtil.setSPData(RunSettingsActivity.this, SPUtil.VOICE_RATE_TYPE, String.valueOf(options1));
                // Example: options1 0 and options2 2 shows "2公里", stores type "0" and stores rate
                // 2000.
                if (options1 == 0) { //按距离
                    switch (options2) {
                        case 0:
                            SPUtil.setSPData(RunSettingsActivity.this, SPUtil.VOICE_RATE, 500); //500米
                            break;
                        case 1:
                            SPUtil.setSPData(RunSettingsActivity.this, SPUtil.VOICE_RATE, 1000); //1000米
                            break;
                        case 2:
                            SPUtil.setSPData(RunSettingsActivity.this, SPUtil.VOICE_RATE, 2000); //2000米
                            break;
                        case 3:
                            SPUtil.setSPData(RunSettingsActivity.this, SPUtil.VOICE_RATE, 3000); //3000米
                            break;
                        case 4:
                            SPUtil.setSPData(RunSettingsActivity.this, SPUtil.VOICE_RATE, 5000); //5000米
                            break;
                    }
                } else if (options1 == 1) { //按时长
                    switch (options2) {
                        case 0:
                            SPUtil.setSPData(RunSettingsActivity.this, SPUtil.VOICE_RATE, 5); //5分钟
                            break;
                        case 1:
                            SPUtil.setSPData(RunSettingsActivity.this, SPUtil.VOICE_RATE, 10); //10分钟
                            break;
                        case 2:
                            SPUtil.setSPData(RunSettingsActivity.this, SPUtil.VOICE_RATE, 15); //15分钟
                            break;
                        case 3:
                            SPUtil.setSPData(RunSettingsActivity.this, SPUtil.VOICE_RATE, 20); //20分钟
                            break;
                        case 4:
                            SPUtil.setSPData(RunSettingsActivity.this, SPUtil.VOICE_RATE, 30); //30分钟
                            break;
                    }
                }
            }
        })

                .setDecorView(rlRootLayout)

                .build();
        pvOptions.setPicker(voiceItemArrayList, list);//二级选择器
        pvOptions.show();
    }

    private void setSbVoiceStatus() {
        // The two conditions are exact complements, so exactly one of them runs. The master switch
        // is on when any voice item is on, and off when all four are off.
        if (sbTime.isChecked() || sbPace.isChecked() || sbDistance.isChecked() || sbCalorie.isChecked()) {
            sbVoice.setChecked(true);
        }
        if (!sbTime.isChecked() && !sbPace.isChecked() && !sbDistance.isChecked() && !sbCalorie.isChecked()) {
            sbVoice.setChecked(false);
        }
    }

    //同步各播报项的开关状态
    private void setVoiceItemSelectStatus(boolean isChecked) {
        // Each setChecked here calls onCheckedChanged for that item, which saves it and runs
        // setSbVoiceStatus.
        sbCalorie.setChecked(isChecked);
        sbDistance.setChecked(isChecked);
        sbPace.setChecked(isChecked);
        sbTime.setChecked(isChecked);
    }

    @OnClick(R.id.rl_select_rate)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_rate:
                showVoiceRacePickerView();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String spName = "";
        // Each of the six switches registered in initView has a case here, so spName is always set
        // to a real key before it is saved.
        switch (compoundButton.getId()) {
            case R.id.sb_auto_pause:
                spName = SPUtil.AUTO_PAUSE;
                break;
            case R.id.sb_calorie:
                spName = SPUtil.ENABLE_SPEAK_CALORIE;
                // The master switch is updated from the items after every item change. The
                // resulting sbVoice callback saves VOICE_ALERT but does not cascade back, because
                // that switch was not pressed.
                setSbVoiceStatus();
                break;
            case R.id.sb_distance:
                spName = SPUtil.ENABLE_SPEAK_DISTANCE;
                setSbVoiceStatus();
                break;
            case R.id.sb_pace:
                spName = SPUtil.ENABLE_SPEAK_PACE;
                setSbVoiceStatus();
                break;
            case R.id.sb_time:
                spName = SPUtil.ENABLE_SPEAK_TIME;
                setSbVoiceStatus();
                break;
            case R.id.sb_voice:
                spName = SPUtil.VOICE_ALERT;
                // Only a change made by the user's own press on the master switch is pushed to all
                // four items. Changes made by code through setSbVoiceStatus are not, which avoids
                // the items and the master flipping each other in a loop.
                if (compoundButton.isPressed()) {
                    setVoiceItemSelectStatus(isChecked);
                }
                break;
        }
        SPUtil.setSPData(this, spName, isChecked);
        // The enabled state of the item switches follows the master after every change, so items
        // cannot be toggled while voice alerts are off.
        if (sbVoice.isChecked()) {
            sbCalorie.setEnabled(true);
            sbPace.setEnabled(true);
            sbDistance.setEnabled(true);
            sbTime.setEnabled(true);
        } else {
            sbCalorie.setEnabled(false);
            sbPace.setEnabled(false);
            sbDistance.setEnabled(false);
            sbTime.setEnabled(false);
        }
    }
}
