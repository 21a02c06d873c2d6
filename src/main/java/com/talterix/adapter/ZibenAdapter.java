package com.talterix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.talterix.R;
import com.talterix.bean.Company;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Financing deal rows for ZiBenActivity: company, area, business, round and logo.
 */
public class ZibenAdapter extends CommonRecyclerAdapter<Company> {

    public ZibenAdapter(Context context, List<Company> list, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, list, listener);
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int position, Company company) {
        holder.setText(R.id.company_name, company.getCompany_name());
        holder.setText(R.id.company_rongzi, "地区：" + company.getCompany_province()
                + (TextUtils.isEmpty(company.getCompany_city()) ? "" : "-" + company.getCompany_city()));
        holder.setViewVisible(R.id.company_type, View.GONE);
        holder.setViewVisible(R.id.company_business, View.VISIBLE);
        holder.setText(R.id.company_business, company.getCompany_business() + "");
        holder.setText(R.id.company_rongzi_count, "融资轮次：" + company.getCompany_round());
        if (!TextUtils.isEmpty(company.getCompany_logo())) {
            Glide.with(getActivity()).load(company.getCompany_logo())
                    .placeholder(R.drawable.icon_default_img)
                    .dontAnimate().into((ImageView) holder.getView(R.id.company_img));
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.iten_rongzi;
    }
}
