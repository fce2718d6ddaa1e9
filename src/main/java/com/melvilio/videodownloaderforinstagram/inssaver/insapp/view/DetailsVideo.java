/*
 * Adds nothing to JzvdStd. Both constructors only call the matching ones in JzvdStd, and the
 * two-argument form is the one a layout inflater calls with the XML attributes.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The post screen's video player: JiaoZi's standard player, placed from the layout.
 */
public class DetailsVideo extends JzvdStd {
    public DetailsVideo(Context context) {
        super(context);
    }

    public DetailsVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
