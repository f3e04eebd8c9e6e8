/*
 * A progress bar with a text label, both inflated from a layout. setProgress moves the bar and
 * writes the label as value over max. Example: value 3 with max 10 shows "3/10".
 */
package net.gallevio.lw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.gallevio.lw.R;

public class ProgressBarView extends RelativeLayout {
	private ProgressBar progressBar;
	private TextView progressValueTv;
	public ProgressBarView(Context context) {
		super(context);
		initView(context);
	}
	
	public ProgressBarView(Context context, AttributeSet attribute) {
		super(context, attribute);
		
		initView(context);
	}
	
	private void initView(Context context){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mainView = inflater.inflate(R.layout.layout_progressbar, this);
		
		progressBar = (ProgressBar) mainView.findViewById(R.id.progress_pbs);
		progressValueTv = (TextView) mainView.findViewById(R.id.progress_tv);
	}
	
	/**
	 * 设置进度条
	 */
	public void setProgressBar(int value){
		progressBar.setProgress(value);
	}
	
	/**
	 * 进度中间文本控件
	 */
	public void setProgressValue(String value){
		progressValueTv.setText(value);
	}
	
	/**
	 * 进度中间文本
	 */
	public void setProgress(int value){
		setProgressBar(value);
		// The label reads the max at this moment. A later setProgressBarMax leaves the text
		// unchanged until the next setProgress.
		setProgressValue(new StringBuffer().append(value).append("/").append(progressBar.getMax()).toString());
	}
	
	public void setProgressBarMax(int value){
		// Sets only the bar's max; the label is not refreshed here.
		progressBar.setMax(value);
	}
}
