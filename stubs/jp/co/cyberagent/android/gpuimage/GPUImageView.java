// Stand-in for the GPUImage library's view (a GPU renderer, not rebuilt): it renders the image
// through the filter on the CPU and shows the result.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GPUImageView extends ImageView {
	private Bitmap image;
	private GPUImageTwoInputFilter filter;
	private Bitmap rendered;

	public GPUImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImage(Bitmap image) {
		this.image = image;
		render();
	}

	public void setFilter(GPUImageTwoInputFilter filter) {
		this.filter = filter;
		render();
	}

	/** The rendered picture, the same pixels that the view shows. */
	public Bitmap capture() throws InterruptedException {
		return rendered;
	}

	private void render() {
		if (image == null) {
			return;
		}
		rendered = filter == null ? image : filter.apply(image);
		setImageBitmap(rendered);
	}
}
