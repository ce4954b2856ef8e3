package com.sap.sdt.util.comp;

import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents the Operating System.
 */
public class OSCodePPMS extends AbstractEnumeratedElement {
    
    static final public String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/comp/OSCodePPMS.java#1 $";
    
    /**
     * These must stay above the maps and the static block. Static initialisers run in textual
     * order, and addToMaps reads these fields.
     */
    public static final OSCodePPMS AIX_64 = new OSCodePPMS( "AIX_64" );
    public static final OSCodePPMS HPIA_64 = new OSCodePPMS( "HPIA_64" );
    public static final OSCodePPMS HPUX_64 = new OSCodePPMS( "HPUX_64" );
    public static final OSCodePPMS LINUX_32 = new OSCodePPMS( "LINUX_32" ); // i386
    public static final OSCodePPMS LINUX_64 = new OSCodePPMS( "LINUX_64" ); // IA 64
    public static final OSCodePPMS LINUX_X64 = new OSCodePPMS( "LINUX_X64" );
    public static final OSCodePPMS LINUXPPC64 = new OSCodePPMS( "LINUXPPC64" );
    public static final OSCodePPMS NT_I386 = new OSCodePPMS( "NT_I386" );
    public static final OSCodePPMS NT_IA64 = new OSCodePPMS( "NT_IA64" );
    public static final OSCodePPMS NT_X64 = new OSCodePPMS( "NT_X64" );
    public static final OSCodePPMS OS400 = new OSCodePPMS( "OS400" );
    public static final OSCodePPMS S390X_64 = new OSCodePPMS( "S390X_64" );
    public static final OSCodePPMS OS390_32 = new OSCodePPMS( "OS390_32" );
    public static final OSCodePPMS OS390_64 = new OSCodePPMS( "OS390_64" );
    public static final OSCodePPMS SOLARIS_64 = new OSCodePPMS( "SOLARIS_64" );
    public static final OSCodePPMS SOLARISX64 = new OSCodePPMS( "SOLARISX64" );
    /**
     * OSINDEP is never added to the maps. getAll therefore omits it, parseOSCode rejects
     * "OSINDEP", and getOSTribe(OSINDEP) throws CodeFormatException.
     */
    public static final OSCodePPMS OSINDEP = new OSCodePPMS( "OSINDEP" );
    
    /**
     * Both maps must be created before the static block runs. Moved below it, they would still be
     * null when addToMaps is called.
     */
    private static final Map<OSCodePPMS, OSTribe> osCodePPMSToTribeMap = new HashMap<OSCodePPMS, OSTribe>();
    private static final Map<OSTribe, OSCodePPMS> osCodeTribeToPPMSMap = new HashMap<OSTribe, OSCodePPMS>();
    
    static {
        // Each code maps to exactly one tribe and back. addToMaps rejects a code or tribe that is
        // already mapped.
        addToMaps( AIX_64, OSTribe.AIX_PPC64 );
        addToMaps( HPIA_64, OSTribe.HPUX_IA64 );
        addToMaps( HPUX_64, OSTribe.HPUX_PARISC );
        addToMaps( LINUX_32, OSTribe.LINUX_I386 );
        addToMaps( LINUX_64, OSTribe.LINUX_IA64 );
        addToMaps( LINUX_X64, OSTribe.LINUX_X86_64 );
        addToMaps( LINUXPPC64, OSTribe.LINUX_PPC64 );
        addToMaps( NT_I386, OSTribe.WINDOWS_I386 );
        addToMaps( NT_IA64, OSTribe.WINDOWS_IA64 );
        addToMaps( NT_X64, OSTribe.WINDOWS_X86_64 );
        addToMaps( OS400, OSTribe.OS400_PPC64 );
        addToMaps( S390X_64, OSTribe.LINUX_S390X_64 );
        addToMaps( SOLARIS_64, OSTribe.SOLARIS_SPARC );
        addToMaps( SOLARISX64, OSTribe.SOLARIS_X86_64 );
        addToMaps( OS390_32, OSTribe.OS390_32 );
        addToMaps( OS390_64, OSTribe.OS390_64 );
        
        // Runs after every entry is added. Each OSTribe from OSTribe.getAll() needs a code above,
        // or the round-trip check fails during class initialisation.
        checkMapping();
    }

    private OSCodePPMS( String name ){
        this.enum_name = name;
    }
    
    private static void addToMaps( final OSCodePPMS osCodePPMS, final OSTribe osTribe ) {        
        // Both duplicate checks come before the puts, so the two maps stay exact inverses of each
        // other.
        OSTribe oldTribe = osCodePPMSToTribeMap.get(osCodePPMS);
        SDT.check( oldTribe == null, osCodePPMS + " cannot be mapped to " + osTribe + " as it is already mapped to " + oldTribe );
        
        OSCodePPMS oldCodePPMS = osCodeTribeToPPMSMap.get(osTribe);
        SDT.check( oldCodePPMS == null, osTribe + " cannot be mapped to " + osCodePPMS + " as it is already mapped to " + oldCodePPMS );
        
        osCodePPMSToTribeMap.put( osCodePPMS, osTribe );
        osCodeTribeToPPMSMap.put( osTribe, osCodePPMS );
    }
    
