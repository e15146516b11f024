// Stand-in for the GPUImage library (a GPU renderer, not served in the 1.x layout the editor
// imports): a filter with a second input bitmap, blended over the image on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

public class GPUImageTwoInputFilter {
	private final PorterDuff.Mode mode;
	private volatile Bitmap bitmap;

	protected GPUImageTwoInputFilter(PorterDuff.Mode mode) {
		this.mode = mode;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** The image with the second input stretched over it and blended; premultiplied alpha weakens it as on the GPU. */
	Bitmap apply(Bitmap image) {
		Bitmap result = image.copy(Bitmap.Config.ARGB_8888, true);
		Bitmap second = bitmap;
		if (second != null) {
			Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
			paint.setXfermode(new PorterDuffXfermode(mode));
			new Canvas(result).drawBitmap(second, null, new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
		}
		return result;
	}
}
