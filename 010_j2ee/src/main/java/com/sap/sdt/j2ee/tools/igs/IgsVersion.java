/*
 * IgsVersion is a ComponentVersion tagged with an OS tribe, whose text form joins the tribe and
 * the base version with the "__" separator. The string constructor splits that text apart again,
 * so toString and new IgsVersion(String) round-trip. The code field keeps the text form, and
 * readObject re-runs init on it to rebuild osTribe after deserialization. compare only orders
 * versions whose tribes agree.
 */
package com.sap.sdt.j2ee.tools.igs;

import com.sap.sdt.util.comp.NoSuchOsTribeException;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.vers.ComponentVersion;
import com.sap.sdt.util.vers.VersionContentFormatException;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class IgsVersion extends ComponentVersion {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/IgsVersion.java#1 $";

    public static final String IGS_VERSION_DETAILS_SEPARATOR = "__";

    private OSTribe osTribe = null;
    private String code = null;

    /**
     * @param version
     */
    public IgsVersion(IgsVersion version) {
        super(version);
        this.osTribe = version.osTribe;
        // code is taken after osTribe is set, because toString prefixes the tribe.
        this.code = this.toString();
    }

    public IgsVersion(String version) throws VersionFormatException {
        // Expects "tribe__baseVersion"; the part after the separator goes to the superclass, and
        // init parses the part before it.
        super(version.split(IGS_VERSION_DETAILS_SEPARATOR)[1]);
        code = version;
        init(version);
    }

    public IgsVersion(String release, String spVers, OSTribe osTribe) throws VersionFormatException {
        super(release, spVers);
        this.osTribe = osTribe;
        this.code = this.toString();
    }

    public IgsVersion(ComponentVersion version, OSTribe osTribe) {
        super(version);
        this.osTribe = osTribe;
        this.code = this.toString();
    }

    public VersionIF copy() {
        return new IgsVersion(this);
    }

    /**
     * @return the OS tribe of the IgsVersion
     */
    public OSTribe getOsTribe() {
        return osTribe;
    }

    private void init(String version) throws VersionFormatException {
        String[] versParts = version.split(IGS_VERSION_DETAILS_SEPARATOR);
        SDT.check(versParts.length == 2, "versParts.length != 2");

        try {
            // An unknown tribe name is reported as a version content format error, so callers only
            // need to handle VersionFormatException.
            osTribe = OSTribe.parseOSTribe(versParts[0]);
        } catch (NoSuchOsTribeException e) {
            throw new VersionContentFormatException(versParts[0], OSTribe.class.getName());
        }
    }

    public int compare(VersionIF otherV) throws VersionNotComparableException {
        if (!(otherV instanceof IgsVersion)) {
            throw new VersionNotComparableException(this, otherV);
        }
        IgsVersion other = (IgsVersion) otherV;
        // The call throws if only this side has a tribe, or if the other's tribe is set and
        // differs. Two versions without a tribe fall through to the base comparison.
        if (((other.osTribe == null) && (osTribe != null))
                || ((other.osTribe != null) && !other.osTribe.equals(this.osTribe))) {
            throw new VersionNotComparableException(this, otherV);
        }
        return super.compare(other);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            // Rebuilds osTribe from the stored text form.
            init(code);
        } catch (VersionFormatException e) {
            IOException newEx = new IOException();
            newEx.initCause(e);
            throw newEx;
        }
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.util.vers.ComponentVersion#toString()
     */
    @Override
    public String toString() {
        return osTribe.toString() + IGS_VERSION_DETAILS_SEPARATOR + super.toString();
    }

    /**
     * Returns the number of this Version as release, support package and patch joined by dots.
     * 
     * @return the Counter
     */
    public String getCounter() {
        return getReleaseVersion().toDotString() + '.' + getSupportPackageVersion() + '.' + getPatchVersion();
    }
}
