package com.sap.sdt.db.dmtif;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 *  This class is responsible for storing and retrieving
 *  the free space values of the database.
 *  <br>'freeSpace'<br>can hold:
 *  <ol><li>-1 for active autoExtend<li>-2147483648 for unsupported</ol>
 */
public class FreeSpaceInfo {
	//------------------------------------------------------------------------
	public static final String RCSINFO =
	 "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/FreeSpaceInfo.java#1 $";
	//------------------------------------------------------------------------
	
	//------------------------------------------------------------------------
	// constants
	//------------------------------------------------------------------------
	/**
	 * identifier for FREE_SPACE in the properties
	 */
	protected final static String FREE_SPACE      = "FREE_SPACE";
	
	/**
	 * identifier for FREE_SPACE_TEMP_TABLESPACE in the properties
	 */
	protected final static String FREE_SPACE_TEMP = "FREE_SPACE_TEMP";
   
	/**
	 * Sentinel for "unsupported", chosen so it can never clash with 0 (not set) or -1 (autoExtend
	 * active).
	 */
	private static final int UNSUPPORTED = Integer.MIN_VALUE; 

	//------------------------------------------------------------------------
	// attributes
	//------------------------------------------------------------------------
	/**
	 * free space in MB
	 */
	private int  freeSpace = 0;
	/**
	 * free space in MB
	 */
	private int  freeSpaceTempTablespace = 0;
	
	/**
	 * dbFreeSpaceInfo file will contain all free space informations
	 */
	private File freeSpaceInfoFile;
	
	private TracerIF trc = TracerAdmin.getTracer();
	//------------------------------------------------------------------------
	// constructors
	//------------------------------------------------------------------------
	/**
	 * Constructs an empty object, which can put free space to the property and
	 * vice versa 
	 * @param freeSpaceFile file containing values.
	 */
	public FreeSpaceInfo (File freeSpaceFile) {
		this.freeSpaceInfoFile = freeSpaceFile;
	}
	//------------------------------------------------------------------------
	// methods
	//------------------------------------------------------------------------
	/**
	 * @return the free space of the database in MB. <br>
	 * If the value is 0, the property was not set. <br>
	 */
	public int getFreeSpace () {
		// Warns on every read while the value is still 0. UNSUPPORTED and -1 are not 0, so they
		// never warn.
		if (freeSpace == 0 )
			trc.warning (getClass(), MsgIdConstants.MDMTIF_0008);
		return freeSpace;
	}
	
	/**
	 * Set the property to a new value.
	 * @param freeSpace 
	 */
	public void setFreeSpace (int freeSpace) {
		this.freeSpace = freeSpace;		
	}
	
	/**
	 * @return free space in temporary tablespace
	 */
	public int getFreeSpaceTempTablespace() {
		if (freeSpaceTempTablespace == 0 )
			trc.warning(getClass(), MsgIdConstants.MDMTIF_0008);
		return freeSpaceTempTablespace;
	}
       
	/**
	 * set the value of free space in temporary tablespace
	 * 
	 * @param freeSpaceTempTablespace New value to set.
	 */
	public void setFreeSpaceTempTablespace( int freeSpaceTempTablespace) {
		this.freeSpaceTempTablespace = freeSpaceTempTablespace;
	}	
	
	/**
	 * Sets the free space to unsupported.
	 */
	public void setUnsupported () {
		// Only the main value is marked; the temp tablespace value keeps its state until
		// setTempTablespaceUnsupported is called.
		freeSpace = UNSUPPORTED;
	}
	
	/**
	 * @return true if it is supported to optain the freespace from the database
	 */
	public boolean isSupported () {
		return freeSpace != UNSUPPORTED;
	}

	/**
	 * Sets the temp free space to unsupported.
	 */
	public void setTempTablespaceUnsupported () {
		freeSpaceTempTablespace = UNSUPPORTED;
	}
	
	/**
	 * @return true if it is supported to optain the freespace from the database for the temp tablespace
	 */
	public boolean isTempTablespaceSupported () {
		return freeSpaceTempTablespace != UNSUPPORTED;
	}

	/**
	 * @return true if autoExtend is active for the database 
	 */
	public boolean isAutoExtend () {
		// Only the main free space carries the autoExtend marker; the temp value is never checked
		// for -1.
		return freeSpace == -1;
	}
	
	/**
	 * Writes the freespace to disk.
	 * @throws JavaException 
	 */	
	public void persist () throws JavaException {		
		OutputStream os = null;
		try {
			// Opening the stream truncates an existing file, so a failure while storing can leave
			// it empty.
			os = new FileOutputStream(freeSpaceInfoFile);
			
			Properties props = new Properties ();
			
			// write free space file
			props.setProperty (FREE_SPACE, this.getFreeSpace() + "");
			props.setProperty (FREE_SPACE_TEMP, this.getFreeSpaceTempTablespace() + "");
			
			// persist the file
			props.store (os, "Free DB space");
			// Flushes before the finally block closes the stream, so a write error still surfaces
			// as an IOException and is wrapped.
			os.flush();
		
		} catch (IOException ioe) { 
	   		throw new JavaException(ioe);
		}
		finally { if (os!=null) { try { os.close();} catch (IOException e) {os = null;} } }

	}

	/**
	 * Tries to load the current values of the database-free-space-file
	 * 
	 * @throws JavaException
	 */
	public void load () throws JavaException {
		// A missing key leaves the current field value unchanged, so earlier setter calls survive
		// a load. A non-numeric value makes Integer.parseInt throw NumberFormatException, which
		// this method does not wrap in JavaException.
		InputStream  is = null;
		try {
			is = new FileInputStream(freeSpaceInfoFile);
			
			Properties props = new Properties ();
			props.load(is);
			
			// read the values 
			String freeSpaceStr = props.getProperty (FreeSpaceInfo.FREE_SPACE);
			if (freeSpaceStr != null)
				setFreeSpace (Integer.parseInt (freeSpaceStr));
			
			String freeSpaceTempStr = props.getProperty (FreeSpaceInfo.FREE_SPACE_TEMP);
			if (freeSpaceTempStr != null)
				setFreeSpaceTempTablespace (Integer.parseInt (freeSpaceTempStr));
		
		} catch (IOException ioe) { 
	   		throw new JavaException(ioe);
		}
		finally { if (is!=null) { try { is.close();} catch (IOException e) {is = null;} } }
	}

}
