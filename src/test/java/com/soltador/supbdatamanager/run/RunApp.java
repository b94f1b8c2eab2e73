/*
 * Runs LaunchApp through JUnit from a main method, prints each failure's stack trace to standard
 * error, and exits with 0 on success or 1 otherwise.
 */
package com.soltador.supbdatamanager.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** main() of the start command (README): runs LaunchApp under Robolectric's runner. */
public final class RunApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
