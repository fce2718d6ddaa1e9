package app.helper;

import android.webkit.JavascriptInterface;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.model.ListUpdateEvent;
import org.greenrobot.eventbus.EventBus;

/** What the WebViews hand over from their pages ("java_obj" in their scripts). */
public class JsBridge {
    /** One result of the downloader page: the thumbnail, then the link that downloads the media. */
    private static final Pattern MEDIA = Pattern.compile("<img[^>]*src=\"([^\"]+)\"[^>]*>\\s*<a[^>]*href=\"([^\"]+)\"[^>]*download");
    /**
     * Takes the first "username" field in the page's JSON text.
     */
    private static final Pattern USER_NAME = Pattern.compile("\"username\":\"([^\"]+)\"");

    /**
     * Turns the downloader page into media items, posted like InstagramRepository.requestMedia's answer:
     * 10 several, 11 one, 13 the page's error. A page with neither (the empty form) is skipped.
     */
    @JavascriptInterface
    public void doPost(String link, String html) {
        List<InstagramInfo> list = new ArrayList<>();
        Matcher m = MEDIA.matcher(html);
        while (m.find()) {
            // The page gives links HTML-escaped, so &amp; is turned back into &.
            String thumb = m.group(1).replace("&amp;", "&");
            String media = m.group(2).replace("&amp;", "&");
            boolean isVideo = media.contains(".mp4");
            // A video keeps its thumbnail as the picture; an image uses the media link as its own
            // picture.
            list.add(new InstagramInfo(link, isVideo ? thumb : media, media, isVideo));
        }
        if (!list.isEmpty()) {
            // postSticky lets a screen that registers later still receive the result.
            EventBus.getDefault().postSticky(new ListUpdateEvent(list.size() > 1 ? 10 : 11, list));
        } else if (html.contains("class=\"error\"")) {
            EventBus.getDefault().postSticky(new ListUpdateEvent(13, null));
        }
    }

    /** Keeps the logged-in user's name from the page under "sp_username" and tells the screens (16). */
    @JavascriptInterface
    public void getUserName(String html) {
        Matcher m = USER_NAME.matcher(html);
        if (m.find()) {
            // Only the first match is kept, and apply writes it in the background.
            PrefHelper.getDefaultPreferences().edit().putString("sp_username", m.group(1)).apply();
            // A plain post, so only screens registered right now hear it.
            EventBus.getDefault().post(new ListUpdateEvent(16, null));
        }
    }
}
