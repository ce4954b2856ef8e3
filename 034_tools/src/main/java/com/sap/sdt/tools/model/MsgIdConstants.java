package com.sap.sdt.tools.model;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Interface collecting the Message IDs of this Java package.
 */
public interface MsgIdConstants extends MsgIdRegistry {

    /**
     * Every ID shares this prefix, e.g. MMODELE004 is 'msg.tools.model.E004'.
     */
    static final String PMODEL = "msg.tools.model.";
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/model/MsgIdConstants.java#1 $";

    /** Message in SaveException */
    static final String  MMODELE004 = PMODEL+"E004";
    /** Message in LoadException */
    static final String  MMODELE005 = PMODEL+"E005";
    /** Message in NotValidAttributeException */
    static final String  MMODELE009 = PMODEL+"E009";
    /** Message in NotValidAttributeException */
    static final String  MMODELE010 = PMODEL+"E010";
    /** Message in NotValidAttributeException */
    static final String  MMODELE011 = PMODEL+"E011";
    /** Message in NotValidAttributeException */
    static final String  MMODELE012 = PMODEL+"E012";
    /**
     * Codes from here on run from E013 upward; E014 is not assigned in this interface, so the
     * numbers are not strictly consecutive.
     */
    static final String  CANNOT_ASSIGN_DATA = PMODEL+"E013";
    static final String  CANNOT_INSTANTIATE_FIELD_CLASS = PMODEL+"E015";
    static final String  CANNOT_FIND_FIELD = PMODEL+"E016";
    static final String  CANT_INSTANTIATE_CLASS = PMODEL+"E017";
    static final String  CANNOT_FIND_ARRAY_ELEMENT = PMODEL+"E018";
    /** Message in ElementTypeFactory - no class registered for a type code */
    static final String  CANNOT_FIND_TYPE_CODE = PMODEL+"E019";
    static final String  CANT_FIND_CLASS = PMODEL+"E020";
    static final String  CANNOT_INSTANTIATE_CHILD = PMODEL+"E021";
    static final String  CANNOT_PARSE_ARRAY_ELEMENT_INDEX = PMODEL+"E022";
    static final String  CANNOT_FIND_GETTER = PMODEL+"E023";
    static final String  INVALID_ELEMENT_INDEX = PMODEL+"E024";
    static final String  NODE_NOT_FOUND = PMODEL+"E025";
    static final String  CANNOT_SET_DESCENDANT_DATA = PMODEL+"E026";
    static final String  CANNOT_GET_DESCENDANT_DATA = PMODEL+"E027";
    /** Message in ElementTypeFactory - no default class registered for an abstract class */
    static final String  CANNOT_FIND_DEFAULT_TYPE_CODE = PMODEL+"E028";
    static final String  DUPLICATE_CHILD = PMODEL+"E029";
    static final String  CANNOT_FIND_PROPERTY = PMODEL+"E030";
    static final String  SAVING_DATA_MODEL = PMODEL+"E031";
    static final String  SAVED_DATA_MODEL = PMODEL+"E032";

} // end ... interface MsgIdConstants
