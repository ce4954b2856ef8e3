/*
 * Builds a statistics object from an existing XML element. The constructor gives the superclass a
 * BasicStatisticsFactory, keeps the element, and reads its records through deserializeRecords.
 * serialize hands back that same element, and save does nothing.
 */
package com.sap.sdt.util.stat;

import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

public class BasicStatistics extends AbstractBasicStatistics {

	private XMLElementIF rootElem;


	/**
	 * Constructor
	 */
	public BasicStatistics(XMLElementIF rootElem) throws XMLException, WrongSyntaxException {
		super(new BasicStatisticsFactory());
		this.rootElem = rootElem;
		// Records are read as the last step of construction, so a parse error throws out of the
		// constructor.
		deserialize(rootElem);
	}

    
    
	
    /** 
     * Deserialize statistic from XML representation
     * @param rootElem XMLElementIF
     * @throws WrongSyntaxException
     */
    @Override
    protected void deserialize(XMLElementIF rootElem) throws XMLException, WrongSyntaxException {
    	deserializeRecords(rootElem);
	}
	



	public void save() throws BasicStatisticsSaveException
	{
		// do nothing
	}



	/**
	 * @see com.sap.sdt.util.stat.AbstractBasicStatistics#serialize()
	 */
	public XMLElementIF serialize()  {
		return rootElem;
	}

}
