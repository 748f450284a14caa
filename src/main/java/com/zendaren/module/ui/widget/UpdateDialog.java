/*
 * An app-update dialog, filled and shown in a single call to showUpdate. The start button
 * downloads from the bean's URL. Whether the update is forced decides three things: whether back
 * can cancel the dialog, whether the cancel button is visible, and whether starting the download
 * closes the dialog.
 */
package com.zendaren.module.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.admvvm.frame.http.download.FileDownloader;
import com.zendaren.module.R;
import com.zendaren.module.bean.DIUpdateBean;

public class UpdateDialog extends Dialog {

    private DIUpdateBean updateInfo;
    private TextView cancelButton, contentText;


    public UpdateDialog(@NonNull Context context) {
        this(context, R.style.DI_trans_dialog);
    }

    public UpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initDialog(context);
    }

    private void initDialog(final Context context) {
        setContentView(R.layout.di_update_dialog);
        contentText = findViewById(R.id.lx_update_content);
        findViewById(R.id.lx_update_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateInfo is set only by showUpdate, so the dialog must be shown through that
                // method before this handler runs.
                FileDownloader.downloadFileSetup(context, updateInfo.getUrl());
                // A forced update keeps the dialog open after the download starts.
                if(!updateInfo.isForce())
                    dismiss();
            }
        });
        cancelButton = findViewById(R.id.lx_update_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showUpdate(DIUpdateBean updateInfo){
        this.updateInfo = updateInfo;
        // A forced update cannot be closed with back. The cancel button is hidden with INVISIBLE,
        // so it keeps its space in the layout.
        setCancelable(!updateInfo.isForce());
        if(updateInfo.isForce()){
            cancelButton.setVisibility(View.INVISIBLE);
        } else{
            cancelButton.setVisibility(View.VISIBLE);
        }
        // Joins the description lines with newlines and no trailing newline; for example, ["a",
        // "b"] becomes "a\nb". An empty list leaves the text empty.
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < updateInfo.getDesList().size(); i++) {
            builder.append(updateInfo.getDesList().get(i));
            if(i < updateInfo.getDesList().size() - 1)
                builder.append("\n");
        }
        contentText.setText(builder.toString());
        // The dialog shows itself, so callers do not call show separately.
        show();
    }

}
