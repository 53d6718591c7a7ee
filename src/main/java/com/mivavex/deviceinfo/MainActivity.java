/*
 * Shows a list of device identifiers and build properties as header and value rows, and lets the
 * user copy or share one row. onCreate sets up the action bar, loads a banner ad and wires the
 * list listeners, then creates ItemsAdapter, whose constructor fills its list once through
 * getDataForListView. A tap or long press stores the chosen row in _clickedItem, and a long press
 * also opens the context menu. onCreateContextMenu builds the two menu entries and
 * onContextItemSelected reads _clickedItem to either put it on the clipboard or send it through a
 * share chooser.
 */
package com.mivavex.deviceinfo;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ActionBarActivity {

    /**
     * One list row: Header fills the first text view and becomes the clip label or share subject,
     * and Description fills the second and becomes the clip text or share body.
     */
    public class Item {
        String Header;
        String Description;
    }

    /**
     * Holds a snapshot built once in the constructor, so values shown are those read when the
     * activity was created and are not refreshed while the adapter lives.
     */
    public class ItemsAdapter extends BaseAdapter {
        List<Item> itemsList;
        ItemsAdapter() {
            // getDataForListView belongs to the enclosing activity, which is why the adapter is an
            // inner class created from onCreate rather than a static one.
            itemsList = getDataForListView();
        }
        @Override
        public int getCount() {
            return itemsList.size();
        }
        @Override
        public Item getItem(int position) {
            return itemsList.get(position);
        }
        @Override
        public long getItemId(int position) {
            // Row position doubles as the id since the items carry no id of their own.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row the ListView hands back and inflates only when there is
            // none; both text views are reset every time so a reused row never keeps an older
            // item's text.
            View row = convertView;
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Passing parent with attachToRoot false applies the parent's layout params while
                // leaving attachment of the row to the ListView.
                row = inflater.inflate(R.layout.activity_list_item, parent, false);
            }
            TextView headerView = row.findViewById(R.id.textView1);
            TextView descriptionView = row.findViewById(R.id.textView2);

            Item item = itemsList.get(position);

            headerView.setText(item.Header);
            descriptionView.setText(item.Description);

            return row;
        }
        public Item getItemAtPosition(int position)
        {
            return this.itemsList.get(position);
        }
    }

    ListView _listview;
    ItemsAdapter itemsAdapter;

    /**
     * State shared between the list listeners and the context menu handlers: written on tap or
     * long press, read by the copy and share actions.
     */
    Item _clickedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        ab.setLogo(R.mipmap.ic_launcher);
        ab.setDisplayUseLogoEnabled(true);

        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        _listview = findViewById(R.id.listView);
        _listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
               // ListView.getItemAtPosition asks the adapter's getItem, so the value is always an
               // Item and the cast holds.
               _clickedItem = (Item) _listview.getItemAtPosition(index);
            }
        });

        _listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int index, long id) {
                _clickedItem = (Item) _listview.getItemAtPosition(index);
                // _clickedItem is set before the menu opens so the menu handlers act on this row;
                // returning true consumes the long press.
                openContextMenu(_listview);
                return true;
            }
        });


        itemsAdapter = new ItemsAdapter();

        try {
            _listview.setAdapter(itemsAdapter);
            // Registering the list makes the system call onCreateContextMenu with this view when
            // its context menu is opened.
            registerForContextMenu(_listview);

        } catch (Exception e) {
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        // Only the list's menu gets entries; any other registered view would get an empty menu.
        if (v.getId()==R.id.listView) {
            String[] menuItems = {"Copy Text", "Share"};
            for (int i = 0; i<menuItems.length; i++) {
                // Id and order both equal the array index, so "Copy Text" has id 0 and "Share" id
                // 1, the values onContextItemSelected tests.
                menu.add(Menu.NONE, i, i, menuItems[i]);
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int menuItemIndex = item.getItemId();
        if (menuItemIndex==0)
        {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            try {
                // For the "Brand" row, for example, the clip is labelled "Brand" and holds the
                // Build.BRAND value.
                clipboard.setPrimaryClip(ClipData.newPlainText(_clickedItem.Header, _clickedItem.Description));
            } catch (Exception e) {
            }
        } else if (menuItemIndex==1){
            shareIt();
        }
        // True is returned for every id, marking the selection as handled even when neither branch
        // matched.
        return true;
    }

    private void shareIt() {
        // A plain-text send intent wrapped in a chooser titled "Share via", so the user picks the
        // target app each time.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, _clickedItem.Header);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, _clickedItem.Description);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Build.getRadioVersion, called below, first appeared in API level 14, which is what the
     * annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public List<Item> getDataForListView() {
        // Rows appear in the order they are added here; "Device" is used as a header twice, once
        // for Info.getPid and once for Build.DEVICE.
        List<Item> itemList = new ArrayList<>();

        Item item;

        item = new Item();
        item.Header = "Device UUID";
        // The first eight rows come from the Info helper, most of them given the application
        // context rather than the activity.
        item.Description = Info.getDeviceId(getApplication());
        itemList.add(item);

        item = new Item();
        item.Header = "Android ID";
        item.Description = Info.getAndroidId(getApplication());
        itemList.add(item);

        item = new Item();
        item.Header = "GFS ID";
        item.Description = Info.getGSFId(getApplication());
        itemList.add(item);

        item = new Item();
        item.Header = "Build Serial";
        item.Description = Info.getBuildSerialId();
        itemList.add(item);

        item = new Item();
        item.Header = "Device";
        item.Description = Info.getPid();
        itemList.add(item);

        item = new Item();
        item.Header = "IMEI/MEID/ESN";
        item.Description = Info.getIMEI(getApplication());
        itemList.add(item);

        item = new Item();
        item.Header = "WIFI MAC Address";
        item.Description = Info.getWifiMACAddress(getApplication());
        itemList.add(item);

        item = new Item();
        item.Header = "Bluetooth MAC Address";
        item.Description = Info.getBluetoothMACAddress(getApplication());
        itemList.add(item);

        item = new Item();
        item.Header = "Hardware";
        // From here on each value is read directly from an android.os.Build field, needing no
        // context.
        item.Description = Build.HARDWARE;
        itemList.add(item);

        item = new Item();
        item.Header = "Brand";
        item.Description = Build.BRAND;
        itemList.add(item);

        item = new Item();
        item.Header = "Board";
        item.Description = Build.BOARD;
        itemList.add(item);

        item = new Item();
        item.Header = "BootLoader";
        item.Description = Build.BOOTLOADER;
        itemList.add(item);

        item = new Item();
        item.Header = "Device";
        item.Description = Build.DEVICE;
        itemList.add(item);

        item = new Item();
        item.Header = "Display";
        item.Description = Build.DISPLAY;
        itemList.add(item);

        item = new Item();
        item.Header = "FingerPrint";
        item.Description = Build.FINGERPRINT;
        itemList.add(item);

        item = new Item();
        item.Header = "Radio Version";
        item.Description = Build.getRadioVersion();
        itemList.add(item);

        item = new Item();
        item.Header = "Host";
        item.Description = Build.HOST;
        itemList.add(item);

        item = new Item();
        item.Header = "ID";
        item.Description = Build.ID;
        itemList.add(item);

        item = new Item();
        item.Header = "Manufacturer";
        item.Description = Build.MANUFACTURER;
        itemList.add(item);

        item = new Item();
        item.Header = "Product";
        item.Description = Build.PRODUCT;
        itemList.add(item);

        item = new Item();
        item.Header = "Serial";
        item.Description = Build.SERIAL;
        itemList.add(item);

        item = new Item();
        item.Header = "Model";
        item.Description = Build.MODEL;
        itemList.add(item);

        item = new Item();
        item.Header = "User";
        item.Description = Build.USER;
        itemList.add(item);

        return itemList;
    }
}
