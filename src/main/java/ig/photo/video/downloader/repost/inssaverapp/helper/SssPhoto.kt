/*
 * Records one photo URL together with its integer width and height.
 */
package ig.photo.video.downloader.repost.inssaverapp.helper

import androidx.annotation.Keep

@Keep
data class SssPhoto(
    val url: String,
    val width: Int,
    val height: Int,
)
