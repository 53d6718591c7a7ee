/*
 * Robolectric tests that seed fake settings, telephony, Wi-Fi, Bluetooth, Build values and a fake
 * GSF provider. They then check the identifier rows MainActivity builds through Info, or call
 * Info.getDeviceId directly. The feed helper sets the two inputs of the device UUID. The row
 * helper, imported from MainActivityTest, reads a row's header and value.
 */
package com.mivavex.deviceinfo;

import static com.mivavex.deviceinfo.MainActivityTest.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    // The Google Services Framework's provider, answering its android_id as the device does.
    public static class Gservices extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Returns one key/value row that echoes the first selection argument. Only android_id gets
         * a value, placed in column 1 where getGSFId reads it; any other key gets null.
         */
        public Cursor query(Uri uri, String[] p, String s, String[] args, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"key", "value"});
            c.addRow(new Object[]{args[0], "android_id".equals(args[0]) ? "1234567890" : null});
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Robolectric's application; its content resolver and system services are the ones feed writes
     * to and Info reads from.
     */
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes ANDROID_ID into secure settings and sets the shadow TelephonyManager's device id, the
     * two values getDeviceId hashes.
     */
    void feed(String androidId, String imei) {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
    }

    @Test
    public void identifierRowsShowValuesFedIn() {
        feed("9774d56d682e549c", "356938035643809");
        // Registers Gservices under the authority in Info's GSF URI, so getGSFId reaches it.
        Robolectric.setupContentProvider(Gservices.class, "com.google.android.gsf.gservices");
        ShadowBuild.setSerial("SER123");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("00:11:22:33:44:55");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("66:77:88:99:AA:BB");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 0 is only checked to parse as a UUID, since its value is built from hashes.
        UUID.fromString(row(activity, 0)[1]);
        assertEquals("9774d56d682e549c", row(activity, 1)[1]);
        // The provider's 1234567890, shown in hex.
        assertEquals("499602d2", row(activity, 2)[1]);
        assertEquals("SER123", row(activity, 3)[1]);
        // The row is 35 plus one digit for each of 13 Build fields. Those digits depend on the
        // emulated Build values, so only the shape is checked.
        assertTrue(row(activity, 4)[1].matches("35\\d{13}"));
        assertEquals("356938035643809", row(activity, 5)[1]);
        assertEquals("00:11:22:33:44:55", row(activity, 6)[1]);
        assertEquals("66:77:88:99:AA:BB", row(activity, 7)[1]);
    }

    @Test
    public void deviceUuidIsStableAndFollowsItsInputs() {
        feed("9774d56d682e549c", "356938035643809");
        String uuid = Info.getDeviceId(context);
        // Two calls on unchanged inputs must give the same UUID. Changing the last character of
        // either input below must change it.
        assertEquals(uuid, Info.getDeviceId(context));
        feed("9774d56d682e549d", "356938035643809");
        assertNotEquals(uuid, Info.getDeviceId(context));
        feed("9774d56d682e549c", "356938035643808");
        assertNotEquals(uuid, Info.getDeviceId(context));
    }

    @Test
    public void refusedOrAbsentSourcesGiveNoValue() {
        feed("9774d56d682e549c", "356938035643809");
        // With both permissions withdrawn, getIMEI and getWifiMACAddress catch SecurityException
        // and return null. Bluetooth is marked unsupported.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setAccessWifiStatePermission(false);
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Null identifiers appear as empty strings. No provider is registered in this test, so the
        // GFS row is empty as well.
        assertEquals("", row(activity, 2)[1]);
        assertEquals("", row(activity, 5)[1]);
        assertEquals("", row(activity, 6)[1]);
        assertEquals("", row(activity, 7)[1]);
    }
}
