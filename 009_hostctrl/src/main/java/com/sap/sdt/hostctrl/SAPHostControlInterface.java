/*
 * Lists the remote calls a host-control stub offers: listing, starting and stopping instances,
 * calling instance services, preparing and running generic operations, polling or cancelling them
 * by operation ID, reading system objects, and listing, querying and managing databases. Calls
 * that return OperationResult also declare OperationExceptionException as a fault, and the rest
 * declare only RemoteException. An operation ID string, such as the one carried in that fault, is
 * the key for getOperationResults, cancelOperation and isOperationFinished.
 */
package com.sap.sdt.hostctrl;

import com.sap.sdt.hostctrl.types.ACOperation;
import com.sap.sdt.hostctrl.types.CIMObject;
import com.sap.sdt.hostctrl.types.Database;
import com.sap.sdt.hostctrl.types.GetDatabaseStatus;
import com.sap.sdt.hostctrl.types.GetDatabaseStatusResponse;
import com.sap.sdt.hostctrl.types.InstanceSelector;
import com.sap.sdt.hostctrl.types.InstanceServiceOperation;
import com.sap.sdt.hostctrl.types.OperationOptions;
import com.sap.sdt.hostctrl.types.OperationResult;
import com.sap.sdt.hostctrl.types.Property;
import com.sap.sdt.hostctrl.types.SAPInstance;

import javax.xml.rpc.Stub;

/**
 * Extends Stub as well as Remote, so callers can set JAX-RPC stub properties, such as the endpoint
 * address, on any port obtained from the service.
 */
public interface SAPHostControlInterface extends java.rmi.Remote,Stub {
    public SAPInstance[] listInstances(InstanceSelector is) throws java.rmi.RemoteException;
    public OperationResult startInstance(SAPInstance instance, OperationOptions oooptions) throws java.rmi.RemoteException, OperationExceptionException;
    public OperationResult stopInstance(SAPInstance instance, OperationOptions oooptions) throws java.rmi.RemoteException, OperationExceptionException;
    public OperationResult callServiceOperation(InstanceServiceOperation isserviceoperation, OperationOptions oooptions) throws java.rmi.RemoteException, OperationExceptionException;
    /**
     * The types package pairs this call with ACOSPrepare, which holds the same array and options,
     * and ACOSPrepareResponse, which holds the result.
     */
    public OperationResult ACOSPrepare(ACOperation[] aoperation, OperationOptions oooptions) throws java.rmi.RemoteException, OperationExceptionException;
    public OperationResult getOperationResults(String coperationid, OperationOptions oooptions) throws java.rmi.RemoteException, OperationExceptionException;
    public OperationResult cancelOperation(String coperationid, String creason, OperationOptions oooptions) throws java.rmi.RemoteException, OperationExceptionException;
    /**
     * Returns a plain flag rather than a result, so polling cannot raise the operation fault.
     * Fetch the details with getOperationResults.
     */
    public boolean isOperationFinished(String coperationid) throws java.rmi.RemoteException;
    public OperationResult executeOperation(String coperation, Property[] properties, OperationOptions oooptions) throws java.rmi.RemoteException, OperationExceptionException;
    public CIMObject[] getCIMObject(Property[] properties) throws java.rmi.RemoteException;
    public CIMObject getComputerSystem(Property[] properties) throws java.rmi.RemoteException;
    public Database[] listDatabases(Property[] properties) throws java.rmi.RemoteException;
    /**
     * Unlike its siblings, this takes and returns dedicated wrapper types instead of a Property
     * array.
     */
    public GetDatabaseStatusResponse getDatabaseStatus(GetDatabaseStatus getdatabasestatus) throws java.rmi.RemoteException;
    public OperationResult startDatabase(Property[] properties, OperationOptions oooptions) throws java.rmi.RemoteException, OperationExceptionException;
    public OperationResult stopDatabase(Property[] properties, OperationOptions oooptions) throws java.rmi.RemoteException, OperationExceptionException;
    public OperationResult attachDatabase(Property[] properties, OperationOptions oooptions) throws java.rmi.RemoteException, OperationExceptionException;
    public OperationResult detachDatabase(Property[] properties, OperationOptions oooptions) throws java.rmi.RemoteException, OperationExceptionException;
    public Property[] getDatabaseProperties(Property[] properties) throws java.rmi.RemoteException;
    public void setDatabaseProperty(Property[] properties) throws java.rmi.RemoteException;
    public OperationResult liveDatabaseUpdate(Property[] properties, OperationOptions oooptions) throws java.rmi.RemoteException, OperationExceptionException;

}
