// Stand-in for the Xiaomi MiPush client library (not served by any registry): the result of a
// client command (register, set-account, ...), read from a PushMessageReceiver Intent.
package com.xiaomi.mipush.sdk;

import java.util.List;

public class MiPushCommandMessage {

    private final String command;
    private final List<String> commandArguments;
    private final long resultCode;
    private final String reason;

    MiPushCommandMessage(String command, List<String> commandArguments, long resultCode, String reason) {
        this.command = command;
        this.commandArguments = commandArguments;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }
}
