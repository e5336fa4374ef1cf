/*
 * ButterKnife view binding for ReadyGoRecordActivity. The constructor finds the record list and
 * the no-records layout in the source view and assigns them to the activity. unbind nulls both
 * fields and the target reference. A repeated unbind throws.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.readygo.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ReadyGoRecordActivity_ViewBinding implements Unbinder {
  private ReadyGoRecordActivity target;

  @UiThread
  public ReadyGoRecordActivity_ViewBinding(ReadyGoRecordActivity target) {
    // The decor view is used as the source, so it must already hold the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadyGoRecordActivity_ViewBinding(ReadyGoRecordActivity target, View source) {
    this.target = target;

    target.mRcvReadyGoRecord = Utils.findRequiredViewAsType(source, R.id.rcv_readygo_record, "field 'mRcvReadyGoRecord'", XRecyclerView.class);
    target.rlNoMessage = Utils.findRequiredViewAsType(source, R.id.rl_no_message, "field 'rlNoMessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadyGoRecordActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvReadyGoRecord = null;
    target.rlNoMessage = null;
  }
}
