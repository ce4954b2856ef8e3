/*
 * Lists one directory as two arrays of FileInfo, subdirectories and regular files, built on first
 * access. update reads the entries once, builds a fixed-width name/date/size line for each file,
 * then sorts directories by name and files by the chosen key. The contentsRead flag makes later
 * calls reuse the cached arrays. getFileInfos with a pattern returns only the files whose whole
 * name matches the regex.
 */
package com.sap.sdt.server.core.http;

import java.io.File;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class DirInfo extends File {

	private static final long serialVersionUID = 7273482044199741142L;

    public static final String RCSINFO =
	   	"$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/http/DirInfo.java#1 $"; 
	
	public static final int NAME = 0;
	public static final int DATE = 1;
	public static final int SIZE = 2; 
	
	/**
	 * Arrays with more than this many entries are quicksorted, and smaller ones use selection
	 * sort.
	 */
	private static final int SORT_TRADEOFF = 8;
	private static final char sepChar = ' ';
	private static final int sepLen = 2;
		
	private FileInfo dirDirs[] = null;
	private FileInfo dirFiles[] = null;
	/**
	 * Files are ordered by date unless another key is given. Under DATE the newest file comes
	 * first, because FileInfo.isLower treats a later modification time as lower.
	 */
	private int sortKey = DATE;
	private boolean contentsRead = false;

	public DirInfo(String dirName) 
	{
		super(dirName);
	}
	
	public DirInfo(String dirName, int sortKey) 
	{
		this(dirName);
		this.sortKey = sortKey;
	}
	
	private void readContents()
	{
		FileInfo[] entries;
		FileInfo entry;
		String[] dirEntries = list();

		// Sized for every listed name. iEntries counts only the entries kept, skipping null names
		// and entries that no longer exist.
		entries = new FileInfo[dirEntries.length];
		int iEntries = 0;
		int iFiles = 0;
		int iDirs = 0;
		
		for (int i = 0; i < dirEntries.length; i++) {
			if (dirEntries[i] == null) continue;
			entry = new FileInfo(getAbsolutePath(), dirEntries[i]);
			if (!entry.exists()) continue;
			entries[iEntries++] = entry;
			if (entry.isDirectory()) iDirs++;
			else if (entry.isFile()) iFiles++;
		}

		// Split entries into dirs and files and have little bits of memory
		dirDirs = new FileInfo[iDirs];
		dirFiles = new FileInfo[iFiles];
		iDirs = 0;
		iFiles = 0;

		// Entries that are neither a directory nor a regular file were kept in entries but go into
		// neither array, so the two arrays hold exactly iDirs and iFiles elements.
		int nEntries = iEntries;
		for (iEntries = 0; iEntries < nEntries; iEntries++) {
			entry = entries[iEntries];
			if (entry.isDirectory()) dirDirs[iDirs++] = entry;
			else if (entry.isFile()) dirFiles[iFiles++] = entry;
		}
	}
	
	private void format(FileInfo[] entries)
	{
        int tmpLen = 0;
		String tmpStr = null;
		FileInfo info;
		int curPos = 0;
		int noOfSpaces = 0;
		int maxNameLen = 0;
		int maxDateLen = 0;
		int maxSizeLen = 0;

		// Find max. lengths of all name, date, and size entries and
        // build a char buffer to collect all entries for one file.
		for (int iEntries = 0; iEntries < entries.length; iEntries++) {
			info = entries[iEntries];
			if (info.getName().length() > maxNameLen)
				maxNameLen = info.getName().length();
			if (info.getDate().length() > maxDateLen)
				maxDateLen = info.getDate().length();
			if (info.getSize().length() > maxSizeLen)
				maxSizeLen = info.getSize().length();
		}
		// Each line is the name, date and size columns joined by two separators of sepLen spaces.
		// Max lengths of 10, 19 and 9 give a 42-char buffer, and every file's line fills it
		// exactly because each column is padded to its max.
		char buffer[] = new char[maxNameLen+maxDateLen+maxSizeLen+2*sepLen];
		
		for (int iEntries = 0; iEntries < entries.length; iEntries++) {
			info = entries[iEntries];
			curPos = 0;
			tmpStr = info.getName();
			tmpLen = tmpStr.length();
			tmpStr.getChars(0,tmpLen,buffer,curPos);
			curPos += tmpLen;
			// Must leave length of max name len entry free for entries with
			// less
			noOfSpaces = maxNameLen-tmpLen;
			while (noOfSpaces > 0) {
				buffer[curPos++] = sepChar;
				noOfSpaces--;
			}
			// Separator between name and date
			noOfSpaces = sepLen;
			while (noOfSpaces > 0) {
				buffer[curPos++] = sepChar;
				noOfSpaces--;
			}
			tmpStr = info.getDate();
			tmpLen = tmpStr.length();
			// Print date right adjusted
			// Leading spaces first
			noOfSpaces = maxDateLen-tmpLen;
			while (noOfSpaces > 0) {
				buffer[curPos++] = sepChar;
				noOfSpaces--;
			}
			tmpStr.getChars(0,tmpLen,buffer,curPos);
			curPos += tmpLen;
			// Separator between date and size
			noOfSpaces = sepLen;
			while (noOfSpaces > 0) {
				buffer[curPos++] = sepChar;
				noOfSpaces--;
			}
			tmpStr = info.getSize();
			tmpLen = tmpStr.length();
			noOfSpaces = maxSizeLen-tmpLen;
			while (noOfSpaces > 0) {
				buffer[curPos++] = sepChar;
				noOfSpaces--;
			}
			tmpStr.getChars(0,tmpLen,buffer,curPos);
			info.setFormat(new String(buffer));
		}
	}

	private void sort(FileInfo[] entries, int sortKey)
	{
		if (entries.length > SORT_TRADEOFF) {
			qsort(entries,0,entries.length-1,sortKey);
		} else {
			ssort(entries,sortKey);
		}
	}

	private void ssort(FileInfo[] entries, int sortKey)
	{
		// Each pass finds the highest remaining entry under isLower and swaps it into position i.
		// The array fills from the end and finishes in ascending isLower order.
		for (int i = entries.length-1; i >= 0; i--) {
			// Find max index
			int max = i;
			for (int j = i-1; j >= 0; j--) {				
				// greater means lexically higher
				if (entries[max].isLower(entries[j],sortKey)) max = j;
			}
			// Swap element i with max element
			FileInfo tmp = entries[i];
			entries[i] = entries[max];
			entries[max] = tmp;
		}
	}

	private void qsort(FileInfo[]a, int l, int r, int key)
	{
		if (l > r) {
			return;
		} 

		int i = l;
		int j = r;
		FileInfo t = null;
		// Partitions around the middle element, swapping pairs that sit on the wrong side. Once i
		// and j cross, the ranges l..j and i..r are sorted recursively.
		FileInfo v = a[(l+r)/2];

		while (true) {
			while (a[i].isLower(v,key)) i++;
			while (v.isLower(a[j],key)) j--;
			if (i <= j) {
				t = a[i];
				a[i] = a[j];
				a[j] = t;
				i++;
				j--;
			}
			if (i > j) break;	
		}

		if (l < j) qsort(a,l,j,key);
		if (i < r) qsort(a,i,r,key);		
	}


	private void sort(int sortKey)
	{
		sort(dirDirs,NAME);
		sort(dirFiles,sortKey);
	}

	private FileInfo[] filterFiles(String pattern)
	{
		// invalid pattern: return fileInfo array w/o filter application
		if( pattern == null || pattern.length() == 0 )
			return( dirFiles );

		try {
	    	Pattern.compile(pattern);
	 	} catch(PatternSyntaxException psE) {
	 	    return dirFiles;
		}
		
		// count matches
		int cMatch = 0;
		// Pattern.matches must match the whole name, so ".*\\.log" keeps "a.log" while "log" keeps
		// only a file named exactly that. The count sizes the result so the second pass fills it
		// with no spare slots.
		for(int i = 0; i < dirFiles.length; i ++) {
			if (Pattern.matches(pattern,(dirFiles[i].getName())))
	            	cMatch++;
	        }	   	            	
		// write matching FileInfos into new array
	    FileInfo[] tmpArray     =	new FileInfo[ cMatch ];
	    int j                   =   0;
	    for (int i = 0; i < dirFiles.length; i ++)
	        if (Pattern.matches(pattern,(dirFiles[i].getName())))
	            tmpArray[j++] = dirFiles[i];
	    return tmpArray;
	}
	
	public void update() 
	{
		if (!contentsRead) {
			readContents();
			format(dirFiles);
			sort(sortKey);
			contentsRead = true;
		}
	}
	
	public int getSortStyle()
	{
		return sortKey;
	}
	
	public void setSortStyle(int sortKey)
	{
		switch (sortKey) {
		case 0 : // NAME
		case 1 : // DATE
		case 2 : // SIZE
			// Keys other than NAME, DATE and SIZE are ignored. A new valid key re-sorts at once
			// only if contents were already read; otherwise update sorts with it later.
			if (this.sortKey != sortKey) {
				if (contentsRead) sort(sortKey);
				this.sortKey = sortKey;
			}
			break;
		default: 
			break;
		}
	}
	
	public FileInfo[] getDirInfos() 
	{
		update();
		return(dirDirs);
	}
		
	public FileInfo[] getFileInfos()
	{
		update();
		return(dirFiles);
	}

	public FileInfo[] getFileInfos(String regexFilter)
	{
		update();
		return(filterFiles(regexFilter));
	}
}
