package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.Usage;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.ucp.aserv.admin.AppendConfigFileReaderIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * MappingFile reads the Usage mapping file and provides mapping as a public method.
 */


public class MappingFileReader extends AbstractVariableHandlerFileReader
                               implements MsgIdConstants, AppendConfigFileReaderIF
{
 public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/MappingFileReader.java#1 $";

 /** row value for target usage name */
 public static final String DELETED_USAGE  = "[DELETED]";
 private static final String USAGES_TABLE_NAME = "USAGE_MAPPING";
 private static final String COLUMN_SOURCE_USAGE_NAME = "SOURCE_USAGE_NAME";
 private static final String COLUMN_SOURCE_USAGE_VENDOR = "SOURCE_USAGE_VENDOR";
 private static final String COLUMN_TARGET_USAGE_NAME = "TARGET_USAGE_NAME";
 private static final String COLUMN_TARGET_USAGE_VENDOR = "TARGET_USAGE_VENDOR";

 protected Map<String,List<UsageIF>> mapping = new HashMap<String,List<UsageIF>>();
 /**added Usage-UsageIF objects (equal target usages from the table should reference the same Object)  */
 protected Hashtable<String, UsageIF> addedUsages = new Hashtable<String, UsageIF>();

 /**
  * Constructs FileReader for Usage mapping file.
  * @param path
  */
 public MappingFileReader(SdtFile path)
 {
 	super(path);
 }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.usages.AbstractVariableHandlerFileReader#load()
   */
  protected void load() throws ParseMappingFileException
  {
    // The existence check runs before clearing, so a missing file throws and keeps the previous
    // mapping.
    if (!getVariableHandlerFile().exists())
      {
        throw new ParseMappingFileException("msg.j2ee.usages.04", getVariableHandlerFile().getAbsolutePath());
      }
    // Clearing makes load() a full reload. append() does not clear, so it accumulates.
    mapping.clear();
    addedUsages.clear();
    processMappingFile();
  } //load()


  /* (non-Javadoc)
   * @see com.sap.sdt.ucp.aserv.admin.AppendConfigFileReaderIF#append(com.sap.sdt.tools.io.SdtFile)
   */
  protected void append(SdtFile fileToAppend) throws ParseMappingFileException
  {
    SDT.check(fileToAppend != null, "fileToAppend!=null" );
    //set current file, because the processing uses this file inside
    setVariableHandlerFile(fileToAppend);

    // Rows are added to the existing mapping. The appended file stays the current file afterwards,
    // so a later load() reads it.
    processMappingFile();
  } //append(SdtFile fileToAppend) throws ParseMappingFileException

  /**
   * Reads all Usage pairs from the mapping file and adds them to the mapping.
   * @throws ParseMappingFileException
   */
  protected void processMappingFile() throws ParseMappingFileException
  {
    if (!getVariableHandlerFile().exists())
      {
        throw new ParseMappingFileException("msg.j2ee.usages.04", getVariableHandlerFile().getAbsolutePath());
      }
  
  	try
  	  {
	      String sourceName;
	      String sourceVendor;
	      String  targetName;
	      String targetVendor;
	      // Each row of USAGE_MAPPING is one source to target pair made of the four columns below.
	      StringTable usagesTable = getStringTable(USAGES_TABLE_NAME);
	      
	      TableRowIteratorIF it = usagesTable.rowIterator();
	      TableRowIF     row;
	      while ( it.hasNext() )
		    {
		          row = it.next();
	  		  	  sourceName = row.getString(COLUMN_SOURCE_USAGE_NAME);
			      sourceVendor = row.getString(COLUMN_SOURCE_USAGE_VENDOR);
			          targetName = row.getString(COLUMN_TARGET_USAGE_NAME);
			        targetVendor = row.getString(COLUMN_TARGET_USAGE_VENDOR);
			        // A source that appears on several rows collects several targets in row order.
			        // Repeated rows add the same target again.
			        addUsagePair(mapping,addedUsages,sourceName,sourceVendor,targetName,targetVendor);
			    }
		
	  	} 
    catch (DiagException e)
      {
        // Rows processed before the failure stay in the mapping, because each one was added as it
        // was read.
        throw new ParseMappingFileException(getVariableHandlerFile().getAbsolutePath(), e);
      } //try...catch
  }
  


  /**
   * Adds the source usage --> target usage pair to the mapping.
   * uhtAdded will contain the added target usage.
   */
  protected void addUsagePair(Map<String,List<UsageIF>> uMapping, 
                              Hashtable<String,UsageIF> uhtAdded, 
                              String sourceName, String sourceVendor,
                              String  targetName, String  targetVendor)
  {
    UsageIF usage = new Usage(sourceName,sourceVendor);
    // The source key must be taken before the object is renamed to the target below.
    String fullName = usage.getFullUsageName();
    usage.setName(targetName);
    usage.setVendor(targetVendor);
    // First, try to find this replacement usage in already occurred:
    UsageIF replaceCandidate = (Usage) uhtAdded.get(usage.getFullUsageName());
    if(replaceCandidate != null)
    {
      //Reuse the exist target usage object to save memory:
      usage = replaceCandidate;
    }
    else
    {
      // Later rows with the same target full name reuse this object, so equal targets are one
      // shared instance.
      uhtAdded.put(usage.getFullUsageName(),usage);
    }
    List<UsageIF> trgUsages = mapping.get(fullName);
    if(trgUsages == null)
    {
      trgUsages = new ArrayList<UsageIF>();
      mapping.put(fullName, trgUsages);
    }
    trgUsages.add(usage);
  }//addUsagePair
 
 
  /**
   * Returns mapping of full source usage names to the lists of target usages.
   * @return mapping.
   */
  public Map<String,List<UsageIF>> getMapping()
  {
    // Returns the live map, not a copy. A later load() clears it in place.
    return mapping;
  }


}; // MappingFileReader
