/*
 * Shows a delivery-address form and sends its contents as an add, update or delete request.
 * onCreate reads type and address_id from the intent, sets the title and, for type 1, fills the
 * fields from the passed address. saveAddress checks the fields in order and then posts the add or
 * update action, and confirmDelete posts the delete action once the user confirms. Every request
 * reports to onSuccess or onFail, both of which close the loading dialog.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.AddressInfoBean;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.DataCheckUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.view.CustomAlertDialog;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a delivery address (type 0) or edits or deletes one (type 1, with address_id and
 * addressData). Any saved change returns result 1201 so the list reloads.
 */
public class EditAddressActivity extends BaseActivity implements AsyncHttpCallBack {

    private EditText etContact;
    private EditText etTelphone;
    private EditText etArea;
    private EditText etAddress;
    private CheckBox cbDefault;
    private TextView tvDeleteAddress;

    /**
     * type 1 means edit and any other value means add; addressId stays 0 when the extra is
     * missing.
     */
    private int type = 0;
    private int addressId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate; updateTitleBar ignores the flag until setContentView builds
        // the title bar, which then shows it.
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        // Must come before the title setters and initView, which use views created here.
        setContentView(R.layout.v_edit_address);
        setStatusBarColor(R.color.ff01C0A7);
        setShowLeft(true);
        type = getIntent().getIntExtra("type", 0);
        addressId = getIntent().getIntExtra("address_id", 0);
        setTvTitleTxt(type == 1 ? "编辑收货地址" : "新增收货地址");
        initView();
        if (type == 1) {
            fillData((AddressInfoBean.ResultsBean) getIntent().getSerializableExtra("addressData"));
        }
    }

    private void initView() {
        etContact = findViewById(R.id.et_contact);
        etTelphone = findViewById(R.id.et_telphone);
        etArea = findViewById(R.id.et_area);
        etAddress = findViewById(R.id.et_address);
        cbDefault = findViewById(R.id.cb_default);
        tvDeleteAddress = findViewById(R.id.tv_delete_address);
        Button btnSave = findViewById(R.id.btn_save_address);
        // Replaces the default back listener that setContentView installed.
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
        // Only an existing address can be deleted.
        tvDeleteAddress.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        tvDeleteAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
    }

    private void fillData(AddressInfoBean.ResultsBean addressData) {
        // A missing address leaves the form empty.
        if (addressData == null) {
            return;
        }
        etContact.setText(addressData.getContact());
        etTelphone.setText(addressData.getTelphone());
        etArea.setText(addressData.getArea());
        etAddress.setText(addressData.getAddress());
        //默认标识1为选中0未选中
        cbDefault.setChecked(addressData.getIsDefault() == 1);
    }

    private void saveAddress() {
        String contact = etContact.getText().toString().trim();
        String telphone = etTelphone.getText().toString().trim();
        String area = etArea.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // Checks stop at the first failing field and show one toast, and no request is sent; for
        // example, an empty contact is reported even if the phone number is also invalid.
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.showToast(this, "请输入收货人姓名");
        } else if (!DataCheckUtils.isPhoneLegal(telphone)) {
            ToastUtil.showToast(this, "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(area)) {
            ToastUtil.showToast(this, "请输入所在地区");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast(this, "请输入详细地址");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("userId", String.valueOf(userId));
            params.put("contact", contact);
            params.put("telphone", telphone);
            params.put("area", area);
            params.put("address", address);
            params.put("isDefault", cbDefault.isChecked() ? "1" : "0");
            // An edit also sends id so the stored address is updated; both actions report to the
            // same callbacks.
            if (type == 1) {
                params.put("id", String.valueOf(addressId));
                new NetworkUtil(this, NetworkAction.UpdateAddress, params, 1, this).post();
            } else {
                new NetworkUtil(this, NetworkAction.AddAddress, params, 1, this).post();
            }
            // Shown after the request is posted and closed in onSuccess or onFail.
            loadingDialog();
        }
    }

    private void confirmDelete() {
        final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setTitle("温馨提醒").setMessage("是否删除该收货地址？")
                .setShowCancelBtn(true)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent only from the confirm button; cancel just closes the
                // dialog.
                Map<String, String> params = new HashMap<>();
                params.put("userId", String.valueOf(userId));
                params.put("id", String.valueOf(addressId));
                new NetworkUtil(EditAddressActivity.this, NetworkAction.DeleteAddress, params, 1, EditAddressActivity.this).post();
                loadingDialog();
                builder.dismiss();
            }
        }).show();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        // Any code other than 00 keeps the screen open and shows the server's message.
        BaseBean bean = new Gson().fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            // Add, update and delete all end the same way: the caller reloads its list.
            setResult(Constants.EDIT_ADDRESS_RESULT);
            finish();
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // On failure only the dialog closes, and the form stays filled for another try.
        destroyDialog();
    }
}
