/*
 * Represents several InstagramInfo children as one entry whose values are worked out from the
 * children, not from its own inherited fields. Text and link getters return the first child's
 * value, or "" when there are none; status, progress, total, start and completion times combine
 * all children; and getType always answers MOST. setView writes the flag into every child and
 * saves each through LitePal's update, while setDownloadStatus sets the group and every child in
 * memory only. Children come in through the constructors, setList or add, which InstagramInfo.add
 * also uses.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.model;

import ig.photo.video.downloader.repost.inssaverapp.helper.SssItem;

import java.util.ArrayList;
import java.util.List;

public class InstagramMostInfo extends InstagramInfo {

    /**
     * instagram信息集合
     */
    private List<InstagramInfo> list;

    public List<InstagramInfo> getList() {
        return list;
    }

    /**
     * Copies the given items into the group's own list instead of keeping the caller's list, so
     * later changes to one list do not reach the other. Passing getList() itself clears it before
     * copying and leaves it empty.
     */
    public void setList(List<InstagramInfo> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    /**
     * Reads only the first child; the other children's flags and the group's own isView field are
     * not consulted.
     */
    public boolean isView() {
        if (list.size() == 0) {
            return false;
        } else {
            return list.get(0).isView();
        }
    }

    public void setView(boolean view) {

        if (list.size() == 0) {
            return;
        }
        // Each child is saved at once by LitePal's update with its id. The group's own field is
        // left unchanged, and an empty group returns early.
        for (InstagramInfo info : list) {
            info.setView(view);
            info.update(info.getId());
        }
    }

    @Override
    public void setDownloadStatus(String downloadStatus) {
        // The group's own field is set as well, but getDownloadStatus below reads only the
        // children.
        super.setDownloadStatus(downloadStatus);
        for (InstagramInfo info : list) {
            info.setDownloadStatus(downloadStatus);
        }
    }

    public int getSize() {
        return list.size();
    }

    /**
     * Always MOST, whatever value setType stored.
     */
    @Override
    public int getType() {
        return InstagramInfo.MOST;
    }

    public InstagramMostInfo() {
        super();
        setType(InstagramInfo.MOST);
        list = new ArrayList<>();
    }


    public InstagramMostInfo(List<InstagramInfo> infos) {
        // this() must run first, because it creates the empty list that setList clears and fills.
        this();
        this.setList(infos);
    }

    public InstagramMostInfo(String url, SssItem[] responseItems) {
        this();
        for (SssItem item : responseItems) {
            // A "GraphImage" item becomes an image child and any other type string a video child;
            // every child gets the same page url.
            InstagramInfo info = item.getType().equals("GraphImage") ? new InstagramInfo(url, item.getImage()) : new InstagramInfo(url, item.getVideo());
            this.list.add(info);
        }
    }

    @Override
    public String getUserId() {
        if (list.size() == 0) {
            return "";
        } else {
            return list.get(0).getUserId();
        }
    }

    @Override
    public String getUserName() {
        if (list.size() == 0) {
            return "";
        } else {
            return list.get(0).getUserName();
        }
    }

    @Override
    public String getIconUrl() {
        if (list.size() == 0) {
            return "";
        } else {
            return list.get(0).getIconUrl();
        }
    }

    @Override
    public String getIntroduce() {
        if (list.size() == 0) {
            return "";
        } else {
            return list.get(0).getIntroduce();
        }
    }

    @Override
    public String getTag() {
        if (list.size() == 0) {
            return "";
        } else {
            return list.get(0).getTag();
        }
    }

    public String getAbsolutePath() {
        if (list.size() == 0) {
            return "";
        } else {
            return list.get(0).getAbsolutePath();
        }
    }

    public String getUrl() {
        if (list.size() == 0) {
            return "";
        } else {
            return list.get(0).getUrl();
        }
    }

    public String getThumbUrl() {
        if (list.size() == 0) {
            return "";
        } else {
            return list.get(0).getThumbUrl();
        }
    }

    @Override
    public String getDownloadStatus() {
        //最终的状态
        String ret = null;
        int over = 0;
        // Walks the children in order and returns at the first one that is downloading or waiting,
        // so [wait, download] reports wait. Otherwise, all children over gives OVER, while any
        // pause, error or cancel among them gives CANCEL, e.g. [over, pause] gives cancel; an
        // empty group counts as all over.
        for (InstagramInfo info : list) {

            if (DOWNLOAD.equals(info.getDownloadStatus())) {
                //下载中
                return DOWNLOAD;
            } else if (DOWNLOAD_WAIT.equals(info.getDownloadStatus())) {
                //解析中
                return DOWNLOAD_WAIT;
            } else if (DOWNLOAD_OVER.equals(info.getDownloadStatus())) {
                over++;
            }
        }
        //暂停或取消
        if (over == list.size()) {
            ret = DOWNLOAD_OVER;
        } else {
            ret = DOWNLOAD_CANCEL;
        }
        return ret;
    }


    /**
     * Counts children whose status is over, e.g. 2 for [over, pause, over].
     */
    public int getDownloadOver() {
        int i = 0;
        for (InstagramInfo info : list) {
            if (DOWNLOAD_OVER.equals(info.getDownloadStatus())) {
                i++;
            }
        }
        return i;
    }


    /**
     * The mean of the children's percentages. For example, two images at 100 and 50 give 75.
     */
    @Override
    public long getProgress() {
        // Integer division drops the remainder, so 100 and 55 give 77; an empty group gives 0
        // without dividing.
        long progress = 0;
        for (InstagramInfo info : list) {
            progress += info.getProgress();
        }
        if (list.size() != 0) {
            progress = progress / list.size();
        } else {
            progress = 0;
        }
        return progress;
    }

    /**
     * Sums the children's getTotal, so each image adds 100 instead of a byte count, e.g. an image
     * and a 2048-byte video give 2148.
     */
    @Override
    public long getTotal() {
        long total = 0;
        for (InstagramInfo info : list) {
            total = total + info.getTotal();
        }
        return total;
    }

    @Override
    public long getStartTime() {
        // Returns the earliest child start time, so a child still holding 0 pulls the result to 0;
        // an empty group gives 0.
        long startTime = 0;
        if (list.size() > 0) {
            startTime = list.get(0).getStartTime();

            for (InstagramInfo info : list) {
                if (startTime > info.getStartTime()) {
                    startTime = info.getStartTime();
                }
            }
        }
        return startTime;
    }

    @Override
    public long getCompleteTime() {
        // Returns the latest child completion time, or 0 for an empty group.
        long completeTime = 0;
        if (list.size() > 0) {
            completeTime = list.get(0).getCompleteTime();

            for (InstagramInfo info : list) {
                if (completeTime < info.getCompleteTime()) {
                    completeTime = info.getCompleteTime();
                }
            }
        }
        return completeTime;
    }

    @Override
    public InstagramMostInfo add(InstagramInfo info) {
        // Appends in place and returns this same group, so calls can be chained.
        this.getList().add(info);
        return this;
    }

    @Override
    public String toString() {
        return "InstagramMostInfo{" +
                "list=" + list +
                '}';
    }
}
