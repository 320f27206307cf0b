// Plain stand-in for the Baidu keyword suggestion search: a keyword (in a city) to complete.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    private String mKeyword;
    private String mCity;

    public SuggestionSearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        mCity = city;
        return this;
    }

    String getKeyword() {
        return mKeyword;
    }
}
