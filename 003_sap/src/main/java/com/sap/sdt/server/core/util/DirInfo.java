/*
 * Lists one directory as FileInfo objects split into subdirectories and plain files, giving each
 * file a fixed-width text row. The first update, getDirInfos or getFileInfos call reads, formats
 * and sorts once; a flag blocks any reread. Subdirectories are always ordered by name and files by
 * the sort key, which setSortStyle can change later. Comparisons go through FileInfo.isLower.
 */
package com.sap.sdt.server.core.util;

import java.io.File;

public class DirInfo extends File
{
    static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/util/DirInfo.java#2 $";

    /** Sort by name */
    public static final int NAME  = 0;
    /** Sort by modification date, that is start with newest entry */
    public static final int DATE  = 1;
    /** Sort by size in ascending manner, start with smallest file first */
    public static final int SIZE  = 2;

    /**
     * Arrays of at most 8 entries use ssort, longer ones use qsort: 8 files go to ssort, 9 go to
     * qsort.
     */
    private static final int    SORT_TRADEOFF = 8;   // up to this count selection sort is used

    private static final char   sepChar = ' ';
    private static final int    sepLen = 2;

    private FileInfo[] dirDirs = null;
    private FileInfo[] dirFiles = null;

    /**
     * Files default to newest first, and contentsRead makes the read in update happen once.
     */
    private int   sortKey = DATE;
    private boolean contentsRead = false;

    public DirInfo (String dirName)
    {
        super (dirName);
    }

    public DirInfo (String dirName, int sortKey)
    {
        this (dirName);
        this.sortKey = sortKey;
    }

    /**
     * The first pass keeps names that still exist and counts directories and files. The second
     * pass copies them, in list() order, into arrays of exactly those sizes. An entry that is
     * neither directory nor file goes into neither array.
     */
    private void readContents() {

        String[] dirEntries = list();
        FileInfo[] entries = new FileInfo[dirEntries.length];
        int iEntries, iDirs, iFiles,nEntries;
        FileInfo entry = null;

        for (int i = iEntries = iDirs = iFiles = 0; i < dirEntries.length; i++) {

            if (dirEntries[i] != null &&
                (entry = new FileInfo (getAbsolutePath(), dirEntries[i])).exists())
            {
                entries[iEntries++] = entry;

                if (entry.isDirectory())
                    iDirs++;
                else if (entry.isFile())
                    iFiles++;
            }
        }

        dirDirs = new FileInfo[iDirs];
        dirFiles = new FileInfo[iFiles];

        for (iDirs = iFiles = 0, nEntries = iEntries, iEntries = 0;
             iEntries < nEntries;
             iEntries++)
        {
            entry = entries[iEntries];
            if (entry.isDirectory())
                dirDirs[iDirs++] = entry;
            else if (entry.isFile())
                dirFiles[iFiles++] = entry;
        }
    }

    /**
     * Finds the widest name, date and size, then fills one reused buffer per entry: name
     * left-aligned, date and size right-aligned, two spaces between columns. Each row fills the
     * whole buffer, so nothing from the previous entry is left. Example: widths 6, 20 and 10 give
     * 40-character rows; name a gets five pad spaces, and size 5 Bytes gets three leading spaces.
     */
    private void format (FileInfo[] entries)
    {
        FileInfo info = null;
        int maxNameLen = 0, maxDateLen = 0, maxSizeLen = 0;

        for (int iEntries = 0; iEntries < entries.length; iEntries++)
        {
            info = entries[iEntries];
            if (info.getName().length() > maxNameLen)
                maxNameLen = info.getName().length();

            if (info.getDate().length() > maxDateLen)
                maxDateLen = info.getDate().length();

            if (info.getSize().length() > maxSizeLen)
                maxSizeLen = info.getSize().length();
        }

        char[] buffer = new char[maxNameLen+maxDateLen+maxSizeLen+2*sepLen] ;
        int tmpLen = 0, curPos = 0, noOfSpaces = 0;
        String tmpStr = null;
        for (int iEntries = 0; iEntries < entries.length; iEntries++)
        {
            info = entries[iEntries];

            for (curPos = 0, tmpStr = info.getName(), tmpLen = tmpStr.length(), tmpStr.getChars (0, tmpLen, buffer, curPos),
                     curPos += tmpLen, noOfSpaces = (maxNameLen-tmpLen);
                 noOfSpaces > 0;
                 noOfSpaces--)
                buffer[curPos++] = sepChar;

            for (noOfSpaces = sepLen; noOfSpaces > 0; noOfSpaces--)
                buffer[curPos++] = sepChar;

            // Padding before the text right-aligns date and size in their columns.
            for (tmpStr = info.getDate(), tmpLen = tmpStr.length(), noOfSpaces = (maxDateLen-tmpLen);
                 noOfSpaces > 0;
                 noOfSpaces--)
                buffer[curPos++] = sepChar;

            tmpStr.getChars (0, tmpLen, buffer, curPos);
            curPos += tmpLen;

            for (noOfSpaces = sepLen; noOfSpaces > 0; noOfSpaces--)
                buffer[curPos++] = sepChar;

            for (tmpStr = info.getSize(), tmpLen = tmpStr.length(), noOfSpaces = (maxSizeLen-tmpLen);
                 noOfSpaces > 0;
                 noOfSpaces--)
                buffer[curPos++] = sepChar;

            tmpStr.getChars (0, tmpLen, buffer, curPos);

            info.setFormat (new String(buffer));
        }
    }

