/*
 * Remote service contract that DefaultImpl returns as a port and Binding_Stub implements. Each
 * operation takes one request wrapper object and returns the matching reply wrapper, and each may
 * throw RemoteException. Extending javax.xml.rpc.Stub lets callers set stub properties, such as
 * the endpoint address, on the same object they invoke operations on.
 */
package com.sap.sdt.lup.spam.ws.proxy;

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

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.xml.rpc.Stub;

public interface OCS_API extends Remote, Stub {

    /**
     * In Binding_Stub the result is the reply slot's content cast to this type, so null is a
     * possible return value.
     */
    public OcsApiCalculateQueueResponse ocsApiCalculateQueue(OcsApiCalculateQueue parameters) throws RemoteException;

    public OcsApiConfirmQueueResponse ocsApiConfirmQueue(OcsApiConfirmQueue parameters) throws RemoteException;

    public OcsApiDefineQueueResponse ocsApiDefineQueue(OcsApiDefineQueue parameters) throws RemoteException;

    public OcsApiDeleteQueueResponse ocsApiDeleteQueue(OcsApiDeleteQueue parameters) throws RemoteException;

    /**
     * Changing a signature here requires the same change in Binding_Stub, which implements every
     * method of this interface.
     */
    public OcsApiGetDirParamsResponse ocsApiGetDirParams(OcsApiGetDirParams parameters) throws RemoteException;

    public OcsApiGetQueueStatusResponse ocsApiGetQueueStatus(OcsApiGetQueueStatus parameters) throws RemoteException;

    public OcsApiGetSpamVersionResponse ocsApiGetSpamVersion(OcsApiGetSpamVersion parameters) throws RemoteException;

    /**
     * The request and reply types come from the types.p1 package. These signatures fix which reply
     * class pairs with each request.
     */
    public OcsApiGetStatisticsResponse ocsApiGetStatistics(OcsApiGetStatistics parameters) throws RemoteException;

    public OcsApiLoadEpsFilesResponse ocsApiLoadEpsFiles(OcsApiLoadEpsFiles parameters) throws RemoteException;

    public OcsApiPrepareSpamUpdateResponse ocsApiPrepareSpamUpdate(OcsApiPrepareSpamUpdate parameters) throws RemoteException;

    /**
     * Binding_Stub makes one call and does not retry. Callers who want a retry after
     * RemoteException must add it themselves.
     */
    public OcsApiScheduleImportJobResponse ocsApiScheduleImportJob(OcsApiScheduleImportJob parameters) throws RemoteException;

    public OcsApiSkipPhaseResponse ocsApiSkipPhase(OcsApiSkipPhase parameters) throws RemoteException;

    public OcsApiTpPrepareTransportsResponse ocsApiTpPrepareTransports(OcsApiTpPrepareTransports parameters) throws RemoteException;

    /**
     * The OcsMtapi operations follow the same one-request, one-reply shape as the OcsApi ones.
     */
    public OcsMtapiExecuteTpMaintainResponse ocsMtapiExecuteTpMaintain(OcsMtapiExecuteTpMaintain parameters) throws RemoteException;

    /**
     * Binding_Stub places the parameters object unchanged into the request slot, so any validation
     * must happen before calling.
     */
    public OcsMtapiGetStatusResponse ocsMtapiGetStatus(OcsMtapiGetStatus parameters) throws RemoteException;
}
