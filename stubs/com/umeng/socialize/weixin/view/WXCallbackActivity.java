// Stand-in for the Umeng share SDK's WeChat callback activity, which no registry serves. WeChat
// share and sign-in are not rebuilt: the activity closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
