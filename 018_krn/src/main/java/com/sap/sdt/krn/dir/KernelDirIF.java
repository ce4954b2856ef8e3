package com.sap.sdt.krn.dir;

import com.sap.sdt.krn.dir.lock.KernelDirAlreadyLockedException;
import com.sap.sdt.krn.dir.lock.KernelDirLockIdIF;
import com.sap.sdt.krn.dir.lock.KernelDirLockOperationFailedException;
import com.sap.sdt.krn.dir.lock.UnlockKernelDirNotAllowedException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.StatusMessageObserverIF;
import com.sap.sdt.util.progress.ProgressInfoProviderIF;

import java.io.File;

/**
 * KernelDir orders and compares instances only by canonical directory path; Comparable carries no
 * type parameter.
 */
public interface KernelDirIF extends Comparable, ProgressInfoProviderIF {
    public File getDir();
    public boolean exists();

    public String getAbsolutePath();

    /**
     * One item per directory entry, including the exclude list file.
     */
    public KernelItemIF[] getItems();
    /**
     * Counts directory entries without building item objects.
     */
    public int getNumberItems();
	/**
	 * True if a file of that name exists in the directory; no item object is built.
	 */
	public boolean hasItem(String itemName);
    
    /**
     * Copies a kernel directory into another overwriting existing
     * e.g. executables. The source will not be removed.
     *
     * Example: copies the complete content of directory d:\old to d:\new
     *
     * @param toDir target kernel directory
     * @param log logger for exchanged files
     * @throws KernelDirExchangeException for any failure during the exchange
     */
    public void exchange(KernelDirIF toDir, LoggerIF log) 
    	throws KernelDirExchangeException, KernelDirAlreadyLockedException;

    /**
     * Copies a kernel directory into another overwriting existing
     * e.g. executables. The source will not be removed.
     *
     * Example: copies the complete content of directory d:\old to d:\new
     *
     * @param toDir target kernel directory
     * @param log logger for exchanged files
     * @param eh  error handler to be called in case of errors
     * @throws KernelDirExchangeException for any failure during the exchange
     */
    public void exchange(KernelDirIF toDir, LoggerIF log, KernelItemErrorHandlerIF eh)
    	throws KernelDirExchangeException, KernelDirAlreadyLockedException;

    /**
     * Moves the content of a kernel directory into another. Items already
     * present in the target directory are moved to the backup directory first.
     *
     * @param toDir target kernel directory
     * @param backupDir direcory to backup the old items
     * @param log logger for exchanged files
     * @param eh an executable error handler
     * @throws KernelDirExchangeException for any failure during the exchange
     */
    public void exchange(KernelDirIF toDir, KernelDirIF backupDir, LoggerIF log, KernelItemErrorHandlerIF eh)
    	throws KernelDirExchangeException, KernelDirAlreadyLockedException;

    /**
     * Checks if the content of the kernel dir can be copied into the target 
     * dir.
     * @param toDir - target kernel dir
     * @param log   - logger for info messages
     * @throws KernelDirExchangeException for any failure during check
     */
    public void canExchange(KernelDirIF toDir, LoggerIF log) 
    	throws KernelDirExchangeException;

    /**
     * Checks if the content of the kernel dir can be copied into the target 
     * dir.
     * @param toDir - target kernel dir
     * @param log   - logger for info messages
     * @param eh error handler for any exchange errors
     * @throws KernelDirExchangeException for any failure during check
     */
    public void canExchange(KernelDirIF toDir, LoggerIF log, KernelItemErrorHandlerIF eh)
    	throws KernelDirExchangeException;
    /**
     * A null id removes the lock. Otherwise lock and unlock act through a lock built from this id.
     * The two-argument and three-argument exchange lock the target only when it has one.
     */
    public void setLock(KernelDirLockIdIF lockId);
    /**
     * True while the last setLock call received a non-null id.
     */
    public boolean hasLock();
    
    /**
     * Obtains an exclusive lock on the kernel directory.
     * Returns true if a lock id is set and the lock was obtained,
     * false if no lock id is set.
     * 
     * @throws KernelDirAlreadyLockedException in case the kernel dir is already locked 
     * @throws KernelDirLockOperationFailedException in case the lock operation fails
     */
    public boolean lock() throws KernelDirAlreadyLockedException, KernelDirLockOperationFailedException;
    
    /**
     * Releases an exclusive lock on the kernel directory.
     * Returns true if a lock id is set and the lock was released,
     * false if no lock id is set.
     * 
     * @throws UnlockKernelDirNotAllowedException in case the lock may not be released 
     * @throws KernelDirLockOperationFailedException in case the unlock operation fails
     */
    public boolean unlock() throws UnlockKernelDirNotAllowedException, KernelDirLockOperationFailedException;
    
    /**
     * Status messages raised while canExchange decides on versioned executables go to this
     * observer.
     */
    public void set(StatusMessageObserverIF observer);
}
