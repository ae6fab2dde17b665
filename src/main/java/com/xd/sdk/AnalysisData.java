/*
 * Holds a scene key and named extras in a LinkedHashMap, so extras keep insertion order and a
 * repeated name overwrites its value in place. getXdExtras returns the live map, which
 * GameData.updateGameData copies from.
 */
package com.xd.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @description 上传的分析数据，key为场景
 */
public class AnalysisData {

    private String key;
    private Map<String, Object> xdExtras = new LinkedHashMap<>();

    public AnalysisData(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void addXdExtra(String name, Object value) {
        xdExtras.put(name, value);
    }

    public Object getXdExtra(String name) {
        return xdExtras.get(name);
    }

    public Map<String, Object> getXdExtras() {
        return xdExtras;
    }
}
