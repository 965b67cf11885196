/*
 * Holds one prepared script and evaluates it through the Cocos JavaScript bridge when the game
 * thread runs it.
 */
package app.cocos.bridge;

import com.cocos.lib.CocosJavascriptJavaBridge;

class GameJsEvalRunnable implements Runnable {
    final GameJsBridge bridge;
    final String script;

    GameJsEvalRunnable(GameJsBridge parent, String script) {
        this.bridge = parent;
        this.script = script;
    }

    @Override
    public void run() {
        CocosJavascriptJavaBridge.evalString(script);
    }
}
