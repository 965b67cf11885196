// Stand-in for the LayaAir engine's ExportJavaFunction: no game runs here, so each callback to the
// script is printed and kept in order for a run or a test to read.
package layaair.game.browser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExportJavaFunction {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public static void CallBackToJS(Object callback, String method, Object value) {
        String call = callback + " " + method + " " + value;
        System.out.println("CallBackToJS " + call);
        calls.add(call);
    }
}
