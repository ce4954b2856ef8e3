/*
 * Answers shared-input-catalog requests from a tool. accept admits only messages that
 * SICMessageFactory recognizes. handleDataMsg casts the message to an XML element, lets the
 * factory turn it into a typed message, and has getResponse run the matching read or write on the
 * catalog that getSIC takes from the manager. The serialized response then goes back through send.
 * DiagException failures become error responses instead of leaving the request without a reply.
 */
package com.sap.sdt.server.corext.tool.sic;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.NotImplementedException;
import com.sap.sdt.util.sic.SharedInputCatalogEntryIF;
import com.sap.sdt.util.sic.msg.GetAllPropertiesMessage;
import com.sap.sdt.util.sic.msg.GetChangedPropertiesMessage;
import com.sap.sdt.util.sic.msg.GetPropertyMessage;
import com.sap.sdt.util.sic.msg.HasPropertyMessage;
import com.sap.sdt.util.sic.msg.SICMessageFactory;
import com.sap.sdt.util.sic.msg.SICMessageIF;
import com.sap.sdt.util.sic.msg.SICResponseIF;
import com.sap.sdt.util.sic.msg.SetPropertyMessage;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Default shared input catalog adapter.
 *
 */
public class DefaultSICAdapter extends AbstractSICAdapter
{
    /**
     * Constructor.
     *
     * @param logger     logger object
     * @param tracer     tracer object
     * @param manager    SIC manager
     */
    public DefaultSICAdapter(LoggerIF logger,
                             TracerIF tracer,
                             SICManagerIF manager)
    {
        super(logger, tracer, manager);
    }

    public boolean accept(Object msg)
    {
        return SICMessageFactory.isSICMessage(msg);
    }

    protected void handleDataMsg(Object msg)
    {
        SICResponseIF response = null;

        try
        {
            // The cast assumes msg is an XMLElementIF; any other type raises ClassCastException,
            // which the DiagException handler below does not catch.
            XMLElementIF xmlMessage = (XMLElementIF) msg;

            SICMessageIF sicMsg = SICMessageFactory.getMessage(xmlMessage);

            tracer.debug(getClass(), "Received SIC message " + sicMsg.getClass().getName());

            // get response for message
            response = getResponse(sicMsg);
        }
        catch (DiagException re)
        {
            // getResponse already turns its own DiagExceptions into responses, so this handler
            // covers failures while the factory builds sicMsg.
            response = SICMessageFactory.getErrorResponse(re);
        }

        // response is set on both paths, either by getResponse, which returns in every branch, or
        // by the catch above.
        tracer.debug(getClass(), "Sending SIC response " + response.getClass().getName());
        send(response.serialize());
    }

    /**
     * Get shared input catalog message response.
     *
     * @param msg        message
     * @return response object
     */
    protected SICResponseIF getResponse(SICMessageIF msg)
    {
        try
        {
            // Dispatches on the concrete message class; each branch reads the request fields and
            // forwards them to the matching catalog call.
            if (msg instanceof SetPropertyMessage)
            {
                SetPropertyMessage setMsg = (SetPropertyMessage) msg;
                String toolName = setMsg.getToolName();
                String key = setMsg.getKey();
                int nr = setMsg.getNumber();
                String arg = setMsg.getArgument();
                String value = setMsg.getValue();

                // The encrypt flag alone chooses setEncryptedProperty over setProperty; both calls
                // get the same five fields and null as their last argument.
                if (setMsg.isEncrypt())
                {
                    getSIC().setEncryptedProperty(toolName, key, nr, arg, value, null);
                }
                else
                {
                    getSIC().setProperty(toolName, key, nr, arg, value, null);
                }

                return SICMessageFactory.getSuccessResponse();
            }
            else if (msg instanceof GetPropertyMessage)
            {
                GetPropertyMessage getMsg = (GetPropertyMessage) msg;
                String toolName = getMsg.getToolName();
                String key = getMsg.getKey();
                int nr = getMsg.getNumber();
                String arg = getMsg.getArgument();

                String value = getSIC().getProperty(toolName, key, nr, arg);

                // The response repeats key, number and argument next to the value that was looked
                // up.
                return SICMessageFactory.getGetPropertyResponse(key, nr, arg, value);
            }
            else if (msg instanceof HasPropertyMessage)
            {
                HasPropertyMessage hasMsg = (HasPropertyMessage) msg;
                String toolName = hasMsg.getToolName();
                String key = hasMsg.getKey();
                int nr = hasMsg.getNumber();
                String arg = hasMsg.getArgument();

                boolean exists = getSIC().hasProperty(toolName, key, nr, arg);

                return SICMessageFactory.getHasPropertyResponse(key, nr, arg, exists);
            }
            else if (msg instanceof GetChangedPropertiesMessage)
            {
                GetChangedPropertiesMessage chgMsg = (GetChangedPropertiesMessage) msg;
                String toolName = chgMsg.getToolName();

                // Changed-properties and all-properties requests carry only a tool name and are
                // answered with an array of catalog entries.
                SharedInputCatalogEntryIF[] entries = getSIC().getChangedProperties(toolName);

                return SICMessageFactory.getGetChangedPropertiesResponse(entries);
            }
            else if (msg instanceof GetAllPropertiesMessage)
            {
                GetAllPropertiesMessage allMsg = (GetAllPropertiesMessage) msg;
                String toolName = allMsg.getToolName();

                SharedInputCatalogEntryIF[] entries = getSIC().getAllProperties(toolName);

                return SICMessageFactory.getGetAllPropertiesResponse(entries);
            }
            else
            {
                // Any other message class raises NotImplementedException, which carries the class
                // name.
                throw new NotImplementedException(msg.getClass().getName());
            }
        }
        catch (DiagException re)
        {
            // The error is logged and then returned as an error response, so this method answers
            // instead of throwing.
            logger.error(getClass(), re);
            return SICMessageFactory.getErrorResponse(re);
        }
    }
}
