/*
 * Sends the same reporter events to the newer Cocos JavaScript runtime. sendEvent checks readiness
 * and builds the call with no resolved target prefix. It then queues the call on the game thread
 * through GameJsEvalRunnable, and true means only that it was queued.
 */
package app.cocos.bridge;

import ad.bridge.AdSessionManager;
import ad.bridge.AbstractEventReporter;

import android.util.Log;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;

import codec.StringDecoder;

public class GameJsBridge extends AbstractEventReporter {

    private final String fallbackTarget = StringDecoder.decode(new byte[]{}, "");

    // Builds a script call and evaluates it on the game thread.
    @Override
    protected boolean sendEvent(String type, String message) {
        if (!AdSessionManager.getInstance().ready) {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return false;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, "")).append(type).append(StringDecoder.decode(new byte[]{}, "")).append(escapeScript(message)).append(StringDecoder.decode(new byte[]{}, ""));
        String exec = sb.toString();
        // The activity type only decides whether to send. The script is posted through
        // CocosHelper's static game-thread queue, not through the activity.
        if (AdSessionManager.getInstance().getActivity() instanceof CocosActivity) {
            CocosHelper.runOnGameThread(new GameJsEvalRunnable(this, exec));
            return true;
        }
        return false;
    }
}
