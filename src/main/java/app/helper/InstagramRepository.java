package app.helper;

import android.os.Build;
import android.text.TextUtils;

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
import java.util.regex.Matcher;

import util.Logger2;
import util.TaskRunner;

import org.litepal.LitePal;

public class InstagramRepository {
    public static final String TAG = "i";

    public static void logInfo(String info) {
        Logger2.debug(TAG, info);
    }


    /**
     * Drops finished records whose files vanished, then returns the rest grouped by URL.
     */
    public static List<InstagramInfo> getCompletedList() {
        removeInvalidDownloads();
        List<InstagramInfo> completedList = LitePal.where(" downloadStatus =?", "over").order("completeTime desc").find(InstagramInfo.class);
        // mergeByUrl refills and returns the same list, so the reverse below also applies to the merged result
        List<InstagramInfo> completedACuratedList = mergeByUrl(completedList);
        // The query is newest first, so after merging, this leaves the groups in oldest-first
        // order.
        Collections.reverse(completedList);
        Set<String> downingUrls = getDownloadingUrls();
        if (downingUrls == null || downingUrls.size() == 0) return completedACuratedList;
        // URLs are unique here because mergeByUrl has already grouped them.
        Map<String, Integer> urlIdx = new HashMap<>();
        for (int i = 0; i < completedACuratedList.size(); ++i) {
            urlIdx.put(completedACuratedList.get(i).getUrl(), i);
        }
        for (String url : downingUrls) {
            if (urlIdx.containsKey(url) && !isDownloadingUrl(url)) {
                // The entry is nulled rather than removed so the stored indices stay valid. The
                // nulls are stripped below.
                completedACuratedList.set(urlIdx.get(url).intValue(), null);
                urlIdx.remove(url);
            }
        }
        completedACuratedList.removeAll(Collections.singleton(null));

        return completedACuratedList;
    }

    /**
     * Returns records with any status other than "over", grouped by URL.
     */
    public static List<InstagramInfo> getDownloadingList() {
        List<InstagramInfo> downloadingList = LitePal.where(" downloadStatus <> ?", "over").find(InstagramInfo.class);
        logInfo("downloading list size:" + downloadingList.size());
        return mergeByUrl(downloadingList);
    }

    public static Set<String> getDownloadingUrls() {
        List<InstagramInfo> downloadingList = LitePal.where(" downloadStatus <> ?", "over").select("url").find(InstagramInfo.class);
        Set<String> set = new HashSet<>();
        for (InstagramInfo info : downloadingList) {
            set.add(info.getUrl());
        }
        return set;
    }

    /**
     * A group deletes each member's file and record. A single record deletes only itself.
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
     * save() insert a new row.
     */
    public static void saveOrUpdateByThumb(final InstagramInfo info) {
        final InstagramInfo alreadyInfo = findByUrlAndThumb(info.getUrl(), info.getThumbUrl());
        if (null == alreadyInfo) {
            info.assignBaseObjId(0L);
            info.save();
        } else {
            alreadyInfo.synchroValue(info);
            alreadyInfo.update(alreadyInfo.getId());
        }
    }

    /**
     * Type 0 is matched by video URL. Every other type goes through the thumbnail match. Both run
     * on TaskRunner.
     */
    public static void saveOrUpdateVideo(final InstagramInfo info) {
        if (info.getType() != 0) {
            InstagramRepository.saveInfo(info);
            return;
        }
        TaskRunner.getInstance().when(() -> {
            saveOrUpdateByVideo(info);
        });
    }

    public static void saveOrUpdateByVideo(final InstagramInfo info) {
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
        // update returns the number of rows changed.
        int ret = alreadyInfo.update(alreadyInfo.getId());
        logInfo("updataVideoInfo count:" + ret + " id:" + alreadyInfo.getId() + " status:" + alreadyInfo.getDownloadStatus());
    }

    public static List<InstagramInfo> findCompletedByUrl(String url) {
        return LitePal.where("url like ? and downloadStatus =?", toLikePattern(url), "over").find(InstagramInfo.class);
    }

    public static InstagramInfo findByUrlAndThumb(String url, String thumb) {
        List<InstagramInfo> alreadyInfos = LitePal.where("url like ? and thumbUrl=?", toLikePattern(url), thumb).find(InstagramInfo.class);
        if (null == alreadyInfos || alreadyInfos.size() == 0) {
            return null;
        }
        return alreadyInfos.get(0);
    }

    public static InstagramInfo findByVideoUrl(String url, String videoUrl) {
        List<InstagramInfo> alreadyInfos = LitePal.where("url like ? and videoUrl=?", toLikePattern(url), videoUrl).find(InstagramInfo.class);
        if (null == alreadyInfos || alreadyInfos.size() == 0) {
            return null;
        }
        return alreadyInfos.get(0);
    }


