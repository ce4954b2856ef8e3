package com.sap.sdt.tools.sysinfo;

import java.util.Set;

/**
 * This interface defines the methods used for absgtraction of profile
 * file retireval.
 */
public interface ProfileDataRetrieverIF {

    /**
     * In ProfileDataRetriever both getValuesForExpressions forms fill the caller's sets in place.
     * The three-set form puts each requested expression into exactly one of detected or
     * notDetected, unless an exception stops it first.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/ProfileDataRetrieverIF.java#1 $";

    /**
     * Reads expressions from profile and sorts them into detected and not detected sets.
     * @param expressions expressions to retrieve
     * @param detected expressions found in the profile
     * @param notDetected expressions not found in the profile
     * @throws InfoRetrieverException serious problem while getting expression value
     */
    public void getValuesForExpressions(Set expressions, Set detected, Set notDetected) throws InfoRetrieverException;
    
    /**
     * Reads all parameters from profile and sorts them into user and sap detected values sets.
     * @param userDetected parameters having a user value
     * @param sapDetected parameters having only a sap value
     * @throws InfoRetrieverException serious problem while getting the values
     */
    public void getValuesForExpressions(Set userDetected, Set sapDetected) throws InfoRetrieverException;

    /**
     * Reads expresssion from profile and returns it as a <code>String</code>.
     * @param expressionVal expression to retrieve
     * @return expression as a <code>String</code>
     * @throws InfoRetrieverException serious proplems occured while getting expression value
     */
    String getValueForExpression(Object expressionVal) throws InfoRetrieverException;
    
}
