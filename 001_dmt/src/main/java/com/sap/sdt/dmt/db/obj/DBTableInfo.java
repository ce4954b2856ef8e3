package com.sap.sdt.dmt.db.obj;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The class <code>DBTableInfo</code> represents a table as a DMT-Object.
 * The table can have a number of indexes and can be stored in a
 * a jar-file
 */
public class DBTableInfo
  implements DBTableInfoIF
{

  /**
   * No comment needed here; the class comment covers the type.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/obj/DBTableInfo.java#1 $";

  /**
   * String used to separate list elements.
   */
  private static final String COLUMN_SEPARATOR    = ",";
  
  /**
   * The name of the table.
   */
  private String   				name          = null;

  /**
   * The list of indexes defined for this table.
   */
  private List                  indexList     = null;
  
  /**
   * The name of the zip or jar-file, that contains the table 
   * to be copied.
   */
  private String                archiveName   = null;
  /**
   * The name of the zip or jar-entry, that contains the table 
   * to be copied.
   * This is only the name of the Entry and not the complete path
   * to the entry in the archive file.
   */
  private String                archiveEntry  = null;

  /**
   * The name of the data source of this table.
   */
  private String   				destinationName          = null;
  
  
  /**
   * The list of columns for the table
   */
  private List<String> columnList = new LinkedList<String>();;
    
  /**
   * Creates a new, empty <code>DBTableInfo</code> object.
   */
  public DBTableInfo()
  {
    super();
    // The index list starts empty rather than null, so addIndexName and getNoOfIndexes work on a
    // fresh object.
    indexList = new LinkedList();
  } // DBTableInfo

  /**
   * Returns the name of this <code>DBTableInfo</code> object.
   * The name of the <code>DBTableInfo</code> should be unique
   * for all <code>DBTableInfo</code> object.

   *
   * @return The name of the table describedby this
   *         <code>DBTableInfo</code>.
   */
  public String getName()
  {
    return name;
  } // getName

  /**
   * Sets the name of the table represented by this
   * <code>DBTableInfo</code> object.
   * It should be ensured that the name is unique for all
   * <code>DBTableInfo</code> objects.
   * 
   * @param _name The name to be used for the table.
   */
  protected void setName(String _name)
  {
    // Uniqueness of the name is not checked here.
    this.name = _name;
  } // setName

  /**
   * Returns an iterator for all indexes defined for this table.
   *
   * @return The iterator for the indexes.
   */
  public Iterator indexIterator()
  {
    // The constructor and setIndexList both leave indexList non-null. If it were null, this would
    // return an empty iterator rather than fail.
    if (indexList == null) {
       return new LinkedList().iterator();
    } else {
      return indexList.iterator();
    } // if
  } // indexIterator

  /**
   * Sets the names of the indexes defined for this table.
   *
   * @param inxList The list of names of the indexes.
   */
  protected void setIndexList(List inxList)
  {
    // The given list is copied, so later changes to the caller's list do not reach this table. A
    // null list makes addAll throw a NullPointerException.
    this.indexList = new LinkedList();
    this.indexList.addAll(inxList);
  } // setIndexList

  /**
   * Adds the name of the index to the list of indexes 
   * responsible for this table.
   *
   * @param indexName The name of the index to be added to the list.
   */
  protected void addIndexName(String indexName)
  {
    // Duplicates are not checked, so adding the same name twice counts it twice in getNoOfIndexes.
    indexList.add(indexName);
  } // addIndexName


  /**
   * Returns the number of indexes found for this table.
   *
   * @return The number of indexes defined for this table.
   */
  public int getNoOfIndexes()
  {
    return indexList.size();
  } // getNoOfIndexes

  /**
   * Returns the name of the zip- or jar-file containing the
   * data (INP) for the resource represented by this object.
   *
   * @return The name of the archive containing the data.
   */  
  public String getArchiveName()
  {
    return archiveName;
  } // getArchiveName

  /**
   * Sets the name of the zip- or jar-file that contains the
   * data (INP) for the table represented by this object.
   *
   * @param archiveName The name of the archive.
   */
  public void setArchiveName(String archiveName)
  {
    this.archiveName = archiveName;
  } // setArchiveName

  /**
   * Returns the name of the entry in a zip- or jar-file that
   * contains the data (INP) for the table represented by this object.
   * This is only the name, not the complete path!
   *
   * @return The name of the entry.
   */  
  public String getArchiveEntry()
  {
    return archiveEntry;
  } // getArchiveEntry

  /**
   * Sets the name of the entry in a zip- or jar-file that 
   * contains the data (INP) for the resource represented 
   * by this object.
   * This is only the name, not the complete path!
   *
   * @param archiveEntry The name of the entry.
   */
  public void setArchiveEntry(String archiveEntry)
  {
    this.archiveEntry = archiveEntry;
  } // setArchiveEntry

public String getDestinationName() {
	return destinationName;
}

public void setDestinationName(String destinationName) {
	this.destinationName = destinationName;
}

/**
 * Returns the stored list itself, so changes made through it change this table.
 */
public List<String> getColumnList() {
	return columnList;
}

/**
 * Unlike setIndexList, this keeps the caller's list by reference instead of copying it.
 */
public void setColumnList(List<String> columnList) {
	this.columnList = columnList;
}

/**
 * Joins the column names with COLUMN_SEPARATOR, e.g. [A, B, C] gives "A,B,C". An empty list gives
 * the empty string. Names are appended as they are, without quoting.
 */
public String getColumnListAsString() {
	StringBuilder result = new StringBuilder("");
	for(int i = 0; i < columnList.size(); i++)
	{
	  String currentColumn = columnList.get(i);
	  result.append(currentColumn);
	  // The separator goes only between elements, so the last column has no trailing comma.
	  if (i < (columnList.size()-1))
	  {
		  result.append(COLUMN_SEPARATOR);
	  }
	}
	return result.toString();
}

  
} // class DBTableInfo
