/*
 * Shows Company records as financing entries in iten_rongzi rows. setContent fills in the name,
 * region and funding-round text, and it shows the business label in place of the type label. It
 * then either loads the logo with Glide or clears the image view, so a reused holder does not keep
 * another company's logo.
 */
package com.talterix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterix.R;
import com.talterix.bean.Company;
import com.bumptech.glide.Glide;

import java.util.List;

public class FinancingAdapter extends CommonRecyclerAdapter<Company> {

    public FinancingAdapter(Context context, List<Company> list, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, list, listener);
    }


    @Override
    protected void setContent(BaseRecyclerHolder holder, int id, Company company) {
        holder.setText(R.id.company_name,company.getCompany_name());
        // Province and city are joined with a dash, and the dash is dropped when the city is
        // empty: province A with city B gives A-B, and with no city just A.
        holder.setText(R.id.company_rongzi,"地区："+ company.getCompany_province()+(TextUtils.isEmpty(company.getCompany_city())?"":"-"+company.getCompany_city()));
        TextView typeView = holder.getView(R.id.company_type);
        TextView businessView = holder.getView(R.id.company_business);
        businessView.setVisibility(View.VISIBLE);
        businessView.setText(company.getCompany_business());
        // Both labels have their visibility set on each bind, so this list shows the business
        // label and hides the type label.
        typeView.setVisibility(View.GONE);
        holder.setText(R.id.company_rongzi_count,"融资需求："+ company.getCompany_round());
        if (!TextUtils.isEmpty(company.getCompany_logo())){
            Glide.with(getActivity()).load(company.getCompany_logo()).
                    placeholder(R.drawable.icon_default_img)
                    .dontAnimate().into((ImageView) holder.getView(R.id.company_img));
        } else {
            Glide.clear((ImageView) holder.getView(R.id.company_img));
            ((ImageView) holder.getView(R.id.company_img)).setImageDrawable(null);
        }

    }

    @Override
    protected int getLayoutId(int id) {
        return R.layout.iten_rongzi;
    }
}
