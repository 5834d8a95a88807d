/*
 * Full-screen viewer for one photo picked by index from the photos extra. It shows the photo's
 * caption and loads the image with Picasso.
 */
package com.dk.mp.core.activity.image.browse;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.framework.R;
import com.squareup.picasso.Picasso;

/**
 * 全屏看图：extra "photos"为Photo的Object[]，"index"为要看的那张
 */
public class PhotoExpolorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.core_showimage);
		// 以Object[]传来，不能转成Photo[]
		Object[] photos = (Object[]) getIntent().getSerializableExtra("photos");
		// Without an index extra the first photo is shown, and an index past the array end throws.
		Photo photo = (Photo) photos[getIntent().getIntExtra("index", 0)];
		((TextView) findViewById(R.id.name)).setText(photo.getName());
		// Picasso loads the image in the background and sets it on the view once it arrives.
		Picasso.with(this).load(photo.getImage()).into((ImageView) findViewById(R.id.image));
	}
}
