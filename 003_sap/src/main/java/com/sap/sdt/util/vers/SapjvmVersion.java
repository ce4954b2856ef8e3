/*
 * Parses a version string into a release element and an optional update element, both
 * DecimalVersion objects, and compares two versions element by element. The constructor runs parse
 * once. compare and compareIgnoreUpdateVersion both go through doCompare, which rejects versions
 * whose element counts differ. getRelease and getUpdateVersion read the same parsed list.
 */
package com.sap.sdt.util.vers;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class SapjvmVersion extends AbstractVersion {
    /**
     * Input string kept as given and returned by toString.
     */
    String s;
    /**
     * Index 0 holds the release; index 1, if present, holds the update version.
     */
    List<VersionIF> versions;
    
    public SapjvmVersion(String vers) throws VersionFormatException {
        s = vers;
        versions = new ArrayList<VersionIF>();
        try {
            parse(s);
        } catch (DiagException e) {
            // Any parse failure surfaces here with the input string attached, including input with
            // fewer than two dot-separated tokens.
            throw new SapjvmVersionFormatException(vers, e);
        }
        
    }
    
    /**
     * Builds a new list, so a later parse on either object leaves the other's list intact, though
     * the element objects are shared.
     */
    public SapjvmVersion(SapjvmVersion other) {
        this.s = other.s;
        versions = new ArrayList<VersionIF>();
        versions.addAll(other.versions);
    }
    
    public int compare(VersionIF other) throws VersionNotComparableException {
        if (other instanceof SapjvmVersion) {
            return compare((SapjvmVersion) other);
        }
        throw new VersionNotComparableException(this, other);
    }
    
    public int compare(SapjvmVersion other) throws VersionNotComparableException {
        int minSize = versions.size() < other.versions.size() ? versions.size() : other.versions.size();
        return doCompare(minSize, other);
    }
    
    public int compareIgnoreUpdateVersion(SapjvmVersion other) throws VersionNotComparableException {
        // Stops one element short. With two elements only the release compares; with one, the
        // release alone compares.
        int minSize = versions.size() < other.versions.size() ? versions.size() : other.versions.size();
        // ignore last version (update version)
        return doCompare(minSize > 1 ? minSize - 1 : minSize, other);
    }
    
    private int doCompare(int size, SapjvmVersion other) throws VersionNotComparableException {
        // This check runs before the size argument is used, so "1.3" against "1.5.2_08" throws
        // instead of comparing releases.
        if (versions.size() != other.versions.size()) {
            throw new SapjvmVersionNotComparableException(toString(), other.toString());
        }
        
        int res = 0;
        // The first unequal element decides the result. If every element is equal, or size is 0,
        // the result is 0.
        for (int i = 0; i < size; i++) {
            VersionIF thisVersion = versions.get(i);
            VersionIF otherVersion = other.versions.get(i);
            res = thisVersion.compare(otherVersion);
            if (res != 0) break;
        }
        return res;
    }

    public VersionIF copy() {
        return new SapjvmVersion(this);
    }

    public String toString() {
        return s;
    }
    
    public VersionIF getRelease() {
        return versions.size() > 0 ? versions.get(0): null;
    }
    
    public VersionIF getUpdateVersion() {
        int last = versions.size() - 1;
        // Requires at least two elements, so "1.3" yields null.
        return last > 0 ? versions.get(last): null;
    }
    
    protected void parse(String s) throws JavaException {
        try {
            final String SEP = ".";
            // Cleared first so that a repeated parse does not append to the earlier elements.
            versions.clear();
            List<String> list = new ArrayList<String>();
            StringTokenizer tok = new StringTokenizer(s, SEP);
            while (tok.hasMoreTokens()) {
                list.add(tok.nextToken());
            }
            // Rejoins the first two tokens, so "1.5.2_08" gives "1.5". A single token makes
            // list.get(1) throw, which the catch wraps.
            String majorVersion = list.get(0) + SEP + list.get(1);
            versions.add(new DecimalVersion(majorVersion));
            // Only the third token ("2_08" here) becomes the update version; any further tokens
            // are ignored.
            if (list.size() > 2) {
                String minorVersion = list.get(2);
                versions.add(new DecimalVersion(minorVersion));
            }
        } catch (Exception e) {
            throw new JavaException(e);
        }
        
    }
    
    public static void main(String[] args) {
        try {
            
            String[] s = {"1.3", "1.5.2_08", "5.0-DEV-20060825"};
            for (int i = 0; i < s.length; i++) {
                SapjvmVersion v = new SapjvmVersion(s[i]);
                System.out.println(v + " -> " + v.getRelease() + " " + v.getUpdateVersion());
            }
            
        } catch (VersionFormatException e) {
            e.printStackTrace();
        }
        
    }
    
}
