// Stand-in for the GPUImage library: the screen blend, 1 - (1 - a)(1 - b) per channel.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PorterDuff;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
	public GPUImageScreenBlendFilter() {
		super(PorterDuff.Mode.SCREEN);
	}
}
