/*
 * Shows the user's blockchain records (race results and honour certificate numbers) as a
 * month-grouped list, filterable by name and by a year-month range. Before loading, onCreate
 * chooses a gate: users with isReal 2 always see the notice dialog that leads to RealNameActivity.
 * Other users see the dialog on first visit, must pass face verification if their last pass was
 * more than gapTime ago, or load directly otherwise. A successful face check (onActivityResult) or
 * the local "REFRESH_BLOCK_DATA" broadcast records the pass time in SPUtil and calls initData.
 * initData posts the filters, and onSuccess feeds the JSON to setListAdapter.
 */
package cn.com.belrelin.running.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.BlockBean;
import cn.com.belrelin.running.bean.UserDataBean;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.MLog;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;
import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.telravo.intelligentcertify.FaceDetectActivity;
import com.telravo.intelligentcertify.vo.TwoFaceCompareV3Request;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements AsyncHttpCallBack so every NetworkUtil request started here reports back through
 * onSuccess or onFail with its NetworkAction.
 */
public class BlockDataActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R.id.rcv_block)
    RecyclerView rcvBlock;
    @BindView(R.id.rl_no_message)
    RelativeLayout rlNoMessage;
    @BindView(R.id.rl_calendar)
    RelativeLayout rlCalendar;
    /**
     * Display labels inside the date popup; showTimePicker rewrites them as year plus month and
     * turns them black once a month is picked.
     */
    private TextView tv_end_date;
    private TextView tv_start_date;
    /**
     * Last picked start and end months; each one limits the range offered by the other picker so
     * the start cannot pass the end.
     */
    private Calendar startCalendarDate;
    private Calendar endCalendarDate;
    private PopupWindow mDatePopupWindow;
    /**
     * Filter values sent unchanged by initData; they stay empty until the user picks a month or
     * runs a search.
     */
    private String beginDate = "";
    private String endDate = "";
    private String searchName = "";
    /**
     * Backing list of the RecyclerView adapter; cleared and refilled on every successful load
     * rather than replaced.
     */
    private ArrayList<BlockBean.ResultsBean.ExtendBean> infoList = new ArrayList<>();
    /**
     * Notice dialog built by showPop; it is dismissed when the refresh broadcast arrives or face
     * verification succeeds, and is null if showPop never ran.
     */
    private Dialog dialog;
    /**
     * Lets the confirm button of the notice dialog act only once until the next onResume sets it
     * back to true, so repeated taps cannot launch the next screen twice.
     */
    private boolean isFirst = true;
    /**
     * Time in milliseconds after which a stored verification no longer counts: 600000 / 1000 / 60
     * = 10 minutes.
     */
    private long gapTime = 600000;//10分钟
    /**
     * Real-name state taken from the launching intent, with 2 when the extra is absent; it picks
     * both the entry gate and the confirm action in showPop.
     */
    private int isReal = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatus(true);
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_data);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt("区块链数据");
        setShowLeft(true);
        initView();
        // Must run after initView, since the gate below may call initData, which uses the views
        // bound there.
        isReal = getIntent().getIntExtra("isReal", 2);
        if (isReal == 2) {
            showPop();
        } else {
            // Flag and time are stored per user by adding userId to the key, so each account on
            // the device has its own gate.
            boolean isFirst = SPUtil.getSPData(this, SPUtil.BLOCK_GAP_FIRST + userId, true);
            if (isFirst) {
                showPop();
            } else {
                // The default is the current time, so a missing stored time gives a difference
                // near zero and loads the data without a face check.
                long oldTime = SPUtil.getSPData(this, SPUtil.BLOCK_GAP_TIME + userId, System.currentTimeMillis());
                long nowTime = System.currentTimeMillis();
                // Example: a pass stored 11 minutes ago gives 660000 > 600000, so the face check
                // runs again; one stored 5 minutes ago gives 300000 and the list loads.
                if ((nowTime - oldTime) > gapTime) {
                    loginByFace();
                } else {
                    initData();
                }
            }
        }
        // Registered after the gate has been chosen, and removed again in onDestroy.
        IntentFilter filter = new IntentFilter("REFRESH_BLOCK_DATA");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * Treats an incoming broadcast as a finished verification: it records the same flag and
     * timestamp as a successful face check, then loads the list.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (dialog != null) {
                dialog.dismiss();
            }
            SPUtil.setSPData(BlockDataActivity.this, SPUtil.BLOCK_GAP_FIRST + userId, false);
            SPUtil.setSPData(BlockDataActivity.this, SPUtil.BLOCK_GAP_TIME + userId, System.currentTimeMillis());
            initData();
        }
    };

    /**
     * Sends the current userId and filter fields as a getMyBlock POST; the loading dialog shown
     * here is closed by destroyDialog in onSuccess or onFail.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        params.put("searchName", searchName);
        new NetworkUtil(this, NetworkAction.getMyBlock, params, 1, this).post();
        loadingDialog();
    }

    private void initView() {
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The reload button in the base layout reads the search box again before it refetches, so
        // a term typed but not yet submitted is included.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchName = etSearch.getText().toString();
                initData();
            }
        });
        rcvBlock.setLayoutManager(new LinearLayoutManager(this));
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action triggers a query; other editor actions return
                // false and are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(etSearch);
                    searchName = etSearch.getText().toString();
                    initData();
                    handled = true;
                }
                return handled;
            }
        });
        // The date popup is built once here and only shown later by showDatePop, so tv_start_date
        // and tv_end_date exist before any picker callback runs.
        initDatePopWindow();
    }

    /**
     * 隐藏键盘
     *
     * @param view
     */
    private void hideSoftKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Flattens every result group's blockChainLst into infoList and marks month headers. It then
     * toggles between the list and the empty view and installs a new adapter on each call.
     */
    private void setListAdapter(String jsonData) {
        Gson gson = new Gson();
        BlockBean bean = gson.fromJson(jsonData, BlockBean.class);
        List<BlockBean.ResultsBean> allList = bean.getResults();
        infoList.clear();
        // Groups keep the server's order, while the records inside each group are added last to
        // first.
        for (int i = 0; i < allList.size(); i++) {
            //逆序加入数据
            for (int j = allList.get(i).getBlockChainLst().size() - 1; j >= 0; j--) {
                if (allList.get(i).getBlockChainLst().get(j).getChainTime() == null) {
                    allList.get(i).getBlockChainLst().get(j).setDateString("");
                } else {
                    // Takes characters 5 and 6 of chainTime; for a value laid out as yyyy-MM-dd
                    // this is the two-digit month used as a header label.
                    allList.get(i).getBlockChainLst().get(j).setDateString(allList.get(i).getBlockChainLst().get(j).getChainTime().
                            substring(5, 7));
                }
                infoList.add(allList.get(i).getBlockChainLst().get(j));
            }
        }
        // An empty response, or groups with no records, shows rlNoMessage in place of the list.
        if (infoList.size() > 0) {
            rlNoMessage.setVisibility(View.GONE);
            rcvBlock.setVisibility(View.VISIBLE);
        } else {
            rlNoMessage.setVisibility(View.VISIBLE);
            rcvBlock.setVisibility(View.GONE);
        }
        //判断item 日期
        for (int i = 0; i < infoList.size(); i++) {
            // Index 0 is skipped because it has no previous record, so the first item always keeps
            // its label.
            if (i > 0) {
                if (infoList.get(i - 1).getChainTime() != null && infoList.get(i).getDateString().equals(infoList.get(i - 1).getChainTime().substring(5,7))) {
                    infoList.get(i).setDateString("");
                }
            }
        }
        // The adapter reads infoList directly by position and ignores the item object the adapter
        // passes in.
        rcvBlock.setAdapter(new CommonAdapter(this, R.layout.block_list_item, infoList) {
            @Override
            protected void convert(ViewHolder holder, Object o, final int position) {
                BlockBean.ResultsBean.ExtendBean infoBean = infoList.get(position);
                if (!TextUtils.isEmpty(infoBean.getDateString())) {
                    holder.setText(R.id.tv_date, infoBean.getDateString());
                }
                holder.setText(R.id.tv_time, infoBean.getChainTime());
                holder.setText(R.id.tv_match_name, infoBean.getName());
                // The top connector of the first row is hidden but keeps its space (INVISIBLE, not
                // GONE), so every row keeps the same layout.
                if (position == 0) {
                    holder.getView(R.id.tv_top).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.tv_top).setVisibility(View.VISIBLE);
                }
                // Type "1" shows a race result with rank and the right-hand panel; any other type
                // is shown as an honour certificate with its code and the panel hidden.
                if (infoBean.getType().equals("1")) {
                    //赛事成绩
                    ((ImageView) holder.getView(R.id.iv_left_img)).setImageResource(R.mipmap.icon_score);
                    holder.setText(R.id.tv_use_time, infoBean.getResult());
                    holder.setText(R.id.tv_change_txt, "参赛成绩");
                    holder.setText(R.id.tv_ranking, infoBean.getRank());
                    holder.setVisible(R.id.iv_right_img, true);
                    holder.setVisible(R.id.ll_right_layout, true);
                } else {
                    ((ImageView) holder.getView(R.id.iv_left_img)).setImageResource(R.mipmap.icon_mine_passport);
                    holder.setText(R.id.tv_use_time, infoBean.getCode());
                    holder.setText(R.id.tv_change_txt, "荣誉证编号");
                    holder.setVisible(R.id.iv_right_img, false);
                    holder.setVisible(R.id.ll_right_layout, false);
                }
            }
        });
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    protected void onResume() {
        // Re-arms the one-shot confirm button, so returning from RealNameActivity or another
        // screen lets the user tap it again.
        isFirst=true;
        super.onResume();
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failed request shows the empty view and hides any list still on screen from an earlier
        // load.
        rlNoMessage.setVisibility(View.VISIBLE);
        rcvBlock.setVisibility(View.GONE);
        destroyDialog();
    }

    /**
     * Routes a reply by the action that started it; only getMyBlock is handled, and other actions
     * are ignored.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case getMyBlock:
                setListAdapter(jsonData);
                break;
        }
    }


    @OnClick({R.id.layout_back, R.id.rl_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.rl_calendar:
                showDatePop();
                break;
        }
    }

    /**
     * Builds the non-cancelable notice dialog holding a WebView page. Confirm sends isReal 2 users
     * to RealNameActivity with flag 2 and others to face verification, and close ends the
     * activity.
     */
    private void showPop() {
        dialog = new Dialog(this, R.style.common_dialog);
        View layout = LayoutInflater.from(this).inflate(R.layout.block_data, null);
        TextView tv_sure = (TextView) layout.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFirst) {
                    isFirst = false;
                    if (isReal == 2) {
                        Intent it = new Intent(BlockDataActivity.this, RealNameActivity.class);
                        it.putExtra("flag", 2);
                        startActivity(it);
                    } else {
                        loginByFace();
                    }
                }
            }
        });
        ImageView tv_close = (ImageView) layout.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        WebView webView = (WebView) layout.findViewById(com.umeng.R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the same WebView. SSL errors are logged and the load is cancelled, not
        // continued.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e("web", "页面加载ssl onReceivedSslError = " + error.toString());
                handler.cancel();
            }

        });
        webView.setWebChromeClient(new WebChromeClient());
        //加载需要显示的网页
        webView.loadUrl(UrlConstants.blockUrl);
        // With back and outside taps disabled, the user can leave the dialog only through confirm
        // or the close icon.
        dialog.setCancelable(false);
        tv_close.setVisibility(View.VISIBLE);
        dialog.setContentView(layout);
        dialog.show();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        // Width is set after show(), when the window exists, at 80% of the screen; for example
        // 1080 px gives 864 px.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (width * 0.8);
        dialog.getWindow().setAttributes(params);

    }

    /**
     * 筛选日期PopWindow
     */
    public void initDatePopWindow() {
        Calendar calendar = Calendar.getInstance();
        final int curYear = calendar.get(Calendar.YEAR);
        final int curMonth = 1 + calendar.get(Calendar.MONTH);
        View mDateView = LayoutInflater.from(this).inflate(R.layout.popwindow_layout_date, null);
        mDatePopupWindow = new PopupWindow(mDateView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        final LinearLayout layoutRecent = (LinearLayout) mDateView.findViewById(R.id.layout_recent);
        layoutRecent.setVisibility(View.GONE);
        RelativeLayout layoutStart = (RelativeLayout) mDateView.findViewById(R.id.layout_start_date);
        RelativeLayout layoutEnd = (RelativeLayout) mDateView.findViewById(R.id.layout_end_date);
        tv_start_date = (TextView) mDateView.findViewById(R.id.tv_start_date);
        tv_end_date = (TextView) mDateView.findViewById(R.id.tv_end_date);
        tv_start_date.setText(curYear + "年" + curMonth + "月");
        tv_end_date.setText(curYear + "年" + curMonth + "月");

        Button btnDateConfirm = (Button) mDateView.findViewById(R.id.btn_date_confirm);
        btnDateConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one picked bound is refused with a prompt. Both empty or both set closes
                // the popup and reloads with the current search text.
                if (TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)) {
                    ToastUtil.showToast(getApplicationContext(), "请选择开始时间");
                } else if (!TextUtils.isEmpty(beginDate) && TextUtils.isEmpty(endDate)) {
                    ToastUtil.showToast(getApplicationContext(), "请选择结束时间");
                } else {
                    mDatePopupWindow.dismiss();
                    searchName = etSearch.getText().toString();
                    initData();
                }
            }
        });

        layoutStart.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showTimePicker(tv_start_date, 1);
            }
        });
        layoutEnd.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showTimePicker(tv_end_date, 2);
            }
        });
        mDatePopupWindow.setOutsideTouchable(true);
        // A transparent background together with outside-touchable lets a tap outside the popup
        // close it.
        ColorDrawable dw = new ColorDrawable(0);// 点击空白处时，隐藏掉pop窗口
        mDatePopupWindow.setBackgroundDrawable(dw);
    }

    /**
     * REQUEST_FACE is the request code used to start FaceDetectActivity; onActivityResult checks
     * only for RETURN_FACE as the result code.
     */
    private static final int REQUEST_FACE = 15101;
    private static final int RETURN_FACE = 15201;

    /**
     * Starts FaceDetectActivity for a result. It passes a jpg face-compare request tagged with the
     * stored phone number, a JSON string of device and login details, and the compare URL and
     * method name.
     */
    private void loginByFace() {
        Intent faceIntent = new Intent(this, FaceDetectActivity.class);
        TwoFaceCompareV3Request twoFaceCompareV3Request = new TwoFaceCompareV3Request();
        twoFaceCompareV3Request.setImgType("1");
        twoFaceCompareV3Request.setImgFormat("jpg");
        twoFaceCompareV3Request.setAgentcode(SPUtil.getSPData(this, SPUtil.USER_MOBILE, ""));
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneVersion", MyUtils.getUUID(BlockDataActivity.this));
        params.put("phoneType", android.os.Build.BRAND);
        params.put("phoneModel", android.os.Build.MODEL);
        params.put("mobileVersion", android.os.Build.VERSION.RELEASE);
        params.put("model", android.os.Build.BRAND + " " + Build.MODEL);
        params.put("appVersion", String.valueOf(getVersionCode(BlockDataActivity.this)));
        params.put("phoneNumber", SPUtil.getSPData(this, SPUtil.USER_MOBILE, ""));
        params.put("verificationCode", "");
        params.put("loginType", "2");
        JSONObject json = new JSONObject(params);
        faceIntent.putExtra("data", json.toString());
        MLog.print("data:" + json.toString());

        faceIntent.putExtra("twoFaceCompareV3Request", twoFaceCompareV3Request);
        faceIntent.putExtra("requestUrl", UrlConstants.faceCompareUrl);
        faceIntent.putExtra("requestMethod", "TwoFaceCompareV3");
        startActivityForResult(faceIntent, REQUEST_FACE);
    }

    /**
     * 显示日期预览
     */
    private void showDatePop() {
        // The popup drops down under the search bar.
        mDatePopupWindow.showAsDropDown(layoutSearch);
    }

    /**
     * 显示时间预览
     */
    private void showTimePicker(final TextView tv, final int type) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDateClaendr = Calendar.getInstance();
        if (type == 1) {
            // Calendar months are zero-based, so the fixed bounds here are day 1 of month index 1
            // in 1990 and in 2099.
            startDate.set(1990, 1, 1);
            if (endCalendarDate == null) {
                endDateClaendr.set(2099, 1, 1);
            } else {
                // When the other bound has been picked, the start picker stops at the chosen end
                // month, and below the end picker starts at the chosen start month.
                endDateClaendr.set(endCalendarDate.get(Calendar.YEAR), endCalendarDate.get(Calendar.MONTH), endCalendarDate.get(Calendar.DATE));
            }
        } else if (type == 2) {
            if (startCalendarDate == null) {
                startDate.set(1990, 1, 1);
            } else {
                startDate.set(startCalendarDate.get(Calendar.YEAR), startCalendarDate.get(Calendar.MONTH), startCalendarDate.get(Calendar.DATE));
            }
            endDateClaendr.set(2099, 1, 1);
        }
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The month is one-based and zero-padded, so a pick in July gives year, a hyphen
                // and "07".
                String tempDate = "" + calendar.get(Calendar.YEAR) + "-" + monthToString(calendar.get(Calendar.MONTH) + 1);
                if (type == 1) {
                    startCalendarDate = calendar;
                    beginDate = tempDate;
                } else if (type == 2) {
                    endCalendarDate = calendar;
                    endDate = tempDate;
                }
                tv.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
                tv.setTextColor(Color.BLACK);
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTitleBgColor(0xFFF5F5F5)//标题背景颜色
                .setBgColor(0x00FFFFFF)//滚轮背景颜色
                .setTextColorOut(Color.GRAY)
                .setTextColorCenter(Color.GRAY)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .isDialog(true)
                .setRangDate(startDate, endDateClaendr)
                .isCyclic(false)//是否循环滚动
                .setBgColor(Color.WHITE)
                .setDate(Calendar.getInstance())
                .build();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(params);
        Dialog mDialog = pvTime.getDialog();
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        pvTime.show();
    }

    /**
     * Pads one-digit months with a leading zero: 7 becomes "07" while 12 stays "12", so month
     * strings always have two digits.
     */
    private String monthToString(int month) {
        if (month < 10) {
            return "0" + month;
        } else {
            return "" + month;
        }
    }

    /**
     * 人脸认证返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the RETURN_FACE result code is handled; cancelled or other results leave the screen
        // unchanged.
        if (resultCode == RETURN_FACE) {
            // A missing code extra defaults to 3, which falls to the failure branch.
            int code = data.getIntExtra("code", 3);
            if (code == 1) {
                // A code 1 reply whose data is shorter than 100 characters counts as a failed
                // check, and the screen closes.
                if (data.getStringExtra("data").length() < 100) {
                    Toast.makeText(this, "认证失败", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The same flag and time that the refresh broadcast stores, which starts a new
                    // ten-minute window for onCreate.
                    SPUtil.setSPData(BlockDataActivity.this, SPUtil.BLOCK_GAP_FIRST + userId, false);
                    SPUtil.setSPData(BlockDataActivity.this, SPUtil.BLOCK_GAP_TIME + userId, System.currentTimeMillis());
                    Gson gson = new Gson();
                    // The returned data is login JSON; its results refresh the stored session
                    // before the list is loaded.
                    UserDataBean bean = gson.fromJson(data.getStringExtra("data"), UserDataBean.class);
                    userInfoResult(bean.getResults());
                    initData();
                }
            } else {
                Toast.makeText(this, data.getStringExtra("data"), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Overwrites the stored session with the login reply: id, passport, token, nickname, avatar,
     * account, real-name flag and body data. It then sets the push alias to the user id.
     */
    private void userInfoResult(UserDataBean.ResultsBean userInfo) {
        // USER_ID and IS_REAL are first reset to defaults and then overwritten a few lines below
        // with the reply's values.
        SPUtil.setSPData(this, SPUtil.USER_ID, 0);
        SPUtil.setSPData(this, SPUtil.IS_REAL, 2);
        SPUtil.setSPData(this, SPUtil.IS_LOGIN, true);
        SPUtil.setSPData(this, SPUtil.USER_ID, userInfo.getUserInfo().getId());//往SharedPreferences中存id
        SPUtil.setSPData(this, SPUtil.IS_PASSPORT, userInfo.getUserInfo().getIsPassport());//往SharedPreferences中存护照
        SPUtil.setSPData(this, SPUtil.TOKEN, userInfo.getToken());//往SharedPreferences中存Token
        SPUtil.setSPData(this, SPUtil.NICK_NAME, userInfo.getUserInfo().getNickName());//往SharedPreferences中存昵称
        SPUtil.setSPData(this, SPUtil.NICK_IMG, userInfo.getUserInfo().getNickImg());//往SharedPreferences中存头像
        SPUtil.setSPData(this, SPUtil.USER_MOBILE, userInfo.getUserInfo().getAccount());//往SharedPreferences中存电话
        SPUtil.setSPData(this, SPUtil.IS_REAL, userInfo.getUserInfo().getIsReal());//往SharedPreferences中存实名标识
        // Empty or null weight, height and sex are stored as 0.0f or "", so readers always find a
        // value; a non-numeric weight or height makes parseFloat throw.
        if (userInfo.getUserInfo().getWeight() != null && !TextUtils.isEmpty(userInfo.getUserInfo().getWeight())) {
            SPUtil.setSPData(this, SPUtil.WEIGHT, Float.parseFloat(userInfo.getUserInfo().getWeight()));//体重
        } else {
            SPUtil.setSPData(this, SPUtil.WEIGHT, 0.0f);//体重
        }
        if (userInfo.getUserInfo().getHeight() != null && !TextUtils.isEmpty(userInfo.getUserInfo().getHeight())) {
            SPUtil.setSPData(this, SPUtil.HEIGHT, Float.parseFloat(userInfo.getUserInfo().getHeight()));//身高
        } else {
            SPUtil.setSPData(this, SPUtil.HEIGHT, 0.0f);//身高
        }
        if (userInfo.getUserInfo().getSex() != null && !TextUtils.isEmpty(userInfo.getUserInfo().getSex())) {
            SPUtil.setSPData(this, SPUtil.SEX, userInfo.getUserInfo().getSex());//性别
        } else {
            SPUtil.setSPData(this, SPUtil.SEX, "");//性别
        }
        //添加别名
        JPushInterface.setAlias(this, 10001, userInfo.getUserInfo().getId() + "");
    }
}
