package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <CODE>JSPMMsgFactory</CODE> provides static methods to create a JSPMMsgIF from a XML
 * string and to serialize a JSPMMsgIF.
 */

public class JSPMMsgFactory implements JSPMMsgConstants {

    /**
     * Version-control identifier string; it is not used by any code in this class.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgFactory.java#1 $";
    private static final TracerIF trc = TracerAdmin.getTracer();

    /**
     * Container class for the correspondence between messagetype and request/response class.
     */
    private static class RequestResponse {
        Class requestClass;
        Class responseClass;

        /**
         * A null class means the type has no message in that direction. The checks guarantee that
         * the casts after newInstance in getRequestMsg and getResponseMsg cannot fail.
         */
        RequestResponse(Class requestClass, Class responseClass) {
            SDT.check(requestClass == null || JSPMMsgAbstractRequest.class.isAssignableFrom(requestClass),
                    requestClass + " is not a request class");
            this.requestClass = requestClass;
            SDT.check(responseClass == null || JSPMMsgAbstractResponse.class.isAssignableFrom(responseClass),
                    responseClass + " is not a request class");
            this.responseClass = responseClass;
        }
    }

    /**
     * Keys are the exact, case-sensitive names of the type element, although "request" and
     * "response" are matched ignoring case. The map is filled only in the static block below.
     */
    private static Map messageTypeMap = new HashMap();

    static {
        messageTypeMap.put("check", new RequestResponse(JSPMMsgRequestCheck.class,
                JSPMMsgResponseCheck.class));
        messageTypeMap.put("create", new RequestResponse(JSPMMsgRequestCreateQueue.class,
                JSPMMsgResponseCreateQueue.class));
        messageTypeMap.put("delete", new RequestResponse(JSPMMsgRequestDeleteQueue.class,
                JSPMMsgResponseDeleteQueue.class));
        messageTypeMap.put("disconnect", new RequestResponse(JSPMMsgRequestDisconnect.class,
                JSPMMsgResponseDisconnect.class));
        messageTypeMap.put("evaluation", new RequestResponse(JSPMMsgRequestEvaluation.class,
                JSPMMsgResponseEvaluation.class));
        messageTypeMap.put("execute", new RequestResponse(JSPMMsgRequestExecute.class,
                JSPMMsgResponseExecute.class));
        messageTypeMap.put("handshake", new RequestResponse(JSPMMsgRequestHandshake.class,
                JSPMMsgResponseHandshake.class));
        messageTypeMap.put("login", new RequestResponse(JSPMMsgRequestLogin.class, JSPMMsgResponseLogin.class));
        messageTypeMap.put("product", new RequestResponse(JSPMMsgRequestProduct.class,
                JSPMMsgResponseProduct.class));
        // "progress" and "ready" exist only as responses, so getRequestMsg rejects them.
        messageTypeMap.put("progress", new RequestResponse(null, JSPMMsgProgress.class));
        messageTypeMap.put("queue", new RequestResponse(JSPMMsgRequestQueue.class, JSPMMsgResponseQueue.class));
        messageTypeMap.put("status", new RequestResponse(JSPMMsgRequestStatus.class, JSPMMsgResponseStatus.class));
        messageTypeMap.put("ready", new RequestResponse(null, JSPMMsgResponseToolIsReady.class));
    }

    /**
     * Creates a XML string from a <CODE>JSPMMsgIF</CODE>.
     * 
     * @param msg The message to serialize.
     * @return The XML string of the message.
     */

    public static String toString(JSPMMsgIF msg) throws JSPMMsgCreateException {
        try {
            XMLElementIF rootElem = msg.serialize();
            // Any DiagException from serializing or writing the XML is rethrown together with the
            // message that failed.
            return createMessage(rootElem);
        } catch (DiagException e) {
            throw new JSPMMsgCreateException(msg, e);
        }
    }

    private static String createMessage(XMLElementIF rootElem) throws XMLException {
        StringWriter writer = new StringWriter();
        rootElem.toXML(writer);

        return writer.getBuffer().toString();
    }

    /**
     * Creates a XML element from a <CODE>JSPMMsgIF</CODE>.
     * 
     * @param msg The message to serialize.
     * @return <CODE>XMLElementIF</CODE> The XML representation of the message.
     */

    public static XMLElementIF toXML(JSPMMsgIF msg) throws JSPMMsgCreateException {
        try {
            return msg.serialize();
        } catch (DiagException e) {
            throw new JSPMMsgCreateException(msg, e);
        }
    }

