package com.sap.sdt.util.misc;

import com.sap.sdt.util.diag.DirectoryCreateException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Extracts a JAR file.
 */
 
public class JarFileExtractor
{
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/JarFileExtractor.java#2 $";
	/**
	 * Constructs a new JarFileExtractor on an existing Jar file.
	 */
	
	public JarFileExtractor(File jarFile)
		throws  SDTFileNotFoundException, 
			FileIOException
	{
		// Checked first so a missing file gives SDTFileNotFoundException rather than a plain
		// IOException.
		if (!jarFile.exists())
		{
			throw new SDTFileNotFoundException(jarFile);
		}
		
		try
		{
			this.jarFile = new JarFile(jarFile);
		}
		catch (IOException e)
		{
			throw new FileIOException(e);
		}
	}
	
	/**
	 * Creates an input stream for a Jar entry
	 * @param name					the name of the entry
	 * @return 						the input stream
	 * @throws SDTFileNotFoundException	if entry not found 
	 * @throws IOException			if reading entry fails
	 */
	public InputStream getJarEntry(String name)
		throws SDTFileNotFoundException, IOException
	{
		// Names must match exactly, with '/' as separator. The caller must close the returned
		// stream.
		Enumeration en = jarFile.entries();
		while (en.hasMoreElements())
		{
			JarEntry jarEntry = (JarEntry) en.nextElement();
			if (name.equals(jarEntry.getName()))
			{
				return jarFile.getInputStream(jarEntry);
			}
		}
		throw new SDTFileNotFoundException(name);
	}
	
	/**
	 * Reads the manifest of the Jar file.
	 * @return 						the manifest
	 * @throws SDTFileNotFoundException	if the Jar file has no manifest
	 * @throws IOException			if reading the manifest fails
	 */
	public Manifest getManifest()
		throws SDTFileNotFoundException, IOException
	{
		Manifest manifest = jarFile.getManifest();
		if (manifest == null)
		{
			throw new SDTFileNotFoundException(JarFile.MANIFEST_NAME);
		}
		return manifest;
	}
	
	/**
	 * Extracts the whole archive such that 
	 * each archive entry is a file in the
	 * destination directory 
	 * @param	toDirectory 	The root directory of the tree,
	 *						each archive entry will be a file.
	 */
	
	public void extract(File toDirectory)
		throws FileIOException, DirectoryCreateException
	{
		try
		{
			// this is the JarEntry for META-INF/MANIFEST.MF,
			// collect by special case below
			JarEntry metaEntry = null;
			Enumeration en = jarFile.entries();
			while (en.hasMoreElements())
			{
				JarEntry jarEntry = (JarEntry) en.nextElement();
				if ( jarEntry.isDirectory() )
				{
					// extractEntry also creates missing parents, so entry order does not matter,
					// and accepts a directory already present.
					extractEntry(jarEntry, toDirectory, true);
				}
				else if ( "META-INF/MANIFEST.MF".equals(jarEntry.getName()) )
				{
						// The manifest is written last, after all other entries.
						metaEntry = jarEntry; // put to the end
				}
				else
				{
						extractEntry(jarEntry, toDirectory, true);
				}
			}
			
			if (metaEntry != null)
			{
				extractEntry(metaEntry, toDirectory, true);
			}
		}
		catch (IOException e)
		{
			throw new FileIOException(e);
		}
	}
	
	/**
	 * Extracts one entry of the archive into the destination directory, keeping
	 * the entry's path below it. If the name denotes a directory, all entries below
	 * it are extracted. An existing file is not overwritten.
	 * @param	name		the entry name, with '/' as separator
	 * @param	toDirectory	the root directory of the extracted tree
	 */
	
	public void extract(String name, File toDirectory)
		throws SDTFileNotFoundException, DirectoryCreateException, IOException
	{
		extract(name, toDirectory, false);
	}
	
	/**
	 * Extracts one entry of the archive into the destination directory, keeping
	 * the entry's path below it. If the name denotes a directory, all entries below
	 * it are extracted.
	 * @param	name		the entry name, with '/' as separator
	 * @param	toDirectory	the root directory of the extracted tree
	 * @param	overwrite	if false, an existing file is kept as it is
	 * @throws SDTFileNotFoundException	if the archive has no such entry
	 */
	
	public void extract(String name, File toDirectory, boolean overwrite)
		throws SDTFileNotFoundException, DirectoryCreateException, IOException
	{
		String entryName = name.replace('\\', '/');
		String dirName = entryName.endsWith("/") ? entryName : entryName + "/";
		boolean found = false;
		Enumeration en = jarFile.entries();
		while (en.hasMoreElements())
		{
			JarEntry jarEntry = (JarEntry) en.nextElement();
			if (entryName.equals(jarEntry.getName()) || jarEntry.getName().startsWith(dirName))
			{
				found = true;
				extractEntry(jarEntry, toDirectory, overwrite);
			}
		}
		if (!found)
		{
			throw new SDTFileNotFoundException(name);
		}
	}
	
