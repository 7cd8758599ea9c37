/*
 * Runs blocking OkHttp calls for one URL and turns the reply into a Gson object, a string, a
 * status code or a downloaded file. Every public method reaches execute, which builds the request
 * from the method kind and the parameter map and sends it on the client from HttpConfig. fetch and
 * executeForCode close the response themselves. Failures in fetch and requestObject are logged and
 * become null rather than exceptions.
 */
package com.solmelio.gansu.common.net.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solmelio.gansu.common.net.http.model.HttpMethod;
import com.solmelio.gansu.common.net.http.model.HttpParam;
import com.solmelio.gansu.common.net.progress.ProgressManager.ProgressBody.ProgressListener;
import com.solmelio.gansu.common.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRequest {

    private final String url;
    private final HttpConfig config;

    public HttpRequest(String url, HttpConfig config) {
        this.url = url.startsWith("http") ? url : config.getBaseUrl() + url;
        this.config = config;
    }

    public HttpParam createParam(String name, Object value) {
        return new HttpParam(name, value);
    }

    public <T> T requestObject(Class<T> type, HttpMethod method, Map<String, String> params, HttpParam... files) {
        try {
            // fetch returns null on any failure and Gson turns null input into null, so a network
            // error and bad JSON both reach the caller as null.
            return new Gson().fromJson(fetch("", method, params, files), type);
        } catch (JsonParseException e) {
            LogUtil.error("HttpRequest " + e.getMessage());
            return null;
        }
    }

    public String requestString(String path, HttpMethod method) {
        return fetch(path, method, null);
    }

    /**
     * Returns the HTTP status for a non-2xx reply and 0 on success. For DOWNLOAD the params name
     * the target File and an optional ProgressListener and are never sent to the server.
     */
    public int executeForCode(String path, HttpMethod method, HttpParam... params) throws IOException {
        try (Response response = execute(path, method, null, params)) {
            if (!response.isSuccessful()) {
                return response.code();
            }
            if (method == HttpMethod.DOWNLOAD) {
                download(response.body(), params);
            }
            return 0;
        }
    }

    private String fetch(String path, HttpMethod method, Map<String, String> params, HttpParam... files) {
        try (Response response = execute(path, method, params, files)) {
            if (response.isSuccessful()) {
                return response.body().string();
            }
            LogUtil.error("HttpRequest " + url + path + " " + response.code());
        } catch (Exception e) {
            LogUtil.error("HttpRequest " + url + path + " " + e.getMessage());
        }
        return null;
    }

    private Response execute(String path, HttpMethod method, Map<String, String> params, HttpParam... files) throws IOException {
        // All three body shapes are filled from the same map, and only the one that matches method
        // is used. Null-valued entries are skipped, so unset fields are never sent.
        HttpUrl.Builder query = HttpUrl.get(url + path).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    query.addQueryParameter(entry.getKey(), entry.getValue());
                    form.add(entry.getKey(), entry.getValue());
                    multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        Request.Builder request = new Request.Builder().url(url + path);
        if (method == HttpMethod.POST) {
            request.post(form.build());
        } else if (method == HttpMethod.POSTFILE) {
            for (HttpParam file : files) {
                if (file.value instanceof File) {
                    // Only File-valued params become file parts, named by the param name, with the
                    // file's own name as filename and no media type.
                    multipart.addFormDataPart(file.name, ((File) file.value).getName(), RequestBody.create((File) file.value, null));
                }
            }
            request.post(multipart.build());
        } else {
            // GET and DOWNLOAD both end up here: Request.Builder defaults to GET, and the URL is
            // swapped for one that carries the query parameters.
            request.url(query.build());
        }
        return config.getClient().newCall(request.build()).execute();
    }

    private static void download(ResponseBody body, HttpParam... params) throws IOException {
        File file = null;
        ProgressListener listener = null;
        // If several params hold a File or a listener, the last one wins; a File must be present
        // for the output stream.
        for (HttpParam param : params) {
            if (param.value instanceof File) {
                file = (File) param.value;
            } else if (param.value instanceof ProgressListener) {
                listener = (ProgressListener) param.value;
            }
        }
        long total = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                total += read;
                if (listener != null) {
                    // Called after each chunk with the running total; contentLength is -1 when the
                    // server sends no length.
                    listener.onProgress(total, body.contentLength(), false);
                }
            }
        }
        if (listener != null) {
            // The final call passes total for both values to mark completion, e.g. a 5-byte body
            // reports 5/5 false and then 5/5 true.
            listener.onProgress(total, total, true);
        }
    }
}
