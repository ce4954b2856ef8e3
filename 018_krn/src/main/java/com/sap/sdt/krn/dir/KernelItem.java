/*
 * A file inside a kernel directory that builds the file operations exchanging it into another
 * directory. The plain exchange is an overwriting copy into the target. The backup exchange
 * depends on which of the source, target and backup copies exist: it returns zero, one or two
 * moves, or throws when no case fits. Operations are only built here; the caller runs them.
 */
package com.sap.sdt.krn.dir;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.tools.fso.CopyOperation;
import com.sap.sdt.tools.fso.MoveOperation;
import com.sap.sdt.trace.NullLogger;

import java.io.File;

class KernelItem extends File implements KernelItemIF {

    /**
     * Creates a kernel item.
     * @param kernelDir - the parent kernel directory
     * @param itemName - the name of the kernel item
     */
    KernelItem(KernelDirIF kernelDir, String itemName) {
        super(kernelDir.getDir(), itemName);
    }

    /**
     * Creates a kernel item.
     * @param itemFile - the file of the kernel item
     */
    KernelItem(File itemFile) {
        super(itemFile.getAbsolutePath());
    }

    public KernelDirIF getKernelDir() {
        // Builds a new directory object for the parent with a discarding logger, so it carries no
        // lock or exclude list of the directory the item came from.
        return KernelFactoryManager.getKernelDirFactory().getKernelDir(new NullLogger(), getParentFile());
    }

    public void check() throws KernelItemNotFoundException {
    	if (!exists())
    		throw new KernelItemNotFoundException(this);
	}

	public OperationIF getExchangeOperation(KernelDirIF toDir){
    	CopyOperation op = new CopyOperation();
		op.setFromFile(this.getAbsolutePath());
		op.setToDir(toDir.getAbsolutePath());
		op.setOverwrite(true);
		return op;
	}

    /*
     * Obtains operation and fails if the operation is not defined.
     * (non-Javadoc)
     * @see com.sap.sdt.krn.dir.KernelItemIF#getExchangeOperation(com.sap.sdt.krn.dir.KernelDirIF, com.sap.sdt.krn.dir.KernelDirIF)
     */
    public OperationIF[] getExchangeOperation(KernelDirIF toDir, KernelDirIF backupDir)
    throws ExchangeOperationException {
    	boolean sourceExists = (this.exists());
    	boolean targetExists = (toDir.hasItem(this.getName()));
    	boolean saveExists   = (backupDir.hasItem(this.getName()));
		OperationIF[] ops;
		// For example, an old file in the target and a new one in the source: first move the old
		// one to backup, then the new one into the target, so the target name is free before the
		// second move.
		if ( !saveExists && sourceExists && targetExists ){
			ops = new OperationIF[2];
			ops[0] = getMoveOperation(new KernelItem(toDir, this.getName()), backupDir);
			ops[1] = getMoveOperation(this, toDir);
		} else if ( saveExists && sourceExists && !targetExists){
			ops = new OperationIF[1];
			ops[0] = getMoveOperation(this, toDir);
		} else if ( saveExists && !sourceExists && targetExists){
			ops = new OperationIF[0];
		} else {
			// Any other combination, such as a missing source together with a missing target,
			// cannot be resolved.
			throw new ExchangeOperationException(this, toDir, backupDir);
		}
		return ops;
	}

	protected OperationIF getMoveOperation(KernelItemIF item, KernelDirIF toDir){
		MoveOperation moveOp = new MoveOperation();
		moveOp.setFromFile(item.getAbsolutePath());
		moveOp.setToDir(toDir.getAbsolutePath());
    	return moveOp;
    }
}
