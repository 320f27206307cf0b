// Plain stand-in for the Umeng push SDK's message: read from the JSON a push carries
// ({"msg_id", "display_type", "body": {"title", "text", "ticker", "after_open", "url", "activity"}, "extra": {...}}).
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String msg_id;
    /** "notification" (shown) or "custom" (handed to the app). */
    public String display_type;
    public String title;
    public String text;
    public String ticker;
    /** go_app, go_url, go_activity or go_custom: what a tap on the notification does. */
    public String after_open;
    public String url;
    public String activity;
    /** The message's key/value pairs; null when the push has none. */
    public Map<String, String> extra;

    private final JSONObject mRaw;

    public UMessage(JSONObject json) throws JSONException {
        mRaw = json;
        msg_id = json.optString("msg_id");
        display_type = json.optString("display_type", "notification");
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            title = body.optString("title");
            text = body.optString("text");
            ticker = body.optString("ticker");
            after_open = body.optString("after_open");
            url = body.optString("url");
            activity = body.optString("activity");
        }
        JSONObject ext = json.optJSONObject("extra");
        if (ext != null) {
            extra = new HashMap<>();
            for (Iterator<String> it = ext.keys(); it.hasNext(); ) {
                String key = it.next();
                extra.put(key, ext.getString(key));
            }
        }
    }

    /**
     * The JSON the message was read from, as a string (the notification carries it back on a tap).
     */
    public String getRaw() {
        return mRaw.toString();
    }
}