    /**
     * creates an instance of the corresponding <CODE>JSPMMsgIF</CODE>. For example if the XML String is a valid
     * check request message like
     * 
     * <MMSG><request><check><queueID>1234</queueID></check></request></MMSG> this methods returns an instance
     * of the <CODE>JSPMMsgRequestCheck</CODE>
     * 
     * @params msg a valid XML String.
     */
    public static JSPMMsgIF toJSPMMsg(String msg) throws JSPMMsgCreateException {
        try {
            // XML parse errors and unknown message types both surface as JSPMMsgCreateException.
            // Parse errors keep the raw input string.
            return getJSPMMsg(createElement(msg));
        } catch (DiagException ex) {
            throw new JSPMMsgCreateException(ex, msg);
        }
    }

    /**
     * @param msg an xml string.
     */
    private static XMLElementIF createElement(String msg) throws XMLException {
        StringReader reader = new StringReader(msg);
        return XMLAdmin.createXMLElement(reader);
    }

    /**
     * @param rootElem the root element of the XML representation of a <CODE>JSPMMsgIF</CODE>.
     * @return the representated <CODE>JSPMMsgIF</CODE>.
     */
    public static JSPMMsgIF getJSPMMsg(XMLElementIF rootElem) throws JSPMMsgCreateException {
        // look for the first "request" or "response" sub element of the root element. if there is none
        // an exception will be thrown.
        // the name of its first sub element selects the message: for example a
        // "request" - "check" element creates a JSPMMsgRequestCheck.

        Iterator subElements = rootElem.getSubElements();
        // The first "request" or "response" child wins and later children are ignored. With
        // neither present, the exception carries the root element's name.
        while (subElements.hasNext()) {
            XMLElementIF ele = (XMLElementIF)subElements.next();

            if (ele.getName().equalsIgnoreCase("request")) {
                return constructRequest(ele);
            }

            if (ele.getName().equalsIgnoreCase("response")) {
                return contructResponse(ele);
            }
        }
        throw new JSPMMsgCreateException(rootElem.getName());
    }

    private static JSPMMsgIF constructRequest(XMLElementIF requestElem) throws JSPMMsgCreateException {
        Iterator subElements = requestElem.getSubElements();
        JSPMMsgIF result = null;
        // Only the first child is examined, and its name selects the class. For example, "check"
        // yields a JSPMMsgRequestCheck. Later siblings are ignored.
        if (subElements.hasNext()) {
            XMLElementIF ele = (XMLElementIF)subElements.next();
            String elemName = ele.getName();
            // This throws for unknown names, so result is never null when deserialize is called.
            result = getRequestMsg(elemName);
            result.deserialize(ele);
            return result;
        } else {
            throw new JSPMMsgCreateException(requestElem.toString());
        }
    }

    private static JSPMMsgIF contructResponse(XMLElementIF responseElem) throws JSPMMsgCreateException {
        Iterator subElements = responseElem.getSubElements();
        if (subElements.hasNext()) {
            XMLElementIF ele = (XMLElementIF)subElements.next();
            String elemName = ele.getName();
            JSPMMsgIF result = getResponseMsg(elemName);
            // Receives the type element, such as "check", not the root element.
            result.deserialize(ele);
            return result;
        } else {
            throw new JSPMMsgCreateException(responseElem.toString());
        }
    }

    public static JSPMMsgAbstractResponse getResponseMsg(String type) throws JSPMMsgCreateException {
        RequestResponse classes = (RequestResponse)messageTypeMap.get(type);
        if ((classes == null) || (classes.responseClass == null)) {
            throw new JSPMMsgCreateException(type);
        }
        try {
            // Needs a no-argument constructor the factory can reach. The package-private ones in
            // the message classes work because the factory is in the same package. Reflection
            // failures are wrapped in JavaException.
            return (JSPMMsgAbstractResponse)classes.responseClass.newInstance();
        } catch (Exception e) {
            throw new JSPMMsgCreateException(new JavaException(e), type);
        }
    }

    public static JSPMMsgAbstractRequest getRequestMsg(String type) throws JSPMMsgCreateException {
        RequestResponse classes = (RequestResponse)messageTypeMap.get(type);
        if ((classes == null) || (classes.requestClass == null)) {
            throw new JSPMMsgCreateException(type);
        }
        try {
            return (JSPMMsgAbstractRequest)classes.requestClass.newInstance();
        } catch (Exception e) {
            throw new JSPMMsgCreateException(new JavaException(e), type);
        }
    }
}
