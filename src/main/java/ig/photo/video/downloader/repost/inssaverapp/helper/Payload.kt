/*
 * Holds a link and an optional token, which defaults to an empty string but may also be null.
 */
package ig.photo.video.downloader.repost.inssaverapp.helper

import androidx.annotation.Keep

@Keep
internal data class Payload(val link: String, val token: String? = "") {
}
