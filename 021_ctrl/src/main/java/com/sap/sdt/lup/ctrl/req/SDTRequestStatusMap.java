package com.sap.sdt.lup.ctrl.req;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A map where to collect execution statuses of the SDTRequests
 * grouped by requests Id and operation type. 
 * The map provides a fast access to the status of a given request
 * and allows for a incremental update of statuses during the execution
 * of a combination process.
 */
public final class SDTRequestStatusMap
{
    private String reqListId;
    /**
     * Outer key is the operation, inner key the request Id. Inner maps emptied by remove are
     * dropped, so an empty outer map means no entries at all.
     */
    private Map<SDTRequestOperation, Map<String, SDTRequestStatus> > opMap;

    private static final String REQUEST_STATUS_LIST = "reqStatusList";
    private static final String REQUEST_LIST_ID = "requestListId";
    private static final String REQUEST_STATUS = "reqStatus";
    private static final String REQUEST_ID = "requestId";
    private static final String REQUEST_OPERATION_TYPE = "operation";

    /**
     * Instantiates an SDTRequestStatusMap
     */
    public SDTRequestStatusMap(String reqListId)
    {
        this.reqListId = reqListId;
        opMap = new HashMap<SDTRequestOperation, Map<String, SDTRequestStatus> >();
    }

    /**
     * Clears the status map 
     */
    public void clear()
    {
        opMap.clear();
    }

    /**
     * Returns true if no SDTRequest statuses have been recorded
     * @return true if no SDTRequest statuses have been recorded
     */
    public boolean isEmpty()
    {
        return opMap.isEmpty();
    }

    /**
     * Returns the number of statuses recorded
     * @return the number of statuses recorded
     */
    public int size()
    {
        // Counts request/operation pairs: one request recorded under two operations counts twice,
        // e.g. two requests under each of two operations give 4.
        int size = 0;
        Iterator<Map<String, SDTRequestStatus> > it = opMap.values().iterator();
        while (it.hasNext()) {
            Map<String, SDTRequestStatus> reqMap = it.next();
            size += reqMap.size();
        }
        return size;
    }

    /**
     * Returns true if the status of the request Id/ operation type pair
     * has been recorded
     * @param reqId the request Id
     * @param op the operation type
     * @return true if the status of the request Id/ operation type pair
     * has been recorded
     */
    public boolean containsKey(String reqId, SDTRequestOperation op)
    {
        if (opMap.containsKey(op)) {
            Map<String, SDTRequestStatus> reqMap = opMap.get(op);
            return reqMap.containsKey(reqId);
        } else {
            return false;
        }
    }

    /**
     * Returns the SDTRequestStatus of the SDTRequest identified by
     * the given request Id and operation type or null if such status
     * has not been recorded
     * @param reqId the request Id
     * @param op the operation type
     * @return the SDTRequestStatus of the SDTRequest
     */
    public SDTRequestStatus get(String reqId, SDTRequestOperation op)
    {
        if (opMap.containsKey(op)) {
            Map<String, SDTRequestStatus> reqMap = opMap.get(op);
            return reqMap.get(reqId);
        } else {
            return null;
        }
    }

    /**
     * Stores in the status map the request Id/ operation type
     * pair equipped with the given status
     * @param reqId the request Id
     * @param op the operation type
     * @param status the SDTRequest status to be recorded
     */
    public void put(String reqId, SDTRequestOperation op, SDTRequestStatus status)
    {
        Map<String,SDTRequestStatus> reqMap;
        if (opMap.containsKey(op)) {
            reqMap = opMap.get(op);
        } else {
            reqMap = new HashMap<String,SDTRequestStatus>();
        }
        reqMap.put(reqId, status);
        // Putting an existing inner map back is harmless; for a new one this is what registers it.
        opMap.put(op, reqMap);
    }

    /**
     * Removes the request Id/ operation type pair from 
     * the status map
     * @param reqId the request Id
     * @param op the operation type
     */
    public void remove(String reqId, SDTRequestOperation op)
    {
        if (opMap.containsKey(op)) {
            Map<String,SDTRequestStatus> reqMap = opMap.get(op);
            if (reqMap.containsKey(reqId)) {
                reqMap.remove(reqId);
                // Dropping an empty inner map keeps isEmpty() true once the last entry is gone.
                if (reqMap.size() > 0) {
                    opMap.put(op, reqMap);
                } else {
                    opMap.remove(op);
                }
            }
        }
    }

    /**
     * Returns true if the operation of all the requests
     * is in the specified status
     * @param op the operation type
     * @param status the request status
     * @return true if the operation of all the requests
     * is in the specified status
     */
    public boolean hasStatus(SDTRequestOperation op, SDTRequestStatus status)
    {
        // True when the operation has no entries at all; doGetCurrentOperation relies on this to
        // skip unused operations. Statuses are compared by identity.
        if (opMap.containsKey(op)) {
            Map<String,SDTRequestStatus> reqMap = opMap.get(op);
            Iterator<SDTRequestStatus> it = reqMap.values().iterator();
            while ( it.hasNext()) {
                SDTRequestStatus statusFound = it.next();
                if (statusFound != status) { return false; }
            }
        }
        return true;
    }

