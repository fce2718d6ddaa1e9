/*
 * Shows frequently visited bloggers in a four-column grid with dp-based spacing. The list comes
 * from FrequentRepository.getFrequentBloggers(-1), run through TaskRunner, and only a non-empty
 * result is handed to the adapter. Tapping an item opens that blogger through Navigator.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity

import java.util.concurrent.Callable
import app.ui.adapter.BloggerAdapter
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import app.R
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.base.BaseActivity
import app.helper.AppUtils
import app.helper.FrequentRepository
import app.helper.Navigator
import app.helper.SpacingDecoration
import app.ui.binding.ActivityFrequentlyVisitedBinding
import util.TaskRunner

class FrequentlyVisitedActivity : BaseActivity<ActivityFrequentlyVisitedBinding>() {

    internal val adapter = BloggerAdapter()

    override fun initViews() {
        binding.included.label.text = getString(R.string.title_bloggers)
        binding.included.actionButton.setOnClickListener { onBackPressed() }

        // Nested scrolling is turned off for the grid.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.addItemDecoration(SpacingDecoration(AppUtils.dpToPx(this, 14f), AppUtils.dpToPx(this, 6f)))
        binding.recyclerView.adapter = adapter

        loadModels()

        adapter.clickListener = { model -> Navigator.openBlogger(this, model) }
    }

    private fun loadModels() {
        TaskRunner.getInstance()
            .`when`(Callable { FrequentRepository.getFrequentBloggers(-1) })
            .done { bloggerModels ->
                if (bloggerModels.isEmpty()) return@done
                adapter.setBloggers(bloggerModels)
            }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityFrequentlyVisitedBinding {
        return ActivityFrequentlyVisitedBinding.inflate(layoutInflater)
    }

}
