/*
 * ExternalResource calls before ahead of the wrapped tests and after once they end, even if a test
 * fails.
 */
package app;

import org.junit.rules.ExternalResource;

import app.helper.ServerSetting;
import standin.StandInServer;

/** Starts the stand-in server for a test class and points the app's host setting at it. */
public class StandInServerRule extends ExternalResource {
    @Override
    protected void before() throws Throwable {
        // The value returned by StandInServer.start becomes the port in the host URL stored under
        // ServerSetting.KEY.
        System.setProperty(ServerSetting.KEY, "http://127.0.0.1:" + StandInServer.start(0));
    }

    @Override
    protected void after() {
        StandInServer.stop();
        // Clearing the property stops later test classes from reaching the stopped server.
        System.clearProperty(ServerSetting.KEY);
    }
}
