/*
 * Plays a list of strings one at a time in a single text view, each with a translate animation,
 * then hides the view after the last one. setDataSet cancels any earlier sequence and restarts at
 * index 0, and a Runnable on the shared Handler reposts itself every 1510 ms.
 */
package cn.com.belrelin.running.view;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.readygo.R;

import java.util.ArrayList;

public class ToastView extends RelativeLayout {

	private Context mContext;
	public TextView tv_pop_toast;

	public ToastView(Context context) {
		super(context);
		initView(context);
	}

	public ToastView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ToastView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;
		View inflate = inflate(context, R.layout.toast_view_item, this);
		tv_pop_toast = (TextView) inflate.findViewById(R.id.tv_pop_toast);
	}

	private Handler handler = new Handler();
	private int idx = 0;

	public void setDataSet(final ArrayList<String> dataSet) {
		if (dataSet == null || dataSet.size() == 0) {
			return;
		}
		handler.removeCallbacksAndMessages(null);
		idx = 0;
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				if (idx < dataSet.size()) {
					// Splits on a literal plus sign: "run+10" shows "run" plainly and "+10" in the
					// font color; parts after the second are dropped.
					String[] strs = dataSet.get(idx).split("[+]");
					// An entry without a plus sign neither advances idx nor reposts, so the
					// sequence stops there and the view stays shown.
					if (strs.length >= 2) {
						String strLeft = strs[0];
						String strRight = "+" + strs[1];
						tv_pop_toast.setText(Html.fromHtml(strLeft + "<font color=\"#FE6026\">" + strRight + "</font>"));
						TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(mContext,
								R.anim.translate);
						tv_pop_toast.startAnimation(translateAnimation);
						idx++;
						handler.postDelayed(this, 1510);
					}
				} else {
					tv_pop_toast.setVisibility(View.GONE);
				}
			}
		};
		handler.post(runnable);
	}

}
