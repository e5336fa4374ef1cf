/*
 * Shows a confirmation screen for ordering a paper marathon passport, either as a replacement with
 * a chosen reason (flag 0) or as a plain purchase (any other flag), and submits it to the server.
 * On start it fires three posts for the user's addresses, the passport holder's details and the
 * product's info and price. Every reply returns through onSuccess, which routes it by action to a
 * handler that fills the views and fields. The address picker, the image picker and the camera
 * feed back through onActivityResult, and picked images go out through an upload request.
 * Confirming checks the address, the reason and the product info, then posts the order and, from
 * the reply, opens either a success screen or the cashier.
 */
package cn.com.belrelin.running.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.AddressInfoBean;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.BuyPaperPassportInfoBean;
import cn.com.belrelin.running.bean.CommitOrderBean;
import cn.com.belrelin.running.bean.PassportInfoBean;
import cn.com.belrelin.running.bean.UploadFileBean;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.DataCheckUtils;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderActivity extends BaseActivity implements AsyncHttpCallBack {
    @BindView(R.id.iv_passport_img)
    ImageView ivPassportImg;
    @BindView(R.id.tv_passport_name)
    TextView tvPassportName;
    @BindView(R.id.tv_passport_tex)
    TextView tvPassportTex;
    @BindView(R.id.tv_passport_id)
    TextView tvPassportId;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.iv_upload1)
    ImageView ivUpload1;
    @BindView(R.id.iv_upload2)
    ImageView ivUpload2;
    @BindView(R.id.iv_upload3)
    ImageView ivUpload3;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_phone)
    TextView tvReceiverPhone;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.layout_receiver_info)
    RelativeLayout layoutReceiverInfo;
    @BindView(R.id.tv_select_txt)
    TextView tvSelectTxt;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.layout_select)
    RelativeLayout layoutSelect;
    @BindView(R.id.iv_select_img_area)
    ImageView ivSelectImgArea;
    @BindView(R.id.layout_change_reason)
    LinearLayout layoutChangeReason;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.tv_total_title)
    TextView tvTotalTitle;
    /**
     * Set by the product-info reply; stays null until it arrives or if it has no results, and the
     * order cannot be submitted while it is null.
     */
    BuyPaperPassportInfoBean.ResultsBean paperPassportInfoBean;
    /**
     * The array index of the chosen reason is what is sent as the order's type, so reordering
     * these entries changes what the server receives.
     */
    private String[] items = {"护照损坏", "护照信息印刷错误", "全马印章收集完成", "半马印章收集完成", "健康跑印章收集完成"};
    /**
     * Holds the chosen address id once an address list arrives; the order itself sends the copy in
     * ids.
     */
    private int addId = 0;
    private String createTime = "2019-03-25 11:43:50";
    private int id = 0;
    private int passportId = 0;
    /**
     * Index into items of the chosen reason; -1 means none yet, which blocks a replacement order
     * and must not be used to index items.
     */
    private int type = -1;
    /**
     * Which upload slot (1 to 3) the next uploaded image belongs to; set before the picker dialog
     * opens and read when the upload reply comes back.
     */
    private int uploadFlag = 0;
    /**
     * Image URLs sent with the order, in the order they first arrived; each slot has at most one
     * entry here.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * The URL currently shown in each slot (index = slot - 1), used to find and overwrite that
     * slot's entry in imgList.
     */
    private String[] slotImgs = new String[3];
    /**
     * Holds at most one address id as a string; it is emptied when the user has no addresses, and
     * an empty list stops the order from being sent.
     */
    private ArrayList<String> ids = new ArrayList<>();
    /**
     * Shown price until the product-info reply replaces it with the server price.
     */
    private String passportMoney = "￥220.00";
    /**
     * Read from the launching intent: 0 means a replacement order with a reason, any other value a
     * plain purchase.
     */
    private int flag = 0;

    /**
     * Sets up the title bar, binds the views, then applies the mode from the intent and starts the
     * three loading requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);
        initView();
        initData();
    }

    /**
     * Posts the address and passport-holder queries with the same userId map and the product query
     * with no parameters; the replies can arrive in any order. A single loading dialog covers all
     * three, and the first reply or failure closes it.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId + "");
        new NetworkUtil(ConfirmOrderActivity.this, NetworkAction.QueryAddressInfoByUserId, params, 1, ConfirmOrderActivity.this).post();
        new NetworkUtil(ConfirmOrderActivity.this, NetworkAction.QueryPassportInfoByUserId, params, 1, ConfirmOrderActivity.this).post();
        new NetworkUtil(ConfirmOrderActivity.this, NetworkAction.GetBuyPaperPassportInfo, null, 1, ConfirmOrderActivity.this).post();
        loadingDialog();
    }

    /**
     * Lets the reload view run all three queries again and the left title button close the screen.
     * Only flag 0 shows the reason row and the replacement title.
     */
    private void initView() {
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 0) {
            setTvTitleTxt(getString(R.string.str_passport_change));
            layoutChangeReason.setVisibility(View.VISIBLE);
        } else {
            setTvTitleTxt(getString(R.string.comfirm_order));
            layoutChangeReason.setVisibility(View.GONE);
        }
    }

    /**
     * Each upload image records its slot number before the photo source dialog opens, so a later
     * upload reply knows which view to fill.
     */
    @OnClick({R.id.btn_confirm, R.id.iv_upload1, R.id.iv_upload2, R.id.iv_upload3,
            R.id.layout_select, R.id.layout_receiver_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                comfirmOrder();
                break;
            case R.id.layout_receiver_info:
                Intent intent = new Intent(ConfirmOrderActivity.this, SelectAddressActivity.class);
                intent.putStringArrayListExtra("ids", ids);
                startActivityForResult(intent, Constants.SELECT_ADDRESS_REQUEST);
                break;
            case R.id.iv_upload1:
                uploadFlag = 1;
                showSelectDialog();
                break;
            case R.id.iv_upload2:
                uploadFlag = 2;
                showSelectDialog();
                break;
            case R.id.iv_upload3:
                uploadFlag = 3;
                showSelectDialog();
                break;
            case R.id.layout_select:
                showItemsDialog();
                break;
        }
    }

    /**
     * Picks the last address marked default, or the first one if none is marked; with defaults at
     * positions 0 and 2 the one at 2 wins because the loop does not stop early. It fills the
     * receiver views and keeps that id as the only entry in ids.
     */
    private void setData(List<AddressInfoBean.ResultsBean> infoList) {
        if (infoList.size() > 0) {
            AddressInfoBean.ResultsBean infoBean = null;
            for (int i = 0; i < infoList.size(); i++) {
                if (infoList.get(i).getIsDefault() == 1) {
                    infoBean = infoList.get(i);
                }
            }
            if (infoBean == null) {
                infoBean = infoList.get(0);
            }
            tvReceiverName.setText(infoBean.getContact());
            tvReceiverAddress.setText(infoBean.getArea() + infoBean.getAddress());
            tvReceiverPhone.setText(infoBean.getTelphone());
            addId = infoBean.getId();
            ids.clear();
            ids.add(String.valueOf(addId));
        } else {
            ids.clear();
        }
    }

    /**
     * Parses the address list reply and shows the chosen address.
     */
    private void dealReceiverInfo(String jsonData) {
        Gson gson = new Gson();
        AddressInfoBean bean = gson.fromJson(jsonData, AddressInfoBean.class);
        List<AddressInfoBean.ResultsBean> infoList = bean.getResults();
        setData(infoList);
    }

    /**
     * Choosing the second reason makes both price views read ￥0.00; any other reason restores
     * passportMoney. The price text chosen here is what commitOrder later parses.
     */
    private void showItemsDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("选择原因").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                type = which;
                tvSelectTxt.setText(items[which]);
                if ("护照信息印刷错误".equals(items[which])) {
                    tvTotalMoney.setText("￥0.00");
                    tvGoodsPrice.setText("￥0.00");
                } else {
                    tvTotalMoney.setText(passportMoney);
                    tvGoodsPrice.setText(passportMoney);
                }
            }
        });
        dialog.show();
    }

    /**
     * A reply counts as success only when its code is "00"; any other code shows the server
     * message and skips the handler.
     */
    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(ConfirmOrderActivity.this, bean.getMsg());
        }
    }

    /**
     * A failure only closes the loading dialog; views keep what they showed and nothing is
     * retried.
     */
    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
    }

    /**
     * Actions not listed here are ignored.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case QueryAddressInfoByUserId:
                dealReceiverInfo(jsonData);
                break;
            case QueryPassportInfoByUserId:
                dealPassportInfo(jsonData);
                break;
            case AddPassportReplace:
                commitOrder(jsonData);
                break;
            case UploadFile:
                dealUpdate(jsonData);
                break;
            case GetBuyPaperPassportInfo:
                dealBuyPaperPassportInfo(jsonData);
                break;
        }
    }

    /**
     * Strips the ￥ sign from the shown total and parses it: "￥0.00" gives 0 and opens the success
     * screen with no payment, while "￥220.00" gives 220.0 and opens the cashier with type 1, the
     * product name (or a fixed name if the product info is null), that amount and the server's
     * order number. Nothing happens if the reply has no results.
     */
    private void commitOrder(String jsonData) {
        Gson gson = new Gson();
        CommitOrderBean bean = gson.fromJson(jsonData, CommitOrderBean.class);
        CommitOrderBean.ResultsBean commitBean = bean.getResults();
        if (commitBean != null) {
            if (Double.valueOf(tvTotalMoney.getText().toString().replace("￥", "")) == 0) {
                Intent intent = new Intent();
                intent.setClass(this, OrderPaySuccessActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, CashierActivity.class);
                intent.putExtra("type", 1);
                if (paperPassportInfoBean != null) {
                    intent.putExtra("item_name", paperPassportInfoBean.getName());
                } else {
                    intent.putExtra("item_name", "中国马拉松护照（纸质版）");
                }
                intent.putExtra("total_money", Double.valueOf(tvTotalMoney.getText().toString().replace("￥", "")));
                intent.putExtra("orderNo", commitBean.getOrder());
                startActivity(intent);
            }
        }
    }

    /**
     * Loads the product image, name and description, and rebuilds passportMoney from the server
     * price in two-decimal form.
     */
    private void dealBuyPaperPassportInfo(String jsonData) {
        Gson gson = new Gson();
        BuyPaperPassportInfoBean bean = gson.fromJson(jsonData, BuyPaperPassportInfoBean.class);
        paperPassportInfoBean = bean.getResults();
        if (paperPassportInfoBean != null) {
            MyUtils.loadImg(ConfirmOrderActivity.this, ivPassportImg, paperPassportInfoBean.getHomePageImg());
            tvGoodsName.setText(paperPassportInfoBean.getName());
            tvDesc.setText(paperPassportInfoBean.getPassportExplain());
            // This updates the totals whenever the response arrives, unless the chosen reason has
            // already set them to ￥0.00.
            passportMoney = "￥" + DataCheckUtils.double2currencyTwo(paperPassportInfoBean.getPrice());
            // Checking type == -1 first keeps items[type] from being read with -1.
            if (type == -1 || !"护照信息印刷错误".equals(items[type])) {
                tvGoodsPrice.setText(passportMoney);
                tvTotalMoney.setText(passportMoney);
            }
        }
    }

    /**
     * The upload reply is parsed again here because its results list is needed; an empty list or a
     * slot number outside 1 to 3 leaves everything unchanged. Filling slot 1 reveals slot 2 and
     * filling slot 2 reveals slot 3.
     */
    private void dealUpdate(String response) {
        UploadFileBean uploadData = new Gson().fromJson(response, UploadFileBean.class);
        if (TextUtils.equals(uploadData.getCode(), "00") && uploadData.getResults().size() > 0) {
            switch (uploadFlag) {
                case 1:
                    // imgList grows in arrival order, not by slot; uploading to the same slot
                    // again replaces that slot's entry. Only the first returned URL is used.
                    putSlotImg(uploadData.getResults().get(0));
                    ivUpload2.setVisibility(View.VISIBLE);
                    MyUtils.loadImg(ConfirmOrderActivity.this, ivUpload1, uploadData.getResults().get(0));
                    break;
                case 2:
                    putSlotImg(uploadData.getResults().get(0));
                    ivUpload3.setVisibility(View.VISIBLE);
                    MyUtils.loadImg(ConfirmOrderActivity.this, ivUpload2, uploadData.getResults().get(0));
                    break;
                case 3:
                    putSlotImg(uploadData.getResults().get(0));
                    MyUtils.loadImg(ConfirmOrderActivity.this, ivUpload3, uploadData.getResults().get(0));
                    break;
            }
        }
    }

    /**
     * Example: slot 1 uploads A giving [A], slot 2 uploads B giving [A, B], then slot 1 uploads C;
     * indexOf finds A at 0, so the list becomes [C, B]. An empty slot holds null, which is not
     * found, so its URL is appended.
     */
    private void putSlotImg(String url) {
        int old = imgList.indexOf(slotImgs[uploadFlag - 1]);
        if (old >= 0) {
            imgList.set(old, url);
        } else {
            imgList.add(url);
        }
        slotImgs[uploadFlag - 1] = url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Constants.isShareBack = false;
        super.onActivityResult(requestCode, resultCode, data);
        // The address picker's result code is checked whatever the request code.
        if (resultCode == Constants.SELECT_ADDRESS_RESULT) {
            // The picker returns the list of addresses the user selected, and setData applies the
            // same default-or-first choice to it.
            ArrayList<AddressInfoBean.ResultsBean> tempList = (ArrayList<AddressInfoBean.ResultsBean>) data.getSerializableExtra("selectData");
            setData(tempList);
        } else if (data != null && requestCode == Constants.IMAGE_PICKER) {
            // Every picked image URI becomes a file path and all of them go up in one request,
            // though dealUpdate only shows the first URL returned.
            List<Uri> mSelected = Matisse.obtainResult(data);
            Log.e("Matisse", "mSelected: " + mSelected);
            File tempFile;
            List<File> fileList = new ArrayList<>();
            for (int i = 0; i < mSelected.size(); i++) {
                tempFile = new File(MyUtils.getAbsoluteImagePath(this, mSelected.get(i)));
                fileList.add(tempFile);
            }
            new NetworkUtil(ConfirmOrderActivity.this, NetworkAction.UploadFile, fileList, this).upLoadFile();
        } else if (resultCode == -1) {
            /*相机  1555*/
            if (requestCode == Constants.TAKE_PHOTO) {
                Log.e("takephoto", "takephoto/" + selectPhotoPath);
                File tempFile = new File(selectPhotoPath);
                List<File> fileList = new ArrayList<>();
                fileList.add(tempFile);
                new NetworkUtil(ConfirmOrderActivity.this, NetworkAction.UploadFile, fileList, this).upLoadFile();
            }
        } else {
            Log.e("imagepicker", "您未选择照片");
        }
    }

    /**
     * Fills the holder's name, sex and certificate number; a sex value other than 1 or 2 leaves
     * the sex view unchanged. It also stores the record id that the order sends as "id".
     */
    private void dealPassportInfo(String jsonData) {
        Gson gson = new Gson();
        PassportInfoBean bean = gson.fromJson(jsonData, PassportInfoBean.class);
        PassportInfoBean.ResultsBean results = bean.getResults();
        if (results != null) {
            tvPassportName.setText(results.getUser_name());
            if (results.getSex() == 1) {
                tvPassportTex.setText("男");
            } else if (results.getSex() == 2) {
                tvPassportTex.setText("女");
            }
            tvPassportId.setText(results.getCert_code());
            id = results.getId();
            passportId = results.getPassport_id();
        }
    }

    /**
     * The checks run in order: an address must exist, a replacement needs a reason, and the
     * product info must have loaded. Each failed check shows a toast and sends nothing.
     */
    private void comfirmOrder() {
        //确认订单
        if (ids.size() == 0) {
            ToastUtil.showToast(ConfirmOrderActivity.this, "收货地址不能为空");
        } else if (flag == 0 && type == -1) {
            ToastUtil.showToast(ConfirmOrderActivity.this, "更换原因不能为空");
        } else if (paperPassportInfoBean == null) {
            ToastUtil.showToast(ConfirmOrderActivity.this, "商品信息获取失败，请重试");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", id + "");
            params.put("addId", ids.get(0));
            params.put("create", createTime);
            params.put("passportId", String.valueOf(paperPassportInfoBean.getId()));
            // Replacement orders send the reason index 0 to 4; plain purchases send type 10.
            if (flag == 0) {
                params.put("type", type + "");
            } else {
                params.put("type", "10");
            }
            params.put("userId", userId + "");
            // List.toString sends the URLs as one string, e.g. "[url1, url2]", or "[]" when
            // nothing was uploaded.
            params.put("imgs", imgList.toString());
            new NetworkUtil(ConfirmOrderActivity.this, NetworkAction.AddPassportReplace, params, 1, ConfirmOrderActivity.this).post();
            loadingDialog();
        }
    }
}
