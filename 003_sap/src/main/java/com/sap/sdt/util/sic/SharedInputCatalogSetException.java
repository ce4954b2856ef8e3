/*
 * Reports problems with a key that may carry a number and a string argument, all rendered by
 * makeFullKey into a single message parameter. The package-private constructor uses
 * msg.util.sic.0003 with the tool name and no cause. The public ones use msg.util.sic.0004 with
 * the value and a chained cause.
 */
package com.sap.sdt.util.sic;

import com.sap.sdt.util.diag.DiagException;

public class SharedInputCatalogSetException extends SharedInputCatalogException
{
	SharedInputCatalogSetException ( String key, int nr, String arg, String toolName )
	{
		super( "msg.util.sic.0003", new String[] { makeFullKey( key, nr, arg ), toolName } );
	}
	
	public SharedInputCatalogSetException ( String key, String value,  DiagException e )
	{
		// Passing -1 and null makes makeFullKey return the bare key.
		this( key, -1, null, value, e );
	}

	public SharedInputCatalogSetException ( String key, int nr, String arg, String value,  DiagException e )
	{
		super( "msg.util.sic.0004", new String[] { makeFullKey( key, nr, arg ), value }, e );
	}

	/**
	 * -1 and null each mean absent. For example, key k with nr 2 and arg a gives k(2,"a"), and nr
	 * 2 alone gives k(2).
	 */
	private static String makeFullKey ( String key, int nr, String arg )
	{
		return nr != -1 && arg != null ? key + "(" + nr + ",\"" + arg + "\")" :
			   nr != -1                ? key + "(" + nr + ")" :
			   arg != null             ? key + "(\"" + arg + "\")" :
			                             key;
	}
}
