/*
 * Feeds a list view with rows of an image, a title and a comment taken from a caller-supplied list
 * of SysListVO items. The adapter keeps the caller's list reference rather than copying it, so
 * changes the caller makes show once the view is refreshed. getView fills a recycled or newly
 * inflated row with the item's pss drawable, name and value. A selected position can be stored and
 * read back.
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

public class RotationDescripListadapter extends BaseAdapter  implements View.OnClickListener{

    private int layout;
    private LayoutInflater inf;
    private ArrayList<SysListVO> listVo;
   private ImageView descriptImageView;
    private TextView textViewTitle, textViewComment;
    /**
     * Starts at 0, so the first row counts as selected until setSelectedPosition is called.
     */
    private int selecetdPosition = 0;

    public RotationDescripListadapter(Context context, int layout, ArrayList<SysListVO> arrayList){
        this.layout = layout;
        listVo = arrayList;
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

        // Any failure while binding, including an index outside the list, is printed and the row
        // is still returned, possibly showing content from its previous use.
        try {
            if(convertView == null){
                convertView = inf.inflate(layout, null);
            }

            SysListVO vo = listVo.get(position);

            descriptImageView = (ImageView)convertView.findViewById(R.id.descriptImageView);
            textViewTitle = (TextView) convertView.findViewById(R.id.textViewTitle);
            textViewComment = (TextView) convertView.findViewById(R.id.textViewComment);

            // The image goes in as a background, so it is stretched to the view's bounds.
            descriptImageView.setBackgroundResource(vo.getPss());
            textViewTitle.setText(vo.getName());
            textViewComment.setText(vo.getValue());

            convertView.setFocusable(false);
            convertView.setClickable(false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public void onClick(View vm) {
        @SuppressWarnings("unused")
        int position = (Integer) vm.getTag();

        try {
            switch (vm.getId())
            {
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getSelectedPosition(){
        return selecetdPosition;
    }

    /*
     * 클릭한 Item의 position을 어댑터에 설정한다.
     */
    public void setSelectedPosition(int position){
        selecetdPosition = position;
    }

}
