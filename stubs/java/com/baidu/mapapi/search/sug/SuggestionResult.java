// Plain stand-in for the Baidu keyword suggestion result: the stand-in finds nothing, so it holds nothing.
package com.baidu.mapapi.search.sug;

public class SuggestionResult {
}
