/*
 * Binds one order-detail screen in a RecyclerView: each row's bean type picks one of four layouts:
 * delivery address, product header, one entry per person, and an order/payment footer. Only the
 * person rows read their own list entry; the address, header and footer rows all render from the
 * single shared orderData bean. Rows that offer a next step launch an activity through mContext:
 * the refund-progress screen from the header, and the racer edit screen from a person row.
 * orderData should be set, through the constructor or setOrderDetail, before the list is bound,
 * because every binder reads it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belrelin.running.activity.AddOrEditRacerInfoActivity;
import cn.com.belrelin.running.activity.RefundProcessActivity;
import cn.com.belrelin.running.bean.OrderDetailBean;
import cn.com.belrelin.running.bean.OrderDetailInfoBean;
import cn.com.belrelin.running.utils.DateUtils;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.readygo.R;

import java.util.ArrayList;

/**
 * Dispatches on the numeric type each ResultsBean carries, so the data list itself decides the
 * order and count of sections; the adapter adds no rows of its own.
 */
public class OrderDetailAdapter extends RecyclerView.Adapter {
    /**
     * These values must match what ResultsBean.getType() returns; getItemViewType passes that
     * number straight through as the view type.
     */
    private static final int VIEW_TYPE_ZERO = 0;
    private static final int VIEW_TYPE_ONE = 1;
    private static final int VIEW_TYPE_TWO = 2;
    private static final int VIEW_TYPE_THREE = 3;

    /**
     * Labels for the change reason on type-5 orders, looked up by position, so the numeric
     * change_reason string is expected to be 0 to 4.
     */
    private String[] items = {"护照损坏", "护照信息印刷错误", "全马印章收集完成", "半马印章收集完成", "健康跑印章收集完成"};
    /**
     * Held by reference, not copied, so the caller's list and this adapter see the same entries.
     */
    private ArrayList<OrderDetailBean.ResultsBean> mDataList;
    /**
     * Used for every string lookup and activity launch in the holders, instead of the context
     * passed into each SetItemViewData.
     */
    private Context mContext;
    /**
     * Order-level data shared by the address, header, footer and person rows; a person row reads
     * its own list entry for the person's fields and this bean for the order type and status.
     */
    private OrderDetailInfoBean.ResultsBean orderData;


    /**
     * A null list is allowed here: getItemCount then reports 0 rows, so no binder runs.
     */
    public OrderDetailAdapter(Context context, ArrayList<OrderDetailBean.ResultsBean> mDataList, OrderDetailInfoBean.ResultsBean orderData) {
        mContext = context;
        this.mDataList = mDataList;
        this.orderData = orderData;
    }

    /**
     * Only swaps the reference; rows already on screen keep their old text until they are bound
     * again, for example after notifyDataSetChanged.
     */
    public void setOrderDetail(OrderDetailInfoBean.ResultsBean orderData) {
        this.orderData = orderData;
    }

