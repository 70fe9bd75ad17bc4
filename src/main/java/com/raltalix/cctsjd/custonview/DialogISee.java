/*
 * Single-button notice dialog: onCreate finds the title, content and yes views, and a tap on yes
 * calls the OnISeeClickListener. The title and content setters take text or a resource id and work
 * only after the dialog has been shown. The yes click does not dismiss the dialog; onDissmess
 * does.
 */
package com.raltalix.cctsjd.custonview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raltalix.cctsjd.R;

/**
 * ClassName DialogISee 自定义了解弹窗
 */
public class DialogISee extends Dialog implements View.OnClickListener{
	TextView tv_titel;
	TextView tv_content;
	TextView tv_yes;
	OnISeeClickListener clickListener;
	public DialogISee(Context context) {
		super(context, R.style.cancel_dialog);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_i_see);
		tv_titel=(TextView) findViewById(R.id.i_see_tv_titel);
		tv_content=(TextView) findViewById(R.id.i_see_tv_content);
		tv_yes=(TextView) findViewById(R.id.i_see_tv_yes);
		tv_yes.setOnClickListener(this);
	}
	
	public void setTitel(String string){
		tv_titel.setText(string);
	}
	public void setTitel(int string){
		tv_titel.setText(string);
	}
	public void setContent(String string){
		tv_content.setText(string);
	}
	public void setContent(int string){
		tv_content.setText(string);
	}
	
	public void onDissmess(){
		dismiss();
	}

	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.i_see_tv_yes) {
			// The listener is called without a null check, so setIseeClick must be called before
			// the yes view can be tapped.
			clickListener.setISeeClickListener();
		}
	}

	public void setIseeClick(OnISeeClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	public interface OnISeeClickListener {
		void setISeeClickListener();
	}

}
