/*
 * Binds Coupon records into item_coupon rows through CommonRecyclerAdapter's setContent and
 * getLayoutId hooks. Each field is formatted into display text, and a finish overlay is switched
 * on or off for each coupon.
 */
package com.talterix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.talterix.R;
import com.talterix.bean.Coupon;

import java.util.List;

public class CouponAdapter extends CommonRecyclerAdapter<Coupon> {

    public CouponAdapter(Context context, List<Coupon> list, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, list, listener);
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int id, Coupon coupon) {
        holder.setText(R.id.title, coupon.getTitle());
        holder.setText(R.id.des, coupon.getCompany_name());
        // The price gets a yuan-sign prefix, so a price of 20 shows as ￥20.
        holder.setText(R.id.price, "￥"+coupon.getPrice());
        holder.setText(R.id.time, "领取时间：剩余"+coupon.getDeadline()+"天");
        holder.setText(R.id.count, "已领 "+coupon.getNum()+" 还剩 "+coupon.getRemaining());
        LinearLayout finishBox = holder.getView(R.id.finish_box);
        // Both branches set the visibility, so a holder last bound to an ended coupon does not
        // keep its overlay. Only is_end equal to 1 shows it.
        if (coupon.getIs_end()==1){ //是否结束
            finishBox.setVisibility(View.VISIBLE);
        }else{
            finishBox.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId(int id) {
        return R.layout.item_coupon;
    }
}
