/*
 * Passes a mode to NetOptCtrl.netOptCtrl when run, but only when a_2.ss() returns true.
 */
package ad.bridge;

import com.appsflyer.a_2;
import com.appsflyer.netopt.netopt.NetOptCtrl;

class NetOptControlTask implements Runnable {
    private final int mode;

    NetOptControlTask(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        // When the check fails, the task does nothing.
        if (a_2.ss()) {
            NetOptCtrl.getInstance().netOptCtrl(mode);
        }
    }
}
