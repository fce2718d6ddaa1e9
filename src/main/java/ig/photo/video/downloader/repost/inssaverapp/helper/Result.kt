/*
 * Carries an error flag plus format, html and q strings, none of which may be null.
 */
package ig.photo.video.downloader.repost.inssaverapp.helper

import androidx.annotation.Keep

@Keep
internal data class Result(val error: Boolean, val format: String, val html: String, val q: String)
