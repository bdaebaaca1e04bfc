/*
 * Shows each selected rotation mode as a row with an icon and a label. The caller's list supplies
 * SysListVO items whose name holds a mode key such as "PORTRAIT" or "FORCE_AUTO_LAND_ROTATION".
 * getView finds the row's views, stores them in fields and passes the key to rotationImage, which
 * picks the matching preloaded drawable and label string. The thirteen drawables are loaded once
 * in the constructor and reused for every row. A click on a view with the icon's id records its
 * position as the selected one.
 */
package com.bratavia.control.app.new2.vo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratavia.control.app.new2.R;

import java.util.ArrayList;

public class SeletedNotificationListadapter extends BaseAdapter implements View.OnClickListener{

    private int layout;
    private LayoutInflater inf;
    private ArrayList<SysListVO> listVo;
    private ImageView imgRoteIcon;
    private TextView textViewSpecialListApp;

    private Resources res;

    /**
     * Defaults to 0, so the first row reads as selected until a click or setSelectedPosition
     * changes it.
     */
    private int selecetdPosition = 0;
    private Context mContext;

    private Drawable PORTRAIT;
    private Drawable LANDSCAPE;
    private Drawable REV_PORTRAIT;
    private Drawable REV_LANDSCAPE;
    private Drawable AUTO_ROTATION;
    private Drawable AUTO_ROTATION_CANCEL;
    private Drawable FORCE_PORTRAIT;
    private Drawable FORCE_LANDSCAPE;
    private Drawable FORCE_REV_PORTRAIT;
    private Drawable FORCE_REV_LANDSCAPE;
    private Drawable FORCE_AUTO_ROTATION;
    private Drawable FORCE_AUTO_PORT_ROTATION;
    private Drawable FORCE_AUTO_LAND_ROTATION;


