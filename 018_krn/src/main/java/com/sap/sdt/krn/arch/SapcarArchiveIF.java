package com.sap.sdt.krn.arch;

/**
 * The interface implements an sapcar archive.
 */
public interface SapcarArchiveIF extends KernelArchiveIF {

    /**
     * Returns the name of the item the sapcar archive is pointing to.
     * 
     * @return The item name.
     */
    public String getKernelItemName();
    
}
