/*
 * Holds one sample map marker as a latitude and longitude pair of doubles, which stay 0.0 until
 * set, together with a title and a snippet text.
 */
package com.zalvidor.android.hangzhouminsu.beans;

/**
 * 地图标记示例数据
 */
public class SampleMapMarkInfo {

    private double latitude;
    private double longitude;
    private String title;
    private String snippet;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }
}
