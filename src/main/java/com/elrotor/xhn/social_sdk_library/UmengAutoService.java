/*
 * Forwards statistics events to Monitor, and the one-argument onEvent sends a new empty map, so
 * that overload never passes null. toParams builds a HashMap from key-value pairs. No pairs give
 * an empty map, and a repeated key keeps its last value, so ("a","1"),("a","2") gives {a=2}.
 */
package com.elrotor.xhn.social_sdk_library;

import java.util.HashMap;
import java.util.Map;

import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.common.services.umeng.IUmengAutoService;

import com.google.auto.service.AutoService;

import kotlin.Pair;

/**
 * 友盟统计事件（统计交给Monitor）
 */
@AutoService(IUmengAutoService.class)
public class UmengAutoService implements IUmengAutoService {
    @Override
    public void onEvent(String eventId) {
        Monitor.instance().onEvent(eventId, new HashMap<>());
    }

    @Override
    public void onEvent(String eventId, Map<String, String> params) {
        Monitor.instance().onEvent(eventId, params);
    }

    @SafeVarargs
    @Override
    public final Map<String, String> toParams(Pair<String, String>... pairs) {
        Map<String, String> params = new HashMap<>();
        for (Pair<String, String> pair : pairs) {
            params.put(pair.getFirst(), pair.getSecond());
        }
        return params;
    }
}
