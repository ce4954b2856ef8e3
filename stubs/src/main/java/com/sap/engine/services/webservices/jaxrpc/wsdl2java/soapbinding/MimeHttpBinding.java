// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): the SOAP 1.1
// over HTTP transport of generated wsdl2java stubs. call() POSTs the started operation to the
// binding's "endpointUrl" (document/literal) and reads the answer:
//   request   <Envelope><Body><ns:REQUEST-ELEMENT>fields</ns:REQUEST-ELEMENT></Body></Envelope>
//   response  the first element in the Body goes into the response part; a Fault whose detail holds
//             a declared fault element fills that fault part (a ProxyException subclass, given its
//             detail bean by init(bean)); any other Fault becomes a SOAPFaultException.
// Bean fields come from the generated classes' FieldInfo tables (GeneratedComplexType): each field is
// an unqualified child element named fieldLocalName. An array field with maxOccurs 1 is a wrapper
// element holding one <item> per entry; with maxOccurs > 1 it is the repeated element itself.
// String, primitives and their wrappers are text; simple schema types that the service's type
// registry maps to a serializer (StringSD subclasses) are written and read through it.
// User and password of the stub (javax.xml.rpc.Stub properties) go into HTTP basic authentication.
package com.sap.engine.services.webservices.jaxrpc.wsdl2java.soapbinding;

