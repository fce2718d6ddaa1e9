/*
 * Backs a post grid with a list of items and a map of checked positions. Each holder gets one
 * click listener when it is created, and that listener reads the holder's position at click time,
 * so a recycled holder needs no new listener. A full bind reloads the thumbnail, the checkbox and
 * the download state. A bind that carries a payload from updateItem touches only the download
 * state, through bindState.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramMostInfo
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.widget.DownloadProgress
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.widget.SquareImageView
import image.ImageLoader

/**
 * A blogger's (or the saved) posts in a grid. In select mode a tap checks or unchecks a post;
 * otherwise it hands the post to the listener. Download state reaches a cell through [updateItem]
 * with a [Payload].
 */
class BloggerPostAdapter : RecyclerView.Adapter<BloggerPostAdapter.PostViewHolder>() {
    enum class Payload { DOWNLOAD_OK, UP_PROGRESS }

    private val items = ArrayList<InstagramInfo>()
    /**
     * Keys are adapter positions at the time of checking. replaceItems clears the map. appendItems
     * leaves it alone, because appending moves no earlier position.
     */
    private val selected = LinkedHashMap<Int, InstagramInfo>()
    private var selectMode = false
    /**
     * Starts as a no-op, so clicks made before setOnItemClick do nothing.
     */
    private var onItemClick: (Int, InstagramInfo?) -> Unit = { _, _ -> }

    val isSelectMode: Boolean get() = selectMode

    fun setOnItemClick(listener: (Int, InstagramInfo?) -> Unit) {
        onItemClick = listener
    }

    /**
     * Entering select mode starts an empty selection; leaving keeps it for [getSelected].
     */
    fun setSelectMode(mode: Boolean) {
        if (mode) selected.clear()
        selectMode = mode
        notifyDataSetChanged()
    }

    /** Checked posts by position, in the order they were checked. */
    fun getSelected(): Map<Int, InstagramInfo> = LinkedHashMap(selected)

    /**
     * The selection is cleared along with the items, so no old position stays checked against a
     * new item.
     */
    fun replaceItems(list: List<InstagramInfo>) {
        items.clear()
        selected.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun appendItems(list: List<InstagramInfo>) {
        val start = items.size
        items.addAll(list)
        // Only the new range is announced. For example, 12 items plus 6 new ones notifies
        // positions 12 to 17, and cells already shown are not rebound.
        notifyItemRangeInserted(start, list.size)
    }

    fun updateItem(position: Int, info: InstagramInfo, payload: Payload) {
        // A position outside 0 until size is ignored, with no notify.
        if (position < 0 || position >= items.size) return
        items[position] = info
        // Because a payload is passed, RecyclerView calls the payload overload of
        // onBindViewHolder, which runs only bindState and leaves the thumbnail as it is.
        notifyItemChanged(position, payload)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val holder = PostViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_post, parent, false)
        )
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // A holder that is being removed, or is not yet laid out, has no position, so the
            // click is dropped.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            if (selectMode) {
                // remove returns null only when the position was not checked, so a single lookup
                // toggles: checked becomes unchecked and unchecked becomes checked. The checkbox
                // is then set directly, without a rebind.
                if (selected.remove(position) == null) selected[position] = items[position]
                holder.check.isChecked = selected.containsKey(position)
            } else {
                onItemClick(position, items[position])
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind. Any payload, of either Payload value and
        // possibly several merged, takes the light path.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.bindState(items[position])
        }
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val item = items[position]
        // A group with posts shows the thumbnail of its first post; an empty group falls back to
        // its own thumbUrl.
        val shown = if (item is InstagramMostInfo && item.list.isNotEmpty()) item.list[0] else item
        ImageLoader.getInstance().load(holder.thumb.context, shown.thumbUrl, holder.thumb)
        holder.check.visibility = if (selectMode) View.VISIBLE else View.GONE
        // Recycled holders carry the last position's check, so the state is read again from the
        // map on every bind.
        holder.check.isChecked = selected.containsKey(position)
        holder.bindState(item)
    }

    class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumb: SquareImageView = itemView.findViewById(R.id.post_thumb)
        val done: ImageView = itemView.findViewById(R.id.post_done)
        val progress: DownloadProgress = itemView.findViewById(R.id.post_progress)
        val check: CheckBox = itemView.findViewById(R.id.post_check)

        /**
         * "over" shows the done icon; "download" shows the ring, for a group the share of its
         * posts that are over; any other status shows neither.
         */
        fun bindState(item: InstagramInfo) {
            val status = item.downloadStatus
            done.visibility = if (status == "over") View.VISIBLE else View.GONE
            progress.visibility = if (status == "download") View.VISIBLE else View.GONE
            if (status == "download") {
                progress.setProgress(
                    if (item is InstagramMostInfo) {
                        // The count is multiplied by 100 before dividing, so integer division
                        // doesn't round small shares to 0. For example, 3 of 4 posts over gives
                        // 75, and 1 of 3 gives 33. An empty group shows 0 instead of dividing by
                        // zero, and a single post's progress is truncated by toInt.
                        if (item.list.isEmpty()) 0
                        else item.list.count { it.downloadStatus == "over" } * 100 / item.list.size
                    } else item.progress.toInt()
                )
            }
        }
    }
}
