/*
 * Shows the text of the terms_of_use.txt asset below a caption with a back arrow. If the asset
 * cannot be read, the activity finishes without showing anything.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity

import android.view.LayoutInflater
import app.R
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.base.BaseActivity
import app.ui.binding.ActivityTermsBinding
import java.io.IOException
import java.nio.charset.Charset

class TermsActivity : BaseActivity<ActivityTermsBinding>() {

    override fun initViews() {
        binding.contentInclude.actionButton.setImageDrawable(getDrawable(R.drawable.ic_back_arrow))
        binding.contentInclude.actionButton.setOnClickListener { onBackPressed() }
        binding.contentInclude.caption.text = getText(R.string.dialog_help_terms_title)
        // A null result runs the let block, which finishes the activity and returns from initViews
        // before the label is set.
        val termsText = readTermsText() ?: let {
            finish()
            return
        }
        binding.label.text = termsText
    }

    private fun readTermsText(): String? {
        try {
            //获取assets资源管理器
            //通过管理器打开文件并读取
            val input = assets.open("terms_of_use.txt")
            // The buffer is sized by input.available(), and the bytes from one read call are
            // decoded as UTF-8.
            val buffer = ByteArray(input.available())
            input.read(buffer)
            input.close()
            return String(buffer, Charset.forName("utf8"))
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityTermsBinding {
        return ActivityTermsBinding.inflate(layoutInflater)
    }

}
