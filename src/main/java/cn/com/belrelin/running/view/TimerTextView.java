/*
 * Counts a day, hour, minute and second value down by one second per tick and shows it as text
 * between a prefix and a suffix. beginRun sets the run flag and calls run, which decrements first,
 * formats the remaining time and reposts itself on the view after 1000 ms until stopRun clears the
 * flag or zero is reached.
 */
package cn.com.belrelin.running.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时
 */

@SuppressLint("AppCompatCustomView")
public class TimerTextView extends TextView implements Runnable
{
	private long msecond, mmin, mhour, mday;
	private String titleTips = "（报名截止倒计时：";
	private String endStr = ")";

	// 是否显示秒
	private boolean isShowSecond = false;
	// 是否显示分
	private boolean isShowMi = true;

	public TimerTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setShowSecond(boolean isSencond)
	{
		isShowSecond = isSencond;
	}

	public void setShowMi(boolean isMi)
	{
		isShowMi = isMi;
	}

	public void setTitleTips(String str)
	{
		titleTips = str;
	}

	public void setEndStr(String str)
	{
		endStr = str;
	}

	// 设置天时分秒
	public void setTimes(long[] longTime)
	{
		mday = longTime[0];
		mhour = longTime[1];
		mmin = longTime[2];
		msecond = longTime[3];
	}

	/**
	 * Subtracts one second and borrows upward, staying at zero once reached. Example: 1d 0h 0m 0s
	 * becomes 0d 23h 59m 59s.
	 */
	private void ComputeTime()
	{
		if (mday == 0 && mhour == 0 && mmin == 0 && msecond == 0)
		{
			return;
		}
		msecond--;
		if (msecond < 0)
		{
			mmin--;
			msecond = 59;
			if (mmin < 0)
			{
				mmin = 59;
				mhour--;
				if (mhour < 0)
				{
					mhour = 23;
					mday--;
				}
			}
		}
	}

	private boolean run = false;

	public boolean isRun()
	{
		return run;
	}

	public void beginRun()
	{
		run = true;
		// Removing any pending tick first keeps repeated beginRun calls from running two chains at
		// once.
		removeCallbacks(this);
		run();
	}

	public void stopRun()
	{
		run = false;
	}

	public void run()
	{
		if (run)
		{
			ComputeTime();
			String strTime;
			// The format narrows as time runs out: days and hours (with minutes if isShowMi), then
			// hours and minutes, then minutes (with seconds if isShowSecond), then seconds alone.
			if (mday == 0)
			{
				if (mhour == 0)
				{
					// 小于1小时
					if (mmin == 0)
					{
						if (msecond == 0)
						{
							strTime = "已结束";
							stopRun(); // 停止计时
							removeCallbacks(this);
						} else
						{
							strTime = titleTips + msecond + "秒" + endStr;
						}
					} else
					{
						// 判断是否显示秒
						if (isShowSecond)
						{
							strTime = titleTips + mmin + "分" + msecond + "秒"
									+ endStr;
						} else
						{
							strTime = titleTips + mmin + "分" + endStr;
						}
					}
				} else
				{
					strTime = titleTips + mhour + "时" + mmin + "分" + endStr;
				}
			} else
			{
				// 是否显示分
				if (isShowMi)
				{
					strTime = titleTips + mday + "天" + mhour + "时" + mmin + "分"
							+ endStr;
				} else
				{
					strTime = titleTips + mday + "天" + mhour + "时" + endStr;
				}
			}
			setText(strTime);
			postDelayed(this, 1000);
		} else
		{
			removeCallbacks(this);
		}
	}
}
