/*
 * Static helpers for file-system paths: the two checks return null when a path fits and a readable
 * message otherwise, and concatPath joins with the platform separator.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import java.io.File;

public class Env
{
	public static String sep = File.separator;

	public static String checkDir(String dir)
	{
		if ( dir == null || dir.length() == 0 )
		{
			return "Specified directory path is empty.";
		}

		File file = new File(dir);
		if (!file.exists())
		{
			return "Directory '" + dir + "' does not exist.";
		}

		if (!file.isDirectory())
		{
			return "File '" + dir + "' is not a directory.";
		}

		return null;
	}

	public static String checkFile(String name)
	{
		if ( name == null || name.length() == 0 )
		{
			return "Specified file path is empty.";
		}

		File file = new File(name);
		if (!file.exists())
		{
			return "File '" + name + "' does not exist.";
		}

		if (file.isDirectory())
		{
			return "File '" + name + "' is a directory.";
		}

		return null;
	}

	public static String concatPath(String dir, String file)
	{
		if ( dir == null ) return file;

		// Avoids a doubled separator: with "/" as separator, ("a/", "b") and ("a", "b") both give
		// "a/b".
		if ( dir.endsWith(sep) )
		{
			return dir + file;
		}
		else
		{
			return dir + sep + file;
		}
	}
}