    private static void checkMapping() {
        // Round trip tribe → code → tribe. An unmapped tribe gives a null code, its lookup returns
        // null, and the check fails.
        for( OSTribe tribe : OSTribe.getAll() ) {
            OSCodePPMS codePPMS = osCodeTribeToPPMSMap.get( tribe );
            OSTribe tribe2 = osCodePPMSToTribeMap.get( codePPMS );
            SDT.check( tribe == tribe2, "OSTribe mismatch: " + tribe + " -> " + codePPMS + " -> " + tribe2 );
        }
        // Round trip code → tribe → code. Because getAll is the first map's key set, only mapped
        // codes are checked.
        for( OSCodePPMS codePPMS : getAll() ) {
            OSTribe tribe = osCodePPMSToTribeMap.get( codePPMS );
            OSCodePPMS codePPMS2 = osCodeTribeToPPMSMap.get( tribe );
            SDT.check( codePPMS == codePPMS2, "OSCodePPMS mismatch: " + codePPMS + " -> " + tribe + " -> " + codePPMS2 );
        }
    }
 
    /**
     * {@inheritDoc}
     */
    public String toString() {
        return enum_name;
    }

    /**
     * {@inheritDoc}
     */
    public EnumerationElementIF parseElement( String s ) throws CodeFormatException {
        return parseOSCode( s );
    }
    
    /**
     * {@inheritDoc}
     */
    public EnumerationElementIF[] getElements() {
        return getAll();
    }
 
    /**
     * Get the <code>OSTribe</code> corresponding to this <code>OSCodePPMS</code> based on a known mapping.
     * @return the corresponding <code>OSTribe</code>
     * @throws CodeFormatException if there is no corresponding <code>OSTribe</code>
     */
    public OSTribe getOSTribe() throws CodeFormatException {
        return getOSTribe(this);
    }
    
    /**
     * Translates an <code>String</code> to the corresponding <code>AbstractEnumeratedElement</code>.
     * @param s a <code>String</code> representing an <code>OSCodePPMS</code>
     * @return a <code>OSCodePPMS</code> representing the <code>String</code>
     * @throws CodeFormatException if the <code>String</code> is not valid
     */
    public static OSCodePPMS parseOSCode( String s ) throws CodeFormatException {
        for( OSCodePPMS osCode : getAll() ) {
            // Case-insensitive, so "linux_x64" yields LINUX_X64. Only mapped codes are searched. A
            // null s throws NullPointerException.
            if ( s.equalsIgnoreCase( osCode.toString() ) ) {
                return osCode;
            }            
        }
        throw new CodeFormatException( s, getAll() );
    }
    
    /**
     * Get the <code>OSTribe</code> corresponding to an <code>OSCodePPMS</code> based on a known mapping.
     * @param osCode the given <code>OSCodePPMS</code>
     * @return the corresponding <code>OSTribe</code>
     * @throws CodeFormatException if there is no corresponding <code>OSTribe</code>
     */
    public static OSTribe getOSTribe( OSCodePPMS osCode ) throws CodeFormatException {
        // A null osCode finds no tribe and then throws NullPointerException at osCode.toString().
        OSTribe tribe = osCodePPMSToTribeMap.get( osCode );
        if( tribe == null ) {
           throw new CodeFormatException( osCode.toString(), OSTribe.getAll() ); 
        }
        return tribe;
    }
    
    /**
     * Get the <code>OSCodePPMS</code> corresponding to an <code>OSTribe</code> based on a known mapping.
     * @param osTribe the given <code>OSTribe</code>
     * @return the corresponding <code>OSCodePPMS</code>
     * @throws CodeFormatException if there is no corresponding <code>OSCodePPMS</code>
     */
    public static OSCodePPMS getOSCodePPMS( OSTribe osTribe ) throws CodeFormatException {
        // A null osTribe finds no code and then throws NullPointerException at osTribe.toString().
        OSCodePPMS codePPMS = osCodeTribeToPPMSMap.get( osTribe );
        if( codePPMS == null ) {
            throw new CodeFormatException( osTribe.toString(), getAll() );
        }
        return codePPMS;
    }
    
    /**
     * Translates a <code>String</code> to the corresponding <code>OSCodePPMS</code> object.
     * Same as parseOSCode.
     * @param s a string presentation of the OS Code
     * @return a <code>OSCodePPMS</code> representing the string.
     * @throws CodeFormatException if the string is not valid
     */
    public static OSCodePPMS valueOf( String s ) throws CodeFormatException {
        return parseOSCode( s );
    }

    /**
     * Get an Array with all possible <code>OSCodePPMS</code> values.
     * @return an array with all possible <code>OSCodePPMSs</code>     
     */
    public static OSCodePPMS[] getAll() {
        // Built from the HashMap key set on each call. Order is unspecified, not declaration
        // order, and OSINDEP is absent.
        return osCodePPMSToTribeMap.keySet().toArray( new OSCodePPMS[0] );
    }
        
    // members
    private final String enum_name;
}
