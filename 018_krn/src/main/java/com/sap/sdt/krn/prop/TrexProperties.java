/*
 * Holds the OS and version read for trex. The base release and patch number are derived from the
 * first three version parts, and two sets of properties are compared on those plus the OS.
 */
package com.sap.sdt.krn.prop;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;

class TrexProperties extends AbstractBasicProperties implements TrexPropertiesIF {

    private String os;

    private VersionIF version;

    protected TrexProperties() {
        super();
    }

    public final String getOS() {
        return this.os;
    }

    protected void parseOS(String value) {
        this.os = value;
    }

    public VersionIF getVersion() {
        return this.version;
    }

    /**
     * For version parts 7, 1 and 35 the release is "7.1" and the patch is "35". The version field
     * is set only after both base parses succeed. Any failure, including a runtime exception,
     * becomes a TrexVersionFormatException carrying the raw value.
     */
    protected final void parseVersion(String value) throws VersionFormatException {
        try {
            DecimalVersion revision = new DecimalVersion(value);
            String release = revision.getVersionPart(0) + "."
                    + revision.getVersionPart(1);
            String patch = "" + revision.getVersionPart(2);
            super.parseRelease(release);
            super.parsePatchNumber(patch);
            this.version = revision;
        } catch (DiagException e) {
            throw new TrexVersionFormatException(value, e);
        } catch (Exception e) {
            throw new TrexVersionFormatException(value, new JavaException(e));
        }
    }

    /**
     * Delegates the release check to the base class, then requires matching OS strings, where two
     * nulls count as equal.
     */
    public boolean equalsIgnorePatchNumber(TrexPropertiesIF other) {
        boolean result = true;
        if (!super.equalsIgnorePatchNumber(other)) {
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
