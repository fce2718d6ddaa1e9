/*
 * Makes the image view square by setting its measured height to its measured width after normal
 * measurement.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SquareImageView : AppCompatImageView {
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height spec is overridden, so a 300×180 measurement ends up 300×300.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth())
    }

    constructor(context: Context) : super(context, null) { }
    @JvmOverloads
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int = 0) : super(context, attr, defStyleAttr) {
    }
}
