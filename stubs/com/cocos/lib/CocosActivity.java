// Stand-in for the Cocos Creator engine's CocosActivity: a plain Activity with no game view.
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
