// Plain stand-in for the Baidu keyword suggestion search: the answer to SuggestionSearch's requests.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
