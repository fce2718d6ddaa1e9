package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.databinding.DialogLoginBinding
import app.helper.AppUtils

/**
 * Dialog asking the user to log in.
 */
class LoginDialog(context: Context): BindingDialog(context) {
    private val loginButton: Button get() = (binding as DialogLoginBinding).loginBtn
    private val titleTextView: TextView get() = (binding as DialogLoginBinding).loginTitleBold
    private val contentTextView: TextView get() = (binding as DialogLoginBinding).loginContent
    /**
     * When set, the alternate layout is applied each time the dialog is shown.
     */
    var expanded = false
    /**
     * Set the action to call when the dialog disappears.
     */
    var dismissListener: () -> Unit = {}
    /**
     * Set the action to call when the close button is clicked.
     */
    var cancelListener: () -> Unit = {}
    /**
     * Set the action to call when the privacy text is clicked.
     */
    var privacyListener: () -> Unit = {}
    /**
     * Set the action to call when the login button is clicked while the login group is shown.
     */
    var loginListener: () -> Unit = {}

    init{
        // 30 dp is converted to pixels and becomes the side margin that BindingDialog applies on
        // create.
        setBinding(DialogLoginBinding.inflate(layoutInflater), AppUtils.dpToPx(context, 30f))
    }

    override fun dismiss() {
        // The close, login and privacy actions all end here. Close calls dismiss first, so
        // dismissListener runs before cancelListener. Login and privacy call their own listener
        // first.
        super.dismiss()
        // Call the dismiss listener.
        dismissListener()
        // Reset the layout to the original condition.
        resetLayout()
    }

    /**
     * Reset the layout to the original condition.
     */
    private fun resetLayout(){
        // This must undo everything expandLayout changes on these three views, so any property
        // added there needs its default restored here.
        titleTextView?.apply {
            text = context.getString(R.string.login_confirmation_title)
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            isAllCaps = false
        }
        contentTextView?.apply {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = AppUtils.dpToPx(context, 95f)
            text = context.getString(R.string.login_confirmation)
            gravity = Gravity.START
        }
        loginButton?.apply {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = AppUtils.dpToPx(context, 36f)
        }
    }

    /**
     * Switch the title, content and margins to the alternate layout.
     */
    private fun expandLayout(){
        titleTextView?.apply {
            text = context.getString(R.string.register)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0)
            isAllCaps = true
        }
        contentTextView?.apply {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = AppUtils.dpToPx(context, 60f)
            text = context.getString(R.string.login_confirmation_2)
            gravity = Gravity.CENTER
        }
        loginButton?.apply {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = AppUtils.dpToPx(context, 24f)
        }
    }

    override fun onStart() {
        super.onStart()
        // Read on every show, after dismiss() has reset the layout.
        if (expanded){
            expandLayout()
        }
    }

    @Suppress("UsePropertyAccessSyntax")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loginBinding = binding as DialogLoginBinding
        val groupLogin = loginBinding.loginGroupLogin
        val groupWhy = loginBinding.loginGroupWhy
        val privacyText = loginBinding.loginPrivacy
        val whyButton = loginBinding.loginWhy
        val closeButton = loginBinding.loginClose
        whyButton.setOnClickListener {
            groupLogin.visibility = View.GONE
            groupWhy.visibility = View.VISIBLE
            // Only the content text changes here. Title and margins keep whatever layout was
            // applied.
            contentTextView?.run {
                text = this@LoginDialog.context.getString(R.string.privacy_confirmation)
            }
        }
        privacyText.setOnClickListener {
            privacyListener()
            dismiss()
        }
        loginButton?.apply {
            setOnClickListener {
                // The same button has two roles. With the login group shown, it logs in and
                // closes. Otherwise it returns from the privacy explanation to the login group.
                if (groupLogin.visibility == View.VISIBLE) {
                    loginListener()
                    dismiss()
                } else {
                    groupWhy.visibility = View.GONE
                    groupLogin.visibility = View.VISIBLE
                    // This also drops the expanded layout, so returning from the privacy view
                    // always shows the default texts.
                    resetLayout()
                }
            }
        }
        closeButton.setOnClickListener {
            dismiss()
            cancelListener()
        }
    }
}
