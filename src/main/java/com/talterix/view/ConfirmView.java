/*
 * Shows a modal confirmation dialog with a title, a body and two buttons. Each button dismisses
 * the dialog first and then calls the matching ConfirmListener method. The body comes either from
 * a SpannableString, shown with clickable links, or from a string parsed as HTML. The constructors
 * only store their arguments; views are looked up and filled in onCreate, so methods that touch
 * views, such as setCancelText, work only after the dialog has been created.
 */
package com.talterix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.talterix.R;

public class ConfirmView extends Dialog {

    private TextView confirmBtn;
    private TextView cancelBtn;

    private TextView mTitle;
    private TextView mContent;
    private ConfirmListener listener;
    private String title;

    Context context;

    /**
     * Default labels, kept only by the four-argument constructor; the seven-argument constructors
     * overwrite both with whatever they are given.
     */
    private String confirmText = "确定";
    private String cancelText = "取消";

    private String content;
    private SpannableString contentS;
    private View.OnClickListener onClickListener;

    public ConfirmView(Context context, String title, SpannableString contentS, ConfirmListener listener, String confirmText, String cancelText, View.OnClickListener onClickListener) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.title = title;
        this.contentS = contentS;
        this.listener = listener;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.onClickListener = onClickListener;
    }

    public ConfirmView(Context context, String title, String content, ConfirmListener listener) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    public ConfirmView(Context context, String title, String content, ConfirmListener listener,String confirmText, String cancelText, View.OnClickListener onClickListener) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.title = title;
        this.content = content;
        this.listener = listener;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.onClickListener=onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        initView();
    }


    private void initView() {
        mTitle = this.findViewById(R.id.title);
        mContent = this.findViewById(R.id.content);
        confirmBtn = this.findViewById(R.id.edit_price);
        cancelBtn = this.findViewById(R.id.cancel);

        mTitle.setText(title);

        // The span is used only when no plain content is set, so with the SpannableString
        // constructor content stays null and this branch is taken. LinkMovementMethod makes
        // ClickableSpans in the text respond to taps.
        if (TextUtils.isEmpty(content) && contentS != null) {
            mContent.setText(contentS);
            mContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mContent.setText(Html.fromHtml(content));
        }

        cancelBtn.setText(cancelText);
        confirmBtn.setText(confirmText);

        // Both buttons dismiss before notifying, so a listener cannot keep the dialog open. The
        // listener is called without a null check, so it must be set by this point.
        cancelBtn.setOnClickListener(v -> {
            ConfirmView.this.dismiss();
            listener.cancel();
        });
        confirmBtn.setOnClickListener(v -> {
            ConfirmView.this.dismiss();
            listener.confirm();
        });
        if(onClickListener!=null){
            mContent.setOnClickListener(onClickListener);
        }
    }



    /**
     * cancelBtn is assigned in initView, so this must be called after onCreate, that is, after the
     * dialog has been shown.
     */
    public void setCancelText(String s) {
        cancelBtn.setText(s);
    }

    public interface ConfirmListener {
        void confirm();

        void cancel();

    }

}
