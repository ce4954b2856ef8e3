package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.ucp.aserv.exception.InvalidStringTableColumnIndexException;
import com.sap.sdt.ucp.aserv.exception.InvalidStringTableException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.table.StringTableRowIF;
import com.sap.sdt.util.value.table.TableDescriptionIF;

/**
 * Application package and one of its predecessors.
 *
 */
public class ApplPackPred implements ApplPackPredIF, ApplPackConstantsIF
{

	/**
	 * One object holds a single pair of pack and predecessor. A pack with several predecessors is
	 * represented by several such objects, one per table row.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPackPred.java#1 $";

	/**
	 * Application package key.
	 */
	protected ApplPackKeyIF key;

	/**
	 * Key of the predecessor application package.
	 */
	protected ApplPackKeyIF predKey;


	/**
	 * Constructor.
	 *
	 * @throws InvalidStringTableException 
	 */
	ApplPackPred (TableDescriptionIF desc, StringTableRowIF row)
		throws InvalidStringTableException
	{
		try {

			// Values are read by column name through ApplPackKey.getValue, the same lookup the
			// pack key uses.
			String name = getValue (desc, row,
									"APPLICATION_PACKAGE");
			String vendor = getValue (desc, row,
									  "VENDOR");
			setKey (new ApplPackKey (name, vendor));

			String predName = getValue (desc, row,
									"PRED_APPLICATION_PACKAGE");
			String predVendor =
			    getValue (desc, row, "PRED_VENDOR");
			setPredKey (new ApplPackKey (predName, predVendor));
 		
		} catch (DiagException diagEx) {
			// Any diagnostic error while reading the row is reported as an invalid table, with
			// diagEx passed along.
			throw new InvalidStringTableException (diagEx);
		}
	}

	/**
	 * Constructor.
	 *
	 * @param applKey		 key of application package
	 * @param predKey 	   key of predecessor application package
	 */
	public ApplPackPred (ApplPackKeyIF applKey, ApplPackKeyIF predKey)
	{
		setKey (applKey);
		setPredKey (predKey);
	}

	/**
	 * Return value of the row for the specified columnName.
	 * 
	 * @param desc			table description
	 * @param row 	 string row to read
	 * @param columnName   column name
	 *
	 * @return  value
	 * @throws InvalidStringTableColumnIndexException			
	 */

	protected final String getValue (TableDescriptionIF desc,
									 StringTableRowIF row,
									 String columnName)
		throws InvalidStringTableColumnIndexException
	{
		return ApplPackKey.getValue (desc, row, columnName);
	}


	/**
	 * Return application package key.
	 *
	 * @return  application package key
	 */
	public ApplPackKeyIF getKey ()
	{
		return key;
	}

	/**
	 * Set application package key.
	 *
	 * @param key
	 */
	void setKey (ApplPackKeyIF key)
	{
		this.key = key;
	}

	/**
	 * Return key of predecessor application package.
	 *
	 * @return  predeccessor application package key
	 */
	public ApplPackKeyIF getPredKey ()
	{
		return predKey;
	}

	/**
	 * Set predecessor application package key.
	 *
	 * @param predKey
	 */
	void setPredKey (ApplPackKeyIF predKey)
	{
		this.predKey = predKey;
	}

}
