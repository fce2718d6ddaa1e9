/*
 * Shows a list of bloggers as avatar-and-name rows, with an optional native ad view placed as the
 * first row. The ad is held as one View in nativeView and marked in the list by a placeholder
 * model of type 2. getItemViewType returns each model's type, so onCreateViewHolder and
 * onBindViewHolder pick the ad holder or the blogger holder from it. setBloggers clears the whole
 * list, placeholder included, so addNativeAd has to be called after it for the ad row to appear.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.BloggerModel
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.widget.SquareImageView
import image.ImageLoader

class BloggerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The single ad view shared by the ad row; set by addNativeAd and nulled by removeNativeAd.
     */
    private var nativeView: View? = null

    private val bloggers = ArrayList<BloggerModel>()

    var clickListener: (BloggerModel) -> Unit = {
    }

    fun setBloggers(data: List<BloggerModel>) {
        bloggers.clear()
        bloggers.addAll(data)
        notifyDataSetChanged()
    }

    fun addNativeAd(nativeView: View) {
        // Removing first keeps at most one placeholder at index 0, so repeated calls replace the
        // ad rather than stacking ad rows.
        removeNativeAd()
        this.nativeView = nativeView
        // Placeholder entry of type 2 that marks the native ad slot
        bloggers.add(
            0,
            BloggerModel(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                System.currentTimeMillis(),
                0,
                0,
                2
            )
        )
        notifyDataSetChanged()
    }

    fun removeNativeAd() {
        // Only index 0 is checked because addNativeAd always inserts the placeholder there.
        if (bloggers.size > 0 && bloggers[0].type == 2) {
            nativeView = null
            bloggers.removeAt(0)
            notifyItemRemoved(0)
        }
    }

    override fun getItemCount(): Int = bloggers.size

    override fun getItemViewType(position: Int): Int {
        return bloggers[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == 2) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_native_container, parent, false)
            holder = NativeAdViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_visited, parent, false)
            holder = BloggerViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = bloggers[position]
        if (data.type == 2) {
            val adHolder = holder as NativeAdViewHolder

            // With no ad view held, the container keeps whatever it last showed.
            val adView: View = nativeView ?: return
            // A view can have only one parent, so the ad is detached from the row that showed it
            // before; addView would throw otherwise.
            if (adView.parent != null) {
                (adView.parent as ViewGroup).removeAllViews()
            }
            adHolder.adContainer.removeAllViews()
            adHolder.adContainer.addView(adView)
        } else {
            (holder as BloggerViewHolder).apply {
                bindBlogger(data)
                // Only the avatar is clickable, and the listener gets the model bound at this
                // position.
                avatarImage.setOnClickListener {
                    clickListener(data)
                }
            }
        }
    }

    inner class BloggerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.visited_name)
        val avatarImage: SquareImageView = itemView.findViewById(R.id.visited_avater)
        val labelImage: ImageView = itemView.findViewById(R.id.visited_label)
        val avatarContainer: CardView = itemView.findViewById(R.id.visited_avater_container)

        fun bindBlogger(bloggerModel: BloggerModel) {
            ImageLoader.getInstance()
                .load(avatarImage.context, bloggerModel.avatarUrl, avatarImage)
            nameText.text = bloggerModel.userName
            // Posting waits until the avatar is laid out so its width is known; a radius of half
            // the width makes the card round, e.g. 120 px wide gives radius 60.
            avatarImage.post {
                avatarContainer.radius = 1f * avatarImage.width / 2
            }
        }
    }

    inner class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adContainer: FrameLayout = itemView.findViewById(R.id.native_container)
    }
}
