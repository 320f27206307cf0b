// Plain stand-in for the Baidu geocoding search: an address to look up.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
    private String mAddress;

    /**
     * Nothing is searched, so the city changes nothing.
     */
    public GeoCodeOption city(String city) {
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
