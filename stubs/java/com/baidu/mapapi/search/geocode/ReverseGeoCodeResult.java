// Plain stand-in for the Baidu reverse geocoding result: the stand-in finds nothing, so it holds nothing.
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
}
