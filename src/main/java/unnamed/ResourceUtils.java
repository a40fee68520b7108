/*
 * Loads images and raw bytes from the classpath and enlarges images by whole-number factors. Each
 * method catches its own exceptions. The loaders return null on failure. scaleImage returns the
 * original image when it fails.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ResourceUtils {

	public static Image scaleImage(Image image, int width, int height) {
		try{ 
			width = (int) (((float) width) / image.getWidth());
			height = (int) (((float) height) / image.getHeight());
			int imageWidth = image.getWidth();
			int imageHeight = image.getHeight();
			int[] im_arr = new int[imageWidth * imageHeight];
			// Output buffer sized for the scaled pixel count, factor squared times the source
			// area.
			int[] im_arr_new = new int[imageWidth * width * imageHeight * height];
			image.getRGB(im_arr, 0, imageWidth, 0, 0, imageWidth, imageHeight);
			int newWidth = imageWidth * width;
			int oldWidth = imageWidth;
			int oldHeight = im_arr.length / oldWidth;
			int newHeight = im_arr_new.length / newWidth;
			// nearest-neighbour sampling, rounding each source coordinate
			for (int i = 0; i < newWidth; i++) {
				for (int j = 0; j < newHeight; j++) {

					int xCoord;
					int yCoord;
					// Maps the output column onto the source range so both first and last columns
					// line up; with 16 source and 32 output columns, i=1 gives 15/31≈0.48, which
					// rounds down to 0.
					float xCoordfl = ((float) i * (oldWidth - 1)) / (float) ((newWidth - 1));
					// A fraction of exactly 0.5 rounds down, only larger fractions round up.
					if (xCoordfl - Math.floor(xCoordfl) > 0.5) {
						xCoord = (int) (Math.ceil(xCoordfl));
					} else {
						xCoord = (int) Math.floor(xCoordfl);
					}

					float yCoordfl = ((float) j * (oldHeight - 1)) / (float) ((newHeight - 1));
					if (yCoordfl - Math.floor(yCoordfl) > 0.5) {
						yCoord = (int) (Math.ceil(yCoordfl));
					} else {
						yCoord = (int) Math.floor(yCoordfl);
					}
					im_arr_new[i + j * newWidth] = im_arr[xCoord + yCoord * oldWidth];
				}
			}

			// The true flag keeps the alpha channel read by getRGB.
			Image fin = Image.createRGBImage(im_arr_new, newWidth, newHeight, true);
			image = null;
			System.gc();
			return fin;
		} catch (Exception e) {
		}

		return image;
	}

	public static Image loadImage(String filename, boolean spec) {
		try {
			// Resolved through Class.class, so names are looked up from the classpath root.
			return Image.createImage(Class.class.getResourceAsStream(filename));
		} catch (Exception e) {
			return null;
		}
	}

	public static Image loadImage(String filename) {
		return loadImage(filename, true);
	}


	/**
	 * Returns null when opening or reading the resource throws.
	 */
	public static byte[] readBytes(String name) {
		byte[] data = null;
		try {
			InputStream stream = Class.class.getResourceAsStream(name);
			DataInputStream dis = new DataInputStream(stream);
			// available() and a single read may give less than the whole resource, so it is read to its end.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = dis.read(buffer, 0, buffer.length)) != -1) {
				out.write(buffer, 0, len);
			}
			data = out.toByteArray();
			dis.close();
			dis = null;
		} catch (Exception e) {
		}

		return data;
	}
}