    /**
     * Maps a view type to a layout and holder; any type other than 0, 1 or 2 falls through to the
     * footer layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_ZERO) {
            holder = new ItemViewHolderZero(inflater.inflate(R.layout.view_order_detail_address, parent, false));
        } else if (viewType == VIEW_TYPE_ONE) {
            holder = new ItemViewHolderOne(inflater.inflate(R.layout.view_order_detail_header, parent, false));
        } else if (viewType == VIEW_TYPE_TWO) {
            holder = new ItemViewHolderTwo(inflater.inflate(R.layout.view_order_detail_list, parent, false));
        } else {
            // A list entry whose type is, say, 7 still gets the footer holder, because this branch
            // catches everything not matched above.
            holder = new ItemViewHolderThree(inflater.inflate(R.layout.view_order_detail_footer, parent, false));
        }
        return holder;
    }

    /**
     * Picks the binder by the holder's view type, which getItemViewType derived from the same list
     * entry, so the cast below always matches the holder built in onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Fetched for every row, but only the person rows use it; the address, header and footer
        // rows render from orderData alone.
        OrderDetailBean.ResultsBean info = mDataList.get(position);
        if (holder.getItemViewType() == VIEW_TYPE_ZERO) {
            ItemViewHolderZero itemViewHolder = (ItemViewHolderZero) holder;
            Context context = itemViewHolder.convertView.getContext();
            itemViewHolder.SetItemViewData(context);

        } else if (holder.getItemViewType() == VIEW_TYPE_ONE) {
            ItemViewHolderOne itemViewHolder = (ItemViewHolderOne) holder;
            Context context = itemViewHolder.convertView.getContext();
            itemViewHolder.SetItemViewData(context);

        } else if (holder.getItemViewType() == VIEW_TYPE_TWO) {
            ItemViewHolderTwo itemViewHolder = (ItemViewHolderTwo) holder;
            Context context = itemViewHolder.convertView.getContext();
            itemViewHolder.SetItemViewData(context, info);

        } else {
            ItemViewHolderThree itemViewHolder = (ItemViewHolderThree) holder;
            Context context = itemViewHolder.convertView.getContext();
            itemViewHolder.SetItemViewData(context);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is the view type, so the backend data decides which layout each position
        // gets.
        return mDataList.get(position).getType();
    }


    /**
     * Footer row: order number, order and payment status, and the order and payment times, all
     * read from orderData.
     */
    private class ItemViewHolderThree extends RecyclerView.ViewHolder {

        private View convertView;
        private TextView tv_order_no;
        private TextView tv_order_status;
        private TextView tv_pay_status;
        private TextView tv_order_time;
        private TextView tv_pay_time;
        private LinearLayout ll_pay_time;

        ItemViewHolderThree(View itemView) {
            super(itemView);
            convertView = itemView;
            tv_order_no = (TextView) itemView.findViewById(R.id.tv_order_no);
            tv_order_status = (TextView) itemView.findViewById(R.id.tv_order_status);
            tv_pay_status = (TextView) itemView.findViewById(R.id.tv_pay_status);
            tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
            tv_pay_time = (TextView) itemView.findViewById(R.id.tv_pay_time);
            ll_pay_time = (LinearLayout) itemView.findViewById(R.id.ll_pay_time);


        }

        /**
         * Maps status codes to localized strings through two independent switches, then formats
         * both timestamps with the same pattern.
         */
        void SetItemViewData(Context context) {
            tv_order_no.setText(String.valueOf(orderData.getOrder_no()));
            // Shows the raw code first so a code without a case below, such as 3, still displays
            // as the number "3"; known codes overwrite it with their string.
            tv_order_status.setText("" + orderData.getOrder_status());
            switch (orderData.getOrder_status()) {
                case 1:
                    tv_order_status.setText(mContext.getString(R.string.str_wait_pay));
                    break;
                case 2:
                    tv_order_status.setText(mContext.getString(R.string.str_has_pay));
                    break;
                case 4:
                    tv_order_status.setText(mContext.getString(R.string.str_wait_get));
                    break;
                case 5:
                    tv_order_status.setText(mContext.getString(R.string.str_deal_success));
                    break;
                case 6:
                    tv_order_status.setText(mContext.getString(R.string.str_order_close));
                    break;
                case 7:
                    tv_order_status.setText(mContext.getString(R.string.str_wait_valid));
                    break;
                case 8:
                    tv_order_status.setText(mContext.getString(R.string.str_wait_valid_pass));
                    break;
            }
            // Besides the label, the payment status decides whether the pay-time row shows: codes
            // 2, 4 and 5 show it, 1 and 3 hide it.
            switch (orderData.getPay_status()) {
                case 1:
                    tv_pay_status.setText(mContext.getString(R.string.str_wait_pay_two));
                    ll_pay_time.setVisibility(View.GONE);
                    break;
                case 2:
                    tv_pay_status.setText(mContext.getString(R.string.pay_success));
                    ll_pay_time.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tv_pay_status.setText(mContext.getString(R.string.str_pay_cancel));
                    ll_pay_time.setVisibility(View.GONE);
                    break;
                case 4:
                    tv_pay_status.setText(mContext.getString(R.string.str_refund_status_back));
                    ll_pay_time.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    tv_pay_status.setText(mContext.getString(R.string.str_refund_status_has));
                    ll_pay_time.setVisibility(View.VISIBLE);
                    break;
            }

            // Both dates are formatted even when the pay-time row is hidden; only its visibility
            // changes.
            tv_order_time.setText(DateUtils.getDateByFormat("yyyy-MM-dd HH:mm:ss", orderData.getOrder_date()));
            tv_pay_time.setText(DateUtils.getDateByFormat("yyyy-MM-dd HH:mm:ss", orderData.getPay_date()));


        }


    }


