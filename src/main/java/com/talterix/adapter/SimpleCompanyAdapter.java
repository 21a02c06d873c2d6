/*
 * Binds companies to the shared simple list row, showing the full company name, an industry line
 * and the logo.
 */
package com.talterix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.talterix.R;
import com.talterix.bean.Company;
import com.bumptech.glide.Glide;

import java.util.List;

public class SimpleCompanyAdapter extends CommonRecyclerAdapter<Company> {

    public SimpleCompanyAdapter(Context context, List<Company> objects, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, objects, listener);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_simple_list;
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int position, Company company) {
        holder.setText(R.id.name, company.getCompany_name());
        // The industry value gets a fixed Chinese caption meaning "Industry:".
        holder.setText(R.id.info, "行业：" + company.getType());

        if (!TextUtils.isEmpty(company.getCompany_logo())) {
            Glide.with(getActivity())
                    .load(company.getCompany_logo())
                    .placeholder(R.drawable.icon_default_img)
                    .dontAnimate()
                    .into((ImageView) holder.getView(R.id.img));
        } else {
            // Clearing cancels any in-flight load for the recycled view and blanks it, so a
            // company with no logo does not show the previous row's logo.
            Glide.clear((ImageView) holder.getView(R.id.img));
            ((ImageView) holder.getView(R.id.img)).setImageDrawable(null);
        }

    }
}
