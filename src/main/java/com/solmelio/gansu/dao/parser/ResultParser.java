/*
 * Parses version and splash JSON with Gson, then replaces the parsed success flag with one derived
 * from the content.
 */
package com.solmelio.gansu.dao.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solmelio.gansu.common.utils.LogUtil;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;

public class ResultParser {

    public static VersionUpdateResult parseVersionUpdate(String json) {
        VersionUpdateResult result = parse(json, VersionUpdateResult.class);
        if (result != null) {
            // e.g. {"versionCode":3} gives true whatever _success the JSON held, while a missing
            // code leaves 0 and gives false.
            result.set_success(result.getVersionCode() > 0);
        }
        return result;
    }

    public static SplashADResult parseSplashAd(String json) {
        SplashADResult result = parse(json, SplashADResult.class);
        if (result != null) {
            // TextUtils.isEmpty treats null and "" alike, so either one means failure.
            result.set_success(!TextUtils.isEmpty(result.getImageUrl()));
        }
        return result;
    }

    private static <T> T parse(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            LogUtil.error("ResultParser " + e.getMessage());
            return null;
        }
    }
}
