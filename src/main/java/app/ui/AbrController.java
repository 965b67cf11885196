package app.ui;

import com.appsflyer.AppRuntime;

/**
 * Whether the game's screen is showing (the foreground flag that the Activity's resume and pause set).
 */
public class AbrController {
    private static final AbrController instance = new AbrController();

    public static AbrController getInstance() {
        return instance;
    }

    public boolean isVisible() {
        return AppRuntime.Fi();
    }
}
