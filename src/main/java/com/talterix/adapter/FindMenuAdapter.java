/*
 * Turns FindMenu entries into menu tiles, each with an icon and a title, in an adapter built on
 * SyBaseAdapter. Each getItemView inflates a new item_find_menu view and loads the icon through
 * Glide without animation. It also tags the view with its FindMenu so a click handler can read the
 * chosen entry.
 */
package com.talterix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterix.R;
import com.talterix.base.SyBaseAdapter;
import com.talterix.bean.FindMenu;
import com.bumptech.glide.Glide;

import java.util.List;

public class FindMenuAdapter extends SyBaseAdapter<FindMenu> {
    public FindMenuAdapter(List<FindMenu> list, Activity context) {
        super(list, context);
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup, FindMenu menu, LayoutInflater layoutInflater) {
        View convertView = layoutInflater.inflate(R.layout.item_find_menu,null);
        ImageView img = convertView.findViewById(R.id.menu_img);
        TextView title = convertView.findViewById(R.id.menu_title);
        title.setText(menu.getMenuTitle());
        Glide.with(getActivity()).load(menu.getMenuImg())
                .dontAnimate().into(img);
        // getTag on the clicked view returns this FindMenu.
        convertView.setTag(menu);
        return convertView;
    }

    @Override
    public long getViewItemId(int position) {
        return 0;
    }
}
