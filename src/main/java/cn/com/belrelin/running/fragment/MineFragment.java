/*
 * Drives the user's personal-center screen: it inflates and caches one root view, fetches profile
 * data and counts over the network, and turns clicks on its rows into activity launches. onResume
 * either calls initData or, when offline, replays the MineHome JSON cached in shared preferences.
 * initData posts a MineHome request and a getAllNums request, but only when the user is logged in.
 * Both replies come back through onSuccess, which routes them by action to setAllData;
 * dealMineData then fills the header, labels and match countdown, and setMiddleInfo fills the
 * follow, fan and mileage counts. Values parsed there, such as account, level, isReal and the
 * match fields, are kept in fields so later clicks can pass them to the launched screens.
 */
package cn.com.belrelin.running.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.belrelin.running.activity.BlockDataActivity;
import cn.com.belrelin.running.activity.CertificateActivity;
import cn.com.belrelin.running.activity.IntergrationActivity;
import cn.com.belrelin.running.activity.LookSetActivity;
import cn.com.belrelin.running.activity.MatchDetailActivity;
import cn.com.belrelin.running.activity.MsgCenterActivity;
import cn.com.belrelin.running.activity.MyClassActivity;
import cn.com.belrelin.running.activity.MyGuaranteeActivity;
import cn.com.belrelin.running.activity.MyOrderActivity;
import cn.com.belrelin.running.activity.MySignUpActivity;
import cn.com.belrelin.running.activity.MyTrainPlanActivity;
import cn.com.belrelin.running.activity.PkListActivity;
import cn.com.belrelin.running.activity.PunchRecordActivity;
import cn.com.belrelin.running.activity.ReadyGoRecordActivity;
import cn.com.belrelin.running.activity.RealNameActivity;
import cn.com.belrelin.running.activity.RealNameShowActivity;
import cn.com.belrelin.running.activity.ScoreStatisticsActivity;
import cn.com.belrelin.running.activity.SetPswActivity;
import cn.com.belrelin.running.activity.SettingsActivity;
import cn.com.belrelin.running.activity.SignUpInfoActivity;
import cn.com.belrelin.running.activity.TestActivity;
import cn.com.belrelin.running.activity.WebViewActivity;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.MineDataBean;
import cn.com.belrelin.running.bean.SelfMiddleBean;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.DateUtils;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;
import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements AsyncHttpCallBack so every NetworkUtil request started here with this as callback
 * reports back to onSuccess or onFail.
 */
