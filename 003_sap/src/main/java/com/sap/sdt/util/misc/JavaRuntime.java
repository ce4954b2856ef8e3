package com.sap.sdt.util.misc;

/** 
 * simplifies power of java versions 
 *   
 */

public class JavaRuntime
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_compatibility/java/com/sap/sdt/util/misc/JavaRuntime.java#2 $";

	private JavaRuntime()
	{
		// static fields only, no instances:
	}

	/**
	 * Check version
	 * @return true, if Java version  >= version argument
	 */

	public static boolean isRequiredVersion( int[] version )
	{
		boolean isRequiredVersion= true;

		// versionParts always has 16 slots, so the argument's length decides. {1,4} accepts every
		// 1.4.x, and isExactVersion({1,4}) is true for 1.4.2.
		int nParts= Math.min( versionParts.length, version.length );
		for (int i=0; i<nParts; i++)
		{
			if ( versionParts[i] < version[i] )
			{
				return false;
			}
			if ( versionParts[i] > version[i] )
			{
				return true;
			}
		}
		return isRequiredVersion;
	}


	/**
	 * Check exact version
	 * @return true, if Java version == version argument
	 */

	public static boolean isExactVersion( int[] version )
	{
		boolean isExactVersion= true;

		int nParts= Math.min( versionParts.length, version.length );
		for (int i=0; i<nParts; i++)
		{
			if ( versionParts[i] != version[i] )
			{
				return false;
			}
		}
		return isExactVersion;
	}


	/**
	 * Write properties to System.out.
	 */

	public static void list()
	{
		System.getProperties().list(System.out);
	}


	// private

	private static final int[] versionParts= new int[16]; // max sixteen elements, should be enough :^)

	private static int numberVersionParts= 0;

	static
	{
		// Each run of digits becomes one part: "1.4.2_05" gives 1, 4, 2, 5. Unfilled slots stay 0.
		char[] version= System.getProperty( "java.version" ).toCharArray();
		int i= 0;
		int begin= 0;

		do
		{
			while ( i<version.length && Character.isDigit(version[i]) )
			{
				++i;
			}
			try
			{
				// The slot is used even when parsing fails, leaving 0; parts beyond the sixteenth
				// throw and are dropped by the catch.
				versionParts[ numberVersionParts++ ]= Integer.parseInt( new String(version, begin, i-begin) );
			} catch (Exception e)
			{}
			while ( i<version.length && ! Character.isDigit(version[i]) )
			{
				++i;
			}
			begin= i;
		}
		while ( begin<version.length );
	}
    
}
