/*
 * Merges each upload's extras into one ordered map. A later value for a name replaces the earlier
 * one, nothing is ever removed, and getValue returns null for a name that was never uploaded.
 */
package com.xd.sdk;

import com.xd.log.XLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @description 游戏数据，保存上传过的最新值
 */
public class GameData {

    private Map<String, Object> data = new LinkedHashMap<>();

    public void updateGameData(AnalysisData analysisData) {
        data.putAll(analysisData.getXdExtras());
    }

    public Object getValue(String key) {
        return data.get(key);
    }

    public void showLog() {
        XLog.d("GameData", data.toString());
    }
}
