/*
 * Tells whether a link looks like a stories URL ending in a numeric id. Only STORIES_PATTERN is
 * used; because it is anchored with ^ and $, find acts as a full match.
 */
package app.download

import java.util.regex.Pattern

internal object StoriesLinkMatcher {
    private val STORIES_PATTERN = Pattern.compile("^https://(www.)?instagram.com/stories/.*/[0-9]+.*$")
    private val STORIES_USER_PATTERN = Pattern.compile("stories/.*/[0-9]+")
    private val RESPONSE_STORIES = Pattern.compile("^\\{\"broadcast\":null,\"reel\":\\{.*\\},\"status\":\"ok\"\\}$")
    fun isStoriesLink(link: String): Boolean {
        return STORIES_PATTERN.matcher(link).find()
    }
}
