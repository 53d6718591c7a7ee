/*
 * Robolectric tests of MainActivity's list of 23 header/value rows, its action bar and ad view,
 * and what tapping, long-pressing and the two context-menu actions do. The row helper renders an
 * item through the list adapter and returns its two texts. longPress fires the list's long-click
 * listener and returns the dialog it opened, which the copy and share tests then click. Each test
 * builds a fresh activity through setup, so onCreate has run before any row is read.
 */
package com.mivavex.deviceinfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Renders the row with no recycled view, so the adapter builds a fresh view on each call.
     * Index 0 holds textView1's header and index 1 holds textView2's value.
     */
    static String[] row(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.listView);
        android.view.View view = list.getAdapter().getView(position, null, list);
        return new String[]{((TextView) view.findViewById(R.id.textView1)).getText().toString(),
                ((TextView) view.findViewById(R.id.textView2)).getText().toString()};
    }

    static AlertDialog longPress(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.listView);
        // The listener is called directly with a null view and the position as id, so
        // MainActivity's handler must not depend on the view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        // The latest dialog Robolectric recorded is taken as the context menu the long press
        // opened.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensWithLogoAdBannerAndRowsInOrder() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int options = activity.getActionBar().getDisplayOptions();
        // Only the home and logo bits are compared; other display options are ignored.
        assertEquals(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_USE_LOGO,
                options & (ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_USE_LOGO));
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        String[] headers = new String[23];
        for (int i = 0; i < 23; i++) {
            headers[i] = row(activity, i)[0];
        }
        // Order matters: the row indices used across these tests (9 Brand, 10 Board, 21 Model)
        // follow from this list. Device appears twice, at 4 for Info.getPid and at 12 for
        // Build.DEVICE.
        assertEquals(Arrays.asList("Device UUID", "Android ID", "GFS ID", "Build Serial", "Device", "IMEI/MEID/ESN",
                "WIFI MAC Address", "Bluetooth MAC Address", "Hardware", "Brand", "Board", "BootLoader", "Device",
                "Display", "FingerPrint", "Radio Version", "Host", "ID", "Manufacturer", "Product", "Serial", "Model",
                "User"), Arrays.asList(headers));
        // The adapter holds exactly these 23 rows and nothing after them.
        assertEquals(23, ((ListView) activity.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void buildRowsShowBuildValues() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] expected = {Build.HARDWARE, Build.BRAND, Build.BOARD, Build.BOOTLOADER, Build.DEVICE, Build.DISPLAY,
                Build.FINGERPRINT, Build.getRadioVersion(), Build.HOST, Build.ID, Build.MANUFACTURER, Build.PRODUCT,
                Build.SERIAL, Build.MODEL, Build.USER};
        for (int i = 0; i < expected.length; i++) {
            // Rows 8 to 22 show these 15 Build values in order, and a null field is expected as an
            // empty string.
            assertEquals(expected[i] == null ? "" : expected[i], row(activity, 8 + i)[1]);
        }
    }

    @Test
    public void tapSelectsRow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf((ListView) activity.findViewById(R.id.listView)).performItemClick(9);
        // A plain tap at position 9 stores the Brand row in _clickedItem.
        assertEquals("Brand", activity._clickedItem.Header);
    }

    @Test
    public void longPressSelectsRowAndOpensContextMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog menu = longPress(activity, 10);
        assertEquals("Board", activity._clickedItem.Header);
        assertTrue(menu.isShowing());
        // The menu has exactly two entries, Copy Text at 0 and Share at 1, the indices the next
        // two tests click.
        assertEquals(2, menu.getListView().getAdapter().getCount());
        assertEquals("Copy Text", menu.getListView().getAdapter().getItem(0).toString());
        assertEquals("Share", menu.getListView().getAdapter().getItem(1).toString());
    }

    @Test
    public void copyTextPutsRowOnClipboard() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(longPress(activity, 9)).clickOnItem(0);
        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // The clip's label is the row header and its text is the row value.
        assertEquals("Brand", clip.getDescription().getLabel());
        assertEquals(Build.BRAND, clip.getItemAt(0).getText());
    }

    @Test
    public void shareStartsChooserWithRow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 21 is Model, and item 1 is Share.
        shadowOf(longPress(activity, 21)).clickOnItem(1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The chooser wraps a plain-text ACTION_SEND whose subject is the header and whose text is
        // the value.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Model", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Build.MODEL, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void optionsMenuInflatesMenuMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        // onCreateOptionsMenu must return true yet leave the menu empty.
        assertEquals(0, menu.size());
    }
}
