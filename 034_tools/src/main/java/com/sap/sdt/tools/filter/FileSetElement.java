package com.sap.sdt.tools.filter;

import com.sap.sdt.util.diag.NotImplementedException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One directory to scan, with an optional filter and a recursion flag. It produces
 * ResultListElement entries.
 */
public class FileSetElement implements MsgIdConstants {
	
	/**
	 * RCSINFO
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/filter/FileSetElement.java#1 $";
	
	private String directory = null;
	private FilenameFilterIF filenameFilter = null;
	private boolean recursive = false;
	
	/**
	 * Length of the root directory path. It is cut off each entry's prefix to give its
	 * subDirectory and is recomputed on every getFileList call.
	 */
	private int rootPrefixLength = 0;
	
	public FileSetElement(String directory, List includes, List excludes, boolean dirLoop) {
		
		this.recursive = dirLoop;
		//get the abs path of the directory (@see new File(String).getAbsolutePath())
		directory = new File(directory).getAbsolutePath();
		this.directory = directory;
		//create the FilenameFilterIF object with default values
		if ( !(includes == null || includes.isEmpty()) || !(excludes == null || excludes.isEmpty()) ){
			try {
				this.setFilenameFilter(FilenameFilterFactory.createFilenameFilter(FilterConstants.FILENAME_FILTER_TYPE_DEFAULT));
			} catch (NotImplementedException e) {
				// Falls back to the default filter when the factory does not know the requested
				// type.
				this.setFilenameFilter(new DefaultFilenameFilter());
			}
			this.getFilenameFilter().setIncludesPattern(includes);
			this.getFilenameFilter().setExcludesPattern(excludes);
			// setBaseDirPath checks the directory at construction time, and only when a filter is
			// built.
			this.getFilenameFilter().setBaseDirPath(directory);

		}
			
	}
	

	
	/**
	 * get the list of the matched files <br>
	 * If the filenameFilter is null then <br> 
	 * 		it is not applied, and only the selected directory itself is returned <br>
	 * otherwise the filter is applied to the files/dirs within the selected directory 
	 * (if is recursive then also within all the subdirectories). <br>
	 *  
	 * @return list of <code>ResultListElement</code> instances
	 * @throws FileSetBuildingException if the directory doesn't exist or is not a directory
	 */
	public List getFileList() throws FileSetBuildingException {
		
		if (getDirectory() == null)
			return new ArrayList(0);

		File dir = new File(getDirectory());
		// Example: "/data/src" gives 9.
		this.rootPrefixLength =  dir.getPath().length();
		//check if the dir is a directory
		if ( dir.isDirectory() && dir.exists()) {
			
			//is the filter set?
			if (getFilenameFilter()==null) {
				//return only the selected directory
				List fileNames = new ArrayList();
				// An empty subDirectory marks the root directory itself.
				ResultListElement it = new ResultListElement(dir.getPath(), ""); //$NON-NLS-1$
				fileNames.add(it);
				return fileNames;
			}
			//apply the filter
			return applyFilter(dir);
			
		}
		else {
			
			//directory is not a directory or doesn't exist
			throw new FileSetBuildingException(
					MSG_FILESET_01, new String[] { dir.getPath() });
			
		}
		
	 	
	}


	private List applyFilter(File dir) {
		// Without recursion, only the direct entries accepted by the filter are listed. This
		// includes subdirectories whose names match.
		if (!isRecursive()) {
			//no recursive mode
			return applyPathPefix(dir.getPath()+File.separator,dir.list(getFilenameFilter()));					
		} else {
			
			//recursively apply the filter
			List fileNames = new ArrayList();
			applyFilterRecursively(fileNames, dir);
			return fileNames;
		}
	}



	/**
	 * The filter decides what is listed at each level. Descent uses the unfiltered listing, so
	 * every subdirectory is visited whether or not it matches.
	 */
	private void applyFilterRecursively(List files, File dir) {
		
		String namePrefix = dir.getPath()+File.separator;
		files.addAll(applyPathPefix(namePrefix,dir.list(getFilenameFilter())));
		
		String [] names = dir.list();
		// File.list() returns null on an I/O error or for a non-directory. Such a subtree is then
		// skipped without an error.
		if (names == null)
			return;
		
		int len = names.length;
		for (int i=0;   i < len; ++i) {
			
			File file = new File(namePrefix+names[i]);
			if (file.isDirectory())
				applyFilterRecursively(files,file);
		}
	}
	
	/**
	 * Builds entries with their full path and their subdirectory relative to the root. A null name
	 * array yields an empty list.
	 */
	private List applyPathPefix(String prefix, String []  names) {
		
		if (names == null)
			return new ArrayList(0);
		
		List files = new ArrayList(names.length);
		
		//subPath without the final separator(windows: \ ; linux /)
		int prefLength = prefix.length()-1;
				
		int len = names.length;
		for (int i=0;   i < len; ++i) {
			ResultListElement rle = new ResultListElement((prefix+names[i]),
														  prefix.substring(this.rootPrefixLength, prefLength));
			files.add(rle);
		}
		
		return files;
	}



	/**
	 * @return Returns the directory to search.
	 */
	public String getDirectory() {
		return directory;
	}
	/**
	 * @param directory The directory to set.
	 */
	public void setDirectory(String directory) {
		// The path is made absolute against the current working directory.
		this.directory = new File(directory).getAbsolutePath();
	}
	/**
	 * @return Returns the filenameFilter.
	 */
	public FilenameFilterIF getFilenameFilter() {
		return filenameFilter;
	}
	/**
	 * @param filenameFilter The filenameFilter to set.
	 */
	public void setFilenameFilter(FilenameFilterIF filenameFilter) {
		this.filenameFilter = filenameFilter;
	}

	
	/**
	 * @return Returns the recursive.
	 */
	public boolean isRecursive() {
		return recursive;
	}
	/**
	 * @param recursive The recursive to set.
	 */
	public void setRecursive(boolean recursive) {
		this.recursive = recursive;
	}
}
