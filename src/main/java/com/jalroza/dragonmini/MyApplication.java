/*
 * Sets the static context and Database in onCreate, so every static helper that touches them works
 * only after the application has been created. The other helpers read device identity: the
 * framework Wi-Fi MAC, a named interface's hardware address, the build serial and the first
 * non-loopback IPv4 address. The interface and IP helpers return "" instead of throwing when the
 * network API fails.
 */
package com.jalroza.dragonmini;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.downloader.core.Downloader;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Holds the application context and the one Database the app stores into, and reports the device
 * identity that the API queries carry.
 */
public class MyApplication extends Application {
    public static Database database;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // One Database per process; every caller shares it through this static field.
        database = new Database(context);
    }

    public static Context getAppContext() {
        return context;
    }

    /**
     * The Wi-Fi MAC address the framework reports. Recent Android versions return
     * 02:00:00:00:00:00 instead of the real one.
     */
    @SuppressLint("HardwareIds")
    public static String getMacAddress() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    /**
     * The hardware address of the named network interface as aa:bb:cc:dd:ee:ff, or "" where the
     * interface does not exist or has none.
     */
    public static String getInterfaceMacAddress(String interfaceName) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            // A missing interface gives null here, which the check below turns into "".
            byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (address == null || address.length == 0) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : address) {
                // %02x prints a byte as two unsigned hex digits, so {0x0a, -1} builds "0a:ff:" and
                // the substring below drops the trailing colon to give "0a:ff".
                builder.append(String.format("%02x:", b));
            }
            return builder.substring(0, builder.length() - 1);
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    /**
     * The first IPv4 address of this device that is not a loopback address, or "" if it has none.
     */
    public static String getIpAddress() {
        try {
            // Interfaces are scanned in the order the system lists them and the first match wins,
            // so with both Wi-Fi and Ethernet up the result depends on that order.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Creates the downloader before the first download is queued.
     */
    public static void initDownloader() {
        // Only forces the singleton into existence; the returned instance is discarded.
        Downloader.getInstance();
    }
}
