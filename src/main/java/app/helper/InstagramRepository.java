/*
 * Fetches Instagram media and keeps the local download records. requestMedia sends a link
 * synchronously to a JSON conversion service and reports through sticky EventBus ListUpdateEvents.
 * getBlogger, the saved feed and a blogger's feed go through apiGet, which sends IntentUtil's
 * login cookie via HttpHelper and unwraps the JSON reply. Download records are LitePal
 * InstagramInfo rows matched by a LIKE pattern built from the link's key; images are matched by
 * thumbnail and videos by video URL. Several rows for one link are folded into an
 * InstagramMostInfo group for display, and the two save-or-update methods are serialized on the
 * class lock.
 */
package app.helper;

import android.os.Build;
import android.text.TextUtils;

import app.model.ListUpdateEvent;

import com.google.gson.Gson;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.BloggerModel;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramMostInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import ig.photo.video.downloader.repost.inssaverapp.helper.Payload;
import ig.photo.video.downloader.repost.inssaverapp.helper.SssContent;
import ig.photo.video.downloader.repost.inssaverapp.helper.SssData;
import listener.ResultCallback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import util.Logger2;
import util.TaskRunner;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class InstagramRepository {
    public static final String TAG = "i";

    /** The JSON service that turns a post link into its media (SssContent). */
    public static final String SSS_API = "https://sssinstagram.com/api/convert";
    /**
     * Base of the app API used by apiGet, so every call built on it needs a stored login cookie.
     */
    public static final String API = "https://i.instagram.com/api/v1/";
    private static final InstagramRepository INSTANCE = new InstagramRepository();

    public static void logInfo(String info) {
        Logger2.debug(TAG, info);
    }

    public static InstagramRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The first link in the text; a post, reel or IGTV link becomes https://www.instagram.com/p/CODE/.
     * Text holding no link comes back trimmed.
     */
    public static String parseUrl(String text) {
        if (text == null) {
            return "";
        }
        Matcher link = java.util.regex.Pattern.compile("https?://\\S+").matcher(text);
        if (!link.find()) {
            return text.trim();
        }
        String key = UrlUtils.extractUrlKey(link.group());
        // If UrlUtils finds no key, the matched link is returned unchanged rather than rewritten.
        return key.isEmpty() ? link.group() : "https://www.instagram.com/p/" + key + "/";
    }

    /**
     * A link is valid exactly when UrlUtils can extract a non-empty key from it.
     */
    public static boolean isValidUrl(String url) {
        return !UrlUtils.extractUrlKey(url).isEmpty();
    }

    /**
     * Asks the JSON service for the post's media and posts the answer as a sticky ListUpdateEvent:
     * 10 several items, 11 one item, 12 not a post link, 13 no answer or no such post.
     */
    public void requestMedia(String parsedUrl, String rawUrl) {
        logInfo("requestMedia:" + parsedUrl + " from:" + rawUrl);
        if (!isValidUrl(parsedUrl)) {
            EventBus.getDefault().postSticky(new ListUpdateEvent(12, null));
            return;
        }
        Gson gson = new Gson();
        // The parsed link goes in as the Payload's first argument, with an empty string as the
        // second, serialized to JSON.
        Request request = new Request.Builder().url(SSS_API)
                .post(RequestBody.create(gson.toJson(new Payload(parsedUrl, "")), MediaType.parse("application/json")))
                .build();
        // execute() blocks, so requestMedia must run off the main thread. Try-with-resources
        // closes the response on every path.
        try (Response response = HttpHelper.getInstance().client.newCall(request).execute()) {
            // A non-2xx reply gives null data and so code 13. A body that does not parse into the
            // expected shape throws and lands in the catch, also as 13.
            SssData data = response.isSuccessful() ? gson.fromJson(response.body().string(), SssContent.class).getData() : null;
            List<InstagramInfo> list = new ArrayList<>();
            // Only a status of 200 inside the reply counts. Items take precedence over a single
            // video, which takes precedence over a single image, so a post carrying both a video
            // and an image becomes one video item.
            if (data != null && data.getStatus() == 200) {
                if (data.getItems() != null) {
                    list.addAll(new InstagramMostInfo(parsedUrl, data.getItems()).getList());
                } else if (data.getVideo() != null) {
                    list.add(new InstagramInfo(parsedUrl, data.getVideo()));
                } else if (data.getImage() != null) {
                    list.add(new InstagramInfo(parsedUrl, data.getImage()));
                }
            }
            // For example, three items give code 10 with the list, a lone video gives 11, and
            // status 200 with no items, video or image gives 13. Posting sticky lets a subscriber
            // that registers later still receive the last result.
            EventBus.getDefault().postSticky(list.isEmpty() ? new ListUpdateEvent(13, null)
                    : new ListUpdateEvent(list.size() > 1 ? 10 : 11, list));
        } catch (Exception e) {
            Logger2.error(TAG, e);
            EventBus.getDefault().postSticky(new ListUpdateEvent(13, null));
        }
    }

    /** The blogger's profile from the API, or null when it cannot be had. Blocks: call it off the main thread. */
    public BloggerModel getBlogger(String userId) {
        // The one-element array lets the anonymous callback hand the profile back to this waiting
        // thread.
        final BloggerModel[] blogger = new BloggerModel[1];
        final CountDownLatch done = new CountDownLatch(1);
        apiGet(API + "users/" + userId + "/info/", new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    JSONObject user = json.getJSONObject("user");
                    // pk and username are required, so a user object without them leaves the
                    // result null. The remaining BloggerModel arguments are fixed values.
                    blogger[0] = new BloggerModel(user.getString("pk"), user.getString("username"),
                            user.optString("full_name"), user.optString("profile_pic_url"), "", user.optString("biography"),
                            "https://www.instagram.com/" + user.getString("username") + "/", null, null, 0L, 1);
                } catch (JSONException e) {
                    Logger2.error(TAG, e);
                }
                // Counting down after the try releases the waiting thread even when parsing
                // failed.
                done.countDown();
            }

            @Override
            public void onError(String message) {
                done.countDown();
            }
        });
        try {
            // Waits at most 60 seconds. On timeout the method returns null, and a late reply may
            // still fill blogger[0] after nobody is reading it.
            done.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption. The method
            // then returns whatever has been set, normally null.
            Thread.currentThread().interrupt();
        }
        return blogger[0];
    }

    /** The saved posts of the logged-in user; an error of "need_login" without a session. */
    public void getSavedInfos(String userName, ResultCallback<List<InstagramInfo>> callback) {
        loadUserPosts(userName, callback);
    }

    /**
     * Loads the saved posts of the account behind the stored cookie; userName is not used by
     * either method.
     */
    public void loadUserPosts(String userName, ResultCallback<List<InstagramInfo>> callback) {
        loadPosts(API + "feed/saved/posts/", callback);
    }

    /** The blogger's posts; opening them counts as a visit to the blogger. */
    public void loadBloggerPosts(BloggerModel blogger, ResultCallback<List<InstagramInfo>> callback) {
        // A null blogger is reported at once as onError(null), and nothing is recorded or
        // requested.
        if (blogger == null) {
            callback.onError(null);
            return;
        }
        // The visit is recorded before the request, so it counts even when loading fails.
        FrequentRepository.recordVisit(blogger);
        loadPosts(API + "feed/user/" + blogger.getUserId() + "/", callback);
    }

    /**
     * Entries that wrap the post under "media" are unwrapped, and others are used as they are. A
     * missing required field in any entry fails the whole page through onError instead of skipping
     * that post.
     */
    private void loadPosts(String url, ResultCallback<List<InstagramInfo>> callback) {
        apiGet(url, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    List<InstagramInfo> list = new ArrayList<>();
                    JSONArray items = json.getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        list.add(toInfo(item.has("media") ? item.getJSONObject("media") : item));
                    }
                    callback.onSuccess(list);
                } catch (JSONException e) {
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /** A GET on the API with the login cookies; an answer whose status is not "ok" is an error. */
    private void apiGet(String url, ResultCallback<JSONObject> callback) {
        HttpHelper.getInstance().getWithDefaultHeaders(url, IntentUtil.getInstance().getCookie(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    // The API marks success with status "ok" in the JSON. Anything else passes its
                    // message, possibly empty, to onError.
                    if ("ok".equals(json.optString("status"))) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(json.optString("message"));
                    }
                } catch (JSONException e) {
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                // HttpHelper reports HTTP errors with a null message, which becomes
                // "request_failed" here. "need_login" from an empty cookie passes through
                // unchanged.
                callback.onError(message == null ? "request_failed" : message);
            }
        });
    }

    /** An API post (media_type 1 image, 2 video, 8 carousel) as one item, or a group for a carousel. */
    private static InstagramInfo toInfo(JSONObject post) throws JSONException {
        // Without carousel_media, the post describes its own media. Otherwise each carousel entry
        // becomes an item that shares the parent's user, code, caption and counts.
        JSONArray carousel = post.optJSONArray("carousel_media");
        if (carousel == null) {
            return toInfo(post, post);
        }
        InstagramMostInfo most = new InstagramMostInfo();
        for (int i = 0; i < carousel.length(); i++) {
            most.add(toInfo(post, carousel.getJSONObject(i)));
        }
        return most;
    }

    /**
     * post supplies the owner, link, caption, counts and code; media supplies the first image
     * candidate and, if present, the first video version. The presence of video_versions alone
     * sets the type to VIDEO, so media_type itself is not read.
     */
    private static InstagramInfo toInfo(JSONObject post, JSONObject media) throws JSONException {
        JSONObject user = post.getJSONObject("user");
        JSONArray videos = media.optJSONArray("video_versions");
        JSONObject caption = post.optJSONObject("caption");
        InstagramInfo info = new InstagramInfo(user.getString("pk"), user.getString("username"), user.optString("profile_pic_url"),
                "https://www.instagram.com/p/" + post.getString("code") + "/",
                media.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url"),
                videos == null ? null : videos.getJSONObject(0).getString("url"), videos == null ? InstagramInfo.IMAGE : InstagramInfo.VIDEO,
                caption == null ? "" : caption.optString("text"), null, post.optInt("like_count"), post.optInt("comment_count"));
        info.setShortCode(post.getString("code"));
        info.setMediaId(post.optString("pk"));
        return info;
    }


    /**
     * Builds the finished-downloads list. It first drops rows whose file is gone, then loads the
     * rest newest first, groups them by URL and hides entries whose URL is still being downloaded.
     */
    public static List<InstagramInfo> getCompletedList() {
        removeInvalidDownloads();
        List<InstagramInfo> completedList = LitePal.where(" downloadStatus =?", "over").order("completeTime desc").find(InstagramInfo.class);
        // mergeByUrl refills and returns the same list, so the reverse below also applies to the merged result
        List<InstagramInfo> mergedList = mergeByUrl(completedList);
        // Because the query sorted by completeTime descending and grouping keeps first-seen order,
        // reversing puts the oldest entry first.
        Collections.reverse(completedList);
        Set<String> downloadingUrls = getDownloadingUrls();
        if (downloadingUrls == null || downloadingUrls.size() == 0) return mergedList;
        Map<String, Integer> urlIdx = new HashMap<>();
        for (int i = 0; i < mergedList.size(); ++i) {
            urlIdx.put(mergedList.get(i).getUrl(), i);
        }
        for (String url : downloadingUrls) {
            // A URL with both finished and unfinished rows is taken out of the completed list, so
            // it appears only among downloads in progress. The slot is set to null rather than
            // removed so the stored indices stay valid, and all nulls are dropped in one pass
            // below.
            if (urlIdx.containsKey(url) && !isDownloadedUrl(url)) {
                mergedList.set(urlIdx.get(url).intValue(), null);
                urlIdx.remove(url);
            }
        }
        mergedList.removeAll(Collections.singleton(null));

        return mergedList;
    }

    /**
     * Rows not marked "over", grouped by URL in query order.
     */
    public static List<InstagramInfo> getDownloadingList() {
        List<InstagramInfo> downloadingList = LitePal.where(" downloadStatus <> ?", "over").find(InstagramInfo.class);
        logInfo("downloading list size:" + downloadingList.size());
        return mergeByUrl(downloadingList);
    }

    /**
     * Loads only the url column and collects the distinct URLs of unfinished rows.
     */
    public static Set<String> getDownloadingUrls() {
        List<InstagramInfo> downloadingList = LitePal.where(" downloadStatus <> ?", "over").select("url").find(InstagramInfo.class);
        Set<String> set = new HashSet<>();
        for (InstagramInfo info : downloadingList) {
            set.add(info.getUrl());
        }
        return set;
    }

    /**
     * A group is deleted member by member, and each member loses both its file and its row.
     */
    public static void deleteInfo(InstagramInfo info) {
        if (info instanceof InstagramMostInfo) {
            for (InstagramInfo i : ((InstagramMostInfo) info).getList()) {
                deleteFileAndRecord(i);
            }
        } else {
            deleteFileAndRecord(info);
        }
    }

    public static void deleteInfoAsync(InstagramInfo info) {
        TaskRunner.getInstance().when(() -> {
            deleteInfo(info);
        });
    }

    public static void saveInfo(final InstagramInfo info) {
        TaskRunner.getInstance().when(() -> {
            saveOrUpdateByThumb(info);
        });
    }

    /**
     * Matches on the URL key plus the exact thumbnail. Resetting the id to 0 makes LitePal's
     * save() insert a new row. Saves of one item run on several tasks at once, so the lookup and
     * the insert happen under one lock.
     */
    public static synchronized void saveOrUpdateByThumb(final InstagramInfo info) {
        final InstagramInfo alreadyInfo = findByUrlAndThumb(info.getUrl(), info.getThumbUrl());
        if (null == alreadyInfo) {
            info.assignBaseObjId(0L);
            info.save();
        } else {
            // synchroValue copies the new state onto the stored row, which is then updated by its
            // own id. The incoming object's id is not used.
            alreadyInfo.synchroValue(info);
            alreadyInfo.update(alreadyInfo.getId());
        }
    }

    /**
     * Only VIDEO items are matched by video URL. Every other type falls back to the thumbnail
     * match through saveInfo.
     */
    public static void saveOrUpdateVideo(final InstagramInfo info) {
        if (info.getType() != InstagramInfo.VIDEO) {
            InstagramRepository.saveInfo(info);
            return;
        }
        TaskRunner.getInstance().when(() -> {
            saveOrUpdateByVideo(info);
        });
    }

    /**
     * Matches on the URL key plus the exact video URL. It holds the same class lock as the
     * thumbnail save, so lookup and insert cannot interleave with either save.
     */
    public static synchronized void saveOrUpdateByVideo(final InstagramInfo info) {
        final InstagramInfo alreadyInfo = findByVideoUrl(info.getUrl(), info.getVideoUrl());
        if (null == alreadyInfo) {
            info.assignBaseObjId(0L);
            info.save();
            return;
        }
        // Never downgrade a finished record with an unfinished one
        if (alreadyInfo.getDownloadStatus().equals("over") && !info.getDownloadStatus().equals("over")) {
            return;
        }

        alreadyInfo.synchroValue(info);
        // update returns the number of rows changed, which is logged along with the id and status.
        int ret = alreadyInfo.update(alreadyInfo.getId());
        logInfo("updataVideoInfo count:" + ret + " id:" + alreadyInfo.getId() + " status:" + alreadyInfo.getDownloadStatus());
    }

    public static List<InstagramInfo> findCompletedByUrl(String url) {
        return LitePal.where("url like ? and downloadStatus =?", toLikePattern(url), "over").find(InstagramInfo.class);
    }

    /**
     * Returns the first row whose URL contains the link's key and whose thumbnail equals thumb
     * exactly, or null when none matches.
     */
    public static InstagramInfo findByUrlAndThumb(String url, String thumb) {
        List<InstagramInfo> alreadyInfos = LitePal.where("url like ? and thumbUrl=?", toLikePattern(url), thumb).find(InstagramInfo.class);
        if (null == alreadyInfos || alreadyInfos.size() == 0) {
            return null;
        }
        return alreadyInfos.get(0);
    }

    /**
     * Returns the first row whose URL contains the link's key and whose video URL equals videoUrl
     * exactly, or null when none matches.
     */
    public static InstagramInfo findByVideoUrl(String url, String videoUrl) {
        List<InstagramInfo> alreadyInfos = LitePal.where("url like ? and videoUrl=?", toLikePattern(url), videoUrl).find(InstagramInfo.class);
        if (null == alreadyInfos || alreadyInfos.size() == 0) {
            return null;
        }
        return alreadyInfos.get(0);
    }


    /**
     * Returns null rather than an empty list when no row has that id, so callers must check for
     * null.
     */
    public static List<InstagramInfo> findById(long id) {
        List<InstagramInfo> alreadyInfo = LitePal.where("id=?", String.valueOf(id)).find(InstagramInfo.class);
        if (null == alreadyInfo || alreadyInfo.size() == 0) {
            return null;
        }
        return alreadyInfo;
    }

    public static void deleteByUrlAsync(String url) {
        TaskRunner.getInstance().when(() -> {
            deleteByUrl(url);
        });
    }

    /**
     * Deletes each matching row by id, then deletes its file if one exists.
     */
    public static void deleteByUrl(String url) {
        List<InstagramInfo> infoList = findByUrl(url);
        if (infoList == null) {
            return;
        }
        for (InstagramInfo info : infoList) {
            LitePal.delete(InstagramInfo.class, info.getId());
            // String.valueOf turns a null path into the text "null", so File never receives null.
            // Such a path normally does not exist and is skipped.
            File file = new File(String.valueOf(info.getAbsolutePath()));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Wraps the link's key in % so LIKE finds any stored URL containing it. If the key is empty,
     * the pattern "%%" matches every row.
     */
    public static String toLikePattern(String url) {
        return "%" + UrlUtils.extractUrlKey(url) + "%";
    }

    public static String buildPlaceholderKey(String url) {
        String mediaId = "";
        if (url.matches("https://i.instagram.com/api/v1/media/[0-9]+/info/")) {
            Matcher m = UrlUtils.MATCH_INSTAGRAM_META.matcher(url);
            if (m.find()) {
                mediaId = m.group();
            }
        }
        return "%" + ("".equals(mediaId) ? "null" : mediaId) + "%";
    }

    /**
     * Chooses the pattern for findOverByUrl. It uses the key pattern when the key has at least 2
     * characters ("%ab%" has length 4), otherwise the media-API key, and otherwise the raw URL.
     * The raw URL then matches almost exactly, since SQLite's LIKE ignores ASCII case and treats _
     * as a wildcard.
     */
    public static String resolveUrlKey(String url) {
        String sql = toLikePattern(url);
        if (sql.length() < 4) {
            sql = buildPlaceholderKey(url);
        }
        if ("%null%".equals(sql)) {
            sql = url;
        }
        return sql;
    }

    public static List<InstagramInfo> findOverByUrl(String url) {
        return LitePal.where("url like ? and  downloadStatus =?", resolveUrlKey(url), "over")
                .find(InstagramInfo.class);
    }

    /**
     * Returns null, not an empty list, when nothing matches.
     */
    public static List<InstagramInfo> findByUrl(String url) {
        String likePattern = toLikePattern(url);
        logInfo("get alreadyInfo");
        List<InstagramInfo> alreadyInfo = LitePal.where("url like ?", likePattern)
                .find(InstagramInfo.class);
        if (null == alreadyInfo || alreadyInfo.size() <= 0) {
            return null;
        }
        return alreadyInfo;
    }

    /**
     * Tries dir plus file name first, and the stored absolute path only when that returns false.
     * It then deletes the row; if delete() does not report exactly one row removed, it reloads the
     * row by id and deletes that copy.
     */
    public static void deleteFileAndRecord(InstagramInfo info) {
        if (!FileUtils.getInstance().deleteFileIn(info.getDir(), info.getFileName())) {
            FileUtils.getInstance().deleteFileAtPath(info.getAbsolutePath());
        }
        int ret = info.delete();
        if (1 != ret) {
            List<InstagramInfo> records = InstagramRepository.findById(info.getId());
            if (null == records) {
                return;
            }
            records.get(0).delete();
        }
    }

    /**
     * True only when the key has finished rows and no unfinished ones, so a link still partly
     * downloading counts as not downloaded.
     */
    public static boolean isDownloadedUrl(String url) {
        return hasCompletedUrl(url) && !hasUnfinishedUrl(url);
    }

    public static boolean hasUnfinishedUrl(String url) {
        return LitePal.isExist(InstagramInfo.class, "url like ? and  downloadStatus <> ?",
                toLikePattern(url), "over");
    }

    public static boolean hasCompletedUrl(String url) {
        return LitePal.isExist(InstagramInfo.class, "url like ? and downloadStatus =?",
                toLikePattern(url), "over");
    }


    // Groups records by URL into the given list; several records of one URL become one InstagramMostInfo
    public static List<InstagramInfo> mergeByUrl(List<InstagramInfo> list) {
        // LinkedHashMap keeps the groups in the order each URL first appears.
        Map<String, List<InstagramInfo>> dataMap = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            InstagramInfo item = list.get(i);
            String url = item.getUrl();
            if (dataMap.containsKey(url)) {
                dataMap.get(url).add(item);
            } else {
                List<InstagramInfo> group = new ArrayList<>();
                group.add(item);
                dataMap.put(url, group);
            }
        }

        // The input list is cleared and refilled, so any caller holding it sees the grouped
        // result.
        list.clear();
        for (List<InstagramInfo> value : dataMap.values()) {
            if (value.size() > 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Sorts each group by newest completeTime first, so times 5 and 9 become 9, 5.
                    // Below Android N the group keeps its incoming order.
                    value.sort(new Comparator<InstagramInfo>() {
                        @Override
                        public int compare(InstagramInfo o1, InstagramInfo o2) {
                            return o1.getCompleteTime() <= o2.getCompleteTime() ? 1 : -1;
                        }
                    });
                }
                InstagramMostInfo info = new InstagramMostInfo();
                info.setList(value);
                list.add(info);
            } else {
                list.addAll(value);
            }
        }

        return list;
    }

    /**
     * Flattens a group into its members and saves each one by type. Items that are neither VIDEO
     * nor IMAGE are not saved.
     */
    public static void saveByType(final InstagramInfo info) {
        List<InstagramInfo> infos = new ArrayList<>();
        if (info instanceof InstagramMostInfo) {
            infos.addAll(((InstagramMostInfo) info).getList());
        } else {
            infos.add(info);
        }
        for (InstagramInfo item : infos) {
            if (item.getType() == InstagramInfo.VIDEO) {
                InstagramRepository.saveOrUpdateVideo(item);
            } else if (item.getType() == InstagramInfo.IMAGE) {
                InstagramRepository.saveInfo(item);
            }
        }
    }

    /**
     * Deletes finished rows whose path is empty or whose file no longer exists, so lists built
     * afterwards show only files still on disk.
     */
    public static void removeInvalidDownloads() {
        List<InstagramInfo> completedList = LitePal.where("downloadStatus =?", "over").find(InstagramInfo.class);
        for (InstagramInfo item : completedList) {
            if (TextUtils.isEmpty(item.getAbsolutePath())) {
                item.delete();
                continue;
            }

            File file = new File(item.getAbsolutePath());
            if (!file.exists()) {
                item.delete();
            } else {
                item.setSelection(false);
            }
        }
    }
}
