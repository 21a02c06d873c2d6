/*
 * Renders a list of plain strings as small label chips in an adapter built on SyBaseAdapter. Each
 * getItemView call builds a new TextView in code instead of inflating a layout, so the passed-in
 * view is not reused. Colours come from the activity's resources, and every item reports id 0.
 */
package com.talterix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.talterix.R;
import com.talterix.base.SyBaseAdapter;

import java.util.List;

public class CompanyFieldAdapter extends SyBaseAdapter<String> {
    public CompanyFieldAdapter(List<String> list, Activity context) {
        super(list, context);
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup, String field, LayoutInflater layoutInflater) {
        // Because the view is built in code, text size 12, padding 10/5 and the two resource
        // colours are all of its styling.
        TextView textView = new TextView(getActivity());
        textView.setText(field);
        textView.setTextColor(getActivity().getResources().getColor(R.color.title_color));
        textView.setBackgroundColor(getActivity().getResources().getColor(R.color.lable_bg));
        textView.setPadding(10, 5, 10, 5);
        textView.setTextSize(12);
        // Wrap-content in both directions sizes each label to its text plus the padding set above.
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    @Override
    public long getViewItemId(int position) {
        return 0;
    }
}
