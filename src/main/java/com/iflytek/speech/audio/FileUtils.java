package com.iflytek.speech.audio;

import java.io.File;

/**
 * 文件工具：判断文件是否存在、删除文件。
 */
public class FileUtils {

	/**
	 * Returns true when a file (not a folder) exists at the path. A null or empty path gives false.
	 */
	public static boolean isFileExist(String path) {
		if (path == null || path.length() == 0) {
			return false;
		}
		// isFile() is false for a folder as well as a missing path, so delFile never removes a
		// folder.
		return new File(path).isFile();
	}

	/**
	 * 删除文件。Nothing happens when no file exists at the path.
	 */
	public static void delFile(String path) {
		if (isFileExist(path)) {
			new File(path).delete();
		}
	}
}
