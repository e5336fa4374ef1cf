/*
 * Lists the racers registered under the current user and lets the user add or edit them. onCreate
 * sets up the title bar, wires the click handlers and then requests the racer list for userId. The
 * reply arrives in onSuccess, which checks the response code and passes the JSON to setAllData,
 * which parses a RacerBean and builds the RecyclerView adapter. Both the add button and each row's
 * edit icon open AddOrEditRacerInfoActivity with request code 10001. onActivityResult repeats the
 * query when that screen returns result code 10002, so the list is rebuilt after a change.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.RacerBean;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUpInfoActivity extends BaseActivity implements AsyncHttpCallBack{

    @BindView(R.id.rcv_signup_info)
    RecyclerView rcvSignupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_info);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.sign_up_info));
        setShowLeft(true);
        setShowRight(true);
        setShowRightTxt(true);
        setRightTxt(getResources().getString(R.string.add_racer2));
        initView();
        initData();
    }

    private void initData() {
        getRacerData();
    }

    private void getRacerData(){
        Map<String, String> params = new HashMap<>();
        params.put("userId",String.valueOf(userId));
        // The query is sent as form parameters keyed by userId. The loading dialog opened next is
        // closed in both onSuccess and onFail.
        new NetworkUtil(this, NetworkAction.QueryRacerDataByUserId, params, 1, this).post();
        loadingDialog();
    }

    private void initView() {

        //网络错误点击刷新
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        //顶部左侧点击
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //顶部右侧点击按钮
        rlTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //添加参赛者
                Intent intent = new Intent(SignUpInfoActivity.this,AddOrEditRacerInfoActivity.class);
                // type 1 opens the racer screen in add mode with no playerId, while the edit icon
                // in each row sends type 0 plus a playerId. Both use request code 10001, so both
                // return through the same reload path in onActivityResult.
                intent.putExtra("type", 1);
                startActivityForResult(intent, 10001);

            }
        });
        // Only the layout manager is set here; the adapter is attached once a non-empty racer list
        // arrives.
        rcvSignupInfo.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        // "00" is the only code treated as success. Any other code shows the server's msg as a
        // toast and leaves the list as it was.
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this,bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failed request only closes the dialog and nothing is retried here; the reload text
        // calls initData to ask again.
        destroyDialog();

    }

    private void setAllData(NetworkAction action, String jsonData) {

        Gson gson = new Gson();
        BaseBean resultSuccess = null;
        // The JSON is parsed a second time into the action's own bean. Only QueryRacerDataByUserId
        // is handled, and any other action is ignored.
        switch (action){
            case QueryRacerDataByUserId:
                resultSuccess = gson.fromJson(jsonData, RacerBean.class);
                dealRacerData(((RacerBean)resultSuccess).getResults());
                break;
            default:
                break;
        }
    }

    //处理参赛用户信息
    private void dealRacerData(final List<RacerBean.ResultsBean> results){
        // When the list is empty, a toast asks the user to add a racer and no adapter is set.
        if(results.size()>0){

            CommonAdapter racerListAdapter = new CommonAdapter(SignUpInfoActivity.this,R.layout.signup_info_list_item,results) {


                @Override
                protected void convert(ViewHolder holder, Object o, int position) {

                    // Each row reads the captured results list by position rather than the item
                    // argument; that is the same list object passed to the adapter.
                    final RacerBean.ResultsBean racerInfo = results.get(position);
                    holder.setText(R.id.tv_contact,racerInfo.getPlayerName());
                    holder.setText(R.id.tv_contact_idnum,"身份证 "+racerInfo.getPlayerCertCode());
                    holder.setOnClickListener(R.id.iv_edit, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            //跳转到参赛者信息编辑页面
                            Intent intent = new Intent(SignUpInfoActivity.this,AddOrEditRacerInfoActivity.class);
                            intent.putExtra("type", 0);
                            intent.putExtra("playerId", racerInfo.getPlayerId());
                            startActivityForResult(intent, 10001);
                        }
                    });
                    // The self label is shown only when isSelf is exactly 1. Visibility is set in
                    // both branches because a recycled row view keeps whatever visibility the row
                    // it last showed had.
                    if(racerInfo.getIsSelf()==1){
                        holder.setVisible(R.id.tv_contact_myself, true);
                    }else{
                        holder.setVisible(R.id.tv_contact_myself, false);
                    }
                }
            };
            rcvSignupInfo.setAdapter(racerListAdapter);
        }else{
            ToastUtil.showToast(this,"您的账户下暂无参赛者信息，请添加！");
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share flag in Constants is cleared on every returned result, before the request code
        // is checked.
        Constants.isShareBack = false;
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the add/edit screen (request 10001) with result 10002 reloads the
        // list. No loading dialog is opened on this path, though onSuccess still calls
        // destroyDialog.
        if(requestCode==10001&&resultCode==10002){
            Map<String, String> params = new HashMap<>();
            params.put("userId",userId+"");
            new NetworkUtil(SignUpInfoActivity.this, NetworkAction.QueryRacerDataByUserId,params, 1, this).post();
        }
    }
}
