/*
 * Builds OSInfoIF descriptors, either from ready-made enumeration values or from strings that are
 * parsed first. The string overloads parse code, type, family and architecture in that order, so
 * the first bad value decides which exception is thrown. They then hand the values to the OSInfo
 * constructor, which checks the code and type pair. Versions are attached after construction
 * through setVersion.
 */
package com.sap.sdt.util.comp;

import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;

public class OSInfoFactory implements OSVendorConstantsIF 
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/OSInfoFactory.java#2 $";

    ///////////////////////////////////////////////////////////////////////////

    public static OSInfoIF getOSInfo(
            OSCode code,
            OSType type,
            OSFamily family,
            OSArchitecture architecture,
            boolean unicode
    ) throws NoSuchOsNameException
    {
        return new OSInfo(code,type,family,architecture,unicode);
    }

    /**
     * As above, with the version of the operating system.
     */
    public static OSInfoIF getOSInfo(
            OSCode code,
            OSType type,
            OSFamily family,
            OSArchitecture architecture,
            VersionIF version,
            boolean unicode
    ) throws NoSuchOsNameException
    {
        // The version is attached only after construction succeeds; if the constructor throws,
        // setVersion is never reached.
        OSInfo info = new OSInfo(code,type,family,architecture,unicode);
        info.setVersion(version);
        return info;
    }

    /**
     * As above, with the version of the operating system as decimal version string, e.g. "5.2";
     * the string is kept as given for getVersionString(). A string that is no decimal version
     * throws VersionFormatException.
     */
    public static OSInfoIF getOSInfo(
            String str_code,
            String str_type,
            String str_family,
            String str_architecture,
            String str_version,
            boolean unicode
    ) throws CodeFormatException, 
    NoSuchOsTypeException, 
    NoSuchOsFamilyException,
    NoSuchOsArchitectureException,
    NoSuchOsNameException,
    VersionFormatException
    {
        // The cast holds because the five-string overload always returns a new OSInfo.
        OSInfo info = (OSInfo)getOSInfo(str_code,str_type,str_family,str_architecture,unicode);
        // The decimal version is parsed only after the OS values are accepted, so a bad code is
        // reported before a bad version string.
        info.setVersion(new DecimalVersion(str_version, true));
        return info;
    }

    /**
     * Returns the unicode information of a component (OS or DB).
     */
    public static UnicodeInfoIF getUnicodeInfo(Boolean unicode)
    {
        // Unboxes the flag, so a null Boolean throws NullPointerException.
        return new UnicodeInfo(unicode.booleanValue());
    }
    

    public static OSInfoIF getOSInfo(
            String str_code,
            String str_type,
            String str_family,
            String str_architecture,
            boolean unicode
    ) throws CodeFormatException, 
    NoSuchOsTypeException, 
    NoSuchOsFamilyException,
    NoSuchOsArchitectureException,
    NoSuchOsNameException
    {
    	// E.g. "win" throws CodeFormatException here, before the type, family and architecture
    	// strings are looked at.
    	OSCode code					= OSCode.parseOSCode(str_code);
    	OSType type					= OSType.parseOSType(str_type);
    	OSFamily family				= OSFamily.parseOSFamily(str_family);
    	OSArchitecture architecture	= OSArchitecture.parseOSArchitecture(str_architecture);
        return new OSInfo(code,type,family,architecture,unicode);
    }
    
    public static void main(String[] args)
    {
        try {
            String osFamily = System.getProperty("os.name");
            String osArch = System.getProperty("os.arch");
            String osVers = System.getProperty("os.version");
            // Builds one fixed descriptor and prints the stack trace of any exception that is
            // thrown.
            OSInfoIF osInfo = OSInfoFactory.getOSInfo("WIN","NT","I386","32",true);
        } catch( Exception ex) {
            ex.printStackTrace();
        }
    }
}
