/*
 * Menu entry that pairs a drawable resource id with a title, plus a factory that builds the
 * discovery grid. getFindMenus always returns a new list in a fixed order. The type argument
 * decides whether two extra entries are included.
 */
package com.talterix.bean;

import com.talterix.R;

import java.util.ArrayList;
import java.util.List;

public class FindMenu {
    private Integer menuImg;
    private String menuTitle;

    public FindMenu(Integer menuImg, String menuTitle) {
        this.menuImg = menuImg;
        this.menuTitle = menuTitle;
    }

    public Integer getMenuImg() {
        return menuImg;
    }

    public void setMenuImg(Integer menuImg) {
        this.menuImg = menuImg;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public static List<FindMenu> getFindMenus(int type) {
        List<FindMenu> menus = new ArrayList<>();
        menus.add(new FindMenu(R.drawable.icon_company, "公司"));
        menus.add(new FindMenu(R.drawable.icon_product, "产品"));
        menus.add(new FindMenu(R.drawable.icon_hezuo, "合作"));
        menus.add(new FindMenu(R.drawable.icon_question, "问答"));
        // Example: type 1 gives 14 entries with this one at index 4, and any other value gives 12.
        // Every later entry's index therefore depends on type.
        if (type == 1) {
            menus.add(new FindMenu(R.drawable.icon_star, "招聘"));
        }
        menus.add(new FindMenu(R.drawable.icon_topic, "话题"));
        menus.add(new FindMenu(R.drawable.icon_ziben, "资本"));
        menus.add(new FindMenu(R.drawable.icon_bangdan, "榜单"));
        menus.add(new FindMenu(R.drawable.icon_zhuangji, "专辑"));
        menus.add(new FindMenu(R.drawable.icon_shequ, "社区"));
        menus.add(new FindMenu(R.drawable.icon_new_flash, "7*24h"));
        // With type 1 this entry lands at index 11, after the ten earlier entries plus the one
        // added above.
        if (type == 1) {
            menus.add(new FindMenu(R.drawable.icon_tourongzi, "投融资"));
        }
        menus.add(new FindMenu(R.drawable.icon_report_n, "数据报告"));
        menus.add(new FindMenu(R.drawable.icon_contact, "白鲸社群"));
        return menus;
    }
}
