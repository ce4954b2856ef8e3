package com.sap.sdt.krn.arch;

import com.sap.sdt.util.comp.DBCodePPMS;
import com.sap.sdt.util.comp.OSCodePPMS;

/**
 * Describes a kernel archive factory.
 */
public interface KernelArchiveFactoryIF {

    /**
     * Returns an archive for the used operation system.
     *
     * @param archivePath The path of the archive.
     * @return The archive.
     */
    public KernelArchiveIF getKernelArchive(String archivePath);

    /**
     * Returns the archive for the specified platform.
     *
     * @param archivePath The path of the archive.
     * @param os The platform, the archive supports.
     * @return The archive.
     */
    public KernelArchiveIF getKernelArchive(String archivePath, OSCodePPMS os);

    /**
     * Returns the archive for the specified platform.
     *
     * @param archivePath The path of the archive.
     * @param os The used operating system code.
     * @param db The used database code.
     * @return The archive.
     */
    public KernelArchiveIF getKernelArchive(String archivePath, OSCodePPMS os, DBCodePPMS db);

    /**
     * Returns the archives for the used operating system.
     *
     * @param archivePaths The array of the paths of the archives.
     * @return The archives.
     */
    public KernelArchiveIF[] getKernelArchives(String[] archivePaths);

    /**
     * Returns a sapcar archive for the used operating system. 
     *
     * @param archivePath The path of the archive.
     * @param itemName The system name of the pointed item.
     * @return The sapcar archive.
     */
    public SapcarArchiveIF getSapcarArchive(String archivePath, String itemName);

    /**
     * Returns an item archive for the used operating system.
     *
     * @param itemName The name of the pointed item.
     * @param archivePath The path of the archive.
     * @return The archive.
     */
    public KernelItemArchiveIF getKernelItemArchive(String itemName, String archivePath);

    /**
     * Returns an item archive for the platform.
     *
     * @param itemName The name of the pointed item
     * @param archivePath The path of the archive.
     * @param os The platform, the archive supports.
     * @return The archive.
     */
    public KernelItemArchiveIF getKernelItemArchive(String itemName, String archivePath, OSCodePPMS os);

    /**
     * Returns an item archive for the platform.
     *
     * @param itemName The name of the pointed item
     * @param archivePath The path of the archive.
     * @param os The used operatin system code.
     * @param db The used database code.
     * @return The archive.
     */
    public KernelItemArchiveIF getKernelItemArchive(String itemName, String archivePath, OSCodePPMS os, DBCodePPMS db);
    
} // KernelArchiveFactoryIF
