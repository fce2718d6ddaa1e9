/*
 * Holds one downloadable media item and its download state as a LitePal row: the poster, the page
 * link, thumbnail and video URLs, an item kind (codes 0 to 7) and a media kind (MEDIA_* codes),
 * plus status, sizes and times. Constructors and the synchroValue and synchroBlogger methods fill
 * it from parsed results, another item, a blogger or an AppWriterInfo, and transToClientInfo maps
 * it back to an AppWriterInfo. The subclass InstagramMostInfo groups several items: add() builds
 * such a group, and transToClientInfo flattens one. getTotal and getProgress turn the stored
 * counters into a percentage-style view.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.model;

import app.helper.FileUtils;
import util.Logger2;
import app.model.AppWriterInfo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import ig.photo.video.downloader.repost.inssaverapp.helper.SssImage;
import ig.photo.video.downloader.repost.inssaverapp.helper.SssVideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * type holds one of the codes 0 to 7 below and mediaType one of the MEDIA_* codes. An instance
 * from the empty constructor has type 0 (VIDEO), mediaType 0 (none of the MEDIA_* codes) and
 * downloadStatus "cancel", the value of DOWNLOAD_CANCEL.
 */
public class InstagramInfo extends LitePalSupport implements Serializable, Cloneable {

    //0 视频下载  1 图片下载  2 底部  3 下载VIEW的最多的数据
    @Expose
    public final static int VIDEO = 0;
    @Expose
    public final static int IMAGE = 1;
    @Expose
    public final static int HOWGUIDE = 2;
    @Expose
    public final static int MOST = 3;
    @Expose
    public final static int AD = 4;
    @Expose
    public final static int AD_LOADING = 5;
    @Expose
    public final static int APPWRITE_INFO_IMAGE = 6;
    @Expose
    public final static int APPWRITE_INFO_VIDEO = 7;
    // Instagram API种的MediaType枚举，用于判断图片和高亮显示
    @Expose
    public final static int MEDIA_POST = 100;//帖子和搜索用户
    @Expose
    public final static int MEDIA_TV = 101;
    @Expose
    public final static int MEDIA_REEL = 102;
    @Expose
    public final static int MEDIA_STORY = 103;
    @Expose
    public final static int MEDIA_HIGHLIGHTS = 104;

    /**
     * 下载状态
     */
    @Expose
    public static final String DOWNLOAD = "download";
    @Expose
    public static final String DOWNLOAD_PAUSE = "pause";
    @Expose
    public static final String DOWNLOAD_WAIT = "wait";
    @Expose
    public static final String DOWNLOAD_CANCEL = "cancel";

    @Expose
    public static final long TOTAL_ERROR = -1;
    /**
     * 下载完成之后为over
     */
    @Expose
    public static final String DOWNLOAD_OVER = "over";
    @Expose
    public static final String DOWNLOAD_ERROR = "error";

    /**
     * ID值
     */
    @Expose
    private long id;

    /**
     * 发帖人帐号的ID
     */
    private String userId;

    /**
     * 发帖人的名字
     */
    private String userName;

    /**
     * 发帖人的头像地址
     */
    private String iconUrl;
    /**
     * 简介内容
     */
    private String introduce;
    /**
     * 来源链接
     */
    private String url;
    /**
     * short code
     */
    private String shortCode;
    /**
     * media id
     */
    private String mediaId;
    /**
     * 图片下载地址
     */
    private String thumbUrl;
    /**
     * 视频下载地址
     */
    private String videoUrl;
    /**
     * 其中 0表示视频需要下载 ，1表示图片需要下载，  根据对象的类型进行查询
     */
    private int type;

    /**
     * 博主标签（可以以空格切分）
     */
    private String tag;
    /**
     * 保存的子目录
     */
    @Expose
    private String dir;
    /**
     * 文件在下载目录下的完整路径
     */
    @Expose
    private String absolutePath;
    /**
     * 文件名
     */
    @Expose
    private String fileName;
    /**
     * 下载状态  需要刷新的时候进行检查查询
     */
    @Expose
    private String downloadStatus = "cancel";
    /**
     * 下载的文件大小
     */
    @Expose
    private long total = 0;

