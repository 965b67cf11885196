/*
 * Holds one prepared script and evaluates it through the Cocos2d-x JavaScript bridge when the GL
 * thread runs it.
 */
package app.cocos.bridge;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class JsEvalRunnable implements Runnable {
    final AnalyticsJsBridge bridge;
    final String script;

    JsEvalRunnable(AnalyticsJsBridge parent, String script) {
        this.bridge = parent;
        this.script = script;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }
}
