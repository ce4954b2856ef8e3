package com.sap.sdt.util.misc;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

/**
 * A URLClassLoader that is built from a list of File objects
 * (Jar files or directories). Further files can be added
 * at runtime with addFile() and addFiles().
 */

public class FileClassLoader extends URLClassLoader
{
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/FileClassLoader.java#2 $";
	/**
	 * Creates a loader for a single file.
	 */

	public FileClassLoader(File file)
	{
		super(getURLs(file));
	}

	/**
	 * Creates a loader for a single file with the given parent.
	 */

	public FileClassLoader(File file, ClassLoader parent)
	{
		super(getURLs(file), parent);
	}

	/**
	 * Creates a loader for an array of files.
	 */

	public FileClassLoader(File[] files)
	{
		super(getURLs(files));
	}

	/**
	 * Creates a loader for an array of files with the given parent.
	 */

	public FileClassLoader(File[] files, ClassLoader parent)
	{
		super(getURLs(files), parent);
	}

	/**
	 * Adds the specified file to the search path of
	 * URLs for loading classes and resources.
	 * @param file the file to be added to the search path
	 */

	public void addFile(File file)
	{
		// Appended after all existing entries, so earlier entries win for duplicate class names.
		super.addURL(getURL(file));
	}

	/**
	 * Add a list of Jar files or directories at the end of the class path.
	 */

	public void addFiles(File[] files)
	{
		for (int i = 0; i < files.length; i++)
		{
			addFile(files[i]);
		}
	}

	/**
	 * Add a list of Jar files or directories at the end of the class path.
	 */

	public void addFiles(List<File> files)
	{
		addFiles(files.toArray(new File[files.size()]));
	}

    /**
     * Returns the search path of files used for loading classes and resources.
     * @return the search path of files being used
     */

	public File[] getFiles()
	{
		return getFiles(super.getURLs());
	}

	/**
	 * Creates a new FileClassLoader for the specified
	 * array of Files, using the default parent class loader.
	 */

	static public FileClassLoader newInstance(File[] files)
	{
		return new FileClassLoader(files);
	}

	/**
	 * Creates a new FileClassLoader for the specified
	 * array of Files.
	 * Classes which cannot be found anywhere in that list of Files will
	 * be searched in parent ClassLoader.
	 */

	static public FileClassLoader newInstance(File[] files, ClassLoader parent)
	{
		return new FileClassLoader(files, parent);
	}

	/**
	 * Returns URL[] for any array of Files.
	 */

	protected static URL[] getURLs(File[] file)
	{
		URL[] urls = new URL[file.length];
		for (int i = 0; i < urls.length; i++)
		{
			urls[i] = getURL(file[i]);
		}
		return urls;
	}

	protected static URL[] getURLs(File file)
	{
		return getURLs(new File[] { file });
	}

	/**
	 * Returns Files referenced by an Array of URLs
	 */

	protected static File[] getFiles(URL[] urls)
	{
		File[] files = new File[urls.length];
		for (int i = 0; i < urls.length; i++)
		{
			// Only the URL's path part is used; any host or query is dropped.
			files[i] = new File(urls[i].getFile());
		}
		return files;
	}

	/**
	 * Given a file-object, returns the URL for this file.
	 */

	protected static URL getURL(File file)
	{
		try
		{
			// For an existing directory toURL appends '/', which URLClassLoader needs in order to
			// search it as a directory rather than as a jar.
			return file.toURL();
		}
		catch (MalformedURLException e)
		{
			// build a file URL from the path
			String path = null;
			try
			{
				path = file.getCanonicalPath();
			}
			catch (IOException e1)
			{
				path = file.getAbsolutePath();
			}
			// A URL path must begin with '/'; a drive path such as "C:/lib" becomes "/C:/lib".
			if (!path.startsWith("/"))
				path = "/" + path;
			try
			{
				return new URL("file", "", path);
			}
			catch (MalformedURLException e2)
			{
				// Should never happen since we specify the protocol
				return null;
			}
		}
	}
}
