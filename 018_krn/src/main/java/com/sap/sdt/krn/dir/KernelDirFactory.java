/*
 * Default factory creating the package's plain kernel directory, item and executable objects; each
 * call returns a new instance and nothing is cached.
 */
package com.sap.sdt.krn.dir;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;

public class KernelDirFactory implements KernelDirFactoryIF {

    public KernelDirIF getKernelDir(LoggerIF log, File dir) {
		return new KernelDir(log, dir);
	}

	public ExecutableIF getExecutable(KernelDirIF kernelDir, String exeName) {
		return new Executable(kernelDir, exeName);
	}

	/**
	 * Resolves the item's name inside kernelDir, which may differ from the item's own directory.
	 */
	public ExecutableIF getExecutable(KernelItemIF item, KernelDirIF kernelDir) {
		return new Executable(item, kernelDir);
	}

    public KernelItemIF getKernelItem(KernelDirIF kernelDir, String itemName) {
        return new KernelItem(kernelDir, itemName);
    }

    public KernelItemIF getKernelItem(File itemFile) {
        return new KernelItem(itemFile);
    }

}
