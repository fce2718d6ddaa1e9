/*
 * A plain LitePal-persisted record of one ad setting. It holds a type, an on/off flag read through
 * isUse, and frequency and area strings, each stored as given with a getter and a setter, and
 * toString prints all four.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.model;

import app.model.AdRawData;

import org.litepal.crud.LitePalSupport;

/**
 * Inherits save, update and query support from LitePalSupport, so each instance maps to one row of
 * its table.
 */
public class AdModel extends LitePalSupport {

    private String type;
    private boolean use;//是否开启广告
    private String frequency;
    private String area;

    public String getArea() {
        return area;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getType() {
        return type;
    }

    public boolean isUse() {
        return use;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUse(boolean use) {
        this.use = use;
    }

    public AdModel formatData(AdRawData rawData){
        throw null;
    }

    @Override
    public String toString() {
        return "AdModel{" +
                "type='" + type + '\'' +
                ", use=" + use +
                ", frequency='" + frequency + '\'' +
                ", area='" + area + '\'' +
                '}';
    }
}
