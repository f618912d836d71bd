/*
 * Sends the app's HTTP requests with OkHttp and returns the outcome through HttpCallBack on the UI
 * thread. Three GET variants build the address from BASE_URL, a path and getUrl's query string.
 * PostJsonHttp sends a JSON body and PostMapHttp sends a multipart form. Each call builds its own
 * client and enqueues the request, so the method returns at once. The callback then runs on
 * OkHttp's worker thread and is passed to the main thread through runOnUiThread. A reply body
 * counts as a server answer only if it contains the text "code":, and otherwise the caller gets
 * onError.
 */
package com.obrito.luqiyoumi.okhttp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obrito.luqiyoumi.ChangeMessageEvent;
import com.obrito.luqiyoumi.base.BaseActivity;
import com.obrito.luqiyoumi.bean.BaseBean;
import com.obrito.luqiyoumi.login.LoginActivity;
import com.obrito.luqiyoumi.utils.SpUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HttpBusiness {

    /**
     * Read from the system property luqiyoumi.base_url, so a run can point the app at another server.
     */
    public final static String BASE_URL = System.getProperty("luqiyoumi.base_url", "https://www.app-server.example");
    private final static String currentTimeStamp = new Date().getTime()+"";


    /**
     * Plain GET with no header. The body is read and passed on whatever the HTTP status, so an
     * error page still reaches the "code": check below. A network failure calls onError without a
     * toast.
     */
    public static void GetAsynHttp(final Activity activity, final String thisUrl, Map<String, String> map, String requestTag, final HttpCallBack httpCallBack) {


        // Used only for its runOnUiThread, which moves each callback from OkHttp's worker thread
        // to the main thread.
        final BaseActivity bm = new BaseActivity();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(5, TimeUnit.MINUTES)//设置写入超时时间
                .readTimeout(5, TimeUnit.MINUTES);//设置读取
        OkHttpClient client = builder.build();
        // For example, with thisUrl "/front/x" and a map of {page: "1"}, the request goes to
        // BASE_URL + "/front/x?page=1". A null or empty map adds nothing.
        Request requestOK = new Request.Builder()
                .url(BASE_URL + thisUrl + getUrl(map))
                .build();
        Call call = client.newCall(requestOK);
        // enqueue returns immediately. Exactly one of onFailure or onResponse runs later on a
        // background thread, which is why every callback below is wrapped in runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ErrorGetUrl", e.toString());

                bm.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        httpCallBack.onError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and consumes the whole body, so it is called once here on the
                // worker thread and the text is captured for the UI-thread Runnable.
                final String result = response.body().string();
                // getUrl runs again only to build this log line, so its own "URL:" log appears a
                // second time.
                Log.e("RequestGetUrl", BASE_URL + thisUrl + getUrl(map) + "\n" + result);
                bm.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // This is a substring test, not a JSON parse: {"code":0,...} passes, while
                        // an empty body or an HTML page goes to onError and a short toast.
                        if (result.contains("\"code\":")) {
                            httpCallBack.onResponse(result);
                        } else {
                            httpCallBack.onError();
                            Toast.makeText(activity, "当前网络不佳,请重新操作", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Same as GetAsynHttp, but it sends the given value in an authorization header and reads the
     * body only for status 200.
     */
    public static void GetHeadAsynHttp(final Activity activity, final String thisUrl, Map<String, String> map,String authorization, String requestTag, final HttpCallBack httpCallBack) {


        final BaseActivity bm = new BaseActivity();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(5, TimeUnit.MINUTES)//设置写入超时时间
                .readTimeout(5, TimeUnit.MINUTES);//设置读取
        OkHttpClient client = builder.build();
        Request requestOK = new Request.Builder()
                .url(BASE_URL + thisUrl + getUrl(map))
                .addHeader("authorization",authorization)
                .build();
        Call call = client.newCall(requestOK);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ErrorGetUrl", e.toString());

                bm.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        httpCallBack.onError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int statusCode = response.code();
                // Any status other than 200 closes the response and goes to onError.
                if (statusCode == 200) {
                    final String result = response.body().string();
                    Log.e("RequestGetUrl", BASE_URL + thisUrl + getUrl(map) + "\n" + result);
                    bm.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (result.contains("\"code\":")) {
                                httpCallBack.onResponse(result);
                            } else {
                                httpCallBack.onError();
                                Toast.makeText(activity, "当前网络不佳,请重新操作", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    response.close();
                    bm.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            httpCallBack.onError();
                        }
                    });
                }
            }
        });
    }

    /**
     * Same request as GetAsynHttp, but like GetHeadAsynHttp it reads the body only for status 200.
     * Other statuses go to onError.
     */
    public static void GetNewAsynHttp(final Activity activity, final String thisUrl, Map<String, String> map, String requestTag, final HttpCallBack httpCallBack) {


        final BaseActivity bm = new BaseActivity();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(5, TimeUnit.MINUTES)//设置写入超时时间
                .readTimeout(5, TimeUnit.MINUTES);//设置读取
        OkHttpClient client = builder.build();
        Request requestOK = new Request.Builder()
                .url(BASE_URL + thisUrl + getUrl(map))
                .build();
        Call call = client.newCall(requestOK);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ErrorGetUrl", e.toString());

                bm.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        httpCallBack.onError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int statusCode = response.code();
                if (statusCode == 200) {
                    final String result = response.body().string();
                    Log.e("RequestGetUrl", BASE_URL + thisUrl + getUrl(map) + "\n" + result);
                    bm.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (result.contains("\"code\":")) {
                                httpCallBack.onResponse(result);
                            } else {
                                httpCallBack.onError();
                                Toast.makeText(activity, "当前网络不佳,请重新操作", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    response.close();
                    bm.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            httpCallBack.onError();
                        }
                    });
                }
            }
        });
    }


    /**
     * Posts json unchanged as an application/json body to BASE_URL + thisUrl, with no query
     * string. It uses the client's default timeouts and the given activity's runOnUiThread. Unlike
     * the GET methods, it also shows a toast when the network call fails.
     */
    public static void PostJsonHttp(final Activity activity, final String thisUrl, String json, String tag, final HttpCallBack httpCallBack) {

        OkHttpClient client = new OkHttpClient.Builder().build(); //创建OkHttpClient对象。
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);
        final Request request = new Request.Builder()
                .url(BASE_URL + thisUrl)
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ErrorPostUrl", e.toString());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "当前网络不佳,请重新操作", Toast.LENGTH_SHORT).show();
                        httpCallBack.onError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                // The whole JSON request body is logged together with the reply.
                Log.e("RequestPostUrl", BASE_URL + thisUrl + "\n" + json+"\n" + result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.contains("\"code\":")) {
                            httpCallBack.onResponse(result);
                        } else {
                            httpCallBack.onError();
                            Toast.makeText(activity, "当前网络不佳,请重新操作", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }


    /**
     * Posts params as a multipart/form-data body and checks the reply's code before passing it on.
     * Every value must be non-null, because toString is called on each non-File value. For
     * example, {token: "t", configId: 3} gives the text fields token=t and configId=3, while a
     * File value becomes a file part named after the file.
     */
    public static void PostMapHttp(final Activity activity, final String thisUrl, final Map<String, Object> params, String tag, final HttpCallBack httpCallBack) {
        final BaseActivity bm = new BaseActivity();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            Object object = params.get(key);
            if (!(object instanceof File)) {
                multipartBodyBuilder.addFormDataPart(key, object.toString());
            } else {
                File file = (File) object;
                // The file is read from disk when the request body is written, so it must still
                // exist when the enqueued call runs.
                multipartBodyBuilder.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        RequestBody requestBody = multipartBodyBuilder.build();
        Request request = new Request.Builder()
                .url(BASE_URL + thisUrl)
                .post(requestBody)
                .build();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A single 20-second limit applies to connect, write and read alike, which is much shorter
        // than the five minutes used for GET reads.
        builder.connectTimeout(20, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(20, TimeUnit.SECONDS)//设置写入超时时间
                .readTimeout(20, TimeUnit.SECONDS);//设置读取
        OkHttpClient client = builder.build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ErrorPostUrl", e.toString());
                bm.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        httpCallBack.onError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String result = response.body().string();
                // only parameter names are logged, values may hold tokens or passwords
                Log.e("RequestPostUrl", BASE_URL + thisUrl + "\n" + params.keySet() + "\n" + result);

                bm.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (result.contains("\"code\":")) {
                            // Only the code field is used here; the caller parses the same text
                            // again into its own bean type.
                            BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                            // -2: login expired, clear token and go to login
                            if(bean.code == -2){
                                // For code -2 the caller's callback is never invoked, neither
                                // onResponse nor onError. Event type 1 goes to EventBus
                                // subscribers, but BuyFragment reacts only to types 0 and 10.
                                SpUtils.remove(activity, "token");
                                EventBus.getDefault().post(new ChangeMessageEvent(1));
                                Intent intent = new Intent(activity, LoginActivity.class);
                                activity.startActivity(intent);
                            }else{
                                httpCallBack.onResponse(result);
                            }

                        } else {
                            // Unlike the other methods, no toast is shown when the body lacks
                            // "code":.
                            httpCallBack.onError();
                        }
                    }
                });
            }
        });

    }

    private static String getSecretStr(Map<String, String> map) {
        String secretStr = "";
        //按键的自然排序
        SortedMap<String, String> packageParams = new TreeMap<String, String>(map);
        Set es = packageParams.entrySet();
        Iterator it = es.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            String v = entry.getValue().toString();
            secretStr += v;
        }

        return secretStr;
    }

    /**
     * Turns a map into "?k1=v1&k2=v2" in HashMap iteration order. Keys are appended as-is and
     * values percent-encoded, and a null value becomes the text "null". A null or empty map gives
     * "".
     */
    private static String getUrl(Map<String, String> map) {
        String url = "";
        if (map != null) {
            StringBuffer urlBuffer = null;
            for (String key : map.keySet()) {
                Object object = map.get(key);
                // The first pair gets the leading "?" and every later pair gets "&".
                if (urlBuffer == null) {
                    urlBuffer = new StringBuffer();
                    urlBuffer.append("?");
                } else {
                    urlBuffer.append("&");
                }
                // For example, {q: "a&b"} gives "?q=a%26b", because the value is encoded while the
                // key is not.
                urlBuffer.append(key).append("=").append(Uri.encode(String.valueOf(object)));

            }
            if (urlBuffer != null) {
                url += urlBuffer.toString();
            }
        }
        Log.e("URL:", "getUrl: " + url);
        return url;
    }

}
