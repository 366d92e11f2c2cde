/*
 * Computes the total byte size of a file or directory tree as a fork/join task. Plain files in a
 * directory are summed inline, while each subdirectory becomes a child task whose result is joined
 * and added.
 */
package com.evririx.qyoa.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.RecursiveTask;

public class FileUtils extends RecursiveTask<Long> {

	private File mFile;

	/**
	 * RecursiveTask 通过泛型指定的返回值的类型
	 */
	@Override
	protected Long compute() {
		long result = 0;

		if (mFile != null) {
			//判断是否是文件夹
			if (mFile.isDirectory()) {
				List<FileUtils> tasks = new ArrayList<>();

				//listFiles() 可能返回 null
				File[] files = mFile.listFiles();
				// A null listing, such as an unreadable directory, adds nothing. Example: files of
				// 100 and 200 bytes plus a subfolder holding 50 bytes give 350.
				if (files != null) {
					for (File f : files) {
						if (f.isFile()) {
							result += f.length();
						} else {
							tasks.add(new FileUtils(f));
						}
					}
					//使用invokeAll(List<ForkJoinTask>)切割任务和累加计算
					Collection<FileUtils> invokeAll = invokeAll(tasks);
					for (FileUtils fileUtils : invokeAll) {
						//计算各个子任务的结果并累加
						//join():抽象类ForkJoinTask实现
						result += fileUtils.join().longValue();
					}
				}
			} else {
				result += mFile.length();
			}
		}
		return result;
	}

	public FileUtils(File file) {
		mFile = file;
	}

	/**
	 * toString()方法返回文件路径
	 */
	@Override
	public String toString() {
		return "" + mFile;
	}
}
