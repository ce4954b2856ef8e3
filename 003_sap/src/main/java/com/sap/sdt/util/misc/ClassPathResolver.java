package com.sap.sdt.util.misc;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * This class resolves the entries of a class path, adding the JAR files
 * referenced by the class-path attribute of each JAR's manifest.
 * Entries of the class path which are no files are skipped.
 */
public class ClassPathResolver
{
    /** This variable identifies the latest change of this class. */
    public static final String RCSINFO="$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/misc/ClassPathResolver.java#1 $";

	/** The name of the system property for the classpath */
	private static final String CLASSPATH_PROPERTY_NAME = "java.class.path";

	/** The name of the classpath entry in the manifest */
	private static final String MANIFEST_CLASSPATH_NAME = "Class-Path";
	
	/**
	 * This method returns the classpath as a list with resolved 
	 * &lt;jar&gt; files.
	 * @return The list of JAR files, as java.lang.String.
	 */
	public static List getJARFiles() throws IOException 
	{
		return getJARFiles(System.getProperty(CLASSPATH_PROPERTY_NAME));
	}

	/**
	 * This method returns the given classpath as a list with resolved 
	 * &lt;jar&gt; files.
	 * @param classpath Classpath to be used.
	 * @return The list of JAR files, as java.lang.String.
	 */
	public static List getJARFiles(String classpath) throws IOException 
	{
		List jars = new LinkedList();
		
		// Entries keep classpath order, each JAR directly followed by what its manifest adds,
		// depth first. Top-level entries are added even if already present; only manifest entries
		// are checked for duplicates.
		String[] names = classpath.split(File.pathSeparator);
		for (int i=0; i<names.length; ++i) { // process all &lt;jar&gt; 
			File file = new File(names[i]);
			// Directories and missing entries are skipped.
			if (file.isFile()) {  // only process files
				jars.add(names[i]);
				resolveJAR(jars, file); // fill with manifest's resolutions
			}
		}

		return jars;
	}

	/**
	 * Recursively add the contents of the file's manifest into the given 
	 * jar list.
	 * @param jars The list, on input containing the current jar's name, 
	 *             &lt;jar&gt; files are added to this list at the end.
	 * @param jarfile The &lt;jar&gt; to resolve.
	 */
	private static void resolveJAR(List jars, File jarfile) throws IOException
	{
		if (!jarfile.exists()) return;

		JarFile jarFile = new JarFile(jarfile);
		Manifest manifest;
		try {
			manifest = jarFile.getManifest();
		} finally {
			jarFile.close();
		}

		if (manifest==null) return; // JAR without manifest!?

		Attributes mainAttr = manifest.getMainAttributes();
		String classpath    = mainAttr.getValue(MANIFEST_CLASSPATH_NAME);

		if (classpath == null) return; // no class path set.
		
		// a JAR given without directory is resolved against the current directory
		File parent = jarfile.getParentFile();
		String directory = parent == null ? null : parent.getPath(); 
		// Names are separated by one or more blanks: "a.jar  lib/b.jar" gives two names.
		String[] words = classpath.trim().split("  *");

		for (int i=0; i<words.length; ++i) { // process all &lt;jar&gt;
			File file = new File(directory, words[i]);
			if (file.isFile()) { // process only &lt;jar&gt;s that are files
				String name = file.getPath();
				// Comparison is by path string, which also ends cycles between manifests that name
				// each other. The same file spelled two ways is added twice.
				if (!jars.contains(name)) {
					jars.add(name);
					resolveJAR(jars, file); // add it recursively...
				}
			}
		}
	}
	
	public static void main(String[] args) throws IOException {
		List jars;

	    if (args.length>0) {
			jars = getJARFiles(args[0]);
	    } else {
			jars = getJARFiles();
	    }

		Iterator it = jars.iterator();
		while(it.hasNext()) {
			String name = (String)it.next();
			System.out.println("JAR '" + name + "'");
		}
	}
}
