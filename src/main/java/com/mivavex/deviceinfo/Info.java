/*
 * Reads device identifiers from secure settings, the Google Services Framework provider, Build
 * fields, telephony, Wi-Fi and Bluetooth. Each comes from its own static method, with no shared
 * state and no required call order. The methods that reach a guarded source catch
 * SecurityException and return null instead. getDeviceId derives a UUID from what getAndroidId and
 * getIMEI return.
 */
package com.mivavex.deviceinfo;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

// The device's identifiers; each gives null where the platform refuses it or has no source.
public class Info {

    /**
     * Authority that getGSFId queries; the tests register a provider under this same authority.
     */
    private static final Uri GSF_URI = Uri.parse("content://com.google.android.gsf.gservices");

    /**
     * Each half is the String hashCode of one source, widened to long. String concatenation turns
     * a null source into the text "null", so a missing IMEI still yields a UUID. The same two
     * inputs always give the same UUID.
     */
    public static String getDeviceId(Context context) {
        return new UUID(("" + getAndroidId(context)).hashCode(), ("" + getIMEI(context)).hashCode()).toString();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getGSFId(Context context) {
        Cursor c;
        try {
            // The key android_id is passed as the only selection argument, with no selection
            // clause. The code then expects a row whose second column holds the value.
            c = context.getContentResolver().query(GSF_URI, null, null, new String[]{"android_id"}, null);
        } catch (SecurityException e) {
            return null;
        }
        if (c == null) {
            return null;
        }
        try {
            // An empty cursor, or one with fewer than two columns, gives null rather than an index
            // error.
            String id = c.moveToFirst() && c.getColumnCount() >= 2 ? c.getString(1) : null;
            // The value is parsed as a decimal long and written in hex, so 1234567890 becomes
            // 499602d2.
            return id == null ? null : Long.toHexString(Long.parseLong(id));
        } finally {
            // Closing in finally releases the cursor on every return path.
            c.close();
        }
    }

    public static String getBuildSerialId() {
        // Below API 26 the serial is a plain field. From 26 on, getSerial is used; it throws
        // SecurityException without permission, and that case returns null.
        if (Build.VERSION.SDK_INT < 26) {
            return Build.SERIAL;
        }
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getPid() {
        String[] fields = {Build.BOARD, Build.BRAND, Build.CPU_ABI, Build.DEVICE, Build.DISPLAY, Build.HOST,
                Build.ID, Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, Build.TAGS, Build.TYPE, Build.USER};
        // The prefix 35 is followed by one digit per field: its length mod 10, or 0 for null. The
        // 13 fields give 15 characters in all; for example, a MODEL of length 12 adds the digit 2.
        StringBuilder pid = new StringBuilder("35");
        for (String field : fields) {
            pid.append(field == null ? 0 : field.length() % 10);
        }
        return pid.toString();
    }

    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getWifiMACAddress(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            return wm == null ? null : wm.getConnectionInfo().getMacAddress();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getBluetoothMACAddress(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            return adapter == null ? null : adapter.getAddress();
        } catch (SecurityException e) {
            return null;
        }
    }
}
