package com.sap.sdt.krn.arch;

import com.sap.sdt.util.comp.DBCodePPMS;
import com.sap.sdt.util.comp.OSCodePPMS;

/**
 * Implements a kernel archive factory.
 */
public class KernelArchiveFactory implements KernelArchiveFactoryIF {

    /*****************************************************************************************+
     | Business methods
     +*****************************************************************************************/

    /**
     * Returns an archive for the used operation system. The methode does not validate the file.
     *
     * @param archivePath The path of the archive.
     * @return The archive.
     */
    public KernelArchiveIF getKernelArchive(String archivePath) {
        // A new object on every call, with no caching. The operating system and database codes
        // stay null.
        return new KernelArchive(archivePath);
    } // getKernelArchive()

    /**
     * Returns the archive for the specified platform.
     *
     * @param archivePath The path of the archive.
     * @param os The platform, the archive supports.
     * @return The archive.
     */
    public KernelArchiveIF getKernelArchive(String archivePath, OSCodePPMS os) {
        return new KernelArchive(archivePath, os);
    } // getKernelArchive()

    /**
     * Returns the archive for the specified platform.
     *
     * @param archivePath The path of the archive.
     * @param os The used operating system.
     * @param db The used database code.
     * @return The archive.
     */
    public KernelArchiveIF getKernelArchive(String archivePath, OSCodePPMS os, DBCodePPMS db) {
        return new KernelArchive(archivePath, os, db);
    } // getKernelArchive()

    /**
     * Returns the archives for the used operating system.
     *
     * @param archivePaths The array of the paths of the archives.
     * @return The archives.
     */
    public KernelArchiveIF[] getKernelArchives(String[] archivePaths) {
        KernelArchiveIF[] result;
        // The result has the same length and order as archivePaths: an empty array gives an empty
        // result, and a null array throws NullPointerException. Each archive is independent of
        // platform and database.
        result = new KernelArchiveIF[archivePaths.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = getKernelArchive(archivePaths[i]);
        }
        return result;
    } // getKernelArchives()

    /**
     * Returns a sapcar archive for the used operating system. 
     *
     * @param archivePath The path of the archive.
     * @param itemName The system name of the pointed item.
     * @return The sapcar archive.
     */
    public SapcarArchiveIF getSapcarArchive(String archivePath, String itemName) {
        // The archive is always platform and database independent, because only the path and item
        // name are passed on.
        return new SapcarArchive(archivePath, itemName);
    } // getSapcarArchive()

    /**
     * Returns an item archive for the used operating system.
     *
     * @param itemName The name of the pointed item.
     * @param archivePath The path of the archive.
     * @return The archive.
     */
    public KernelItemArchiveIF getKernelItemArchive(String itemName, String archivePath) {
        // The parameter order is item name first, then path. This is the reverse of
        // getSapcarArchive.
        return new KernelItemArchive(itemName, archivePath);
    } // getKernelItemArchive()

    /**
     * Returns an item archive for the platform.
     *
     * @param itemName The name of the pointed item
     * @param archivePath The path of the archive.
     * @param os The platform, the archive supports.
     * @return The archive.
     */
    public KernelItemArchiveIF getKernelItemArchive(String itemName, String archivePath, OSCodePPMS os) {
        return new KernelItemArchive(itemName, archivePath, os);
    } // getKernelItemArchive()

    /**
     * Returns an item archive for the platform.
     *
     * @param itemName The name of the pointed item
     * @param archivePath The path of the archive.
     * @param os The used operation system.
     * @param db The used database code.
     * @return The archive.
     */
    public KernelItemArchiveIF getKernelItemArchive(String itemName, String archivePath, OSCodePPMS os, DBCodePPMS db) {
        return new KernelItemArchive(itemName, archivePath, os, db);
    } // getKernelItemArchive()
    
} // KernelArchiveFactory
