/*
 * Wraps a single boolean flag, which SssData keeps as its api field.
 */
package ig.photo.video.downloader.repost.inssaverapp.helper

import androidx.annotation.Keep

@Keep
data class SssApi1(
    val api1: Boolean,
)
