/*
 * Holds a video's title, display URL and video URL, all required non-null strings.
 */
package ig.photo.video.downloader.repost.inssaverapp.helper

import androidx.annotation.Keep

@Keep
data class SssVideo(val title: String, val display_url: String, val video_url: String)
