/*
 * Renders a ranked product chart. The row position sets the displayed number and its badge color,
 * and sortData, a code string from the caller, chooses which metric the info line shows. Changing
 * the code through setSortData redraws every row. A separate indicator shows the product's rank
 * change as an arrow and a magnitude, parsed as an integer from getOrder.
 */
package com.talterix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterix.R;
import com.talterix.bean.Product;
import com.bumptech.glide.Glide;

import java.util.List;

public class StoreAdapter extends CommonRecyclerAdapter<Product> {

    /**
     * Metric code: "1" shows rank, "2" rank and rise, "3" rank and fall, "4" in-store revenue, "5"
     * new downloads. Any other value, including null, blanks the info line.
     */
    private String sortData;


    public StoreAdapter(Context context, List<Product> objects, String sortData, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, objects, listener);
        this.sortData = sortData;
    }

    public void setSortData(String sortData) {
        this.sortData = sortData;
        // Every visible row depends on sortData, so the whole list is rebound.
        notifyDataSetChanged();

    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_store_product;
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int position, Product product) {
        holder.setText(R.id.product_name, product.getName());
        holder.setText(R.id.company_name, "" + product.getCompany_name());

        TextView sort = holder.getView(R.id.sort);

        // Numbering follows list position, not the product's rank. Position 0 shows "1" on a red
        // circle, position 1 orange, position 2 yellow, and all later rows gray.
        sort.setText("" + (position + 1));
        if (position == 0) {
            sort.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.circle_red));
        } else if (position == 1) {
            sort.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.circle_orange));
        } else if (position == 2) {
            sort.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.circle_yellow));
        } else {
            sort.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.circle_gray));
        }

        TextView info = holder.getView(R.id.product_info);
        if ("1".equals(sortData)) {
            info.setText("榜单排行：" + product.getRank());
        } else if ("2".equals(sortData)) {
            info.setText("榜单排行：" + product.getRank() + "  上升：" + product.getOrder());
        } else if ("3".equals(sortData)) {
            // The fall is stored as a signed order, so order "-4" shows as a fall of 4. If order
            // is null or not an integer, only the rank is shown.
            try {
                Integer o = Integer.valueOf(product.getOrder());
                info.setText("榜单排行：" + product.getRank() + "  下降：" + Math.abs(o));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                info.setText("榜单排行：" + product.getRank());
            }

        } else if ("4".equals(sortData)) {
            info.setText("商店内收入：" + product.getRevenue());
        } else if ("5".equals(sortData)) {
            info.setText("新增下载量：" + product.getDownload());
        } else {
            info.setText("");
        }


        TextView order = holder.getView(R.id.order);
        ImageView orderImg = holder.getView(R.id.order_img);
        // The change indicator needs a positive, non-null rank. Order "5" shows 5 with the up
        // icon, and "-2" shows 2 with the down icon. An order of "0", or an empty or unparsable
        // order, hides both views.
        if (product.getRank() != null && product.getRank() > 0) {
            order.setVisibility(View.VISIBLE);
            orderImg.setVisibility(View.VISIBLE);
            // Set before parsing; each outcome below either overwrites this text or hides the
            // view.
            order.setText("" + product.getOrder());
            if (!TextUtils.isEmpty(product.getOrder())) {
                try {
                    Integer o = Integer.valueOf(product.getOrder());
                    if (o > 0) {
                        order.setText("" + o);
                        orderImg.setImageResource(R.drawable.icon_stroe_up);

                    } else if (o < 0) {
                        order.setText("" + Math.abs(o));
                        orderImg.setImageResource(R.drawable.icon_store_down);
                    } else {
                        order.setVisibility(View.GONE);
                        orderImg.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    order.setVisibility(View.GONE);
                    orderImg.setVisibility(View.GONE);
                }

            } else {
                order.setVisibility(View.GONE);
                orderImg.setVisibility(View.GONE);
            }


        } else {
            order.setVisibility(View.GONE);
            orderImg.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(product.getLogo())) {
            Glide.with(getActivity())
                    .load(product.getLogo())
                    .placeholder(R.drawable.icon_default_img)
                    .dontAnimate()
                    .into((ImageView) holder.getView(R.id.product_img));
        }

    }
}
