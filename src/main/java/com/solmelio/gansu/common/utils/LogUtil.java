/*
 * Writes error-level log lines under the fixed tag "gansu".
 */
package com.solmelio.gansu.common.utils;

import android.util.Log;

public class LogUtil {

    public static void error(String message) {
        Log.e("gansu", message);
    }
}
