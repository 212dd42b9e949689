// Stand-in for the Xiaomi MiPush client library (not served by any registry): the log sink an
// app can give com.xiaomi.mipush.sdk.Logger.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
