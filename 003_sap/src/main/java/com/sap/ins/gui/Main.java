/*
 * Turns the launcher's command line into arguments for the installer GUI, then starts that GUI
 * through a BootStrapper. Only the options -host, -port and -logdest are recognised,
 * case-insensitively, and each must be followed by a value. The collected values are rewritten as
 * "host=…", "port=…" and "-logdest=…", placed after a leading "sapinst" entry, and handed to the
 * static main method of the configured GUI class.
 */
package com.sap.ins.gui;

import com.sap.sdt.util.misc.BootStrapper;

public class Main
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_compatibility/java/com/sap/ins/gui/Main.java#2 $";

	public Main()
	{
	}

	public static void main(String[] args)
	{
		String guiArgs[]  = null;
		// Starts at 1 to reserve the "sapinst" slot, and goes up once per option that was taken.
		int    noArgs     = 1;
		String host       = null;
		String port       = null;
		String logDir     = null;


		for ( int i = 0; i < args.length; i++)
		{
			// The bound check means a flag given as the last argument, with no value after it, is
			// ignored.
			if ( args[i].equalsIgnoreCase("-host") &&
				 i < args.length -1 )
			{
				host = "host=" + args[++i];
				noArgs++;
			}

			if ( args[i].equalsIgnoreCase("-port") &&
				 i < args.length -1 )
			{
				try
				{
					// A non-numeric port throws before noArgs is incremented, so that option is
					// silently dropped.
					port = "port=" + Integer.parseInt(args[++i]);
					noArgs++;
				}
				catch ( NumberFormatException ex) { ; }				 
			}

			if ( args[i].equalsIgnoreCase("-logdest") &&
				 i < args.length -1 )
			{
				logDir = "-logdest=" + args[++i];
				noArgs++;
			}
		}
		
		guiArgs = new String[noArgs];
		guiArgs[0] = "sapinst";
		noArgs = 1;
		if ( host != null )
			guiArgs[noArgs++] = host;

		if ( port != null )
			guiArgs[noArgs++] = port;

		if ( logDir != null )
			guiArgs[noArgs++] = logDir;

		BootStrapper bootstrap = new BootStrapper();
		bootstrap.setRequiredJavaVersion( new int[] {1,4,2} );
		bootstrap.setClassName( "com.sap.sdt.gui.core.SDTGui" );
		bootstrap.setStaticMethodName( "main" );
		// The String array is wrapped as the single element, so it arrives as the one String[]
		// parameter of main.
		bootstrap.setArguments( new Object[] { guiArgs } );
		if (!bootstrap.start()) 
			System.exit(-1);
	}
}
