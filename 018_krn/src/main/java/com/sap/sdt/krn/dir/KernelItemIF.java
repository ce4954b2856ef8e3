package com.sap.sdt.krn.dir;

import com.sap.sdt.tools.cfg.OperationIF;

/**
 * Implemented by KernelItem, a File subclass, so these methods match java.io.File.
 */
public interface KernelItemIF {
    public String getName();
    public KernelDirIF getKernelDir();
    public boolean exists();
    public boolean canRead();
    public boolean canWrite();
    public String getAbsolutePath();

    public void check() throws KernelItemNotFoundException;
    /**
     * The default implementation copies into toDir, overwriting.
     */
    public OperationIF getExchangeOperation(KernelDirIF toDir);
    /**
     * Obtains the operations to exchange the item using a backup directory.
     * @param toDir	    - target kernel directory; after the copy operations is has to appear here 
     * @param backupDir - directory where to keep the item during exchange
     * @return OperationIF[]
     * @throws ExchangeOperationException in case no operations found
     */
    public OperationIF[] getExchangeOperation(KernelDirIF toDir, KernelDirIF backupDir) throws ExchangeOperationException;
}
