/*
 * Holds the OS and version read for a sapjvm. The version's release and update number are fed into
 * the release and patch number of the base class.
 */
package com.sap.sdt.krn.prop;

import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.vers.SapjvmVersion;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionNotComparableException;

class SapjvmProperties extends AbstractBasicProperties implements SapjvmPropertiesIF, KernelPropertiesConstantsIF {

    private String os;

    private SapjvmVersion version;

    protected SapjvmProperties() {
        super();
    }

    public final String getOS() {
        return this.os;
    }

    protected void parseOS(String value) {
        this.os = value;
    }

    public SapjvmVersion getVersion() {
        return this.version;
    }

    /**
     * The field is assigned before the base parse calls, so it stays set if either of them throws.
     * The update version becomes the base patch number.
     */
    protected final void parseVersion(String value) throws VersionFormatException, JavaException {
        this.version = new SapjvmVersion(value);
        super.parseRelease(this.version.getRelease().toString());
        super.parsePatchNumber(this.version.getUpdateVersion().toString());
    }

    /**
     * True only when the versions compare equal ignoring the update version and the OS strings
     * match. Two null OS values count as equal; null against non-null does not.
     */
    public boolean equalsIgnoreUpdateVersion(SapjvmPropertiesIF other) throws VersionNotComparableException {
        boolean result = true;
        if (this.getVersion().compareIgnoreUpdateVersion(other.getVersion()) != 0) {
            result = false;
        } else if (this.getOS() == null && other.getOS() != null) {
            result = false;
        } else if (this.getOS() != null && other.getOS() == null) {
            result = false;
        } else if (this.getOS() != null && !this.getOS().equals(other.getOS())) {
            result = false;
        }
        return result;
    }

    @Override
    public String toString() {
        return super.toString() + (this.os == null ? "" : " " + os.toString());
    }
}
