package app.startup;

/**
 * Posted with a delay from AppInitializer and terminates the process with status 1.
 */
class ExitRunnableA implements Runnable {
    final AppInitializer owner;

    ExitRunnableA(AppInitializer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        System.exit(1);
    }
}
