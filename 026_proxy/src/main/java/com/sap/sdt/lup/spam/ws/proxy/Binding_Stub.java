/*
 * Client-side stub that turns each typed Java call into a generic invocation through the inherited
 * web service binding and hands back the typed reply. Every method follows one pattern. It packs
 * the request object and the expected reply type into a two-slot ParameterObject array, names the
 * operation on the inherited stubContext, and runs tBinding.call. It then reads slot 1 back and
 * casts it to the reply type. All methods of an instance share the stubContext and tBinding
 * fields. setInvokedOperation has to come before call, because call receives only the context and
 * learns the operation and parameters from it.
 */
package com.sap.sdt.lup.spam.ws.proxy;

import com.sap.engine.services.webservices.espbase.client.bindings.DynamicStubImpl;
import com.sap.engine.services.webservices.espbase.client.bindings.ParameterObject;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiCalculateQueue;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiCalculateQueueResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiConfirmQueue;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiConfirmQueueResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiDefineQueue;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiDefineQueueResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiDeleteQueue;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiDeleteQueueResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiGetDirParams;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiGetDirParamsResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiGetQueueStatus;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiGetQueueStatusResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiGetSpamVersion;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiGetSpamVersionResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiGetStatistics;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiGetStatisticsResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiLoadEpsFiles;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiLoadEpsFilesResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiPrepareSpamUpdate;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiPrepareSpamUpdateResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiScheduleImportJob;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiScheduleImportJobResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiSkipPhase;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiSkipPhaseResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiTpPrepareTransports;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApiTpPrepareTransportsResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsMtapiExecuteTpMaintain;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsMtapiExecuteTpMaintainResponse;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsMtapiGetStatus;
import com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsMtapiGetStatusResponse;

import java.rmi.RemoteException;

public class Binding_Stub extends DynamicStubImpl implements OCS_API {

    /**
     * The array layout is the same for every operation here. Index 0 is the request and index 1
     * the reply, and each carries its class next to its value, so the type is on record even when
     * the value itself is null.
     */
    public OcsApiCalculateQueueResponse ocsApiCalculateQueue(OcsApiCalculateQueue parameters) throws RemoteException {
        ParameterObject[] _params = new ParameterObject[2];
        _params[0] = new ParameterObject();
        _params[0].parameterType = OcsApiCalculateQueue.class;
        _params[0].parameterValue = parameters;
        _params[1] = new ParameterObject();
        _params[1].parameterType = OcsApiCalculateQueueResponse.class;
        // The reply slot starts empty and is read only after the call. If the binding stores
        // nothing there, this method returns null rather than failing.
        _params[1].parameterValue = null;

        // This string, not the Java method name, is what names the operation to the context.
        // Renaming the method leaves it unchanged, and a misspelling here would only surface at
        // run time.
        stubContext.setInvokedOperation("ocsApiCalculateQueue", _params);
        // Slot 1 is read only after this returns. If it throws RemoteException, the exception
        // reaches the caller unchanged and nothing is returned.
        tBinding.call(stubContext);
        Object ret;
        OcsApiCalculateQueueResponse out;
        ret = _params[1].parameterValue;
        // The cast throws ClassCastException if the slot holds some other type. A null passes the
        // cast and is returned as is.
        out = (OcsApiCalculateQueueResponse) ret;
        return out;
    }

    /**
     * The request object is placed into slot 0 by reference. This method neither checks nor alters
     * it before the call.
     */
    public OcsApiConfirmQueueResponse ocsApiConfirmQueue(OcsApiConfirmQueue parameters) throws RemoteException {
        ParameterObject[] _params = new ParameterObject[2];
        _params[0] = new ParameterObject();
        _params[0].parameterType = OcsApiConfirmQueue.class;
        _params[0].parameterValue = parameters;
        _params[1] = new ParameterObject();
        _params[1].parameterType = OcsApiConfirmQueueResponse.class;
        _params[1].parameterValue = null;

        // Each method builds its own array and sets the operation again on the shared context.
        // Nothing from an earlier call's array is reused.
        stubContext.setInvokedOperation("ocsApiConfirmQueue", _params);
        tBinding.call(stubContext);
        Object ret;
        OcsApiConfirmQueueResponse out;
        ret = _params[1].parameterValue;
        out = (OcsApiConfirmQueueResponse) ret;
        return out;
    }