import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;
import com.sap.engine.services.webservices.jaxrpc.encoding.SOAPDeserializationContext;
import com.sap.engine.services.webservices.jaxrpc.encoding.SOAPSerializationContext;
import com.sap.engine.services.webservices.jaxrpc.encoding.TypeMappingRegistryImpl;
import com.sap.engine.services.webservices.jaxrpc.encoding.primitive.StringSD;
import com.sap.engine.services.webservices.jaxrpc.wsdl2java.ClientTransportBinding;
import com.sap.engine.services.webservices.jaxrpc.wsdl2java.PropertyContext;
import com.sap.engine.services.webservices.jaxrpc.wsdl2java.ProtocolList;
import com.sap.engine.services.webservices.jaxrpc.wsdl2java.ServiceParam;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.Stub;
import javax.xml.rpc.soap.SOAPFaultException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MimeHttpBinding extends ClientTransportBinding {

  public static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
  public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
  /** Stub property: connect and read timeout in milliseconds (Number or String). */
  public static final String TIMEOUT_PROPERTY = "socketTimeout";

  public void call(PropertyContext stubConfiguration, ProtocolList globalProtocols, ProtocolList operationProtocols) throws Exception {
    PropertyContext binding = (bindingConfiguration != null) ? bindingConfiguration : new PropertyContext();
    runProtocols(globalProtocols, binding);
    runProtocols(operationProtocols, binding);
    Object endpoint = binding.getProperty("endpointUrl");
    if (endpoint == null) {
      endpoint = stubConfiguration.getProperty(Stub.ENDPOINT_ADDRESS_PROPERTY);
    }
    if (endpoint == null || endpoint.toString().length() == 0) {
      throw new RemoteException("No endpoint address set");
    }
    byte[] request = toBytes(buildRequest());
    HttpURLConnection con = (HttpURLConnection) new URL(endpoint.toString()).openConnection();
    Object timeout = stubConfiguration.getProperty(TIMEOUT_PROPERTY);
    if (timeout != null) {
      int ms = Integer.parseInt(timeout.toString());
      con.setConnectTimeout(ms);
      con.setReadTimeout(ms);
    }
    con.setRequestMethod("POST");
    con.setDoOutput(true);
    con.setUseCaches(false);
    con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
    Object action = binding.getProperty("soapAction");
    con.setRequestProperty("SOAPAction", "\"" + ((action != null) ? action : "") + "\"");
    Object user = stubConfiguration.getProperty(Stub.USERNAME_PROPERTY);
    if (user != null) {
      Object password = stubConfiguration.getProperty(Stub.PASSWORD_PROPERTY);
      String pair = user + ":" + ((password != null) ? password : "");
      con.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8)));
    }
    con.setFixedLengthStreamingMode(request.length);
    OutputStream out = con.getOutputStream();
    try {
      out.write(request);
    } finally {
      out.close();
    }
    int status = con.getResponseCode();
    InputStream in = (status < 400) ? con.getInputStream() : con.getErrorStream();
    byte[] answer = (in != null) ? readAll(in) : new byte[0];
    Element content = null;
    if (answer.length > 0 && (status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_INTERNAL_ERROR)) {
      try {
        content = firstChildElement(parseBody(answer));
      } catch (Exception e) {
        if (status == HttpURLConnection.HTTP_OK) {
          throw new RemoteException("Cannot read the SOAP response: " + e, e);
        }
      }
    }
    if (content != null && "Fault".equals(content.getLocalName()) && SOAP_ENV.equals(content.getNamespaceURI())) {
      readFault(content);
      return;
    }
    if (status != HttpURLConnection.HTTP_OK) {
      throw new RemoteException("HTTP " + status + " " + con.getResponseMessage() + " from " + endpoint);
    }
    if (content == null) {
      throw new RemoteException("Empty SOAP body in the response from " + endpoint);
    }
    if (outputParams != null && outputParams.length > 0) {
      outputParams[0].content = readValue(content, outputParams[0].contentClass, null);
    }
  }

  private static void runProtocols(ProtocolList protocols, PropertyContext binding) throws Exception {
    if (protocols != null) {
      for (int i = 0; i < protocols.size(); i++) {
        protocols.getProtocol(i).handleRequest(binding);
      }
    }
  }

  private TypeMappingRegistryImpl registry() {
    return (getTypeMappingRegistry() instanceof TypeMappingRegistryImpl) ? (TypeMappingRegistryImpl) getTypeMappingRegistry() : null;
  }

  private StringSD simpleSerializer(FieldInfo field) {
    TypeMappingRegistryImpl registry = registry();
    if (registry == null || field == null || field.typeLocalName == null) {
      return null;
    }
    Object serializer = registry.getSerializer(new QName(field.typeUri, field.typeLocalName));
    return (serializer instanceof StringSD) ? (StringSD) serializer : null;
  }

  // ---- request ----

  private Document buildRequest() throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Document doc = factory.newDocumentBuilder().newDocument();
    Element envelope = doc.createElementNS(SOAP_ENV, "SOAP-ENV:Envelope");
    doc.appendChild(envelope);
    Element body = doc.createElementNS(SOAP_ENV, "SOAP-ENV:Body");
    envelope.appendChild(body);
    if (inputParams != null) {
      for (ServiceParam param : inputParams) {
        QName name = param.schemaName;
        String ns = (name != null) ? name.getNamespaceURI() : "";
        String local = (name != null) ? name.getLocalPart() : param.name;
        Element element = (ns.length() > 0) ? doc.createElementNS(ns, "ns0:" + local) : doc.createElementNS(null, local);
        body.appendChild(element);
        if (param.content != null) {
          writeContent(doc, element, param.content, null);
        }
      }
    }
    return doc;
  }

  private void writeContent(Document doc, Element element, Object value, FieldInfo field) throws Exception {
    if (value instanceof GeneratedComplexType) {
      for (FieldInfo child : ((GeneratedComplexType) value)._getFields()) {
        Object childValue = value.getClass().getMethod(child.getterMethod).invoke(value);
        if (childValue == null) {
          continue;
        }
        String ns = (child.fieldUri != null && child.fieldUri.length() > 0) ? child.fieldUri : null;
        if (childValue.getClass().isArray()) {
          Element wrapper = null;
          if (child.maxOccurs <= 1) {
            wrapper = doc.createElementNS(ns, child.fieldLocalName);
            element.appendChild(wrapper);
          }
          for (int i = 0; i < Array.getLength(childValue); i++) {
            Object item = Array.get(childValue, i);
            Element itemElement = doc.createElementNS(ns, (wrapper != null) ? "item" : child.fieldLocalName);
            ((wrapper != null) ? wrapper : element).appendChild(itemElement);
            if (item == null) {
              itemElement.setAttributeNS(XSI, "xsi:nil", "true");
            } else {
              writeContent(doc, itemElement, item, (wrapper != null) ? null : child);
            }
          }
        } else {
          Element childElement = doc.createElementNS(ns, child.fieldLocalName);
          element.appendChild(childElement);
          writeContent(doc, childElement, childValue, child);
        }
      }
      return;
    }
    StringSD serializer = simpleSerializer(field);
    String text = (serializer != null) ? serializer.serialize(value, new SOAPSerializationContext(registry())) : value.toString();
    if (text != null) {
      element.appendChild(doc.createTextNode(text));
    }
  }

  // ---- response ----

  private void readFault(Element fault) throws Exception {
    String code = childText(fault, "faultcode");
    String text = childText(fault, "faultstring");
    Element detail = child(fault, "detail");
    if (detail != null && faultParams != null) {
      for (Node n = detail.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (n.getNodeType() != Node.ELEMENT_NODE) {
          continue;
        }
        for (ServiceParam param : faultParams) {
          if (param.schemaName != null && param.schemaName.getLocalPart().equals(localName(n))) {
            Object exception = param.contentClass.getDeclaredConstructor().newInstance();
            Class beanClass = (Class) param.contentClass.getMethod("getContentClass").invoke(exception);
            Object bean = readValue((Element) n, beanClass, null);
            param.contentClass.getMethod("init", beanClass).invoke(exception, bean);
            param.content = exception;
            return;
          }
        }
      }
    }
    QName faultCode = new QName(SOAP_ENV, (code != null) ? code.substring(code.indexOf(':') + 1) : "Server");
    throw new SOAPFaultException(faultCode, text, childText(fault, "faultactor"), null);
  }

  private Object readValue(Element element, Class type, FieldInfo field) throws Exception {
    if ("true".equals(element.getAttributeNS(XSI, "nil"))) {
      return null;
    }
    if (!GeneratedComplexType.class.isAssignableFrom(type)) {
      String text = element.getTextContent();
      StringSD serializer = simpleSerializer(field);
      if (serializer != null && type == String.class) {
        return serializer.deserialize(text, new SOAPDeserializationContext(registry()), type);
      }
      return convert(text.trim().length() == 0 && type != String.class ? null : text, type);
    }
    GeneratedComplexType bean = (GeneratedComplexType) type.getDeclaredConstructor().newInstance();
    for (FieldInfo child : bean._getFields()) {
      Method setter = setter(type, child.setterMethod);
      Class fieldType = setter.getParameterTypes()[0];
      List<Element> found = children(element, child.fieldLocalName);
      if (fieldType.isArray()) {
        List<Element> items = found;
        if (child.maxOccurs <= 1) {
          if (found.isEmpty()) {
            continue;
          }
          items = children(found.get(0), null);
        }
        Object array = Array.newInstance(fieldType.getComponentType(), items.size());
        for (int i = 0; i < items.size(); i++) {
          Array.set(array, i, readValue(items.get(i), fieldType.getComponentType(), (child.maxOccurs > 1) ? child : null));
        }
        setter.invoke(bean, array);
      } else if (!found.isEmpty()) {
        Object value = readValue(found.get(0), fieldType, child);
        if (value != null || !fieldType.isPrimitive()) {
          setter.invoke(bean, value);
        }
      }
    }
    return bean;
  }

  private static Method setter(Class type, String name) throws NoSuchMethodException {
    for (Method method : type.getMethods()) {
      if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
        return method;
      }
    }
    throw new NoSuchMethodException(type.getName() + "." + name);
  }

  private static Object convert(String text, Class type) {
    if (text == null) {
      return null;
    }
    String t = text.trim();
    if (type == String.class || type == Object.class) {
      return text;
    } else if (type == long.class || type == Long.class) {
      return Long.valueOf(t);
    } else if (type == int.class || type == Integer.class) {
      return Integer.valueOf(t);
    } else if (type == short.class || type == Short.class) {
      return Short.valueOf(t);
    } else if (type == byte.class || type == Byte.class) {
      return Byte.valueOf(t);
    } else if (type == boolean.class || type == Boolean.class) {
      return Boolean.valueOf("true".equals(t) || "1".equals(t));
    } else if (type == double.class || type == Double.class) {
      return Double.valueOf(t);
    } else if (type == float.class || type == Float.class) {
      return Float.valueOf(t);
    } else if (type == BigDecimal.class) {
      return new BigDecimal(t);
    } else if (type == BigInteger.class) {
      return new BigInteger(t);
    }
    throw new IllegalArgumentException("Cannot read a value of " + type.getName());
  }

  // ---- XML helpers ----

  private static Element parseBody(byte[] answer) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Element envelope = factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(answer)).getDocumentElement();
    Element body = child(envelope, "Body");
    if (body == null) {
      throw new IOException("No SOAP Body");
    }
    return body;
  }

  private static String localName(Node n) {
    return (n.getLocalName() != null) ? n.getLocalName() : n.getNodeName();
  }

  private static Element firstChildElement(Element parent) {
    List<Element> all = children(parent, null);
    return all.isEmpty() ? null : all.get(0);
  }

  private static Element child(Element parent, String name) {
    List<Element> found = children(parent, name);
    return found.isEmpty() ? null : found.get(0);
  }

  /** Child elements with the given local name, or all child elements for null. */
  private static List<Element> children(Element parent, String name) {
    List<Element> found = new ArrayList<Element>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(localName(n)))) {
        found.add((Element) n);
      }
    }
    return found;
  }

  private static String childText(Element parent, String name) {
    Element e = child(parent, name);
    return (e != null) ? e.getTextContent() : null;
  }

  private static byte[] toBytes(Document doc) throws Exception {
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    transformer.transform(new DOMSource(doc), new StreamResult(out));
    return out.toByteArray();
  }

  private static byte[] readAll(InputStream in) throws IOException {
    try {
      return in.readAllBytes();
    } finally {
      in.close();
    }
  }
}