    /**
     * Returns null, not an empty list, when nothing matches.
     */
    public static List<InstagramInfo> findById(long id) {
        List<InstagramInfo> alreadyInfo = LitePal.where("long=?", String.valueOf(id)).find(InstagramInfo.class);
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
     * Deletes every record whose URL contains the key, together with its file.
     */
    public static void deleteByUrl(String url) {
        List<InstagramInfo> infoList = findByUrl(url);
        for (InstagramInfo info : infoList) {
            LitePal.delete(InstagramInfo.class, info.getId());
            File file = new File(info.getAbsolutePath());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Wraps the extracted key for a contains match in SQL LIKE. For example, "abc" becomes
     * "%abc%".
     */
    public static String toLikePattern(String url) {
        String likemsg = UrlUtils.extractUrlKey(url);
        return "%" + likemsg + "%";
    }

    /**
     * Only media-info API URLs yield an id. Anything else becomes "%null%".
     */
    public static String buildPlaceholderKey(String pin) {
        String pinId = "";
        if (pin.matches("https://i.instagram.com/api/v1/media/[0-9]+/info/")) {
            Matcher m = UrlUtils.MATCH_INSTAGRAM_META.matcher(pin);
            if (m.find()) {
                pinId = m.group();
            }
        }
        return "%" + ("".equals(pinId) ? "null" : pinId) + "%";
    }

    public static String resolveUrlKey(String url) {
        String sql = toLikePattern(url);
        // A length under 4 means the key had fewer than 2 characters. For example, "%a%" is 3
        // long.
        if (sql.length() < 4) {
            sql = buildPlaceholderKey(url);
        }
        if ("%null%".equals(sql)) {
            // The raw URL then serves as the LIKE pattern, so it matches only itself unless it
            // contains % or _.
            sql = url;
        }
        return sql;
    }

    public static List<InstagramInfo> findOverByUrl(String url) {
        String sql = resolveUrlKey(url);
        return LitePal.where("url like ? and  downloadStatus =?", sql, "over").find(InstagramInfo.class);
    }

    /**
     * Returns null, not an empty list, when nothing matches.
     */
    public static List<InstagramInfo> findByUrl(String url) {
        String likemsg = toLikePattern(url);
        logInfo("get alreadyInfo");
        List<InstagramInfo> alreadyInfo = LitePal.where("url like ?", likemsg).find(InstagramInfo.class);
        if (null == alreadyInfo || alreadyInfo.size() <= 0) {
            return null;
        }
        return alreadyInfo;
    }

    public static void deleteFileAndRecord(InstagramInfo info) {
        // Tries dir plus fileName first, then the stored absolute path.
        if (!FileUtils.getInstance().deleteFileIn(info.getDir(), info.getFileName())) {
            FileUtils.getInstance().deleteFileAtPath(info.getAbsolutePath());
        }
        int ret = info.delete();
        // If delete() did not remove exactly one row, the record is fetched again by id and
        // deleted from there.
        if (1 != ret) {
            List<InstagramInfo> ll = InstagramRepository.findById(info.getId());
            if (null == ll) {
                return;
            }
            ll.get(0).delete();
        }
    }

    /**
     * True only when a finished record exists for the URL key and no unfinished one does.
     */
    public static boolean isDownloadingUrl(String url) {
        return hasCompletedUrl(url) && !hasUnfinishedUrl(url);
    }

    public static boolean hasUnfinishedUrl(String url) {
        String likemsg = toLikePattern(url);
        return LitePal.isExist(InstagramInfo.class, "url like ? and  downloadStatus <> ?", likemsg, "over");
    }

    public static boolean hasCompletedUrl(String url) {
        String likemsg = toLikePattern(url);
        return LitePal.isExist(InstagramInfo.class, "url like ? and downloadStatus =?", likemsg, "over");
    }


    // Groups records by URL into the given list; several records of one URL become one InstagramMostInfo
    public static List<InstagramInfo> mergeByUrl(List<InstagramInfo> list) {
        Map<String, List<InstagramInfo>> dataMap = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            InstagramInfo video = list.get(i);
            String userId = video.getUrl();
            if (dataMap.containsKey(userId)) {
                dataMap.get(userId).add(video);
            } else {
                List<InstagramInfo> childLst = new ArrayList<>();
                childLst.add(video);
                dataMap.put(userId, childLst);
            }
        }

        // The caller's list is cleared and refilled in first-seen URL order. Callers such as
        // getCompletedList depend on getting this same list back.
        list.clear();
        for (List<InstagramInfo> value : dataMap.values()) {
            if (value.size() > 1) {
                // List.sort needs API 24. Below that, groups keep their query order.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    value.sort(new Comparator<InstagramInfo>() {
                        @Override
                        public int compare(InstagramInfo o1, InstagramInfo o2) {
                            // Sorts the group with the latest completeTime first.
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
     * Type 0 is saved through the video path and type 1 through the thumbnail path. Other types
     * are not saved.
     */
    public static void saveByType(final InstagramInfo info) {
        List<InstagramInfo> infos = new ArrayList<>();
        if (info instanceof InstagramMostInfo) {
            infos.addAll(((InstagramMostInfo) info).getList());
        } else {
            infos.add(info);
        }
        for (InstagramInfo item : infos) {
            if (item.getType() == 0) {
                InstagramRepository.saveOrUpdateVideo(item);
            } else if (item.getType() == 1) {
                InstagramRepository.saveInfo(item);
            }
        }
    }

    /**
     * Deletes finished records with no file on disk and clears the selection on the others.
     */
    public static void removeInvalidDownloads() {
        List<InstagramInfo> completedList = LitePal.where("downloadStatus =?", "over").find(InstagramInfo.class);
        for (InstagramInfo item : completedList) {
            if (TextUtils.isEmpty(item.getAbsolutePath())) {
                item.delete();
                // A record with an empty path is deleted and the scan ends.
                break;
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
