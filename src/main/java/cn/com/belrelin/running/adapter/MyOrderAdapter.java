/*
 * Shows a list of order records in a RecyclerView, one card per order, and routes the card's
 * buttons to a caller-supplied listener. The adapter inflates each row and hands the record to the
 * holder, which fills the title, image, price, dates and city. It picks those fields by order
 * type, then sets the status label and up to three action buttons by order status. Tapping the
 * card opens the order detail screen with the order number, while the cancel, pay, contact, result
 * and delete actions go to OnPopListener. Paying and deleting are left entirely to that listener.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belrelin.running.activity.OrderDetailActivity;
import cn.com.belrelin.running.bean.MyOrderBean;
import cn.com.belrelin.running.utils.DateUtils;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.readygo.R;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ItemViewHolder> {

    /**
     * Used for string lookups, image loading and starting the detail activity from every row, so
     * it must be able to start activities.
     */
    private Context mContext;
    private OnPopListener onPopListener;
    /**
     * The caller's list is stored by reference, so any change to it only shows after the caller
     * notifies the adapter.
     */
    private List<MyOrderBean.ResultsBean.ListBean> mDataTmp;

    /**
     * The listener is not checked for null, and button taps call it directly, so callers must pass
     * a real one.
     */
    public MyOrderAdapter(Context context, List<MyOrderBean.ResultsBean.ListBean> data, OnPopListener onPopListener) {
        this.mContext = context;
        this.mDataTmp = data;
        this.onPopListener = onPopListener;
    }

    @Override
    public MyOrderAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_order_list, parent, false);
        return new MyOrderAdapter.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyOrderAdapter.ItemViewHolder holder, final int position) {
        // position always lies between zero and getItemCount() - 1 here, so the list is non-null
        // whenever a bind happens.
        final MyOrderBean.ResultsBean.ListBean info = mDataTmp.get(position);
        Context context = holder.convertView.getContext();
        holder.SetItemViewData(context, info, position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be created before the data arrives.
        return mDataTmp == null ? 0 : mDataTmp.size();
    }

    /**
     * Non-static so its click handlers can reach mContext and onPopListener of the enclosing
     * adapter.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        View convertView;
        TextView tv_order_time, tv_status, tv_title, tv_time, tv_city, tv_price, tv_cancel, tv_look, tv_to_pay;
        ImageView iv_img;

        /**
         * Looks up the child views once per holder so rebinding does not search the view tree
         * again.
         */
        ItemViewHolder(View convertView) {
            super(convertView);
            this.convertView = convertView;
            tv_order_time = convertView.findViewById(R.id.tv_order_time);
            tv_status = convertView.findViewById(R.id.tv_status);
            iv_img = convertView.findViewById(R.id.iv_img);
            tv_title = convertView.findViewById(R.id.tv_title);
            tv_time = convertView.findViewById(R.id.tv_time);
            tv_city = convertView.findViewById(R.id.tv_city);
            tv_price = convertView.findViewById(R.id.tv_price);
            tv_cancel = convertView.findViewById(R.id.tv_cancel);
            tv_look = convertView.findViewById(R.id.tv_look);
            tv_to_pay = convertView.findViewById(R.id.tv_to_pay);
        }

        /**
         * Each bind replaces the row's listeners so they capture this record and not the one the
         * recycled holder showed before.
         */
        void SetItemViewData(Context context, final MyOrderBean.ResultsBean.ListBean data, int position) {

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order number is the only extra the detail screen receives.
                    Intent it = new Intent(mContext, OrderDetailActivity.class);
                    it.putExtra("orderNo", data.getOrder_no());
                    mContext.startActivity(it);
                }
            });

            // The country is shown only when the city is empty and the country is not. For
            // example, a city of "" with country "X" shows the label plus "X", and a city of null
            // with country null shows the label alone.
            if (TextUtils.isEmpty(data.getMatch_city()) && !TextUtils.isEmpty(data.getMatchCountry())) {
                tv_city.setText(mContext.getString(R.string.str_match_city) + (data.getMatchCountry() == null ? "" : data.getMatchCountry()));
            } else {
                tv_city.setText(mContext.getString(R.string.str_match_city) + (data.getMatch_city() == null ? "" : data.getMatch_city()));
            }
            // Order type picks which fields fill the card. Type 1 uses the match fields and total
            // price, types 2 and 5 use the passport fields and price, and any other type shows
            // only the price, with the match name in the order-time slot.
            if (data.getOrder_type() == 1) {//赛事报名
                tv_title.setText(data.getMatch_name());
                tv_time.setVisibility(View.VISIBLE);
                // The match date is shown as a day only, while the order date below also carries
                // hours and minutes.
                tv_time.setText(mContext.getString(R.string.str_match_time) + DateUtils.getDateByFormat("yyyy-MM-dd", data.getMatch_date()));
                tv_city.setVisibility(View.VISIBLE);
                tv_price.setText("¥ " + data.getTotal_price());
                tv_order_time.setText(mContext.getString(R.string.str_order_time) + DateUtils.getDateByFormat("yyyy.MM.dd  HH:mm", data.getOrder_date()));
                MyUtils.loadImg(mContext, iv_img, data.getList_img());
            } else if (data.getOrder_type() == 2 || data.getOrder_type() == 5) {
                tv_title.setText(data.getPassport_name());
                tv_time.setText(data.getPassport_explain());
                tv_time.setVisibility(View.VISIBLE);
                // The city line is hidden here even though its text was already set above.
                tv_city.setVisibility(View.GONE);
                tv_price.setText("¥ " + data.getPrice());
                tv_order_time.setText(mContext.getString(R.string.str_order_time) + DateUtils.getDateByFormat("yyyy.MM.dd  HH:mm", data.getOrder_date()));
                MyUtils.loadImg(mContext, iv_img, data.getHome_page_img());
            } else {
                tv_title.setText("");
                tv_time.setVisibility(View.GONE);
                tv_city.setVisibility(View.GONE);
                tv_price.setText("¥ " + data.getPrice());
                tv_order_time.setText(data.getMatch_name());
                MyUtils.loadImg(mContext, iv_img, data.getList_img());
            }

            // Every case from 1 to 8 sets the visibility of all three action views, because a
            // recycled holder may still show the previous row's buttons.
            switch (data.getOrder_status()) {
                //订单状态 待支付 1 已支付 2 待发货 3 待收货 4 交易成功 5 已关闭 6 待审核 7 审核通过 8
                case 1:
                    //待支付
                    tv_status.setText(mContext.getString(R.string.str_wait_pay));
                    // The colour is a literal ARGB int, not a colour resource.
                    tv_status.setTextColor(0xfffd7333);
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_cancel.setText(mContext.getString(R.string.str_cancel_order));
                    tv_look.setVisibility(View.GONE);
                    tv_to_pay.setVisibility(View.VISIBLE);
                    tv_to_pay.setText(mContext.getString(R.string.str_to_pay));
                    // Cancel passes both the order number and the type so the listener can tell
                    // the order kinds apart.
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onPopListener.cancelOrder(data.getOrder_no(), data.getOrder_type());
                        }
                    });
                    tv_to_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The defaults apply to any order type other than 1, 2 or 5, which
                            // calls toPay with type 0, an empty name and 0.0.
                            int type = 0;
                            String item_name = "";
                            double total_money = 0.00;
                            if (data.getOrder_type() == 1) {//赛事报名的订单
                                type = 0;
                                item_name = data.getMatch_name();
                                // A type 1 order maps to payment type 0 with the match name and
                                // total price, while types 2 and 5 map to payment type 1 with the
                                // passport name and plain price.
                                total_money = Double.valueOf(data.getTotal_price());
                            } else if (data.getOrder_type() == 2
                                    || data.getOrder_type() == 5) {
                                type = 1;
                                item_name = data.getPassport_name();
                                total_money = Double.valueOf(data.getPrice());
                            }
                            // Only the listener carries out the payment. The adapter just gathers
                            // what the listener needs.
                            onPopListener.toPay(type, item_name, total_money, data.getOrder_no());//前往支付，并传递
                        }
                    });
                    break;
                case 2:
                    //已支付
                    tv_status.setText(mContext.getString(R.string.str_has_pay));
                    tv_status.setTextColor(0xfffd7333);
                    // For paid orders of type 1, 2 or 5, the cancel slot becomes a contact action.
                    // Any other type reuses the same slot to open the result.
                    if (data.getOrder_type() == 1 || data.getOrder_type() == 5
                            || data.getOrder_type() == 2) {
                        tv_cancel.setVisibility(View.VISIBLE);
                        tv_cancel.setText(mContext.getString(R.string.str_connect_us));
                        tv_look.setVisibility(View.GONE);
                        tv_to_pay.setVisibility(View.GONE);
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onPopListener.connectUs();
                            }
                        });
                    } else {
                        tv_cancel.setVisibility(View.VISIBLE);
                        tv_cancel.setText(mContext.getString(R.string.str_look_result));
                        tv_look.setVisibility(View.GONE);
                        tv_to_pay.setVisibility(View.GONE);
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onPopListener.lookResult();
                            }
                        });
                    }
                    break;
                case 3:
                    //待发货
                    tv_status.setText("待发货");
                    tv_status.setTextColor(0xfffd7333);
                    tv_cancel.setVisibility(View.GONE);
                    tv_look.setVisibility(View.GONE);
                    tv_to_pay.setVisibility(View.GONE);
                    break;
                case 4:
                    //待收货
                    tv_status.setText(mContext.getString(R.string.str_wait_get));
                    tv_status.setTextColor(0xfffd7333);
                    tv_cancel.setVisibility(View.GONE);
                    tv_look.setVisibility(View.GONE);
                    tv_to_pay.setVisibility(View.GONE);
                    break;
                case 5:
                    //交易成功
                    tv_status.setText(mContext.getString(R.string.str_deal_success));
                    tv_status.setTextColor(0xfffd7333);
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_cancel.setText(mContext.getString(R.string.str_connect_us));
                    // In a completed order the tv_look slot is reused as the delete button, with
                    // its own text and handler.
                    tv_look.setVisibility(View.VISIBLE);
                    tv_look.setText(mContext.getString(R.string.str_delete_order));
                    tv_to_pay.setVisibility(View.GONE);
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onPopListener.connectUs();
                        }
                    });
                    tv_look.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onPopListener.deleteOrder(data.getOrder_no());
                        }
                    });
                    break;
                case 6:
                    //已关闭
                    tv_status.setText(mContext.getString(R.string.str_order_close));
                    // A closed order is the only status drawn in this second colour, while every
                    // other status uses the first.
                    tv_status.setTextColor(0xff4a4a4a);
                    tv_cancel.setVisibility(View.GONE);
                    tv_look.setVisibility(View.GONE);
                    tv_to_pay.setVisibility(View.GONE);
                    break;
                case 7:
                    //待审核
                    tv_status.setText("待审核");
                    tv_status.setTextColor(0xfffd7333);
                    tv_cancel.setVisibility(View.GONE);
                    tv_look.setVisibility(View.GONE);
                    tv_to_pay.setVisibility(View.GONE);
                    break;
                case 8:
                    //审核通过
                    tv_status.setText("审核通过");
                    tv_status.setTextColor(0xfffd7333);
                    tv_cancel.setVisibility(View.GONE);
                    tv_look.setVisibility(View.GONE);
                    tv_to_pay.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Callbacks the hosting screen supplies to act on button taps, since the adapter does no
     * network or payment work itself.
     */
    public interface OnPopListener {
        /**
         * type is 0 for type 1 orders and 1 for type 2 or 5 orders, as computed in the pay
         * handler.
         */
        void toPay(int type, String item_name, double total_money, String orderNo);

        /**
         * type is the raw order type from the record, not the mapped payment type used by toPay.
         */
        void cancelOrder(String orderNo, int type);

        void lookResult();

        void deleteOrder(String orderNo);

        void connectUs();
    }
}
