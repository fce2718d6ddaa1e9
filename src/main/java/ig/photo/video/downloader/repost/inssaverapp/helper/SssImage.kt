/*
 * Pairs a display URL with an array of SssPhoto; the generated equals compares that array by
 * identity.
 */
package ig.photo.video.downloader.repost.inssaverapp.helper

import androidx.annotation.Keep

@Keep
data class SssImage(
    val display_url: String,
    val photos: Array<SssPhoto>,
)
