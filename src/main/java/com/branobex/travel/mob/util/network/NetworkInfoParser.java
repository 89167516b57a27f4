package com.branobex.travel.mob.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.MLog;

import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Keeps the state of the current connection (read by parserNetwork on start-up and on every
 * connectivity message) and builds the shared HTTP client of the old channel.
 */
public class NetworkInfoParser {
    public static final String TAG = NetworkInfoParser.class.getSimpleName();

    private static final long TIMEOUT_MILLIS = 20000;

    private static volatile boolean wapConnector;
    private static volatile String netSubTypeName;
    private static OkHttpClient httpClient;

    /**
     * Records the given network, or the active one when networkInfo is null. A mobile connection
     * whose APN (extra info) names a "wap" gateway counts as a WAP connection.
     */
    public static void parserNetwork(NetworkInfo networkInfo, AMApplication imContext) {
        if (networkInfo == null) {
            networkInfo = getActiveNetworkInfo(imContext);
        }
        if (networkInfo == null) {
            wapConnector = false;
            netSubTypeName = null;
        } else {
            String extra = networkInfo.getExtraInfo();
            wapConnector = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                    && extra != null && extra.toLowerCase().contains("wap");
            netSubTypeName = networkInfo.getSubtypeName();
        }
        MLog.d(false, TAG, "network: " + networkInfo + " wap: " + wapConnector);
    }

    public static boolean isWapConnector(AMApplication imContext) {
        return wapConnector;
    }

    public static String getNetSubTypeName(AMApplication imContext) {
        return netSubTypeName;
    }

    /**
     * Asks the system each time whether a network is connected now.
     */
    public static boolean isNetConnect(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * One client for the whole process, with 20 s connect, read and write timeouts. When the
     * context config carries an HTTPS certificate KeyStore, only that store is trusted; otherwise
     * the platform default trust applies.
     */
    public static synchronized OkHttpClient getHttpConnector(AMApplication imContext) throws Exception {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .writeTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            KeyStore certificate = imContext.getContextConfig().getHttpsCertificate();
            if (certificate != null) {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(certificate);
                TrustManager[] trustManagers = tmf.getTrustManagers();
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("unexpected trust managers: " + Arrays.toString(trustManagers));
                }
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagers, null);
                builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
            }
            httpClient = builder.build();
        }
        return httpClient;
    }
}
