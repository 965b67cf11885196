// Stand-in for the Cocos Creator engine's CocosJavascriptJavaBridge: no script engine runs here, so
// each script is printed and kept in order for a run or a test to read.
package com.cocos.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CocosJavascriptJavaBridge {
    public static final List<String> scripts = Collections.synchronizedList(new ArrayList<>());

    public static void evalString(String script) {
        System.out.println("evalString " + script);
        scripts.add(script);
    }
}
