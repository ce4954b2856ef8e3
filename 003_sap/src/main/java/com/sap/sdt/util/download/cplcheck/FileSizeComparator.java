package com.sap.sdt.util.download.cplcheck;

import java.io.File;

/**
 * Base class for size comparisons made in whole kilobytes with a tolerance of 1 KB.
 */
public abstract class FileSizeComparator
{
	private static final int FILE_DIVERGENCE_IN_KB = 1;

	/**
	 * For given file return size in KB
	 */
	protected final long getSizeKB(File file) {
		// Rounds to the nearest KB. 1535 bytes gives 1 and 1536 bytes gives 2. A missing file has
		// length 0 and so gives 0.
		return Math.round(((float) file.length()) / ((float) 1024));
	}

	/**
	 * Compares <code>fileSizeInKB</code> with the file size of
	 * <code>targetFile</code>.
	 * 
	 * @param fileSizeInKB
	 * @param targetFile
	 * @return <code>true</code> if both sizes differ by at most
	 *         <code>FILE_DIVERGENCE_IN_KB</code>, otherwise <code>false</code>.
	 */
	protected final boolean isFileSizeEqual(long fileSizeInKB, File targetFile) {
		// Divergence of file size is 0 or 1 KB, make { 0, -1, 1 }
		long targetFileSizeKB = getSizeKB(targetFile);
		// Both bounds are inclusive.
		if (targetFileSizeKB >= fileSizeInKB - FILE_DIVERGENCE_IN_KB
				&& targetFileSizeKB <= fileSizeInKB + FILE_DIVERGENCE_IN_KB) {
			return true;
		} else {
			return false;
		}
	}
}