    /**
     * A fresh two-element array is built for every call, so a reply left in slot 1 by one
     * invocation cannot appear as the result of the next.
     */
    public OcsApiDefineQueueResponse ocsApiDefineQueue(OcsApiDefineQueue parameters) throws RemoteException {
        ParameterObject[] _params = new ParameterObject[2];
        _params[0] = new ParameterObject();
        _params[0].parameterType = OcsApiDefineQueue.class;
        _params[0].parameterValue = parameters;
        _params[1] = new ParameterObject();
        _params[1].parameterType = OcsApiDefineQueueResponse.class;
        _params[1].parameterValue = null;

        stubContext.setInvokedOperation("ocsApiDefineQueue", _params);
        tBinding.call(stubContext);
        Object ret;
        OcsApiDefineQueueResponse out;
        ret = _params[1].parameterValue;
        out = (OcsApiDefineQueueResponse) ret;
        return out;
    }

    /**
     * To add an operation, copy this shape: request class in slot 0, reply class in slot 1, the
     * name string passed to setInvokedOperation, and a cast to the reply class.
     */
    public OcsApiDeleteQueueResponse ocsApiDeleteQueue(OcsApiDeleteQueue parameters) throws RemoteException {
        ParameterObject[] _params = new ParameterObject[2];
        _params[0] = new ParameterObject();
        _params[0].parameterType = OcsApiDeleteQueue.class;
        _params[0].parameterValue = parameters;
        _params[1] = new ParameterObject();
        _params[1].parameterType = OcsApiDeleteQueueResponse.class;
        _params[1].parameterValue = null;

        stubContext.setInvokedOperation("ocsApiDeleteQueue", _params);
        tBinding.call(stubContext);
        Object ret;
        OcsApiDeleteQueueResponse out;
        ret = _params[1].parameterValue;
        out = (OcsApiDeleteQueueResponse) ret;
        return out;
    }

    /**
     * Only the request class, the reply class and the operation name differ from the methods
     * above; the control flow is identical.
     */
    public OcsApiGetDirParamsResponse ocsApiGetDirParams(OcsApiGetDirParams parameters) throws RemoteException {
        ParameterObject[] _params = new ParameterObject[2];
        _params[0] = new ParameterObject();
        _params[0].parameterType = OcsApiGetDirParams.class;
        _params[0].parameterValue = parameters;
        _params[1] = new ParameterObject();
        _params[1].parameterType = OcsApiGetDirParamsResponse.class;
        _params[1].parameterValue = null;

        stubContext.setInvokedOperation("ocsApiGetDirParams", _params);
        tBinding.call(stubContext);
        Object ret;
        OcsApiGetDirParamsResponse out;
        // The Object local only holds the reference before the cast. It is the same object found
        // in the reply slot.
        ret = _params[1].parameterValue;
        out = (OcsApiGetDirParamsResponse) ret;
        return out;
    }

    /**
     * A null parameters argument is not rejected here. It goes into slot 0 unchanged, and what
     * happens to it is left to the binding.
     */
    public OcsApiGetQueueStatusResponse ocsApiGetQueueStatus(OcsApiGetQueueStatus parameters) throws RemoteException {
        ParameterObject[] _params = new ParameterObject[2];
        _params[0] = new ParameterObject();
        _params[0].parameterType = OcsApiGetQueueStatus.class;
        _params[0].parameterValue = parameters;
        _params[1] = new ParameterObject();
        _params[1].parameterType = OcsApiGetQueueStatusResponse.class;
        _params[1].parameterValue = null;

        stubContext.setInvokedOperation("ocsApiGetQueueStatus", _params);
        tBinding.call(stubContext);
        Object ret;
        OcsApiGetQueueStatusResponse out;
        ret = _params[1].parameterValue;
        out = (OcsApiGetQueueStatusResponse) ret;
        return out;
    }

