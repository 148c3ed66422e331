package com.amap.api.services.core;

/** Stand-in for AMap search's SuggestionCity: another city that has matches for the keyword. */
public class SuggestionCity {
    private final String cityName;

    public SuggestionCity(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
