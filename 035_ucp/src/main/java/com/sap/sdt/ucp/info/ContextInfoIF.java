package com.sap.sdt.ucp.info;

import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.comp.OSCode;

/**
 * This is the interface which is used to access the ContextInfo, which is responsible for 
 * creating a handy API to access the information in the JumpDataModel.
 * No need to navigate through JumpDataModel just to get this information. This interface is for reading only. 
 * @see com.sap.sdt.ucp.info.ContextInfo
 * @see com.sap.sdt.ucp.info.Strategy
 * @see com.sap.sdt.ucp.info.UserMode   
 * @see com.sap.sdt.ucp.info.CustomOption
 * @see com.sap.sdt.ucp.info.ConditionOption     
 * @see com.sap.sdt.ucp.info.NoSuchCustomOptionException     
 * @see com.sap.sdt.ucp.info.InvalidConditionOptionException     
 * @see com.sap.sdt.ucp.info.NoSuchConditionOptionException 
 * @see com.sap.sdt.ucp.info.NoSuchUserModeException 
 * @see com.sap.sdt.ucp.info.NoSuchStrategyException 
 * @see com.sap.sdt.ucp.info.InvalidCustomOptionException     
 */
public interface ContextInfoIF
{

    /**
     * In ContextInfo each has method is true exactly when the matching getter returns non-null.
     * Test mode is a Boolean so that absence can be told apart from false. Options are resolved on
     * every call, so getters for them may throw. The has variants catch only the NoSuch exceptions
     * and let the Invalid exceptions through.
     */
    public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/info/ContextInfoIF.java#1 $";
    
    /**
     * returns the OS code
     */
    public OSCode getOSCode();

    /**
     * indicates wether OS code is available
     */
    public boolean hasOSCode();

    /**
     * returns the DB code
     */
    public DBCode getDBCode();

    /**
     * indicates wether DB code is available
     */
    public boolean hasDBCode();

    /**
     * returns the ER code
     */
    public ERCode getERCode();

    /**
     * indicates wether ERCode is available
     */
    public boolean hasERCode();
    
    /**
     * returns the strategy
     */
    public Strategy getStrategy();

    /**
     * indicates wether strategy is available
     */
    public boolean hasStrategy();

    /**
     * returns a user mode
     */
    public UserMode getUserMode();

    /**
     * indicates wether user mode is available
     */
    public boolean hasUserMode();

    /**
     * returns the test mode
     */
    public Boolean getTestMode();
    
    /**
     * indicates wether test mode is available
     */
    public boolean hasTestMode();
    
    /**
     * returns a CustomOption object for a custom option with the given <code>name</code>
     * @throws NoSuchCustomOptionException if the custom option does not exist
     * @throws InvalidCustomOptionException if the custom option is invalid
     */
    public CustomOption getCustomOption(String name) 
    throws NoSuchCustomOptionException, InvalidCustomOptionException;
    
    /**
     * checks if custom option with the given <code>name</code> is set
     * @throws InvalidCustomOptionException if the custom option is invalid
     */    
    public boolean hasCustomOption(String name)
    throws InvalidCustomOptionException;
    
    /**
     * returns a ConditionOption object for a condition option with the given <code>name</code>
     * @throws NoSuchConditionOptionException if the condition option cannot be evaluated
     * @throws InvalidConditionOptionException if the condition option is invalid
     */
    public ConditionOption getConditionOption(String name) 
    throws NoSuchConditionOptionException, InvalidConditionOptionException;    

    /**
     * checks if condition option with the given <code>name</code> is set
     * @throws InvalidConditionOptionException if the condition option is invalid
     */    
    public boolean hasConditionOption(String name)
    throws InvalidConditionOptionException;    
}
