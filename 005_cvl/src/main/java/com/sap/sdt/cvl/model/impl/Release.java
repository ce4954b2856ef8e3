package com.sap.sdt.cvl.model.impl;

import com.sap.sdt.cvl.model.api.ReleaseIF;

/**
 * Representation of a release level.
 * 
 */
public class Release implements ReleaseIF {    
    /**
     * The release level.
     */
	private String release;

    /**
     * Initialize a new instance of the Release class.
     */
    public Release() {
        // Creates an empty instance.
    }
    
    /**
     * Initialize a new instance of the Release class with the specified parameters.
     * @param release The release level.
     */
    public Release(String release) {
        this();
        this.release = release;
    }

    /**
     * @see com.sap.sdt.cvl.model.api.ReleaseIF#getRelease()
     */
    public String getRelease() {
        return this.release;
    }
    
    /**
     * Set the release level.
     * @param release The release level.
     */
    public void setRelease(String release) {
    	this.release = release;
    }
    
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
	    if ((obj == null) ||  !(obj instanceof Release)) {
	        return false;
	    }
	    
	    Release right = (Release)obj;
	    
	    // Equality is exact string equality, so "1.1" and "001.01" are unequal here even though
	    // compareTo returns 0 for them.
	    return (this.release != null ? this.release.equals(right.release) : right.release == null);
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
	    return (this.release != null ? this.release.hashCode() : 0);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
	    // Returns null when no release level was set.
	    return this.release;
	}

    /**
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o) {
        // The argument must be a ReleaseIF or the cast throws ClassCastException. A null release
        // on either side counts as "0".
        return VersionNumbersHelper.compareDotSeparatedDigits(this.release, ((ReleaseIF) o).getRelease());
    }

}
