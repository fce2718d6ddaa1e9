/*
 * Acts as the top-level wrapper, whose only field, data, holds one SssData.
 */
package ig.photo.video.downloader.repost.inssaverapp.helper

import androidx.annotation.Keep

@Keep
data class SssContent(
    val data: SssData,
)
