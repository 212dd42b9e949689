package vip.zgzb.www.utils.env;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vip.zgzb.www.constant.AppDebug;
import vip.zgzb.www.utils.EnvConfig;
import vip.zgzb.www.utils.SPUtils;

/**
 * 读取 assets 下的环境配置文件 (apiUrl, httpsApiUrl)
 */
public class EnvSettings {

    /**
     * The config read last; OkHttpManager takes the API URL from it.
     */
    private static EnvConfig sEnvConfig;

    /**
     * Reads the file EnvConfig.DEFALUT_ENV names, or the one chosen in settings when
     * AppDebug.SWITCH_ENV is on. A tag missing from the file leaves its URL null.
     */
    public static EnvConfig read(Context context, AssetManager assetManager) {
        String envFile = AppDebug.SWITCH_ENV ? SPUtils.getEnv(context) : EnvConfig.DEFALUT_ENV;
        EnvConfig envConfig = new EnvConfig();
        InputStream is = null;
        try {
            is = assetManager.open(envFile);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "utf-8");
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("apiUrl".equals(parser.getName())) {
                    envConfig.setApiUrl(parser.nextText().trim());
                } else if ("httpsApiUrl".equals(parser.getName())) {
                    envConfig.setHttpsApiUrl(parser.nextText().trim());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        sEnvConfig = envConfig;
        return envConfig;
    }

    public static EnvConfig getEnvConfig() {
        return sEnvConfig;
    }
}
