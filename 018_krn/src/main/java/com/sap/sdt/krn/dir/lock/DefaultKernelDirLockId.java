package com.sap.sdt.krn.dir.lock;

import java.util.Properties;

/**
 * The default lock identifier used if no special lock identifier is needed.<br>
 *  
 */
class DefaultKernelDirLockId extends AbstractKernelDirLockId {

    // key name of the lock id
    private static final String LOCK_ID = "lock.id";

    /**
     * This is the whole state of the id. toString returns it and equals compares it, so instances
     * with the same string stand for the same lock holder.
     */
    private String id = null;
    
    /**
     * Default constructor equivalent to DefaultKernelDirLockId("KPM").<br>
     */
    DefaultKernelDirLockId() {
        // Every default-constructed id carries the same string. They are all equal, so any of them
        // passes the holder check on a lock written by another.
        this("KPM");
    }

    /**
     * Recreates object of the default kernel directory lock identifier class
     * keeping the identifier's state contained in the properties.<br>
     * 
     * @param prop Properties containing all compounds of the identifier.
     * @see KernelDirLockFactory#getKernelDirLockId(InputStream)
     */
    DefaultKernelDirLockId(Properties prop) {
        // The factory calls this by reflection with the properties read from the lock file. If
        // LOCK_ID is absent, the id is null.
        this(prop.getProperty(LOCK_ID));
    }
    
    /**
     * Constructor.<br>
     * @param id Holder of the lock is represented by this identifier.
     * @see KernelDirLockFactory#getKernelDirLockId()
     * @see KernelDirLockFactory#getKernelDirLockId(String, String)
     */
    DefaultKernelDirLockId(String id) {
        this.id = id;
    }
    
    /**
     * @return Properties containing all information from the lock id.<br>
     * GetProperties() additionally to the current properties provides the lock
     * id string representation of the actual object.<br>
     * The key of the provided information is LOCK_ID at the current implementation.<br>
     *
     * The properties will be used to recreate the object returned value by
     * toString() with the label LOCK_ID.
     * 
     * @see AbstractKernelDirLockId#getProperties()
     * @see #DefaultKernelDirLockId(Properties)
     * @see KernelDirLockFactory#getKernelDirLockId(InputStream)
     */
    protected Properties getProperties() {
        Properties prop = super.getProperties();
        // The id is stored under LOCK_ID so that the Properties constructor can read it back.
        prop.setProperty(LOCK_ID, this.id);

        return prop;
    }

    /**
     * This method is called to compare this instance of DefaultKernelDirLockId with the object passed as
     * argument.
     * The boolean <it>true</it> is returned in case of equality else <it>false</it> is returned.
     * The huge task of the equals method is done by the toString method.
     *
     * @param obj Object which this instance of DefaultKernelDirLockId has to be compared with.
     * @return boolean - <it>true</it> if this DefaultKernelDirLockId is equal to the argument
     * (same string representation of a lock id), <it>false</it> otherwise.
     * @see #toString()
     */
    public boolean equals(Object obj) {
        // Only another DefaultKernelDirLockId can match, even when an id of a different type has
        // the same string.
        if (obj instanceof DefaultKernelDirLockId) {
            return toString().equals(obj.toString());
        }
        return false;
    }

    /**
     * @see com.sap.sdt.krn.dir.lock.KernelDirLockIdIF#toString()
     * @return String
     */
    public String toString() {
        return this.id;
    }
}
