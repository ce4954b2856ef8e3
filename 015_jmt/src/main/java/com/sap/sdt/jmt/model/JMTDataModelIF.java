package com.sap.sdt.jmt.model;

import com.sap.sdt.tools.model.DataModelIF;

/**
 * The Interface JMTDataModelIF represents the interface of the JMT data model.
 */
public interface JMTDataModelIF extends DataModelIF {
	
	public static final String SEP = "/";
    /**
     * Resolves to "/JMT".
     */
    public static final String MODEL_PREFIX = SEP+"JMT";


}
