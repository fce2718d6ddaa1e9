/*
 * Finds media ids and post shortcodes in Instagram addresses using two fixed patterns.
 */
package app.helper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
    /** The media id of a media-info API address, e.g. 123 in https://i.instagram.com/api/v1/media/123/info/. */
    public static final Pattern MATCH_INSTAGRAM_META = Pattern.compile("(?<=/media/)[0-9]+");
    /** A post, reel or IGTV address; group 2 is its shortcode. */
    public static final Pattern MATCH_INSTAGRAM_POST = Pattern.compile("https?://(www\\.)?instagram\\.com/(?:[A-Za-z0-9._]+/)?(?:p|reel|reels|tv)/([A-Za-z0-9_-]+)");

    /** The shortcode of a post address, or "" for any other text. */
    public static String extractUrlKey(String url) {
        Matcher m = MATCH_INSTAGRAM_POST.matcher(url == null ? "" : url);
        return m.find() ? m.group(2) : "";
    }
}
