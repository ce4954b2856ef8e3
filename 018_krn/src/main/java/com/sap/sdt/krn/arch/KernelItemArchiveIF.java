package com.sap.sdt.krn.arch;

/**
 * The interface implements an kernel item archive.
 */
public interface KernelItemArchiveIF extends KernelArchiveIF {

    /**
     * States, whether kernel item names were added to the archive.
     *
     * @return <b><code>true</code></b> if item names exists. 
     */
     public boolean hasKernelItemNames();
    
    /**
     * Adds an item name to the archive.
     *
     * @param itemName The name of the item that is published by the archive.
     */
    public void addKernelItemName(String itemName);
    
    /**
     * Adds a number of item names to the archive.
     *
     * @param itemNames The name of the items that are published
     *        by the archive.
     */
    public void addKernelItemNames(String[] itemNames);

    /**
     * Returns the names of the pointed items, as resolved by the kernel directory factory.
     * 
     * @return The item names.
     */
    public String[] getKernelItemNames();
    
    /**
     * Returns the names of the pointed items, resolved as executables by the kernel
     * directory factory.
     *
     * @return The executable names.
     * @see #getKernelItemNames()
     */
    public String[] getExecutableNames();
    
}
