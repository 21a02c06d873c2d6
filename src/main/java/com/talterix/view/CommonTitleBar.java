package com.talterix.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talterix.R;
import com.talterix.ui.main.MenuActivity;

/**
 * Title bar with a back button, a centred title and a right button. The title can come from
 * android:title in the layout or from setTitle. The right button opens the menu screen unless a
 * screen sets its own listener or hides it.
 */
public class CommonTitleBar extends RelativeLayout {

    private ImageView mBack;
    private TextView mTitle;
    private ImageView mRight;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_common_title_bar, this);
        setBackgroundResource(R.color.view_title_bar_bg);
        mBack = findViewById(R.id.view_title_back);
        mTitle = findViewById(R.id.view_title_text);
        mRight = findViewById(R.id.view_title_right);
        mBack.setVisibility(GONE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        mTitle.setText(a.getString(R.styleable.CommonTitleBar_android_title));
        a.recycle();
        mRight.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), MenuActivity.class)));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Shows the back button, which is hidden until this call, and makes it finish the activity.
     */
    public void setReturn(Activity activity) {
        mBack.setVisibility(VISIBLE);
        mBack.setOnClickListener(v -> activity.finish());
    }

    public void setRigthHide() {
        mRight.setVisibility(GONE);
    }

    public void setRightListener(OnClickListener listener) {
        mRight.setOnClickListener(listener);
    }
}
