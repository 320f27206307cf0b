/*
 * Formats each message and writes it to logcat, to a daily text file, or to both, under one shared
 * Config. Every public entry point goes through the synchronized log method. That method checks
 * the master switch, picks the tag, adds caller stack frames and wraps the text in a border. It
 * then applies the console and file switches and their level filters independently. Config is read
 * on each call, so a change made through its fluent setters applies from the next message on.
 */
package com.wellatro.ydknight.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log backend behind helper.NSLog: console output through android.util.Log and an optional log
 * file, both switched and filtered by getConfig().
 */
public class LogUtils {
    /**
     * The single Config that every call reads; change it through getConfig().
     */
    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void d(Object msg) {
        log(Log.DEBUG, null, String.valueOf(msg));
    }

    public static void e(String msg) {
        log(Log.ERROR, null, msg);
    }

    public static void i(String msg) {
        log(Log.INFO, null, msg);
    }

    /** Logs the JSON text indented; text that is not JSON is logged as it is. */
    public static void json(String json) {
        String msg;
        try {
            msg = JSON.toJSONString(JSON.parse(json), true);
        } catch (Exception e) {
            msg = json;
        }
        log(Log.DEBUG, null, msg);
    }

    /**
     * synchronized, so the logcat lines of one message and file appends from different threads do
     * not interleave.
     */
    private static synchronized void log(int level, String tag, String msg) {
        Config c = CONFIG;
        if (!c.logSwitch) {
            return;
        }
        String t = tag != null ? tag : (c.globalTag.isEmpty() ? "LogUtils" : c.globalTag);
        StringBuilder body = new StringBuilder();
        if (c.logHeadSwitch) {
            // Caller frames: skip the frames of this class and of NSLog.
            StackTraceElement[] stack = new Throwable().getStackTrace();
            // Counts the frames written, capped at stackDeep; with the default of 1, only the
            // nearest caller outside LogUtils and NSLog is shown.
            int shown = 0;
            for (StackTraceElement e : stack) {
                if (shown >= c.stackDeep) break;
                String cls = e.getClassName();
                if (cls.equals(LogUtils.class.getName()) || cls.endsWith(".NSLog")) continue;
                body.append(shown == 0 ? "" : "  ").append("at ").append(e).append('\n');
                shown++;
            }
        }
        body.append(msg == null ? "null" : msg);
        String text = c.borderSwitch ? "┌────────\n" + body + "\n└────────" : body.toString();
        if (c.consoleSwitch && level >= c.consoleFilter) {
            // With singleTagSwitch on, the whole bordered text is one logcat entry; with it off,
            // each line, the border lines included, is a separate entry under the same tag.
            for (String line : c.singleTagSwitch ? new String[]{text} : text.split("\n")) {
                Log.println(level, t, line);
            }
        }
        // An empty dir turns file output off even when the switch is on. Each day has its own
        // file, named by the prefix, the yyyy-MM-dd date and ".txt"; the default prefix "util"
        // gives util followed by the date.
        if (c.log2FileSwitch && level >= c.fileFilter && !c.dir.isEmpty()) {
            Date now = new Date();
            File file = new File(c.dir, c.filePrefix + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".txt");
            // The directory is created on first use; append mode keeps the day's earlier messages.
            file.getParentFile().mkdirs();
            try (Writer w = new FileWriter(file, true)) {
                w.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + t + ": " + text + "\n");
            } catch (IOException ignored) {
                // A log that cannot be written is dropped.
            }
        }
    }

    /**
     * Defaults: logging, console, border and single-entry output on, file output off, no level
     * filtering, and one stack frame.
     */
    public static class Config {
        private boolean logSwitch = true;
        private boolean consoleSwitch = true;
        private String globalTag = "";
        private boolean logHeadSwitch = true;
        private boolean log2FileSwitch = false;
        private String dir = "";
        private String filePrefix = "util";
        private boolean borderSwitch = true;
        private boolean singleTagSwitch = true;
        private int consoleFilter = Log.VERBOSE;
        private int fileFilter = Log.VERBOSE;
        private int stackDeep = 1;

        public Config setLogSwitch(boolean on) {
            logSwitch = on;
            return this;
        }

        public Config setConsoleSwitch(boolean on) {
            consoleSwitch = on;
            return this;
        }

        public Config setGlobalTag(String tag) {
            // A null string is stored as "", so log() can call isEmpty() and concatenate without
            // null checks.
            globalTag = tag == null ? "" : tag;
            return this;
        }

        public Config setLogHeadSwitch(boolean on) {
            logHeadSwitch = on;
            return this;
        }

        public Config setLog2FileSwitch(boolean on) {
            log2FileSwitch = on;
            return this;
        }

        public Config setDir(String dir) {
            this.dir = dir == null ? "" : dir;
            return this;
        }

        public Config setFilePrefix(String prefix) {
            filePrefix = prefix == null ? "" : prefix;
            return this;
        }

        public Config setBorderSwitch(boolean on) {
            borderSwitch = on;
            return this;
        }

        public Config setSingleTagSwitch(boolean on) {
            singleTagSwitch = on;
            return this;
        }

        public Config setConsoleFilter(int level) {
            consoleFilter = level;
            return this;
        }

        public Config setFileFilter(int level) {
            fileFilter = level;
            return this;
        }

        public Config setStackDeep(int deep) {
            // Clamped to at least 1, so setStackDeep(0) still shows one caller frame when the head
            // switch is on.
            stackDeep = Math.max(1, deep);
            return this;
        }
    }
}
