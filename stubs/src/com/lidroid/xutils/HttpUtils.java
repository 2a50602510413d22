// Stand-in for the xUtils HTTP client: sends the request on a background thread, answers on the main one.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    /**
     * Returns nothing here, whereas xUtils' send returns a handler that can cancel the request. No
     * start or loading callbacks are made.
     */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestCallBack<String> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(method.name());
                    if (connection.getResponseCode() >= 300) {
                        throw new HttpException("HTTP " + connection.getResponseCode());
                    }
                    final ResponseInfo<String> info = new ResponseInfo<String>();
                    info.result = new String(connection.getInputStream().readAllBytes(), "UTF-8");
                    main.post(new Runnable() {
                        public void run() { callBack.onSuccess(info); }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        public void run() { callBack.onFailure(new HttpException(e.toString()), e.toString()); }
                    });
                }
            }
        }).start();
    }
}