    /**
     * Returns the statuses of all the requests for a
     * specific operation
     * @param op the operation type
     * @return the statuses of all the requests for a specific operation
     */
    public SDTRequestStatus[] getAllStatus(SDTRequestOperation op)
    {
        SDTRequestStatus[] result;
        if (opMap.containsKey(op)) {
            Map<String,SDTRequestStatus> reqMap = opMap.get(op);
            // Values come in hash order; no request order is kept.
            result = new SDTRequestStatus[reqMap.size()];
            result = reqMap.values().toArray(result);
            return result;
        } else {
            // Never null: an operation with no entries yields an empty array.
            return new SDTRequestStatus[0];
        }
    }

    /**
     * Returns the operation for which the given request has the given status
     * @param reqId the Id of the request
     * @param status the reqeust status fo which the corresponding operation
     * is wanted
     * @return the operation whose request has the given status or null
     * if no such operation has the given status for the given request Id
     */
    public SDTRequestOperation getOperation(String reqId, SDTRequestStatus status)
    {
        // The HashMap's iteration order decides which operation is returned when the request has
        // the status under more than one.
        Iterator<SDTRequestOperation> opIt = opMap.keySet().iterator();
        while (opIt.hasNext()) {
            SDTRequestOperation op = opIt.next();
            Map<String,SDTRequestStatus> reqMap = opMap.get(op);
            if (reqMap.containsKey(reqId)) {
                SDTRequestStatus statusFound = reqMap.get(reqId);
                if (status == statusFound) {
                    return op;
                }
            }
        }
        return null;
    }
    
    /**
     * Returns a representation of all the statuses in the map
     * @return a representation of all the statuses in the map
     */
    public XMLElementIF serialize()
    {
        // One reqStatusList root carrying requestListId, with one reqStatus child per pair holding
        // requestId and operation attributes and the status text as content; two requests under
        // one operation give two children.
        XMLElementIF elem = XMLAdmin.createXMLElement();
        elem.setName(REQUEST_STATUS_LIST);
        elem.setAttr(REQUEST_LIST_ID, reqListId);
        Iterator<SDTRequestOperation> opIt = opMap.keySet().iterator();
        while (opIt.hasNext()) {
            SDTRequestOperation op = opIt.next();
            Map<String,SDTRequestStatus> reqMap = opMap.get(op);
            Iterator<String> reqIt = reqMap.keySet().iterator();
            while (reqIt.hasNext()) {
                String reqId = reqIt.next();
                SDTRequestStatus status = reqMap.get(reqId);
                XMLElementIF subElem = XMLAdmin.createXMLElement();
                subElem.setName(REQUEST_STATUS);
                // Written with toString and read back with parseSDTRequestStatus, so the two must
                // stay in step; the same holds for the operation attribute.
                subElem.setContent(status.toString());
                subElem.setAttr(REQUEST_ID, reqId);
                subElem.setAttr(REQUEST_OPERATION_TYPE, op.toString());
                elem.add(subElem);
            }
        }
        return elem;
    }

    /**
     * Extracts the SDTRequest statuses from the given
     * xml element and adds them to the status map
     * @param rootElem the xml element reporting the SDTRequest
     * statuses
     * @throws DeserializationException if the format of the 
     * input xml element is wrong
     */
    public void deserialize(XMLElementIF rootElem)
        throws DeserializationException
    {
        // Entries are added to what the map already holds; nothing is cleared first. A bad element
        // name or list Id stops reading, possibly after earlier entries were already put.
        try {
            String name = rootElem.getName(); 
            if (!REQUEST_STATUS_LIST.equals(name)) {
                throw new WrongSyntaxException(name, REQUEST_STATUS_LIST);
            } else {
                String id = rootElem.getAttrString(REQUEST_LIST_ID);
                if (!id.equals(reqListId)) {
                    throw new WrongRequestListIdException(id, reqListId);
                } else {
                    Iterator it = rootElem.getSubElements();
                    while (it.hasNext()) {
                        XMLElementIF subElem = (XMLElementIF)it.next();
                        name = subElem.getName();
                        if (!REQUEST_STATUS.equals(name)) {
                            throw new WrongSyntaxException(name, REQUEST_STATUS);
                        } else {
                            String reqId = subElem.getAttrString(REQUEST_ID);
                            String s = subElem.getAttrString(REQUEST_OPERATION_TYPE);
                            SDTRequestOperation op = SDTRequestOperation.parseSDTRequestOperation(s);
                            s = subElem.getContent();
                            SDTRequestStatus status = SDTRequestStatus.parseSDTRequestStatus(s);
                            // If a request/operation pair appears twice, the last status read is
                            // kept.
                            put(reqId, op, status);
                        }
                    }
                }
            }
        } catch (DiagException e) {
            // Diagnostic errors raised while reading are wrapped in a single
            // DeserializationException.
            throw new DeserializationException(getClass(), e);
        }
    }
}
