package com.sap.sdt.krn.arch;

import com.sap.sdt.util.comp.DBCodePPMS;
import com.sap.sdt.util.comp.OSCodePPMS;

/**
 * Implements generic system kernel related archive Properties.
 */
class KernelArchive implements KernelArchiveIF {

    /*---------------------------------------------------------------------------------------+
     | Private variables
     +---------------------------------------------------------------------------------------*/
    private String path;
    /**
     * Null means the archive is platform independent; hasOSCodePPMS() tests exactly this.
     */
    private OSCodePPMS os;
    /**
     * Null means the archive is database independent; hasDBCodePPMS() tests exactly this.
     */
    private DBCodePPMS db;

    /**
     * Creates a kernel archive.
     *
     * @param path The path of the archive.
     */
    KernelArchive(String path) {
        // The shorter constructors chain down and pass null for any code not given, so the archive
        // counts as independent of it.
        this(path, null);
    } // KernelArchive()

    /**
     * Creates a kernel archive for the specified platform.
     *
     * @param path The path of the archive.
     * @param os The operating system code.
     */
    KernelArchive(String path, OSCodePPMS os) {
        this(path, os, null);
    } // KernelArchive()

    /**
     * Creates a kernel archive for the specified platform.
     *
     * @param path The path of the archive.
     * @param os The operating system code.
     * @param db The database code.
     */
    KernelArchive(String path, OSCodePPMS os, DBCodePPMS db) {
        // Values are stored as given, with no check; the path may be null or may name a file that
        // does not exist.
        this.path = path;
        this.os = os;
        this.db = db;
    } // KernelArchive()

    /*****************************************************************************************+
     | Business methods
     +*****************************************************************************************/

    /**
     * Returns the path of the archive file.
     *
     * @return The path.
     */
    public final String getPath() {
        return path;
    } // getPath()

    /**
     * States, wether the instances handles a platform dependend item.
     *
     * @return <b><code>true</code></b> if the instance implements a platform dependet item. 
     */
    public final boolean hasOSCodePPMS() {
        return (os != null);
    } // hasOSCodePPMS()

    /**
     * Returns the operation system the instances handles.
     *
     * @return The operating system code.
     */
    public final OSCodePPMS getOSCodePPMS() {
        return os;
    } // getOSCodePPMS()

    /**
     * States, wether the instances handles a db dependend item.
     *
     * @return <b><code>true</code></b> if the instance implements a db dependet item. 
     */
    public final boolean hasDBCodePPMS() {
        return (db != null);
    } // hasDBCodePPMS()

    /**
     * Returns the db the instances handles.
     *
     * @return The db code.
     */
    public final DBCodePPMS getDBCodePPMS() {
        return db;
    } // getDBCodePPMS()

}
