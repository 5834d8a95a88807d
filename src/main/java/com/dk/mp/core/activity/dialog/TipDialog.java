/*
 * Shows a tip dialog at most once per calling class. The first show call for a class saves a flag
 * in shared preferences under that class's name, then shows an image, optional text and a close
 * button. Later calls find the flag already set and do nothing.
 */
package com.dk.mp.core.activity.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.core.R;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.StringUtils;

/**
 * 提示
 */
@SuppressLint("Instantiatable")
public class TipDialog {
	private Context context;
	private Button close;
	
	/**
	 * The flag is checked only for null, so any stored value suppresses the tip.
	 */
	private String key;//提示信息缓存的key值
	
	@SuppressLint("Instantiatable")
	public TipDialog(Context context){
		// For a context of class com.x.MainActivity, the key becomes "com.x.MainActivity_tip", so
		// every instance created from that class shares one flag.
		this.key=context.getClass().getName()+"_tip";//每个模块的提示信息保存的key值为完整类名
		this.context=context;
	}
	
	/**
	 * 提示
	 * @param image  图片
	 */
	public void show(int image){
		// A null text fails the isNotEmpty check below, so the text view keeps the visibility set
		// in the layout.
		show(image, null);
	}
	
	/**
	 * 提示
	 * @param image  图片
	 * @param txt 文本
	 */
	public void show(int image,String txt){
		CoreSharedPreferencesHelper helper=new CoreSharedPreferencesHelper(context);
		if(helper.getValue(key)==null){//用户第一次使用
			// The flag is saved before the dialog is built, so closing the dialog straight away
			// still counts as having seen the tip.
			helper.setValue(key, "true");//保存
			final Dialog dialog=new Dialog(context,R.style.MyDialog);
			dialog.show();
			Window window = dialog.getWindow();                
			window.setContentView(R.layout.core_dialog_tip); 
			//写入提示文本
			TextView tip=(TextView) window.findViewById(R.id.txt);
			if(StringUtils.isNotEmpty(txt)){
				tip.setText(txt);
				tip.setVisibility(View.VISIBLE);
			}
			ImageView imageView=(ImageView) window.findViewById(R.id.image);
			close=(Button) window.findViewById(R.id.but);
			// Passing -1 skips setImageResource and keeps whatever image the layout declares.
			if(image!=-1){
				imageView.setImageResource(image);
			}
			close.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
		}
	}
}
