package com.ixmevia.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/** The device's album as MediaStore lists it: the photos in the album folders (DCIM/Shop, then DCIM/Camera). */
public class Album extends ContentProvider {
	static List<String> photos() {
		List<String> out = new ArrayList<>();
		for (String folder : new String[] {"DCIM/Shop", "DCIM/Camera"}) {
			// list() gives null for a folder that does not exist, and that folder is then skipped.
			String[] names = new File(Environment.getExternalStorageDirectory(), folder).list();
			if (names != null) {
				// Names sort as strings, so with ten or more photos p10.jpg comes before p2.jpg
				// and takes the lower id.
				Arrays.sort(names);
				for (String name : names) {
					out.add(new File(Environment.getExternalStorageDirectory(), folder + "/" + name).getPath());
				}
			}
		}
		return out;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_MODIFIED});
		List<String> photos = photos();
		for (int i = 0; i < photos.size(); i++) {
			// The whole-table URI returns every row; any other URI needs its last segment to equal
			// an id, e.g. a URI ending in 2 returns only the second photo.
			if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) || uri.getLastPathSegment().equals(String.valueOf(i + 1))) {
				// Ids start at 1, and DATE_MODIFIED is the zero-based position, so each later
				// photo looks newer: id 1 has 0 and id 2 has 1.
				cursor.addRow(new Object[] {i + 1, photos.get(i), "image/jpeg", i});
			}
		}
		return cursor;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		throw new UnsupportedOperationException();
	}

	static byte[] jpeg(int color) {
		Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** A photo file as a camera or the album leaves it. */
	static void photo(File file, int color) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(jpeg(color));
		}
	}

	/** Puts photos in the album folder DCIM/Shop, makes the camera folder and serves them as MediaStore. */
	static void put(int count) throws Exception {
		// This must run before the app queries MediaStore, or the query is not answered by this
		// class.
		Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();
		for (int i = 0; i < count; i++) {
			// The red channel is 60 * i, so p0.jpg is rgb(0,120,200) and p1.jpg is
			// rgb(60,120,200).
			photo(new File(Environment.getExternalStorageDirectory(), "DCIM/Shop/p" + i + ".jpg"), Color.rgb(60 * i, 120, 200));
		}
	}
}
