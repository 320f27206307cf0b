// Replacement for AgentWeb (com.just.agentweb): loads URLs and HTML data into the AgentWeb's WebView.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void loadData(String data, String mimeType, String encoding);
}
