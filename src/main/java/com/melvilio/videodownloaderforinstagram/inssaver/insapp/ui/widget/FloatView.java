/*
 * A floating widget that inflates an icon and a tip into itself and forwards clicks on either one
 * to a single listener callback. The tip is made visible only while the stored flag
 * "show_float_win_download_tip" is false. Clicks made before setFloatViewListener is called are
 * ignored.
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

import prefs.FlagStore;

public class FloatView extends RelativeLayout {
    public ImageView imageView;
    public TextView tipView;
    public FloatViewListener listener;
    public Context context;

    public FloatView(Context context) {
        super(context);
        initContext(context);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    public final void initContext(Context context) {
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // Passing this as the root attaches the layout's children directly to this RelativeLayout,
        // so view is this widget.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_float_view, this);
        imageView = view.findViewById(R.id.iv_float);
        tipView = view.findViewById(R.id.tip_float);

        // When the flag is true, the tip keeps whatever visibility the layout file gives it.
        if (!FlagStore.getBoolean("show_float_win_download_tip")) {
            tipView.setVisibility(View.VISIBLE);
        }

        //点击悬浮框图标
        imageView.setOnClickListener(this::onIconClick);

        //点击悬浮框Tip
        tipView.setOnClickListener(this::onTipClick);
    }

    private void onIconClick(View view) {
        if (listener != null) {
            listener.onFloatClick();
        }
    }

    /**
     * Same callback as the icon, so a listener cannot tell which of the two was tapped.
     */
    private void onTipClick(View view) {
        if (listener != null) {
            listener.onFloatClick();
        }
    }

    public void setFloatViewListener(FloatViewListener listener){
        this.listener = listener;
    }

    public interface FloatViewListener{
        void onFloatClick();
    }
}
