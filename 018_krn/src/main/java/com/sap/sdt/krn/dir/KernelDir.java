/*
 * Wraps a kernel directory on disk and copies or moves its items into a target kernel directory,
 * updating progress once per item. canExchange is the check pass: it verifies that each source
 * item exists and that existing target items are writable, and it asks the kernel properties
 * factory whether versioned executables may be replaced. Refused names are saved to an exclude
 * list file inside the source directory. exchange later reloads that file and skips those names,
 * so canExchange must run on the same source first for its refusals to take effect. Failed
 * operations go to an optional error handler, which may request a retry; otherwise errors are
 * wrapped in KernelDirExchangeException.
 */
package com.sap.sdt.krn.dir;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.dir.lock.KernelDirAlreadyLockedException;
import com.sap.sdt.krn.dir.lock.KernelDirLockFactory;
import com.sap.sdt.krn.dir.lock.KernelDirLockIF;
import com.sap.sdt.krn.dir.lock.KernelDirLockIdIF;
import com.sap.sdt.krn.dir.lock.KernelDirLockOperationFailedException;
import com.sap.sdt.krn.dir.lock.UnlockKernelDirNotAllowedException;
import com.sap.sdt.krn.main.Settings;
import com.sap.sdt.krn.prop.ExecutablePropertiesException;
import com.sap.sdt.tools.cfg.OperationException;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DevelopmentSupportRequiredException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.diag.StatusMessageObserverIF;
import com.sap.sdt.util.diag.StatusMessageProvider;
import com.sap.sdt.util.diag.StatusMessageProviderIF;
import com.sap.sdt.util.io.SFile;
import com.sap.sdt.util.progress.AbstractProgressInfoProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class KernelDir extends AbstractProgressInfoProvider implements KernelDirIF {

	private File					dir;
	/**
	 * Stays null until setLock receives an id; while it is null, lock and unlock do nothing and
	 * return false.
	 */
	private KernelDirLockIF			lock;
	private StatusMessageProviderIF	statusProvider;
	/**
	 * Names to skip during exchange; canExchange rebuilds the list, and loadExcluded replaces it
	 * with the file's contents.
	 */
	private List<String>			excludeList;
	/**
	 * Sits in the source directory itself, so getItems also lists it; isExcluded always skips it.
	 */
	private File					excludeListFile;

    public static final String EXCLUDE_LIST_FILE_NAME = "KPMexcluded.lst";

    KernelDir(LoggerIF log, File dir) {
		super(log);
        this.dir = dir;
		lock = null;
		statusProvider = new StatusMessageProvider(log);
        excludeList = new ArrayList<String>();
        excludeListFile = new File(dir, EXCLUDE_LIST_FILE_NAME);
    }

	public File getDir()
        { return dir; }
    public boolean exists()
        { return dir.exists(); }

	public String getAbsolutePath() {
		return dir.getAbsolutePath();
	}

	private String getKey() {
		// The canonical path is the identity used by toString, equals, hashCode and compareTo, so
		// two paths that reach the same directory compare equal; an IOException becomes an
		// unchecked DevelopmentSupportRequiredException.
		try {
			return dir.getCanonicalPath();
		} catch (IOException e) {
			throw new DevelopmentSupportRequiredException(e.getMessage());
		}
	}

	@Override
	public String toString() {
		return getKey();
	}

	@Override
	public boolean equals(Object o) {
		KernelDir other = (KernelDir)o;
		return getKey().equals(other.getKey());
	}

	@Override
	public int hashCode() {
		return getKey().hashCode();
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object o) {
		KernelDir other = (KernelDir)o;
		return getKey().compareTo(other.getKey());
	}

    public KernelItemIF[] getItems() {
        // Builds one item per entry name in the order File.list returns them, using the shared
        // factory.
        String[] names = dir.list();
        KernelItemIF[] items = new KernelItemIF[names.length];
        for (int i = 0; i < names.length; i++) {
            items[i] = KernelFactoryManager.getKernelDirFactory().getKernelItem(this, names[i]);
        }
        return items;
    }

    public int getNumberItems() {
        return dir.list().length;
    }

    public void exchange(KernelDirIF toDir, LoggerIF log)
        throws KernelDirExchangeException, KernelDirAlreadyLockedException {
        // With no error handler, the first failed operation ends the exchange.
        this.exchange(toDir, log, null);
    }

    public void exchange(KernelDirIF toDir, LoggerIF log, KernelItemErrorHandlerIF eh)
        throws KernelDirExchangeException, KernelDirAlreadyLockedException {
    	boolean dirLocked = false;
        try {
            KernelItemIF[] items = getItems();
            int numberCopied = 0;
            int numberNotCopied = 0;
            // Reload the names refused by canExchange; when the file is absent, nothing is
            // skipped.
            loadExcluded();
       		// The target is locked before any copy; the call returns false when no lock id is set,
       		// and then nothing is unlocked later.
       		dirLocked = toDir.lock();
            for (int i = 0; i < items.length; i++) {
            	if (this.isExcluded(items[i].getName())) {
            		numberNotCopied++;
                    log.info(this.getClass(), "msg.krn.dir.L004", items[i].getName());
            	} else {
                    OperationIF op = items[i].getExchangeOperation(toDir);
                    op.setLogger(log);
                    runOperation(op, items[i], toDir, eh);
            	}
                // Every item is counted, skipped or not, so progress reaches items.length; the log
                // subtracts the skipped ones, e.g. 10 items with 2 excluded logs 8.
                numberCopied++;
                this.updateProgressInfo(numberCopied);
            }
            log.info(this.getClass(), "msg.krn.dir.L001",
                new String[] { this.toString(), toDir.toString(),
                               (numberCopied - numberNotCopied) + "" });
           	if (dirLocked) {
           		// Clear the flag before unlocking, so that if unlock throws, the handler below
           		// does not try to unlock again.
           		dirLocked = false;
           		toDir.unlock();
           	}
    	} catch (KernelDirAlreadyLockedException e) {
       		// Handled before the DiagException branch so a lock conflict reaches the caller as is
       		// rather than wrapped.
       		throw e;
        } catch (DiagException e) {
            if (dirLocked) {
                try {
                    // The release is best effort; an unlock failure is dropped so that the
                    // original error is the one reported.
                    toDir.unlock();
                } catch (DiagException ue) {
                    // the original error is reported below
                }
            }
            throw new KernelDirExchangeException(this, toDir, e);
        }
    }

    /**
     * Moves items instead of copying them, and takes no lock; for each item, KernelItem decides
     * which moves are needed from what exists in the source, target and backup directories.
     */
    public void exchange(KernelDirIF toDir, KernelDirIF backupDir, 
    		LoggerIF log, KernelItemErrorHandlerIF eh) throws KernelDirExchangeException {
        try {
            KernelItemIF[] items = getItems();
            int numberExchanged = 0;
            int numberNotExchanged = 0;
            loadExcluded();
            for (int i = 0; i < items.length; i++) {
            	if (this.isExcluded(items[i].getName())) {
            		numberNotExchanged++;
                    log.info(getClass(), "msg.krn.dir.L004", items[i].getName());
            	} else {
            		OperationIF[] ops = items[i].getExchangeOperation(toDir, backupDir);
            		runOperation(ops, items[i], toDir, backupDir, eh, log);
            	}
                numberExchanged++;
                updateProgressInfo(numberExchanged);
            }
            log.info(getClass(), "msg.krn.dir.L003",
                new String[] { toString(), toDir.toString(), backupDir.toString(),
                               (numberExchanged - numberNotExchanged) + "" });
        } catch (DiagException e) {
            throw new KernelDirExchangeException(this, toDir, backupDir, e);
        }
    }

    public boolean isVersionedExecutableName(KernelItemIF item) {
        // The item's name is compared with each configured versioned executable name, resolved in
        // the item's own directory; the match is by name only.
        String[] versExes = Settings.global.getVersionedExecutableNames();
        for (int i = 0; i < versExes.length; i++) {
            KernelItemIF versExe = KernelFactoryManager.getKernelDirFactory().getExecutable(item.getKernelDir(), versExes[i]);
            if (item.getName().equals(versExe.getName()))
                return true;
        }
        return false;
    }

    /**
     * Checks if the item may be exchanged into the target dir. Versioned
     * executables already present in the target dir are checked by the
     * KernelPropertiesFactory.
     * @param item - the kernel item to be exchanged
     * @param toDir - the target kernel dir
     * @return boolean
     * @throws ExecutablePropertiesException
     */
    protected boolean allowsExchange(KernelItemIF item, KernelDirIF toDir) throws ExecutablePropertiesException{
    	// The item is rebuilt as an executable at its source location, then under the same name in
    	// toDir; a missing target means nothing is overwritten, so the exchange is allowed.
    	ExecutableIF exe = KernelFactoryManager.getKernelDirFactory().getExecutable(item, item.getKernelDir());
    	ExecutableIF toExe = KernelFactoryManager.getKernelDirFactory().getExecutable(exe, toDir);
        if ( !toExe.exists() )
        	return true;
    	// Only versioned executables need the properties check, and a status message announces it
    	// first.
    	if (isVersionedExecutableName(exe)){
    		statusProvider.sendStatusMessage("msg.krn.dir.L005", new String[]{exe.getName()});
        	return KernelFactoryManager.getKernelPropertiesFactory().allowsExchange(exe, toDir, log);
    	}
    	return true;
    }

    protected void runOperation(OperationIF op, KernelItemIF item, KernelDirIF toDir, KernelItemErrorHandlerIF eh)
        throws DiagException {
        // Repeats the operation until it succeeds or the handler returns false; without a handler
        // an OperationException propagates at once. When the handler returns false, this item
        // stays unexchanged but the caller's loop goes on with the next item.
        boolean retry = false;
        do {
            retry = false;
            try {
                op.execute();
            } catch (OperationException e) {
                if (eh == null) {
                    throw e;
                } else {
                    retry = eh.handleExchangeError(item, toDir, e);
                }
            }
        } while(retry);
    }

    protected void runOperation(OperationIF[] ops, KernelItemIF item, KernelDirIF toDir, KernelDirIF backupDir, KernelItemErrorHandlerIF eh, LoggerIF log)
        throws DiagException {
        boolean retry = false;
        // On retry the whole sequence is executed again from the first operation.
        do {
            retry = false;
            try {
            	for (int i=0; i < ops.length; i++) {
            		ops[i].setLogger(log);
            		ops[i].execute();
            	}
            } catch (OperationException e) {
                if (eh == null) {
                    throw e;
                } else {
                    retry = eh.handleExchangeError(item, toDir, backupDir, e);
                }
            }
        } while(retry);
    }

    public void canExchange(KernelDirIF toDir, LoggerIF log) throws KernelDirExchangeException {
        canExchange(toDir, log, null);
    }

    public void canExchange(KernelDirIF toDir, LoggerIF log, KernelItemErrorHandlerIF eh)
        throws KernelDirExchangeException {
        // Collects every failure instead of stopping at the first, so one run reports all
        // problems; the exclude list is rebuilt from empty and saved even when errors occurred.
        KernelItemIF[] items = getItems();
        clearExcluded();
        List<DiagException> exList = new ArrayList<DiagException>();
        for (int i = 0; i < items.length; i++) {
            try {
                items[i].check();
            } catch (KernelItemNotFoundException e) {
                // A missing source item is recorded, but the target checks still run for it.
                exList.add(e);
            }
            KernelItemIF toItem = KernelFactoryManager.getKernelDirFactory().getKernelItem(toDir, items[i].getName());
            try {
                runOperationCheck(toItem, eh);
            } catch (DiagException e) {
                exList.add(e);
            }
            try {
				// Items refused here are skipped by a later exchange through the saved exclude
				// list.
				if ( ! allowsExchange(items[i], toDir))
					addExcluded(items[i].getName());
			} catch (DiagException e) {
				exList.add(e);
			}
            updateProgressInfo();
        }
    	try {
			saveExcluded();
		} catch (DiagException e) {
			exList.add(e);
		}

        // Either logs success with the item count, or throws one exception that holds all
        // collected errors as children.
        if (exList.isEmpty()) {
            log.info(this.getClass(), "msg.krn.dir.L002", toDir.toString(), items.length + "");
        } else {
            throw new KernelDirExchangeException(this, toDir, exList);
        }
    }

    protected void runOperationCheck(KernelItemIF toItem, KernelItemErrorHandlerIF eh) throws DiagException {
        // Only an existing target that is not writable fails, and a missing target needs no check;
        // a handler returning true makes the same target be tested again.
        boolean retry = false;
        do {
            retry = false;
            if (toItem.exists()) {
                if (!toItem.canWrite()) {
                    DiagException ex = new CannotWriteException(toItem);
                    if (eh == null) {
                        throw ex;
                    } else {
                        retry = eh.handleExchangeError(toItem, ex);
                    }
                }
            }
        } while (retry);
    }

    public boolean hasItem(String itemName) {
    	File file = new File(dir, itemName);
        return file.exists();
    }

	public void setLock(KernelDirLockIdIF lockId) {
		// A null id removes the lock; otherwise the lock factory builds a lock for this directory
		// and id.
		if (lockId == null) {
			lock = null;
		} else {
			lock = KernelDirLockFactory.getKernelDirLock(log, this, lockId);
		}
	}

	public boolean hasLock() {
		return (lock != null);
	}

	public boolean lock() throws KernelDirAlreadyLockedException, KernelDirLockOperationFailedException {
		if (lock != null) {
			lock.set();
			return true;
		}
		return false;
	}

	public boolean unlock() throws UnlockKernelDirNotAllowedException,
			KernelDirLockOperationFailedException {
		if (lock != null) {
			lock.unset();
			return true;
		}
		return false;
	}

	public void set(StatusMessageObserverIF observer) {
		// Replaces the status provider, so later status messages, such as the versioned executable
		// notice, also reach the observer.
		statusProvider = new StatusMessageProvider(log, observer);
	}

	protected void addExcluded(String name) {
		excludeList.add(name);
	}

	protected void clearExcluded() {
		excludeList.clear();
	}

	protected boolean isExcluded(String name) {
		// The exclude list file itself always counts as excluded, so it is never exchanged into
		// the target.
		return EXCLUDE_LIST_FILE_NAME.equals(name) ? true : excludeList.contains(name);
	}

	protected void saveExcluded() throws SDTFileNotFoundException {
		PrintStream out;
		try {
			// Overwrites the file with one name per line; an empty list yields an empty file.
			out = new PrintStream(excludeListFile);
			Iterator<String> it = excludeList.iterator();
			while (it.hasNext()){
				out.println(it.next());
			}
			out.close();
		} catch (FileNotFoundException e) {
			throw new SDTFileNotFoundException(excludeListFile);
		}
	}

	protected void loadExcluded() throws FileException {
		// The file's lines replace the in-memory list entirely; without a file the list is
		// emptied.
		if (excludeListFile.exists()){
			excludeList = SFile.getFileLines(excludeListFile.getAbsolutePath());
		} else {
			clearExcluded();
		}
	}
}