    /**
     * As with every method here, RemoteException is the only checked exception declared. Any other
     * failure from the binding would have to be unchecked to pass through.
     */
    public OcsApiGetSpamVersionResponse ocsApiGetSpamVersion(OcsApiGetSpamVersion parameters) throws RemoteException {
        ParameterObject[] _params = new ParameterObject[2];
        _params[0] = new ParameterObject();
        _params[0].parameterType = OcsApiGetSpamVersion.class;
        _params[0].parameterValue = parameters;
        _params[1] = new ParameterObject();
        _params[1].parameterType = OcsApiGetSpamVersionResponse.class;
        _params[1].parameterValue = null;

        stubContext.setInvokedOperation("ocsApiGetSpamVersion", _params);
        tBinding.call(stubContext);
        Object ret;
        OcsApiGetSpamVersionResponse out;
        ret = _params[1].parameterValue;
        out = (OcsApiGetSpamVersionResponse) ret;
        return out;
    }

    /**
     * The statistics reply is whatever object sits in slot 1 once the call has returned. Its
     * fields are not inspected or completed here.
     */
    public OcsApiGetStatisticsResponse ocsApiGetStatistics(OcsApiGetStatistics parameters) throws RemoteException {
        ParameterObject[] _params = new ParameterObject[2];
        _params[0] = new ParameterObject();
        _params[0].parameterType = OcsApiGetStatistics.class;
        _params[0].parameterValue = parameters;
        _params[1] = new ParameterObject();
        _params[1].parameterType = OcsApiGetStatisticsResponse.class;
        _params[1].parameterValue = null;

        stubContext.setInvokedOperation("ocsApiGetStatistics", _params);
        tBinding.call(stubContext);
        Object ret;
        OcsApiGetStatisticsResponse out;
        ret = _params[1].parameterValue;
        out = (OcsApiGetStatisticsResponse) ret;
        return out;
    }

    /**
     * The request travels in slot 0 exactly as passed, and the reply is taken from slot 1. No
     * conversion happens in this method beyond the final cast.
     */
    public OcsApiLoadEpsFilesResponse ocsApiLoadEpsFiles(OcsApiLoadEpsFiles parameters) throws RemoteException {
        ParameterObject[] _params = new ParameterObject[2];
        _params[0] = new ParameterObject();
        _params[0].parameterType = OcsApiLoadEpsFiles.class;
        _params[0].parameterValue = parameters;
        _params[1] = new ParameterObject();
        _params[1].parameterType = OcsApiLoadEpsFilesResponse.class;
        _params[1].parameterValue = null;

        stubContext.setInvokedOperation("ocsApiLoadEpsFiles", _params);
        tBinding.call(stubContext);
        Object ret;
        OcsApiLoadEpsFilesResponse out;
        ret = _params[1].parameterValue;
        out = (OcsApiLoadEpsFilesResponse) ret;
        return out;
    }

    /**
     * The reply type declared in slot 1 and the cast target match the method's return type. Keep
     * the two in step if that type ever changes.
     */
    public OcsApiPrepareSpamUpdateResponse ocsApiPrepareSpamUpdate(OcsApiPrepareSpamUpdate parameters) throws RemoteException {
        ParameterObject[] _params = new ParameterObject[2];
        _params[0] = new ParameterObject();
        _params[0].parameterType = OcsApiPrepareSpamUpdate.class;
        _params[0].parameterValue = parameters;
        _params[1] = new ParameterObject();
        _params[1].parameterType = OcsApiPrepareSpamUpdateResponse.class;
        _params[1].parameterValue = null;

        stubContext.setInvokedOperation("ocsApiPrepareSpamUpdate", _params);
        tBinding.call(stubContext);
        Object ret;
        OcsApiPrepareSpamUpdateResponse out;
        ret = _params[1].parameterValue;
        out = (OcsApiPrepareSpamUpdateResponse) ret;
        return out;
    }

    /**
     * The method returns as soon as the reply has been read back from slot 1. Nothing here waits
     * for, or tracks, any work the reply may refer to.
     */
    public OcsApiScheduleImportJobResponse ocsApiScheduleImportJob(OcsApiScheduleImportJob parameters) throws RemoteException {
        ParameterObject[] _params = new ParameterObject[2];
        _params[0] = new ParameterObject();
        _params[0].parameterType = OcsApiScheduleImportJob.class;
        _params[0].parameterValue = parameters;
        _params[1] = new ParameterObject();
        _params[1].parameterType = OcsApiScheduleImportJobResponse.class;
        _params[1].parameterValue = null;

        stubContext.setInvokedOperation("ocsApiScheduleImportJob", _params);
        tBinding.call(stubContext);
        Object ret;
        OcsApiScheduleImportJobResponse out;
        ret = _params[1].parameterValue;
        out = (OcsApiScheduleImportJobResponse) ret;
        return out;
    }