    private void sort (FileInfo[] entries, int sortKey)
    {
        //---- sort either by quick sort or selection sort in case there are too few elements to sort
        if (entries.length > SORT_TRADEOFF)
        {
            qsort (entries, 0, entries.length-1, sortKey);
        }
        else {
            ssort (entries, sortKey);
        }
    }

    /**
     * For each i from the end, finds the highest entry in 0..i by isLower and swaps it to i,
     * leaving the array ascending under isLower; with DATE this puts the newest file first.
     */
    private void ssort (FileInfo[] entries, int sortKey)
    {
        FileInfo tmp = null;
        int  max = 0, j = 0;

        //--- per index ----------------------------------------
        for (int i = entries.length-1; i >= 0; i--)
        {
            //--- search for highest
            for (max = i, j = i-1; j >= 0; j--)
                if (entries[max].isLower (entries[j], sortKey))
                    max = j;

            tmp = entries[i]; entries[i] = entries[max]; entries[max] = tmp;
        }
    }

    /**
     * Partitions around the middle element: i skips entries below the pivot, j skips entries above
     * it, and pairs found out of place are swapped until the indexes cross. Then left..j and
     * i..right are sorted recursively.
     */
    private void qsort (FileInfo[] entries, int left, int right, int key)
    {
        if (left > right) return;

        FileInfo temp = null;
        FileInfo pivot = entries[(left+right)/2];
        int i = left, j = right;

        for (;;)
        {
            //--- proceed to higher indexes
            while (entries[i].isLower (pivot, key)) i++;

            //--- proceed to lower indexes
            while (pivot.isLower (entries[j], key)) j--;

            if (i <= j)
            {
                //--- we found a pair to swap - [i] is lower index / [j] higher
                temp = entries[i]; entries [i] = entries [j]; entries [j] = temp; i++; j--;
            }
            if (i > j) break;
        }

        //--- sort the lower part first
        if (left < j) qsort (entries, left, j, key);

        //--- sort the upper part next
        if (i < right) qsort (entries, i, right, key);
    }

    /**
     * Directories are re-sorted by name on every call, even when only the file key changed.
     */
    private void sort (int sortKey)
    {
        //--- directories are sorted always alphanumerically ascending
        sort (dirDirs, NAME);
        // files are chosen by user
        sort (dirFiles, sortKey);
    }

    /**
     * Only the first call reads the disk, so later changes are not seen by this instance.
     */
    public void update()
    {
        if (!contentsRead)
        {
            readContents();
            format (dirFiles);
            sort (sortKey);

            contentsRead = true;
        }
    }

    public int getSortStyle()
    {
        return sortKey;
    }

    /**
     * Values other than NAME, DATE and SIZE are ignored. After a read the arrays are re-sorted at
     * once; before it, update applies the new key.
     */
    public void setSortStyle (int sortKey)
    {
        switch (sortKey)
        {
        case NAME: case DATE: case SIZE:
            {
                if (this.sortKey != sortKey)
                {
                    if (contentsRead) sort (sortKey);
                    this.sortKey = sortKey;
                }
                break;
            }
        default: { return; }
        }
    }

    /**
     * Triggers the lazy read on first use.
     */
    public FileInfo[] getDirInfos()
    {
        update();
        return dirDirs;
    }

    /**
     * Returns all files in given directory.
     * @param pattern currently ignored!!
     * @return Files
     */
    public FileInfo[] getFileInfos(String pattern)
    {
        return getFileInfos();
    }

    public FileInfo[] getFileInfos()
    {
        update();
        return dirFiles;
    }

    /**
     * Uses the arrays without calling update, so update must run first, as main does. Files print
     * as their formatted rows and directories as their names.
     */
    public void print()
    {
        System.out.print("\nDirectory:  " + getAbsolutePath());
        System.out.print("\n\n    Directories:\n");
        for (int i = 0; i < dirDirs.length; i++)
            System.out.print("      " + dirDirs[i] + "\n");

        System.out.print("\n\n    Files:\n");
        for (int i = 0; i < dirFiles.length; i++)
            System.out.print("      " + dirFiles[i] + "\n");

        System.out.print("\n");
    }

    //------------ main ---------------------------------------
    public static void main (String[] args)
    {
        DirInfo dirInfo = null;
        String  dirName = null;

        if (args.length > 0)
            dirName = args[0];

        // Without an argument the working directory from user.dir is listed.
        if (dirName == null)
            dirName = System.getProperty ("user.dir");

        dirInfo = new DirInfo(dirName); dirInfo.update(); dirInfo.print();
    }
}
