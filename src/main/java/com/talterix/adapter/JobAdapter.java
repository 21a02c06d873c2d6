/*
 * Binds Job records into item_job rows. The salary range is built from two fields, and the city,
 * years and education line from three more. The company logo is then loaded through Glide with a
 * placeholder.
 */
package com.talterix.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.talterix.R;
import com.talterix.bean.Job;
import com.bumptech.glide.Glide;

import java.util.List;

public class JobAdapter extends CommonRecyclerAdapter<Job> {

    public JobAdapter(Context context, List<Job> list, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, list, listener);
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int id, Job job) {
        holder.setText(R.id.position, job.getJob_name());
        // Each salary bound gets a K suffix: values 10 and 15 render as 10K-15K.
        holder.setText(R.id.money, job.getJob_salary1()+"K-"+job.getJob_salary2()+"K");
        holder.setText(R.id.company, job.getCompany_name()+"");
        holder.setText(R.id.tiaojian, job.getJob_city()+"   |   "+job.getJob_year()+"   |   "+job.getJob_education());
        Glide.with(getActivity()).load(job.getCompany_logo()).
                placeholder(R.drawable.icon_default_img).dontAnimate().into((ImageView) holder.getView(R.id.img));
    }

    @Override
    protected int getLayoutId(int id) {
        return R.layout.item_job;
    }
}
