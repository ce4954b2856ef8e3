/*
 * Combines several kernel-related request handlers behind one SDTRequestHandlerIF and routes each
 * request by its type string. The constructor builds a map from every type a handler declares to
 * that handler. Parsing, builder lookup and getHandler all go through this map. Setup calls such
 * as initialize, setLogger, setExecutionRuntime and setCrypter are sent to every handler in list
 * order, while getLogger asks only the first handler. The shown methods fill the handler list and
 * the type map once, at construction, and never change them afterwards.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.krn.PackageInfo;
import com.sap.sdt.lup.handler.AbstractSDTRequestHandlerWrapper;
import com.sap.sdt.lup.handler.InitializationFailedException;
import com.sap.sdt.lup.handler.ParseFailedException;
import com.sap.sdt.lup.handler.RequestBuilderException;
import com.sap.sdt.lup.handler.SDTRequestExecutionRuntimeIF;
import com.sap.sdt.lup.handler.SDTRequestHandlerIF;
import com.sap.sdt.lup.handler.SDTRequestHandlerPropertiesIF;
import com.sap.sdt.lup.request.SDTRequestBuilderIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.security.CrypterIF;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class KPMRequestHandlersFacade extends AbstractSDTRequestHandlerWrapper
{
    /**
     * Handlers in the order given to the constructor. This order sets the broadcast order and
     * decides which handler getLogger reads.
     */
    private final List/*<SDTRequestHandlerIF>*/ handlers = new ArrayList();
    /**
     * Maps each request type to the handler that declares it. If two handlers declare the same
     * type, the later one in the list wins, because put overwrites the earlier entry.
     */
    private final Map/*<String,SDTRequestHandlerIF>*/ reqTypes = new HashMap();

    public KPMRequestHandlersFacade()
    {
        // Registers the default seven handlers. Their order matters wherever two of them declare
        // the same type, since later entries overwrite earlier ones in the type map.
        this(new SDTRequestHandlerIF[] { new BasicKernelPatchRequestHandler(), new KernelItemPatchRequestHandler(), new KernelPatchRequestHandler(), new SapjvmPatchRequestHandler(), new TrexPatchRequestHandler(),new InstanceRestartRequestHandler(), new IgsPatchRequestHandler()});
    }

    public KPMRequestHandlersFacade(SDTRequestHandlerIF handler)
    {
        this(new SDTRequestHandlerIF[] { handler });
    }

    public KPMRequestHandlersFacade(final SDTRequestHandlerIF[] handlers)
    {

        // Arrays.asList on a null array throws NullPointerException. A null element would fail in
        // the loop below when getRequestTypes is called on it.
        this.handlers.addAll(Arrays.asList(handlers));

        for (final Iterator i=this.handlers.iterator(); i.hasNext(); )
        {
            final SDTRequestHandlerIF handler = (SDTRequestHandlerIF)i.next();
            final String[] reqTypes = handler.getRequestTypes();
            for (int k=0; k<reqTypes.length; k++)
            {
                this.reqTypes.put(reqTypes[k], handler);
            }
        }
    }

    public VersionIF getVersion()
    {
        return PackageInfo.info.getVersion();
    }

    public String[] getRequestTypes()
    {
        final String[] reqTypes =
            (String[]) this.reqTypes.keySet().toArray(new String[this.reqTypes.size()]);
        return reqTypes;
    }

    public SDTRequestBuilderIF getRequestBuilder(final String requestType)
        throws RequestBuilderException
    {
        // Looks up the handler by the requested type; getHandler returns null for a type that no
        // handler declared.
        return getHandler(requestType).getRequestBuilder(requestType);
    }

    public void initialize(final String name, final MinimalFileSystemIF fileSystem)
        throws InitializationFailedException
    {
        for (final Iterator i=this.handlers.iterator(); i.hasNext(); )
        {
            final SDTRequestHandlerIF handler = (SDTRequestHandlerIF)i.next();
            // Stops at the first handler whose initialize throws, so the handlers after it in the
            // list stay uninitialized.
            handler.initialize(name, fileSystem);
        }
    }

    public void initialize(final SDTRequestHandlerPropertiesIF prop)
        throws InitializationFailedException
    {
        for (final Iterator i=this.handlers.iterator(); i.hasNext(); )
        {
            final SDTRequestHandlerIF handler = (SDTRequestHandlerIF)i.next();
            handler.initialize(prop);
        }
    }

    public boolean isResume() {
    	// Passes false as the condition, so SDT reports a failed check; the return below is
    	// reached only if SDT.check returns.
    	SDT.check(false, "The method isResume() must not be invoked in " + getClass().getName());
        return false;
    }

    public LoggerIF getLogger()
    {
        // Reads only the first handler, which matches the others after setLogger has given them
        // all the same logger. With an empty handler list, get(0) throws
        // IndexOutOfBoundsException.
        return
            ((SDTRequestHandlerIF)(this.handlers.get(0))).getLogger();
    }

    public void setLogger(final LoggerIF logger)
    {
        for (final Iterator i=this.handlers.iterator(); i.hasNext(); )
        {
            final SDTRequestHandlerIF handler = (SDTRequestHandlerIF)i.next();
            handler.setLogger(logger);
        }
    }

    public void setExecutionRuntime(final SDTRequestExecutionRuntimeIF run)
    {
        for (final Iterator i=this.handlers.iterator(); i.hasNext(); )
        {
            final SDTRequestHandlerIF handler = (SDTRequestHandlerIF)i.next();
            handler.setExecutionRuntime(run);
        }
    }

    public void setCrypter(final CrypterIF crypter)
    {
        for (final Iterator i=this.handlers.iterator(); i.hasNext(); )
        {
            final SDTRequestHandlerIF handler = (SDTRequestHandlerIF)i.next();
            handler.setCrypter(crypter);
        }
    }

    public SDTRequestIF parseSDTRequest(final XMLElementIF elem)
        throws ParseFailedException
    {
        try
        {
            // The type attribute picks the handler. An XMLException from reading the element is
            // wrapped below as a parse failure with message E004.
            final String reqType = elem.getAttrString("type");
            return getHandler(reqType).parseSDTRequest(elem);
        }
        catch (final XMLException ex)
        {
            throw new KernelPatchParseFailedException(ex);
        }
    }

    public SDTRequestHandlerIF getHandler(final SDTRequestIF request)
    {
        // Routes by the request's own type, so a parsed request maps back to whichever handler is
        // registered for that type.
        final String reqType = request.getType();
        return getHandler(reqType);
    }

    private SDTRequestHandlerIF getHandler(final String reqType)
    {
        return (SDTRequestHandlerIF)this.reqTypes.get(reqType);
    }

    protected List/*<SDTRequestHandlerIF>*/ getHandlers()
    {
        // Returns the backing list itself, not a copy, so changes made through it alter the
        // broadcast set but not the type map.
        return
            this.handlers;
    }
}
