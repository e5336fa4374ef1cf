/*
 * Binds nine views of the task record screen to TaskRecordActivity's fields, finding each one by
 * resource id inside a source view, and nulls them again on unbind. The one-argument constructor
 * searches the window's decor view. Each lookup fails with an error naming the field when the id
 * is missing or the view has another type. No listeners are attached here, so unbind only clears
 * fields, and a second unbind throws.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.readygo.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TaskRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set at construction and nulled by unbind, which is how a repeated unbind is detected.
     */
    private TaskRecordActivity target;

    @UiThread
    public TaskRecordActivity_ViewBinding(TaskRecordActivity target) {
        // Using the decor view as the search root makes every view in the activity's window
        // reachable by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskRecordActivity_ViewBinding(TaskRecordActivity target, View source) {
        this.target = target;

        target.mRcvReadyGoRecord = Utils.findRequiredViewAsType(source, R.id.rcv_readygo_record, "field 'mRcvReadyGoRecord'", XRecyclerView.class);
        target.rlNoMessage = Utils.findRequiredViewAsType(source, R.id.rl_no_message, "field 'rlNoMessage'", RelativeLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layoutDate'", RelativeLayout.class);
        target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
        target.tvRunMore = Utils.findRequiredViewAsType(source, R.id.tv_run_more, "field 'tvRunMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskRecordActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcvReadyGoRecord = null;
        target.rlNoMessage = null;
        target.tvDate = null;
        target.layoutDate = null;
        target.ivCenter = null;
        target.tvDistance = null;
        target.tvCount = null;
        target.tvGoodCount = null;
        target.tvRunMore = null;
    }
}
