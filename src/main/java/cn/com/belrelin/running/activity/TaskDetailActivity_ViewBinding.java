/*
 * Binds the task detail screen's views to the activity's fields, finding each one by resource id
 * inside a source view, and routes clicks on the register button to the activity's onViewClicked.
 * The one-argument constructor uses the window's decor view as that source. unbind nulls every
 * bound field and detaches the click listener. It works once only, and a second call throws.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.belrelin.running.view.RunCountView;
import cn.com.readygo.R;

public class TaskDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind then sets it to null, which is how a
     * repeated unbind is detected.
     */
    private TaskDetailActivity target;

    /**
     * Held apart from target.btnReg so unbind can still reach the view and remove its listener
     * after the activity's field has been nulled.
     */
    private View btnRegView;

    @UiThread
    public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
        // Searching from the decor view makes every view in the activity's window reachable by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the field when the id is absent or the
        // view has another type.
        target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        target.tvTaskTime = Utils.findRequiredViewAsType(source, R.id.tv_task_time, "field 'tvTaskTime'", TextView.class);
        target.rcvCount = Utils.findRequiredViewAsType(source, R.id.rcv_count, "field 'rcvCount'", RunCountView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvMinite = Utils.findRequiredViewAsType(source, R.id.tv_minite, "field 'tvMinite'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvTaskEveryTime = Utils.findRequiredViewAsType(source, R.id.tv_task_every_time, "field 'tvTaskEveryTime'", TextView.class);
        target.tvRunMore = Utils.findRequiredViewAsType(source, R.id.tv_run_more, "field 'tvRunMore'", TextView.class);
        target.rcvDetailDesc = Utils.findRequiredViewAsType(source, R.id.rcv_detail_desc, "field 'rcvDetailDesc'", RecyclerView.class);
        target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
        // The view is fetched untyped first because it serves both the btnReg field and the click
        // listener. The description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'onViewClicked'");
        target.btnReg = Utils.castView(view, R.id.btn_reg, "field 'btnReg'", Button.class);
        btnRegView = view;
        // A debouncing listener collapses rapid repeated taps, so one burst of taps reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        target.tvTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'tvTaskDesc'", TextView.class);
        target.llTopBg = Utils.findRequiredViewAsType(source, R.id.ll_top_bg, "field 'llTopBg'", LinearLayout.class);
        target.tvTipBottom = Utils.findRequiredViewAsType(source, R.id.tv_tip_bottom, "field 'tvTipBottom'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskDetailActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are released, so this binding keeps no reference
        // to the activity from here on.
        this.target = null;

        target.tvTaskName = null;
        target.tvTaskTime = null;
        target.rcvCount = null;
        target.tvDistance = null;
        target.tvMinite = null;
        target.tvLocation = null;
        target.tvTaskEveryTime = null;
        target.tvRunMore = null;
        target.rcvDetailDesc = null;
        target.svRoot = null;
        target.btnReg = null;
        target.layoutBottom = null;
        target.tvTaskDesc = null;
        target.llTopBg = null;
        target.tvTipBottom = null;

        // The anonymous listener captures target, so removing it stops the button from keeping the
        // activity reachable.
        btnRegView.setOnClickListener(null);
        btnRegView = null;
    }
}
