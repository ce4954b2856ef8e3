package com.sap.sdt.j2ee.tools.sysinfo;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;

/**
 * The interface defines methods for creating objects of type InfoControllerIF.
 */
public interface InfoControllerFactoryIF {
	/** Version info **/
	String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/InfoControllerFactoryIF.java#1 $";

	/**
	 * Creates temporary InfoController to be able to check Java kernel before
	 * full check is made and SAPControl WebService is not available
	 * @param dataModel current data model
	 * @param jumpDataModel current data model
	 * @param ppms startup profile as ppms list
	 * @param sourceType can be  
	 * <ul>
	 * <li>ControllerFactoryIF.SOURCE_MANUAL if profile values haven't been changed in engineModel.
	 * <li>ControllerFactoryIF.SOURCE_SERVLET if profile values have been readed by SAPControl servlet 
	 * </ul>
	 * @param phase startup phase for which the InfoControllerIF object is created
	 * @return parameterized InfoControllerIF object
	 */
	InfoControllerIF createInfoController(J2EEDataModelIF dataModel, JumpDataModelIF jumpDataModel, String ppms, 
		String sourceType, String phase, String standardSystemType);

	/**
	 * Creates temporary InfoController to be able to check Java kernel before
	 * full check is made and SAPControl WebService is not available.
	 * @param dataModel current data model
	 * @param jumpDataModel current data model
	 * @return parameterized InfoControllerIF object
	 */
	InfoControllerIF createInfoController(J2EEDataModelIF dataModel, JumpDataModelIF jumpDataModel);
}
