/*
 * Fills rows for a list of activity items on top of SyBaseAdapter, which passes each position,
 * item and inflater into getItemView. Each call inflates item_activity anew, fills the image,
 * title, time and view count, and tags the row with its item.
 */
package com.talterix.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterix.R;
import com.talterix.base.SyBaseAdapter;
import com.talterix.bean.Activity;
import com.talterix.utils.SystemUnit;
import com.bumptech.glide.Glide;

import java.util.List;

public class ActivityAdapter extends SyBaseAdapter<Activity> {
    private int width = 0;
    private int height = 0;

    public ActivityAdapter(List<Activity> data, android.app.Activity ctx) {
        super(
                data,
                ctx);
        // Width is the screen width less 20, and height uses integer math on it: a 1080 screen
        // gives width 1060 and height 1060 / 17 * 10 = 62 * 10 = 620.
        width = SystemUnit.getScreenWidth(ctx)-20;
        height = width / 17 * 10;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent,
                             Activity item, LayoutInflater inflater) {

        convertView = inflater.inflate(R.layout.item_activity,
                null);

        ImageView img = convertView.findViewById(R.id.img);
        TextView title = convertView.findViewById(R.id.title);
        TextView subTitle = convertView.findViewById(R.id.sub_title);
        TextView seeCount = convertView.findViewById(R.id.see_count);

        if (!TextUtils.isEmpty(item.getImage())) {
            Glide.with(getActivity()).load(item.getImage())
                    .placeholder(R.drawable.icon_baner_default)
                    .dontAnimate()
                    .into(img);

        }
       title.setText(item.getTitle());
        subTitle.setText(item.getTime());
        // The empty-string append yields a String, so the count never reaches
        // TextView.setText(int), which reads its argument as a resource id.
        seeCount.setText(item.getViews()+"");

        convertView.setTag(item);

        return convertView;
    }

    @Override
    public long getViewItemId(int index) {
        return 0;
    }
}
