package com.amap.api.maps.model;

/** Stand-in for AMap's Marker: a marker added to the map, made from its options. */
public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }
}
