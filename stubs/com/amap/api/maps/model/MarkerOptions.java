// 替身：代替高德地图 SDK（com.amap.api.maps.model.MarkerOptions）。
package com.amap.api.maps.model;

import java.util.ArrayList;

/**
 * 标记选项，可链式设置
 */
public class MarkerOptions {

    LatLng position;
    String title;
    String snippet;
    boolean draggable;
    /**
     * Both default to 0 here, whereas AMap's marker anchor defaults to bottom centre, 0.5 and 1.0.
     */
    float anchorU;
    float anchorV;
    ArrayList<BitmapDescriptor> icons;
    int period;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icons = new ArrayList<>();
        this.icons.add(icon);
        return this;
    }

    /** 多个图标轮播成动画 */
    public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
        this.icons = icons;
        return this;
    }

    /** 动画每帧的刷新周期 */
    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }
}
