/*
 * Names intent extra keys; STACKTRACE carries the trace text to the report screen.
 */
package vip.zgzb.www.crash;

public interface ErrorKeys {
    public static final String STACKTRACE = "fbreader.stacktrace";
    public static final String MESSAGE = "fbreader.message";
    public static final String FILE_PATH = "fbreader.filePath";
}
