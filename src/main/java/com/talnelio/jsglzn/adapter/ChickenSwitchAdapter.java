/*
 * Builds the rows of a list of controls for one room and turns the user's taps into short command
 * strings passed to a single onControlListener. A caller fills the adapter through its setters.
 * setContext and setRoom must come first, because getCount and getView read the context and the
 * room id without null checks. In example mode the list has one row showing the room description
 * and up to four adopter names. Otherwise it has ten rows: six with three radio options and four
 * with an on/off switch. Each row's state is restored from the current ChickenStatusBean, where a
 * flag equal to "1" marks the active option, and restoring sends no command.
 */
package com.talnelio.jsglzn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.ezvizuikit.open.EZUIPlayer;
import com.talnelio.jsglzn.Bean.ChickenStatusBean;
import com.talnelio.jsglzn.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter with no backing list: what a row shows is fixed by its position. The per-room data (the
 * room JSON, the adopter array and the status bean) are read again each time a row is built, so
 * changes made through the setters show only in rows built afterwards.
 */
public class ChickenSwitchAdapter extends BaseAdapter {

    /**
     * Used to inflate every row and to look up the tint colour. It must be set before the first
     * getView call; with a null context inflation throws inside getView's catch-all, and the row
     * is never built.
     */
    private Context context;
    /**
     * Player handed in by the caller and given back as is by getPlayer; getView never reads it.
     */
    private EZUIPlayer player;
    /**
     * Listener of type InitPlayerListener, set through setCallback; the class has no getter for
     * it.
     */
    private InitPlayerListener callback;
    /**
     * Room JSON. setRoom derives roomId from it, and the example row reads its "description"
     * string.
     */
    private JSONObject room;

    /**
     * Receives every command string. The row handlers call it with no null check, so it must be
     * set before any row is tapped or toggled.
     */
    private onControlListener controlListener;

    //鸡舍状态
    private ChickenStatusBean chickenStatusBean;

    /**
     * Copied from the room's "room_id" by setRoom. It stays null if setRoom was never called or
     * the first room lacked that key. getCount and getView then throw NullPointerException on
     * roomId.equals, and neither call sits inside a try there.
     */
    private String roomId;

    /**
     * When true, the list shrinks to a single row that shows the room description and adopter
     * names instead of the machine controls.
     */
    private boolean isExample = false;

    /**
     * Array of adopter objects, each read for its "full_name". Only indexes 0 to 3 reach the
     * screen, because the intro layout has four name fields.
     */
    private JSONArray adopters;



    /**
     * Starts as an empty string, so the getter returns a non-null value until a caller stores
     * null.
     */
    private String placeholdImgUrl = "";

    /**
     * Text value kept for callers through its getter and setter; it starts as an empty string, not
     * null.
     */
    private String isEgg = "";

    public String getIsEgg() {
        return isEgg;
    }

    public void setIsEgg(String isEgg) {
        this.isEgg = isEgg;
    }

    public String getPlaceholdImgUrl() {
        return placeholdImgUrl;
    }

    public void setPlaceholdImgUrl(String placeholdImgUrl) {
        this.placeholdImgUrl = placeholdImgUrl;
    }

    public JSONArray getAdopters() {
        return adopters;
    }

    /**
     * Read only when the example intro row is built, so it matters only while isExample is true.
     */
    public void setAdopters(JSONArray adopters) {
        this.adopters = adopters;
    }

    public ChickenStatusBean getChickenStatusBean() {
        return chickenStatusBean;
    }

    /**
     * The bean is read only while rows are built, so a new bean shows only in rows built after
     * this call. Null is accepted and makes every row fall back to its default state: first option
     * checked, or switch off.
     */
    public void setChickenStatusBean(ChickenStatusBean chickenStatusBean) {
        this.chickenStatusBean = chickenStatusBean;
    }

    public boolean isExample() {
        return isExample;
    }

    /**
     * Changes the row count as well as what row 0 shows, so the list must ask for the count again
     * before the change appears.
     */
    public void setExample(boolean example) {
        isExample = example;
    }

    public JSONObject getRoom() {
        return room;
    }

