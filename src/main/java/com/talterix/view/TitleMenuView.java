/*
 * Each set*Menu call passes a Category list to setMenu, which labels the first tabs with the
 * category names, hides the rest and closes all of them. onClick records the tapped tab's index,
 * closes every tab, then checks the tapped tab with an up arrow. It then passes the id of the
 * Category at that index to the listener. Tabs and titles share indexes, so tab i always maps to
 * titles.get(i).
 */
package com.talterix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.bean.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of up to four filter tabs above a list. Each set*Menu call fills the tabs from the matching
 * Category title menu and hides the unused ones. A tap marks the tab open and reports its id.
 */
public class TitleMenuView extends LinearLayout {

    /**
     * Tab buttons in layout order; tab i shows the name of titles.get(i).
     */
    List<RadioButton> menus;
    private List<Category> titles = new ArrayList<>();
    private TitleClickListener listener;
    /**
     * Stays at 0 until a tab is tapped.
     */
    private int index;

    public TitleMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_title_menu, this);
        ButterKnife.bind(this);
    }

    public void setCompanyMenu() {
        setMenu(Category.getCompanyTitleMenu());
    }

    public void setProductMenu() {
        setMenu(Category.getProductTitleMenu());
    }

    public void setCooperateMenu() {
        setMenu(Category.getCooperateTitleMenu());
    }

    public void setZibenMenu() {
        setMenu(Category.getZibenTitleMenu());
    }

    public void setPositionMenu() {
        setMenu(Category.getPositionTitleMenu());
    }

    private void setMenu(List<Category> titles) {
        // The list is kept rather than copied, so onClick reads ids from the same list the labels
        // came from.
        this.titles = titles;
        for (int i = 0; i < menus.size(); i++) {
            // Example: with four tabs and three categories, tabs 0 to 2 are shown and labelled and
            // tab 3 is hidden.
            if (i < titles.size()) {
                menus.get(i).setVisibility(VISIBLE);
                menus.get(i).setText(titles.get(i).getName());
            } else {
                menus.get(i).setVisibility(GONE);
            }
        }
        resetImg();
    }

    public void setTitleClickListner(TitleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Index of the tab tapped last.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Changes only the label; the id reported on a tap still comes from titles.
     */
    public void setTitleText(int index, String text) {
        menus.get(index).setText(text);
    }

    /**
     * Puts every tab back to the closed state.
     */
    public void resetImg() {
        for (RadioButton menu : menus) {
            menu.setChecked(false);
            // The arrow is the right-hand drawable; 0 leaves the other three sides with no
            // drawable.
            menu.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        }
    }

    void onClick(View view) {
        // The view must be one of the tabs for indexOf to find it; resetImg runs before the check
        // so that only the tapped tab stays open.
        index = menus.indexOf(view);
        resetImg();
        menus.get(index).setChecked(true);
        menus.get(index).setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_up_float, 0);
        if (listener != null) {
            listener.menuClick(titles.get(index).getId());
        }
    }

    public interface TitleClickListener {
        void menuClick(String key);
    }
}
