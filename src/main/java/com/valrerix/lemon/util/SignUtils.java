/*
 * Adds a timestamp, app type and device id to a request's URL parameters, then signs them with an
 * MD5 hash of the parameters sorted by key. The sign parameter is put back into the same
 * HttpParams, so sign has to run after every field meant to be covered. The signed fields are also
 * written to the debug log with the token hidden.
 */
package com.valrerix.lemon.util;

import com.aries.library.fast.manager.LoggerManager;
import com.blankj.utilcode.util.EncryptUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SignUtils {
    public static void sign(HttpParams params, String url, long deltaBetweenServerAndClientTime) {
        // The timestamp is the client clock shifted by the given server offset in milliseconds, so
        // it tracks the server's time.
        params.put("time",String.valueOf(System.currentTimeMillis() + deltaBetweenServerAndClientTime));
        params.put("app-type","android");
        params.put("did","1");
        StringBuilder sign = new StringBuilder();
        StringBuilder paramsString = new StringBuilder();

        Map<String,String> originParams = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            // Only the first value of each key is signed, and only URL parameters are read, so
            // file parts are never covered.
            originParams.put(entry.getKey(), entry.getValue().get(0));
        }

        Map<String, String> treeMap = getSortedMapByKey(originParams);
        Iterator<Map.Entry<String, String>> it = treeMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            // Keys and values are joined with no separators, e.g. a=1 and b=2 give "a1b2" before
            // the fixed suffix.
            sign = sign.append(entry.getKey());
            sign = sign.append(entry.getValue());

            paramsString.append(entry.getKey());
            paramsString.append(" = ");
            // keep the session token out of the log
            paramsString.append("token".equals(entry.getKey()) ? "***" : entry.getValue());
            paramsString.append("\n");
        }
        sign.append("YOUR_SIGN_SALT");
        // The hash is computed again below for the log line. Both give the same lower-case hex
        // string because the input is unchanged.
        params.put("sign",EncryptUtils.encryptMD5ToString(sign.toString()).toLowerCase());
        paramsString.append("sign")
                .append(" = ")
                .append(EncryptUtils.encryptMD5ToString(sign.toString()).toLowerCase())
                .append("\n");
        LoggerManager.d(url, paramsString);
    }

    private static Map<String,String> getSortedMapByKey(Map<String,String> servicesMap) {
        //升序
        Comparator<String> keyComparator = (o1, o2) -> o1.compareTo(o2);
        Map<String, String> treeMap = new TreeMap<>(keyComparator);
        Iterator<Map.Entry<String, String>> iterator = servicesMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            treeMap.put(entry.getKey(), entry.getValue());
        }
        return treeMap;
    }
}
