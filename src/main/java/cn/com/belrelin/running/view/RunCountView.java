/*
 * Shows progress toward a target count as a bar, a status text, and an indicator icon with a label
 * that slide along the bar. setCount clamps the counts and turns them into a percentage, updates
 * the texts and the bar, then places the icon and the label from the view's current width, so the
 * positions are right only after layout has measured the view.
 */
package cn.com.belrelin.running.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.readygo.R;

public class RunCountView extends LinearLayout {

	private Context mContext;

	private LinearLayout layoutItem;
	private TextView tv_all_count;
	private ProgressBar pb_progress;
	private TextView tv_status;
	private ImageView iv_indicate;
	private TextView tv_card;

	/**
	 * Default status shown when setCount gets an empty status; only the three-argument constructor
	 * also applies it at creation.
	 */
	private String status = "进行中";

	public RunCountView(Context context) {
		super(context);
		initView(context);
	}

	public RunCountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RunCountView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
		initData();
	}

	private void initData() {
		tv_status.setText(status);
	}

	private void initView(Context context) {
		mContext = context;
		View inflate = inflate(context, R.layout.run_count_view, this);
		layoutItem = (LinearLayout) inflate.findViewById(R.id.layout_item);
		tv_all_count = (TextView) inflate.findViewById(R.id.tv_all_count);
		pb_progress = (ProgressBar) inflate.findViewById(R.id.pb_progress);
		tv_status = (TextView) inflate.findViewById(R.id.tv_status);
		iv_indicate = (ImageView) inflate.findViewById(R.id.iv_indicate);
		tv_card = (TextView) inflate.findViewById(R.id.tv_card);
	}

	/**
	 * 设置进度
	 * 
	 * @param allCount
	 * @param currCounts
	 * @param status
	 */
	public void setCount(int allCount, int currCounts,String status) {
		// Clamps so the bar, the label and the positions never go past 100 percent.
		if(currCounts >= allCount) {
			currCounts = allCount;
		}
		tv_all_count.setText("目标" + allCount + "次");
		// Truncates toward zero: 3 of 8 gives 37.5, shown as 37.
		int percent = (int) ((float) currCounts / (float) allCount * 100);
		pb_progress.setProgress(percent);
		if (TextUtils.isEmpty(status)) {
			initData();
		} else {
			tv_status.setText(status);
		}

		tv_card.setText(currCounts + "次/" + percent + "%");

		int width = this.getWidth();
		// Centers the icon on the percentage point, then clamps it inside the view: width 400,
		// percent 37 and icon width 20 give 148 - 10 = 138.
		int left = width * percent / 100 - (int) (iv_indicate.getWidth() * 0.5);
		// The cast needs the icon and the label to sit in a FrameLayout in the inflated layout.
		FrameLayout.LayoutParams pa = (FrameLayout.LayoutParams) iv_indicate
				.getLayoutParams();
		if (left < 0) {
			pa.leftMargin = 0;
		} else if (left > width - iv_indicate.getWidth()) {
			pa.leftMargin = width - iv_indicate.getWidth();
		} else {
			pa.leftMargin = left;
		}
		iv_indicate.setLayoutParams(pa);

		int leftText = width * percent / 100 - (int) (tv_card.getWidth() * 0.5);
		FrameLayout.LayoutParams paText = (FrameLayout.LayoutParams) tv_card
				.getLayoutParams();
		if (leftText < 0) {
			paText.leftMargin = 0;
		} else if (leftText > width - tv_card.getWidth()) {
			paText.leftMargin = width - tv_card.getWidth();
		} else {
			paText.leftMargin = leftText;
		}
		tv_card.setLayoutParams(paText);

	}

}
