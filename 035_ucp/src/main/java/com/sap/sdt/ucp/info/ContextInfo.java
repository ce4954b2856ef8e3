package com.sap.sdt.ucp.info;

import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.comp.OSCode;

/**
 * Describes the run-time context of a phase. Each value is read once, from the root jump element,
 * when the object is constructed.
 */
public class ContextInfo 
    implements ContextInfoIF
{
    public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/info/ContextInfo.java#1 $";
    
    private OSCode os;
    private DBCode db;
    private ERCode er;
    private Strategy us;
    private UserMode um;
    private Boolean tm;
    private PhaseContextIF phaseContext;

    /**
     * Creates a new ContextInfo, which describes the run time context for 
     * a phase. The creation of a ContextInfo requires a JumpDataModel and
     * builds up it's context information retrieved from there.
     * 
     * @param pcx the current phase context
     */
    public ContextInfo(PhaseContextIF pcx)
    {
        // The getters return these stored values and never query the model again. Any of them may
        // be null, which the matching has method reports.
        os = pcx.getJumpDataModel().getRootJumpElement().getOsInfoElement().getOsCode();
        db = pcx.getJumpDataModel().getRootJumpElement().getDBCode();
        er = pcx.getJumpDataModel().getRootJumpElement().getERCode();
        us = pcx.getJumpDataModel().getRootJumpElement().getUpgradeStrategy();
        um = pcx.getJumpDataModel().getRootJumpElement().getUserMode();        
        tm = pcx.getJumpDataModel().getRootJumpElement().getTestMode();
        // The phase context is kept because custom and condition options are resolved anew on
        // every request rather than cached.
        phaseContext = pcx;
    }
    
    /**
     * returns the OS code
     */
    public OSCode getOSCode() 
        { return os; }

    /**
     * indicates wether OS code is available
     */
    public boolean hasOSCode() 
        { return os!=null; }

    /**
     * returns the DB code
     */
    public DBCode getDBCode() 
        { return db; }

    /**
     * indicates wether DB code is available
     */
    public boolean hasDBCode() 
        { return db!=null; }

    /**
     * returns the ER code
     */
    public ERCode getERCode() 
        { return er; }

    /**
     * indicates wether ERCode is available
     */
    public boolean hasERCode() 
        { return er!=null; }

    /**
     * returns the strategy
     */
    public Strategy getStrategy() 
        { return us; }

    /**
     * indicates wether strategy is available
     */
    public boolean hasStrategy() 
        { return us!=null; }

    /**
     * returns the user mode
     */
    public UserMode getUserMode() 
        { return um; }

    /**
     * indicates wether user mode is available
     */
    public boolean hasUserMode() 
        { return um!=null; }

    /**
     * returns the test mode
     */
    public Boolean getTestMode() 
        { return tm; }
    
    /**
     * indicates wether test mode is available
     */
    public boolean hasTestMode() 
        { return tm!=null; }

    /**
     * returns a CustomOption object for a custom option with the given <code>name</code>
     * @throws NoSuchCustomOptionException if the custom option does not exist
     * @throws InvalidCustomOptionException if the custom option is invalid
     */
    public CustomOption getCustomOption(String name) 
    throws NoSuchCustomOptionException, InvalidCustomOptionException
        { return new CustomOption(name, phaseContext); }
    
    /**
     * checks if custom option with the given <code>name</code> is set
     * @throws InvalidCustomOptionException if the custom option is invalid
     */    
    public boolean hasCustomOption(String name)
    throws InvalidCustomOptionException
    {
        // Returns false only when the option does not exist, and InvalidCustomOptionException
        // still propagates. A true result means the option exists, whatever its boolean value.
        try{getCustomOption(name); return true;} catch(NoSuchCustomOptionException e) {return false;} 
    }
    
    /**
     * returns a ConditionOption object for a condition option with the given <code>name</code>
     * @throws NoSuchConditionOptionException if the condition option cannot be evaluated
     * @throws InvalidConditionOptionException if the condition option is invalid
     */
    public ConditionOption getConditionOption(String name) 
    throws NoSuchConditionOptionException, InvalidConditionOptionException
        { return new ConditionOption(name, phaseContext); }    

    /**
     * checks if condition option with the given <code>name</code> is set
     * @throws InvalidConditionOptionException if the condition option is invalid
     */    
    public boolean hasConditionOption(String name)
    throws InvalidConditionOptionException
    {
        // Returns true whenever the expression can be evaluated, whether its result is true or
        // false. Evaluation failures yield false.
        try{getConditionOption(name); return true;} catch(NoSuchConditionOptionException e) {return false;} 
    }    
}
