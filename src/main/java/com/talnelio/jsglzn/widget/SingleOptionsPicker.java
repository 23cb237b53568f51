/*
 * Static helpers. One opens a single-choice list dialog that reports the tapped index and then
 * closes. The other reads the area resource into nested maps from province to city to district
 * list. While walking the start tags, the parser holds the current province's city map and the
 * current city's district list, so each entry joins the most recent enclosing one.
 */
package com.talnelio.jsglzn.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.XmlResourceParser;
import android.view.View;

import com.talnelio.jsglzn.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 单选列表，以及读取 res/xml/area.xml 的省、市、区数据
 */
public class SingleOptionsPicker {

    public interface OnPickerOptionsClickListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static void openOptionsPicker(Activity activity, List<String> options, int selected,
                                         final OnPickerOptionsClickListener listener) {
        // selected is the index checked at first, and -1 checks none. Only options1 carries the
        // choice: options2 and options3 are always 0, and the view passed is the dialog's list.
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(options.toArray(new String[options.size()]), selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 省 → 市 → 区县
     */
    public static HashMap<String, HashMap<String, List<String>>> parseXml(Context context) {
        HashMap<String, HashMap<String, List<String>>> provinces = new HashMap<>();
        HashMap<String, List<String>> cities = null;
        List<String> districts = null;
        XmlResourceParser parser = context.getResources().getXml(R.xml.area);
        try {
            // Only start tags matter. For example, province A, city B, then districts C and D give
            // {A: {B: [C, D]}}.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getAttributeValue(null, "name");
                if (parser.getName().equals("province")) {
                    cities = new HashMap<>();
                    // A repeated province or city name replaces the earlier entry.
                    provinces.put(name, cities);
                } else if (parser.getName().equals("city")) {
                    districts = new ArrayList<>();
                    // A city before any province, or a district before any city, meets a null
                    // container. The exception is caught and whatever was parsed so far is
                    // returned.
                    cities.put(name, districts);
                } else if (parser.getName().equals("district")) {
                    districts.add(name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
        return provinces;
    }
}
