/*
 * Writes text as UTF-8 and replaces any existing file. A relative path resolves under
 * MpApplication.instance's files directory, so "a.txt" becomes filesDir/a.txt.
 */
package com.dk.mp.core.util;

import com.dk.mp.core.entity.MpApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 文件工具
 */
public class FileUtil {

	/**
	 * 把文本写入文件；相对路径写在应用自己的文件目录下
	 */
	public static void saveFile(String path, String content) throws IOException {
		File file = new File(path);
		if (!file.isAbsolute()) {
			file = new File(MpApplication.instance.getFilesDir(), path);
		}
		// The parent directory must already exist; try-with-resources closes the stream even when
		// write throws.
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(content.getBytes(StandardCharsets.UTF_8));
		}
	}
}
