// 替身：代替高德地图 SDK（com.amap.api.maps.model.Marker）。
package com.amap.api.maps.model;

import java.util.List;

/**
 * 地图上的标记
 */
public class Marker {

    private LatLng position;
    private final String title;
    private boolean visible = true;
    private Object object;
    private final List<Marker> mapMarkers;

    /**
     * Keeps only the position and title, while the SDK marker also keeps the snippet, anchor,
     * icons and draggability.
     */
    public Marker(MarkerOptions options, List<Marker> mapMarkers) {
        this.position = options.position;
        this.title = options.title;
        this.mapMarkers = mapMarkers;
    }

    /** 从地图上移除 */
    public void remove() {
        mapMarkers.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
