/*
 * Shows a one-field edit dialog whose label and hint depend on a numeric type code, prefilled with
 * the current value. Confirm hands the trimmed text back to ContentChangeListener together with
 * the type and text id the dialog was opened with, so one listener can route edits for several
 * fields. Cancel closes the dialog without any callback.
 */
package com.talterix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talterix.R;

public class EditUserInfoView extends Dialog {

    private EditText mContent;
    private TextView tip;
    private TextView confirmBtn;
    private TextView cancelBtn;

    /**
     * Opaque id passed back unchanged in changeContent, letting the caller tell which of its views
     * to update.
     */
    private Integer txtId;

    public interface ContentChangeListener {
        void changeContent(int type, int textId, String newContent);
    }

    private ContentChangeListener listener;


    private String content;

    Context context;
    private Integer type = 0;

    public EditUserInfoView(Context context, Integer viewType, String content, Integer textId, ContentChangeListener listener) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.content = content;
        this.type = viewType;
        this.txtId = textId;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_edit);
        initView();
    }


    private void initView() {
        mContent = this.findViewById(R.id.content);
        tip = this.findViewById(R.id.tip);
        confirmBtn = this.findViewById(R.id.confirm);
        cancelBtn = this.findViewById(R.id.cancel);

        // Codes 0 to 9 each set their own label and hint, and any other value leaves the layout's
        // defaults. Only code 6, the self-introduction, also widens the field to three lines.
        switch (type) {
            case 0:
                tip.setText("真实姓名");
                mContent.setHint("请输入您的真实姓名");
                break;
            case 1:
                tip.setText("公司名称");
                mContent.setHint("请输入公司名称");
                break;
            case 2:
                tip.setText("QQ修改");
                mContent.setHint("请输入联系qq号码");
                break;
            case 3:
                tip.setText("手机号修改");
                mContent.setHint("请输入联系手机");
                break;
            case 4:
                tip.setText("微信号修改");
                mContent.setHint("请输入联系微信号");
                break;
            case 5:
                tip.setText("邮箱修改");
                mContent.setHint("请输入邮箱");
                break;
            case 6:
                tip.setText("个人介绍");
                mContent.setHint("简短介绍下自己呗");
                mContent.setLines(3);
                break;
            case 7:
                tip.setText("新私信");
                mContent.setHint("私信内容");
                break;
            case 8:
                tip.setText("免费咨询");
                mContent.setHint("咨询内容");
                break;
            case 9:
                tip.setText("所在城市");
                mContent.setHint("请输入城市名称");
                break;
        }
        // The prefill is applied after the switch, and the hint only appears while this value is
        // empty.
        mContent.setText(content);
        cancelBtn.setOnClickListener(v -> EditUserInfoView.this.dismiss());
        confirmBtn.setOnClickListener(v -> {
            // The text is trimmed before reporting, so input of only spaces arrives as an empty
            // string. The listener runs before dismiss.
            String newContent = mContent.getText().toString().trim();
            listener.changeContent(type, txtId, newContent);
            EditUserInfoView.this.dismiss();
        });
    }


}