public class MineFragment extends BaseFragment implements AsyncHttpCallBack {
    @BindView(R.id.btn_intergration)
    Button btnIntergration;
    @BindView(R.id.layout_ensure)
    LinearLayout layoutEnsure;
    @BindView(R.id.layout_ai)
    RelativeLayout layoutAI;
    @BindView(R.id.layout_reg)
    LinearLayout layoutReg;
    @BindView(R.id.layout_sport)
    LinearLayout layoutSport;
    @BindView(R.id.layout_run_group)
    LinearLayout layoutRunGroup;
    @BindView(R.id.layout_activity)
    LinearLayout layoutActivity;
    @BindView(R.id.layout_train_plan)
    LinearLayout layoutTrainPlan;
    @BindView(R.id.layout_order)
    RelativeLayout layoutOrder;
    @BindView(R.id.layout_report_info)
    RelativeLayout layoutReportInfo;
    @BindView(R.id.layout_score)
    RelativeLayout layoutScore;
    @BindView(R.id.layout_pk_score)
    RelativeLayout layoutPkScore;
    @BindView(R.id.layout_mycert)
    RelativeLayout layoutMycert;
    @BindView(R.id.layout_test1)
    RelativeLayout layoutTest1;
    @BindView(R.id.layout_tram)
    RelativeLayout layoutTram;
    @BindView(R.id.layout_test4)
    RelativeLayout layoutTest4;
    @BindView(R.id.layout_test3)
    RelativeLayout layoutTest3;
    @BindView(R.id.layout_test)
    RelativeLayout layoutTest;
    @BindView(R.id.iv_block)
    ImageView ivBlock;
    @BindView(R.id.layout_block)
    RelativeLayout layoutBlock;
    @BindView(R.id.layout_alert)
    LinearLayout layoutAlert;
    @BindView(R.id.tv_matcht_alert_name)
    TextView tvMatchtAlertName;
    @BindView(R.id.countdownview)
    CountdownView countdownview;
    @BindView(R.id.iv_ai)
    ImageView ivAi;
    @BindView(R.id.layout_right)
    RelativeLayout layoutRight;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.layout_left)
    RelativeLayout layoutLeft;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.iv_user_headimg)
    CircleImageView ivUserHeadimg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_passport_label)
    TextView tvPassportLabel;
    @BindView(R.id.iv_passport)
    ImageView ivPassport;
    @BindView(R.id.layout_passport)
    RelativeLayout layoutPassport;
    @BindView(R.id.tv_stage_label)
    TextView tvStageLabel;
    @BindView(R.id.iv_mycert)
    ImageView ivMycert;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_class_num)
    TextView tvClassNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_concern_num)
    TextView tvConcernNum;
    @BindView(R.id.tv_all_distance)
    TextView tvAllDistance;
    @BindView(R.id.iv_tram)
    ImageView ivTram;
    @BindView(R.id.iv_pk_4)
    ImageView ivPk4;
    @BindView(R.id.iv_test4)
    ImageView ivTest4;
    @BindView(R.id.iv_test3)
    ImageView ivTest3;
    @BindView(R.id.iv_test1)
    ImageView ivTest1;
    @BindView(R.id.iv_test)
    ImageView ivTest;
    @BindView(R.id.iv_score_info)
    ImageView ivScoreInfo;
    @BindView(R.id.iv_report_info)
    ImageView ivReportInfo;
    @BindView(R.id.iv_train_plan)
    ImageView ivTrainPlan;
    @BindView(R.id.ll_class)
    LinearLayout llClass;
    @BindView(R.id.tv_to_psw)
    TextView tvToPsw;
    @BindView(R.id.layout_top_menu)
    LinearLayout layoutTopMenu;
    @BindView(R.id.layout_shop)
    RelativeLayout layoutShop;
    /**
     * Root view kept across onCreateView calls, so inflation and ButterKnife binding happen only
     * once per fragment instance.
     */
    private View view;
    //获取解绑服务
    Unbinder unbinder;
    /**
     * Match shown in the countdown alert; dealMineData fills these and the alert click passes them
     * to MatchDetailActivity. They keep their defaults of 0 and empty strings until a reply with
     * showMatch 1 and a non-empty match list arrives.
     */
    private int matchId = 0;
    private String matchName = "";
    private String matchDate = "";
    /**
     * The default 2 counts as not verified: for isReal, 2 shows the unverified label and opens
     * RealNameActivity on tap. Both fields are overwritten from the first home message.
     */
    private int isPassport = 2;
    private int isReal = 2;
    /**
     * Profile values captured by dealMineData and setMiddleInfo for use as intent extras and shop
     * query parameters; apart from nickImg they stay null until the matching reply has been
     * handled.
     */
    private String nickImg="";
    private String systemId;
    private String account;
    private String level;
    private String userName;
    private String distance;
    private String levelName;
    /**
     * Lets initData show the loading dialog only on the first online resume, so later refreshes
     * run without it.
     */
    private boolean isFirst=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and bind only on the first call; later calls reuse the cached view and its
        // already bound fields.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_mine, container, false);
            //绑定framgent
            unbinder = ButterKnife.bind(this, view);
            initView();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }


    /**
     * Runs on every resume, so returning from any launched screen refreshes the data.
     */
    @Override
    public void onResume() {
        // Online, a fresh fetch is started; offline, the last MineHome JSON saved by setAllData is
        // replayed, so the header shows the previous data instead of staying empty. Counts from
        // getAllNums are not cached and are not restored offline.
        if (isNetworkOk()){
            initData();
        }else {
            if (!SPUtil.getSPData(getActivity(), UrlConstants.MineHome,"").equals("")){
            // Replaying goes through setAllData, which writes the same JSON back to the cache
            // before parsing it.
            setAllData(NetworkAction.MineHome,SPUtil.getSPData(getActivity(), UrlConstants.MineHome,""));
            }
        }
        super.onResume();

    }

    private void initView() {
        setHeadView(layoutHead);
        // The test row is always hidden here.
        layoutTest.setVisibility(View.GONE);
        // The shop row shows only when the stored isIntegralDisplay flag is exactly "1"; a missing
        // flag defaults to "0" and hides it. This is read once, when the view is first created.
        if (SPUtil.getSPData(getActivity(),SPUtil.isIntegralDisplay,"0").equals("1")){
            layoutShop.setVisibility(View.VISIBLE);
        }else {
            layoutShop.setVisibility(View.GONE);
        }
    }


    private void initData() {
        // Nothing is requested for a logged-out user, so the screen keeps whatever it showed
        // before.
        if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
            Map<String, String> params = new HashMap<>();
            // The home request sends the user id as form field custId, while the counts request
            // below sends it as userCode in a JSON body. The two replies reach onSuccess
            // separately, in whichever order they finish.
            params.put("custId", String.valueOf(userId));
            new NetworkUtil(this, NetworkAction.MineHome, params, 1, getActivity()).post();

            Map<String, String> params1 = new HashMap<>();
            params1.put("userCode", String.valueOf(userId));
            JSONObject json = new JSONObject(params1);
            new NetworkUtil(this, NetworkAction.getAllNums, null, json, 1, getActivity()).postByJSONObject();
            // The dialog is dismissed by destroyDialog in onSuccess or onFail, so whichever reply
            // comes first closes it.
            if (isFirst){
                isFirst=false;
                loadingDialog();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unbinding clears the ButterKnife bindings; the null unbinder is what onSuccess checks,
        // so that late replies do not touch released views.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        super.onDestroy();
    }

    /**
     * Single click dispatcher for all listed ids. ll_concern, ll_fans and ll_run_distance have no
     * field but are still bound here through the annotation.
     */
    @OnClick({R.id.btn_intergration,
            R.id.iv_user_headimg,
            R.id.layout_activity,
            R.id.layout_ai,
            R.id.layout_alert,
            R.id.layout_block,
            R.id.layout_ensure,
            R.id.layout_left,
            R.id.layout_mycert,
            R.id.layout_order,
            R.id.layout_passport,
            R.id.layout_pk_score,
            R.id.layout_reg,
            R.id.layout_report_info,
            R.id.layout_right,
            R.id.layout_run_group,
            R.id.layout_score,
            R.id.layout_sport,
            R.id.layout_test,
            R.id.layout_test1,
            R.id.layout_test3,
            R.id.layout_test4,
            R.id.layout_train_plan,
            R.id.layout_tram,
            R.id.ll_class,
            R.id.ll_concern,
            R.id.ll_fans,
            R.id.ll_run_distance,
            R.id.tv_passport_label,
            R.id.layout_shop,
            R.id.tv_to_psw
    })
    public void onViewClicked(View view) {
        // Web pages open in WebViewActivity with a title extra and a url extra. Native screens are
        // started directly, some with extras taken from fields filled by dealMineData.
        switch (view.getId()) {
            case R.id.btn_intergration://点击跳转积分页面
                Intent intent = new Intent(getActivity(), IntergrationActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_user_headimg://我的个人中心
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "个人中心");
                // The personal page is addressed by appending userId as followUserCode to the
                // shared page base URL.
                intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/personalHomePage/index/index?followUserCode=" + userId);
                startActivity(intent);
                break;
            case R.id.layout_activity://我的活动
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "活动");
                intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/user/myActivity/index");
                startActivity(intent);
                break;
            case R.id.layout_ai://智能客服
                Intent intentAI = new Intent(getActivity(), WebViewActivity.class);
                intentAI.putExtra("title", "智能客服");
                intentAI.putExtra("url", UrlConstants.serviceUrl);
                startActivity(intentAI);
                break;
            case R.id.layout_alert://提示框
                Intent intentAlert = new Intent(getActivity(), MatchDetailActivity.class);
                // These values come from the first match in the last home reply; before such a
                // reply they are 0 and empty strings.
                intentAlert.putExtra("match_name", matchName);
                intentAlert.putExtra("match_id", matchId);
                intentAlert.putExtra("match_date", matchDate);
                startActivity(intentAlert);
                break;
            case R.id.layout_block://跳转区块
                Intent blockIntent = new Intent(getActivity(), BlockDataActivity.class);
                // isReal is passed through so the block screen gets the same verification state as
                // the label.
                blockIntent.putExtra("isReal", isReal);
                startActivity(blockIntent);
                break;
            case R.id.layout_ensure://我的权益
                startActivity(new Intent(getActivity(), MyGuaranteeActivity.class));
                break;
            case R.id.layout_left://设置
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
            case R.id.layout_mycert://我的证书
                startActivity(new Intent(getActivity(), CertificateActivity.class));
                break;
            case R.id.layout_order://我的订单
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.layout_passport://跳转护照
                startActivity(new Intent(getActivity(), CertificateActivity.class));
                break;
            case R.id.layout_pk_score://成绩PK
                Intent itss = new Intent(getActivity(), PkListActivity.class);
                // The PK list receives the user id as a string extra named id.
                itss.putExtra("id", String.valueOf(userId));
                startActivity(itss);
                break;
            case R.id.layout_reg://我的报名
                startActivity(new Intent(getActivity(), MySignUpActivity.class));
                break;
            case R.id.layout_report_info://报名信息
                startActivity(new Intent(getActivity(), SignUpInfoActivity.class));
                break;
            case R.id.layout_right://消息中心
                startActivity(new Intent(getActivity(), MsgCenterActivity.class));
                break;
            case R.id.layout_run_group://跑团
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "跑团");
                intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/user/myRunGroup/index");
                startActivity(intent);
                break;
            case R.id.layout_score://成绩统计
                startActivity(new Intent(getActivity(), ScoreStatisticsActivity.class));
                break;
            case R.id.layout_sport://运动记录
                startActivity(new Intent(getActivity(), ReadyGoRecordActivity.class));
                break;
            case R.id.layout_test://测试
                startActivity(new Intent(getActivity(), TestActivity.class));
                break;
            case R.id.layout_test1:
                Intent intentAI1 = new Intent(getActivity(), WebViewActivity.class);
                intentAI1.putExtra("title", "跑团");
                intentAI1.putExtra("url", UrlConstants.pageUrl + "index.html");
                startActivity(intentAI1);
                break;
            case R.id.layout_test3://打卡记录
                startActivity(new Intent(getActivity(), PunchRecordActivity.class));
                break;
            case R.id.layout_test4:
                startActivity(new Intent(getActivity(), LookSetActivity.class));
                break;
            case R.id.layout_train_plan://计划
                startActivity(new Intent(getActivity(), MyTrainPlanActivity.class));
                break;
            case R.id.layout_tram:
                Intent itt = new Intent(getActivity(), WebViewActivity.class);
                itt.putExtra("title", "");
                itt.putExtra("url", "https://taro-ui.aotu.io/h5/index.html");
                startActivity(itt);
                break;
            case R.id.ll_class://我的班级
                intent = new Intent(getActivity(), MyClassActivity.class);
                // distance is only set by setMiddleInfo, and levelName, nickImg and userName only
                // by dealMineData. Tapping before those replies arrive passes their defaults.
                intent.putExtra("levelName",levelName);
                intent.putExtra("nickImg",nickImg);
                intent.putExtra("userName",userName);
                intent.putExtra("distance",distance);
                startActivity(intent);
                break;
            case R.id.ll_concern:    //关注
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "关注");
                intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/personalHomePage/likes/index");
                startActivity(intent);  //我的关注
                break;
            case R.id.ll_fans:   //粉丝
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "粉丝");
                intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/personalHomePage/follows/index");
                startActivity(intent);
                break;
            case R.id.ll_run_distance:  //累计跑行距离
                // Tapping the mileage count opens the same record screen as the sport row.
                startActivity(new Intent(getActivity(), ReadyGoRecordActivity.class));
                break;
            case R.id.tv_passport_label://实名认证
                Intent it;
                // isReal 2 means unverified, so the user goes to the verification form; any other
                // value opens the view of the existing verification. Both paths pass flag 1.
                if (isReal == 2) {
                    it = new Intent(getActivity(), RealNameActivity.class);
                    it.putExtra("flag", 1);
                    startActivity(it);
                } else {
                    it = new Intent(getActivity(), RealNameShowActivity.class);
                    it.putExtra("flag", 1);
                    startActivity(it);
                }
                break;
            case R.id.layout_shop:
                Intent itts = new Intent(getActivity(), WebViewActivity.class);
                itts.putExtra("title", "积分商城");
                // The shop URL is the stored integralUrl plus a query string built from profile
                // fields, each run through Uri.encode so spaces and symbols are percent-escaped;
                // userId is appended as is. An empty or null level falls back to R_0, giving
                // memberLevelCode=R_0.
                itts.putExtra("url", SPUtil.getSPData(getActivity(), SPUtil.integralUrl,"") + "?" +
                        "phoneNo=" + Uri.encode(account)
                + "&systemId=" + Uri.encode(systemId)
                + "&thirdUserId=" + userId
                + "&memberLevelCode=" + Uri.encode(TextUtils.isEmpty(level) ? "R_0" : level)
                + "&nickName=" + Uri.encode(userName)
                + "&birthday=" + Uri.encode(SPUtil.getSPData(getActivity(),SPUtil.USER_BIRTHDAY,"")));
                startActivity(itts);
                break;
            case R.id.tv_to_psw://重置密码
                startActivity(new Intent(getActivity(), SetPswActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // The loading dialog is closed before parsing, so it closes even when the reply carries an
        // error code.
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        // Only code "00" counts as success; any other code shows the server message as a toast and
        // no view is updated.
        if (TextUtils.equals(bean.getCode(), "00")) {
            // A null unbinder means onDestroy has already released the views, so a late reply is
            // dropped instead of being written to unbound views.
            if (unbinder==null){
                return;
            }
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(getContext(), bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failed request only closes the dialog; the screen keeps its previous values.
        destroyDialog();
    }

    /**
     * 赋值
     * @param action
     * @param jsonData
     */
    private void setAllData(NetworkAction action, String jsonData) {
        // MineHome replies are cached raw before parsing so onResume can replay them offline.
        // getAllNums replies are parsed into SelfMiddleBean and shown but not cached.
        switch (action) {
            case MineHome:
                //缓存个人中心数据
                SPUtil.setSPData(getActivity(),UrlConstants.MineHome,jsonData);
                dealMineData(jsonData);
                break;
            case getAllNums:        //获取各种数量
                SelfMiddleBean selfMiddleBean = new Gson().fromJson(jsonData, SelfMiddleBean.class);
                setMiddleInfo(selfMiddleBean.getResults());
                break;
            default:
                break;
        }
    }

    /**
     * 将关注数/粉丝数/累计跑行距离显示
     * @param distanceInfo
     */
    private void setMiddleInfo(SelfMiddleBean.ResultsBean distanceInfo){
        // The three counts are shown as the strings the server sends; the mileage is also kept in
        // distance for the class screen.
        tvConcernNum.setText(distanceInfo.getConcerNum());
        tvFansNum.setText(distanceInfo.getFansNum());
        tvAllDistance.setText(distanceInfo.getAllMileage());
        distance=distanceInfo.getAllMileage();
    }

    /**
     * Parses MineHome JSON into MineDataBean and pushes it into the header views and fields; it
     * serves both live replies and the offline replay.
     */
    private void dealMineData(String jsonData){
        MineDataBean dataBean = new Gson().fromJson(jsonData, MineDataBean.class);
        // Everything below depends on the first home message. A missing or empty list, or a null
        // first entry, leaves the whole screen unchanged, including the message badge and the
        // match alert.
        if (dataBean.getResults().getHomeMsg() != null && dataBean.getResults().getHomeMsg().size() != 0) {
            MineDataBean.ResultsBean.HomeMsgBean infoBean = dataBean.getResults().getHomeMsg().get(0);
            if (infoBean != null) {
                // The unread badge caps at 99: a count of 150 shows "99+", 42 shows "42", and 0 or
                // less hides the badge.
                if (dataBean.getResults().getMsgCount() > 99) {
                    tvMsg.setText("99+");
                    tvMsg.setVisibility(View.VISIBLE);
                } else {
                    if (dataBean.getResults().getMsgCount() > 0) {
                        tvMsg.setText(dataBean.getResults().getMsgCount() + "");
                        tvMsg.setVisibility(View.VISIBLE);
                    } else {
                        tvMsg.setVisibility(View.GONE);
                    }
                }
                // Only a non-blank avatar URL is loaded and stored, so a blank value keeps the
                // previous avatar and nickImg.
                if (!TextUtils.isEmpty(infoBean.getNickImg()) && !TextUtils.isEmpty(infoBean.getNickImg().trim())) {
                    MyUtils.loadImg(getActivity(), ivUserHeadimg, infoBean.getNickImg());//用户头像
                    nickImg=infoBean.getNickImg();
                    SPUtil.setSPData(getActivity(), SPUtil.NICK_IMG, nickImg);
                }
                //是否设置密码
                SPUtil.setSPData(getActivity(),SPUtil.IS_SET_PASSWORD,dataBean.getResults().getPassword());
                // The raw password flag has already been stored at this point. Only "Y" hides the
                // set-password link; empty, null or any other value shows it.
                if (!TextUtils.isEmpty(dataBean.getResults().getPassword())&&dataBean.getResults().getPassword().equals("Y")){
                    tvToPsw.setVisibility(View.GONE);
                }else {
                    tvToPsw.setVisibility(View.VISIBLE);
                }

                //积分商城参数
                systemId=dataBean.getResults().getSystemId();

                //等级
                level=infoBean.getLevelName();

                //昵称
                tvUserName.setText(infoBean.getNickName());
                // userName feeds both the class screen extras and the shop nickName parameter.
                userName=infoBean.getNickName();
                //手机号
                tvUserId.setText(infoBean.getAccount().substring(0, 3) + "****" + infoBean.getAccount().substring(7));
                //手机号
                account=infoBean.getAccount();

                // The point count is shown on the points button, which opens IntergrationActivity.
                btnIntergration.setText( infoBean.getPoint()+"积分");//积分数

                isPassport = (dataBean.getResults().getHomeMsg().get(0)).getIsPassport();
                // Level names are a letter, a separator and a number: "R_3" shows R and 3 and
                // makes the class row visible. An empty name or "R_0" shows R and 0, stores
                // levelName as R0 and hides the class row.
                if (TextUtils.isEmpty((dataBean.getResults().getHomeMsg().get(0)).getLevelName()) || (dataBean.getResults().getHomeMsg().get(0)).getLevelName().equals("R_0")) {//班级
                    tvClass.setText("R");
                    tvClassNum.setText("0");
                    levelName="R0";
                    llClass.setVisibility(View.GONE);
                } else {
                    tvClass.setText((dataBean.getResults().getHomeMsg().get(0)).getLevelName().substring(0, 1));
                    tvClassNum.setText((dataBean.getResults().getHomeMsg().get(0)).getLevelName().substring(2));
                    levelName=(dataBean.getResults().getHomeMsg().get(0)).getLevelName();
                    llClass.setVisibility(View.VISIBLE);
                }
                // Passport state, verification state and nickname are written to shared
                // preferences, where other code can read them without this reply.
                SPUtil.setSPData(getActivity(), SPUtil.IS_PASSPORT, isPassport);
                SPUtil.setSPData(getActivity(), SPUtil.IS_REAL, (dataBean.getResults().getHomeMsg().get(0)).getIsReal());
                SPUtil.setSPData(getActivity(), SPUtil.NICK_NAME, (dataBean.getResults().getHomeMsg().get(0)).getNickName());
                isReal = (dataBean.getResults().getHomeMsg().get(0)).getIsReal();
                if (isReal == 2) {
                    tvPassportLabel.setText("未实名");
                } else {
                    tvPassportLabel.setText("已实名");
                }

                // isVIP values 1, 2 and 3 map to non-member, regular member and VIP; any other
                // value leaves the label's previous text.
                switch (infoBean.getIsVIP()) {
                    case 1://1-普通用户
                        tvStageLabel.setText("非会员");
                        break;
                    case 2://2-普通vip
                        tvStageLabel.setText("普通会员");
                        break;
                    case 3://3-黄金vip
                        tvStageLabel.setText("VIP");
                        break;
                }


                //是否显示
                if (dataBean.getResults().getShowMatch() == 1) {
                    layoutAlert.setVisibility(View.VISIBLE);
                    if (dataBean.getResults().getMatch().size() > 0) {
                        try {
                            // matchDate keeps only the first ten characters of the server date,
                            // the date part of a date-time string, for MatchDetailActivity, while
                            // the countdown below uses the full string. The date, name and id are
                            // set before the parse, so a ParseException leaves them updated while
                            // the countdown and title keep their old state.
                            matchDate = (dataBean.getResults().getMatch().get(0)).getMatchDate().substring(0, 10);
                            matchName = (dataBean.getResults().getMatch().get(0)).getMatchName();
                            matchId = (dataBean.getResults().getMatch().get(0)).getMatchId();
                            // DateUtils gives the time from the server's currentDate to the match
                            // date in milliseconds, and CountdownView.start counts down from that
                            // value.
                            long timecount = DateUtils.daysBetweenToMillisecond(dataBean.getResults().getCurrentDate(), (dataBean.getResults().getMatch().get(0)).getMatchDate());
                            countdownview.start(timecount);
                            tvMatchtAlertName.setText("距离" + matchName + "还有");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    layoutAlert.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the request and result code pair 15101 and 15201. The code extra defaults
        // to 3 when absent, so only an explicit 1 counts as success.
        if (requestCode == 15101 && resultCode == 15201) {//返回码确认
            if (data.getIntExtra("code", 3) == 1) {//认证成功
                Toast.makeText(getActivity(), "认证成功，返回报文是：" + data.getStringExtra("data"), Toast.LENGTH_LONG).show();
            } else {//失败
                Toast.makeText(getActivity(), "认证失败", Toast.LENGTH_LONG).show();
            }
        }
    }


}
