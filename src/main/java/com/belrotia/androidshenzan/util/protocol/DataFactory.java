package com.belrotia.androidshenzan.util.protocol;

import com.belrotia.androidshenzan.util.JsonUtil;

import java.util.List;

public class DataFactory {

    public static <T> List<T> jsonToArrayList(String json, Class<T> clazz) {
        return JsonUtil.jsonToArrayList(json, clazz);
    }
}
