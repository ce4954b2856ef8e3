/*
 * Maps request types to request handlers loaded from registered builders, and hands out one
 * handler per request ID. Builders are added first. load() then creates each builder's plug-in
 * file system, loads its handler and indexes the entry under every request type that handler
 * reports. Lookups by type or by request fall back to a new DefaultRequestHandler when no entry
 * matches. Handlers resolved for a request are cached by request ID until clear() empties that
 * cache, while the type index and entry list stay.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerBuilderIF;
import com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerInstantiateException;
import com.sap.sdt.lup.ctrl.req.def.DefaultRequestHandler;
import com.sap.sdt.lup.handler.DefaultExecutionRuntime;
import com.sap.sdt.lup.handler.SDTRequestExecutionRuntimeIF;
import com.sap.sdt.lup.handler.SDTRequestHandlerIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.main.MinimalFileSystemIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <CODE>SDTRequestHandlerManager</CODE> manages request handlers.
 */
class SDTRequestHandlerManager extends AbstractLoggingEnabled implements SDTRequestHandlerFactoryIF {

    /**
     * Entries in builder order; load() appends an entry only after its handler has loaded.
     */
    private List<HandlerEntry> handlers;
    private List<SDTRequestHandlerBuilderIF> builders;
    /**
     * Per-request-ID cache filled by getHandler(SDTRequestIF), read by getHandlerFromID and
     * emptied by clear().
     */
    private Map<String, SDTRequestHandlerIF> reqHandlers;
    /**
     * If two handlers report the same request type, the later-loaded entry wins because put
     * overwrites.
     */
    private Map<String, HandlerEntry> handlerEntries;
    /**
     * Created in load() and passed to every instantiateHandler call; it stays null until load()
     * runs.
     */
    private SDTRequestExecutionRuntimeIF defaultRuntime;


    SDTRequestHandlerManager(LoggerIF log) {
        super(log);

        this.handlers = new ArrayList<HandlerEntry>();
        this.builders = new ArrayList<SDTRequestHandlerBuilderIF>();
        this.reqHandlers = new HashMap<String, SDTRequestHandlerIF>();
        this.handlerEntries = new HashMap<String, HandlerEntry>();
    }


    public final void addBuilder(SDTRequestHandlerBuilderIF builder) {
        this.builders.add(builder);
    }

    /**
     * An empty builder list raises the no-argument load exception.
     */
    public final void checkBuilders() throws SDTRequestHandlerManagerLoadException {
        if (builders.isEmpty()) {
            throw new SDTRequestHandlerManagerLoadException();
        }

    }

    public final void load() throws SDTRequestHandlerManagerLoadException {
        // Taken before the loop so a failure can report the total and the number not loaded: with
        // 3 builders and a failure on the second, the exception gets 3 and 2.
        int handlersToLoad = this.builders.size();
        int handlersLoaded = 0;

        checkBuilders();

        try {
            defaultRuntime = new DefaultExecutionRuntime(log);

            for (int i = 0; i < this.builders.size(); i++) {
                SDTRequestHandlerBuilderIF builder = this.builders.get(i);
                HandlerEntry entry = new HandlerEntry(builder);
                MinimalFileSystemIF pluginFileSystem = builder.getFileSystem();

                // The plug-in file system is created before loadHandler is called; its lib dir is
                // then logged.
                pluginFileSystem.create();

                entry.setHandler(builder.loadHandler());
                log.info(getClass(),
                         "msg.lup.ctrl.L005",
                         builder.getClassName(),
                         pluginFileSystem.getLibDir());

                this.handlers.add(entry);

                String[] reqTypes = entry.getHandler().getRequestTypes();
                for (int j = 0; j < reqTypes.length; j++) {
                    this.handlerEntries.put(reqTypes[j], entry);
                }
                handlersLoaded++;
            }
            log.info(getClass(), "msg.lup.ctrl.L006", "" + handlersLoaded);
        } catch (DiagException e) {
            // Only a DiagException is converted, and entries added before the failure stay
            // registered.
            throw new SDTRequestHandlerManagerLoadException(handlersToLoad, handlersToLoad - handlersLoaded, e);
        }
    }

    public SDTRequestHandlerIF getHandler(String reqType) {
        if (this.handlerEntries.containsKey(reqType)) {
            HandlerEntry entry = this.handlerEntries.get(reqType);
            return entry.getHandler();
        }
        // An unknown type gets a new default handler on every call rather than a shared one.
        return new DefaultRequestHandler(getLogger());
    }

    public SDTRequestHandlerIF getInstantiatedHandler(String reqType)
      throws SDTRequestHandlerInstantiateException {

        if (this.handlerEntries.containsKey(reqType)) {
            HandlerEntry entry = this.handlerEntries.get(reqType);
            // Creates a new instance through the builder instead of returning the handler loaded
            // in load().
            return entry.getBuilder().instantiateHandler(defaultRuntime);
        }

        return new DefaultRequestHandler(getLogger());

    }

    public SDTRequestHandlerIF getHandler(SDTRequestIF req)
      throws SDTRequestHandlerManagerInstantiateException {
        try {
            SDTRequestHandlerIF handler;
            String reqId = req.getId();

            /*
             * Inside a request list only one handler per id is used.
             * If a handler for the given id can be found it will use it, else if a handler type has been found
             * it will use this entry otherwise it will use the default Handler.
             */
            if (this.reqHandlers.containsKey(reqId)) {
                handler = this.reqHandlers.get(reqId);
            } else {
                // The type lookup runs only the first time an ID is seen.
                if (this.handlerEntries.containsKey(req.getType())) {
                    HandlerEntry entry = this.handlerEntries.get(req.getType());
                    handler = entry.getBuilder().instantiateHandler(defaultRuntime, req);
                    log.info(getClass(), "msg.lup.ctrl.L013", entry.getBuilder().getClassName(), reqId);
                } else {
                    handler = new DefaultRequestHandler(getLogger());
                }
                // Both typed and default handlers are cached, so later calls with the same ID
                // return the same instance.
                this.reqHandlers.put(reqId, handler);
            }

            return handler;
        } catch (DiagException e) {
            throw new SDTRequestHandlerManagerInstantiateException(req.getId(), e);
        }
    }

    /**
     * Returns null for an ID not resolved since the last clear().
     */
    public SDTRequestHandlerIF getHandlerFromID(String reqId) {
        return this.reqHandlers.get(reqId);
    }

    public void clear() {
        this.reqHandlers.clear();
    }

    public Set<String> getRequestTypes() {
        // Returns the map's live key view rather than a copy.
        return handlerEntries.keySet();
    }

    public List<HandlerEntry> getHandlerEntries() {
        return handlers;
    }

}
