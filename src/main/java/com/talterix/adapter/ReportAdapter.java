/*
 * Shows Report records in item_report rows for an adapter built on SyBaseAdapter. Each getItemView
 * inflates a new row and fills in title, summary, time and source. It picks a status icon from
 * is_free and loads the banner through Glide when its path is not empty. Finally it tags the row
 * with the report for click handling.
 */
package com.talterix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterix.R;
import com.talterix.base.SyBaseAdapter;
import com.talterix.bean.Report;
import com.bumptech.glide.Glide;

import java.util.List;

public class ReportAdapter extends SyBaseAdapter<Report> {
    public ReportAdapter(List<Report> list, Activity context) {
        super(list, context);
    }
    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup, Report report, LayoutInflater inflater) {
        View convertView = inflater.inflate(R.layout.item_report,null);
        TextView title = convertView.findViewById(R.id.title);
        TextView content = convertView.findViewById(R.id.content);
        TextView time = convertView.findViewById(R.id.time);
        TextView source = convertView.findViewById(R.id.source);
        ImageView state = convertView.findViewById(R.id.state);
        title.setText(report.getTitle());
        content.setText(report.getInfo());
        time.setText(report.getSource_time());
        source.setText(report.getSource());
        // An is_free value of 1 selects icon_vip and any other value selects icon_xianmian, so one
        // of the two icons is set either way.
        if (report.getIs_free()==1){
            state.setImageResource(R.drawable.icon_vip);
        }else{
            state.setImageResource(R.drawable.icon_xianmian);
        }
        if (!TextUtils.isEmpty(report.getBanner_url())){
            // The banner value is treated as a relative path and joined to a fixed site prefix
            // before loading; the banner placeholder shows until the image arrives.
            Glide.with(getActivity()).load("http://www.media-site.example/"+report.getBanner_url()).
                    placeholder(R.drawable.icon_baner_default)
                    .dontAnimate().into((ImageView) convertView.findViewById(R.id.img));

        }

        convertView.setTag(report);
        return convertView;
    }


    @Override
    public long getViewItemId(int position) {
        return 0;
    }
}
