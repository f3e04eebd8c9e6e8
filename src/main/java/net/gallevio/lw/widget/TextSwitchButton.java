/*
 * A horizontal row of text tabs in which the selected tab is highlighted. setButtons inflates one
 * TextView per map entry, using the key as the view id and the value as a string resource, then
 * highlights the first child. Taps, next, prev and switchType(int) all go through
 * switchType(View), which restyles the old and new tabs and reports both ids to the callback.
 */
package net.gallevio.lw.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import net.gallevio.lw.R;

public class TextSwitchButton extends LinearLayout implements View.OnClickListener {

	/**
	 * Index of the selected child. switchType recomputes it by scanning the children, so it also
	 * follows selections made by tapping.
	 */
	private int currentButton = 0 ;

	public TextSwitchButton(Context context) {
		this(context, null);
	}

	public TextSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

	}

	TextView prevTextView ;
	
	public void setButtons(Map<Integer, Integer> types ){
		if(types.size()>0){
			LayoutInflater inflater = LayoutInflater.from(getContext());

			for (int d : types.keySet()){
				// Tab order follows the map's key iteration order. Each key becomes the child's
				// view id, which switchType(int) and getImageType rely on.
				addView(inflater, d, getContext().getString(types.get(d))).setOnClickListener(this);
			}

			// The first selection is styled directly rather than through switchType, so the
			// callback does not fire for it, and currentButton keeps its initial 0.
			prevTextView = (TextView) getChildAt(0) ;
			onSelect(prevTextView, true);
		}

	}

	private View addView(LayoutInflater inflater, int id, String name){
		TextView iv = (TextView) inflater.inflate(R.layout.item_text_switcher_button, null, false);
		iv.setId(id);
		iv.setText(name);

		addView(iv);

		onSelect(iv, false) ;
		
		return iv ;
	}

	private void onSelect(TextView iv, boolean b){
		
		iv.setTextColor(getContext().getResources().getColor(b?R.color.main_00:R.color.gray_50));
		if(b){
			iv.setBackgroundResource(R.drawable.bg_after_take_picture_round27);
		}else{
			iv.setBackgroundColor(Color.TRANSPARENT);
		}
	}
	
	public View next(){
		if(currentButton + 1 < getChildCount() ){
			currentButton += 1 ;
			View  childAt = getChildAt(currentButton);
			switchType(childAt);
			return childAt ;
		}
		return null;
	}
	
	public View prev(){
		if(currentButton - 1 >= 0 ){
			currentButton -= 1 ;
			View  childAt = getChildAt(currentButton);
			switchType(childAt);
			return childAt ;
		}
		return null;
	}
	
	
	public void switchType(View v){
		// Reselecting the current tab does nothing and fires no callback.
		if(prevTextView != v){
			// Stays 0 when no tab was selected before, so the callback then receives 0 as the
			// previous id.
			int key = 0 ;
			String debug = "";
			if(prevTextView != null) {
				debug = "从" + "   " + prevTextView.getText().toString() ;
				onSelect(prevTextView, false);
				key = prevTextView.getId();
			}
			//切换过程， 改变状态
			TextView iv = (TextView) v;
			onSelect(iv, true);
			
			prevTextView = iv ;
			debug += "  切换到：" + prevTextView.getText().toString() ;

			if(callback!=null){
				callback.callback(key, v.getId());
			}
			for(int i = 0 ; i < getChildCount() ; i++){
				if(getChildAt(i)==prevTextView){
					currentButton = i ;
					break;
				}
			}
			
			Log.e("onFling", debug);
		}

	}
	
	/**
	 * Finds a tab by the map key it was given. A key with no matching view is ignored.
	 */
	public void switchType(int key){
		View v = findViewById(key);
		if(v!=null){
			switchType(v);
		}
	}
	
	/**
	 * Returns 0 until a tab has been selected.
	 */
	public int getImageType(){
		if(prevTextView!=null){
			return prevTextView.getId();
		}else{
			return 0 ;
		}
	}
	
	SwitchCallback callback ;
	public void setCallback(SwitchCallback callback){
		this.callback = callback ;
	}
	
	public static interface SwitchCallback{
		void callback(int key) ;
		/**
		 * 切换回调（从先前， 到现在）
		 * @param lastOne
		 * @param currentOne
		 */
		void callback(int lastOne , int currentOne) ;
	}
	
	@Override
	public void onClick(View v) {
		switchType(v);
	}

}
