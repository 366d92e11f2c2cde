/*
 * Computes the MD5 of a file as a lowercase hex string, and copies an InputStream into a named
 * file. getFileMD5 feeds the file to the digest in 1024-byte chunks, then formats the hash through
 * bytesToHexString.
 */
package com.evririx.qyoa.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileTools {
	public static String getFileMD5(File file) {
		// Directories and missing paths return null, as does any read or digest failure below.
		if (!file.isFile()) {
			return null;
		}
		MessageDigest digest = null;
		byte buffer[] = new byte[1024];
		int len;
		try (FileInputStream in = new FileInputStream(file)) {
			digest = MessageDigest.getInstance("MD5");
			while ((len = in.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return bytesToHexString(digest.digest());
	}

	/**
	 * bytesToHexString(:字节数组转十六进制字符串)
	 */
	public static String bytesToHexString(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder("");
		if (src == null || src.length <= 0) {
			return null;
		}
		for (int i = 0; i < src.length; i++) {
			// Masking maps a negative byte into 0..255, e.g. -1 becomes 255 and formats as "ff";
			// 10 formats as "a" and gets a leading 0, giving "0a", so every byte yields two
			// characters.
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}

	public static void writeToFile(InputStream in, String outfilename) throws Throwable {
		BufferedInputStream ins = null;
		BufferedOutputStream os = null;
		try {
			ins = new BufferedInputStream(in);
			os = new BufferedOutputStream(new FileOutputStream(outfilename));
			byte[] buffer = new byte[1024];
			int l;
			while ((l = ins.read(buffer)) != -1) {
				os.write(buffer, 0, l);
				os.flush();
			}
		} finally {
			// Both streams are closed even when copying fails, and close errors are only printed.
			// Closing ins also closes the caller's stream.
			if (ins != null) {
				try {
					ins.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
