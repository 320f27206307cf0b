// Plain stand-in for the Baidu geocoding search: an address (in a city) to look up.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
    private String mCity;
    private String mAddress;

    public GeoCodeOption city(String city) {
        mCity = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        mAddress = address;
        return this;
    }

    String getAddress() {
        return mAddress;
    }
}
