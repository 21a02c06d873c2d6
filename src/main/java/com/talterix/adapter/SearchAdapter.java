/*
 * Renders mixed search results in one list, choosing a row layout from each Search item's type
 * string. getItemViewType maps the six known types (questions, articles, topics, users, companys,
 * products) to codes 0 to 5. getItemView inflates the layout for that code, and setContent fills
 * the row using the same type test, so all three places must agree on the strings and codes.
 * Unknown types fall back to code 0, the question layout, but setContent fills nothing for them.
 * Images are loaded with Glide against the adapter's activity.
 */
package com.talterix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterix.R;
import com.talterix.bean.Search;
import com.bumptech.glide.Glide;

import java.util.List;

public class SearchAdapter extends CommonRecyclerAdapter<Search> {


    public SearchAdapter(Context context, List<Search> objects, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, objects, listener);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.itme_news;
    }

    @Override
    protected View getItemView(ViewGroup parent, int viewType) {
        // Starts at the question layout, so a view type outside 0 to 5 still inflates a usable
        // row. The cases match the codes returned by getItemViewType.
        int layout_id = R.layout.item_question1;
        switch (viewType) {
            case 0:
                layout_id = R.layout.item_question1;
                break;
            case 1:
                layout_id = R.layout.itme_news;
                break;
            case 2:
                layout_id = R.layout.item_topic;
                break;
            case 3:
                layout_id = R.layout.item_people;
                break;
            case 4:
                layout_id = R.layout.item_company;
                break;
            case 5:
                layout_id = R.layout.item_product;
                break;

        }
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout's own layout params apply.
        return LayoutInflater.from(parent.getContext()).inflate(layout_id, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        // Each check puts the literal first in equals, so a null type falls through to the final
        // return instead of throwing. For example, type "users" returns 3, which getItemView turns
        // into item_people.
        Search search = getData().get(position);
        if ("questions".equals(search.getType())) {
            return 0;
        }
        if ("articles".equals(search.getType())) {
            return 1;
        }
        if ("topics".equals(search.getType())) {
            return 2;
        }
        if ("users".equals(search.getType())) {
            return 3;
        }
        if ("companys".equals(search.getType())) {
            return 4;
        }
        if ("products".equals(search.getType())) {
            return 5;
        }
        // Any unmatched type, including null, is treated as a question row.
        return 0;
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int position, Search search) {
        // These branches test the same strings as getItemViewType, so each row is filled for the
        // layout it was inflated with.
        if ("questions".equals(search.getType())) {
            // A non-empty detail type becomes a bracketed prefix: detail type "hot" with name
            // "Foo" gives "[hot] Foo".
            if (TextUtils.isEmpty(search.getDetail_type())) {
                holder.setText(R.id.title, "" + search.getName());
            } else {
                holder.setText(R.id.title, "[" + search.getDetail_type() + "] " + search.getName());
            }
            // Author and time share one view, separated by three spaces.
            holder.setText(R.id.user_name, search.getUser_name() + "   " + search.getAddtime());
            TextView countTx = holder.getView(R.id.count);
            countTx.setText(search.getFocus_count());
        } else if ("articles".equals(search.getType())) {
            ImageView logo = holder.getView(R.id.img);
            TextView title = holder.getView(R.id.title);
            TextView user = holder.getView(R.id.user);
            TextView time = holder.getView(R.id.time);
            // The image is requested only for a non-empty logo. The placeholder shows while Glide
            // loads, and dontAnimate skips the fade-in.
            if (!TextUtils.isEmpty(search.getLogo())) {
                Glide.with(getActivity())
                        .load(search.getLogo())
                        .placeholder(R.drawable.new_default)
                        .dontAnimate()
                        .into(logo);
            }
            title.setText(search.getName());
            user.setText(search.getUser_name());
            time.setText(search.getAddtime());
        } else if ("topics".equals(search.getType())) {
            holder.setText(R.id.name, search.getName());


            TextView countTx = holder.getView(R.id.count);
            TextView focus = holder.getView(R.id.focus);

            holder.setText(R.id.des, "" + search.getDescription());
            // Topic rows reuse item_topic but hide the count and follow button that TopicAdapter
            // fills in for the same layout.
            countTx.setVisibility(View.GONE);
            focus.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(search.getLogo())) {
                Glide.with(getActivity())
                        .load(search.getLogo())
                        .placeholder(R.drawable.icon_default_img)
                        .dontAnimate()
                        .into((ImageView) holder.getView(R.id.img));
            }


        } else if ("users".equals(search.getType())) {
            holder.setText(R.id.name, search.getName());


            TextView countTx = holder.getView(R.id.count);
            TextView focus = holder.getView(R.id.focus);

            countTx.setVisibility(View.GONE);
            focus.setVisibility(View.GONE);
            holder.setText(R.id.des, "" + search.getSignature());
            if (!TextUtils.isEmpty(search.getAvatar_file())) {
                Glide.with(getActivity())
                        .load(search.getAvatar_file())
                        .placeholder(R.drawable.icon_default_img)
                        .dontAnimate()
                        .into((ImageView) holder.getView(R.id.img));
            }
            // Badges are packed from the left. With both verify and vip, img1 shows verify and
            // img2 shows vip. With only one, it goes into img1 and img2 is hidden. With neither,
            // both are hidden. Every branch sets both visibilities, so a recycled row never keeps
            // a badge from its previous item.
            ImageView iv_one = holder.getView(R.id.img1);
            ImageView iv_two = holder.getView(R.id.img2);
            if (!TextUtils.isEmpty(search.getVerify())) {
                iv_one.setVisibility(View.VISIBLE);
                Glide.with(getActivity())
                        .load(search.getVerify())
                        .dontAnimate()
                        .into(iv_one);
                if (!TextUtils.isEmpty(search.getVip())) {
                    iv_two.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load(search.getVip())
                            .dontAnimate()
                            .into(iv_two);
                } else {
                    iv_two.setVisibility(View.GONE);
                }
            } else {
                iv_two.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(search.getVip())) {
                    iv_one.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load(search.getVip())
                            .dontAnimate()
                            .into(iv_one);
                } else {
                    iv_one.setVisibility(View.GONE);
                }
            }
        }
        else if ("companys".equals(search.getType())) {
            holder.setText(R.id.company_name, search.getCompany_short_name());

            // Area and industry get fixed Chinese captions meaning "Area:" and "Industry:".
            holder.setText(R.id.company_area, "地区：" + search.getArea());
            holder.setText(R.id.company_type, "行业：" + search.getCompany_type());
            if (!TextUtils.isEmpty(search.getLogo())) {
                Glide.with(getActivity())
                        .load(search.getLogo())
                        .placeholder(R.drawable.icon_default_img)
                        .dontAnimate()
                        .into((ImageView) holder.getView(R.id.company_img));
            }

            LinearLayout box = holder.getView(R.id.company_type_box);
            // The holder is reused across rows, so tags added for an earlier company must be
            // removed before this one's are added.
            box.removeAllViews();
            if (!TextUtils.isEmpty(search.getCompany_field())) {
                // The field list is comma-separated and at most four tags are shown. For
                // "a,b,c,d,e", indices 0 to 3 are added and the loop breaks at i = 4.
                String[] strs = search.getCompany_field().split(",");
                for (int i = 0; i < strs.length; i++) {
                    if (i > 3) {
                        break;
                    }
                    box.addView(createItem(strs[i], i));
                }
            }


        }
        else if ("products".equals(search.getType())) {
            holder.setText(R.id.product_name, search.getName());
            // Captions mean "Promotion area:", "Platform:" and "Type:".
            holder.setText(R.id.product_state, "推广区域：" + search.getArea());
            holder.setText(R.id.product_platform, "平台：" + search.getPlatform());
            holder.setText(R.id.product_type, "所属类型：" + search.getProduct_type());


            if (!TextUtils.isEmpty(search.getLogo())) {
                Glide.with(getActivity())
                        .load(search.getLogo())
                        .placeholder(R.drawable.icon_default_img)
                        .dontAnimate()
                        .into((ImageView) holder.getView(R.id.product_img));
            }


        }





    }

    /**
     * Builds one industry tag for the company row. Colors come from the activity's resources,
     * padding is 10 by 5 pixels and text size is 12 sp. Every tag after the first (i > 0) gets a 5
     * pixel left margin so neighbouring tags do not touch.
     */
    public TextView createItem(String str, int i) {
        TextView tx = new TextView(getActivity());
        tx.setText(str);
        tx.setTextColor(getActivity().getResources().getColor(R.color.title_color));
        tx.setBackgroundColor(getActivity().getResources().getColor(R.color.lable_bg));
        tx.setPadding(10, 5, 10, 5);
        tx.setTextSize(12);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (i > 0) {
            params.setMargins(5, 0, 0, 0);
        }
        tx.setLayoutParams(params);
        return tx;
    }


}
