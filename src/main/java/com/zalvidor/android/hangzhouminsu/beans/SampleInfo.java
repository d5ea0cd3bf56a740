/*
 * Holds one sample list entry as four plain strings: a name, a thumbnail image, a zoomed image and
 * a channel name. Each field is read and written through an unchecked getter and setter, so any of
 * them may be null until set.
 */
package com.zalvidor.android.hangzhouminsu.beans;

/**
 * 列表示例数据
 */
public class SampleInfo {

    private String name;
    private String thumbImg;
    private String zoomImg;
    private String channelName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public String getZoomImg() {
        return zoomImg;
    }

    public void setZoomImg(String zoomImg) {
        this.zoomImg = zoomImg;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
