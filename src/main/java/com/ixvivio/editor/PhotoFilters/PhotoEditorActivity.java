/*
 * Shows CommonUtilities.bitmap in a GPUImageView under a screen blend filter whose second input is
 * a drawable picked from a horizontal strip of thumbnails. Three buttons fill that strip with
 * different drawable lists, and a seek bar rescales the picked drawable's alpha on a background
 * task. A one-shot pre-draw listener sizes the preview to a square and installs the first filter.
 * Panel animations share the static SecondView, animation and mContext fields, so mContext must be
 * set in onCreate before any static helper runs. Saving hands a captured frame to FilterActivity
 * through CommonUtilities.FinalBitmap, while saveImageToSD writes a JPEG to external storage and
 * registers it with MediaStore.
 */
package com.ixvivio.editor.PhotoFilters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixvivio.editor.R;
import com.ixvivio.editor.Utils.AddOptimization;
import com.ixvivio.editor.Utils.CommonUtilities;
import com.ixvivio.editor.activities.FinalImageActivity;
import com.ixvivio.editor.activities.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class PhotoEditorActivity extends Activity implements View.OnClickListener {
	LinearLayout LL_Color,LL_Smoke,LL_Blend,LL_SeekBar;

	GPUImageView MainGpuImageView;
	ImageView LL_Save;

	RelativeLayout RL_Main;
	SeekBar seekBar;

	ProgressDialog dia;

	/**
	 * Holds a GPUImageScreenBlendFilter once the first pre-draw has run and is null before that.
	 * Thumbnail clicks and BlendOpacityImage both replace its second-input bitmap.
	 */
	GPUImageTwoInputFilter blendFilter ;
	GPUImageScreenBlendFilter	screenblendFilter;
	/**
	 * The thumbnail that is currently scaled up. It is reset to null whenever a panel button
	 * rebinds the strip.
	 */
	View viewDown;
	/**
	 * The panel currently shown. onClick reads it to choose between sliding a panel in and flying
	 * the current one out.
	 */
	public static View SecondView, ThirdView;
	/**
	 * Display width in pixels, used for both sides of the square preview.
	 */
	int Width;

	TextView txtApplied;
	ImageView imgTemp;

	/**
	 * Last bitmap chosen as the blend input. The opacity task always starts from this bitmap.
	 */
	Bitmap blend;

	/**
	 * Incremented on every panel, save and thumbnail click.
	 */
	public static int AddCounter = 1;

	/**
	 * The image shown comes from CommonUtilities.bitmap, not from the intent data set here.
	 */
	public static void startWithUri(Context context, Uri uri) {
		Intent intent = new Intent(context, PhotoEditorActivity.class);
		intent.setData(uri);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hand_blur_filter);

		MainGpuImageView = findViewById(R.id.MainGPUImageView);
		RL_Main = findViewById(R.id.RL_Main);
		LL_Save = findViewById(R.id.imgButtonImage);
		LL_SeekBar = findViewById(R.id.LL_SeekBar);
		// A panel left from an earlier editor is detached and would never finish flying out.
		SecondView = null;
		LL_Color = findViewById(R.id.LL_Color);
		LL_Smoke = findViewById(R.id.LL_Smoke);
		LL_Blend = findViewById(R.id.LL_Blend);
		iv = findViewById(R.id.imageview);

		LL_Color.setOnClickListener(this);
		LL_Smoke.setOnClickListener(this);
		LL_Blend.setOnClickListener(this);


		new AddOptimization(PhotoEditorActivity.this);
		AddOptimization.loadADAudiounce();


		// The static flyOut, flyIn and ad helpers load resources through this context, so it has
		// to be assigned before the first click.
		mContext = PhotoEditorActivity.this;

		Width = this.getWindowManager().getDefaultDisplay().getWidth();

		LL_Save.setOnClickListener(this);

		txtApplied = findViewById(R.id.txtApplied);

		seekBar = findViewById(R.id.seekbar);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				// Opacity is applied only when the finger lifts, so one drag starts a single
				// background task rather than one task per progress step.
				new BlendOpacityImage(arg0.getProgress()).execute();

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
			}
		});

		imgTemp = findViewById(R.id.imgTemp);
		// Giving imgTemp the bitmap first gives the layout a measured view before the GPU view is
		// filled.
		imgTemp.setImageBitmap(CommonUtilities.bitmap);

		ViewTreeObserver vto = imgTemp.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// The pre-draw callback fires before every frame, and this flag limits the setup
				// to the first one.
				if (flag) {
					int finalHeight = imgTemp.getMeasuredHeight();
					int finalWidth = imgTemp.getMeasuredWidth();
					flag = false;

					// A 1080-pixel-wide display gives a 1080 x 1080 preview container.
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Width,Width);
					RL_Main.setLayoutParams(lp);
					MainGpuImageView.setImage(CommonUtilities.bitmap);

					// c1 is the first entry after index 0 in the Color list, so the editor opens
					// with that overlay applied.
					blend = BitmapFactory.decodeResource(getResources(), R.drawable.c1);

					blendFilter = new GPUImageScreenBlendFilter();
					blendFilter.setBitmap(blend);

					MainGpuImageView.setFilter(blendFilter);
					imgTemp.setVisibility(View.GONE);
				}
				// Returning true lets the current frame draw.
				return true;
			}
		});

	}

	/**
	 * Cleared by the first pre-draw and also set false after saving.
	 */
	boolean flag = true;

	/**
	 * Makes the view visible and slides it in with holder_bottom_fast. The listener clears the
	 * animation once it ends.
	 */
	private void SingleflyIn(final View myView) {
		myView.setVisibility(View.VISIBLE);
		final Animation animation = AnimationUtils.loadAnimation(PhotoEditorActivity.this, R.anim.holder_bottom_fast);
		myView.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation arg0) {
				animation.setAnimationListener(null);
				myView.clearAnimation();
				Handler imageHandler = new Handler();
				imageHandler.postDelayed(new Runnable() {

					@Override
					public void run() {

					}
				}, 500);
			}

			public void onAnimationRepeat(Animation arg0) {
			}

			public void onAnimationStart(Animation arg0) {
			}
		});
	}


	/**
	 * fillAfter keeps the view at its enlarged scale after the animation. When it ends, the
	 * previously enlarged thumbnail is shrunk. If there is none, this view is recorded straight
	 * away as the enlarged one.
	 */
	public void ScaleUp(final View view, final View viewDown){
		final Animation animation = AnimationUtils.loadAnimation(PhotoEditorActivity.this,R.anim.scale_up);
		animation.setFillAfter(true);
		view.startAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				animation.setAnimationListener(null);
				if (viewDown != null) {
					ScaleDown(view, viewDown);
				} else {
					PhotoEditorActivity.this.viewDown = view;
				}
			}
		});
	}
	/**
	 * Shrinks the old thumbnail. Only after that finishes does viewDown move to the newly enlarged
	 * view, so viewDown lags the tap by both animations.
	 */
	public void ScaleDown(final View view,final View viewDown){
		final Animation animation = AnimationUtils.loadAnimation(PhotoEditorActivity.this,R.anim.scale_down);
		viewDown.startAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animation.setAnimationListener(null);
				viewDown.clearAnimation();
				PhotoEditorActivity.this.viewDown = view;
			}
		});
	}


	/**
	 * Builds a new dialog each call and keeps it in dia. It cannot be cancelled by back or by
	 * touching outside it.
	 */
	public void showProgress(){
		dia = new ProgressDialog(PhotoEditorActivity.this);
		dia.setMessage("Loading ...");
		dia.setIndeterminate(false);
		dia.setCancelable(false);
		dia.setCanceledOnTouchOutside(false);
		dia.show();
	}


	/**
	 * Shared by flyOut and flyIn, and each load reassigns it. flyOut's end callback clears its own
	 * listener before flyIn replaces the field.
	 */
	private static Animation animation;
	private static Context mContext;

	/**
	 * Slides myView down and hides it, then slides FlyIn up and shows it. When both arguments are
	 * the same panel, the panel drops and rises again.
	 */
	public static void flyOut(final View myView, final View FlyIn) {
		animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
		myView.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation arg0) {
				animation.setAnimationListener(null);
				myView.clearAnimation();
				myView.setVisibility(View.GONE);
				flyIn(FlyIn);
				FlyIn.setVisibility(View.VISIBLE);
			}

			public void onAnimationRepeat(Animation arg0) {
			}

			public void onAnimationStart(Animation arg0) {
			}
		});

	}

	private static void flyIn(final View myView) {
		animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
		myView.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation arg0) {
				animation.setAnimationListener(null);
				myView.clearAnimation();
			}

			public void onAnimationRepeat(Animation arg0) {
			}

			public void onAnimationStart(Animation arg0) {
			}
		});
	}

	int Counter = 0;
	/**
	 * Every click, including save, first calls displayAds and bumps AddCounter before dispatching
	 * on the view id.
	 */
	@Override
	public void onClick(View v) {


		displayAds();
		AddCounter ++;
		switch (v.getId()) {

			case R.id.LL_Blend:
				try {
					Counter=1;
					Handler handler = new Handler();
					// The strip is rebound 300 ms later through a main-thread handler, after the
					// panel animation below has started.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							BindBlend();
						}
					}, 300);


					// Resetting viewDown means the first thumbnail tapped in the new list scales
					// up without trying to shrink a row from the old list.
					viewDown = null;
					// No panel yet means it slides in and is recorded. Another panel flies out and
					// hands over to the seek bar panel. The seek bar panel already showing drops
					// and rises again.
					if (SecondView == null) {
						SingleflyIn(LL_SeekBar);
						SecondView = LL_SeekBar;
					} else if (SecondView != LL_SeekBar) {
						PhotoEditorActivity.flyOut(SecondView, LL_SeekBar);
					} else {
						SecondView = LL_SeekBar;
						PhotoEditorActivity.flyOut(LL_SeekBar, LL_SeekBar);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			// Same panel sequence as LL_Blend, but the strip is bound to the colour list.
			case R.id.LL_Color:
				try {
					Counter=1;
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							BindRecyclerView();
						}
					}, 300);
					viewDown = null;
					if (SecondView == null) {
						SingleflyIn(LL_SeekBar);
						SecondView = LL_SeekBar;
					} else if (SecondView != LL_SeekBar) {
						PhotoEditorActivity.flyOut(SecondView, LL_SeekBar);
					} else {
						SecondView = LL_SeekBar;
						PhotoEditorActivity.flyOut(LL_SeekBar, LL_SeekBar);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			// Same panel sequence again, with the overlay list.
			case R.id.LL_Smoke:
				try {
					Counter=1;
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							BindOverlay();
						}
					}, 300);

					viewDown = null;
					if (SecondView == null) {
						SingleflyIn(LL_SeekBar);
						SecondView = LL_SeekBar;
					} else if (SecondView != LL_SeekBar) {
						PhotoEditorActivity.flyOut(SecondView, LL_SeekBar);
					} else {
						SecondView = LL_SeekBar;
						PhotoEditorActivity.flyOut(LL_SeekBar, LL_SeekBar);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;


			case R.id.imgButtonImage:

				try {
					// capture() renders the current filtered frame and can throw
					// InterruptedException. The result travels to FilterActivity through the
					// static field.
					CommonUtilities.FinalBitmap = MainGpuImageView.capture();
					finish();
					startActivity(new Intent(mContext, FilterActivity.class));
					overridePendingTransition(R.anim.right_in, R.anim.left_out);
					flag = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				break;

		}
	}

	/**
	 * Builds a name from a 7-digit random number, for example 1234567 gives photox_1234567.jpg. A
	 * repeated number reuses the same file name.
	 */
	public void mergeAndSave(Bitmap bmp1)
	{

		int number = generateRandomName(1000000, 5000000);
		String fname = "photox_" + number + ".jpg";

		saveImageToSD(bmp1, fname, Bitmap.CompressFormat.JPEG);
		Log.i("TAG", "Image Created");
	}

	/**
	 * Compresses to memory, writes the bytes to <external storage>/JPhoto/Gallery, opens
	 * FinalImageActivity with that path, inserts a MediaStore row and finishes. It returns the
	 * file path, or an empty string when a NullPointerException or ParseException is caught.
	 */
	public String saveImageToSD(Bitmap bmp, String imageFileName,Bitmap.CompressFormat type)
	{
		try
		{

			String root = Environment.getExternalStorageDirectory().toString();

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Quality 100 is the highest JPEG setting.
			bmp.compress(type, 100, bytes);

			File myDir = new File(root + "/JPhoto/Gallery/");
			if (!myDir.exists()) {myDir.mkdirs();}

			File file = new File (myDir, imageFileName);
			try {
				// createNewFile returns false for an existing file, and the FileOutputStream below
				// then truncates and overwrites it.
				file.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			FileOutputStream fo = null;
			try {
				fo = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			try {

				fo.write(bytes.toByteArray());
				Log.e("Success", "Final Image Saved - " + imageFileName);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					fo.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// The next screen gets the uncompressed bitmap, not a decode of the written JPEG.
			CommonUtilities.FinalBitmap = bmp;
			Intent intent = new Intent(PhotoEditorActivity.this, FinalImageActivity.class);
			intent.putExtra("FinalURI",root + "/JPhoto/Gallery/"+imageFileName);
			startActivity(intent);


			ContentValues image = new ContentValues();
			// DATE_ADDED and DATE_MODIFIED take the save time in epoch seconds, DATE_TAKEN in
			// milliseconds. A parse failure lands in the ParseException handler.
			Date date1=new SimpleDateFormat("dd/MM/yyyy").parse("04/05/2010");
			String formattedDateString = new SimpleDateFormat("MMMM dd, yyyy").format(date1);
			long now = System.currentTimeMillis();

			image.put(MediaStore.Images.Media.TITLE, imageFileName);
			image.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName);
			image.put(MediaStore.Images.Media.DESCRIPTION, imageFileName);
			image.put(MediaStore.Images.Media.DATE_ADDED, now / 1000);
			image.put(MediaStore.Images.Media.DATE_TAKEN, now);
			image.put(MediaStore.Images.Media.DATE_MODIFIED, now / 1000);
			image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			image.put(MediaStore.Images.Media.ORIENTATION, 0);
			File parent = file.getParentFile();
			String path = parent.toString().toLowerCase();
			String name = parent.getName().toLowerCase();
			// The bucket id is the hash of the lower-cased folder path, so every image saved here
			// shares one gallery bucket named after the folder.
			image.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
			image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
			// Read after the stream is closed, so the size matches the written bytes.
			image.put(MediaStore.Images.Media.SIZE, file.length());
			image.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
			PhotoEditorActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

			// Finishing after startActivity leaves FinalImageActivity in place of this editor.
			finish();
			return file.getPath();

		}catch(NullPointerException e)
		{
			e.printStackTrace();
			Log.e("error", "SAve to disk");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}


	/**
	 * max must be at least min, because nextInt needs a positive bound. The span must also fit
	 * in an int. For example, 1000000 and 5000000 give a range of 4000001 and results from 1000000
	 * to 5000000 inclusive.
	 */
	private int generateRandomName(int min, int max)
	{
		Random rn = new Random();
		int range = max - min + 1;
		return rn.nextInt(range) + min;
	}


	// Scales the bitmap's alpha channel to the given opacity (0-255).
	private Bitmap adjustOpacity(Bitmap bitmap, int opacity)
	{
		// Bitmaps decoded by BitmapFactory are immutable by default, so each seek bar release
		// copies the original blend rather than fading an already faded bitmap.
		Bitmap mutableBitmap = bitmap.isMutable()
				? bitmap
				: bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(mutableBitmap);
		// Only the low 8 bits are kept, so 128 gives alpha 0x80 and 300 wraps to 44.
		int colour = (opacity & 0xFF) << 24;
		// DST_IN multiplies each destination pixel by the source alpha. With opacity 128, a fully
		// opaque pixel ends near alpha 128 and a half-transparent one near 64.
		canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
		return mutableBitmap;
	}



	/**
	 * The strip, its list of drawable ids decoded as blend inputs, and the adapter. Each Bind
	 * method replaces all three.
	 */
	private RecyclerView horizontal_recycler_view;
	private ArrayList<Integer> horizontalList;
	private HorizontalAdapter horizontalAdapter;

	/**
	 * Builds 18 blend ids matched by position with the 18 thumbnails in img. The adapter counts
	 * from the list but indexes the array, so the two must stay the same length. Index 0 is the
	 * entry that reports the filter as removed.
	 */
	private void BindRecyclerView()
	{
		horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);

		horizontalList = new ArrayList<>();
		horizontalList.add(R.drawable.ic_full_transperent);
		horizontalList.add(R.drawable.c1);
		horizontalList.add(R.drawable.c2);
		horizontalList.add(R.drawable.c3);
		horizontalList.add(R.drawable.c4);
		horizontalList.add(R.drawable.c5);
		horizontalList.add(R.drawable.c6);
		horizontalList.add(R.drawable.c7);
		horizontalList.add(R.drawable.c8);
		horizontalList.add(R.drawable.c9);
		horizontalList.add(R.drawable.c10);
		horizontalList.add(R.drawable.c11);
		horizontalList.add(R.drawable.c12);
		horizontalList.add(R.drawable.c13);
		horizontalList.add(R.drawable.c14);
		horizontalList.add(R.drawable.c15);
		horizontalList.add(R.drawable.c16);
		horizontalList.add(R.drawable.c17);

		horizontalAdapter = new HorizontalAdapter(horizontalList,img);
		LinearLayoutManager horizontalLayoutManagaer
				= new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false);
		horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);
		horizontal_recycler_view.setAdapter(horizontalAdapter);
	}

	/**
	 * 16 overlay ids matched with the 16 thumbnails in overlay.
	 */
	private void BindOverlay()
	{
		horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);

		horizontalList = new ArrayList<>();
		horizontalList.add(R.drawable.ic_full_transperent);
		horizontalList.add(R.drawable.gr1);
		horizontalList.add(R.drawable.gr2);
		horizontalList.add(R.drawable.gr3);
		horizontalList.add(R.drawable.gr4);
		horizontalList.add(R.drawable.gr5);
		horizontalList.add(R.drawable.gr6);
		horizontalList.add(R.drawable.gr7);
		horizontalList.add(R.drawable.gr8);
		horizontalList.add(R.drawable.gr9);
		horizontalList.add(R.drawable.gr10);
		horizontalList.add(R.drawable.gr11);
		horizontalList.add(R.drawable.gr12);
		horizontalList.add(R.drawable.gr13);
		horizontalList.add(R.drawable.gr14);
		horizontalList.add(R.drawable.gr15);

		horizontalAdapter = new HorizontalAdapter(horizontalList,overlay);
		LinearLayoutManager horizontalLayoutManagaer
				= new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false);
		horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);
		horizontal_recycler_view.setAdapter(horizontalAdapter);


	}
	/**
	 * 18 blend ids matched with the 18 thumbnails in blend1.
	 */
	private void BindBlend()
	{
		horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);

		horizontalList = new ArrayList<>();

		horizontalList.add(R.drawable.ic_full_transperent);
		horizontalList.add(R.drawable.img1);
		horizontalList.add(R.drawable.img2);
		horizontalList.add(R.drawable.img3);
		horizontalList.add(R.drawable.img4);
		horizontalList.add(R.drawable.img5);
		horizontalList.add(R.drawable.img6);
		horizontalList.add(R.drawable.img7);
		horizontalList.add(R.drawable.img8);
		horizontalList.add(R.drawable.img9);
		horizontalList.add(R.drawable.img10);
		horizontalList.add(R.drawable.img11);
		horizontalList.add(R.drawable.img12);
		horizontalList.add(R.drawable.img13);
		horizontalList.add(R.drawable.img14);
		horizontalList.add(R.drawable.img15);
		horizontalList.add(R.drawable.img16);
		horizontalList.add(R.drawable.img17);


		horizontalAdapter = new HorizontalAdapter(horizontalList,blend1);
		LinearLayoutManager horizontalLayoutManagaer
				= new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false);
		horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);
		horizontal_recycler_view.setAdapter(horizontalAdapter);
	}
	/**
	 * Thumbnails shown for the Color list. Position n here previews horizontalList entry n.
	 */
	int[] img = {R.drawable.ic_start,
			R.drawable.cp1,
			R.drawable.cp2,
			R.drawable.cp3,
			R.drawable.cp4,
			R.drawable.cp5,
			R.drawable.cp6,
			R.drawable.cp7,
			R.drawable.cp8,
			R.drawable.cp9,
			R.drawable.cp10,
			R.drawable.cp11,
			R.drawable.cp12,
			R.drawable.cp13,
			R.drawable.cp14,
			R.drawable.cp15,
			R.drawable.cp16,
			R.drawable.cp17};

	/**
	 * Thumbnails for the Smoke list, parallel to BindOverlay's ids.
	 */
	int[] overlay = {R.drawable.ic_start,
			R.drawable.grp1,
			R.drawable.grp2,
			R.drawable.grp3,
			R.drawable.grp4,
			R.drawable.grp5,
			R.drawable.grp6,
			R.drawable.grp7,
			R.drawable.grp8,
			R.drawable.grp9,
			R.drawable.grp10,
			R.drawable.grp11,
			R.drawable.grp12,
			R.drawable.grp13,
			R.drawable.grp14,
			R.drawable.grp15};

	/**
	 * Thumbnails for the Blend list, parallel to BindBlend's ids.
	 */
	int[] blend1 = {R.drawable.ic_start,
			R.drawable.prev1,
			R.drawable.prev2,
			R.drawable.prev3,
			R.drawable.prev4,
			R.drawable.prev5,
			R.drawable.prev6,
			R.drawable.prev7,
			R.drawable.prev8,
			R.drawable.prev9,
			R.drawable.prev10,
			R.drawable.prev11,
			R.drawable.prev12,
			R.drawable.prev13,
			R.drawable.prev14,
			R.drawable.prev15,
			R.drawable.prev16,
			R.drawable.prev17,
	};

	ImageView iv;

	/**
	 * An inner class, so row clicks reach the activity's blendFilter, MainGpuImageView, txtApplied
	 * and viewDown directly.
	 */
	public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder>
	{

		private List<Integer> horizontalList;
		/**
		 * Thumbnail ids indexed by adapter position.
		 */
		int[] img;
		public HorizontalAdapter(List<Integer> horizontalList , int[] img)
		{
			this.horizontalList = horizontalList;
			this.img = img;
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.blend_recycler_row, parent, false);
			return new MyViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, int position)
		{
			holder.imgBlend.setImageResource(img[position]);
			// The position is stored as a string tag and parsed back on click. Rebinding a
			// recycled row overwrites the tag, so a click always sees the row's current position.
			holder.imgBlend.setTag(""+position);

			holder.LL_SingleBlend.setTag(""+position);
			holder.LL_SingleBlend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {

					displayAds();
					AddCounter++;
					int pos = Integer.parseInt(v.getTag().toString());

					// Position 0 reports removal, yet its drawable is still decoded and set as the
					// blend input below.
					if(pos == 0){txtApplied.setText("FILTER REMOVED");}
					else{txtApplied.setText("FILTER APPLIED");}
					txtApplied.setTextColor(Color.parseColor("#ffffff"));
					SingleflyIn(txtApplied);

					// Decoded on the main thread and applied at full alpha. The seek bar's opacity
					// applies to this pick only on the next release.
					blend = BitmapFactory.decodeResource(PhotoEditorActivity.this.getResources(), horizontalList.get(pos));

					blendFilter.setBitmap(blend);
					MainGpuImageView.setFilter(blendFilter);

					// Tapping the thumbnail that is already enlarged skips the scale animations.
					if (v != viewDown) {
						ScaleUp(v, viewDown);
					}
				}
			});
		}


		@Override
		public int getItemCount() {
			// The item count comes from the id list, not from the thumbnail array.
			return horizontalList.size();
		}

		public class MyViewHolder extends RecyclerView.ViewHolder
		{
			public ImageView imgBlend;
			public LinearLayout LL_SingleBlend;
			public MyViewHolder(View view)
			{
				super(view);
				imgBlend = view.findViewById(R.id.imgBlend);
				LL_SingleBlend = view.findViewById(R.id.LL_SingleBlend);
			}
		}
	}

	/**
	 * Fades the blend bitmap off the main thread, then sets the filter again on the main thread so
	 * the GPU view renders the new input. onPostExecute still runs after a caught exception and
	 * reapplies the filter unchanged.
	 */
	private class BlendOpacityImage extends AsyncTask<Object, Integer, String> {

		int progress;

		public BlendOpacityImage(int progress) {
			this.progress = progress;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Object... params) {
			try {
				blendFilter.setBitmap(adjustOpacity(blend, progress));

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			MainGpuImageView.setFilter(blendFilter);
		}
	}

	@Override
	public void onBackPressed()
	{
		// super is not called, so this editor stays on the back stack under the new MainActivity.
		startActivity(new Intent(PhotoEditorActivity.this,MainActivity.class));
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	private static InterstitialAd interstitial;
	private static com.facebook.ads.InterstitialAd interstitialAd;
	/**
	 * The com.facebook.ads interstitial is shown as soon as it loads. A load error falls back to
	 * the Google Mobile Ads interstitial.
	 */
	private static void loadInterstitialAd() {
		interstitialAd = new com.facebook.ads.InterstitialAd(mContext, CommonUtilities.BG_Intertitial_KEY);
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

			@Override
			public void onInterstitialDismissed(Ad ad) {

			}

			@Override
			public void onError(Ad ad, AdError adError) {
				displayAdMobInAd();
			}

			@Override
			public void onAdLoaded(Ad ad) {
				interstitialAd.show();

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		});
		interstitialAd.loadAd();
	}
	/**
	 * Builds a request that includes the configured test device. The listener is attached after
	 * loadAd, and its onAdLoaded shows the ad through displayInterstitial.
	 */
	private static void displayAdMobInAd() {
		try {
			interstitial = new InterstitialAd(mContext);
			interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
		}catch (Exception e){

		}

		AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();

		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			public void onAdClosed() {
				super.onAdClosed();
			}

			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			public void onAdLoaded() {
				super.onAdLoaded();
				displayInterstitial();
			}

			public void onAdOpened() {
				super.onAdOpened();
			}
		});
	}

	/**
	 * Shows the ad only when it is loaded. Any exception, including a null interstitial, is
	 * swallowed.
	 */
	public static void displayInterstitial() {
		try {
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
		}
		catch (Exception e){}
	}

	public static void displayAds() {
	}
}
