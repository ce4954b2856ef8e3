/*
 * File with lazily cached size and date strings, a preformatted listing line set by DirInfo, and a
 * comparison used for sorting. toString returns the formatted line for regular files and the bare
 * name for anything else.
 */
package com.sap.sdt.server.core.http;

import com.sap.sdt.util.misc.Dater;

import java.io.File;
import java.util.Date;

class FileInfo extends File {

	private static final long serialVersionUID = -826445134016884127L;

    public static final String RCSINFO =
	   	"$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/http/FileInfo.java#1 $"; 

	String sizeStr = null;
	String dateStr = null;
	String formatStr = null;	

	FileInfo(String fileName)
	{
		super(fileName);
	}
	
	FileInfo(String dirName, String fileName)
	{
		super(dirName, fileName);
	}
	
	public String getSize() 
	{
		if (sizeStr == null)
			sizeStr = new String(length() + " Bytes");
		return(sizeStr);
	}
		
	public String getDate() 
	{
		if (dateStr == null) 
			dateStr = Dater.format(new Date(lastModified()));			
		return(dateStr);
	}
	
	public void setFormat(String formatStr)
	{
		this.formatStr = formatStr;
	}
	
	public String getFormat()
	{
		return(formatStr);
	}
	
	public String toString()
	{
		return(isFile() ? getFormat() : getName());
	}
	
	public boolean isLower(FileInfo file, int sortKey)
	{	
		// Keys 0, 1 and 2 match DirInfo's NAME, DATE and SIZE, and dates compare newest first. Any
		// other key counts every entry as lower.
		switch (sortKey) {
		case 0 : return(getName().compareTo(file.getName()) < 0);
		case 1 : return(lastModified() > file.lastModified());
		case 2 : return(length() < file.length());
		default: return(true);
		}
	}
}
