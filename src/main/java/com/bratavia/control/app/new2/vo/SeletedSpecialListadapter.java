/*
 * Binds a list of SysListVO items to list rows, each showing the item's icon, its name and a
 * rotation badge. The constructor loads thirteen badge drawables once, and getView picks one per
 * row by matching the item's whitelist string exactly in rotationImage. getView stores the row's
 * child views in fields that rotationImage then reads, so the two must run together for one row at
 * a time. A separate selected position is set by onClick or setSelectedPosition and read by
 * getSelectedPosition; getView never uses it.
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

public class SeletedSpecialListadapter extends BaseAdapter implements View.OnClickListener{
	
	private LayoutInflater inf;
	private ArrayList<SysListVO> listVo;
	private int layout;
	/**
	 * Views of the row currently being bound, reassigned on each getView call; they never stay
	 * tied to one row.
	 */
	private ImageView imgAppIcon, imgRoteIcon;
	private TextView textViewSpecialListApp;
	private Resources res;
	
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
	
	/**
	 * Defaults to 0, the first row; stored values get no bound check.
	 */
	private int selecetdPosition = 0;
	
	public SeletedSpecialListadapter(Context context, int layout, ArrayList<SysListVO> listVo){
		this.layout = layout;
		this.listVo = listVo;
		inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		res = context.getResources();
		// Each drawable instance is shared by every row that shows the same badge.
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
	
	public int getCount() {
		return listVo.size();
	}

	public Object getItem(int position) {
		return listVo.get(position);
	}

	public long getItemId(int position) {
		// The id is the position itself, so an item's id changes if the list is reordered or
		// shortened.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null){
			// Inflated with no parent, so layout params from the layout's root element are not
			// applied; recycled rows skip this and are rebound below.
			convertView = inf.inflate(layout, null);
		}
		
		imgAppIcon = (ImageView) convertView.findViewById(R.id.imgAppIcon);
		textViewSpecialListApp = (TextView) convertView.findViewById(R.id.textViewSpecialListApp);
		imgRoteIcon = (ImageView) convertView.findViewById(R.id.imgRoteIcon);
		
		// The position must be within listVo; the list is held by reference, so changes made by
		// its owner show up on the next getView.
		SysListVO vo = listVo.get(position);
		imgAppIcon.setImageDrawable(vo.getDrawable());
		textViewSpecialListApp.setText(vo.getName());
		
		// A null or unknown whitelist value falls through to rotationImage, which clears the
		// badge.
		if("".equals(vo.getWhiteListApp())){
			imgRoteIcon.setImageDrawable(null);
		}else{
			rotationImage(vo.getWhiteListApp());
		}
		
		// Turning both off keeps the row view from taking focus or consuming touches itself.
		convertView.setFocusable(false);
		convertView.setClickable(false);	
		
		return convertView;
	}

	/**
	 * Exact, case-sensitive match; an unknown value clears the badge, so a recycled row does not
	 * keep another app's.
	 */
	private void rotationImage(String rotationVal){
		// Any exception while setting the badge is printed and leaves the icon as it was.
		try{
			if("PORTRAIT".equals(rotationVal)){
				imgRoteIcon.setImageDrawable(PORTRAIT);
			}else if("LANDSCAPE".equals(rotationVal)){
				imgRoteIcon.setImageDrawable(LANDSCAPE);
			}else if("REV_PORTRAIT".equals(rotationVal)){
				imgRoteIcon.setImageDrawable(REV_PORTRAIT);
			}else if("REV_LANDSCAPE".equals(rotationVal)){
				imgRoteIcon.setImageDrawable(REV_LANDSCAPE);
			}else if("AUTO_ROTATION".equals(rotationVal)){
				imgRoteIcon.setImageDrawable(AUTO_ROTATION);
			}else if("AUTO_ROTATION_CANCEL".equals(rotationVal)){
				imgRoteIcon.setImageDrawable(AUTO_ROTATION_CANCEL);
			}else if("FORCE_PORTRAIT".equals(rotationVal)){
				imgRoteIcon.setImageDrawable(FORCE_PORTRAIT);
			}else if("FORCE_LANDSCAPE".equals(rotationVal)){
				imgRoteIcon.setImageDrawable(FORCE_LANDSCAPE);
			}else if("FORCE_REV_PORTRAIT".equals(rotationVal)){
				imgRoteIcon.setImageDrawable(FORCE_REV_PORTRAIT);
			}else if("FORCE_REV_LANDSCAPE".equals(rotationVal)){
				imgRoteIcon.setImageDrawable(FORCE_REV_LANDSCAPE);
			}else if("FORCE_AUTO_ROTATION".equals(rotationVal)){
				imgRoteIcon.setImageDrawable(FORCE_AUTO_ROTATION);
			}else if("FORCE_AUTO_PORT_ROTATION".equals(rotationVal)){
				imgRoteIcon.setImageDrawable(FORCE_AUTO_PORT_ROTATION);
			}else if("FORCE_AUTO_LAND_ROTATION".equals(rotationVal)){
				imgRoteIcon.setImageDrawable(FORCE_AUTO_LAND_ROTATION);
			}else{
				imgRoteIcon.setImageDrawable(null);
			}
		}catch(Exception e){
			e.printStackTrace();
		} 
	}
	
	public void onClick(View view) {
		// The tag must be an Integer row position; the cast is outside the try, so a missing or
		// other-typed tag throws out of onClick.
		final int position = (Integer) view.getTag();
		try{
			// Only a click on the rotation badge id records the position; any other id does
			// nothing.
			switch (view.getId()) {
				case R.id.imgRoteIcon:
					setSelectedPosition(position);
					break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}	
	}
	
	public int getSelectedPosition() {
		return selecetdPosition;
	}
	public void setSelectedPosition(final int position) {
		this.selecetdPosition = position;
	}
}
