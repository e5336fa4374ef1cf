/*
 * Invite-friends screen that shows how many friends the user has invited and starts a share when
 * the user asks to invite one. Opening the screen, or tapping the reload view, posts a count
 * request; the title-bar right button and the invite button post a share-info request. All
 * responses arrive in onSuccess on this same object, which checks the common result code and then
 * sends the JSON through setAllData by action. A loading dialog is shown after each post and
 * dismissed in both onSuccess and onFail.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.AddPointBean;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.ShareInfoBean;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:邀请好友
 */
public class InviteFriendsActivity extends BaseActivity implements AsyncHttpCallBack {
	@BindView(R.id.tv_invite_friend_count)
	TextView tvInviteFriendCount;
	@BindView(R.id.btn_invite)
	Button btnInvite;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate, while the other title options are set only after the
		// layout is in place.
		setShowTitle(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_friends);
		// Must follow setContentView so the @BindView fields can be found in the inflated layout.
		ButterKnife.bind(this);
		setStatusBarColor(R.color.ff01C0A7);
		setTvTitleTxt(getString(R.string.user_invite));
		setShowLeft(true);
		setShowRight(true);
		setShowRightImg(true);
		initView();
		initData();
	}

	private void initView() {
		// The base class's reload view re-sends the count request, so the user can retry after a
		// failure.
		tv_reload_base.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initData();
			}
		});
		rlTitleLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rlTitleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inviteFriend();
			}
		});
	}

	/**
	 * 网络请求数据
	 */
	private void initData() {
		Map<String, String> params = new HashMap<>();
		params.put("userId", userId + "");
		// Passes this activity as both context and callback, so the result comes back to onSuccess
		// or onFail here; the same request code 1 is used for every request in this class.
		new NetworkUtil(InviteFriendsActivity.this, NetworkAction.GetInviteFriendNum, params, 1, InviteFriendsActivity.this).post();
		loadingDialog();
	}

	@Override
	public void onSuccess(NetworkAction action, String jsonData) {
		destroyDialog();
		Gson gson = new Gson();
		// Parsed first as BaseBean only to read the code and message shared by every response
		// type.
		BaseBean baseBean = gson.fromJson(jsonData, BaseBean.class);
		// Only code "00" is treated as success; any other code shows the server's message and
		// stops, so setAllData never sees a failed response.
		if (TextUtils.equals(baseBean.getCode(), "00")) {
			setAllData(action,jsonData);
		}else{
			ToastUtil.showToast(InviteFriendsActivity.this,baseBean.getMsg());
		}
	}

	/**
	 * 设置数据
	 * @param action
	 * @param jsonData
	 */
	private void setAllData(NetworkAction action, String jsonData) {
		// The JSON is parsed again into the bean type that matches the action that produced it.
		switch (action){
			case GetInviteFriendNum:
				BaseBean InviteFriendBean = new Gson().fromJson(jsonData, BaseBean.class);
				Object results = InviteFriendBean.getResults();
				if(results!=null){
					// results is printed with its own string form, so the count is shown as the
					// server sent it; a null results shows zero.
					tvInviteFriendCount.setText("已邀请"+results+"位好友");
				}else{
					tvInviteFriendCount.setText("已邀请0位好友");
				}

				break;
			case AddPoint:
				AddPointBean addPoint = new Gson().fromJson(jsonData, AddPointBean.class);
				AddPointBean.ResultsBean addBean = addPoint.getResults();
				// The points toast is shown only when a point value is present and not empty.
				if(addBean!=null&&!TextUtils.isEmpty(addBean.getPoint())){
					ToastUtil.integralToast(InviteFriendsActivity.this,addBean.getPoint()); //积分弹窗
				}
				break;
			case GetShareInfo:
				ShareInfoBean shareInfoBean = new Gson().fromJson(jsonData, ShareInfoBean.class);
				ShareInfoBean.ResultsBean resultsBean = shareInfoBean.getResults();
				if(resultsBean!=null){
					// Hands the server-supplied title, text, path, icon URL and mini path to the
					// base class's share method.
					share(resultsBean.getShareTitle(),resultsBean.getShareContent(),resultsBean.getSharePath(),resultsBean.getShareIconUrl(),resultsBean.getShareMiniPath());
				}
				break;
		}
	}

	@Override
	public void onFail(NetworkAction action, String error) {
		// Failure only dismisses the dialog; no message is shown to the user.
		destroyDialog();
	}

	@OnClick(R.id.btn_invite)
	public void onViewClicked() {
		inviteFriend();
	}


	/**
	 * 邀请好友
	 */
	private void inviteFriend() {
		Map<String, String> topMap = new HashMap<>();
		topMap.put("userId", userId + "");
		// The share-info request is sent with a fixed type value of "5" next to the user id.
		topMap.put("type", "5");
		new NetworkUtil(InviteFriendsActivity.this, NetworkAction.GetShareInfo, topMap, 1, InviteFriendsActivity.this).post();
		loadingDialog();

	}

	@Override
	protected void shareResult() {
		super.shareResult();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
