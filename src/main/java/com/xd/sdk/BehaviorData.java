/*
 * Adds no members to AnalysisData; only the type differs.
 */
package com.xd.sdk;

/**
 * @description 行为数据
 */
public class BehaviorData extends AnalysisData {

    public BehaviorData(String key) {
        super(key);
    }
}
