package com.sap.sdt.krn.arch;

/**
 * Implements a sapcar archive. The sapcar archive is an archive that points
 * to a single item.
 */
public class SapcarArchive extends KernelArchive implements SapcarArchiveIF {

    /*---------------------------------------------------------------------------------------+
     | Private variables
     +---------------------------------------------------------------------------------------*/
    /** Name of the item the archive points to. */
    private String itemName;

    /**
     * Creates a sapcar archive.
     *
     * @param path The path of the archive.
     * @param itemName The name of the item the archive pointing to.
     */
    SapcarArchive(String path, String itemName) {
        // Only the path is passed on, so a sapcar archive is always independent of platform and
        // database.
        super(path);
        // Holds exactly one item name, unlike KernelItemArchive, which keeps a list.
        this.itemName = itemName;
    } // SapcarArchive()

    /*****************************************************************************************+
     | Business methods
     +*****************************************************************************************/

    public String getKernelItemName() {
        return this.itemName;
    } // getKernelItemName()
    
} // SapcarArchive
