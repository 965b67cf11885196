/*
 * Runnable that starts the shared ServiceStarter, runs AdManager's checkAndReplay, then reports
 * background time to the launcher facade.
 */
package ad.bridge;

import app.launcher.LauncherFacade;
import app.util.ServiceStarter;

class ResumeServicesTask implements Runnable {
    @Override
    public void run() {
        ServiceStarter.getInstance().start();
        AdManager.getInstance().checkAndReplay();

        LauncherFacade.getInstance().reportBackgroundTime();
    }
}
