/*
 * Wraps a File with cached size and date strings and a preset display row, and supplies the
 * ordering used when DirInfo sorts entries.
 */
package com.sap.sdt.server.core.util;

import java.io.File;
import java.util.Date;

public class FileInfo extends File
{
    static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/util/FileInfo.java#2 $";

    String sizeStr = null;
    String dateStr = null;
    String formatStr = null;

    public FileInfo(String fileName)
    {
        super(fileName);
    }

    public FileInfo(String dirName, String fileName)
    {
        super(dirName, fileName);
    }

    /**
     * Size and date text are built on first request and cached, so later changes to the file are
     * not reflected.
     */
    public String getSize()
    {
        if (sizeStr == null)
            sizeStr = new String(length() + " Bytes");

        return sizeStr;
    }

    public String getDate()
    {
        if (dateStr == null)
            dateStr = Dater.format(new Date(this.lastModified()));

        return dateStr;
    }

    public void setFormat(String formatStr)
    {
        this.formatStr = formatStr;
    }

    public String getFormat()
    {
        return formatStr;
    }

    /**
     * Files show the row set by setFormat, directories just their name.
     */
    public String toString()
    {
        return isFile() ? getFormat() : getName();
    }

    //------------ sort helper ---------------------------------------
    public boolean isLower (FileInfo file, int sortKey)
    {
        // NAME sorts lexicographically ascending, DATE treats newer files as lower so they sort
        // first, and SIZE puts smaller files first; any other key answers true.
        switch (sortKey)
        {
        case DirInfo.NAME: return this.getName().compareTo(file.getName()) < 0;
        case DirInfo.DATE: return this.lastModified() > file.lastModified();
        case DirInfo.SIZE: return this.length() < file.length();

        default: return true;
        }
    }
}
