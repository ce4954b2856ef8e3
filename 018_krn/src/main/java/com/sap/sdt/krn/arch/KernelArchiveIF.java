package com.sap.sdt.krn.arch;

import com.sap.sdt.util.comp.DBCodePPMS;
import com.sap.sdt.util.comp.OSCodePPMS;

/**
 * Gives access to the kernel archive properties.
 */
public interface KernelArchiveIF  {

    /**
     * Returns the path of the archive file.
     *
     * @return The path.
     */
    public String getPath();

    /**
     * States, wether the instances handles a platform dependend item. A call of this method
     * returns <b><code>true</code></b> if the instance implements a platform dependet item
     * and in that case <b>exactly one</b> operating system code exists. Operating system
     * independet items return <b><code>false</code></b>.
     *
     * @return <b><code>true</code></b> if the instance implements a platform dependet item. 
     */
    public boolean hasOSCodePPMS();

    /**
     * Returns the operation system the instances handles. If the item is platform independend
     * the value <code>null</code> is returned.
     *
     * @return The operating system code.
     */
    public OSCodePPMS getOSCodePPMS();

    /**
     * States, wether the instances handles a db dependend item. A call of this method
     * returns <b><code>true</code></b> if the instance implements a db dependet item
     * and in that case <b>exactly one</b> db code exists. Db independet items return
     * <b><code>false</code></b>.
     *
     * @return <b><code>true</code></b> if the instance implements a db dependet item. 
     */
    public boolean hasDBCodePPMS();

    /**
     * Returns the db the instances handles. If the item is db independend
     * the value <code>null</code> is returned.
     *
     * @return The db code.
     */
    public DBCodePPMS getDBCodePPMS();

}
