/*
 * Handles requests for which no automation exists. parseSDTRequest wraps any request element in a
 * DefaultSDTRequest, but every extract, check, execute and revoke call throws a not-automated
 * exception carrying the request type, and every canRevoke query answers false. The init hooks and
 * initialize accept any input and do nothing, so failures only surface from the phase methods
 * themselves. A deserialization error during parsing becomes a DefaultParseFailedException that
 * keeps both the element and the error.
 */
package com.sap.sdt.lup.ctrl.req.def;

import com.sap.sdt.lup.handler.AbstractSDTRequestHandler;
import com.sap.sdt.lup.handler.CheckFailedException;
import com.sap.sdt.lup.handler.ExecutionFailedException;
import com.sap.sdt.lup.handler.ExtractionFailedException;
import com.sap.sdt.lup.handler.InitializationFailedException;
import com.sap.sdt.lup.handler.ParseFailedException;
import com.sap.sdt.lup.handler.RevokeFailedException;
import com.sap.sdt.lup.handler.SDTRequestHandlerPropertiesIF;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

public class DefaultRequestHandler extends AbstractSDTRequestHandler
{
    public DefaultRequestHandler(LoggerIF log)
    {
        super(log);
    }
    public SDTRequestIF parseSDTRequest(XMLElementIF elem) throws ParseFailedException
    {
        try
        {
            return new DefaultSDTRequest(elem);
        }
        catch (DeserializationException e)
        {
            // The deserialization error becomes the handler's parse failure, with the element as
            // the message argument and the error as a child diagnostic.
            throw new DefaultParseFailedException(elem, e);
        }      
    }
    public void extract(SDTRequestIF request) throws ExtractionFailedException
    {
        // Always fails, with MCTRL_E002 and the request type as the only message argument.
        throw new ExtractionNotAutomatedException(request.getType());
    }
    public void check(SDTRequestIF request) throws CheckFailedException
    {
        // Always fails, with MCTRL_E003 and the request type as the only message argument.
        throw new CheckNotAutomatedException(request.getType());
    }
    public void execute(SDTRequestIF request) throws ExecutionFailedException
    {
        // Always fails, with MCTRL_E004 and the request type as the only message argument.
        throw new ExecutionNotAutomatedException(request.getType());
    }
    /**
     * Returns null, so a caller reading the version of this handler has to handle null.
     */
    public VersionIF getVersion()
    {
        return null;
    }
    public String[] getRequestTypes()
    {
        // An empty array: this handler declares no request types of its own.
        return new String[0];
    }
    /**
     * Always false; revokeExtract throws MCTRL_E005 if it is called anyway.
     */
    @Override
    public boolean canRevokeExtract(SDTRequestIF request) 
    {
        return false;
    }
    @Override
    public void revokeExtract(SDTRequestIF request) throws RevokeFailedException 
    {
        throw new RevokeNotAutomatedException(request.getType());
    }
    @Override
    public boolean canRevokeCheck(SDTRequestIF request) 
    {
        return false;
    }
    @Override
    public void revokeCheck(SDTRequestIF request) throws RevokeFailedException 
    {
        throw new RevokeNotAutomatedException(request.getType());
    }
    @Override
    public boolean canRevokeExecute(SDTRequestIF request, boolean completed) 
    {
        return false;
    }
    @Override
    public void revokeExecute(SDTRequestIF request, boolean completed) throws RevokeFailedException 
    {
        throw new RevokeNotAutomatedException(request.getType());
    }
    @Override
    public void initExtract(SDTRequestIF request) throws InitializationFailedException
    {
    }
    @Override
    public void initCheck(SDTRequestIF request) throws InitializationFailedException
    {
    }
    @Override
    public void initExecute(SDTRequestIF request) throws InitializationFailedException
    {
    }
    @Override
    public void initRevokeExtract(SDTRequestIF request) throws InitializationFailedException
    {
    }
    @Override
    public void initRevokeCheck(SDTRequestIF request) throws InitializationFailedException
    {
    }
    @Override
    public void initRevokeExecute(SDTRequestIF request) throws InitializationFailedException
    {
    }
    /**
     * Takes no configuration from the properties.
     */
    @Override
    public void initialize(SDTRequestHandlerPropertiesIF prop) throws InitializationFailedException
    {
        // do nothing
    }
}
