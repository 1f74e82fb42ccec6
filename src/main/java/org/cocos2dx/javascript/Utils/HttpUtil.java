/*
 * Runs HTTP GET and JSON POST requests on a shared pool of worker threads and hands each outcome
 * back through a Handler, so callers never block on the network. get and post each open an
 * HttpURLConnection with the same connect and read limits. They read the whole body of a 200
 * response through inputStream2String and route the outcome to postSuccessString or postFailed.
 * Both of those post to mHandler, so Callback methods run on that Handler's thread rather than on
 * a pool thread.
 */
package org.cocos2dx.javascript.Utils;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtil {

    private static final int READ_TIMEOUT = 10000 ;
    private static final int CONNECT_TIMEOUT = 10000 ;


    /**
     * At most five requests run at once; further calls wait in the executor's queue until a thread
     * frees up.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * The no-argument Handler binds to the Looper of the thread that first initializes this class,
     * so that thread receives every callback, and it must have a Looper when the class loads.
     */
    private static Handler mHandler = new Handler();


    /**
     * Exactly one method is called per request, except when reading a 200 body fails:
     * inputStream2String then returns null and neither fires.
     */
    public interface Callback {
        void onSuccess(String result);

        void  onFaileure(int code, Exception e);
    }
    public static void get(final String url, final Callback callback){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn=null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setDoInput(true);
                    conn.setDoOutput(false);
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(CONNECT_TIMEOUT);
                    conn.setReadTimeout(READ_TIMEOUT);
                    conn.setUseCaches(false);
                    conn.connect();
                    // getResponseCode blocks until the status line arrives; any status other than
                    // 200, even a 2xx such as 204, is reported as a failure with that code.
                    int responseCode = conn.getResponseCode();
                    // 200返回成功
                    if(responseCode == HttpURLConnection.HTTP_OK){
                        String string = inputStream2String(conn.getInputStream());
                        if(string != null && callback != null){
                            postSuccessString(callback,string);
                        }
                    }else{
                        if(callback != null){
                            postFailed(callback,responseCode,new Exception("请求数据失败："+responseCode));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(callback != null){
                        // Exceptions in get report code 0, which no HTTP status uses; post reports
                        // -1 instead.
                        postFailed(callback,0,e);
                    }
                } finally {
                    if(conn != null){
                        // Runs on every path, including failures before connect, and only after
                        // the body has been read or the error posted.
                        conn.disconnect();
                    }
                }
            }
        });
    }


    public static void post(final String url, final String data, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                try {
                    urlConnection = (HttpURLConnection) new URL(url).openConnection();
                    // 设置连接超时时间
                    urlConnection.setConnectTimeout(CONNECT_TIMEOUT);
                    // 设置从主机读取数据超时
                    urlConnection.setReadTimeout(READ_TIMEOUT);
                    // Post请求必须设置允许输出 默认false
                    urlConnection.setDoOutput(true);
                    // 设置是否从httpUrlConnection读入 默认true
                    urlConnection.setDoInput(true);
                    // Post请求不能使用缓存
                    urlConnection.setUseCaches(false);
                    // 设置请求方式为POST
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setInstanceFollowRedirects(true);
                    // 配置本次连接的Content-type，配置为application/json
                    urlConnection.setRequestProperty("Content-Type",
                            "application/json; charset=UTF-8");
                    urlConnection.connect();

                    // 当向远程服务器传送数据/写数据时，需要用到输出流. 为了发送数据向服务器
                    DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
                    // The body must be written and closed before getResponseCode, because asking
                    // for the status is what completes the request; a null data throws here and
                    // ends in onFaileure(-1, e).
                    dos.write(data.getBytes());
                    dos.flush();
                    dos.close();
                    int responseCode = urlConnection.getResponseCode();
                    // 200返回成功
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        String string = inputStream2String(
                                urlConnection.getInputStream());
                        if (string != null && callback != null) {
                            postSuccessString(callback, string);
                        }
                    } else {
                        if (callback != null) {
                            // Example: a 500 reply calls onFaileure(500, e), with the code
                            // repeated in e's message.
                            postFailed(callback, responseCode,
                                    new Exception("请求数据失败：" + responseCode));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        postFailed(callback, -1, e);
                    }
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        });
    }


    private static void postSuccessString(final Callback callback, final String string){
        // The callback runs later, whenever the Handler's Looper reaches this message, not on the
        // pool thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(string);
            }
        });
    }

    private static void postFailed(final Callback callback, final int code, final Exception e){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFaileure(code,e);
            }
        });
    }

    /**
     * Drains the stream in 1024-byte chunks into memory, then decodes all bytes at once with the
     * platform default charset.
     */
    private static String inputStream2String(InputStream in){
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bytes = new byte[1024];
        try {
            for(int len  ; (len = in.read(bytes)) != -1;){
                out.write(bytes,0,len);
            }
            // Returns from inside try, but the finally block still closes both streams before the
            // value reaches the caller.
            return new String(out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(in != null){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException while reading; both callers then skip their callbacks.
        return null;
    }
}
