package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IntRange
import app.R

/**
 * Circular progress ring with a centred percentage label. attributeSet must be non-null because
 * attributes are read from it in init.
 */
class DownloadProgress @JvmOverloads constructor(context: Context, attributeSet: AttributeSet, i: Int = -1) :
    View(context, attributeSet, i) {
    private lateinit var progressPaint: Paint

    @IntRange(from = 0, to = 100)
    private var progressValue = 0

    @IntRange(from = 0, to = 100)
    private var maxProgress = 100
    private var progressColor = -256
    private var textColor = -256
    private var textSize = 14f
    private var strokeWidth = 2f
    private lateinit var ringPaint: Paint
    private lateinit var textPaint: Paint
    private var trackColor = 0
    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val width = width / 2.0f
        val height = height / 2.0f
        // The radius is inset by half the stroke width so the ring's stroke stays inside the view
        // bounds.
        val f = width - (strokeWidth / 2.0f)
        canvas?.drawCircle(width, height, f, ringPaint)
        val rectF = RectF(width - f, height - f, width + f, f + height)
        // The arc starts at 12 o'clock and sweeps clockwise. For example, progress 20 of 100
        // sweeps 72°.
        canvas?.drawArc(rectF, -90.0f, (progressValue * 360).toFloat() / maxProgress.toFloat(), false, progressPaint)
        val fontMetrics = textPaint.getFontMetrics()
        canvas?.drawText(
            "" + (progressValue * 100 / maxProgress) + "%",
            width,
            rectF.centerY() - ((fontMetrics.top + fontMetrics.bottom) / 2.0f),
            textPaint
        )
    }

    fun getProgress(): Int {
        return progressValue
    }
    fun setProgress(i: Int) {
        // Only in-range values are accepted; anything else is silently ignored. A recycled row
        // may show a lower value than the item it showed before.
        if (i >= 0 && i <= maxProgress) {
            progressValue = i
            postInvalidate()
        }
    }

    fun initAttributes(context: Context, attributeSet: AttributeSet) {
        val obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.DownloadProgress)
        // The numeric indices are positions in R.styleable.DownloadProgress and must match its
        // attribute order.
        this.trackColor = obtainStyledAttributes.getColor(3, 0)
        this.progressColor = obtainStyledAttributes.getColor(2, -256)
        this.textColor = obtainStyledAttributes.getColor(5, -256)
        this.strokeWidth = obtainStyledAttributes.getDimension(4, 2.0f)
        this.textSize = obtainStyledAttributes.getDimension(6, 14.0f)
        this.progressValue = obtainStyledAttributes.getInt(1, this.progressValue)
        this.maxProgress = obtainStyledAttributes.getInt(0, this.maxProgress)
        obtainStyledAttributes.recycle()
    }

    fun initPaints() {
        val paint = Paint()
        paint.setColor(this.trackColor)
        paint.setStrokeWidth(this.strokeWidth)
        paint.setStyle(Paint.Style.STROKE)
        paint.setAntiAlias(true)
        this.ringPaint = paint
        val paint2 = Paint()
        paint2.setColor(this.progressColor)
        paint2.setStrokeWidth(this.strokeWidth)
        paint2.setAntiAlias(true)
        paint2.setStyle(Paint.Style.STROKE)
        paint2.setStrokeCap(Paint.Cap.ROUND)
        this.progressPaint = paint2
        val paint3 = Paint()
        paint3.setColor(this.textColor)
        paint3.setAntiAlias(true)
        paint3.setTextSize(this.textSize)
        paint3.setTextAlign(Paint.Align.CENTER)
        this.textPaint = paint3
    }

    /**
     * This block sits after the property initializers so the defaults exist before initAttributes
     * uses them as fallbacks.
     */
    init {
        initAttributes(context, attributeSet)
        initPaints()
    }
}
