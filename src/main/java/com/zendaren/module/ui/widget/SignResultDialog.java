/*
 * A dialog that shows the result of a sign draw: its number, a title taken from the sign name, and
 * the real and shown prices. The close image only dismisses it. The commit button calls
 * CommitListener.doCommit, when a listener is set, and then always dismisses.
 */
package com.zendaren.module.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.R;
import com.zendaren.module.bean.net.DIGetSignResultBean;

/**
* @desc 抽签结果弹窗
*/
public class SignResultDialog extends Dialog {

    private TextView dialogTitle, topTitle, moneyView, moneyOldView;
    private CommitListener commitListener;

    public SignResultDialog(@NonNull Context context, CommitListener listener) {
        // The listener is assigned after initDialog has run; the click handler reads it only when
        // tapped.
        this(context, R.style.DI_trans_dialog);
        this.commitListener = listener;
    }

    public SignResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initDialog(context);
    }

    private void initDialog(Context context){
        setContentView(R.layout.di_sign_result_dialog);
        dialogTitle = findViewById(R.id.di_dialog_title);
        topTitle = findViewById(R.id.di_top_title);
        moneyView = findViewById(R.id.di_money);
        moneyOldView = findViewById(R.id.di_money_old);
        findViewById(R.id.di_img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.di_get_lock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is null when the dialog was built with the int-theme constructor.
                if(commitListener != null)
                    commitListener.doCommit();
                dismiss();
            }
        });
    }

    public void setData(DIGetSignResultBean signInfo){
        topTitle.setText("您抽到的是:第" + signInfo.getSignNum() + "签");
        // The title changes only when the name contains a colon. It then shows the trimmed text
        // between the first and second colon: "X: Y" gives "Y" and "X:Y:Z" gives "Y". Otherwise
        // the layout's title stays as it is.
        if(signInfo.getSignName().contains(":"))
            dialogTitle.setText(signInfo.getSignName().split(":")[1].trim());
        // Real price first, then the show price; each text gets a yuan sign in front.
        moneyView.setText("¥" + signInfo.getSignOrderRealPrice());
        moneyOldView.setText("¥" + signInfo.getSignOrderShowPrice());
    }

    @Override
    public void show() {
        super.show();
    }

    public interface CommitListener{
        void doCommit();
    }

}
