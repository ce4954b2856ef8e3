/*
 * Creation points for kernel directories, items and executables, which callers reach through the
 * factory manager instead of constructors.
 */
package com.sap.sdt.krn.dir;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;

public interface KernelDirFactoryIF {
    public KernelDirIF getKernelDir(LoggerIF log, File dir);
    public KernelItemIF getKernelItem(KernelDirIF kernelDir, String itemName);
    public KernelItemIF getKernelItem(File itemFile);
    public ExecutableIF getExecutable(KernelDirIF kernelDir, String exeName);
    public ExecutableIF getExecutable(KernelItemIF item, KernelDirIF kernelDir);

}
