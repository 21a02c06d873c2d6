/*
 * Reuses FinancingAdapter's binding of Company rows, then overwrites the round view with a
 * labelled round text.
 */
package com.talterix.adapter;

import android.content.Context;

import com.talterix.R;
import com.talterix.bean.Company;

import java.util.List;

/**
 * Financing deal rows for ZiBenActivity: the FinancingAdapter row, with the round labelled
 * "融资轮次".
 */
public class ZibenAdapter extends FinancingAdapter {

    public ZibenAdapter(Context context, List<Company> list, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, list, listener);
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int position, Company company) {
        // The parent binds first, so the setText below replaces any text the parent put in
        // company_rongzi_count.
        super.setContent(holder, position, company);
        holder.setText(R.id.company_rongzi_count, "融资轮次：" + company.getCompany_round());
    }
}
