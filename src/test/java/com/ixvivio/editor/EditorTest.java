/*
 * Robolectric tests that drive the launcher, the editor and the two result screens, and check
 * pixels against blend arithmetic worked out here. Each editor test seeds CommonUtilities.bitmap
 * with a flat 40×30 photo before building the activity. It then advances the paused main looper so
 * that clicks, animations and renders take effect. Colours are compared per channel with a
 * tolerance, because the canvas blend and this integer arithmetic round differently.
 */
package com.ixvivio.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvivio.editor.PhotoFilters.FilterActivity;
import com.ixvivio.editor.PhotoFilters.PhotoEditorActivity;
import com.ixvivio.editor.Utils.CommonUtilities;
import com.ixvivio.editor.activities.FinalImageActivity;
import com.ixvivio.editor.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
	/**
	 * R 60, G 120 and B 180 leave room below 255, so a screen blend visibly raises every channel.
	 */
	static final int PHOTO = Color.rgb(60, 120, 180);

	/** The colour that the screen blend gives from the photo colour and an overlay of the given alpha. */
	static int screen(int photo, int overlay, int alpha) {
		// Computes a + b − a·b/255 per channel. Scaling the overlay by alpha first models a
		// weakened overlay. For example, a = 60 with an overlay channel of 200 gives 213 at alpha
		// 255. At alpha 64, b = 200·64/255 = 50 and the result is 60 + 50 − 11 = 99.
		int[] c = new int[3];
		for (int i = 0; i < 3; i++) {
			// The shifts 16, 8 and 0 pick out red, green and blue.
			int shift = 16 - 8 * i;
			int a = (photo >> shift) & 0xFF;
			int b = ((overlay >> shift) & 0xFF) * alpha / 255;
			c[i] = a + b - a * b / 255;
		}
		return Color.rgb(c[0], c[1], c[2]);
	}

	static int overlay(int drawable) {
		// The expected overlay colour is the drawable's top-left pixel. It matches the shown
		// centre pixel only where the resource has that colour there as well.
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(0, 0);
	}

	static void assertColour(int expected, int actual) {
		// Compares blue, green and red with a delta of 3 and ignores alpha; the message shows both
		// colours in hex.
		for (int shift = 0; shift < 24; shift += 8) {
			assertEquals(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual),
					(expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 3);
		}
	}

	static void idle(long millis) {
		// Advances the paused main looper's clock and runs the posted and delayed tasks that fall
		// due, such as animations.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static Bitmap photo(int colour) {
		// shown samples (20, 15), the centre of this 40×30 bitmap, and the save tests check these
		// dimensions.
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(colour);
		return photo;
	}

	/** Opens the editor as MainActivity does, and lets it lay out. */
	static PhotoEditorActivity open(int colour) {
		CommonUtilities.bitmap = photo(colour);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class);
		// setup drives create, start and resume; the idle that follows lets layout and the first
		// render run.
		PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
		idle(100);
		return editor;
	}

	static int shown(Activity editor) {
		ImageView view = editor.findViewById(R.id.MainGPUImageView);
		// The cast requires the view to hold a bitmap drawable.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(20, 15);
	}

	/** Taps a panel and waits for it to fly in and for its list to be bound. */
	static RecyclerView panel(Activity editor, int id) {
		editor.findViewById(id).performClick();
		idle(1000);
		// A panel counts as open once the LL_SeekBar container is visible.
		assertEquals(View.VISIBLE, editor.findViewById(R.id.LL_SeekBar).getVisibility());
		return editor.findViewById(R.id.horizontal_recycler_view);
	}

	static void tap(RecyclerView list, int position) {
		// findViewHolderForAdapterPosition returns null for items that are not laid out, so only
		// visible positions can be tapped.
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
		idle(1000);
	}

	@Test
	public void pickedPhotoOpensEditor_cancelledPickOpensNothing() throws Exception {
		// A real PNG file lets the content resolver open the file URI that the result carries.
		File file = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo(PHOTO).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btnPick).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

		// A cancelled result with null data must start no activity.
		shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivity());

		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		Intent editor = shadowOf(main).getNextStartedActivity();
		assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
		// The editor must receive the picked URI as its data, and the shared bitmap must already
		// hold the decoded 40-pixel-wide photo.
		assertEquals(Uri.fromFile(file), editor.getData());
		assertEquals(40, CommonUtilities.bitmap.getWidth());
		assertColour(PHOTO, CommonUtilities.bitmap.getPixel(5, 5));
	}

	@Test
	public void editorOpensOnSquareFrameWithPhotoScreenBlendedWithC1() {
		PhotoEditorActivity editor = open(PHOTO);
		View frame = editor.findViewById(R.id.RL_Main);
		int width = editor.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width, frame.getWidth());
		assertEquals(width, frame.getHeight());
		// The frame is a square as wide as the screen, and the c1 overlay starts out at full
		// strength.
		assertColour(screen(PHOTO, overlay(R.drawable.c1), 255), shown(editor));
	}

	@Test
	public void eachPanelListsItsOverlaysAndTappingOneBlendsIt() {
		PhotoEditorActivity editor = open(PHOTO);
		TextView applied = editor.findViewById(R.id.txtApplied);
		// Panel ids, their item counts, and the drawable expected at position 2 of each list;
		// position 0 removes the filter.
		int[] panels = {R.id.LL_Color, R.id.LL_Smoke, R.id.LL_Blend};
		int[] counts = {18, 16, 18};
		int[] second = {R.drawable.c2, R.drawable.gr2, R.drawable.img2};
		for (int i = 0; i < 3; i++) {
			RecyclerView list = panel(editor, panels[i]);
			assertEquals(counts[i], list.getAdapter().getItemCount());

			tap(list, 2);
			assertEquals("FILTER APPLIED", applied.getText().toString());
			assertEquals(View.VISIBLE, applied.getVisibility());
			assertColour(screen(PHOTO, overlay(second[i]), 255), shown(editor));
			View enlarged = list.findViewHolderForAdapterPosition(2).itemView;
			assertNotNull(enlarged.getAnimation());

			tap(list, 0);
			assertEquals("FILTER REMOVED", applied.getText().toString());
			assertColour(PHOTO, shown(editor));
			assertNull(enlarged.getAnimation());
			// Removing the filter also moves the enlarge animation from item 2 to item 0.
			assertNotNull(list.findViewHolderForAdapterPosition(0).itemView.getAnimation());
		}
	}

	@Test
	public void releasingSeekBarWeakensTheOverlay() {
		PhotoEditorActivity editor = open(PHOTO);
		SeekBar bar = editor.findViewById(R.id.seekbar);
		bar.setProgress(64);
		// No real touch happens, so the listener is called directly. The blend arrives later, so
		// the loop idles in 10 ms steps until the pixel changes or five seconds pass.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		int before = shown(editor);
		for (long end = System.currentTimeMillis() + 5000; shown(editor) == before && System.currentTimeMillis() < end; ) {
			idle(10);
		}
		// Progress 64 is expected to act as an overlay alpha of 64 out of 255.
		assertColour(screen(PHOTO, overlay(R.drawable.c1), 64), shown(editor));
	}

	@Test
	public void saveHandsBlendToFilterActivity() {
		PhotoEditorActivity editor = open(PHOTO);
		editor.findViewById(R.id.imgButtonImage).performClick();
		// Saving stores the current blend in FinalBitmap, finishes the editor and starts
		// FilterActivity, which must show the same pixels.
		assertColour(screen(PHOTO, overlay(R.drawable.c1), 255), CommonUtilities.FinalBitmap.getPixel(20, 15));
		assertTrue(editor.isFinishing());
		Intent next = shadowOf(editor).getNextStartedActivity();
		assertEquals(FilterActivity.class.getName(), next.getComponent().getClassName());
		Activity filter = Robolectric.buildActivity(FilterActivity.class, next).setup().get();
		ImageView shown = filter.findViewById(R.id.imgFinal);
		assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap().sameAs(CommonUtilities.FinalBitmap));
	}

	@Test
	public void backOpensMainActivity() {
		PhotoEditorActivity editor = open(PHOTO);
		editor.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void showProgressShowsLoadingDialog() {
		PhotoEditorActivity editor = open(PHOTO);
		editor.showProgress();
		// getLatestDialog returns the most recently shown dialog.
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Loading ...", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void mergeAndSaveWritesJpegAndOpensFinalImage_nullBitmapSavesNothing() {
		PhotoEditorActivity editor = open(PHOTO);
		// A null bitmap yields no file and starts nothing.
		assertEquals("", editor.saveImageToSD(null, "photox_1.jpg", Bitmap.CompressFormat.JPEG));
		assertNull(shadowOf(editor).getNextStartedActivity());

		editor.mergeAndSave(photo(PHOTO));
		Intent next = shadowOf(editor).getNextStartedActivity();
		assertEquals(FinalImageActivity.class.getName(), next.getComponent().getClassName());
		File file = new File(next.getStringExtra("FinalURI"));
		// The saved name is photox_ plus seven digits, in a directory named Gallery. The name
		// passed to the null call was never written.
		assertTrue(file.getName().matches("photox_\\d{7}\\.jpg"));
		assertEquals("Gallery", file.getParentFile().getName());
		assertFalse(new File(file.getParentFile(), "photox_1.jpg").exists());
		Bitmap saved = BitmapFactory.decodeFile(file.getPath());
		assertEquals(40, saved.getWidth());
		assertEquals(30, saved.getHeight());
		// The first content-resolver insert records the file's absolute path in its _data column.
		assertEquals(file.getAbsolutePath(), shadowOf(editor.getContentResolver()).getInsertStatements().get(0).getContentValues().get("_data"));
		assertTrue(editor.isFinishing());

		// FinalImageActivity decodes the file named by the FinalURI extra.
		Activity finalImage = Robolectric.buildActivity(FinalImageActivity.class, next).setup().get();
		ImageView shown = finalImage.findViewById(R.id.imgFinal);
		assertEquals(40, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void secondEditorInOneRunStillShowsItsPanel() {
		// Built without open so the controller can take the first editor through pause, stop and
		// destroy.
		CommonUtilities.bitmap = photo(PHOTO);
		ActivityController<PhotoEditorActivity> first = Robolectric.buildActivity(PhotoEditorActivity.class).setup();
		idle(100);
		panel(first.get(), R.id.LL_Color);
		first.get().findViewById(R.id.imgButtonImage).performClick();
		first.pause().stop().destroy();

		PhotoEditorActivity second = open(Color.rgb(200, 40, 40));
		// The panel flies in at once, without waiting on an animation of the destroyed editor's panel.
		second.findViewById(R.id.LL_Color).performClick();
		assertEquals(View.VISIBLE, second.findViewById(R.id.LL_SeekBar).getVisibility());
		// The second editor's colour panel still lists all 18 overlays.
		assertEquals(18, panel(second, R.id.LL_Color).getAdapter().getItemCount());
	}
}
