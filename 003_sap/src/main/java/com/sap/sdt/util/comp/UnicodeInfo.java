package com.sap.sdt.util.comp;

/**
 *   Unicode availability of a component, without distinction between OS and DB 
 */

public class UnicodeInfo
    extends CompInfo
    implements UnicodeInfoIF {
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/comp/UnicodeInfo.java#1 $";
    /**
     * Only classes in this package can change the flag after construction, since setUnicode is
     * package-private. The constructor passes 0 to CompInfo for every instance.
     */
    private boolean unicode;

    /**
     * Constructor.
     * @param _unicode if set to TRUE, unicode is available else unicode is not available
     */
    UnicodeInfo(boolean _unicode) {
        super(0);
        setUnicode(_unicode);
    }

    /**
     * Returns true if Unicode is available
     * @return true if Unicode is available
     */
    public boolean isUnicode() {
        return unicode;
    }

    /**
     * Set Unicode true or false
     * @param _unicode if set to TRUE, unicode is available else unicode is not available
     */
    void setUnicode(boolean _unicode) {
        unicode = _unicode;
    }

}
