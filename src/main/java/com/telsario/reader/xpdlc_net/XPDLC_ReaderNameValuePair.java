/*
 * Collects request parameters as name-value strings in a map and turns them into a JSON object
 * string, using the Gson instance from XPDLC_HttpUtils.
 */
package com.telsario.reader.xpdlc_net;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拼接请求参数用的实体
 *
 */
public class XPDLC_ReaderNameValuePair {

    private List<Map<String, String>> paramsList;
    private HashMap<String, String> map;
    private Gson gson;

    public XPDLC_ReaderNameValuePair() {
        paramsList = new ArrayList<>();
        map = new HashMap<>();
        gson = XPDLC_HttpUtils.getGson();
    }

    /**
     * After this call, put, remove and toJson fail on the null fields until setMap, setParamsList
     * and setGson supply new ones.
     */
    public void destroy() {
        if (map != null) {
            map.clear();
            map = null;
        }
        if (paramsList != null) {
            paramsList.clear();
            paramsList = null;
        }
        gson = null;
    }

    public void put(String name, String value) {
        map.put(name, value);
    }

    public void remove(String name, String value) {
        map.remove(name);
    }

    public String toJson() {
        // Rebuilt on each call, so repeated calls give the same output. The map is wrapped in a
        // one-element list and the list's outer brackets are cut off: a map holding a=1 serializes
        // to [{"a":"1"}] and is returned as {"a":"1"}.
        paramsList.clear();
        paramsList.add(map);
        String json = gson.toJson(paramsList);
        return json.substring(1, json.length() - 1);
    }

    public List<Map<String, String>> getParamsList() {
        return paramsList;
    }

    public void setParamsList(List<Map<String, String>> paramsList) {
        this.paramsList = paramsList;
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }

    public Gson getGson() {
        return gson;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }
}
