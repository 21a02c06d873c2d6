/*
 * Binds Cooperate records to item_cooperation rows in an adapter built on SyBaseAdapter. Each
 * getItemView inflates a new row, copies four text fields and loads the logo through Glide when
 * one is present. It then tags the row with its record so a click handler can read the item back
 * from the view.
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
import com.talterix.bean.Cooperate;
import com.bumptech.glide.Glide;

import java.util.List;

public class CooperateAdapter extends SyBaseAdapter<Cooperate> {

    public CooperateAdapter(List<Cooperate> list, Activity context) {
        super(list, context);
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup, Cooperate cooperate, LayoutInflater layoutInflater) {
        View convertView = layoutInflater.inflate(R.layout.item_cooperation, null);
        TextView title = convertView.findViewById(R.id.title);
        TextView name = convertView.findViewById(R.id.name);
        TextView companyName = convertView.findViewById(R.id.company_name);
        TextView time = convertView.findViewById(R.id.time);
        ImageView img = convertView.findViewById(R.id.img);
        // Concatenating with "" passes setText a String whatever type the getter returns; a null
        // value shows as the text null.
        title.setText(cooperate.getCooperation_ways()+"");
        name.setText(cooperate.getTitle()+"");
        companyName.setText(cooperate.getCompany_name());
        time.setText(cooperate.getTime());
        if (!TextUtils.isEmpty(cooperate.getLogo())){
            Glide.with(getActivity()).load(cooperate.getLogo()).
                    placeholder(R.drawable.icon_default_img).dontAnimate().into(img);
        }
        // The tag holds the Cooperate object itself, so a listener can get the tapped record back
        // with getTag.
        convertView.setTag(cooperate);
        return convertView;
    }

    @Override
    public long getViewItemId(int position) {
        return 0;
    }
}
