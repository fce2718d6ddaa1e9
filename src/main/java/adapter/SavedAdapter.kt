/*
 * Shows saved posts as thumbnails from a list that setData replaces as a whole. Each holder gets
 * one click listener when it is created, and the listener reads the holder's position when it
 * fires.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramMostInfo
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.widget.SquareImageView
import image.ImageLoader

/**
 * The home screen's grid of saved posts; a tap hands the post to the listener.
 */
class SavedAdapter : RecyclerView.Adapter<SavedAdapter.SavedViewHolder>() {
    private val items = ArrayList<InstagramInfo>()
    private var onItemClick: (Int, InstagramInfo?) -> Unit = { _, _ -> }

    fun setOnItemClick(listener: (Int, InstagramInfo?) -> Unit) {
        onItemClick = listener
    }

    /**
     * Every cell is rebound, since the new list can differ anywhere.
     */
    fun setData(data: List<InstagramInfo>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedViewHolder {
        val holder = SavedViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_post, parent, false)
        )
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // NO_POSITION, as for a holder that is being removed, skips the listener.
            if (position != RecyclerView.NO_POSITION) onItemClick(position, items[position])
        }
        return holder
    }

    override fun onBindViewHolder(holder: SavedViewHolder, position: Int) {
        val item = items[position]
        // A group shows its first post.
        val shown = if (item is InstagramMostInfo && item.list.isNotEmpty()) item.list[0] else item
        // Called for every bind, so a recycled cell gets the new URL and never keeps the old
        // picture.
        ImageLoader.getInstance().load(holder.thumb.context, shown.thumbUrl, holder.thumb)
    }

    class SavedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumb: SquareImageView = itemView.findViewById(R.id.post_thumb)
    }
}
