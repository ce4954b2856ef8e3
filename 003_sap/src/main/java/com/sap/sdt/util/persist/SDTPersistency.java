package com.sap.sdt.util.persist;

import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.ReadWriteLock;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * Standard SDT Persistency implementation:
 * Offers load and save of objects.
 *
 */
public class SDTPersistency extends AbstractLoggingEnabled implements SDTPersistencyIF
{

	/**
	 * Constructor
	 */
	public SDTPersistency(LoggerIF log)
	{
		super(log);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.util.persist.SDTPersistencyIF#loadXMLElement(java.io.File)
	 */
	public XMLElementIF loadXMLElement(File fromFile)
		throws SDTPersistencyLoadException
	{
		// Locks are keyed by file name only, so files with the same name in different directories
		// share one lock.
		ReadWriteLock lock = getLock(fromFile.getName());
		try
		{
			// Do not read while somebody else writes at the same time.
			lock.acquireBeforeWrite();
			
			XMLElementIF result = null;
			
			// A leftover "new_" file means a save wrote it but did not finish replacing the old
			// file; if it parses, it wins over the old file.
			File newFile = getNewFile(fromFile);
			boolean newFileExists = newFile.exists(); 
			boolean oldFileExists = fromFile.exists();

			if (newFileExists)
			{
				/*
				 * There was a save of an object finished,
				 * but renaming failed or this VM died
				 * before renaming.
				 * 
				 * Either rename non existing old file
				 * or rename old file and
				 * replace (delete old) new -> old
				 */
				
				// try to create an XMLElement from the
				// new file. if no exception is thrown
				// the new file is valid and can be copied
				boolean newFileIsValid = false;
				try
				{
					// try to create xml element
					result = XMLAdmin.createXMLElement(newFile);
					newFileIsValid = true;
				}
				catch (XMLException xmle)
				{
					log.error(
						this.getClass(),
						new SDTPersistencyLoadException(newFile, xmle));
				}
		
				/*
				 * Copy new file to old filename.
				 * If old file exists, delete it first.
				 */
				if ( newFileIsValid )
				{
					// The old file is removed first because File.renameTo does not reliably
					// overwrite an existing target.
					if (oldFileExists)
					{
						deleteFile(fromFile);
					}
					// If the delete or rename fails, the DiagException escapes and the load fails
					// even though the new file was parsed.
					renameNewFile(newFile, fromFile);
					
					String msgID = 
						(oldFileExists) ? MsgIdConstants.MPERSIST_L001 : MsgIdConstants.MPERSIST_L002;
					Object[] args = new String[]{ 
							fromFile.getAbsolutePath(), 
							newFile.getAbsolutePath()
					};
					log.info(this.getClass(), msgID, args);
				}
				// the new file is invalid
				else
				{
					// An unparsable new file is discarded and the old file is loaded instead; with
					// no old file, the load below then fails.
					deleteFile(newFile);
					log.info(this.getClass(), MsgIdConstants.MPERSIST_L003, newFile.getAbsolutePath());
				}
			}
			
			// if result is still null then try to create an XML element
			// with the old file.
			// if this fails because of a Diag exception
			// a DiagException is thrown 
			return result == null ? XMLAdmin.createXMLElement(fromFile) : result;
		}
		catch (DiagException de)
		{
			// This wraps XML errors of the old file as well as delete and rename failures, all
			// reported against the requested file.
			throw new SDTPersistencyLoadException(fromFile, de);
		}
		finally
		{			
			// The lock is released in finally so a failed load does not keep it held.
			lock.releaseAfterWrite();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.util.persist.SDTPersistencyIF#save(com.sap.sdt.util.xml.XMLElementIF, java.io.File)
	 */
	public void save(XMLElementIF elem, File toFile)
		throws SDTPersistencySaveException
	{
		ReadWriteLock lock = getLock(toFile.getName());
		try
		{
			lock.acquireBeforeWrite();
			
			File newFile = getNewFile(toFile);
			// The data goes to "new_" only when a target already exists, so the old content
			// survives until the new file is fully written.
			boolean toFileExists = toFile.exists();
			
			/*
			 * Save file to newFilename.
			 * If old file exists, delete it before renaming new file.
			 */
			// A leftover "new_" file from an interrupted save is stale once this save runs.
			deleteFile(newFile);
			writeFile(elem, toFileExists ? newFile : toFile);
			if (toFileExists)
			{
				// Between the delete and the rename only the new file exists; loadXMLElement
				// recovers that state and logs MPERSIST_L002.
				deleteFile(toFile);
				renameNewFile(newFile, toFile);
			}
		}
		catch (DiagException de)
		{
			throw new SDTPersistencySaveException(toFile, de);
		}
		catch (Exception e)
		{
			// Any other exception, including runtime ones, is wrapped so callers only ever see
			// SDTPersistencySaveException.
			throw new SDTPersistencySaveException(toFile, new JavaException(e));
		}
		finally
		{
			lock.releaseAfterWrite();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.util.persist.SDTPersistencyIF#exists(java.io.File)
	 */
	public boolean exists(File toFile)
	{
		// A pending "new_" file counts as persisted because loadXMLElement will try to recover it.
		return toFile.exists() || getNewFile(toFile).exists();
	}	

	/**
	 * Generates XML representation of passed XML Element and write
	 * it to the passed file.
	 * 
	 * @param elem
	 * @param toFile
	 * @throws FileIOException
	 * @throws XMLException
	 */
	protected void writeFile(XMLElementIF elem, File toFile) throws XMLException, FileIOException
	{
		try
		{
			// FileWriter encodes with the platform default charset.
			Writer writer = new FileWriter(toFile);
			elem.toXML(writer);
			writer.close();
		}
		catch (IOException ioe)
		{
			throw new FileIOException(ioe, toFile);
		}
	}
	
	/**
	 * Returns a file object for the new file.
	 * The new filename is composed by the passed filename and "new_" as prefix.
	 * 
	 * @param file
	 * @return file object for new file
	 */
	protected File getNewFile(File file)
	{
		File dir = file.getParentFile();
		String fileName = "new_" + file.getName();
		
		// A bare name has no parent and resolves against the working directory; "a/b.xml" becomes
		// "a/new_b.xml", "b.xml" becomes "new_b.xml".
		return dir == null ? new File(fileName) : new File(dir, fileName);  
	}
	
	/**
	 * Deletes the passed file.
	 * 
	 * @param file
	 * @throws SDTPersistencyDeleteFailedException
	 */
	protected void deleteFile(File file) throws SDTPersistencyDeleteFailedException
	{
		// A missing file is not an error; nothing happens.
		if (file.exists())
		{
			boolean deleted = file.delete();
			if (!deleted)
			{
				throw new SDTPersistencyDeleteFailedException(file);
			}
			trc.info(this.getClass(), "File " + file.getAbsolutePath() + " deleted");
		}
	}
	
	/**
	 * Renames a file to the passed "toFile".
	 * 
	 * @param file
	 * @param toFile
	 * @throws SDTPersistencyRenameFailedException
	 */
	protected void renameNewFile(File file, File toFile) throws SDTPersistencyRenameFailedException
	{
		// renameTo reports failure by returning false, not by throwing, so the result is turned
		// into an exception here.
		boolean renamed = file.renameTo(toFile); 
		if (renamed)
		{
			trc.info(this.getClass(), "File " + file.getAbsolutePath() + " renamed to " + toFile.getAbsolutePath());
		}
		else
		{
			// Only the target's name, not its path, goes into the message.
			throw new SDTPersistencyRenameFailedException(file, toFile.getName());			
		}		
	}
	
	/**
	 * Tracer used for file operations.
	 */
	private TracerIF trc = TracerAdmin.getTracer();

	/**
	 * Method to get the an instance of ReadWriteLock for a given filename.
	 * The lock is internally stored using the passed name as key.
	 * This guarantees that one passed name is locked only once
	 * and the returned lock can be hold until work with file is
	 * completed.
	 * 
	 * @param fileName name that uniquely identifies a lock.
	 * @return instance of ReadWriteLock.
	 */
	protected synchronized ReadWriteLock getLock(String fileName)
	{
		// if name is not contained in hash map add it
		// with a new instance of ReadWriteLock
		if (!lockMap.containsKey(fileName))
		{
			// Synchronized so that concurrent callers with the same name get the same lock
			// instance; entries are never removed, so the map holds one lock per distinct name.
			lockMap.put(fileName, new ReadWriteLock());
		}
		
		return lockMap.get(fileName);
	}
	
	/**
	 * Members for file specific R/W locks.
	 */
	private Map<String, ReadWriteLock> lockMap = new HashMap<String, ReadWriteLock>();
}
