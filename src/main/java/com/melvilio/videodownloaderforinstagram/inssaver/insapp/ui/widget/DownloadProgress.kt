/*
 * Draws a circular download indicator: a full ring in the track color, a clockwise arc from the
 * top that sweeps in proportion to progress over max, and the whole-number percentage centered
 * inside. Colors, stroke, text size, progress and max are read from XML attributes once at
 * construction, and the paints are built from them right after. Changing those fields later does
 * not restyle anything.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IntRange
import app.R

class DownloadProgress @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, defStyleAttr: Int = -1
) : View(context, attributeSet, defStyleAttr) {
    private lateinit var progressPaint: Paint

    @IntRange(from = 0, to = 100)
    private var progressValue = 0

    @IntRange(from = 0, to = 100)
    private var maxProgress = 100
    private var progressColor = Color.YELLOW
    private var textColor = Color.YELLOW
    private var textSize = 14f
    private var strokeWidth = 2f
    private lateinit var ringPaint: Paint
    private lateinit var textPaint: Paint
    private var trackColor = 0
    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val centerX = width / 2.0f
        val centerY = height / 2.0f
        // The radius comes from the width alone, inset by half the stroke so the ring stays
        // inside; for example, width 100 and stroke 4 give radius 48.
        val radius = centerX - (strokeWidth / 2.0f)
        canvas?.drawCircle(centerX, centerY, radius, ringPaint)
        val rectF = RectF(centerX - radius, centerY - radius, centerX + radius, radius + centerY)
        // The arc starts at -90° (twelve o'clock) and sweeps clockwise; progress 25 of max 100
        // sweeps 90°.
        canvas?.drawArc(rectF, -90.0f, (progressValue * 360).toFloat() / maxProgress.toFloat(), false, progressPaint)
        // The baseline is shifted by half of top plus bottom to center the glyph box vertically;
        // for example, top -20 and bottom 6 put it 7 px below the center.
        val fontMetrics = textPaint.getFontMetrics()
        // The percentage is an integer and is truncated: progress 1 of max 3 shows 33%. A max of 0
        // makes this integer division throw ArithmeticException.
        canvas?.drawText(
            "" + (progressValue * 100 / maxProgress) + "%",
            centerX,
            rectF.centerY() - ((fontMetrics.top + fontMetrics.bottom) / 2.0f),
            textPaint
        )
    }

    fun getProgress(): Int {
        return progressValue
    }
    fun setProgress(progress: Int) {
        // Only in-range values are accepted; anything else is silently ignored. A recycled row
        // may show a lower value than the item it showed before.
        if (progress >= 0 && progress <= maxProgress) {
            progressValue = progress
            // postInvalidate schedules a redraw and may be called from a thread other than the UI
            // thread.
            postInvalidate()
        }
    }

    fun initAttributes(context: Context, attributeSet: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DownloadProgress)
        // A default of 0 is fully transparent, so no track ring shows unless dp_trackColor is set.
        this.trackColor = typedArray.getColor(R.styleable.DownloadProgress_dp_trackColor, 0)
        this.progressColor =
            typedArray.getColor(R.styleable.DownloadProgress_dp_progressColor, Color.YELLOW)
        this.textColor = typedArray.getColor(R.styleable.DownloadProgress_dp_textColor, Color.YELLOW)
        this.strokeWidth = typedArray.getDimension(R.styleable.DownloadProgress_dp_strokeWidth, 2.0f)
        this.textSize = typedArray.getDimension(R.styleable.DownloadProgress_dp_textSize, 14.0f)
        // Progress and max fall back to the field defaults; XML values are not range-checked the
        // way setProgress checks them.
        this.progressValue =
            typedArray.getInt(R.styleable.DownloadProgress_dp_progress, this.progressValue)
        this.maxProgress = typedArray.getInt(R.styleable.DownloadProgress_dp_max, this.maxProgress)
        typedArray.recycle()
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
     * This block comes after all the property initializers, so the defaults read in initAttributes
     * are already set. initPaints must run afterwards because the paints copy the attribute
     * values.
     */
    init {
        initAttributes(context, attributeSet)
        initPaints()
    }
}
