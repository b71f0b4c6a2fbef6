/*
 * Logging levels v, d, i, w, e and wtf, each taking a tag and message. Every level except w also
 * accepts a Throwable, and wtf only with one.
 */
package uk.co.senab.photoview.log;

public interface Logger {

    int v(String tag, String msg);

    int d(String tag, String msg);

    int d(String tag, String msg, Throwable tr);

    int i(String tag, String msg);

    int w(String tag, String msg);

    int e(String tag, String msg);

    int e(String tag, String msg, Throwable tr);

    int v(String tag, String msg, Throwable tr);

    int i(String tag, String msg, Throwable tr);

    int wtf(String tag, String msg, Throwable tr);
}
