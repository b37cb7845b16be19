package com.brivitro.android.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubs.backend.BackendServer;

/**
 * The README's start command for the older version: starts the backend stand-in on this machine,
 * points the program at it (brivitro.backend.url), then starts it under Robolectric from its
 * manifest (see {@link LaunchLegacyScreen}) and prints what the screen shows.
 * Argument: the PNG file to save the screen to (default target/launcher.png). System property
 * start.link (optional, -Dstart.link=... on the mvn command line): a link the program is started with.
 */
public final class StartLegacyApp {

    public static void main(String[] args) {
        BackendServer backend = BackendServer.start(0);
        System.setProperty("brivitro.backend.url", "http://127.0.0.1:" + backend.port() + "/");
        System.setProperty("start.screenshot", args.length > 0 ? args[0] : "target/launcher.png");
        Result result = new JUnitCore().run(LaunchLegacyScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
