// Stand-in for xUtils' BitmapUtils under its only (obfuscated) name in the app: keeps the
// default loading image it is given.
package com.c.a;

import android.content.Context;
import android.graphics.Bitmap;

public class a_2 {

	private Bitmap defaultLoadingImage;

	public a_2(Context context) {
	}

	/** Sets the image shown while a bitmap loads. */
	public a_2 a(Bitmap bitmap) {
		this.defaultLoadingImage = bitmap;
		return this;
	}
}
