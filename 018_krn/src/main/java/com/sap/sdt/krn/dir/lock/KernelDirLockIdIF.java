package com.sap.sdt.krn.dir.lock;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The kernel directory lock identifier to be used to create new lock instance
 * of type KernelDirLockIF.<br>
 * When a kernel directory must be locked a lock id must be specified.<br>
 * The lock id is used to identify the holder of the lock.<br>
 * A KernelDirLockIF.set() method succeeds if no lock is
 * created before or if a lock with the equal lock id exists.<br>
 * Two lock ids are equal, if the lock id's object's equals(Object) method
 * succeeds.<br>
 *  
 */
public interface KernelDirLockIdIF {

    /**
     * Equality of two lock ids is detected by the equals method.<br>
     * It returns <it>true</it> if all values of the object's fields are the same
     * or <it>false</it> otherwise.
     * <br>.
     * If two lock ids are equal then their hash codes
     * must be the same (because if a.equals(b) then a and b have to have the
     * same hash code).<br>
     *  
     * @param obj An object an instance of KernelDirLockIdIF has to be compared
     *  with.
     * @return <it>true</it> if this KernelDirLockIdIF is equal to the argument
     *  (same lock id), <it>false</it> otherwise.
     */
    boolean equals(Object obj);

    /**
     * This value shall be calculated over all members of the lock id, because
     * they can be used to calculate the equals(Object) result.<br>
     * @return int
     */
    int hashCode();

    /**
     * The inverse method of KernelDirLockFactory.getKernelDirLockId(InputStream)
     * is save(OutputStream).<br>
     * The implementation of the method may use java.util.Properties to store the
     * state of the identifier.<br>
     *  
     * @param out
     * @throws IOException
     * @see KernelDirLockFactory#getKernelDirLockId(InputStream)
     */
    public void save(OutputStream out) throws IOException;

    /**
     * String representation of the id catching its unique state.
     * @return String
     */
    public String toString();
    
    /**
     * The key for the properties object, whose value CLASS_NAME_KEY contains
     * the name of the class implementing the concrete lock id.<br>
     * 
     */
    final static String CLASS_NAME_KEY = "lock.id.class";
}
