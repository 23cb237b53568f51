// Stand-in for the com.zhy okhttputils library, written for this app.
// Holds only the members the app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private String url;
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final List<Object[]> files = new ArrayList<Object[]>(); // {name, filename, File}
    private final List<String[]> headers = new ArrayList<String[]>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[] {name, filename, file});
        return this;
    }

    /** Added as an ordinary header; a header named "type" leaves the body's Content-Type alone. */
    public PostFormBuilder addHeader(String key, String value) {
        headers.add(new String[] {key, value});
        return this;
    }

    public RequestCall build() {
        Request.Builder request = new Request.Builder().url(url).post(body());
        for (String[] h : headers) {
            request.addHeader(h[0], h[1]);
        }
        return new RequestCall(request.build());
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder(Charset.forName("UTF-8"));
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), value(e.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            multipart.addFormDataPart(e.getKey(), value(e.getValue()));
        }
        for (Object[] f : files) {
            // Every file part goes out as application/octet-stream in this stub. okhttputils
            // instead guesses each part's media type from its filename, and uses
            // application/octet-stream only when it finds none.
            multipart.addFormDataPart((String) f[0], (String) f[1],
                    RequestBody.create(OCTET_STREAM, (File) f[2]));
        }
        return multipart.build();
    }

    // okhttp refuses null values; a profile field the server never filled is sent empty
    private static String value(String v) {
        return v == null ? "" : v;
    }
}
