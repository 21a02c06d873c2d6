/*
 * Shows a two-column category picker: the left list holds top-level categories and the right list
 * holds the children of the selected one. Selection lives in the isSelected flags of the Category
 * objects handed to setData, so the caller's list keeps the state and setData reopens with it.
 * Clicks report the picked id through FilterViewListener. The key passed to setData chooses the
 * mode: "filter" replaces the key with the parent id and keeps the child flags of other parents,
 * while any other key is passed through with the parent id. The context must be an Activity, since
 * it is cast for the adapters.
 */
package com.talterix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.base.SyBaseAdapter;
import com.talterix.bean.Category;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends LinearLayout {

    ListView left;
    ListView right;
    View close;
    private Context mContext;

    private List<Category> categories = new ArrayList<>();
    private FilterViewListener listener;

    private String key;

    public FilterView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }


    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.fliter_view, this);
        // Fills left, right and close through FilterView_ViewBinding; the listeners below need
        // those fields to be set.
        ButterKnife.bind(this);
        left.setOnItemClickListener((parent, view, position, id) -> {
            // The size check guards against a click arriving for a position the current list no
            // longer has.
            if (categories != null && categories.size()>position) {
                for (int i = 0; i < categories.size(); i++) {
                    Category category = categories.get(i);
                    if (i == position) {
                        category.setIsSelected(true);
                        if (category.getChildren() != null && category.getChildren().size() > 0) {
                            right.setVisibility(View.VISIBLE);
                            right.setAdapter(new CategoryItemAdapter(category.getChildren(), ((Activity) mContext)));
                        }else{
                            if (listener != null) {
                                // A top-level category without children is itself the choice. In
                                // "filter" mode its id is sent as both key and id; otherwise the
                                // key is sent. Both calls pass null as the parent id.
                                if ("filter".equals(key)) {
                                    listener.categoryClick(category.getId(), category.getId(), null, category.getName());
                                } else {
                                    listener.categoryClick(key, category.getId(), null, category.getName());
                                }
                            }
                        }
                    } else {
                        category.setIsSelected(false);
                        // Outside "filter" mode, children under other parents are cleared, so only
                        // one child in the whole tree stays selected.
                        if (!"filter".equals(key)) {
                            if (category.getChildren() != null && category.getChildren().size() > 0) {
                                for (Category child : category.getChildren()) {
                                    child.setIsSelected(false);
                                }
                            }
                        }
                    }
                }
                ((CategoryItemAdapter) parent.getAdapter()).notifyDataSetChanged();
            }
        });

        right.setOnItemClickListener((parent, view, position, id) -> {
            if (categories != null) {
                // The right list shows the children of the selected top-level category, so the
                // first selected one is taken. The break stops the loop after it even if its child
                // list is too short for position.
                for (Category category : categories) {
                    if (category.isSelected()) {
                        if (category != null && category.getChildren() != null && category.getChildren().size() > position) {
                            List<Category> children = category.getChildren();
                            for (int i = 0; i < children.size(); i++) {
                                Category child = children.get(i);
                                if (i == position) {
                                    child.setIsSelected(true);
                                } else {
                                    child.setIsSelected(false);
                                }
                            }
                            Category child = children.get(position);
                            ((CategoryItemAdapter) parent.getAdapter()).notifyDataSetChanged();
                            if (listener != null) {
                                // Example with parent A, child B and key "area": in "filter" mode
                                // the call is (A, B, null, B's name), otherwise it is ("area", B,
                                // A, B's name).
                                if ("filter".equals(key)) {
                                    listener.categoryClick(category.getId(), child.getId(), null, child.getName());
                                } else {
                                    listener.categoryClick(key, child.getId(), category.getId(), child.getName());
                                }
                            }
                        }
                        break;
                    }
                }
            }
        });

        close.setOnClickListener(v->{
            // Hides only this view; closeView lets the listener react.
            this.setVisibility(GONE);
            if(listener!=null){
                listener.closeView();
            }
        });
    }


    public void setData(List<Category> categorys, String key) {
        this.setVisibility(VISIBLE);
        this.key = key;
        // The caller's list object itself is stored, so selection flags set by clicks stay visible
        // to the caller.
        this.categories = categorys;
        left.setAdapter(new CategoryItemAdapter(categories, (Activity) mContext));
        right.setAdapter(null);
        right.setVisibility(GONE);
        // Restores the right list for a category already flagged as selected. If several are
        // flagged, the last one with children wins, since the loop does not stop early.
        for(Category category :categorys){
            if (category.isSelected() && category.getChildren() != null && category.getChildren().size() > 0) {
                right.setVisibility(View.VISIBLE);
                right.setAdapter(new CategoryItemAdapter(category.getChildren(), ((Activity) mContext)));
            }
        }
    }

    public void setListener(FilterViewListener listener) {
        this.listener = listener;
    }

    public interface FilterViewListener {
        void categoryClick(String key, String categoryId, String parentCategoryId, String name);
        void closeView();
    }


    public class CategoryItemAdapter extends SyBaseAdapter<Category> {

        public CategoryItemAdapter(List<Category> data, Activity activity) {
            super(data, activity);
        }

        @Override
        public long getViewItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getItemView(int i, View convertView, ViewGroup parent, Category item, LayoutInflater inflater) {
            // A new TextView is built for every row and convertView is ignored. " > " marks rows
            // that have children.
            TextView textView = new TextView(getActivity());
            if (item.getChildren() != null && item.getChildren().size() > 0) {
                textView.setText(item.getName() + " > ");
            } else {
                textView.setText(item.getName());
            }
            if(item.isSelected()){
                textView.setTextColor(FilterView.this.getResources().getColor(R.color.blue));
            }else{
                textView.setTextColor(Color.GRAY);
            }
            // Padding values are in pixels.
            textView.setPadding(30,13,10,13);
            return textView;
        }

    }

}
