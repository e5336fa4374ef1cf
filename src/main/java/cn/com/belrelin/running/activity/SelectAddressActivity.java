/*
 * Shows the user's saved addresses and returns the one the user taps to the caller. The list
 * reloads on every onResume and on a tv_reload_base tap, by posting userId with
 * QueryAddressInfoByUserId. onSuccess checks the code, and dealRacerData then builds one card per
 * address. Tapping a card's ll_commit area puts a one-element list under "selectData", sets
 * SELECT_ADDRESS_RESULT and finishes. The edit icon opens EditAddressActivity with type 1, the
 * title's right text opens it with type 0, and both use EDIT_ADDRESS_REQUEST.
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
import cn.com.belrelin.running.bean.AddressInfoBean;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAddressActivity extends BaseActivity implements  AsyncHttpCallBack{



    @BindView(R.id.rct_racer_list)
    RecyclerView mRctRacerList;
    /**
     * Holds at most one address. It is cleared before each pick and then sent back as the
     * "selectData" extra.
     */
    private List<AddressInfoBean.ResultsBean> selectList = new ArrayList<>();

    /**
     * Replaced by the launching intent's "ids" extra in initData. It becomes null when that extra
     * is absent.
     */
    private ArrayList<String> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //显示标题布局
        setShowTitle(true);
        // The title flag is set before super.onCreate, so it already holds when the base class
        // runs its onCreate.
        super.onCreate(savedInstanceState);
        //显示内容布局
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt(getString(R.string.useraddress));
        setShowLeft(true);
        setShowRight(true);
        setShowRightImg(false);
        setShowRightTxt(true);
        setTitleLeftImg(R.drawable.icon_back_white);
        setRightTxt(getString(R.string.add_new_address));


        initView();
        initData();

    }

    @Override
    protected void onResume() {
        // Reloads on every resume. That covers the first display and each return from
        // EditAddressActivity, so changes show up without extra handling.
        getAddressData();
        super.onResume();
    }

    private void initData() {
         ids = getIntent().getStringArrayListExtra("ids");

    }

    private void initView() {
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAddressData();
            }
        });
        mRctRacerList.setLayoutManager( new LinearLayoutManager(this));
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rlTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectAddressActivity.this,EditAddressActivity.class);
                intent.putExtra("type",0);
                // Type 0 asks EditAddressActivity for a new address. The list refreshes in
                // onResume when that screen returns.
                startActivityForResult(intent, Constants.EDIT_ADDRESS_REQUEST);
            }
        });
    }





/*
* 选择一个地址信息
* */
    private void getAddressData() {

        Map<String, String> params = new HashMap<String, String>();
        // Sends the current userId as a string. The dialog opened after the post is closed in
        // onSuccess or onFail.
        params.put("userId", String.valueOf(userId));
        new NetworkUtil(this, NetworkAction.QueryAddressInfoByUserId, params, 1, this).post();
        loadingDialog();

    }




    @Override
    public void onSuccess(NetworkAction action, String obj) {
        destroyDialog();
        Gson gson =new Gson();
        BaseBean baseBean = gson.fromJson(obj,BaseBean.class);
        // Only code "00" goes on to parse the address list. Any other code shows the server's msg
        // instead.
        if (TextUtils.equals(baseBean.getCode(),"00")){
            setAllData(action,obj);
        }else {
            ToastUtil.showToast(this,baseBean.getMsg());
        }


    }

    @Override
    public void onFail(NetworkAction action, String msg) {

        // A failure only closes the dialog, and the tv_reload_base tap can retry.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String obj) {

        // Only QueryAddressInfoByUserId replies are handled. Any other action is ignored.
        switch (action){

            case QueryAddressInfoByUserId: // 查询用户地址信息
                Gson gson = new Gson();
                AddressInfoBean addressInfoBean = gson.fromJson(obj,AddressInfoBean.class);

                List<AddressInfoBean.ResultsBean> results = addressInfoBean.getResults();

                dealRacerData(results);


                break;

        }

    }

    private void dealRacerData(final List<AddressInfoBean.ResultsBean> results) {

        // An empty list shows a toast and removes any earlier adapter.
        if (results.size()>0){
            CommonAdapter racerListAdapter = new CommonAdapter<AddressInfoBean.ResultsBean>(this,
                    R.layout.address_info_list_item,results) {
                @Override
                protected void convert(ViewHolder holder, AddressInfoBean.ResultsBean item, final int position) {
                    final AddressInfoBean.ResultsBean infoList = results.get(position);
                    holder.setText(R.id.tv_user_name,infoList.getContact());
                    holder.setText(R.id.tv_user_address,infoList.getAddress());
                    String mobile = "";
                    // Masks an 11-character phone number as its first three characters, then
                    // "****", then the characters from index 7 on. For example, 12345678901
                    // becomes 123****8901. A null number or any other length shows as empty text.
                    if (infoList.getTelphone() !=null&&infoList.getTelphone().length()==11) {
                        mobile = infoList.getTelphone().substring(0, 3)+"****"+infoList.getTelphone().substring(7);
                    }
                    holder.setText(R.id.tv_user_phone,mobile);
                    // The default tag shows only when isDefault is 1.
                    if (infoList.getIsDefault() ==1){
                        holder.setVisible(R.id.tv_default, true);
                    }else {
                        holder.setVisible(R.id.tv_default, false);

                    }

                    holder.setOnClickListener(R.id.iv_edit_info, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SelectAddressActivity.this, EditAddressActivity.class);
                            intent.putExtra("type",1);
                            intent.putExtra("address_id",infoList.getId());
                            // Type 1 means editing. The address id and the whole address object
                            // are both passed along.
                            intent.putExtra("addressData",infoList);
                            startActivityForResult(intent, Constants.EDIT_ADDRESS_REQUEST);
                        }
                    });

                    // ll_commit
                    holder.setOnClickListener(R.id.ll_commit, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            selectList.clear();
                            selectList.add(results.get(position));
                            // The caller reads the picked address from "selectData" as a list
                            // holding exactly one element.
                            intent.putExtra("selectData", (Serializable) selectList);
                            setResult(Constants.SELECT_ADDRESS_RESULT,intent);
                            finish();
                        }
                    });
                }

            };

            mRctRacerList.setAdapter(racerListAdapter);

        }else {
            mRctRacerList.setAdapter(null);
            ToastUtil.showToast(this,"暂无地址，请添加！");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flag is reset on every returned result, whatever the request.
        Constants.isShareBack =false;
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful edit, only the "ids" extra is read again here. The list itself is
        // reloaded by onResume, which runs after onActivityResult.
        if (requestCode == Constants.EDIT_ADDRESS_REQUEST && resultCode == Constants.EDIT_ADDRESS_RESULT){
            initData();
        }
    }


}
