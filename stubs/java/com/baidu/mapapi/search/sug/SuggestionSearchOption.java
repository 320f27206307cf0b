// Plain stand-in for the Baidu keyword suggestion search: a keyword to complete.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    private String mKeyword;

    public SuggestionSearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    /**
     * Nothing is searched, so the city changes nothing.
     */
    public SuggestionSearchOption city(String city) {
        return this;
    }

    String getKeyword() {
        return mKeyword;
    }
}
