/*
 * Tells whether a link is a short /s/ story link with a numeric story_media_id query value. Only
 * STORY_PATTERN is consulted.
 */
package app.download

import java.util.regex.Pattern

internal object StoryLinkMatcher {
    private val STORY_PATTERN = Pattern.compile("^https://www.instagram.com/s/[0-9a-zA-Z]+\\?story_media_id=[0-9]+.*$")
    private val REDIRECT_STORY_PATTERN = Pattern.compile("location: https://www.instagram.com/stories/highlights/[0-9]+/")

    //{"reels": {...}, "items": [...], "status": "ok"}
    private val RESPONSE_RELS_STORY = Pattern.compile("\\{\"reels\":\\{.*\\},\"items\":\\[.*\\],\"status\":\"ok\"\\}")
    private val RESPONSE_TRAY_STORY = Pattern.compile("\\{\"tray\":\\[\\{.*\\}],\"show_empty_state\":false,\"status\":\"ok\"\\}")

    /**
     * The pattern is anchored at the start, and the trailing .* accepts any further query
     * parameters after the id.
     */
    fun isStoryLink(link: String): Boolean {
        return STORY_PATTERN.matcher(link).find()
    }
}
