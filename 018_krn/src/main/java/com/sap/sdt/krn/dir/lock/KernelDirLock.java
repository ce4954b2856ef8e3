/*
 * Locks a kernel directory with a marker file named ".lock.KPM.txt" inside it, whose content is
 * the holder's lock id as written by its save method. The directory, the id and the file are fixed
 * at construction and shared by all operations. set creates the file or, if it already exists,
 * reads the stored id back through KernelDirLockFactory and compares it with equals. isSet and
 * unset read the same file the same way, and unset deletes it only for a matching holder.
 */
package com.sap.sdt.krn.dir.lock;

import com.sap.sdt.krn.KrnTraceIF;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The standard kernel directory lock implementation.<br>
 *   
 */
class KernelDirLock extends AbstractLoggingEnabled implements KernelDirLockIF {

    private KernelDirIF dir = null;
    private KernelDirLockIdIF lockId = null;
    private File lockFile = null;

    // filename of the lock file
    private static final String LOCK_FILE_NAME = ".lock.KPM.txt";

    /**
     * @param dir
     * @param lockId
     */
    KernelDirLock(LoggerIF log, KernelDirIF dir, KernelDirLockIdIF lockId) {
        super(log);
        this.dir = dir;
        this.lockId = lockId;
        // The file name does not depend on the id, so every lock on one directory, whatever its
        // id, competes for this same file.
        this.lockFile = new File(dir.getDir(), LOCK_FILE_NAME);
    }

    /**
     * @see KernelDirLockIF#set()
     */
    public void set() throws KernelDirAlreadyLockedException, KernelDirLockOperationFailedException {
        try {
            // createNewFile returns false if the file exists, so among concurrent callers only one
            // creates it and the others fall through to reading the stored holder.
            boolean created = this.lockFile.createNewFile();
            if (created) {
                setFileContent();
                this.log.info(getClass(), MsgIdConstants.MKRNDIRLOCK_L001, dir.getAbsolutePath(), lockId.toString());
            }
            else {
                // An equal id makes set succeed without rewriting or logging. For example, a
                // stored request id "SAPKT KT1000" matches a caller with the same list and request
                // ids, but not one with KT1001.
                KernelDirLockIdIF foundLockId = getFileContent();
                if (!this.lockId.equals(foundLockId)) {
                    throw new KernelDirAlreadyLockedException(this.dir, foundLockId, this.lockId);
                }
            }
        }
        catch (IOException ioEx) {
            throw new KernelDirLockOperationFailedException(dir, lockFile, ioEx);
        }
        catch (KernelDirAlreadyLockedException alEx) {
            // lock held by another id, pass on unwrapped
            throw alEx;
        }
        catch (DiagException dEx) {
            // Read failures from getFileContent arrive here and are wrapped once more. The
            // already-locked catch must stay above this one, because that exception is also a
            // DiagException and would otherwise be wrapped.
            throw new KernelDirLockOperationFailedException(dir, lockFile, dEx);
        }
    }

    /**
     * @see KernelDirLockIF#isSet()
     */
    public boolean isSet() throws KernelDirLockOperationFailedException {
        if (this.lockFile.exists()) {
            // An existing file holding another holder's id, or another id class, yields false,
            // since both equals implementations check the type first.
            return this.lockId.equals(getFileContent());
        }
        else {
            return false;
        }
    }

    /**
     * @see KernelDirLockIF#unset()
     */
    public void unset()
        throws UnlockKernelDirNotAllowedException, KernelDirLockOperationFailedException {
        // Unlocking a directory that has no lock file returns without error.
        if (this.lockFile.exists()) {
            KernelDirLockIdIF foundLockId = getFileContent();
            if (!this.lockId.equals(foundLockId)) {
                throw new UnlockKernelDirNotAllowedException(this.dir, foundLockId, this.lockId);
            }
            else {
                boolean deleted = this.lockFile.delete();
                if (!deleted) {
                    // A failed delete carries no cause, so message E004 is used instead of E003.
                    throw new KernelDirLockOperationFailedException(dir, lockFile);
                }
                this.log.info(getClass(), MsgIdConstants.MKRNDIRLOCK_L002, dir.getAbsolutePath(), lockId.toString());
            }
        }
    }
    
    private KernelDirLockIdIF getFileContent() throws KernelDirLockOperationFailedException {
    	KernelDirLockIdIF result = null;
        InputStream in = null;
        try {
            in = new FileInputStream(this.lockFile);
            // The factory instantiates whichever class the file names under lock.id.class, so the
            // returned type follows the file content, not this lock's id.
            result = KernelDirLockFactory.getKernelDirLockId(in);
			// Closing and nulling the stream inside the try keeps finally from closing it twice; a
			// close failure here is reported, while one in finally is only traced.
			in.close();
			in = null;
        }
        catch (IOException ioEx) {
            throw new KernelDirLockOperationFailedException(dir, lockFile, ioEx);
        }
        catch (DiagException dEx) {
            throw new KernelDirLockOperationFailedException(dir, lockFile, dEx);
        }
        finally {
            if (null != in) {
                try {
                    in.close();
                }
                catch (IOException ioEx) {
                    KrnTraceIF.trc.catching(getClass(), ioEx);
                }
            }
        }
        return result;
    }
    
    private void setFileContent() throws KernelDirLockOperationFailedException {
        OutputStream out = null;
        try {
            out = new FileOutputStream(this.lockFile);
            // Writes the id class name and the id's fields as Properties, with the current date as
            // the header comment.
            this.lockId.save(out);
			out.close();
			out = null;
        }
        catch (IOException ioEx) {
            throw new KernelDirLockOperationFailedException(dir, lockFile, ioEx);
        }
        finally {
            if (null != out) {
                try {
                    out.close();
                }
                catch (IOException ioEx) {
                    KrnTraceIF.trc.catching(getClass(), ioEx);
                }
            }
        }
    }
}
