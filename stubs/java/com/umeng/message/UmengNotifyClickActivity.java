// Plain stand-in for the Umeng push SDK's vendor-channel click activity: hands the intent it was started with
// (the message JSON in its "body" extra) to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    /**
     * Subclasses read the message from the intent.
     */
    public void onMessage(Intent intent) {
    }
}
