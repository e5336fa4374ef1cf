/*
 * Receives WeChat Pay results, shows a toast for the outcome and, on success, opens a success
 * screen chosen by Constants.payType. onCreate creates and registers its own API object with
 * Constants.WX_APP_ID and hands the launching intent to it, which delivers the result to onResp.
 */
package cn.com.belrelin.running.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.belrelin.running.activity.BaseActivity;
import cn.com.belrelin.running.activity.OrderPaySuccessActivity;
import cn.com.belrelin.running.activity.PaySuccessActivity;
import cn.com.belrelin.running.utils.Constants;
import cn.com.readygo.R;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	private int res_code = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
        
    	api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);
        api.registerApp(Constants.WX_APP_ID);
        api.handleIntent(getIntent(), this);
        
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	/**
	 * Only pay responses are handled. Responses of any other type leave the activity open.
	 */
	@Override
	public void onResp(BaseResp resp) {
		
		//resp 响应码：  0  用户同意        -4  用户拒绝授权        -2  用户取消
		
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){

			String msg ="";
			res_code = resp.errCode;
			// Each errCode from 0 to -5 maps to a string resource. An unlisted code leaves msg
			// empty, so no toast is shown.
			switch (resp.errCode) {
			case 0:
				msg = getString(R.string.tip_wxpay_success);
				break;
			case -1:
				msg = getString(R.string.tip_wxpay_sign);
				break;
			case -2:
				msg = getString(R.string.tip_wxpay_cancel);
				break;
			case -3:
				msg = getString(R.string.tip_wxpay_failed);
				break;
			case -4:
				msg = getString(R.string.tip_wxpay_denied);
				break;
			case -5:
				msg = getString(R.string.tip_wxpay_unsupport);
				break;

			default:
				break;
			}
			
			if(!TextUtils.isEmpty(msg)){
				Toast.makeText(WXPayEntryActivity.this, msg, Toast.LENGTH_SHORT).show();
			}

			if (resp.errCode == 0) {
				final Intent intent = new Intent();

				// payType 0 opens PaySuccessActivity and 1 opens OrderPaySuccessActivity. The
				// value is read from the shared Constants when the result arrives, so it must be
				// set before payment starts.
				if (Constants.payType == 0) {
					intent.setClass(WXPayEntryActivity.this,
							PaySuccessActivity.class);
				} else if (Constants.payType == 1) {
					intent.setClass(WXPayEntryActivity.this,
							OrderPaySuccessActivity.class);
				}

				startActivity(intent);
			}

			// The screen closes after every pay result, successful or not.
			WXPayEntryActivity.this.finish();
		}
		
	}
	
}