    /**
     * Same call sequence as the other operations. The reply object is returned without any check
     * of its contents.
     */
    public OcsApiSkipPhaseResponse ocsApiSkipPhase(OcsApiSkipPhase parameters) throws RemoteException {
        ParameterObject[] _params = new ParameterObject[2];
        _params[0] = new ParameterObject();
        _params[0].parameterType = OcsApiSkipPhase.class;
        _params[0].parameterValue = parameters;
        _params[1] = new ParameterObject();
        _params[1].parameterType = OcsApiSkipPhaseResponse.class;
        _params[1].parameterValue = null;

        stubContext.setInvokedOperation("ocsApiSkipPhase", _params);
        tBinding.call(stubContext);
        Object ret;
        OcsApiSkipPhaseResponse out;
        ret = _params[1].parameterValue;
        out = (OcsApiSkipPhaseResponse) ret;
        return out;
    }

    /**
     * Both slots use the TpPrepareTransports request and reply classes. The name string matches
     * the method name, like every other operation in this class.
     */
    public OcsApiTpPrepareTransportsResponse ocsApiTpPrepareTransports(OcsApiTpPrepareTransports parameters) throws RemoteException {
        ParameterObject[] _params = new ParameterObject[2];
        _params[0] = new ParameterObject();
        _params[0].parameterType = OcsApiTpPrepareTransports.class;
        _params[0].parameterValue = parameters;
        _params[1] = new ParameterObject();
        _params[1].parameterType = OcsApiTpPrepareTransportsResponse.class;
        _params[1].parameterValue = null;

        stubContext.setInvokedOperation("ocsApiTpPrepareTransports", _params);
        tBinding.call(stubContext);
        Object ret;
        OcsApiTpPrepareTransportsResponse out;
        ret = _params[1].parameterValue;
        out = (OcsApiTpPrepareTransportsResponse) ret;
        return out;
    }

    /**
     * The two OcsMtapi operations go through the same stubContext and tBinding as the OcsApi ones;
     * no separate binding is used.
     */
    public OcsMtapiExecuteTpMaintainResponse ocsMtapiExecuteTpMaintain(OcsMtapiExecuteTpMaintain parameters) throws RemoteException {
        ParameterObject[] _params = new ParameterObject[2];
        _params[0] = new ParameterObject();
        _params[0].parameterType = OcsMtapiExecuteTpMaintain.class;
        _params[0].parameterValue = parameters;
        _params[1] = new ParameterObject();
        _params[1].parameterType = OcsMtapiExecuteTpMaintainResponse.class;
        _params[1].parameterValue = null;

        stubContext.setInvokedOperation("ocsMtapiExecuteTpMaintain", _params);
        tBinding.call(stubContext);
        Object ret;
        OcsMtapiExecuteTpMaintainResponse out;
        ret = _params[1].parameterValue;
        out = (OcsMtapiExecuteTpMaintainResponse) ret;
        return out;
    }

    /**
     * Last operation of the interface. The null-reply and cast behaviour is the same as in every
     * method above.
     */
    public OcsMtapiGetStatusResponse ocsMtapiGetStatus(OcsMtapiGetStatus parameters) throws RemoteException {
        ParameterObject[] _params = new ParameterObject[2];
        _params[0] = new ParameterObject();
        _params[0].parameterType = OcsMtapiGetStatus.class;
        _params[0].parameterValue = parameters;
        _params[1] = new ParameterObject();
        _params[1].parameterType = OcsMtapiGetStatusResponse.class;
        _params[1].parameterValue = null;

        stubContext.setInvokedOperation("ocsMtapiGetStatus", _params);
        tBinding.call(stubContext);
        Object ret;
        OcsMtapiGetStatusResponse out;
        ret = _params[1].parameterValue;
        out = (OcsMtapiGetStatusResponse) ret;
        return out;
    }
}
