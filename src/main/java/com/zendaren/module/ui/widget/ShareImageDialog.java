/*
 * A bottom-anchored, full-width dialog that shows a caller-supplied image and a title next to a QR
 * code. The QR code encodes the app download address from ApiConfig and is drawn with a logo. Each
 * of the two share buttons renders the share content layout into a bitmap, passes it to WXMgr with
 * either the Session or TimeLine target, and then dismisses the dialog. Set the image and title
 * through the setters before the user shares, because the bitmap is captured only when a share
 * button is tapped.
 */
package com.zendaren.module.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.admvvm.frame.utils.DisplayUtils;
import com.admvvm.frame.wechart.WXMgr;
import com.zendaren.module.R;
import com.zendaren.module.utils.ApiConfig;

import unnamed.QRCodeUtil;

public class ShareImageDialog extends Dialog {

    private LinearLayout shareContent;
    private ImageView contentImage;
    private TextView titleView;

    public ShareImageDialog(@NonNull Context context) {
        this(context, R.style.DIBottomDialog);
    }

    public ShareImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initDialog(context);
    }

    private void initDialog(Context context){
        setContentView(R.layout.di_share_img_dialog);
        Window window = getWindow();
        // Pins the window to the bottom edge with no vertical offset and stretches it to the
        // screen's full width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.y = 0;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        shareContent = findViewById(R.id.di_share_content);
        // The QR view is needed only inside this method, so it is not kept as a field.
        ImageView qrImage = findViewById(R.id.di_qp_img);
        contentImage = findViewById(R.id.di_img_content);
        findViewById(R.id.di_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleView = findViewById(R.id.di_title_name);
        findViewById(R.id.di_share_towxfriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap is taken at tap time, so it includes whatever image and title the
                // setters last applied.
                WXMgr.getInstance().wxShareImage(getContext(), WXMgr.ShareTarget.Session, createCardBm(shareContent));
                dismiss();
            }
        });
        findViewById(R.id.di_share_towxtimeline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXMgr.getInstance().wxShareImage(getContext(), WXMgr.ShareTarget.TimeLine, createCardBm(shareContent));
                dismiss();
            }
        });
        // The QR code is generated once, at construction, at a size of 130 dp converted to pixels.
        qrImage.setImageBitmap(QRCodeUtil.createQRCodeWithLogo(ApiConfig.getInstance().getAppDownLoad(), DisplayUtils.dp2px(130f), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.di_main_logo)));
    }

    /**
     * Copies the drawing cache into a new bitmap so the result does not depend on the cache, then
     * frees the cache. The view must already be laid out for the cache to hold its content.
     */
    private Bitmap createCardBm(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap card = Bitmap.createBitmap(v.getDrawingCache());
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(false);
        return card;
    }

    /**
     * Fills the image that sits inside the shared layout, so it becomes part of the captured card.
     */
    public void setContentBitMap(Bitmap bitMap){
        contentImage.setImageBitmap(bitMap);
    }

    public void setTitleName(String name){
        // Appends a fixed suffix to the given name.
        titleView.setText(name + "的星盘");
    }

}
