/*
 * Feeds a list view with a fixed set of six rows, each an icon and a label. The constructor builds
 * the rows from string and drawable resources in a set order, so a row's position alone identifies
 * its entry, and getItemId simply returns that position. getView reuses a recycled row when given
 * one and rebinds its icon and text.
 */
package com.bratavia.control.app.new2.vo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratavia.control.app.new2.R;

import java.util.ArrayList;

public class MyAppListadapter extends BaseAdapter{

    private int layout;
    private LayoutInflater inf;
    private ArrayList<SysListVO> listVo;
    private ImageView imgAppIcon;
    private TextView textViewSpecialListApp;

    public MyAppListadapter(Context context, int layout)
    {
        this.layout = layout;
        inf = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Adding, removing or reordering entries shifts every later position, which changes what
        // getItem and getItemId return for them.
        listVo = new ArrayList<SysListVO>();
        listVo.add(new SysListVO(context.getString(R.string.twotab_developer_screenfilter), R.drawable.ic_launcher));
        listVo.add(new SysListVO(context.getString(R.string.twotab_developer_three), R.drawable.icon_toucher));
        listVo.add(new SysListVO(context.getString(R.string.twotab_developer_one), R.drawable.icon_memory));
        listVo.add(new SysListVO(context.getString(R.string.twotab_developer_four), R.drawable.icon_cover));
        listVo.add(new SysListVO(context.getString(R.string.twotab_developer_two), R.drawable.icon_power));
        listVo.add(new SysListVO(context.getString(R.string.twotab_developer_six), R.drawable.icon_ultimate_cover));
    }
    @Override
    public int getCount() {
        return listVo.size();
    }

    @Override
    public Object getItem(int position) {
        return listVo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null){
            convertView = inf.inflate(layout, null);
        }

        // These fields are overwritten on every call, so they only refer to the views of the row
        // bound last.
        imgAppIcon = (ImageView) convertView.findViewById(R.id.imgAppIcon);
        textViewSpecialListApp = (TextView) convertView.findViewById(R.id.textViewSpecialListApp);

        SysListVO vo = listVo.get(position);

        imgAppIcon.setBackgroundResource(vo.getPss());
        textViewSpecialListApp.setText(vo.getName());

        // Leaving the row unfocusable and unclickable lets the list view itself receive item taps.
        convertView.setFocusable(false);
        convertView.setClickable(false);

        return convertView;
    }

}
