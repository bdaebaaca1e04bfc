package com.bratavia.control.app.new2.vo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratavia.control.app.new2.R;

import java.util.ArrayList;

/**
 * Adapter that marks a row as an exception app when the stored preference for its value reads
 * "Special App", and keeps a separate check array for bulk selection.
 */
public class WhiteListCustomAdapter extends ArrayAdapter<SysListVO> {

	private LayoutInflater inf;
	private int layout;
	private boolean[] isCheckedConfrim;
	private ViewHolder viewHolder = null;
	private ImageView imgSubApp;
	private TextView textViewAppname;
	private TextView textViewPath;
	private CheckBox checkBoxKill;
	private TextView textViewWhiteListApp;
	
	private Context mContext;
	private ArrayList<SysListVO> listVo;

	public WhiteListCustomAdapter(Context context, int layout, ArrayList<SysListVO> listVo) {
		super(context, layout, listVo);
		
		this.mContext = context;
		this.layout = layout;
		this.listVo = listVo;
		// The check array is sized once here; items added to listVo later have no slot, so
		// getChecked or toggleChecked on those positions throws ArrayIndexOutOfBoundsException.
		this.isCheckedConfrim = new boolean[listVo.size()];
		this.inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			// View를 전달받지 않았을 경우, 최초 생성
			if (convertView == null) {
				// View를 inflate한다. (XML로 정의한 layout을 View객체로 변환하는 과정)
				convertView = inf.inflate(layout, null);

				viewHolder = new ViewHolder();
				viewHolder.cBox = (CheckBox) convertView.findViewById(R.id.checkBoxKill);
				viewHolder.tView = (TextView) convertView.findViewById(R.id.textViewWhiteListApp);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// These lookups run on every call, recycled or not, so the fields always point at the
			// views of the row being bound last.
			imgSubApp = (ImageView) convertView.findViewById(R.id.imgSubApp);
			textViewAppname = (TextView) convertView.findViewById(R.id.textViewAppname);
			textViewPath = (TextView) convertView.findViewById(R.id.textViewPath);
			checkBoxKill = (CheckBox) convertView.findViewById(R.id.checkBoxKill);			
			textViewWhiteListApp = (TextView) convertView.findViewById(R.id.textViewWhiteListApp);

			// Each view is tagged with its row index so click handlers can find the item from the
			// view alone.
			textViewAppname.setTag(Integer.valueOf(position));
			textViewPath.setTag(Integer.valueOf(position));
			imgSubApp.setTag(Integer.valueOf(position));
			checkBoxKill.setTag(Integer.valueOf(position));
			// Row clicks drive the state; the checkbox only shows it.
			checkBoxKill.setClickable(false);
			
			SysListVO vo = listVo.get(position);
			
			textViewAppname.setText(vo.getName());
			textViewPath.setText(vo.getValue());
			// The preference is keyed by the row's value string; its stored text decides the
			// colour and check below.
			textViewWhiteListApp.setText (StringUtil.getPreferences(mContext, vo.getValue()));  
			
			// Both branches set the check state so a recycled row never keeps the state of the row
			// it showed before.
			if ("Special App".equals(textViewWhiteListApp.getText())) {
				textViewWhiteListApp.setTextColor (Color.RED);
				checkBoxKill.setChecked (true);
				viewHolder.cBox.setChecked (true);
			} else {
				textViewWhiteListApp.setTextColor (Color.WHITE);
				checkBoxKill.setChecked (false);
			}
			
			imgSubApp.setImageDrawable (vo.getDrawable());
			
			/* 아래 명령이 없으면 ListView에서 아이템간 포커싱을 받게 되므로 
			 * 체크박스가 포커싱을 받을 수 없게 막는다.
			 */
			viewHolder.cBox.setFocusable(false); 
		} catch (Exception e) {
			// Any failure while binding is only logged and the view is still returned, possibly
			// half filled.
			e.printStackTrace ();
		}
		return convertView;
	}

	class ViewHolder {
		private CheckBox cBox = null;
		private TextView tView = null;
	}
	
	/**
	 * 내부적으로 해당 항목의 체크 상태를 반전한다.
	 * @param position
	 */
	public void toggleChecked(int position) {
		// Flips the stored state; a position outside the array throws.
		isCheckedConfrim[position] = !isCheckedConfrim[position];
	}

	@Override
	public SysListVO getItem(int position) {
		return listVo.get(position);
	}
	
	@Override
	public int getCount () {
		return listVo.size(); 
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged ();
	}
	
	/**
	 * 전체 클릭 or 전체 해제를 위해 사용된다. 
	 * @param ischeked true : 전체 클릭 false : 전체 해제 
	 */
	public void setAllChecked(boolean ischeked) {
		// Works on the array length fixed at construction, not on the current list size.
		int tempSize = isCheckedConfrim.length; 
		for (int i = 0; i < tempSize; i++) {
			isCheckedConfrim [i] = ischeked; 
		}
	}
		
	/**
	 * 외부에서 체크여부를 얻기위해 호출 한개씩 얻어온다. 
	 * @param position
	 * @return 체크 여부
	 */
	public boolean getChecked(int position) {
		return isCheckedConfrim [position];
	}
	
	/**
	 * 체크된 항목의 위치를 Arraylist 에 담아 전달한다. 
	 * @return ArrayList
	 */
	public ArrayList<Integer> getChecked() {
		// Returns indexes in ascending order; empty when nothing is checked.
		int tempSize = isCheckedConfrim.length;
		ArrayList<Integer> checkedPositions = new ArrayList<Integer>(); 
		
		for (int i = 0; i < tempSize; i++) {
			if (isCheckedConfrim [i]) { 		// checked 된 항목만 add 
				checkedPositions.add (i);
			} 
		}
		return checkedPositions;
	}

}
