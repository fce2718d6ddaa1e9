/*
 * Non-cancelable confirmation dialog built from a fixed layout, with a settable icon and message
 * and two buttons that each dismiss the dialog before running their listener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.R

/** Reusable [Dialog]
 * Use [setIcon] to change the content icon
 * Use [setMessage] to change the content text
 *
 */
class ConfirmDialog(context: Context): Dialog(context) {
    private val positiveButton: Button
    private val negativeButton: Button

    init {
        setContentView(R.layout.dialog_confirmation)
        // Back presses and outside taps do not close it, so the dialog closes through its buttons
        // or a dismiss call.
        setCancelable(false)
        window?.setBackgroundDrawableResource(R.color.transparent)
        positiveButton = findViewById(R.id.dlg_img_positive_btn)
        negativeButton = findViewById(R.id.dlg_img_negative_btn)
        // Gives the negative button an empty listener so that it still dismisses the dialog when
        // no listener is set.
        setNegativeListener { }
    }

    fun setIcon(@DrawableRes iconRes: Int){
        this.findViewById<ImageView>(R.id.dialog_icon)
            .setImageResource(iconRes)
    }

    fun setMessage(@StringRes messageRes: Int){
        this.findViewById<TextView>(R.id.dialog_content)
            .setText(messageRes)
    }

    fun setNegativeListener(listener: () -> Unit){
        negativeButton.setOnClickListener {
            this.dismiss()
            listener()
        }
    }

    fun setPositiveListener(listener: () -> Unit){
        positiveButton.setOnClickListener {
            this.dismiss()
            listener()
        }
    }
}
