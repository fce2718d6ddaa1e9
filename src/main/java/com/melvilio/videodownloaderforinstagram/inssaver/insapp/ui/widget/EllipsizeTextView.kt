/*
 * After each setText, when the laid-out text shows an ellipsis, the text is replaced with a
 * shortened prefix followed by the ellipsis and "more". This is retried until the layout keeps
 * that text intact, comparing only the text before the first marker character.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class EllipsizeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle) : AppCompatTextView(context, attrs, defStyle) {
    private val ellipsisText = "…"
    private val markerText = "\uFEFF"
    private val moreText = "more"

    /**
     * Returns the text before the first marker; a marker at index 0, or no marker, returns the
     * text unchanged. For example, "ab" + marker + "c" gives "ab".
     */
    fun cutBeforeMarker(text: String): String {
        val markerIx = text.indexOf(markerText)
        if (markerIx > 0) {
            return text.substring(0, markerIx)
        }
        return text
    }

    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // Nothing happens before the view has a layout, because layout is null then.
        layout?.let {

            val laidOutText = it.text.toString()

            if (laidOutText.contains(ellipsisText)) {


                val textBeforeMarker = cutBeforeMarker(laidOutText)
                var laidOutBeforeMarker = ""

                var resultText = textBeforeMarker
                var dropCount = 1
                // Each pass drops one more character and appends the ellipsis and "more",
                // repeating until the laid-out text before the marker matches what was set, or
                // nothing is left to drop.
                while (laidOutBeforeMarker != resultText && dropCount <= textBeforeMarker.length) {
                    laidOutText.substring(0, it.getLineEnd(minOf(maxLines, it.lineCount) - 1))
                        .trim().toString()
                    // Keeps the first length-minus-dropCount characters of the laid-out text: with
                    // a 40-character prefix, the first pass keeps 39 and appends "…more".
                    resultText =
                        laidOutText.subSequence(0, textBeforeMarker.length - dropCount) as String +
                            ellipsisText + moreText

                    // Calling super avoids re-entering this override.
                    super.setText(resultText, type)

                    laidOutBeforeMarker = cutBeforeMarker(this.layout.text.toString())
                    dropCount++
                }
            }
        }

    }


}
