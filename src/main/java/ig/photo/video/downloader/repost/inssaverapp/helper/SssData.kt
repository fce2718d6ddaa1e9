/*
 * Describes one response with status, message, api flag and type; video, image and items stay null
 * unless supplied, and the generated equals compares the items array by identity, not by content.
 */
package ig.photo.video.downloader.repost.inssaverapp.helper

import androidx.annotation.Keep

@Keep
data class SssData(
    val status: Int,
    val message: String,
    val api: SssApi1,
    val type: String,
    val video: SssVideo? = null,
    val image: SssImage? = null,
    val items: Array<SssItem>? = null,
)
