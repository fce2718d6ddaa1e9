/*
 * Base dialog that shows a view binding's root as its content, stretches the window to full width
 * on a transparent background and insets the root by one start and end margin. The binding and
 * margin must be set, by constructor or setBinding, before onCreate reads them.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.R

open class BindingDialog: Dialog {
    protected var binding: ViewBinding? = null
    private var margin = 0

    constructor(context: Context): this(context, 0)
    constructor(context: Context, binding: ViewBinding, margin: Int) : this(context, 0){
        this.binding = binding
        this.margin = margin
    }

    protected fun setBinding(binding: ViewBinding, margin: Int) {
        this.binding = binding
        // A margin of zero leaves the earlier value in place, so zero cannot clear a margin set
        // before.
        if (margin != 0){
            this.margin = margin
        }
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.root?.let {
            setContentView(it)
        }
        window?.setBackgroundDrawableResource(R.color.transparent)
        (window?.attributes as WindowManager.LayoutParams).width = WindowManager.LayoutParams.MATCH_PARENT
        (binding?.root?.layoutParams as FrameLayout.LayoutParams).apply {
            marginStart = margin
            marginEnd = margin
        }
    }
}
