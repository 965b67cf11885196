package app.startup;

/**
 * Posted with a delay from AppInitializer and terminates the process with status 1.
 */
class ExitRunnableB implements Runnable {
    final AppInitializer owner;

    ExitRunnableB(AppInitializer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        System.exit(1);
    }
}
