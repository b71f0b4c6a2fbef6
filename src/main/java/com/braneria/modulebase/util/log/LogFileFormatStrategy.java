/*
 * Wraps Logger's CSV format so its output ends up in a file. Builder.build works out the file path
 * from the package and app names and gives CsvFormatStrategy a FileLogStrategy as its log
 * strategy. log then only delegates to that CSV strategy. FileLogStrategy queues each formatted
 * line on one background thread, which creates the folder when needed and appends the line.
 */
package com.braneria.modulebase.util.log;

import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Formats each log line as CSV (Logger's CsvFormatStrategy) and appends it, off the calling
 * thread, to Android/data/&lt;package&gt;/files/&lt;app name&gt;/logs.csv on external storage.
 */
public class LogFileFormatStrategy implements FormatStrategy {

    /**
     * The CsvFormatStrategy made by Builder, whose log strategy is the file writer.
     */
    private final FormatStrategy csv;

    private LogFileFormatStrategy(FormatStrategy csv) {
        this.csv = csv;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        csv.log(priority, tag, message);
    }

    public static class Builder {
        /**
         * Passed as is to CsvFormatStrategy; it stays null if tag() is never called.
         */
        private String tag;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogFileFormatStrategy build(String packageName, String appName) {
            File folder = new File(Environment.getExternalStorageDirectory(),
                    "Android/data/" + packageName + "/files/" + appName);
            return new LogFileFormatStrategy(CsvFormatStrategy.newBuilder()
                    .tag(tag)
                    .logStrategy(new FileLogStrategy(new File(folder, "logs.csv")))
                    .build());
        }
    }

    static class FileLogStrategy implements LogStrategy {
        private final File file;
        /**
         * One thread per FileLogStrategy keeps the lines in the order log was called and keeps
         * file work off the caller's thread.
         */
        private final ExecutorService writer = Executors.newSingleThreadExecutor();

        FileLogStrategy(File file) {
            this.file = file;
        }

        @Override
        public void log(int priority, @Nullable String tag, @NonNull String message) {
            writer.execute(() -> {
                // mkdirs runs before every write, so a folder deleted later is made again. Its
                // result is not checked; if the folder is still missing, the write fails and the
                // line is dropped in the catch.
                file.getParentFile().mkdirs();
                try (FileWriter out = new FileWriter(file, true)) {
                    out.append(message);
                } catch (IOException ignored) {
                    // A log line that cannot be written is dropped.
                }
            });
        }
    }
}
