package com.xd;

import com.google.gson.Gson;
import com.xd.log.XLog;
import com.xd.sdk.ISDK;
import com.xd.sdk.ISDKFactory;
import com.xd.sdk.SDKType;

/**
 * @description 通用工具
 */
public class XUtils {

    private static final Gson GSON = new Gson();

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Creates the SDK through the factory class named by the type, or returns null when that
     * class is not in the app.
     */
    public static ISDK createSDK(SDKType type) {
        try {
            Class<?> clazz = Class.forName(type.getFactoryName());
            ISDKFactory factory = (ISDKFactory) clazz.getDeclaredConstructor().newInstance();
            return factory.createSDK();
        } catch (ClassNotFoundException e) {
            XLog.e("XUtils", "不存在sdk工厂：" + type.getFactoryName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
