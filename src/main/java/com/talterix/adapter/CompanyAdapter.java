/*
 * Binds company items into item_company rows: the name, area and size labels, a logo loaded by
 * Glide, and a row of tag labels built on the fly from the company's fields. createItem makes each
 * tag TextView, and setContent adds them to a LinearLayout that it clears on every bind.
 */
package com.talterix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterix.R;
import com.talterix.bean.Company;
import com.bumptech.glide.Glide;

import java.util.List;

public class CompanyAdapter extends CommonRecyclerAdapter<Company> {

    public CompanyAdapter(Context context, List<Company> data,
                          BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, data, listener);
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int position,
                              Company company) {
        holder.setText(R.id.company_name, company.getCompany_name());
        holder.setText(R.id.company_area,
                "地区：" + company.getCompany_address());
        holder.setText(R.id.company_type,
                "公司规模：" + company.getCompany_people());


        if (!TextUtils.isEmpty(company.getCompany_logo())) {
            Glide.with(getActivity())
                    .load(company.getCompany_logo())
                    .placeholder(R.drawable.icon_default_img)
                    .dontAnimate()
                    .into((ImageView) holder.getView(R.id.company_img));


        } else {
            // Clearing cancels a logo load still pending from the row's previous company, so that
            // logo can't appear on this row.
            Glide.clear((ImageView) holder.getView(R.id.company_img));
            ((ImageView) holder.getView(R.id.company_img)).setImageDrawable(null);
        }
        LinearLayout box = holder
                .getView(R.id.company_type_box);
        // The box belongs to a recycled row, so it is cleared first; otherwise it would keep the
        // previous company's tags.
        box.removeAllViews();
        // getCompany_field must not be null. At most four tags are shown: with six fields, indexes
        // 0 to 3 are added and the loop stops at 4.
        if (company.getCompany_field().size() > 0) {
            for (int i = 0; i < company.getCompany_field().size(); i++) {
                if (i > 3) {
                    break;
                }

                box.addView(createItem(company.getCompany_field().get(i), i));

            }

        }
    }

    public TextView createItem(String text, int i) {
        TextView item = new TextView(getActivity());
        item.setText(text);
        item.setTextColor(getActivity().getResources().getColor(
                R.color.title_color));
        item.setBackgroundColor(getActivity().getResources().getColor(
                R.color.lable_bg));
        // Padding and margins are raw pixels, while the text size of 12 is in scaled pixels, the
        // default unit of setTextSize(float).
        item.setPadding(10, 5, 10, 5);
        item.setTextSize(12);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only tags after the first get a 5-pixel left gap, so the first tag sits flush at the
        // start of the row.
        if (i > 0) {
            params.setMargins(5, 0, 0, 0);
        }
        item.setLayoutParams(params);

        return item;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_company;
    }


}
