/*
 * An order payment dialog that fills its text views from a DIPoemMoneyBean through setData. The
 * close button dismisses it. The other button only calls LockListener.getLock and leaves the
 * dialog open, so the listener decides what happens next.
 */
package com.zendaren.module.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zendaren.module.R;
import com.zendaren.module.bean.DIPoemMoneyBean;

/**
* @desc 订单支付弹窗
*/
public class PoemPayDialog extends Dialog {

    private LockListener lockListener;
    private TextView nameView, sexView, birthView, moneyView, moneyOldView, numberView;

    public PoemPayDialog(@NonNull Context context, LockListener listener) {
        // A theme of 0 lets Dialog fall back to the context's default dialog theme. The listener
        // is stored after initDialog has run, which works because the click handler reads the
        // field only when tapped.
        this(context, 0);
        this.lockListener = listener;
    }

    public PoemPayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initDialog(context);
    }

    private void initDialog(Context context){
        setContentView(R.layout.di_poem_pay_dialog);
        nameView = findViewById(R.id.di_name);
        sexView = findViewById(R.id.di_sex);
        birthView = findViewById(R.id.di_birth);
        moneyView = findViewById(R.id.di_money);
        moneyOldView = findViewById(R.id.di_money_old);
        numberView = findViewById(R.id.di_number);
        findViewById(R.id.di_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.di_get_lock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int-theme constructor never sets a listener, so the field can be null.
                if(lockListener != null)
                    lockListener.getLock();
            }
        });
    }

    /**
     * The bean and its getPrice() must be non-null; the real amount goes to the main price and the
     * show amount to the old price.
     */
    public void setData(DIPoemMoneyBean poemBean){
        nameView.setText(poemBean.name);
        sexView.setText(poemBean.sex);
        birthView.setText(poemBean.time);
        moneyView.setText("¥" + poemBean.getPrice().getRealAmount());
        moneyOldView.setText("¥" + poemBean.getPrice().getShowAmount());
        numberView.setText(String.valueOf(poemBean.getCount()));
    }

    /**
     * Called each time the lock button is tapped; the dialog stays open.
     */
    public interface LockListener{
        void getLock();
    }

}
