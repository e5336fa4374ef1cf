/*
 * Smooth-scrolls a RecyclerView so the target item ends up aligned with the start, the top, of the
 * list.
 */
package cn.com.belrelin.running.view;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

public class TopLinearSmoothScroller extends LinearSmoothScroller {

	public TopLinearSmoothScroller(Context context) {
		super(context);
	}

	@Override
	public int getVerticalSnapPreference() {
		return SNAP_TO_START;
	}

}
