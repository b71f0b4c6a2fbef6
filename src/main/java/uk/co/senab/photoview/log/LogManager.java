/*
 * Holds the Logger used process-wide, starting as a DefaultLogger that setLogger can replace.
 */
package uk.co.senab.photoview.log;

public final class LogManager {

    private static Logger logger = new DefaultLogger();

    public static Logger getLogger() {
        return logger;
    }

    public static void setLogger(Logger logger) {
        LogManager.logger = logger;
    }
}
