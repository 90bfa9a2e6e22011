/*
 * Fetches a per-package properties file from a list of remote URLs on a background thread and acts
 * on two of its keys: force_close can exit the process, and force_no_ads sets the static
 * forceNoads flag. loadRemoteValues stores the package name and starts the thread. run then tries
 * each URL in turn through loadWebRemote, which reads the stream from getInputStream, and stops at
 * the first one that loads.
 */
package com.BELRENOR.ZZYX;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

public class SelfCtrUtil implements Runnable {

    public static String pkgName;

    /**
     * Stays false until a remote file loads, so code reading it before the background fetch
     * finishes sees the default.
     */
    public static boolean forceNoads = false;

    /**
     * Each entry has one %s that run fills with pkgName to form the file URL; entries are tried in
     * array order.
     */
    private static String[] remoate_urls = {
            "https://coding.net/u/sample_one/p/sample_one/git/raw/master/%s.properties",
            "https://coding.net/u/sample_two/p/sample_two/git/raw/master/%s.properties",
            "https://raw.githubusercontent.com/sampleone/sampleone/master/%s.properties",
            "https://raw.githubusercontent.com/sampletwo/sampletwo/master/%s.properties"
    };

    public static void loadRemoteValues(String pkgName) {
        SelfCtrUtil.pkgName = pkgName;
        new Thread(new SelfCtrUtil()).start();
    }

    @Override
    public void run() {
        // With no package name set, the process exits instead of fetching.
        if (pkgName == null) {
            System.exit(0);
        }

        for (String remoate_url : remoate_urls) {
            // loadWebRemote returns true on failure, so the loop moves to the next URL until one
            // succeeds or the list runs out.
            if (!loadWebRemote(String.format(remoate_url, pkgName))) {
                // 返回 false 表示已经成功获取数据
                break;
            }
        }
    }

    private static boolean loadWebRemote(String url) {
        Log.e("Holo_Debug", url);

        Properties pro = new Properties();
        InputStream inputStream = getInputStream(url);
        if (inputStream != null) {
            try {
                pro.load(inputStream);
                // force_close = true  =>  关闭游戏
                if (!"false".equals(pro.getProperty("force_close", "false"))) {
                    System.exit(0);
                }

                // force_no_ads = false  =>  显示广告
                forceNoads = !"false".equals(pro.getProperty("force_no_ads", "false"));
                Log.e("Holo_Debug", "forceNoAds " + forceNoads);

                // 数据成功读取,  不需要再次继续
                return false;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 数据载入失败,  需要再次继续读取.
        return true;
    }

    private static InputStream getInputStream(String url) {
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;

        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setReadTimeout(5000);
            urlConnection.setConnectTimeout(10000);
            // Any status other than 200 leaves inputStream null, and so does a caught exception;
            // loadWebRemote treats both as a failed source.
            if (urlConnection.getResponseCode() == 200) {
                inputStream = urlConnection.getInputStream();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputStream;
    }

}
