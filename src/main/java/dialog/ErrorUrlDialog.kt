package dialog

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.dialog.BindingDialog

/**
 * The home screen's "link can't be downloaded" dialog, over the binding the caller keeps
 * (DialogErrorUrlBinding) and wires.
 */
class ErrorUrlDialog(context: Context, binding: ViewBinding, margin: Int) :
    BindingDialog(context, binding, margin)
