/*
 * Sends HTTP traffic through Apache HttpClient in four ways: a signed, compressed JSON POST whose
 * outcome becomes an integer code; GET helpers that retry failed requests with pauses and turn
 * status codes into a body or a sentinel string; a byte download wrapped in two levels of retries;
 * and a POST started on a new thread. Header names, most header values, charsets and log prefixes
 * are read by index from the string table built once in the static initializer. Every method
 * therefore relies on that table being filled first. Each request builds its own client, and the
 * only shared mutable state is the public requestInFlight flag.
 */
package cn.jpush.android.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class HttpUtils {
    /**
     * Holds 44 entries, read at fixed indexes 0 to 43 across the class. Reordering or shortening
     * the initializer array shifts every lookup, and an index past its end throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] strings;
    /**
     * Public and unsynchronized. get and downloadWithRetry set it to true before each execute
     * call.
     */
    public static boolean requestInFlight = false;

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", ""
        };
        // Each entry is decoded once at class load, so later lookups cost only an array index.
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        strings = decoded;
        requestInFlight = false;
    }

    // Reverses the XOR obfuscation applied to the string table.
    private static String decode(String value) {
        // Works on a copy of the characters and picks one of five keys by index modulo 5, so index
        // 7 uses the key for remainder 2. The result is interned, so equal entries share one
        // instance.
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 76;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    /**
     * Returns a code instead of throwing. It gives -1 for a non-HTTP URL or a failed execute, -2
     * for an empty body and -3 when the params or signature are empty. It gives -4 when
     * compression fails, the server status for 200, 401, 404 and 429, 500 for any other 5xx, and
     * -5 for everything else.
     */
    public static int postData(Context ctx, JSONObject data) {
        String url = ReportHelper.getReportUrl();
        StringBuilder messLog = new StringBuilder();
        messLog.append(strings[30]).append(url);
        JLog.debug();
        if (!URLUtil.isHttpUrl(url)) {
            JLog.error();
            return -1;
        } else {
            HttpPost request = new HttpPost(url);
            BasicHttpParams httpParams = new BasicHttpParams();
            // Both the connect and the read timeout are 30 seconds.
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
            PackageManager pm = ctx.getPackageManager();
            // Proxy selection runs only when the app holds the permission named by strings[35];
            // without it the active network is never checked.
            int perm = pm.checkPermission(strings[35], ctx.getPackageName());
            if (perm == PackageManager.PERMISSION_GRANTED) {
                ConnectivityManager conn = (ConnectivityManager) ctx.getSystemService(strings[34]);
                NetworkInfo ni = conn.getActiveNetworkInfo();
                // A null NetworkInfo, meaning no active network, or a Wi-Fi connection skips the
                // proxy.
                if (ni != null && ni.getType() != ConnectivityManager.TYPE_WIFI) {
                    // On mobile networks with a matching APN, route the request through the proxy host
                    String apn = ni.getExtraInfo();
                    if (apn != null && (apn.equals(strings[37]) || apn.equals(strings[26]) || apn.equals(strings[42]))) {
                        // The proxy port is fixed at 80 whatever the host.
                        HttpHost httpHost = new HttpHost(strings[25], 80);
                        httpClient.getParams().setParameter(strings[27], httpHost);
                    }
                }
            }
            String postData = "";
            if (data != null) {
                postData = data.toString();
            }
            // A null JSONObject leaves postData empty, so the method returns -2 before any header
            // is added.
            if (StringHelper.isEmpty(postData)) {
                JLog.debug();
                return -2;
            } else {
                request.addHeader(strings[28], strings[41]);
                request.addHeader(strings[29], strings[39]);
                request.addHeader(strings[38], strings[39]);
                String versionName = PushUtils.getVersionName(ctx);
                request.addHeader(strings[32], versionName);
                // Starts true and is cleared when either the parameter string or its signature is
                // empty. Only a non-empty signature adds header strings[33], with strings[31] as
                // its prefix.
                boolean signedPostData = true;
                String reqParams;
                if (postData == null) {
                    reqParams = ReportHelper.buildDefaultParams();
                } else {
                    reqParams = ReportHelper.buildParams(postData);
                }
                if (StringHelper.isEmpty(reqParams)) {
                    signedPostData = false;
                    JLog.debug();
                } else {
                    String dataSign = ReportHelper.sign(reqParams);
                    if (StringHelper.isEmpty(dataSign)) {
                        signedPostData = false;
                        JLog.debug();
                    } else {
                        String authorization = strings[31] + dataSign;
                        request.addHeader(strings[33], authorization);
                    }
                }
                if (!signedPostData) {
                    JLog.debug();
                    return -3;
                } else {
                    // Kept as an Object and cast back with (Integer) on every return. -4 is what
                    // the compression failure paths return, and the send step overwrites it.
                    Object httpStatus = -4;
                    try {
                        // The body is encoded with charset strings[15] and compressed. close()
                        // must run before toByteArray so the GZIP trailer is flushed into the
                        // buffer.
                        byte[] gzipData = postData.getBytes(strings[15]);
                        ByteArrayOutputStream arr = new ByteArrayOutputStream();
                        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(arr);
                        gzipOutputStream.write(gzipData);
                        gzipOutputStream.close();
                        byte[] data2 = arr.toByteArray();
                        arr.close();

                        ByteArrayEntity mi = new ByteArrayEntity(data2);
                        mi.setContentEncoding(strings[39]);
                        request.setEntity(mi);
                    } catch (UnsupportedEncodingException ex) {
                        return (Integer) httpStatus;
                    } catch (IOException ex) {
                        return (Integer) httpStatus;
                    }

                    try {
                        HttpResponse response = httpClient.execute(request);
                        int statusCode = response.getStatusLine().getStatusCode();
                        messLog = new StringBuilder();
                        messLog.append(strings[40]).append(statusCode);
                        JLog.debug();
                        // Example: 503 / 100 = 5 gives 500, while 302 / 100 = 3 gives -5, since
                        // integer division drops the remainder.
                        switch (statusCode) {
                            case 200:
                                httpStatus = 200;
                                break;
                            case 429:
                                httpStatus = 429;
                                break;
                            case 401:
                                JLog.info();
                                httpStatus = 401;
                                break;
                            case 404:
                                httpStatus = 404;
                                break;
                            default:
                                int tmp = statusCode / 100;
                                if (tmp == 5) {
                                    httpStatus = 500;
                                } else {
                                    httpStatus = -5;
                                }
                        }

                    } catch (ClientProtocolException ex) {
                        messLog = new StringBuilder();
                        messLog.append(strings[36]).append(ex.getMessage());
                        JLog.error();
                        httpStatus = -1;
                    } catch (IOException ex) {
                        messLog = new StringBuilder();
                        messLog.append(strings[24]).append(ex.getMessage());
                        JLog.error();
                        httpStatus = -1;
                    } catch (AssertionError ex) {
                        // AssertionError is an Error, not an Exception, so it needs its own catch.
                        // All three send failures return -1, the same code as a bad URL.
                        messLog = new StringBuilder();

                        messLog.append(strings[9]).append(ex.toString());
                        JLog.error();
                        httpStatus = -1;
                    }

                    return (Integer) httpStatus;
                }
            }
        }
    }

    /**
     * Returns the body for a 2xx status and strings[7] for 400. It returns strings[13] for 401,
     * 404, 406, 408, 409, any 5xx or any status outside 200 to 599. After five attempts without a
     * response it returns strings[16], and for any other 4xx, such as 403, it returns null.
     */
    public static String get(String url, long delayTime) {
        StringBuilder sb;

        int status = 1;
        String response = null;
        HttpResponse httpResponse = null;
        sb = new StringBuilder();
        sb.append(strings[8]).append(url);
        JLog.debug();
        // Out-of-range pauses are replaced, so 100 or 90000 both become 2000 ms, while 200 and
        // 60000 are kept.
        if (delayTime < 200 || delayTime > 60000) {
            delayTime = 2000;
        }
        int maxRequestTimes = 5;
        int requestTimes = 0;
        // The same HttpGet is reused across attempts, while createClient gives each attempt a
        // fresh client.
        HttpGet httpGet = new HttpGet(url);
        httpGet.addHeader(strings[12], strings[11]);
        // Every attempt without a response, a failed one too, counts towards the limit
        while (true) {
            try {
                requestInFlight = true;
                httpResponse = createClient().execute(httpGet);
                // A response without a status line does not leave the loop and counts as a failed
                // attempt.
                if (httpResponse != null && httpResponse.getStatusLine() != null) {
                    status = httpResponse.getStatusLine().getStatusCode();
                    break;
                }
            } catch (SSLPeerUnverifiedException ex) {
                JLog.errorWithTag(strings[18], strings[0]);
            } catch (Exception ex) {
                JLog.reportFailure();
            } catch (AssertionError ex) {
                sb = new StringBuilder();
                sb.append(strings[9]).append(ex.toString());
                JLog.error();
            }
            // Example: if attempts 1 to 4 fail, each is followed by a delayTime pause. The fifth
            // failure aborts and returns strings[16] without sleeping, so at most four pauses are
            // spent.
            if ((++requestTimes) >= maxRequestTimes) {
                httpGet.abort();
                return strings[16];
            }

            try {
                // An interrupt is swallowed, which cuts the pause short and clears the thread's
                // interrupt status, and the loop carries on.
                Thread.sleep(delayTime);
            } catch (InterruptedException ex) {
            }
        }
        if (status >= 200 && status < 300) {
            HttpEntity entity = null;
            try {
                // The body is decoded with charset strings[15]; a read failure or a null result
                // maps to strings[13].
                entity = httpResponse.getEntity();
                response = EntityUtils.toString(entity, strings[15]);
                if (response == null) {
                    JLog.reportFailure();
                    response = strings[13];
                }

            } catch (Exception ex) {
                JLog.warn();
                response = strings[13];
            } finally {
                try {
                    // Runs whether reading succeeded or not, releasing the entity. A failure here
                    // is only logged and does not change the response.
                    if (httpResponse != null && entity != null) {
                        entity.consumeContent();
                    }
                } catch (IOException ex) {
                    JLog.reportCleanupFailure();
                }
            }
        } else if (status >= 400
                && status < 500) {
            if (400 == status) {
                sb = new StringBuilder();
                sb.append(strings[10]).append(url);
                JLog.debug();
                response = strings[7];
            } else if (401 == status) {
                sb = new StringBuilder();
                sb.append(strings[3]).append(url);
                JLog.debug();
                response = strings[13];
            } else if (404 == status) {
                sb = new StringBuilder();
                sb.append(strings[17]).append(url);
                JLog.debug();
                response = strings[13];
            } else if (406 == status) {
                sb = new StringBuilder();
                sb.append(strings[5]).append(url);
                JLog.debug();
                response = strings[13];
            } else if (408 == status) {
                sb = new StringBuilder();
                sb.append(strings[4]).append(url);
                JLog.debug();
                response = strings[13];
            } else if (409 == status) {
                sb = new StringBuilder();
                sb.append(strings[2]).append(url);
                JLog.debug();
                response = strings[13];
            }
        } else if (status >= 500
                && status < 600) {
            sb = new StringBuilder();
            sb.append(strings[14]).append(status).append(strings[1]).append(url);
            JLog.debug();
            response = strings[13];
        } else {
            sb = new StringBuilder();
            sb.append(strings[6]).append(status).append(strings[1]).append(url);
            JLog.debug();
            response = strings[13];
        }
        return response;
    }

    /**
     * Builds a new client on every call with HTTP/1.1, charset strings[15], user agent
     * strings[23], TCP no-delay and 30-second timeouts. Nothing caches it, so attempts share no
     * connection pool.
     */
    public static DefaultHttpClient createClient() {
        BasicHttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, strings[15]);
        HttpProtocolParams.setUserAgent(params, strings[23]);
        HttpConnectionParams.setTcpNoDelay(params, true);
        HttpConnectionParams.setConnectionTimeout(params, 30000);
        HttpConnectionParams.setSoTimeout(params, 30000);
        return new DefaultHttpClient(params);
    }

    /**
     * The lock covers only validation and starting the thread, not the POST itself, which PostTask
     * runs on its own thread. An empty URL or null entityData reports failure through the listener
     * on the caller's thread; otherwise the trimmed URL is used.
     */
    public static synchronized void sendAsync(String url, String entityData, RequestListener requestListener) {
        StringBuilder sb = new StringBuilder();
        sb.append(strings[43]).append(url);
        JLog.verbose();
        if (!TextUtils.isEmpty(url) && entityData != null) {
            url = url.trim();
            new Thread(new PostTask(url, entityData, requestListener)).start();
        } else {
            requestListener.onResult(false, "");
        }
    }

    /**
     * Calls downloadWithRetry up to four times and stops at the first non-null array. Each call
     * can make five attempts, so one download can make up to 20 requests. An answer that yields no
     * data, such as 404, still leads to the next outer call.
     */
    public static byte[] downloadBytes(String url) {
        byte[] bytes = null;
        for (int i = 0; i < 4; i++) {
            bytes = downloadWithRetry(url, 5000);
            if (bytes != null) {
                break;
            }
        }
        return bytes;
    }

    /**
     * Returns the body only for a 200 answer whose length header, strings[22], is present,
     * non-zero and not larger than the bytes read. Every other outcome returns null.
     */
    private static byte[] downloadWithRetry(String url, long delayTime) {
        byte[] data = null;
        if (delayTime < 200
                || delayTime > 60000) {
            delayTime = 2000;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(strings[21]).append(url);
        JLog.debug();
        HttpGet httpGet = null;
        try {
            // A URL that HttpGet cannot parse throws here, so the method returns null without
            // sending a request.
            httpGet = new HttpGet(url);
        } catch (Exception ex) {
            return data;
        }
        httpGet.addHeader(strings[12], strings[11]);
        int status = 0;
        int maxRequestTimes = 5;
        int requestTimes = 0;
        while (true) {
            HttpResponse response = null;
            try {
                requestInFlight = true;
                response = createClient().execute(httpGet);
            } catch (SSLPeerUnverifiedException ex2) {
                JLog.errorWithTag(strings[18], strings[0]);
            } catch (Exception ex2) {
                JLog.reportFailure();
            }
            // Any answer from the server ends the loop; only failed requests are retried
            if (response != null) {
                status = response.getStatusLine().getStatusCode();
                if (200 == status) {
                    HttpEntity entity = null;
                    byte[] datas = null;

                    try {
                        entity = response.getEntity();
                        if (entity == null) {
                            JLog.debug();
                            break;
                        }
                        // A missing header or a value of 0 leaves totalLength at 0, so the body is
                        // dropped. A non-numeric value throws NumberFormatException, which is
                        // caught below and also yields null.
                        Header h = response.getFirstHeader(strings[22]);
                        String totalLengthString = null;
                        if (h != null) {
                            totalLengthString = h.getValue();
                        }
                        int totalLength = 0;
                        if (totalLengthString != null) {
                            totalLength = Integer.parseInt(totalLengthString);
                        }
                        datas = EntityUtils.toByteArray(response.getEntity());
                        if (totalLength == 0) {
                            JLog.debug();
                            break;
                        }
                        // Example: with a header of 1000 and 800 bytes read the body is dropped;
                        // with 1000 or more bytes it is kept.
                        if (datas.length < totalLength) {
                            JLog.debug();
                            break;
                        }
                        data = datas;
                        datas = null;
                        break;
                    } catch (Exception ex) {
                        JLog.reportFailure();
                    } finally {
                        // The finally block also runs on each break inside the try, so the entity
                        // is consumed before leaving the loop.
                        try {
                            if (entity != null) {
                                entity.consumeContent();
                            }
                        } catch (IOException ex) {
                            JLog.reportFailure();
                        }
                    }
                    // Reached after a caught exception, so a 200 answer is never retried even when
                    // reading it failed.
                    break;
                }
                if (400 == status) {
                    sb = new StringBuilder();
                    sb.append(strings[20]).append(url);
                    JLog.debug();
                    break;
                }
                if (404 == status) {
                    sb = new StringBuilder();
                    sb.append(strings[17]).append(url);
                    JLog.debug();
                    break;
                }

                sb = new StringBuilder();
                sb.append(strings[6]).append(status).append(strings[1]).append(url);
                JLog.debug();
                break;
            }
            // Pauses grow linearly: with delayTime 5000 they are 5000, 10000, 15000 and 20000 ms.
            // The fifth failure aborts without a pause.
            requestTimes++;
            if (requestTimes >= maxRequestTimes) {
                httpGet.abort();
                break;
            }
            try {
                Thread.sleep(requestTimes * delayTime);
            } catch (InterruptedException ex) {
            }
        }
        return data;
    }

    /**
     * True for null, empty, or any of four table entries. Three of them, strings[13], strings[7]
     * and strings[16], are values get returns on failure, so callers can test get's result with
     * this.
     */
    public static boolean isEmptyOrPlaceholder(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        return str.equals(strings[13]) || str.equals(strings[7]) || str.equals(strings[16]) || str.equals(strings[19]);
    }

}
