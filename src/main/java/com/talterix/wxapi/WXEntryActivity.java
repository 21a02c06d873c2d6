/*
 * Inherits all WeChat callback handling from Umeng's WXCallbackActivity, adding no behavior.
 */
package com.talterix.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends  WXCallbackActivity{
}
