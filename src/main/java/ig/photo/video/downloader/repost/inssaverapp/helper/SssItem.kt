/*
 * Describes one entry of SssData.items with the same type, video and image shape; both media
 * fields default to null.
 */
package ig.photo.video.downloader.repost.inssaverapp.helper

import androidx.annotation.Keep

@Keep
data class SssItem(
    val type: String,
    val video: SssVideo? = null,
    val image: SssImage? = null
)
