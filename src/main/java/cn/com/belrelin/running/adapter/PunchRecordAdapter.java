/*
 * Shows a list of punch records, one row layout each, with ListHolder.SetItemViewData filling
 * every row from its bean. Each bind also installs a long-press handler that asks for confirmation
 * and then passes the record id to the OnDeleteListener set through setOnDeleteListener; the
 * adapter itself does not remove the entry from its list. A row shows the image from getRunProve,
 * the run time, pace, mileage, a shortened date and a status badge.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belrelin.running.bean.PunchRecordBean;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.readygo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.List;

public class PunchRecordAdapter extends RecyclerView.Adapter {
	private List<PunchRecordBean.ResultsBean.ListBean> mDataTmp;

	private Context mContext;

	/**
	 * Receives the id of a record the user confirmed for deletion; changing mDataTmp and
	 * refreshing the list is left to the implementer.
	 */
	public interface OnDeleteListener {
		public void onDelete(String id);
	}

	/**
	 * Optional; while it is null, confirming a deletion has no effect.
	 */
	private OnDeleteListener onDeleteListener;

	public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
		this.onDeleteListener = onDeleteListener;
	}

	public PunchRecordAdapter(Context context, List<PunchRecordBean.ResultsBean.ListBean> data) {
		this.mContext = context;
		this.mDataTmp = data;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.punch_record_list_item, parent, false);
		return new ListHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		PunchRecordBean.ResultsBean.ListBean info = mDataTmp.get(position);
		ListHolder lHolder = (ListHolder) holder;
		// Context is read from the bound item view, although the holder uses mContext for images
		// and dialogs.
		Context context = lHolder.convertView.getContext();
		lHolder.SetItemViewData(context, info, position);
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty.
		return null != mDataTmp ? mDataTmp.size() : 0;
	}

	/**
	 * 显示记录数据异常提示对话框
	 */
	private void showExceptionData() {

		MyUtils.showCustomDialog(mContext, "提示", "本记录因数据异常无法显示！", "", "知道了", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		}, true, false, true);
	}

	class ListHolder extends RecyclerView.ViewHolder {


		View convertView ;
		TextView tvItemDate;
		TextView tvItemSpeed;
		TextView tvItemMile;
		TextView tvItemMinute;
		TextView tvItemMinuteUnit;
		CircleImageView iv_user_head_img;
		ImageView iv_valid;



		ListHolder(View convertView) {
			super(convertView);
			this.convertView = convertView;
			tvItemDate = convertView.findViewById(R.id.tv_item_date);
			tvItemSpeed = convertView.findViewById(R.id.tv_item_speed);
			tvItemMile = convertView.findViewById(R.id.tv_item_mile);
			tvItemMinute = convertView.findViewById(R.id.tv_item_minute);
			tvItemMinuteUnit = convertView.findViewById(R.id.tv_item_minute_unit);
			iv_user_head_img = convertView.findViewById(R.id.iv_user_head_img);
			iv_valid = convertView.findViewById(R.id.iv_valid);
		}


		void SetItemViewData(final Context context, final PunchRecordBean.ResultsBean.ListBean data,final int position) {
			// Replaced on every bind so the dialog deletes the record currently shown in this
			// recycled row.
			convertView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// The first button's handler is empty; only the confirm button's handler
					// forwards the record id.
					MyUtils.showCustomDialog(mContext, "温馨提示", "是否删除？", "取消", "确认", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (onDeleteListener!=null){
								onDeleteListener.onDelete(data.getId());
							}
						}
					}, true, true, true);
					// Returning false reports the long press as not consumed.
					return false;
				}
			});
			MyUtils.loadImg(mContext, iv_user_head_img, data.getRunProve());
			tvItemMinute.setText(data.getRunTimes());
			// The minute unit is hidden because getRunTimes is shown as it is.
			tvItemMinuteUnit.setVisibility(View.GONE);
			// An empty or null pace falls back to the zero pace text.
			if (!TextUtils.isEmpty(data.getRunSpeedShow())){
				tvItemSpeed.setText(data.getRunSpeedShow());
			}else{
				tvItemSpeed.setText("0'00'");
			}
			tvItemMile.setText(data.getRunMileage());
			try {
				// Drops the first five characters of the formatted time, e.g. "yyyy-MM-dd" becomes
				// "MM-dd". On ParseException the date view is cleared.
				tvItemDate.setText(MyUtils.formatDataStr(data.getCreateTime()).substring(5,MyUtils.formatDataStr(data.getCreateTime()).length()));
			} catch (ParseException e) {
				e.printStackTrace();
				tvItemDate.setText("");
			}
			// Status "1" and "3" each show their own badge; getStatus must be non-null.
			if (data.getStatus().equals("1")){
				iv_valid.setImageResource(R.drawable.iv_wait_4);
				iv_valid.setVisibility(View.VISIBLE);
			}else if (data.getStatus().equals("3")){
				iv_valid.setImageResource(R.drawable.iv_exception);
				iv_valid.setVisibility(View.VISIBLE);
			}else {
				// INVISIBLE rather than GONE keeps the badge's space, so rows line up whatever
				// their status.
				iv_valid.setVisibility(View.INVISIBLE);
			}

		}
	}
}
