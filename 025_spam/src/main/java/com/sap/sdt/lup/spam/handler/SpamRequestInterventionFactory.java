package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.intervention.SDTInterventionIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.spam.util.SpamInterventionFactoryIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;

/**
 * The <code>SpamRequestInterventionFactory</code> creates all interventions known by the given SDTRequest's AbapComponentHandler by taking an
 * intervention's name and additional arguments as input. The factory implementation also holds the request that started everything, so
 * that it can provide also some context to the interventions it creates.
 * The <code>AbapComponentRequestInterventionFactory</code> is generally named "<Tool-Tag>Component<Perspective>InterventionFactory",
 * e.g. for the SPAM and Update Tool in Installation Mode it's "SpamComponentInstallationInterventionFactory".
 */
public class SpamRequestInterventionFactory extends AbstractLoggingEnabled implements SpamInterventionFactoryIF
{
    /**
     * Must list exactly the names that getIntervention handles. A name listed here but not handled
     * there passes canProvideIntervention and then yields null.
     */
    private static final String[] KNOWN_INTERVENTIONS = { "AdjustModificationsIntervention", "LockedRequestsIntervention" };
    
    /**
     * Supplies the system id placed first in every intervention's arguments, and is passed to each
     * intervention created.
     */
    private SDTRequestIF req;
    /**
     * Constructor.
     * 
     * @param req The request that started everything and which holds lots of important context information.
     */
    protected SpamRequestInterventionFactory(SDTRequestIF req)
    {
        // Without a given logger, a NullLogger is used.
        super(new NullLogger());
        this.req = req;
    }
    
    /**
     * Constructor.
     * 
     * @param req The request that started everything and which holds lots of important context information.
     * @param logger The logger to be used by the parent class.
     */
    protected SpamRequestInterventionFactory(SDTRequestIF req, LoggerIF logger)
    {
        super(logger);
        this.req = req;
    }
    
    /**
     * Checks if the factory is able to provide the requested intervention.
     * 
     * @param ivName The intervention's name as given by the handler.
     * 
     * @return True if the intervention is supported. False otherwise.
     *   
     * @see com.sap.sdt.lup.spam.util.SpamInterventionFactoryIF#canProvideIntervention(String)
     */
    public boolean canProvideIntervention(String ivName)
    {
        // This is an exact, case-sensitive match; a null name returns false.
        for(int i = 0; i < KNOWN_INTERVENTIONS.length; i++)
        {
            if(KNOWN_INTERVENTIONS[i].equals(ivName))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Creates the intervention with the given name and passes the additional arguments.
     * The intervention's name is expected to be verified to be known before this method is called.
     * The system id of the request that originally started everything is put in front of the arguments.
     * 
     * @param ivName The intervention's name as given by the handler.
     *                The name is verified by the caller to be known by the factory.
     * @param ivArgs The arguments to be passed to the intervention's constructor after the system id, and
     *                must at least be an empty sized array.
     * 
     * @return The requested intervention, or null if the name is unknown.
     *   
     * @see com.sap.sdt.lup.spam.util.SpamInterventionFactoryIF#getIntervention(String, String[])
     */
    public SDTInterventionIF getIntervention(String ivName, String[] ivArgs)
    {
        // ivName and ivArgs must not be null. An unknown name falls through and returns null.
        if(ivName.equals("LockedRequestsIntervention"))
        {
            int argLen = ivArgs.length;
            // The request's system id goes first and the given arguments keep their order. For
            // example, {"a", "b"} becomes {systemId, "a", "b"}, and an empty array yields just
            // {systemId}.
            String[] args = new String[argLen + 1];
            args[0] = req.getSystemId();
            for(int i = 0; i < ivArgs.length; i++)
            {
                args[i + 1] = ivArgs[i];
            }
            return new LockedRequestsIntervention(req, args);
        }
        else if(ivName.equals("AdjustModificationsIntervention"))
        {
            int argLen = ivArgs.length;
            String[] args = new String[argLen + 1];
            args[0] = req.getSystemId();
            for(int i = 0; i < ivArgs.length; i++)
            {
                args[i + 1] = ivArgs[i];
            }
            return new AdjustModificationsIntervention(req, args);
        }
        return null;
    }
}
