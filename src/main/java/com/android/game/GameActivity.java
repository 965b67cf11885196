/*
 * Cocos2d-x Activity that passes each lifecycle step, and each activity result, to the
 * AdSessionManager singleton after the superclass has run its own step. onCreate first initialises
 * the manager with this Activity, an AnalyticsJsBridge and the window's content view, then reports
 * the creation.
 */
package com.android.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import ad.bridge.AdSessionManager;
import app.cocos.bridge.AnalyticsJsBridge;

import org.cocos2dx.lib.Cocos2dxActivity;

// The game's Activity: events for the game go through AnalyticsJsBridge to the Cocos2d-x script bridge.
public class GameActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before onActivityCreated, so the manager holds this Activity, the bridge and
        // the content view before it receives its first lifecycle call.
        AdSessionManager.getInstance().init(this, new AnalyticsJsBridge(), (ViewGroup) findViewById(android.R.id.content));
        AdSessionManager.getInstance().onActivityCreated(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdSessionManager.getInstance().onActivityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdSessionManager.getInstance().onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdSessionManager.getInstance().onActivityPaused(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdSessionManager.getInstance().onActivityStopped(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdSessionManager.getInstance().onActivityDestroyed(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AdSessionManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
