/*
 * Starts the Cordova web view with push-notification extras forwarded as query parameters, and
 * reports activity resume and pause to the JPush SDK.
 */
package com.seltelio.mallapp;

import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        JPushInterface.setDebugMode(true); 
        JPushInterface.init(getApplicationContext()); 
        //获取推送信息
        Intent i = getIntent();
        String content = i.getStringExtra("content");
        String action = i.getStringExtra("action");
        String params = i.getStringExtra("params");
        
        StringBuilder sb = new StringBuilder();
        // StringBuilder appends a missing extra as the text null. With no extras, for example, the
        // result is launchUrl?action=null&params=null&content=null.
        sb.append(super.launchUrl)
          .append("?action=")
          .append(action)
          .append("&params=")
          .append(params)
          .append("&content=")
          .append(content);
        
        super.loadUrl(sb.toString());
    }
    @Override
    protected void onResume() {
          JPushInterface.onResume(this);
          super.onResume();
    }

    @Override
    protected  void onPause() {
          JPushInterface.onPause(this);
          super.onPause();
    }
}
