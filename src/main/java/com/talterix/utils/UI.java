/*
 * Sends a tapped banner to a screen chosen by its type string. Type 2 uses the id as a link; types
 * 1 and 3 pass the id and image as extras.
 */
package com.talterix.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talterix.bean.Banner;
import com.talterix.ui.detail.ActivityDetailActivity;
import com.talterix.ui.detail.InstituteDetailActivity;

public class UI {

    /**
     * 点击轮播图: 类型 "1" 打开活动详情, "2" 用浏览器打开 id 中的链接, "3" 打开研究院详情,
     * 其它类型不处理。
     */
    public static void toBannerView(Context context, Banner banner) {
        // Calling "1".equals keeps a null type from throwing; a null type matches no branch.
        if ("1".equals(banner.getType())) {
            Intent intent = new Intent(context, ActivityDetailActivity.class);
            intent.putExtra("id", banner.getId());
            intent.putExtra("image", banner.getImage());
            context.startActivity(intent);
        } else if ("2".equals(banner.getType())) {
            // Uri.parse does not validate its input, so whatever string the id holds goes to the
            // system unchanged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getId()));
            context.startActivity(intent);
        } else if ("3".equals(banner.getType())) {
            Intent intent = new Intent(context, InstituteDetailActivity.class);
            intent.putExtra("id", banner.getId());
            intent.putExtra("image", banner.getImage());
            context.startActivity(intent);
        }
    }
}
