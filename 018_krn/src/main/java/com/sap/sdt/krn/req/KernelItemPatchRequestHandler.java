/*
 * Handles kernelItemPatchRequest and sapcarPatchRequest through the extract, check and execute
 * phases, plus their revoke and reset steps. Each phase gets a kernel patcher from
 * getKernelPatcher. That method collects the request's archives, merges item archives that share a
 * path, and wires observers, statistics and an error handler onto the patcher. The init methods
 * size progress reporting from the patcher's item counts. initExecute also registers one
 * executable-patched event per software component, and execute fires those same events once the
 * exchange succeeds. Diagnostic failures are logged and rethrown as the matching KernelPatch
 * exception.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.arch.KernelItemArchiveIF;
import com.sap.sdt.krn.pat.KernelPatchErrorHandlerIF;
import com.sap.sdt.krn.pat.KernelPatcherIF;
import com.sap.sdt.krn.req.xml.KernelItemSoftwareComponent;
import com.sap.sdt.lup.event.SDTEventFactory;
import com.sap.sdt.lup.event.SDTEventIF;
import com.sap.sdt.lup.handler.ParseFailedException;
import com.sap.sdt.lup.handler.ResetFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.InstanceProfileNotFoundException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KernelItemPatchRequestHandler extends AbstractKernelRequestHandler
{
    public final String[] getRequestTypes()
    {
        // Both types are declared, so a facade's type map routes either one here; parseSDTRequest
        // accepts exactly the same two strings.
        return new String[] { KernelItemPatchRequestIF.REQUEST_TYPE, "sapcarPatchRequest" };
    }

    public final SDTRequestIF parseSDTRequest(final XMLElementIF elem)
        throws ParseFailedException
    {
        try
        {
            final String type = elem.getAttrString("type");

            if (KernelItemPatchRequestIF.REQUEST_TYPE.equals(type))
            {
                return
                    new KernelItemPatchRequest(elem);
            }
            else if ("sapcarPatchRequest".equals(type))
            {
                return
                    new SapcarPatchRequest(elem);
            }

            // Any other type, including a missing attribute, is reported as a syntax error that
            // lists the two accepted types.
            final String tokenExpected = "kernelItemPatchRequest, sapcarPatchRequest";
            throw new WrongSyntaxException(type, tokenExpected);
        }
        catch (final DiagException ex)
        {
            // The failure is logged and then wrapped with message E004.
            log.error(getClass(), ex);
            throw new KernelPatchParseFailedException(ex);
        }
    }

    /**
     * Collects the archives of every component's support package. Plain archives are kept in the
     * order met, duplicates included. Item archives that share a path are merged into the first
     * one seen: two components each listing an item archive at path P, one with item x and one
     * with item y, yield a single archive for P carrying both x and y. Merged item archives are
     * appended after all plain ones, in HashMap order.
     */
    protected final KernelArchiveIF[] getKernelArchives(final KernelItemPatchRequestIF req)
    {
        final List/*<KernelArchiveIF>*/ archiveList =
            new ArrayList()/*<KernelArchiveIF>*/;
        final Map/*<String,KernelArchiveIF>*/ archiveMap =
            new HashMap()/*<String,KernelArchiveIF>*/;
        final KernelItemSoftwareComponent[] comps =
            req.getSoftwareComponents();
        for (int i = 0; i < comps.length; i++)
        {
            final Iterator it =
                comps[i].getSupportPackage().getArchiveList().iterator();

            while (it.hasNext())
            {
                final KernelArchiveIF archive =
                    (KernelArchiveIF)it.next();

                final String path =
                    archive.getPath();
                if (archive instanceof KernelItemArchiveIF)
                {
                    final KernelItemArchiveIF itemArchive =
                        (KernelItemArchiveIF)archive;
                    // Adds the later archive's item names to the one already stored for this path;
                    // the later archive object itself is dropped.
                    if (archiveMap.containsKey(path))
                    {
                        final KernelItemArchiveIF containedArchive =
                            (KernelItemArchiveIF)archiveMap.get(path);
                        containedArchive.addKernelItemNames(itemArchive.getKernelItemNames());
                        archiveMap.put(path, containedArchive);
                    }
                    else
                    {
                        archiveMap.put(path, archive);
                    }
                }
                else
                {
                    archiveList.add(archive);
                }
            }
        }
        archiveList.addAll(archiveMap.values());
        KernelArchiveIF[] archives = new KernelArchiveIF[archiveList.size()];
        archives = (KernelArchiveIF[])archiveList.toArray(archives);
        return
            archives;
    }

    /**
     * Builds a patcher each time it is called, and every phase method goes through here instead of
     * keeping one between phases. The request must be a KernelItemPatchRequestIF or the cast
     * throws ClassCastException, and a missing instance profile surfaces as
     * InstanceProfileNotFoundException.
     */
    protected KernelPatcherIF getKernelPatcher(final SDTRequestIF request)
        throws InstanceProfileNotFoundException
    {
        final KernelItemPatchRequestIF req = (KernelItemPatchRequestIF)request;
        final InstanceProfileIF pf = getInstanceProfile(req);

        final KernelArchiveIF[] archives = getKernelArchives(req);

        final KernelPatcherIF patcher =
            KernelFactoryManager.getKernelPatcherFactory().getKernelPatcher(
                pf, archives,
                getTempDir(req),
                req.getTargetKernelDirs(),
                false, log, req.getId());

        setObservers(patcher, req);
        // Replaces the handler's statistics on every call, so the patcher built by the latest
        // phase supplies them.
        setPatchStatistics(patcher.getPatchStatistics());

        // Item errors during patching go to this handler, which is built from the log, the request
        // and the intervention observer.
        final KernelPatchErrorHandlerIF eh =
            KernelFactoryManager.getKernelPatcherFactory().getKernelPatchErrorHandler(log, req, getSDTInterventionObserver());
        patcher.setKernelItemErrorHandler(eh);

        return patcher;
    }

    public void initExtract(final SDTRequestIF request)
        throws KernelPatchInitializationFailedException
    {
        try
        {
            // The progress total is the number of items to extract, and the patcher's later
            // progress is reported against it.
            final int total = getKernelPatcher(request).getNumberItemsToExtract();
            getProgressInfoObserver().initalize(request, total);
        }
        catch (final DiagException ex)
        {
            throw new KernelPatchInitializationFailedException(request, ex);
        }
    }

    public void initCheck(final SDTRequestIF request)
        throws KernelPatchInitializationFailedException
    {
        try
        {
            final int total = getKernelPatcher(request).getNumberItemsToCheck();
            getProgressInfoObserver().initalize(request, total);
        }
        catch (final DiagException ex)
        {
            throw new KernelPatchInitializationFailedException(request, ex);
        }
    }

    public void initExecute(final SDTRequestIF request)
        throws KernelPatchInitializationFailedException
    {
        try
        {
            final KernelItemPatchRequestIF req = (KernelItemPatchRequestIF)request;
            final KernelItemSoftwareComponent[] comps = req.getSoftwareComponents();
            for (int i=0; i<comps.length; i++)
            {
                // Registers one event per component, named by the component's name, before
                // execution; these match the events execute fires afterwards.
                final SDTEventIF event = getEvent(request, comps[i].getName());
                getSDTEventHandler().registerFired(request, event);
            }

            // The exchange count is read only after all events are registered, so a failure here
            // leaves the events registered.
            final int total = getKernelPatcher(request).getNumberItemsToExchange();
            getProgressInfoObserver().initalize(request, total);
        }
        catch (final DiagException ex)
        {
            throw new KernelPatchInitializationFailedException(request, ex);
        }
    }

    /**
     * Does nothing: no progress total is set up before revokeExtract.
     */
    public void initRevokeExtract(final SDTRequestIF request)
        throws KernelPatchInitializationFailedException
    {
    }

    protected final SDTEventIF getEvent(final SDTRequestIF request, final String exeName)
    {
        // The event names the executable by the request's instance number and the name passed in,
        // here a component name.
        return
            SDTEventFactory.getExecutablePatchedEvent(request.getInstanceNumber(), exeName);
    }

    public final void extract(final SDTRequestIF req)
        throws KernelPatchExtractionFailedException
    {
        try
        {
            getKernelPatcher(req).extract();
        }
        catch (final DiagException ex)
        {
            log.error(getClass(), ex);
            throw new KernelPatchExtractionFailedException(req, ex);
        }
    }

    public final void check(final SDTRequestIF req)
        throws KernelPatchCheckFailedException
    {
        try
        {
            getKernelPatcher(req).checkKernelItems();
        }
        catch (final DiagException ex)
        {
            log.error(getClass(), ex);
            throw new KernelPatchCheckFailedException(req, ex);
        }
    }

    public final void execute(final SDTRequestIF request)
        throws KernelPatchExecutionFailedException
    {
        try
        {
            final KernelItemPatchRequestIF req = (KernelItemPatchRequestIF)request;
            final KernelPatcherIF patcher = getKernelPatcher(req);
            // Events are fired only after exchange returns; if it throws, none of the registered
            // events is fired.
            patcher.exchange();

            final KernelItemSoftwareComponent[] comps = req.getSoftwareComponents();
            for (int i=0; i<comps.length; i++)
            {
                final SDTEventIF event = getEvent(req, comps[i].getName());
                getSDTEventHandler().fire(req, event);
            }
        }
        catch (final DiagException ex)
        {
            log.error(getClass(), ex);
            throw new KernelPatchExecutionFailedException(request, ex);
        }
    }

    /**
     * Reports that extraction can always be revoked; revokeExtract does its cleanup through a
     * freshly built patcher.
     */
    public final boolean canRevokeExtract(final SDTRequestIF request)
    {
        return true;
    }

    public final void revokeExtract(final SDTRequestIF req)
        throws KernelPatchRevokeFailedException
    {
        try
        {
            final KernelPatcherIF patcher = getKernelPatcher(req);
            // Cleans up through a newly built patcher, so the request must still name the same
            // archives and directories it named at extraction.
            patcher.cleanup();
        }
        catch (final DiagException ex)
        {
            log.error(getClass(), ex);
            throw new KernelPatchRevokeFailedException(req, ex);
        }
    }

    public final boolean canRevokeCheck(final SDTRequestIF request)
    {
        return true;
    }

    public void initRevokeCheck(final SDTRequestIF request)
        throws KernelPatchInitializationFailedException
    {
    }

    /**
     * Revoking the check does nothing.
     */
    public final void revokeCheck(final SDTRequestIF request)
        throws KernelPatchRevokeFailedException
    {
    }

    public void reset(final SDTRequestIF request)
        throws ResetFailedException
    {
        try
        {
            final KernelPatcherIF patcher = getKernelPatcher(request);
            patcher.cleanup();
            // Removes the temporary directory after the patcher cleanup. Unlike the other phases,
            // a failure here is wrapped without being logged.
            deleteTempDir(request);
        }
        catch (final DiagException ex)
        {
            throw new KernelPatchResetFailedException(request, ex);
        }
    }
}
