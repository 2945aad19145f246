/*
 * Reads a zip asset fully into memory with open, then decodes single PNG entries from those bytes
 * with loadImage, scanning the archive from the start on each call. open must run before
 * loadImage. A failed open logs the error and leaves data null.
 */
package screen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.TeaM.Avatar.CanvasAvatar;

/** The image pack: a zip asset of PNG images */
public class ResourcePack {

	/** The raw pack bytes */
	public static byte[] data;

	public static void open(String path) {
		try {
			InputStream in = CanvasAvatar.context.getAssets().open(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies in 4096-byte chunks until read returns no more bytes.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			data = out.toByteArray();
		} catch (Exception e) {
			Log.e("MyTag", "Failure to open pack " + path, e);
			data = null;
		}
	}

	/** The image name.png of the pack, or null */
	public static Bitmap loadImage(String name) {
		try {
			ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				// Names compare exactly, with .png appended; decodeStream reads only the current
				// entry's bytes.
				if (entry.getName().equals(name + ".png")) {
					return BitmapFactory.decodeStream(zip);
				}
			}
		} catch (Exception e) {
			Log.e("MyTag", "Failure to load pack image " + name, e);
		}
		// Also reached when no entry matches or reading fails.
		return null;
	}
}
