/*
 * A banner with an underlined link and a close icon that forwards taps to a listener as onLink and
 * onClose. Each constructor stores the context and then inflates the layout into this view. Taps
 * made before setListener is called are dropped.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.R;

public class PermissionTipView extends RelativeLayout {
    public TextView linkText;
    public ImageView closeIcon;

    public Context context;

    public PermissionTipListener listener;

    public PermissionTipView(Context context) {
        super(context);
        initContext(context);
    }

    public PermissionTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public PermissionTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    public final void initContext(Context context) {
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // Passing this as the root attaches the inflated children directly to this RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_permission_tip, this);

        linkText = view.findViewById(R.id.tv_link);
        closeIcon = view.findViewById(R.id.iv_close);

        //设置下划线
        linkText.getPaint().setUnderlineText(true);
        //设置抗锯齿
        linkText.getPaint().setAntiAlias(true);

        linkText.setOnClickListener(this::onLinkClick);

        closeIcon.setOnClickListener(this::onCloseClick);
    }

    /**
     * A null check, so the banner can be shown before a listener is attached.
     */
    private void onLinkClick(View view) {
        if (listener != null) {
            listener.onLink();
        }
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onClose();
        }
    }

    public void setListener(PermissionTipListener listener){
        this.listener = listener;
    }

    /**
     * Implementers must handle both callbacks; the view itself neither hides nor removes itself on
     * close.
     */
    public interface PermissionTipListener{
        void onLink();
        void onClose();
    }
}