    /**
     * Stores the room, then pulls its "room_id". If the key is absent, the JSONException is only
     * printed: the new room is kept but roomId keeps its old value, which is null the first time.
     * A null room is stored, and then room.getString throws NullPointerException out of this
     * method, since only JSONException is caught.
     */
    public void setRoom(JSONObject room) {
        this.room = room;
        try {
            roomId = room.getString("room_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public onControlListener getControlListener() {
        return controlListener;
    }

    /**
     * One listener serves all rows. The handlers built in getView read this field when a tap
     * happens, not when the row is built, so replacing the listener here redirects taps even on
     * rows already on screen.
     */
    public void setControlListener(onControlListener controlListener) {
        this.controlListener = controlListener;
    }

    public void setCallback(InitPlayerListener callback) {
        this.callback = callback;
    }

    public EZUIPlayer getPlayer() {
        return player;
    }

    public void setPlayer(EZUIPlayer player) {
        this.player = player;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Needed before the list builds its first row, since every row is inflated with this context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns 1 in example mode, otherwise 10, one per control row handled in getView. Outside
     * example mode roomId.equals runs first, so setRoom with a room id must have been called; both
     * outcomes of that test give 10.
     */
    @Override
    public int getCount() {

        if(isExample){
            return 1;
        }

        if(roomId.equals("0")){
            return 10;
        }

        return 10;
    }

    /**
     * Rows carry no backing object, so every position yields null and callers must go by position
     * alone.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds a fresh row on each call. convertView is overwritten by a new inflation instead of
     * being reused, so no listener or checked state from a recycled row carries over. Positions 0
     * to 9 map to the same rows, in the same order, in both roomId branches. Each branch sits in a
     * catch-all: a failure prints a stack trace and returns whatever view had been assigned to
     * convertView so far.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {



        // Room id "0" takes this branch, which switches on the raw position. The other branch
        // increments the position first and shifts its case labels up by one, so both branches
        // pick the same row for each position.
        if(roomId.equals("0")){
            try {

                // The switch-row layout is inflated first so its icon and switch can be found.
                // Cases 0 to 5 replace convertView with the segmented layout, and the two views
                // found here are not used by them. Cases 6 to 9 fill these two views in.
                convertView = View.inflate(context, R.layout.adapter_chicken_detail_switch_item, null);

                ImageView switchIcon = convertView.findViewById(R.id.imageView2);


                Switch switchView = convertView.findViewById(R.id.switch1);


                // Position to row: 0 to 5 are three-option rows built on the segmented layout, and
                // 6 to 9 are on/off rows built on the layout inflated above. A position outside 0
                // to 9 matches no case and comes back as the bare switch row with nothing set.
                switch (position){
                    case 0://鸡舍信息


                        // In example mode this position shows the room intro instead of the first
                        // machine row. It returns at once, so none of the control setup below
                        // runs. getCount returns 1 in this mode, so this is the only row built.
                        if(isExample){

                            convertView = View.inflate(context, R.layout.adapter_chicken_detail_intro_adopter, null);

                            TextView tvIntro = convertView.findViewById(R.id.intro);

                            try {
                                // A missing "description" throws JSONException here. That skips
                                // the adopter loop too, and the catch below prints the exception
                                // while the view is still returned with the layout's own defaults.
                                tvIntro.setText(room.getString("description"));


                                // Each name field is made visible only when an adopter fills it;
                                // with two adopters, only the first two fields are shown. Entries
                                // from index 4 on are still read but not shown, and a missing
                                // "full_name" at any index stops the loop, keeping the names
                                // already set. A null adopters array throws NullPointerException,
                                // which the inner catch does not handle. The outer catch takes it,
                                // and the intro view is still returned.
                                for(int i=0;i<adopters.length();i++){
                                    JSONObject adopter  = adopters.getJSONObject(i);

                                    String name = adopter.getString("full_name");

                                    if(i ==0 ){
                                      TextView tvAdopter = convertView.findViewById(R.id.adopter);
                                      tvAdopter.setVisibility(View.VISIBLE);
                                      tvAdopter.setText(name);
                                    }
                                    if(i ==1 ){
                                        TextView tvAdopter = convertView.findViewById(R.id.adopter2);
                                        tvAdopter.setVisibility(View.VISIBLE);
                                        tvAdopter.setText(name);
                                    }
                                    if(i ==2 ){
                                        TextView tvAdopter = convertView.findViewById(R.id.adopter3);
                                        tvAdopter.setVisibility(View.VISIBLE);
                                        tvAdopter.setText(name);
                                    }
                                    if(i ==3 ){
                                        TextView tvAdopter = convertView.findViewById(R.id.adopter4);
                                        tvAdopter.setVisibility(View.VISIBLE);
                                        tvAdopter.setText(name);
                                    }
                                }





                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            return convertView;
                        }

                        // Segmented rows share one layout: a title, an icon and three radio
                        // buttons, each sending its own command when clicked.
                        convertView = View.inflate(context, R.layout.adapter_chicken_detail_segmented_item, null);


                        TextView tvTitle = convertView.findViewById(R.id.tv_title);
                        tvTitle.setText("翻耙机");

                        ImageView ivIcon = convertView.findViewById(R.id.imageView2);
                        ivIcon.setImageResource(R.drawable.icon_fanpa);


                        RadioButton radioButton1 = convertView.findViewById(R.id.radioButton1);
                        // The first option is checked by default and the other two cleared. With
                        // no status bean, or no flag equal to "1", the row shows its first option
                        // as active.
                        radioButton1.setChecked(true);
                        radioButton1.setText("正转");

                        // Click listeners fire only on user taps, not on the setChecked calls used
                        // to restore state, so rebuilding a row sends nothing. A tap sends this
                        // option's code even when the option was already checked, so tapping the
                        // checked option sends the same command again.
                        radioButton1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("FPJ_ZZ");

                            }
                        });

                        // Status flags are compared with the string "1", and only that exact value
                        // checks the option. If a bean is present but its getter returns null,
                        // equals throws here, and the outer catch returns the row as built up to
                        // this point.
                        if (chickenStatusBean!=null&&chickenStatusBean.getFPJ_ZZ().equals("1")){
                            radioButton1.setChecked(true);
                        }


                        RadioButton radioButton2 = convertView.findViewById(R.id.radioButton2);
                        radioButton2.setChecked(false);
                        radioButton2.setText("反转");

                        radioButton2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("FPJ_FZ");

                            }
                        });

                        // Options are restored in the order first, second, third. If more than one
                        // flag is "1", each matching option gets a setChecked(true) call in that
                        // order, and the surrounding group decides which one stays checked.
                        if (chickenStatusBean!=null&&chickenStatusBean.getFPJ_FZ().equals("1")){
                            radioButton2.setChecked(true);
                        }

                        RadioButton radioButton3 = convertView.findViewById(R.id.radioButton3);
                        radioButton3.setChecked(false);
                        radioButton3.setText("停止");

                        radioButton3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("FPJ_TZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getFPJ_TZ().equals("1")){
                            radioButton3.setChecked(true);
                        }


                        // The tint colour is read through the context each time a row is built;
                        // Resources.getColor(int) takes no theme, so the value comes straight from
                        // the resources.
                        SegmentedGroup segmented20 = convertView.findViewById(R.id.mSegmentedGroup);
                        segmented20.setTintColor(context.getResources().getColor(R.color.green_btn_color_pressed));





                        break;
                    // Same three-option build as the row above, with this row's title and icon and
                    // the QJL codes, each option restored from the QJL flag of the same suffix.
                    case 1://前卷帘
                        convertView = View.inflate(context, R.layout.adapter_chicken_detail_segmented_item, null);


                        TextView tvTitle1 = convertView.findViewById(R.id.tv_title);
                        tvTitle1.setText("前卷帘");

                        ImageView ivIcon1 = convertView.findViewById(R.id.imageView2);
                        ivIcon1.setImageResource(R.drawable.icon_juanmo);


                        RadioButton radioButton12 = convertView.findViewById(R.id.radioButton1);
                        radioButton12.setChecked(true);
                        radioButton12.setText("正转");

                        radioButton12.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("QJL_ZZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getQJL_ZZ().equals("1")){
                            radioButton12.setChecked(true);
                        }


                        RadioButton radioButton22 = convertView.findViewById(R.id.radioButton2);
                        radioButton22.setChecked(false);
                        radioButton22.setText("反转");

                        radioButton22.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("QJL_FZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getQJL_FZ().equals("1")){
                            radioButton22.setChecked(true);
                        }

                        RadioButton radioButton32 = convertView.findViewById(R.id.radioButton3);
                        radioButton32.setChecked(false);
                        radioButton32.setText("停止");

                        radioButton32.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("QJL_TZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getQJL_TZ().equals("1")){
                            radioButton32.setChecked(true);
                        }


                        SegmentedGroup segmented22 = convertView.findViewById(R.id.mSegmentedGroup);
                        segmented22.setTintColor(context.getResources().getColor(R.color.green_btn_color_pressed));
                        break;

                    // Same three-option build again. The first two options send HJM codes and are
                    // restored from HJM flags; the third sends HJL_TZ and is restored from the
                    // HJL_TZ flag.
                    case 2://后卷帘

                        convertView = View.inflate(context, R.layout.adapter_chicken_detail_segmented_item, null);


                        TextView tvTitle2 = convertView.findViewById(R.id.tv_title);
                        tvTitle2.setText("后卷帘");

                        ImageView ivIcon2 = convertView.findViewById(R.id.imageView2);
                        ivIcon2.setImageResource(R.drawable.icon_juanmo);


                        RadioButton radioButton123 = convertView.findViewById(R.id.radioButton1);
                        radioButton123.setChecked(true);
                        radioButton123.setText("正转");

                        radioButton123.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("HJM_ZZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getHJM_ZZ().equals("1")){
                            radioButton123.setChecked(true);
                        }


                        RadioButton radioButton223 = convertView.findViewById(R.id.radioButton2);
                        radioButton223.setChecked(false);
                        radioButton223.setText("反转");

                        radioButton223.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("HJM_FZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getHJM_FZ().equals("1")){
                            radioButton223.setChecked(true);
                        }

                        RadioButton radioButton323 = convertView.findViewById(R.id.radioButton3);
                        radioButton323.setChecked(false);
                        radioButton323.setText("停止");

                        radioButton323.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("HJL_TZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getHJL_TZ().equals("1")){
                            radioButton323.setChecked(true);
                        }


                        SegmentedGroup segmented223 = convertView.findViewById(R.id.mSegmentedGroup);
                        segmented223.setTintColor(context.getResources().getColor(R.color.green_btn_color_pressed));
                        break;

                    // Same three-option build with the FJ codes and their matching FJ flags.
                    case 3://放鸡
                        convertView = View.inflate(context, R.layout.adapter_chicken_detail_segmented_item, null);


                        TextView tvTitle3 = convertView.findViewById(R.id.tv_title);
                        tvTitle3.setText("放鸡");

                        ImageView ivIcon3 = convertView.findViewById(R.id.imageView2);
                        ivIcon3.setImageResource(R.drawable.icon_fangji);


                        RadioButton radioButton13 = convertView.findViewById(R.id.radioButton1);
                        radioButton13.setChecked(true);
                        radioButton13.setText("正转");

                        radioButton13.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("FJ_ZZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getFJ_ZZ().equals("1")){
                            radioButton13.setChecked(true);
                        }


                        RadioButton radioButton23 = convertView.findViewById(R.id.radioButton2);
                        radioButton23.setChecked(false);
                        radioButton23.setText("反转");

                        radioButton23.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("FJ_FZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getFJ_FZ().equals("1")){
                            radioButton23.setChecked(true);
                        }

                        RadioButton radioButton33 = convertView.findViewById(R.id.radioButton3);
                        radioButton33.setChecked(false);
                        radioButton33.setText("停止");

                        radioButton33.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("FJ_TZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getFJ_TZ().equals("1")){
                            radioButton33.setChecked(true);
                        }


                        SegmentedGroup segmented23 = convertView.findViewById(R.id.mSegmentedGroup);
                        segmented23.setTintColor(context.getResources().getColor(R.color.green_btn_color_pressed));
                        break;
                    // Same three-option build with the SC codes and their matching SC flags.
                    case 4://食槽
                        convertView = View.inflate(context, R.layout.adapter_chicken_detail_segmented_item, null);


                        TextView tvTitle4 = convertView.findViewById(R.id.tv_title);
                        tvTitle4.setText("食槽");

                        ImageView ivIcon4 = convertView.findViewById(R.id.imageView2);
                        ivIcon4.setImageResource(R.drawable.icon_shichao);


                        RadioButton radioButton14 = convertView.findViewById(R.id.radioButton1);
                        radioButton14.setChecked(true);
                        radioButton14.setText("正转");

                        radioButton14.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("SC_ZZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getSC_ZZ().equals("1")){
                            radioButton14.setChecked(true);
                        }


                        RadioButton radioButton24 = convertView.findViewById(R.id.radioButton2);
                        radioButton24.setChecked(false);
                        radioButton24.setText("反转");

                        radioButton24.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("SC_FZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getSC_FZ().equals("1")){
                            radioButton24.setChecked(true);
                        }

                        RadioButton radioButton34 = convertView.findViewById(R.id.radioButton3);
                        radioButton34.setChecked(false);
                        radioButton34.setText("停止");

                        radioButton34.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("SC_TZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getSC_TZ().equals("1")){
                            radioButton34.setChecked(true);
                        }


                        SegmentedGroup segmented24 = convertView.findViewById(R.id.mSegmentedGroup);
                        segmented24.setTintColor(context.getResources().getColor(R.color.green_btn_color_pressed));
                        break;
                    // Uses the segmented layout, but its three options have their own labels and
                    // send YY_FJ, YY_HJ and YY_TZ. Each is restored from the YY flag of the same
                    // name.
                    case 5://音乐

                        convertView = View.inflate(context, R.layout.adapter_chicken_detail_segmented_item, null);


                        TextView tvTitle5 = convertView.findViewById(R.id.tv_title);
                        tvTitle5.setText("音乐");

                        ImageView ivIcon5 = convertView.findViewById(R.id.imageView2);
                        ivIcon5.setImageResource(R.drawable.icon_music);


                        RadioButton radioButton15 = convertView.findViewById(R.id.radioButton1);
                        radioButton15.setChecked(true);
                        radioButton15.setText("放鸡");

                        radioButton15.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("YY_FJ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getYY_FJ().equals("1")){
                            radioButton15.setChecked(true);
                        }


                        RadioButton radioButton25 = convertView.findViewById(R.id.radioButton2);
                        radioButton25.setChecked(false);
                        radioButton25.setText("唤鸡");

                        radioButton25.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("YY_HJ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getYY_HJ().equals("1")){
                            radioButton25.setChecked(true);
                        }

                        RadioButton radioButton35 = convertView.findViewById(R.id.radioButton3);
                        radioButton35.setChecked(false);
                        radioButton35.setText("停止");

                        radioButton35.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("YY_TZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getYY_TZ().equals("1")){
                            radioButton35.setChecked(true);
                        }


                        SegmentedGroup segmented25 = convertView.findViewById(R.id.mSegmentedGroup);
                        segmented25.setTintColor(context.getResources().getColor(R.color.green_btn_color_pressed));
                        break;

                    // Switch rows use the layout inflated before the switch: the icon is set as a
                    // background and the label as the switch's own text. Toggling sends PW_KQ when
                    // turned on and PW_TZ when turned off.
                    case 6://喷雾


                        switchIcon.setBackgroundResource(R.drawable.icon_pengwu);
                        switchView.setText("喷雾");
                        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked == true){


                                    controlListener.onControl("PW_KQ");

                                }else{

                                    controlListener.onControl("PW_TZ");
                                }
                            }
                        });


                        // To show the stored state without sending a command, the listener is
                        // removed, the checked value is set, and then a listener is attached
                        // again. Without the removal, setChecked would call onCheckedChanged and
                        // send PW_KQ or PW_TZ as if the user had toggled. Example: a bean with
                        // PW_KQ "1" shows the switch on and sends nothing.
                        if (chickenStatusBean!=null&&chickenStatusBean.getPW_KQ().equals("1")){
                            switchView.setOnCheckedChangeListener(null);
                            switchView.setChecked(true);
                            // The listener attached here handles the user's later toggles; the
                            // decision between on and off is made when the toggle happens, from
                            // isChecked.
                            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if(isChecked == true){


                                        controlListener.onControl("PW_KQ");

                                    }else{

                                        controlListener.onControl("PW_TZ");
                                    }
                                }
                            });
                        }else{
                            switchView.setOnCheckedChangeListener(null);
                            switchView.setChecked(false);
                            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if(isChecked == true){


                                        controlListener.onControl("PW_KQ");

                                    }else{

                                        controlListener.onControl("PW_TZ");
                                    }
                                }
                            });
                        }

                        break;
                    // Same on/off pattern, sending BGD_KQ when on and BGD_TZ when off, with the
                    // stored state taken from the BGD_KQ flag.
                    case 7://补光灯
                        switchIcon.setBackgroundResource(R.drawable.icon_buguangdeng);
                        switchView.setText("补光灯");
                        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked == true){


                                    controlListener.onControl("BGD_KQ");

                                }else{

                                    controlListener.onControl("BGD_TZ");
                                }
                            }
                        });


                        // Detach, set and reattach as in the row above, so restoring the stored
                        // state sends no command.
                        if (chickenStatusBean!=null&&chickenStatusBean.getBGD_KQ().equals("1")){
                            switchView.setOnCheckedChangeListener(null);
                            switchView.setChecked(true);
                            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if(isChecked == true){


                                        controlListener.onControl("BGD_KQ");

                                    }else{

                                        controlListener.onControl("BGD_TZ");
                                    }
                                }
                            });
                        }else{
                            switchView.setOnCheckedChangeListener(null);
                            switchView.setChecked(false);
                            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if(isChecked == true){


                                        controlListener.onControl("BGD_KQ");

                                    }else{

                                        controlListener.onControl("BGD_TZ");
                                    }
                                }
                            });
                        }

                        break;
                    // Same on/off pattern for this row, sending JD_KQ and JD_TZ, restored from the
                    // JD_KQ flag.
                    case 8://集蛋器


                        switchIcon.setBackgroundResource(R.drawable.icon_jdq);
                        switchView.setText("集蛋器");
                        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked == true){


                                    controlListener.onControl("JD_KQ");

                                }else{

                                    controlListener.onControl("JD_TZ");
                                }
                            }
                        });


                        // The listener is removed before setChecked so that showing the stored
                        // state sends no command.
                        if (chickenStatusBean!=null&&chickenStatusBean.getJD_KQ().equals("1")){
                            switchView.setOnCheckedChangeListener(null);
                            switchView.setChecked(true);
                            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if(isChecked == true){


                                        controlListener.onControl("JD_KQ");

                                    }else{

                                        controlListener.onControl("JD_TZ");
                                    }
                                }
                            });
                        }else{
                            switchView.setOnCheckedChangeListener(null);
                            switchView.setChecked(false);
                            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if(isChecked == true){


                                        controlListener.onControl("JD_KQ");

                                    }else{

                                        controlListener.onControl("JD_TZ");
                                    }
                                }
                            });
                        }

                        break;
                    // Mode row: on sends MS_APP and off sends SD_APP. It reuses the same icon as
                    // the row above, and its state comes from the MS_APP flag alone.
                    case 9://自动模式

                        switchIcon.setBackgroundResource(R.drawable.icon_jdq);
                        switchView.setText("自动");
                        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked == true){


                                    controlListener.onControl("MS_APP");

                                }else{

                                    controlListener.onControl("SD_APP");
                                }
                            }
                        });


                        // A bean with MS_APP "1" shows the switch on. Any other value, or no bean,
                        // shows it off. Either way no command is sent while it is set.
                        if (chickenStatusBean!=null&&chickenStatusBean.getMS_APP().equals("1")){
                            switchView.setOnCheckedChangeListener(null);
                            switchView.setChecked(true);
                            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if(isChecked == true){


                                        controlListener.onControl("MS_APP");

                                    }else{

                                        controlListener.onControl("SD_APP");
                                    }
                                }
                            });
                        }else{
                            switchView.setOnCheckedChangeListener(null);
                            switchView.setChecked(false);
                            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if(isChecked == true){


                                        controlListener.onControl("MS_APP");

                                    }else{

                                        controlListener.onControl("SD_APP");
                                    }
                                }
                            });
                        }

                        break;
                }

            } catch (Exception e) {

                // Any exception while building a row is printed and not rethrown. This includes
                // null pointers from unset fields or null flags. convertView then holds the last
                // view assigned to it, or the caller's original view if the first inflation
                // failed.
                e.printStackTrace();
            }



        }else{


            // Every room id other than "0" comes here and builds the same ten rows.
            try {

                convertView = View.inflate(context, R.layout.adapter_chicken_detail_switch_item, null);

                ImageView switchIcon = convertView.findViewById(R.id.imageView2);


                Switch switchView = convertView.findViewById(R.id.switch1);


                // The position is incremented before the switch, so the case labels run from 1 to
                // 10. Position 0 becomes 1 and shows the first machine row, and position 9 becomes
                // 10 and shows the mode row. Example: position 3 becomes 4, the 放鸡 row, which is
                // case 3 in the other branch. The increment changes only this local parameter.
                switch (++position){
                    case 1://鸡舍信息


                        // Example mode turns this first row into the room intro and returns early;
                        // getCount is 1 then, so no other case is reached.
                        if(isExample){

                            convertView = View.inflate(context, R.layout.adapter_chicken_detail_intro_adopter, null);

                            TextView tvIntro = convertView.findViewById(R.id.intro);

                            try {
                                tvIntro.setText(room.getString("description"));


                                // Fills up to four name fields from adopters in index order. A
                                // null array, or a missing "full_name", ends filling here. A
                                // JSONException is printed by the catch below, while a
                                // NullPointerException reaches the outer catch. In both cases the
                                // intro view is still returned.
                                for(int i=0;i<adopters.length();i++){
                                    JSONObject adopter  = adopters.getJSONObject(i);

                                    String name = adopter.getString("full_name");

                                    if(i ==0 ){
                                        TextView tvAdopter = convertView.findViewById(R.id.adopter);
                                        tvAdopter.setVisibility(View.VISIBLE);
                                        tvAdopter.setText(name);
                                    }
                                    if(i ==1 ){
                                        TextView tvAdopter = convertView.findViewById(R.id.adopter2);
                                        tvAdopter.setVisibility(View.VISIBLE);
                                        tvAdopter.setText(name);
                                    }
                                    if(i ==2 ){
                                        TextView tvAdopter = convertView.findViewById(R.id.adopter3);
                                        tvAdopter.setVisibility(View.VISIBLE);
                                        tvAdopter.setText(name);
                                    }
                                    if(i ==3 ){
                                        TextView tvAdopter = convertView.findViewById(R.id.adopter4);
                                        tvAdopter.setVisibility(View.VISIBLE);
                                        tvAdopter.setText(name);
                                    }
                                }





                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            return convertView;
                        }

                        // Outside example mode this row is the first three-option machine row,
                        // built exactly as in the room "0" branch.
                        convertView = View.inflate(context, R.layout.adapter_chicken_detail_segmented_item, null);


                        TextView tvTitle = convertView.findViewById(R.id.tv_title);
                        tvTitle.setText("翻耙机");

                        ImageView ivIcon = convertView.findViewById(R.id.imageView2);
                        ivIcon.setImageResource(R.drawable.icon_fanpa);


                        RadioButton radioButton1 = convertView.findViewById(R.id.radioButton1);
                        // The first option starts checked and the other two cleared, so with no
                        // bean the first option shows as active.
                        radioButton1.setChecked(true);
                        radioButton1.setText("正转");

                        radioButton1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("FPJ_ZZ");

                            }
                        });

                        // Only a flag equal to "1" checks its option, and since setChecked does
                        // not trigger the click listeners, no command is sent.
                        if (chickenStatusBean!=null&&chickenStatusBean.getFPJ_ZZ().equals("1")){
                            radioButton1.setChecked(true);
                        }


                        RadioButton radioButton2 = convertView.findViewById(R.id.radioButton2);
                        radioButton2.setChecked(false);
                        radioButton2.setText("反转");

                        radioButton2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("FPJ_FZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getFPJ_FZ().equals("1")){
                            radioButton2.setChecked(true);
                        }

                        RadioButton radioButton3 = convertView.findViewById(R.id.radioButton3);
                        radioButton3.setChecked(false);
                        radioButton3.setText("停止");

                        radioButton3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("FPJ_TZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getFPJ_TZ().equals("1")){
                            radioButton3.setChecked(true);
                        }


                        SegmentedGroup segmented2 = convertView.findViewById(R.id.mSegmentedGroup);
                        segmented2.setTintColor(context.getResources().getColor(R.color.green_btn_color_pressed));

                        break;
                    // Same three-option build with the QJL codes and flags.
                    case 2://前卷帘
                        convertView = View.inflate(context, R.layout.adapter_chicken_detail_segmented_item, null);


                        TextView tvTitle1 = convertView.findViewById(R.id.tv_title);
                        tvTitle1.setText("前卷帘");

                        ImageView ivIcon1 = convertView.findViewById(R.id.imageView2);
                        ivIcon1.setImageResource(R.drawable.icon_juanmo);


                        RadioButton radioButton12 = convertView.findViewById(R.id.radioButton1);
                        radioButton12.setChecked(true);
                        radioButton12.setText("正转");

                        radioButton12.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("QJL_ZZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getQJL_ZZ().equals("1")){
                            radioButton12.setChecked(true);
                        }


                        RadioButton radioButton22 = convertView.findViewById(R.id.radioButton2);
                        radioButton22.setChecked(false);
                        radioButton22.setText("反转");

                        radioButton22.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("QJL_FZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getQJL_FZ().equals("1")){
                            radioButton22.setChecked(true);
                        }

                        RadioButton radioButton32 = convertView.findViewById(R.id.radioButton3);
                        radioButton32.setChecked(false);
                        radioButton32.setText("停止");

                        radioButton32.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("QJL_TZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getQJL_TZ().equals("1")){
                            radioButton32.setChecked(true);
                        }


                        SegmentedGroup segmented22 = convertView.findViewById(R.id.mSegmentedGroup);
                        segmented22.setTintColor(context.getResources().getColor(R.color.green_btn_color_pressed));
                        break;

                    // Same three-option build: two HJM codes plus HJL_TZ for the third option,
                    // each restored from the flag of the same name.
                    case 3://后卷帘

                        convertView = View.inflate(context, R.layout.adapter_chicken_detail_segmented_item, null);


                        TextView tvTitle2 = convertView.findViewById(R.id.tv_title);
                        tvTitle2.setText("后卷帘");

                        ImageView ivIcon2 = convertView.findViewById(R.id.imageView2);
                        ivIcon2.setImageResource(R.drawable.icon_juanmo);


                        RadioButton radioButton123 = convertView.findViewById(R.id.radioButton1);
                        radioButton123.setChecked(true);
                        radioButton123.setText("正转");

                        radioButton123.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("HJM_ZZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getHJM_ZZ().equals("1")){
                            radioButton123.setChecked(true);
                        }


                        RadioButton radioButton223 = convertView.findViewById(R.id.radioButton2);
                        radioButton223.setChecked(false);
                        radioButton223.setText("反转");

                        radioButton223.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("HJM_FZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getHJM_FZ().equals("1")){
                            radioButton223.setChecked(true);
                        }

                        RadioButton radioButton323 = convertView.findViewById(R.id.radioButton3);
                        radioButton323.setChecked(false);
                        radioButton323.setText("停止");

                        radioButton323.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("HJL_TZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getHJL_TZ().equals("1")){
                            radioButton323.setChecked(true);
                        }


                        SegmentedGroup segmented223 = convertView.findViewById(R.id.mSegmentedGroup);
                        segmented223.setTintColor(context.getResources().getColor(R.color.green_btn_color_pressed));
                        break;

                    // Same three-option build with the FJ codes and flags.
                    case 4://放鸡
                        convertView = View.inflate(context, R.layout.adapter_chicken_detail_segmented_item, null);


                        TextView tvTitle3 = convertView.findViewById(R.id.tv_title);
                        tvTitle3.setText("放鸡");

                        ImageView ivIcon3 = convertView.findViewById(R.id.imageView2);
                        ivIcon3.setImageResource(R.drawable.icon_fangji);


                        RadioButton radioButton13 = convertView.findViewById(R.id.radioButton1);
                        radioButton13.setChecked(true);
                        radioButton13.setText("正转");

                        radioButton13.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("FJ_ZZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getFJ_ZZ().equals("1")){
                            radioButton13.setChecked(true);
                        }


                        RadioButton radioButton23 = convertView.findViewById(R.id.radioButton2);
                        radioButton23.setChecked(false);
                        radioButton23.setText("反转");

                        radioButton23.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("FJ_FZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getFJ_FZ().equals("1")){
                            radioButton23.setChecked(true);
                        }

                        RadioButton radioButton33 = convertView.findViewById(R.id.radioButton3);
                        radioButton33.setChecked(false);
                        radioButton33.setText("停止");

                        radioButton33.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("FJ_TZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getFJ_TZ().equals("1")){
                            radioButton33.setChecked(true);
                        }


                        SegmentedGroup segmented23 = convertView.findViewById(R.id.mSegmentedGroup);
                        segmented23.setTintColor(context.getResources().getColor(R.color.green_btn_color_pressed));
                        break;
                    // Same three-option build with the SC codes and flags.
                    case 5://食槽
                        convertView = View.inflate(context, R.layout.adapter_chicken_detail_segmented_item, null);


                        TextView tvTitle4 = convertView.findViewById(R.id.tv_title);
                        tvTitle4.setText("食槽");

                        ImageView ivIcon4 = convertView.findViewById(R.id.imageView2);
                        ivIcon4.setImageResource(R.drawable.icon_shichao);


                        RadioButton radioButton14 = convertView.findViewById(R.id.radioButton1);
                        radioButton14.setChecked(true);
                        radioButton14.setText("正转");

                        radioButton14.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("SC_ZZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getSC_ZZ().equals("1")){
                            radioButton14.setChecked(true);
                        }


                        RadioButton radioButton24 = convertView.findViewById(R.id.radioButton2);
                        radioButton24.setChecked(false);
                        radioButton24.setText("反转");

                        radioButton24.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("SC_FZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getSC_FZ().equals("1")){
                            radioButton24.setChecked(true);
                        }

                        RadioButton radioButton34 = convertView.findViewById(R.id.radioButton3);
                        radioButton34.setChecked(false);
                        radioButton34.setText("停止");

                        radioButton34.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("SC_TZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getSC_TZ().equals("1")){
                            radioButton34.setChecked(true);
                        }


                        SegmentedGroup segmented24 = convertView.findViewById(R.id.mSegmentedGroup);
                        segmented24.setTintColor(context.getResources().getColor(R.color.green_btn_color_pressed));
                        break;
                    // Three options with their own labels, sending YY_FJ, YY_HJ and YY_TZ and
                    // restored from the matching YY flags.
                    case 6://音乐

                        convertView = View.inflate(context, R.layout.adapter_chicken_detail_segmented_item, null);


                        TextView tvTitle5 = convertView.findViewById(R.id.tv_title);
                        tvTitle5.setText("音乐");

                        ImageView ivIcon5 = convertView.findViewById(R.id.imageView2);
                        ivIcon5.setImageResource(R.drawable.icon_music);


                        RadioButton radioButton15 = convertView.findViewById(R.id.radioButton1);
                        radioButton15.setChecked(true);
                        radioButton15.setText("放鸡");

                        radioButton15.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("YY_FJ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getYY_FJ().equals("1")){
                            radioButton15.setChecked(true);
                        }


                        RadioButton radioButton25 = convertView.findViewById(R.id.radioButton2);
                        radioButton25.setChecked(false);
                        radioButton25.setText("唤鸡");

                        radioButton25.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("YY_HJ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getYY_HJ().equals("1")){
                            radioButton25.setChecked(true);
                        }

                        RadioButton radioButton35 = convertView.findViewById(R.id.radioButton3);
                        radioButton35.setChecked(false);
                        radioButton35.setText("停止");

                        radioButton35.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                controlListener.onControl("YY_TZ");

                            }
                        });

                        if (chickenStatusBean!=null&&chickenStatusBean.getYY_TZ().equals("1")){
                            radioButton35.setChecked(true);
                        }


                        SegmentedGroup segmented25 = convertView.findViewById(R.id.mSegmentedGroup);
                        segmented25.setTintColor(context.getResources().getColor(R.color.green_btn_color_pressed));
                        break;

                    // First of the four switch rows in this branch; the layout inflated before the
                    // switch is used as is. On sends PW_KQ and off sends PW_TZ.
                    case 7://喷雾


                        switchIcon.setBackgroundResource(R.drawable.icon_pengwu);
                        switchView.setText("喷雾");
                        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked == true){


                                    controlListener.onControl("PW_KQ");

                                }else{

                                    controlListener.onControl("PW_TZ");
                                }
                            }
                        });


                        // The listener is detached before setting the stored state and reattached
                        // after, so a rebuilt row never resends PW_KQ or PW_TZ on its own.
                        if (chickenStatusBean!=null&&chickenStatusBean.getPW_KQ().equals("1")){
                            switchView.setOnCheckedChangeListener(null);
                            switchView.setChecked(true);
                            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if(isChecked == true){


                                        controlListener.onControl("PW_KQ");

                                    }else{

                                        controlListener.onControl("PW_TZ");
                                    }
                                }
                            });
                        }else{
                            switchView.setOnCheckedChangeListener(null);
                            switchView.setChecked(false);
                            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if(isChecked == true){


                                        controlListener.onControl("PW_KQ");

                                    }else{

                                        controlListener.onControl("PW_TZ");
                                    }
                                }
                            });
                        }

                        break;
                    // On/off row sending BGD_KQ or BGD_TZ, restored silently from the BGD_KQ flag.
                    case 8://补光灯
                        switchIcon.setBackgroundResource(R.drawable.icon_buguangdeng);
                        switchView.setText("补光灯");
                        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked == true){


                                    controlListener.onControl("BGD_KQ");

                                }else{

                                    controlListener.onControl("BGD_TZ");
                                }
                            }
                        });


                        if (chickenStatusBean!=null&&chickenStatusBean.getBGD_KQ().equals("1")){
                            switchView.setOnCheckedChangeListener(null);
                            switchView.setChecked(true);
                            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if(isChecked == true){


                                        controlListener.onControl("BGD_KQ");

                                    }else{

                                        controlListener.onControl("BGD_TZ");
                                    }
                                }
                            });
                        }else{
                            switchView.setOnCheckedChangeListener(null);
                            switchView.setChecked(false);
                            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if(isChecked == true){


                                        controlListener.onControl("BGD_KQ");

                                    }else{

                                        controlListener.onControl("BGD_TZ");
                                    }
                                }
                            });
                        }

                        break;
                    // On/off row sending JD_KQ or JD_TZ, restored silently from the JD_KQ flag.
                    case 9://集蛋器


                        switchIcon.setBackgroundResource(R.drawable.icon_jdq);
                        switchView.setText("集蛋器");
                        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked == true){


                                    controlListener.onControl("JD_KQ");

                                }else{

                                    controlListener.onControl("JD_TZ");
                                }
                            }
                        });


                        if (chickenStatusBean!=null&&chickenStatusBean.getJD_KQ().equals("1")){
                            switchView.setOnCheckedChangeListener(null);
                            switchView.setChecked(true);
                            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if(isChecked == true){


                                        controlListener.onControl("JD_KQ");

                                    }else{

                                        controlListener.onControl("JD_TZ");
                                    }
                                }
                            });
                        }else{
                            switchView.setOnCheckedChangeListener(null);
                            switchView.setChecked(false);
                            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if(isChecked == true){


                                        controlListener.onControl("JD_KQ");

                                    }else{

                                        controlListener.onControl("JD_TZ");
                                    }
                                }
                            });
                        }

                        break;
                    // Mode row: on sends MS_APP and off sends SD_APP, restored from the MS_APP
                    // flag. It is reached for position 9, since the position was incremented
                    // above.
                    case 10://自动模式

                        switchIcon.setBackgroundResource(R.drawable.icon_jdq);
                        switchView.setText("自动");
                        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked == true){


                                    controlListener.onControl("MS_APP");

                                }else{

                                    controlListener.onControl("SD_APP");
                                }
                            }
                        });


                        // Same silent restore: MS_APP "1" shows on; anything else, or no bean,
                        // shows off.
                        if (chickenStatusBean!=null&&chickenStatusBean.getMS_APP().equals("1")){
                            switchView.setOnCheckedChangeListener(null);
                            switchView.setChecked(true);
                            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if(isChecked == true){


                                        controlListener.onControl("MS_APP");

                                    }else{

                                        controlListener.onControl("SD_APP");
                                    }
                                }
                            });
                        }else{
                            switchView.setOnCheckedChangeListener(null);
                            switchView.setChecked(false);
                            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if(isChecked == true){


                                        controlListener.onControl("MS_APP");

                                    }else{

                                        controlListener.onControl("SD_APP");
                                    }
                                }
                            });
                        }

                        break;
                }

            } catch (Exception e) {

                // As in the other branch, failures are printed and swallowed, and the last view
                // assigned is returned.
                e.printStackTrace();
            }

        }

        // Reached after any case that breaks out, after either catch, and for a position that
        // matches no case. The example intro row returns earlier.
        return convertView;

    }




    /**
     * Pairs a switch row's icon with its Switch; getView finds both views directly each time it
     * builds a row.
     */
    class ViewHolder {
        private ImageView switchIcon;
        private Switch aSwitch;
    }




    /**
     * Hands an EZUIPlayer to a listener; the adapter keeps one such listener, set through
     * setCallback.
     */
    public interface InitPlayerListener{
        public void onPlayerInit(EZUIPlayer ezuiPlayer);
    }

    /**
     * Receives the command string for each user action. For example, tapping the third option in
     * the first machine row sends FPJ_TZ, and turning the mode switch off sends SD_APP.
     */
    public interface onControlListener{
        public void onControl(String command);
    }

}
