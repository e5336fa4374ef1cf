/*
 * Lists the user's delivery addresses and opens EditAddressActivity to add or edit one. initData
 * posts a query by userId; onSuccess checks the response code, then dealReceiverInfo either fills
 * the RecyclerView or shows the empty-state layout. The add button in the title bar and each row's
 * edit icon both start the editor for a result with the same request code. onActivityResult
 * reloads the list when the editor returns the expected result code.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryAddressActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.rcv_address_list)
    RecyclerView rcvAddressList;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.useraddress));
        setShowLeft(true);
        setShowRight(true);
        setShowRightTxt(true);
        setRightTxt(getString(R.string.add_new_address));
        initView();
        initData();
    }

    private void initView() {
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        rcvAddressList.setLayoutManager(new LinearLayoutManager(this));
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Type 0 opens the editor with no address. Type 1, from a row's edit icon, also passes the
        // address.
        rlTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(DeliveryAddressActivity.this, EditAddressActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, Constants.EDIT_ADDRESS_REQUEST);
            }
        });
    }

    /**
     * userId comes from BaseActivity. This request passes the flag 1 with parameters, unlike the
     * match list, which passes 0 with none.
     */
    private void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", String.valueOf(userId));
        new NetworkUtil(this, NetworkAction.QueryAddressInfoByUserId, params, 1, this).post(); // action行为表明是什么请求接口
        loadingDialog();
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
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case QueryAddressInfoByUserId:
                dealReceiverInfo(jsonData);
                break;
        }
    }

    private void dealReceiverInfo(String jsonData) {
        // The whole response is parsed again as AddressInfoBean, after the envelope check in
        // onSuccess has passed.
        final List<AddressInfoBean.ResultsBean> infoList = new Gson().fromJson(jsonData, AddressInfoBean.class).getResults();
        if (infoList.size() > 0) {
            // Both branches set the same right-hand title text.
            setRightTxt(getString(R.string.add_new_address));
            // The list and the empty layout are toggled together, so exactly one of them is
            // visible after each load.
            layoutNoData.setVisibility(View.GONE);
            rcvAddressList.setVisibility(View.VISIBLE);
            rcvAddressList.setAdapter(new CommonAdapter<AddressInfoBean.ResultsBean>(DeliveryAddressActivity.this, R.layout.address_list_item, infoList) {
                @Override
                protected void convert(ViewHolder holder, AddressInfoBean.ResultsBean o, final int position) {
                    holder.setText(R.id.tv_user_name, infoList.get(position).getContact());
                    // Area and detail address are joined with no separator.
                    holder.setText(R.id.tv_user_address, infoList.get(position).getArea()+infoList.get(position).getAddress());
                    String mobile = "";
                    // Only 11-character numbers are masked, keeping the first three and the last
                    // four: 12345678901 becomes 123****8901. A null number or any other length
                    // shows an empty phone field.
                    if (infoList.get(position).getTelphone() != null && infoList.get(position).getTelphone().length() == 11) {
                        mobile = infoList.get(position).getTelphone().substring(0, 3)
                                + "****"
                                + infoList.get(position).getTelphone().substring(7);
                    }
                    holder.setText(R.id.tv_user_phone,mobile);
                    //默认标识1为选中0未选中
                    if (infoList.get(position).getIsDefault()==1) {
                        holder.setVisible(R.id.tv_default, true);
                    } else {
                        holder.setVisible(R.id.tv_default, false);
                    }
                    holder.setOnClickListener(R.id.iv_edit_info, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(DeliveryAddressActivity.this, EditAddressActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("address_id", infoList.get(position).getId());
                            // The row object is cast to Serializable for the extra, so
                            // AddressInfoBean.ResultsBean must implement it or this cast throws
                            // ClassCastException.
                            intent.putExtra("addressData", (Serializable) infoList.get(position));
                            //跳转编辑页面
                            startActivityForResult(intent, Constants.EDIT_ADDRESS_REQUEST);


                        }
                    });
                }
            });
        } else {
            setRightTxt(getString(R.string.add_new_address));
            layoutNoData.setVisibility(View.VISIBLE);
            rcvAddressList.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reset on every returning result, before the base class handles it.
        Constants.isShareBack = false;
        super.onActivityResult(requestCode, resultCode, data);
        //返回数据
        if (requestCode == Constants.EDIT_ADDRESS_REQUEST && resultCode == Constants.EDIT_ADDRESS_RESULT) {
            initData();
        }

    }
}
