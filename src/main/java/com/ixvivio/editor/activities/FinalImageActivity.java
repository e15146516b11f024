package com.ixvivio.editor.activities;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.ixvivio.editor.R;

/**
 * Shows the picture saved at the path given in the extra FinalURI.
 */
public class FinalImageActivity extends Activity {
	ImageView imgFinal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_image);

		imgFinal = findViewById(R.id.imgFinal);
		imgFinal.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("FinalURI")));
	}
}