    /**
     * 是否正在被选择下载
     */
    @Expose
    private boolean isSelection;
    /**
     * 下载过的大小
     */
    @Expose
    private long progress;
    /**
     * 任务开始时间
     */
    @Expose
    private long startTime;
    /**
     * 任务完成时间
     */
    @Expose
    private long completeTime;

    /**
     * 是否查看了，如果查看了为true，没有查看为false
     */
    @Expose
    private boolean isView = false;

    /**
     * story id
     */
    private String storiesId;

    /**
     * 视频播放次数
     */
    private int playCount;

    /**
     * 去重使用
     */
    private String tagType;

    /**
     * 顺序
     */
    private int orderNumber;

    /**
     * 贴子点赞数、评论数
     */
    private int likeCount;
    private int commentCount;

    /**
     * Images report a fixed total of 100 whatever is stored; getProgress returns an image's stored
     * progress unchanged, so an image's progress reads on a 0 to 100 scale. Other items return the
     * stored total as it is.
     */
    public long getTotal() {
        if (this.type == InstagramInfo.IMAGE) {
            return 100;
        }
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public boolean isSelection() {
        return isSelection;
    }

    public void setSelection(boolean selection) {
        isSelection = selection;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTag() {
        // Never returns null: a null or empty tag comes back as "", so callers can split or
        // concatenate it without a null check.
        if (TextUtils.isEmpty(tag)) {
            return "";
        } else {
            return tag;
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    /**
     * For images the stored progress is returned as it is. For other items it becomes a whole
     * percentage of total by integer division, e.g. 512 of 2048 gives 25, and a total of 0 returns
     * 0 instead of dividing by zero.
     */
    public long getProgress() {
        if (this.type == InstagramInfo.IMAGE) {
            return progress;
        }
        if (total != 0)
            return progress * 100 / total;
        else
            return total;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public boolean isView() {
        return isView;
    }

    public void setView(boolean view) {
        isView = view;
    }

    public String getStoriesId() {
        return storiesId;
    }

    public void setStoriesId(String storiesId) {
        this.storiesId = storiesId;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * 媒体类型
     * @see #MEDIA_POST
     * @see #MEDIA_TV
     * @see #MEDIA_REEL
     * @see #MEDIA_STORY
     * @see #MEDIA_HIGHLIGHTS
     */
    private int mediaType;

    public InstagramInfo(String userId, String userName, String iconUrl, String url, String thumbUrl, String videoUrl, int type, String introduce, String tag) {
        this.userId = userId;
        this.userName = userName;
        this.iconUrl = iconUrl;
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.videoUrl = videoUrl;
        this.type = type;
        this.introduce = introduce;
        this.tag = tag;
    }

    public InstagramInfo(String userId, String userName, String iconUrl, String url, String thumbUrl, String videoUrl, int type, String introduce, String tag, int likeCount, int commentCount) {
        this(userId, userName, iconUrl, url, thumbUrl, videoUrl, type, introduce, tag);
        this.likeCount = likeCount;
        this.commentCount = commentCount;
    }

    /**
     * The parameter order differs from the nine-argument constructor above: introduce comes before
     * url here, and both are Strings, so swapping them still compiles.
     */
    public InstagramInfo(String userId, String userName, String iconUrl, String introduce, String url, String thumbUrl, String videoUrl, int type, String tag, String tagType, int orderNumber, int likeCount, int commentCount) {
        this.userId = userId;
        this.userName = userName;
        this.iconUrl = iconUrl;
        this.introduce = introduce;
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.videoUrl = videoUrl;
        this.type = type;
        this.tag = tag;
        this.tagType = tagType;
        this.orderNumber = orderNumber;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
    }

    /**
     * Copies the writer's identity, url, text, type, tag, order and counts, then sets empty
     * thumbnail and video URLs, status DOWNLOAD_CANCEL and dir to the save directory path from
     * FileUtils; shortCode and mediaId stay null.
     */
    public InstagramInfo(AppWriterInfo info) {
        this.userId = info.getUserId();
        this.userName = info.getUserName();
        this.iconUrl = info.getIconUrl();
        this.introduce = info.getIntroduce();
        this.url = info.getUrl();
        this.thumbUrl = "";
        this.videoUrl = "";
        this.type = info.getType();
        this.tag = info.getTag();
        this.tagType = info.getTagType();
        this.orderNumber = info.getOrderNumber();
        this.likeCount = info.getLikeCount();
        this.commentCount = info.getCommentCount();
        this.downloadStatus = InstagramInfo.DOWNLOAD_CANCEL;
        this.dir = FileUtils.getInstance().getSaveDirPath();
        // 标签取简介中第一个#之后的部分
        if (this.introduce != null) {
            // When there is an introduce, the tag copied above is replaced by everything after its
            // first '#', each piece given back its '#': "nice day #sun #sea" splits into "nice day
            // ", "sun ", "sea" and yields "#sun #sea". Text without '#' yields "", and a null
            // introduce keeps the writer's tag.
            String[] parts = this.introduce.split("#");
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i < parts.length; i++) {
                builder.append("#" + parts[i]);
            }
            this.tag = builder.toString();
        }

    }

    /**
     * @param url          instagram帖子的link
     */
    public InstagramInfo(String url, String shortCode, String thumbUrl, String videoUrl, boolean isVideo, String introduce, String tag) {
        this.url = url;
        this.shortCode = shortCode;
        this.thumbUrl = thumbUrl;
        this.videoUrl = videoUrl;
        // isVideo chooses between VIDEO and IMAGE, and videoUrl is stored either way, unlike the
        // four-argument constructor.
        this.type = isVideo ? InstagramInfo.VIDEO : InstagramInfo.IMAGE;
        this.introduce = introduce;
        this.tag = tag;
    }

    public InstagramInfo(String url, String shortCode, String thumbUrl, String videoUrl, boolean isVideo, String introduce, String tag, int mediaType) {
        this(url, shortCode, thumbUrl, videoUrl, isVideo, introduce, tag);
        this.mediaType = mediaType;
    }

    /**
     * @param url          instagram帖子的link
     */
    public InstagramInfo(String url, String shortCode, String thumbUrl, String videoUrl, boolean isVideo, String introduce, String tag, int likeCount, int commentCount) {
        this(url, shortCode, thumbUrl, videoUrl, isVideo, introduce, tag);
        this.likeCount = likeCount;
        this.commentCount = commentCount;
    }

    /**
     * Built from a media id instead of a page link, so url stays null and equals() falls back to
     * super.equals for this item.
     */
    public InstagramInfo(String mediaId, String shortCode, String thumbUrl, String videoUrl, boolean isVideo, int mediaType) {
        this.mediaId = mediaId;
        this.shortCode = shortCode;
        this.thumbUrl = thumbUrl;
        this.videoUrl = videoUrl;
        this.type = isVideo ? InstagramInfo.VIDEO : InstagramInfo.IMAGE;
        this.mediaType = mediaType;
    }


    public InstagramInfo(String url, String thumbUrl, String videoUrl, boolean isVideo) {
        this.url = url;
        this.thumbUrl = thumbUrl;
        // videoUrl is stored only for videos; an image built here keeps videoUrl null even when
        // one is passed.
        if (isVideo) {
            type = VIDEO;
            this.videoUrl = videoUrl;
        } else {
            type = IMAGE;
        }
    }

    public InstagramInfo(String url, String mediaId, String shortCode, String thumbUrl, String videoUrl, boolean isVideo, int mediaType) {
        this.url = url;
        this.mediaId = mediaId;
        this.shortCode = shortCode;
        this.thumbUrl = thumbUrl;
        this.videoUrl = videoUrl;
        this.type = isVideo ? InstagramInfo.VIDEO : InstagramInfo.IMAGE;
        this.mediaType = mediaType;
    }

    public InstagramInfo() {
    }

    /**
     * 反向写入IG媒体信息
     */
    public void synchroValue(InstagramInfo info) {
        // Progress and total are copied as stored (bytes). Id, mediaId, storiesId, startTime and
        // isSelection are not copied.
        this.userId = info.getUserId();
        // These values come through info's getters, so when info is an InstagramMostInfo this item
        // takes the first child's user, url, text and tag, type MOST, the latest completeTime and
        // the combined status. getTag also turns a null tag into "".
        this.type = info.getType();
        this.thumbUrl = info.getThumbUrl();
        this.videoUrl = info.getVideoUrl();
        this.url = info.getUrl();
        // progress and total are read from the fields, not through getProgress and getTotal, which
        // would give a percentage or a fixed 100 for images. For a group these are the group's own
        // fields, not figures drawn from its children.
        this.progress = info.progress;
        this.total = info.total;
        this.completeTime = info.getCompleteTime();
        this.introduce = info.getIntroduce();
        this.fileName = info.getFileName();
        this.iconUrl = info.getIconUrl();
        this.absolutePath = info.getAbsolutePath();
        this.dir = info.getDir();
        this.downloadStatus = info.getDownloadStatus();
        this.tag = info.getTag();
        this.userName = info.getUserName();
        this.isView = info.isView();
        this.likeCount = info.getLikeCount();
        this.commentCount = info.getCommentCount();
        this.tagType = info.getTagType();
        this.orderNumber = info.getOrderNumber();
        this.mediaType = info.getMediaType();
        this.shortCode = info.getShortCode();
        this.playCount = info.getPlayCount();
    }

    /**
     * Takes the poster identity from a BloggerModel: its avatar URL becomes iconUrl and its tag
     * label becomes tag. No media or download field changes.
     */
    public void synchroBlogger(BloggerModel blogger) {
        userId = blogger.getUserId();
        userName = blogger.getUserName();
        iconUrl = blogger.getAvatarUrl();
        tag = blogger.getTagLabel();
    }

    /**
     * Overwrites only the display fields, the link and the file name; thumbUrl, videoUrl, type and
     * all download state stay as they are.
     */
    public void synchroValue(String iconUrl, String url, String introduce, String tag, String fileName, String userName) {
        this.introduce = introduce;
        this.fileName = fileName;
        this.iconUrl = iconUrl;
        this.tag = tag;
        this.userName = userName;
        this.url = url;
    }

    public void synchroValue(String iconUrl, String url, String introduce, String tag, String fileName, String userName, int likeCount, int commentCount) {
        this.introduce = introduce;
        this.fileName = fileName;
        this.iconUrl = iconUrl;
        this.tag = tag;
        this.userName = userName;
        this.url = url;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
    }

    /**
     * 返回一个转变后的AppWriterInfo对象
     */
    public AppWriterInfo transToClientInfo(int type) {
        // A group is flattened into its children, and a single item becomes a one-element list. An
        // empty group makes list.get(0) below throw IndexOutOfBoundsException.
        List<InstagramInfo> list = new ArrayList<>();
        if (this instanceof InstagramMostInfo) {
            list.addAll(((InstagramMostInfo) this).getList());
        } else {
            list.add(this);
        }
        InstagramInfo instagramInfo = list.get(0);

        // Identity, text, counts and order come from the first item, but tagType is read from this
        // object, which for a group is the group's own field, not a child's. The method's type
        // argument is passed through as the final value.
        AppWriterInfo writerInfo = new AppWriterInfo(
                instagramInfo.getUserId(), instagramInfo.getUserName(), instagramInfo.getUserName(),
                instagramInfo.getIconUrl(), instagramInfo.getIntroduce(), instagramInfo.getUrl(), null, null,
                null, null, null, instagramInfo.getType(), instagramInfo.getTag(),
                this.getTagType(), instagramInfo.getOrderNumber(), instagramInfo.getLikeCount(), instagramInfo.getCommentCount(), type);
        String[] thumbUrls = new String[list.size()];
        List<String> videoUrls = new ArrayList<>();
        int typeSum = 0;

        // Collects one thumbnail per item, in list order and including nulls, but only non-empty
        // video URLs, so the two arrays can differ in length: a video followed by an image gives
        // two thumbnails and one video URL.
        for (int i = 0; i < list.size(); i++) {
            InstagramInfo info = list.get(i);
            thumbUrls[i] = info.thumbUrl;
            if (info.videoUrl != null && !info.videoUrl.isEmpty()) {
                videoUrls.add(info.videoUrl);
            }
            typeSum += info.type;
        }
        if (typeSum == 0) {
            writerInfo.setType(VIDEO);
        } else if (typeSum == list.size()) {
            writerInfo.setType(IMAGE);
        } else {
            writerInfo.setType(VIDEO);
        }
        writerInfo.setThumbUrl(thumbUrls);
        // The first item's type decides the result. If it is an image, the type is IMAGE and no
        // video URLs are set; otherwise every collected video URL is attached and the type is
        // VIDEO, even for a group that mixes both.
        if (instagramInfo.getType() == IMAGE) {
            writerInfo.setType(IMAGE);
        } else {
            writerInfo.setVideoUrl(videoUrls.toArray(new String[videoUrls.size()]));
            writerInfo.setType(VIDEO);
        }
        return writerInfo;
    }

    /**
     * 重写equals方法，url相同视为相等
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        // Two items are equal when both have a non-null url and the URLs match; any other pair
        // falls back to the inherited equals. The url field is read directly on this side, so a
        // group whose own url field was never set compares through super.equals, even though its
        // getUrl() returns a child's url.
        if (obj == null) {
            return false;
        }
        if (obj instanceof InstagramInfo && this.url != null) {
            InstagramInfo info = (InstagramInfo) obj;
            if (info.getUrl() != null && this.url.equals(info.getUrl())) {
                return true;
            }
        }
        return super.equals(obj);
    }

    /**
     * 复制对象
     */
    @NonNull
    @Override
    public InstagramInfo clone() {
        // Because the class implements Cloneable, super.clone returns a shallow field-by-field
        // copy, so a cloned InstagramMostInfo shares its child list with the original. If cloning
        // still fails, the error is printed and logged and null is returned.
        InstagramInfo o = null;
        try {
            o = (InstagramInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            Logger2.error("InstanavigationHelper", e);
        }
        return o;
    }

    /**
     * 重置下载相关字段
     */
    public void resetValue() {
        // LitePal's update skips fields that hold Java default values, so id, progress and isView
        // are first flagged with setToDefault, letting a later update write 0 and false for them.
        // The assignments below reset the in-memory copy to a cancelled item with no directory or
        // path, while links, media URLs, identity and text are kept.
        super.setToDefault("id");
        super.setToDefault("progress");
        super.setToDefault("isView");
        this.id = 0;
        this.progress = 0;
        this.startTime = 0;
        this.absolutePath = null;
        this.completeTime = 0;
        this.dir = null;
        this.downloadStatus = DOWNLOAD_CANCEL;
        this.isView = false;
    }

    /**
     * Takes the first photo's url as the thumbnail; an image with an empty photos array throws
     * ArrayIndexOutOfBoundsException here.
     */
    public InstagramInfo(String url, SssImage image) {
        super();
        this.url = url;
        this.type = InstagramInfo.IMAGE;
        this.thumbUrl = image.getPhotos()[0].getUrl();
    }

    public InstagramInfo(String url, SssVideo video) {
        super();
        this.url = url;
        this.type = InstagramInfo.VIDEO;
        this.thumbUrl = video.getDisplay_url();
        this.videoUrl = video.getVideo_url();
    }

    /**
     * On a group, the item is appended and the same group returned; otherwise a new group of this
     * and then it is built. So a.add(b).add(c) yields one group [a, b, c], and a plain item itself
     * is not changed by the call.
     */
    public InstagramMostInfo add(InstagramInfo it) {
        if (this instanceof InstagramMostInfo) {
            return ((InstagramMostInfo) this).add(it);
        } else {
            return new InstagramMostInfo(new ArrayList<>(Arrays.asList(this, it)));
        }
    }

    @Override
    public String toString() {
        return "InstagramInfo{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", introduce='" + introduce + '\'' +
                ", url='" + url + '\'' +
                ", shortCode='" + shortCode + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", type=" + type +
                ", tag='" + tag + '\'' +
                ", dir='" + dir + '\'' +
                ", absolutePath='" + absolutePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", downloadStatus='" + downloadStatus + '\'' +
                ", total=" + total +
                ", isSelection=" + isSelection +
                ", progress=" + progress +
                ", startTime=" + startTime +
                ", completeTime=" + completeTime +
                ", isView=" + isView +
                ", tagType='" + tagType + '\'' +
                ", orderNumber=" + orderNumber +
                ", likeCount=" + likeCount +
                ", commentCount=" + commentCount +
                ", playCount=" + playCount +
                ", mediaType=" + mediaType +
                ", storiesId=" + storiesId +
                '}';
    }

}
