/*
 * Full-screen help dialog that loads a web page into a WebView and leaves closing to
 * onCloseListener rather than dismissing itself. onCreateView removes the title bar before
 * inflating, onActivityCreated makes the window transparent and full size and hooks the back key,
 * and onStart wires the close button and loads the page.
 */
package app.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import app.R

class HelpDialogFragment: DialogFragment() {
    var onCloseListener: () -> Unit = {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(
                    resources.getColor(R.color.transparent)))
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
        // Only the back key's down event calls the listener and is consumed; every other key or
        // action returns false and gets the dialog's default handling.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                this.onCloseListener()
                true
            } else false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            window?.apply {
                // The no-title feature has to be requested before any content is added to the
                // window, which is why this runs before the layout is inflated.
                requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
        return inflater.inflate(
            R.layout.dialog_fragment_help, container
        )
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            findViewById<ImageButton>(R.id.btn_close).run {
                setOnClickListener {
                    this@HelpDialogFragment.onCloseListener()
                }
            }
            findViewById<WebView>(R.id.webview_help).run {
                settings.apply {
                    useWideViewPort = true
                    setLoadWithOverviewMode(true)
                    setSupportZoom(true)
                    setLoadsImagesAutomatically(true)
                }
                loadUrl("https://docs.example/help/")
            }
        }
    }
}
