/*
 * Loads a key=value file from the app's assets into a Properties object for XdManager.init.
 */
package com.xd.properties;

import android.content.Context;

import com.xd.log.XLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * @description 读取assets下的配置文件
 */
public class PropertiesUtils {

    /**
     * Returns null when the file is not in the app's assets.
     */
    public static Properties loadProperties(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            Properties properties = new Properties();
            // Reading through a UTF-8 reader keeps non-ASCII values intact; Properties.load on a
            // raw stream would read them as ISO-8859-1.
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return properties;
        } catch (IOException e) {
            // Any IOException, such as a missing file, is logged and turned into null rather than
            // thrown.
            XLog.e("PropertiesUtils", "缺乏配置文件：" + fileName);
            return null;
        }
    }
}