    public SeletedNotificationListadapter(Context context, int layout, ArrayList<SysListVO> arrayList)
    {

        mContext = context;
        this.layout = layout;
        // The caller's list is kept by reference, so getCount and getView see items the caller
        // adds to it later.
        listVo = arrayList;
        inf = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        res = context.getResources();
        // Each mode key maps to one of these drawables; loading them here avoids resource lookups
        // every time a row is bound.
        PORTRAIT = res.getDrawable(R.drawable.mo_gen_po_60);
        LANDSCAPE = res.getDrawable(R.drawable.mo_gen_la_60);
        REV_PORTRAIT = res.getDrawable(R.drawable.mo_gen_po_re_60);
        REV_LANDSCAPE = res.getDrawable(R.drawable.mo_gen_la_re_60);
        AUTO_ROTATION = res.getDrawable(R.drawable.mo_gen_rot);
        AUTO_ROTATION_CANCEL = res.getDrawable(R.drawable.mo_gen_rot_no_2);
        FORCE_PORTRAIT = res.getDrawable(R.drawable.mo_gen_po_force_60);
        FORCE_LANDSCAPE = res.getDrawable(R.drawable.mo_gen_la_force_60);
        FORCE_REV_PORTRAIT = res.getDrawable(R.drawable.mo_gen_po_re_force_60);
        FORCE_REV_LANDSCAPE = res.getDrawable(R.drawable.mo_gen_la_re_force_60);
        FORCE_AUTO_ROTATION = res.getDrawable(R.drawable.mo_auto_rot_force_60);
        FORCE_AUTO_PORT_ROTATION = res.getDrawable(R.drawable.mo_auto_po_rot_force_60);
        FORCE_AUTO_LAND_ROTATION = res.getDrawable(R.drawable.mo_auto_la_rot_force_60);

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
        try {
            if(convertView == null){
                // A null convertView means there is no row to recycle, so a new one is inflated
                // from the layout given to the constructor.
                convertView = inf.inflate(layout, null);
            }

            // rotationImage writes into these two fields, so they must be set from the current row
            // before it is called.
            textViewSpecialListApp = (TextView) convertView.findViewById(R.id.textViewSpecialListApp);
            imgRoteIcon = (ImageView) convertView.findViewById(R.id.imgRoteIcon);

            SysListVO vo = listVo.get(position);
            // The item's name is the mode key that decides both the icon and the label.
            rotationImage(vo.getName());

            // Keeping the row unfocusable and unclickable leaves item taps to the list view.
            convertView.setFocusable(false);
            convertView.setClickable(false);

        } catch (Exception e) {
            // On a failure the row is still returned, with whatever it showed before, or with the
            // layout's default content if it was just inflated.
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * ROTATE_STATE 설정값을 받아와서 처리한다.
     * @param rotationVal
     */
    private void rotationImage(String rotationVal) {
        try {
            // Keys must match exactly, case included; "FORCE_LANDSCAPE", for example, gets the
            // FORCE_LANDSCAPE drawable and the eight_btn_service_name label. A null or unknown key
            // matches no branch, so both views keep their previous content, which on a recycled
            // row is another mode's icon and label.
            if("PORTRAIT".equals(rotationVal))//portrait
            {
                imgRoteIcon.setImageDrawable(PORTRAIT);
                // Labels come from resources through mContext at bind time, so they follow the
                // current locale.
                textViewSpecialListApp.setText(mContext.getString(R.string.one_btn_service_name));
            } else if("LANDSCAPE".equals(rotationVal)) //landcape
            {
                imgRoteIcon.setImageDrawable(LANDSCAPE);
                textViewSpecialListApp.setText(mContext.getString(R.string.two_btn_service_name));
            } else if("REV_PORTRAIT".equals(rotationVal)) //rev_portrait
            {
                imgRoteIcon.setImageDrawable(REV_PORTRAIT);
                textViewSpecialListApp.setText(mContext.getString(R.string.three_btn_service_name));
            } else if("REV_LANDSCAPE".equals(rotationVal)) //rev_landcape
            {
                imgRoteIcon.setImageDrawable(REV_LANDSCAPE);
                textViewSpecialListApp.setText(mContext.getString(R.string.four_btn_service_name));
            } else if("AUTO_ROTATION".equals(rotationVal)) //auto_rotation
            {
                imgRoteIcon.setImageDrawable(AUTO_ROTATION);
                textViewSpecialListApp.setText(mContext.getString(R.string.five_service_name));
            } else if("AUTO_ROTATION_CANCEL".equals(rotationVal)) //auto_rotation_cancel
            {
                imgRoteIcon.setImageDrawable(AUTO_ROTATION_CANCEL);
                textViewSpecialListApp.setText(mContext.getString(R.string.six_service_name));
            } else if("FORCE_PORTRAIT".equals(rotationVal)) //force_portrait
            {
                imgRoteIcon.setImageDrawable(FORCE_PORTRAIT);
                textViewSpecialListApp.setText(mContext.getString(R.string.seven_btn_service_name));
            } else if("FORCE_LANDSCAPE".equals(rotationVal)) //force_landscape
            {
                imgRoteIcon.setImageDrawable(FORCE_LANDSCAPE);
                textViewSpecialListApp.setText(mContext.getString(R.string.eight_btn_service_name));
            } else if("FORCE_REV_PORTRAIT".equals(rotationVal)) //force_rev_portrait
            {
                imgRoteIcon.setImageDrawable(FORCE_REV_PORTRAIT);
                textViewSpecialListApp.setText(mContext.getString(R.string.nine_btn_service_name));
            } else if("FORCE_REV_LANDSCAPE".equals(rotationVal)) //force_rev_landscape
            {
                imgRoteIcon.setImageDrawable(FORCE_REV_LANDSCAPE);
                textViewSpecialListApp.setText(mContext.getString(R.string.ten_btn_service_name));
            } else if("FORCE_AUTO_ROTATION".equals(rotationVal)) //force_auto_rotation
            {
                imgRoteIcon.setImageDrawable(FORCE_AUTO_ROTATION);
                textViewSpecialListApp.setText(mContext.getString(R.string.elev_btn_service_name));
            } else if("FORCE_AUTO_PORT_ROTATION".equals(rotationVal)) //force_auto_port_rotation
            {
                // The app has no name text for this mode; the row shows its icon alone.
                imgRoteIcon.setImageDrawable(FORCE_AUTO_PORT_ROTATION);
                textViewSpecialListApp.setText("");
            } else if("FORCE_AUTO_LAND_ROTATION".equals(rotationVal)) //force_auto_land_rotation
            {
                imgRoteIcon.setImageDrawable(FORCE_AUTO_LAND_ROTATION);
                textViewSpecialListApp.setText(mContext.getString(R.string.fourty_btn_service_name));
            }
        } catch (Exception e) {
            // A failed lookup, such as a missing string resource, stops at this catch and can
            // leave the row partly bound.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View vm) {
        // The tag must hold the row's position as an Integer; the cast sits outside the try, so a
        // null or non-Integer tag throws out of onClick.
        int position = (Integer) vm.getTag();
        try {
            switch (vm.getId())
            {
                // Only clicks from a view with the icon's id change the selection; any other id is
                // ignored.
                case R.id.imgRoteIcon:
                {
                    setSelectedPosition(position);
                }break;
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
        // The value is stored unchanged; it is not compared with getCount.
        selecetdPosition = position;
    }
}
