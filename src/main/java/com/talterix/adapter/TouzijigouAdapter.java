/*
 * Binds Company items to item_find rows for the investor tab, showing name, business text and logo
 * through the two CommonRecyclerAdapter overrides. The logo is requested through Glide only when a
 * logo URL is present.
 */
package com.talterix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.talterix.R;
import com.talterix.bean.Company;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Investor rows (投资机构) for FinancingListActivity tab 1: name, business and logo.
 */
public class TouzijigouAdapter extends CommonRecyclerAdapter<Company> {

    public TouzijigouAdapter(Context context, List<Company> list, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, list, listener);
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int position, Company company) {
        holder.setText(R.id.name, company.getCompany_name());
        // Concatenating with "" turns a null business into the text "null".
        holder.setText(R.id.info, company.getCompany_business() + "");
        // Reads logo, not company_logo, and an empty or null value skips the image request
        // altogether.
        if (!TextUtils.isEmpty(company.getLogo())) {
            // Glide shows icon_default_img while the image loads, and dontAnimate turns off its
            // fade-in.
            Glide.with(getActivity()).load(company.getLogo())
                    .placeholder(R.drawable.icon_default_img)
                    .dontAnimate().into((ImageView) holder.getView(R.id.img));
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_find;
    }
}
