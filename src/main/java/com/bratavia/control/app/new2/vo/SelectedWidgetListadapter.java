/*
 * Shows a list of drawable resource ids as images. Each item view is inflated from the given
 * layout, whose root is cast to ImageView, and its image is set to the id at that position. Count
 * and item come straight from the list, and the position also serves as the item id.
 */
package com.bratavia.control.app.new2.vo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Preview grid of the widget: one ImageView of the given layout for each drawable id.
 */
public class SelectedWidgetListadapter extends BaseAdapter{

    private int layout;
    private LayoutInflater inf;
    private ArrayList<Integer> listVo;

    public SelectedWidgetListadapter(Context context, int layout, ArrayList<Integer> listVo)
    {
        this.layout = layout;
        this.listVo = listVo;
        inf = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

        // Only new rows are inflated, and recycled rows are reused as they are; the image is set
        // on both kinds.
        if(convertView == null){
            convertView = inf.inflate(layout, null);
        }

        ((ImageView) convertView).setImageResource(listVo.get(position));

        return convertView;
    }

}
