/*
 * Shows the all-categories search page as one row per result section. Each row has a title, a
 * "more" control and a nested list of that section's Search items. Every bind creates a fresh
 * SearchAdapter for the section's list, and its click listener opens the detail screen matching
 * the clicked item's type. The "more" control hands the section type back to the hosting
 * SearchActivity, so this adapter must run inside that activity.
 */
package com.talterix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talterix.R;
import com.talterix.bean.Search;
import com.talterix.bean.dto.SearchAllData;
import com.talterix.ui.detail.ArticleDetailActivity;
import com.talterix.ui.detail.CompanyDetailActivity;
import com.talterix.ui.detail.ProductDetailActivity;
import com.talterix.ui.detail.QuestionDetailActivity;
import com.talterix.ui.list.SearchActivity;
import com.talterix.ui.list.TopicDetailActivity;
import com.talterix.ui.main.UserInfoActivity;

import java.util.List;

public class SearchAllAdapter extends CommonRecyclerAdapter<SearchAllData.SearchAll> {

    public SearchAllAdapter(Context context, List<SearchAllData.SearchAll> objects) {
        // No row-level click listener is given. Clicks are handled by the "more" control and by
        // the nested list's items.
        super(context, objects, null);

    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_search_aa;
    }



    @Override
    protected void setContent(BaseRecyclerHolder holder, int position, SearchAllData.SearchAll searchAll) {

        TextView title = holder.getView(R.id.title);
        RelativeLayout more = holder.getView(R.id.more);

        title.setText(searchAll.getName());

        // The cast assumes the adapter's activity is a SearchActivity. It is passed the section
        // type so the activity can switch to that category.
        more.setOnClickListener(v->{
            ((SearchActivity)getActivity()).toIndex(searchAll.getType());
        });
        // 展示List
        RecyclerView list = holder.getView(R.id.list);
        // A new layout manager and adapter are set on each bind because the nested RecyclerView
        // may be recycled from another section.
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        SearchAdapter adapter = new SearchAdapter(getActivity(), searchAll.getList(), (data, position1) -> {
            // Stays null when no check below matches the type, and then nothing is started.
            Intent intent = null;
            Search search = (Search) data;

            if ("questions".equals(search.getType())) {
                intent = new Intent(getActivity(), QuestionDetailActivity.class);
                intent.putExtra("id", search.getId());
                intent.putExtra("title", search.getName());
            }

            if ("articles".equals(search.getType())) {
                intent = new Intent(getActivity(), ArticleDetailActivity.class);
                intent.putExtra("id", search.getId());
                intent.putExtra("title", search.getName());
                intent.putExtra("image", search.getLogo());

            }

            if ("topics".equals(search.getType())) {
                intent = new Intent(getActivity(), TopicDetailActivity.class);
                // Topic detail receives the id under "topicId" and user info receives "uid", while
                // the others use "id". Each key must match what the target activity reads.
                intent.putExtra("topicId", search.getId());
                intent.putExtra("title", search.getName());
            }
            if ("users".equals(search.getType())) {
                intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("uid", search.getUid());
            }
            if ("companys".equals(search.getType())) {
                intent = new Intent(getActivity(), CompanyDetailActivity.class);
                intent.putExtra("id", search.getId());
                // The company title uses the short name, the same text the search row displays.
                intent.putExtra("title", search.getCompany_short_name());
                intent.putExtra("image", search.getLogo());
            }
            if ("products".equals(search.getType())) {
                intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("id", search.getId());
                intent.putExtra("title", search.getName());
                intent.putExtra("image", search.getLogo());
            }
            if (intent != null) {
                getActivity().startActivity(intent);
            }
        });

        list.setAdapter(adapter);

    }


}
