/*
 * Shows two pages of media, each a three-column grid backed by its own SelectableMediaAdapter,
 * with a label shown in place of the grid when that page's list is empty. Page 0 shows the primary
 * list and page 1 the secondary list. Each list is kept here and handed to its adapter in bind.
 * The setters refresh only the inner adapter, while grid and label visibility are worked out only
 * when a page is bound.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo

class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {
    private val primaryAdapter = SelectableMediaAdapter()
    private val secondaryAdapter = SelectableMediaAdapter()
    private val primaryItems = mutableListOf<InstagramInfo>()
    private val secondaryItems = mutableListOf<InstagramInfo>()

    /**
     * Any position other than 0 maps to the secondary adapter.
     */
    fun getAdapterAt(position: Int): SelectableMediaAdapter = if (position == 0) primaryAdapter else secondaryAdapter

    fun getPrimaryItemCount(): Int = primaryItems.size

    /**
     * Null or empty data leaves the page's list empty.
     */
    fun setPrimaryItems(data: List<InstagramInfo>?) {
        primaryItems.clear()
        if (!data.isNullOrEmpty()) {
            primaryItems.addAll(data)
        }
        primaryAdapter.notifyDataSetChanged()
    }

    fun setSecondaryItems(data: List<InstagramInfo>?) {
        secondaryItems.clear()
        if (!data.isNullOrEmpty()) {
            secondaryItems.addAll(data)
        }
        secondaryAdapter.notifyDataSetChanged()
    }

    /**
     * Both pages report clicks to the same listener.
     */
    fun setOnItemClickListener(listener: SelectableMediaAdapter.OnItemClickListener) {
        primaryAdapter.setListener(listener)
        secondaryAdapter.setListener(listener)
    }

    /**
     * The copy is taken after upsertItem so it reflects whatever that call changed in the
     * adapter's items.
     */
    fun updateSecondaryItem(item: InstagramInfo) {
        secondaryAdapter.upsertItem(item)
        // The page is bound from secondaryItems, so it takes the updated list too.
        secondaryItems.clear()
        secondaryItems.addAll(secondaryAdapter.items)
    }

    /**
     * There are always exactly two pages, so bind only ever sees positions 0 and 1.
     */
    override fun getItemCount(): Int = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
        return HistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.item_rv)
        private val emptyText: TextView = itemView.findViewById(R.id.item_tv_no_download)

        fun bind(position: Int) {
            // A new three-column grid layout manager is set on every bind.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
            when (position) {
                0 -> {
                    recyclerView.adapter = primaryAdapter
                    primaryAdapter.setItems(primaryItems)
                    recyclerView.visibility = if (primaryItems.isEmpty()) View.GONE else View.VISIBLE
                    emptyText.visibility = if (primaryItems.isEmpty()) View.VISIBLE else View.GONE
                }
                1 -> {
                    recyclerView.adapter = secondaryAdapter
                    secondaryAdapter.setItems(secondaryItems)
                    recyclerView.visibility = if (secondaryItems.isEmpty()) View.GONE else View.VISIBLE
                    emptyText.visibility = if (secondaryItems.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
