/*
 * Runs the launcher-to-editor flow headless under Robolectric and saves a picture of the editor's
 * screen. The picker result is answered with the file named by the photo system property. The
 * editor is then built from the intent that MainActivity started, the main looper is advanced one
 * second, and the window's decor view is drawn into a bitmap and written as a PNG.
 */
package com.ixvivio.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.ixvivio.editor.PhotoFilters.PhotoEditorActivity;
import com.ixvivio.editor.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: mvn test -Dtest=StartApp -Dphoto=<image file>. The launcher's
 * picker is answered with that file, and a picture of the editor's screen is written under target/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btnPick).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(System.getProperty("photo")))));
		// Building from the started intent gives the editor the same URI data that MainActivity
		// passed on.
		Activity editor = Robolectric.buildActivity(PhotoEditorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		View screen = editor.getWindow().getDecorView();
		// The laid-out decor size sets the bitmap size; a zero width or height would make
		// createBitmap throw IllegalArgumentException.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// getAbsoluteFile resolves against the working directory, so the printed path is complete.
		File out = new File("target/editor-screen.png").getAbsoluteFile();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("Editor screen written to " + out);
	}
}
