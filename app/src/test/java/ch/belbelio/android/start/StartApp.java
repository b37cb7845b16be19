package ch.belbelio.android.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubs.backend.BackendServer;

/**
 * The README's start command: starts the backend stand-in on this machine, then the app under
 * Robolectric from its manifest (see {@link LaunchScreen}), and prints what the screen shows.
 * Argument: the PNG file to save the screen to (default target/launcher.png).
 */
public final class StartApp {

    public static void main(String[] args) {
        BackendServer backend = BackendServer.start(0);
        System.setProperty("belbelio.backend.url", "http://127.0.0.1:" + backend.port() + "/");
        System.setProperty("start.screenshot", args.length > 0 ? args[0] : "target/launcher.png");
        Result result = new JUnitCore().run(LaunchScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
