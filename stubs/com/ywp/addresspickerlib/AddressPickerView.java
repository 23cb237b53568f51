// Stand-in for the com.ywp addresspickerlib AddressPickerView, written for this app.
// Holds only the members the app calls: a small province/city/district picker built in code
// over a built-in data set (no XML resources).
package com.ywp.addresspickerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

public class AddressPickerView extends LinearLayout {

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceCode, String cityCode, String county);
    }

    // Each entry is {code, name}.
    private static final String[][] PROVINCES = {
            {"440000", "广东省"}, {"320000", "江苏省"}, {"330000", "浙江省"}};
    private static final String[][][] CITIES = {
            {{"440100", "广州市"}, {"440300", "深圳市"}},
            {{"320100", "南京市"}, {"320500", "苏州市"}},
            {{"330100", "杭州市"}, {"330200", "宁波市"}}};
    private static final String[][][][] DISTRICTS = {
            {{{"440103", "荔湾区"}, {"440104", "越秀区"}, {"440106", "天河区"}},
                    {{"440303", "罗湖区"}, {"440304", "福田区"}, {"440305", "南山区"}}},
            {{{"320102", "玄武区"}, {"320104", "秦淮区"}, {"320106", "鼓楼区"}},
                    {{"320506", "吴中区"}, {"320508", "姑苏区"}}},
            {{{"330102", "上城区"}, {"330106", "西湖区"}},
                    {{"330203", "海曙区"}, {"330205", "江北区"}}}};

    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private Spinner districtSpinner;
    private int province;
    private int city;
    private OnAddressPickerSureListener listener;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        provinceSpinner = addSpinner(row, PROVINCES);
        citySpinner = addSpinner(row, CITIES[0]);
        districtSpinner = addSpinner(row, DISTRICTS[0][0]);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        provinceSpinner.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectProvince(position);
            }
        });
        citySpinner.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectCity(position);
            }
        });

        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        addView(sure, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.listener = listener;
    }

    private Spinner addSpinner(LinearLayout row, String[][] entries) {
        Spinner spinner = new Spinner(getContext());
        fill(spinner, entries);
        row.addView(spinner, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return spinner;
    }

    private void fill(Spinner spinner, String[][] entries) {
        String[] names = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            names[i] = entries[i][1];
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter); // selects the first entry
    }

    private void selectProvince(int position) {
        if (position < 0 || position >= PROVINCES.length || position == province) {
            return;
        }
        province = position;
        city = 0;
        fill(citySpinner, CITIES[province]);
        fill(districtSpinner, DISTRICTS[province][0]);
    }

    private void selectCity(int position) {
        if (position < 0 || position >= CITIES[province].length || position == city) {
            return;
        }
        city = position;
        fill(districtSpinner, DISTRICTS[province][city]);
    }

    private void confirm() {
        // Catch up with selections whose OnItemSelected callback has not run yet.
        selectProvince(provinceSpinner.getSelectedItemPosition());
        selectCity(citySpinner.getSelectedItemPosition());
        String[][] districts = DISTRICTS[province][city];
        int d = Math.max(0, Math.min(districtSpinner.getSelectedItemPosition(), districts.length - 1));
        if (listener != null) {
            listener.onSureClick(PROVINCES[province][1] + " " + CITIES[province][city][1] + " "
                            + districts[d][1],
                    PROVINCES[province][0], CITIES[province][city][0], districts[d][0]);
        }
    }

    private abstract static class Selected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
