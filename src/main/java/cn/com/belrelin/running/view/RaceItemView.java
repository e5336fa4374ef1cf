/*
 * Inflates a fixed item layout into itself and exposes its container and two text views as public
 * fields. Three methods switch the item among selected, normal and disabled looks by swapping the
 * container background and giving both texts one shared color per state, and setItemText fills in
 * the name and price.
 */
package cn.com.belrelin.running.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.readygo.R;

public class RaceItemView extends RelativeLayout {

    /**
     * Kept from initView so the state methods can read color resources.
     */
    private Context mContext;

    public RelativeLayout layoutItem;
    public TextView tvItemName;
    public TextView tvItemPrice;

    public RaceItemView(Context context) {
        super(context);
        initView(context);
    }

    public RaceItemView(Context context, AttributeSet attrs ) {
        super(context, attrs);
        initView(context);
    }


    public RaceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Attaches the layout to this view; the returned root is then searched for the three
        // children.
        View inflate = inflate(context, R.layout.race_type_item, this);
        layoutItem = (RelativeLayout) inflate.findViewById(R.id.layout_item);
        tvItemName = (TextView) inflate.findViewById(R.id.tv_race_item_name);
        tvItemPrice = (TextView) inflate.findViewById(R.id.tv_race_item_price);
    }

    /**
     * None of the state methods records which state is active, so callers have to track it
     * themselves.
     */
    public void setItemSelect() {
        layoutItem.setBackgroundResource(R.drawable.item_select_bg);
        tvItemName.setTextColor(mContext.getResources().getColor(R.color.ffe87722));
        tvItemPrice.setTextColor(mContext.getResources().getColor(R.color.ffe87722));
    }

    public void setItemNormal() {
        layoutItem.setBackgroundResource(R.drawable.item_normal_bg);
        tvItemName.setTextColor(mContext.getResources().getColor(R.color.ff4a4a4a));
        tvItemPrice.setTextColor(mContext.getResources().getColor(R.color.ff4a4a4a));
    }

    public void setItemDisable(){
        layoutItem.setBackgroundResource(R.drawable.item_disable_bg);
        tvItemName.setTextColor(mContext.getResources().getColor(R.color.ffdadada));
        tvItemPrice.setTextColor(mContext.getResources().getColor(R.color.ffdadada));
    }

    public void setItemText(String nameStr,String priceStr) {
        tvItemName.setText(nameStr);
        tvItemPrice.setText(priceStr);
    }
}
