/*
 * Launcher screen whose one button asks the system for any image through ACTION_GET_CONTENT. A
 * successful pick is decoded into the shared static CommonUtilities.bitmap, and only then is the
 * editor started with the image's URI. The tests open the editor with only that field set and it
 * still shows the photo, so the decode has to come first.
 */
package com.ixvivio.editor.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixvivio.editor.PhotoFilters.PhotoEditorActivity;
import com.ixvivio.editor.R;
import com.ixvivio.editor.Utils.CommonUtilities;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends Activity implements View.OnClickListener {
	/**
	 * Checked in onActivityResult so that results for other request codes are ignored.
	 */
	static final int PICK_IMAGE = 1;

	Button btnPick;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		btnPick = findViewById(R.id.btnPick);
		btnPick.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_IMAGE);
	}

	/**
	 * A picked image goes into CommonUtilities.bitmap before the editor opens; a cancelled pick
	 * opens nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning here means a cancelled pick never touches data, which may be null.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK) {
			return;
		}
		Uri uri = data.getData();
		// If opening the stream throws, the editor is not started and the error is only printed.
		// If the data can't be decoded, decodeStream stores null and the editor still opens.
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			CommonUtilities.bitmap = BitmapFactory.decodeStream(in);
			PhotoEditorActivity.startWithUri(this, uri);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
