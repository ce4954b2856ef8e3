package com.sap.sdt.j2ee.tools.sduselection;

/**
 * Factory interface to create a SDUSelectionIF instance
 */
public interface SDUSelectionFactoryIF
{
    /**
     * SDUSelectionFactory declares its own RCSINFO, which hides this constant when referenced
     * through the class.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/SDUSelectionFactoryIF.java#1 $";

    /**
     * Creates a new SDUSelectionIF instance.
     * 
     * @param properties
     * 
     * @return The new SDUSelectionIF instance
     */
    SDUSelectionIF createSDUSelection(SDUSelectionProperties properties);
}
