package com.sap.sdt.util.comp;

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
     * Parses code, type, family and architecture in that order, and the first unknown value throws
     * its own exception. A code and type that do not match throw IllegalArgumentException from
     * OSInfo.
     */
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
    	OSCode code					= OSCode.parseOSCode(str_code);
    	OSType type					= OSType.parseOSType(str_type);
    	OSFamily family				= OSFamily.parseOSFamily(str_family);
    	OSArchitecture architecture	= OSArchitecture.parseOSArchitecture(str_architecture);
        return new OSInfo(code,type,family,architecture,unicode);
    }
    
    /**
     * Builds one fixed Windows, I386, 32-bit, unicode info and prints any exception.
     */
    public static void main(String[] args)
    {
        try {
            String osFamily = System.getProperty("os.name");
            String osArch = System.getProperty("os.arch");
            String osVers = System.getProperty("os.version");
            OSInfoIF osInfo = OSInfoFactory.getOSInfo("WIN","NT","I386","32",true);
        } catch( Exception ex) {
            ex.printStackTrace();
        }
    }
}