	/**
	 * Extracts all files of the archive whose names end with the given extension
	 * (case is ignored), keeping their paths below the destination directory.
	 * An existing file is not overwritten.
	 * @param	toDirectory	the root directory of the extracted tree
	 * @param	extension	the extension without dot, e.g. "jar"
	 */
	
	public void extractFilesWithExtension(File toDirectory, String extension)
		throws DirectoryCreateException, IOException
	{
		extractFilesWithExtension(toDirectory, extension, false);
	}
	
	/**
	 * Extracts all files of the archive whose names end with the given extension
	 * (case is ignored), keeping their paths below the destination directory.
	 * @param	toDirectory	the root directory of the extracted tree
	 * @param	extension	the extension without dot, e.g. "jar"
	 * @param	overwrite	if false, an existing file is kept as it is
	 */
	
	public void extractFilesWithExtension(File toDirectory, String extension, boolean overwrite)
		throws DirectoryCreateException, IOException
	{
		List<JarEntry> entries = getFilesWithExtension(extension);
		for (int i = 0; i < entries.size(); i++)
		{
			extractEntry(entries.get(i), toDirectory, overwrite);
		}
	}
	
	/**
	 * Returns the file entries of the archive whose names end with the given
	 * extension; case is ignored.
	 * @param	extension	the extension without dot, e.g. "xml"
	 * @return 				the matching entries in archive order
	 */
	
	public List<JarEntry> getFilesWithExtension(String extension)
	{
		String suffix = "." + extension.toLowerCase();
		List<JarEntry> result = new ArrayList<JarEntry>();
		Enumeration en = jarFile.entries();
		while (en.hasMoreElements())
		{
			JarEntry jarEntry = (JarEntry) en.nextElement();
			if (!jarEntry.isDirectory() && jarEntry.getName().toLowerCase().endsWith(suffix))
			{
				result.add(jarEntry);
			}
		}
		return result;
	}
	
	/**
	 * Finds the entry with the given name: the entry of exactly this path, else
	 * the first entry whose path ends with "/" followed by the name.
	 * @param	name		the entry name or its trailing path part
	 * @return 				the full name of the entry found
	 * @throws SDTFileNotFoundException	if no entry matches
	 */
	
	public String findJarEntry(String name)
		throws SDTFileNotFoundException
	{
		String entryName = name.replace('\\', '/');
		if (jarFile.getJarEntry(entryName) != null)
		{
			return entryName;
		}
		String suffix = entryName.startsWith("/") ? entryName : "/" + entryName;
		Enumeration en = jarFile.entries();
		while (en.hasMoreElements())
		{
			JarEntry jarEntry = (JarEntry) en.nextElement();
			if (jarEntry.getName().endsWith(suffix))
			{
				return jarEntry.getName();
			}
		}
		throw new SDTFileNotFoundException(name);
	}
	
	private void extractEntry(JarEntry jarEntry, File toDirectory, boolean overwrite)
		throws DirectoryCreateException, IOException
	{
		File target = resolveEntry(toDirectory, jarEntry.getName());
		File dir = jarEntry.isDirectory() ? target : target.getParentFile();
		if (dir != null && !dir.exists() && !dir.mkdirs())
		{
			throw new DirectoryCreateException(dir);
		}
		if (!jarEntry.isDirectory() && (overwrite || !target.exists()))
		{
			dump(jarEntry, toDirectory);
		}
	}
	
	protected void dump(JarEntry jarEntry, File toDirectory)
		throws IOException
	{
		BufferedInputStream in = new BufferedInputStream(jarFile.getInputStream(jarEntry));
		// The parent directory must already exist; otherwise FileOutputStream fails and extract
		// throws FileIOException.
		File outFile = resolveEntry(toDirectory, jarEntry.getName());
		FileOutputStream out = new FileOutputStream(outFile);
		
		final int MAX = 1024;
		byte[] buffer = new byte[MAX];
		long size = jarEntry.getSize();
		int bytesRead = 0;
		
		// Stops after getSize() bytes or at end of stream, whichever comes first.
		while (size > 0 && (bytesRead = in.read(buffer, 0 , (int)Math.min(MAX, size))) != -1)
		{
			// reading at most MAX bytes ensures no overflow in buffer
			out.write(buffer, 0,  bytesRead );
			size -= bytesRead;
		}
		in.close();
		out.flush();
		out.close();
	}
	
	private static File resolveEntry(File toDirectory, String name)
		throws IOException
	{
		String basePath = new File(toDirectory, ".").getCanonicalPath();
		File target = new File(toDirectory, name);
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		// Canonical paths resolve ".." and links, so an entry such as "../x" that lands outside
		// toDirectory is refused. The trailing separator keeps "/out" from accepting "/outside".
		if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix))
		{
			throw new IOException("Jar entry outside of target directory: " + name);
		}
		return target;
	}
		
	private JarFile jarFile;
}
