/*
 * Defines the message IDs that this package's data model adapters report when finding properties,
 * loading, saving or storing variables fails; classes implementing the interface use the constants
 * directly.
 */
package com.sap.sdt.tools.model.adapter;

import com.sap.sdt.util.diag.MsgIdRegistry;

public interface MsgIdConstants extends MsgIdRegistry
{
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/model/adapter/MsgIdConstants.java#1 $";

    /**
     * Every ID is this prefix plus a code, e.g. CANNOT_FIND_PROPERTY is
     * msg.tools.model.adapter.E001.
     */
    public static final String PREFIX = "msg.tools.model.adapter.";
    
    /**
     * VariableHandlerAdapter raises this one when a stored property name is not a child of the
     * element being loaded.
     */
    public static final String CANNOT_FIND_PROPERTY = PREFIX + "E001";
    public static final String ERROR_SAVING_DATAMODEL = PREFIX + "E002";
    public static final String ERROR_STORING_VARIABLE = PREFIX + "E003";
    public static final String CANNOT_LOAD_ENC_PROPERTY = PREFIX + "E004";
    public static final String ERROR_CONSTRUCTING_VARIABLE_HANDLER = PREFIX + "E005";
    public static final String ERROR_LOADING_DATA_MODEL = PREFIX + "E006";
    public static final String ERROR_SERIALIZING_VARIABLE = PREFIX + "E007";
    public static final String DATA_MODEL_FILE_DOES_NOT_EXIST = PREFIX + "E008";
    public static final String METHOD_IS_NOT_IMPLEMENTED = PREFIX + "E009";
    public static final String UNABLE_TO_RESERVE_SPACE = PREFIX + "E010";
    public static final String UNABLE_TO_CONFIGURE_SPACE_RESERVER = PREFIX + "E011";
    public static final String INVALID_ROOT_ELEMENT_NAME = PREFIX + "E012";
    public static final String UNABLE_TO_RESERVE_SPACE_FOR_DATA_MODEL = PREFIX + "E013";

    
}
