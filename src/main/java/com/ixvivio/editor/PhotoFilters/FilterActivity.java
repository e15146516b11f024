/*
 * Displays the bitmap held in the shared static CommonUtilities.FinalBitmap on the final_image
 * layout; no intent data is read.
 */
package com.ixvivio.editor.PhotoFilters;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.ixvivio.editor.R;
import com.ixvivio.editor.Utils.CommonUtilities;

/**
 * Shows the picture that the editor's save button put into CommonUtilities.FinalBitmap.
 */
public class FilterActivity extends Activity {
	ImageView imgFinal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_image);

		imgFinal = findViewById(R.id.imgFinal);
		// The field is read once at creation, so a later change to FinalBitmap does not reach the
		// view, and a null field leaves it blank.
		imgFinal.setImageBitmap(CommonUtilities.FinalBitmap);
	}
}