    /**
     * Person row: name, sex, masked phone, the section title, the change-reason block for type-5
     * orders, and an examination-state badge or tap target.
     */
    private class ItemViewHolderTwo extends RecyclerView.ViewHolder {

        private View convertView;
        private TextView tv_name;
        private TextView tv_sex;
        private TextView tv_id_card;
        private TextView tv_mobile;
        private TextView tv_tip_name;
        private ImageView iv_check_result;
        private TextView tv_checking;
        private LinearLayout layout_change_reason;
        private TextView tv_change_reason;
        private ImageView iv_upload1;
        private ImageView iv_upload2;
        private ImageView iv_upload3;

        private LinearLayout ll_mobile;

        ItemViewHolderTwo(View itemView) {
            super(itemView);
            convertView = itemView;
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_sex = (TextView) itemView.findViewById(R.id.tv_sex);
            tv_id_card = (TextView) itemView.findViewById(R.id.tv_id_card);
            tv_mobile = (TextView) itemView.findViewById(R.id.tv_mobile);
            tv_tip_name = (TextView) itemView.findViewById(R.id.tv_tip_name);
            iv_check_result = (ImageView) itemView.findViewById(R.id.iv_check_result);
            tv_checking = (TextView) itemView.findViewById(R.id.tv_checking);
            layout_change_reason = (LinearLayout) itemView.findViewById(R.id.layout_change_reason);
            tv_change_reason = (TextView) itemView.findViewById(R.id.tv_change_reason);
            iv_upload1 = (ImageView) itemView.findViewById(R.id.iv_upload1);
            iv_upload2 = (ImageView) itemView.findViewById(R.id.iv_upload2);
            iv_upload3 = (ImageView) itemView.findViewById(R.id.iv_upload3);
            ll_mobile = (LinearLayout) itemView.findViewById(R.id.ll_mobile);


        }

