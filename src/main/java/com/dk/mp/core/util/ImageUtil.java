/*
 * Offers two ways to get an image: setImageView hands the URL to the shared Universal Image Loader
 * singleton, which loads asynchronously and caches in memory and on disk, while getImage downloads
 * the raw bytes synchronously.
 */
package com.dk.mp.core.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 图片工具
 */
public class ImageUtil {

	/**
	 * 加载网络图片，加载中显示loading，失败显示fail
	 */
	public static void setImageView(Context context, ImageView view, String url, int loading, int fail) {
		// The fail drawable also serves as the empty-URI image, so a null or empty url shows fail,
		// not loading.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(loading)
				.showImageOnFail(fail).showImageForEmptyUri(fail).cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(url, view, options);
	}

	/**
	 * 下载图片（阻塞，在工作线程调用）
	 * @return 图片的字节，失败时为null
	 */
	public static byte[] getImage(String url) {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			// read returns -1 at end of stream, which stops the loop; the bytes gathered so far
			// are then returned.
			for (int n; (n = in.read(b)) > 0;) {
				out.write(b, 0, n);
			}
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
