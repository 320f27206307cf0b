// Plain stand-in for the Baidu map SDK: something added to a BaiduMap.
package com.baidu.mapapi.map;

public class Overlay {

    Overlay() {
    }
}