        /**
         * Person fields come from info, this row's list entry; the order type and status that
         * decide what is shown come from the shared orderData.
         */
        void SetItemViewData(Context context, OrderDetailBean.ResultsBean info) {
            tv_name.setText(info.getCust_name());
            // Sex 1 shows the male string; every other value, including 0, shows the female
            // string.
            tv_sex.setText(info.getSex() == 1 ? mContext.getString(R.string.str_sex_male) : mContext.getString(R.string.str_sex_female));
            tv_id_card.setText(info.getCert_code());
            // Keeps the first three and last four characters around a fixed four-star mask, e.g.
            // "13812345678" becomes "138****5678"; the number needs at least four characters for
            // the second substring.
            tv_mobile.setText(info.getMobile().substring(0, 3) + "****" + info.getMobile().substring(info.getMobile().length() - 4));
            // The order type picks the section title and which of the phone row and change-reason
            // block is visible; types 1 and anything unlisted use the same settings.
            if (orderData.getOrder_type() == 1) {
                tv_tip_name.setText(mContext.getString(R.string.str_matcher_info));
                layout_change_reason.setVisibility(View.GONE);
                ll_mobile.setVisibility(View.VISIBLE);
            } else if (orderData.getOrder_type() == 2) {
                tv_tip_name.setText(mContext.getString(R.string.str_user_info));
                layout_change_reason.setVisibility(View.GONE);
                ll_mobile.setVisibility(View.VISIBLE);
            } else if (orderData.getOrder_type() == 5) {
                tv_tip_name.setText(mContext.getString(R.string.str_user_info));
                layout_change_reason.setVisibility(View.VISIBLE);
                ll_mobile.setVisibility(View.GONE);
                // change_reason is parsed as an integer and used as an index into items, so "2"
                // shows the third label.
                tv_change_reason.setText(items[Integer.valueOf(orderData.getChange_reason())]);

                if (!TextUtils.isEmpty(orderData.getListImg())) {
                    // listImg arrives as a bracketed, comma-separated string; e.g. "[a,b]" loses
                    // its brackets and splits into {"a","b"}, which fills the first two image
                    // slots.
                    String[] imgs = orderData.getListImg().replace("[", "").replace("]", "").split(",");
                    // At most three slots exist; a fourth or later URL is not loaded.
                    if (imgs.length == 3) {
                        MyUtils.loadImg(mContext, iv_upload1, imgs[0]);
                        MyUtils.loadImg(mContext, iv_upload2, imgs[1]);
                        MyUtils.loadImg(mContext, iv_upload3, imgs[2]);
                    } else if (imgs.length == 2) {
                        MyUtils.loadImg(mContext, iv_upload1, imgs[0]);
                        MyUtils.loadImg(mContext, iv_upload2, imgs[1]);
                    } else {
                        // One URL, or any count other than two or three, fills only the first
                        // slot.
                        MyUtils.loadImg(mContext, iv_upload1, imgs[0]);
                    }

                }
            } else {
                tv_tip_name.setText(mContext.getString(R.string.str_matcher_info));
                layout_change_reason.setVisibility(View.GONE);
                ll_mobile.setVisibility(View.VISIBLE);
            }
            // Examination state chooses between a result badge, a tappable checking label, or
            // neither; every branch sets both views, so a recycled row does not keep the previous
            // person's state.
            if (info.getExamine_state() == 3) {
                //检测中
                if (orderData.getOrder_status() == 1) {
                    iv_check_result.setVisibility(View.GONE);
                    tv_checking.setVisibility(View.VISIBLE);
                    // For state 3 on an order with status 1, the label opens the racer edit screen
                    // with type 0 and this person's id as a string extra.
                    tv_checking.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, AddOrEditRacerInfoActivity.class);
                            intent.putExtra("type", 0);
                            // info is captured by the listener, so the tap opens the person this
                            // row was last bound to.
                            intent.putExtra("playerId", String.valueOf(info.getId()));
                            mContext.startActivity(intent);
                        }
                    });

                } else {
                    iv_check_result.setVisibility(View.GONE);
                    tv_checking.setVisibility(View.GONE);
                }
            } else if (info.getExamine_state() == 1) {
                // 报名成功
                iv_check_result.setVisibility(View.VISIBLE);
                // Each badge state from 1 to 9 except 3 maps to its own drawable; only the image
                // differs between these branches.
                iv_check_result.setImageResource(R.drawable.iv_apply_success);
                tv_checking.setVisibility(View.GONE);

            } else if (info.getExamine_state() == 2) {
                //没通过
                iv_check_result.setVisibility(View.VISIBLE);
                iv_check_result.setImageResource(R.drawable.iv_apply_fail);
                tv_checking.setVisibility(View.GONE);

            } else if (info.getExamine_state() == 4) {
                iv_check_result.setVisibility(View.VISIBLE);
                iv_check_result.setImageResource(R.drawable.iv_wait_get_1);
                tv_checking.setVisibility(View.GONE);

            } else if (info.getExamine_state() == 5) {
                iv_check_result.setVisibility(View.VISIBLE);
                iv_check_result.setImageResource(R.drawable.iv_get_check_2);
                tv_checking.setVisibility(View.GONE);

            } else if (info.getExamine_state() == 6) {
                iv_check_result.setVisibility(View.VISIBLE);
                iv_check_result.setImageResource(R.drawable.iv_not_get_1);
                tv_checking.setVisibility(View.GONE);

            } else if (info.getExamine_state() == 7) {
                iv_check_result.setVisibility(View.VISIBLE);
                iv_check_result.setImageResource(R.drawable.iv_has_wait_3);
                tv_checking.setVisibility(View.GONE);
            } else if (info.getExamine_state() == 8) {
                // 待核验通过
                iv_check_result.setVisibility(View.VISIBLE);
                iv_check_result.setImageResource(R.drawable.iv_wait_success);
                tv_checking.setVisibility(View.GONE);

            } else if (info.getExamine_state() == 9) {
                //待核验没通过
                iv_check_result.setVisibility(View.VISIBLE);
                iv_check_result.setImageResource(R.drawable.iv_wait_fail);
                tv_checking.setVisibility(View.GONE);

            } else if (info.getExamine_state() == 10) {
                // State 10 hides both views, the same as any unlisted state below.
                iv_check_result.setVisibility(View.GONE);
                tv_checking.setVisibility(View.GONE);

            } else {
                iv_check_result.setVisibility(View.GONE);
                tv_checking.setVisibility(View.GONE);
            }


        }


    }

    /**
     * Header row: product image, title, date and city or passport text, prices, a section tag, and
     * for paid match orders an optional refund-status link.
     */
    private class ItemViewHolderOne extends RecyclerView.ViewHolder {
        private View convertView;
        private ImageView iv_img;
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_city;
        private TextView tv_price;
        private TextView tv_insurance_name;
        private TextView tv_insurance_price;
        private TextView tv_order_price;
        private ImageView iv_tip_img;
        private TextView tv_tip_name;
        private LinearLayout ll_status;
        private TextView tv_status;

        ItemViewHolderOne(View itemView) {
            super(itemView);
            convertView = itemView;
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_city = (TextView) itemView.findViewById(R.id.tv_city);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_insurance_name = (TextView) itemView.findViewById(R.id.tv_insurance_name);
            tv_insurance_price = (TextView) itemView.findViewById(R.id.tv_insurance_price);
            tv_order_price = (TextView) itemView.findViewById(R.id.tv_order_price);
            iv_tip_img = (ImageView) itemView.findViewById(R.id.iv_tip_img);
            tv_tip_name = (TextView) itemView.findViewById(R.id.tv_tip_name);
            ll_status = (LinearLayout) itemView.findViewById(R.id.ll_status);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
        /**
         * Attaches the refund-progress listener to the status row; it reads the order number from
         * orderData when tapped, not when attached.
         */
        void jumpBackMoney(){
            ll_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mContext, RefundProcessActivity.class);
                    it.putExtra("orderNo", orderData.getOrder_no());
                    mContext.startActivity(it);
                }
            });
        }

        /**
         * The match title and date are set first; for passport orders (types 2 and 5) the branch
         * below replaces them with passport fields.
         */
        void SetItemViewData(Context context) {
            // Insurance name and price are fixed text here, not read from the order.
            tv_insurance_name.setText("马拉松专项意外险");
            tv_insurance_price.setText("¥ 0.00");

            // 1 比赛  2 护照
            tv_title.setText(orderData.getMatch_name());
            tv_time.setText(mContext.getString(R.string.str_match_time) + DateUtils.getDateByFormat("yyyy-MM-dd", orderData.getMatch_date()));
            // Falls back to the country only when the city is empty and a country is present; e.g.
            // city "" with a non-empty country shows that country, while a null city with no
            // country shows just the prefix.
            if (TextUtils.isEmpty(orderData.getMatch_city()) && !TextUtils.isEmpty(orderData.getMatchCountry())) {
                tv_city.setText(mContext.getString(R.string.str_match_city) + (orderData.getMatchCountry() == null ? "" : orderData.getMatchCountry()));
            } else {
                tv_city.setText(mContext.getString(R.string.str_match_city) + (orderData.getMatch_city() == null ? "" : orderData.getMatch_city()));
            }

            // Type 1 is a match order, 2 and 5 are passport orders per the comment below, and any
            // other type takes the generic product layout.
            if (orderData.getOrder_type() == 1) {
                tv_time.setVisibility(View.VISIBLE);
                tv_city.setVisibility(View.VISIBLE);
                iv_tip_img.setImageResource(R.mipmap.tab_race_selected);
                // Match type arrives as a string; a value outside "1" to "4" leaves the tag text
                // unchanged.
                switch (orderData.getMatch_type()) {
                    case "1":
                        tv_tip_name.setText(mContext.getString(R.string.str_match_type_1));
                        break;
                    case "2":
                        tv_tip_name.setText(mContext.getString(R.string.str_match_type_2));
                        break;
                    case "3":
                        tv_tip_name.setText(mContext.getString(R.string.str_match_type_3));
                        break;
                    case "4":
                        tv_tip_name.setText(mContext.getString(R.string.str_match_type_4));
                        break;
                }

                // Match orders show the total price in both price fields; the other branches use
                // getPrice instead.
                tv_price.setText("¥ " + orderData.getTotal_price());
                tv_order_price.setText("¥ " + orderData.getTotal_price());
                MyUtils.loadImg(mContext, iv_img, orderData.getList_img());

                // Only payment codes 4 and 5 show the refund-status row and make it tappable; any
                // other code hides it.
                if (orderData.getPay_status() == 4) {
                    tv_status.setText(mContext.getString(R.string.str_refund_status_back));
                    ll_status.setVisibility(View.VISIBLE);
                    jumpBackMoney();
                } else if (orderData.getPay_status() == 5) {
                    tv_status.setText(mContext.getString(R.string.str_refund_status_has));
                    ll_status.setVisibility(View.VISIBLE);
                    jumpBackMoney();
                } else {
                    ll_status.setVisibility(View.GONE);
                }
            } else if (orderData.getOrder_type() == 2 || orderData.getOrder_type() == 5) {
                //护照相关

                tv_title.setText(orderData.getPassport_name());
                // The time field is reused for the passport description, and the city line is
                // hidden since passports carry no venue.
                tv_time.setText(orderData.getPassport_explain());

                tv_time.setVisibility(View.VISIBLE);
                tv_city.setVisibility(View.GONE);
                iv_tip_img.setImageResource(R.mipmap.iv_product_img);
                tv_tip_name.setText(mContext.getString(R.string.str_product_info));
                tv_price.setText("¥ " + orderData.getPrice());
                tv_order_price.setText("¥ " + orderData.getPrice());

                MyUtils.loadImg(mContext, iv_img, orderData.getHome_page_img());
            } else {
                tv_time.setVisibility(View.GONE);
                tv_city.setVisibility(View.GONE);
                iv_tip_img.setImageResource(R.mipmap.tab_race_selected);
                tv_tip_name.setText(mContext.getString(R.string.str_product_info));
                tv_price.setText("¥ " + orderData.getPrice());
                tv_order_price.setText("¥ " + orderData.getPrice());

                MyUtils.loadImg(mContext, iv_img, orderData.getList_img());
            }
        }


    }

    /**
     * Delivery-address row showing the consignee, phone and address from orderData.
     */
    private class ItemViewHolderZero extends RecyclerView.ViewHolder {
        private View convertView;
        private TextView tv_name;
        private TextView tv_mobile;
        private TextView tv_address;
        private LinearLayout ll_address;

        ItemViewHolderZero(View itemView) {
            super(itemView);
            convertView = itemView;
            ll_address = (LinearLayout) itemView.findViewById(R.id.ll_address);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_mobile = (TextView) itemView.findViewById(R.id.tv_mobile);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
        }

        /**
         * The phone is shown in full here, unlike the masked number on the person rows.
         */
        void SetItemViewData(Context context) {
            tv_name.setText(orderData.getConsignee());
            tv_mobile.setText(orderData.getConsignee_phone());
            tv_address.setText(orderData.getAddress());
            ll_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }


    }


}
