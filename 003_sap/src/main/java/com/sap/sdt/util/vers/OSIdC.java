/*
 * Builds one shared mapping between the integer operating system codes of OSVersionConstantsIF and
 * their name strings, which OSVersion.getTypeStr reads through the static instance m. The private
 * constructor fills and closes the map once, when the class initializes, and getMap returns it.
 */
package com.sap.sdt.util.vers;

import com.sap.sdt.util.map.SIMap;
import com.sap.sdt.util.map.SIMapper;

public class OSIdC
    extends SIMapper
    implements OSVersionConstantsIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/OSIdC.java#2 $";

    /** Public instance, containing the initialized map.
     */

    public static OSIdC m= new OSIdC();

    /** Constructor.
     */

    private OSIdC()
    {
        // Nine systems are added below; the unknown name and code go to the constructor instead of
        // being added.
        map =
            new SIMap(
                10,
                OS_UNKNOWN_STR,
                TYPE_OS_UNKNOWN);
        map.add(TYPE_OS_WINDOWS, OS_WINDOWS_STR);
        map.add(TYPE_OS_LINUX, OS_LINUX_STR);
        map.add(TYPE_OS_AIX, OS_AIX_STR);
        map.add(TYPE_OS_SOLARIS, OS_SOLARIS_STR);
        map.add(TYPE_OS_HPUX, OS_HPUX_STR);
        map.add(TYPE_OS_OSF, OS_OSF_STR);
        map.add(TYPE_OS_RELIANT, OS_RELIANT_STR);
        map.add(TYPE_OS_OS390, OS_OS390_STR);
        map.add(TYPE_OS_OS400, OS_OS400_STR);
        map.close();
        mapIsInitialized = true;
    }

    /** Returns initialized Map.
     */

    protected SIMap
    getMap()
    {
        return map;
    }

    /** Initialized Map.
     */

    private SIMap map = null;
    private boolean mapIsInitialized = false;

}
