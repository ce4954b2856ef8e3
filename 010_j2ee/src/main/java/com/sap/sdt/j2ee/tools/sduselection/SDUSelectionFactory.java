package com.sap.sdt.j2ee.tools.sduselection;

/**
 * Factory which creates SDUSelectionIF instances
 */
public class SDUSelectionFactory implements SDUSelectionFactoryIF
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/SDUSelectionFactory.java#1 $";

    /**
     * Created eagerly at class load, so getInstance needs no synchronization and always returns
     * this one object.
     */
    private static SDUSelectionFactory instance = new SDUSelectionFactory();

    /**
     * Constructor declared private, because this class is a singleton.
     */
    private SDUSelectionFactory()
    {
    }

    /**
     * Returns the singleton SDUSelectionFactory instance.
     * 
     * @return The singleton SDUSelectionFactory instance
     */
    public static SDUSelectionFactoryIF getInstance()
    {
        // Declared to return the interface type, so callers do not depend on this class.
        return instance;
    }

    /**
     * Creates a new SDUSelection instance
     * 
     * @return The new SDUSelection instance
     */
    public SDUSelectionIF createSDUSelection(SDUSelectionProperties properties)
    {
        // The factory holds no state; each call returns a new, independent selection.
        return new SDUSelection(properties);
    }
}
