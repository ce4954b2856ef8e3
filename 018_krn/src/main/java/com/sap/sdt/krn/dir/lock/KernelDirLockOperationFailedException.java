package com.sap.sdt.krn.dir.lock;

import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;

import java.io.File;
import java.io.IOException;

/**
 * An i/o based operation on the file system failed.<br>
 *   
 */
public class KernelDirLockOperationFailedException extends KernelDirLockException {

	/**
	 * Constructor for IOException based problems (chained).<br>
	 * 
	 * @param dir
	 * @param lockFile
	 * @param ioEx
	 */
	KernelDirLockOperationFailedException(KernelDirIF dir, File lockFile, IOException ioEx) {
		super(MKRNDIRLOCK_E003, new String[] {dir.getAbsolutePath(), lockFile.getName() });
        // The IOException is attached as a FileIOException child that names the lock file, not
        // passed as the cause.
        super.addChild(new FileIOException(ioEx, lockFile));
	}

    /**
     * Constructor for chained exception.<br>
     * 
     * @param dir
     * @param lockFile
     * @param dEx
     */
    KernelDirLockOperationFailedException(KernelDirIF dir, File lockFile, DiagException dEx) {
        // This uses the same message as the IOException form, with the DiagException chained as
        // the cause.
        super(MKRNDIRLOCK_E003, new String[] {dir.getAbsolutePath(), lockFile.getName() }, dEx);
    }

	/**
	 * Constructor for a failed file operation without a cause.<br>
	 * 
	 * @param dir
	 * @param lockFile
	 */
	KernelDirLockOperationFailedException(KernelDirIF dir, File lockFile) {
		// E004 is for failures without an exception, such as File.delete returning false.
		super(MKRNDIRLOCK_E004, new String[] {dir.getAbsolutePath(), lockFile.getName() });
	}
}
