package com.ixvivio.editor.Utils;

import android.graphics.Bitmap;

public class CommonUtilities {
	// The photo that the editor shows, and the picture handed to the screen after it.
	public static Bitmap bitmap;
	public static Bitmap FinalBitmap;

	// Placeholder ad ids for the ad stand-ins; no real account.
	public static final String BG_Intertitial_KEY = "PLACEMENT_ID";
	public static final String AM_INTERTITIAL = "AD_UNIT_ID";
	public static final String TestDeviceID = "TEST_DEVICE_ID";
}
