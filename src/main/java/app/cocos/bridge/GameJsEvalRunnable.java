package app.cocos.bridge;

import com.cocos.lib.CocosJavascriptJavaBridge;

class GameJsEvalRunnable implements Runnable {
    final GameJsBridge bridge;
    final String script;

    GameJsEvalRunnable(GameJsBridge parent, String sm) {
        this.bridge = parent;
        this.script = sm;
    }

    @Override
    public void run() {
        CocosJavascriptJavaBridge.evalString(script);
    }
}
