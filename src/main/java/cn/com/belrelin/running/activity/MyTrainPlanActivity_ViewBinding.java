/*
 * Connects MyTrainPlanActivity's annotated fields to views in its layout and routes clicks on the
 * plan button to onViewClicked; unbind reverses all of it.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class MyTrainPlanActivity_ViewBinding implements Unbinder {
    private MyTrainPlanActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View tvToPlanView;

    @UiThread
    public MyTrainPlanActivity_ViewBinding(MyTrainPlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTrainPlanActivity_ViewBinding(final MyTrainPlanActivity target, View source) {
        this.target = target;

        // Required lookups fail at bind time if the id is absent or the view has another type.
        target.mRcvTrainPlan = Utils.findRequiredViewAsType(source, R.id.rcv_my_train_plan, "field 'mRcvTrainPlan'", RecyclerView.class);
        target.rlNoMessage = Utils.findRequiredViewAsType(source, R.id.rl_no_message, "field 'rlNoMessage'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_to_plan, "field 'tvToPlan' and method 'onViewClicked'");
        target.tvToPlan = Utils.castView(view, R.id.tv_to_plan, "field 'tvToPlan'", TextView.class);
        tvToPlanView = view;
        // The debouncing listener filters repeated fast clicks before calling the activity's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyTrainPlanActivity target = this.target;
        // A second call to unbind throws, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRcvTrainPlan = null;
        target.rlNoMessage = null;
        target.tvToPlan = null;

        // Removing the listener stops clicks from reaching the activity once bindings are cleared.
        tvToPlanView.setOnClickListener(null);
        tvToPlanView = null;
    }
}
