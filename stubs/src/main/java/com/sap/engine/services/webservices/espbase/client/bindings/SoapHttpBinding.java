// Stand-in for the vendor web-service runtime (com.sap.engine.services.webservices): the transport
// binding of generated stubs (DynamicStubImpl.tBinding). call() sends the invoked operation as a
// document/literal SOAP 1.1 request by HTTP POST to the port's endpoint address and reads the
// answer into the response slot:
//   request   <Envelope><Body><ns:OPERATION xmlns:ns="service namespace">fields</ns:OPERATION>
//   response  the first element in the Body (a Fault becomes a RemoteException)
// Bean fields map to unqualified child elements. A bean's fields are taken from its generated
// descriptor <package>.frm.<Type>SD when there is one (XML name, getter, setter), otherwise from
// its fields _f_<NAME> with getNAME/setNAME. Arrays are repeated elements; String, primitives,
// their wrappers and BigDecimal/BigInteger are text; other types are nested beans.
package com.sap.engine.services.webservices.espbase.client.bindings;

import com.sap.engine.services.webservices.espbase.client.bindings.exceptions.TransportBindingException;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.Stub;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapHttpBinding {

  public static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

  /** One mapped bean field. */
  private static class Prop {
    String xmlName;
    Method getter;
    Method setter;
    Class type;
  }

  public void call(StubContext ctx) throws RemoteException {
    ParameterObject[] params = ctx.parameters;
    Object endpoint = ctx.properties.get(Stub.ENDPOINT_ADDRESS_PROPERTY);
    if (endpoint == null || endpoint.toString().length() == 0) {
      throw new RemoteException("No endpoint address set for port " + ctx.portName);
    }
    byte[] request;
    try {
      request = toBytes(buildRequest(ctx, params[0].parameterValue));
    } catch (Exception e) {
      throw new RemoteException("Cannot build the request of " + ctx.operationName + ": " + e, e);
    }
    if (ctx.requestLog != null) {
      ctx.requestLog.println(new String(request, StandardCharsets.UTF_8));
    }
    byte[] answer;
    int status;
    HttpURLConnection con = null;
    try {
      con = open(ctx, new URL(endpoint.toString()));
      con.setFixedLengthStreamingMode(request.length);
      OutputStream out = con.getOutputStream();
      out.write(request);
      out.close();
      status = con.getResponseCode();
      InputStream in = (status < 400) ? con.getInputStream() : con.getErrorStream();
      answer = (in != null) ? readAll(in) : new byte[0];
    } catch (IOException e) {
      throw new TransportBindingException(TransportBindingException.CONNECTION_FAILED, new Object[] { endpoint.toString(), e.toString() }, e);
    }
    if (ctx.responseLog != null) {
      ctx.responseLog.println(new String(answer, StandardCharsets.UTF_8));
    }
    Element body = null;
    if (status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_INTERNAL_ERROR) {
      try {
        body = parseBody(answer);
      } catch (Exception e) {
        if (status == HttpURLConnection.HTTP_OK) {
          throw new RemoteException("Cannot read the response of " + ctx.operationName + ": " + e, e);
        }
      }
    }
    Element content = (body != null) ? firstChildElement(body) : null;
    if (content != null && "Fault".equals(content.getLocalName()) && SOAP_ENV.equals(content.getNamespaceURI())) {
      throw new RemoteException("SOAP fault " + childText(content, "faultcode") + ": " + childText(content, "faultstring"));
    }
    if (status != HttpURLConnection.HTTP_OK) {
      String message = null;
      try {
        message = con.getResponseMessage();
      } catch (IOException e) {
        // status is known
      }
      throw new TransportBindingException(TransportBindingException.HTTP_ERROR, new Object[] { String.valueOf(status), message, endpoint.toString() }, null);
    }
    if (content == null) {
      throw new RemoteException("Empty SOAP body in the response of " + ctx.operationName);
    }
    try {
      params[1].parameterValue = readValue(content, params[1].parameterType, ctx.loader);
    } catch (Exception e) {
      throw new RemoteException("Cannot read the response of " + ctx.operationName + ": " + e, e);
    }
  }

  private HttpURLConnection open(StubContext ctx, URL url) throws IOException {
    Proxy proxy = Proxy.NO_PROXY;
    if (ctx.proxyHost != null && ctx.proxyHost.length() > 0) {
      proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(ctx.proxyHost, ctx.proxyPort));
    }
    HttpURLConnection con = (HttpURLConnection) url.openConnection(proxy);
    if (ctx.timeout > 0) {
      con.setConnectTimeout((int) Math.min(ctx.timeout, Integer.MAX_VALUE));
      con.setReadTimeout((int) Math.min(ctx.timeout, Integer.MAX_VALUE));
    }
    con.setRequestMethod("POST");
    con.setDoOutput(true);
    con.setUseCaches(false);
    con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
    con.setRequestProperty("SOAPAction", "\"\"");
    Object user = ctx.properties.get(Stub.USERNAME_PROPERTY);
    Object password = ctx.properties.get(Stub.PASSWORD_PROPERTY);
    if (user != null) {
      con.setRequestProperty("Authorization", basic(user.toString(), (password != null) ? password.toString() : ""));
    }
    if (proxy != Proxy.NO_PROXY && ctx.proxyUser != null) {
      final String proxyUser = ctx.proxyUser;
      final char[] proxyPassword = (ctx.proxyPassword != null) ? ctx.proxyPassword.toCharArray() : new char[0];
      con.setRequestProperty("Proxy-Authorization", basic(proxyUser, new String(proxyPassword)));
      con.setAuthenticator(new Authenticator() {
        protected PasswordAuthentication getPasswordAuthentication() {
          return (getRequestorType() == RequestorType.PROXY) ? new PasswordAuthentication(proxyUser, proxyPassword) : null;
        }
      });
    }
    return con;
  }

  private static String basic(String user, String password) {
    return "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
  }

  private Document buildRequest(StubContext ctx, Object request) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Document doc = factory.newDocumentBuilder().newDocument();
    Element envelope = doc.createElementNS(SOAP_ENV, "soap-env:Envelope");
    doc.appendChild(envelope);
    Element body = doc.createElementNS(SOAP_ENV, "soap-env:Body");
    envelope.appendChild(body);
    String ns = (ctx.serviceName != null) ? ctx.serviceName.getNamespaceURI() : "";
    Element operation = (ns != null && ns.length() > 0) ? doc.createElementNS(ns, "n0:" + ctx.operationName) : doc.createElementNS(null, ctx.operationName);
    body.appendChild(operation);
    if (request != null) {
      writeFields(doc, operation, request, ctx.loader);
    }
    return doc;
  }

  private void writeFields(Document doc, Element parent, Object bean, ClassLoader loader) throws Exception {
    for (Prop prop : props(bean.getClass(), loader)) {
      Object value = prop.getter.invoke(bean);
      if (value == null) {
        continue;
      }
      if (value.getClass().isArray()) {
        for (int i = 0; i < Array.getLength(value); i++) {
          Object item = Array.get(value, i);
          if (item != null) {
            parent.appendChild(writeValue(doc, prop.xmlName, item, loader));
          }
        }
      } else {
        parent.appendChild(writeValue(doc, prop.xmlName, value, loader));
      }
    }
  }

  private Element writeValue(Document doc, String name, Object value, ClassLoader loader) throws Exception {
    Element element = doc.createElementNS(null, name);
    if (isSimple(value.getClass())) {
      element.setTextContent(value.toString());
    } else {
      writeFields(doc, element, value, loader);
    }
    return element;
  }

  private Object readValue(Element element, Class type, ClassLoader loader) throws Exception {
    if (isSimple(type)) {
      return convert(element.getTextContent(), type);
    }
    Object bean = type.getDeclaredConstructor().newInstance();
    for (Prop prop : props(type, loader)) {
      List<Element> found = new ArrayList<Element>();
      for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (n.getNodeType() == Node.ELEMENT_NODE && prop.xmlName.equals(localName(n))) {
          found.add((Element) n);
        }
      }
      if (prop.type.isArray()) {
        Object array = Array.newInstance(prop.type.getComponentType(), found.size());
        for (int i = 0; i < found.size(); i++) {
          Array.set(array, i, readValue(found.get(i), prop.type.getComponentType(), loader));
        }
        prop.setter.invoke(bean, array);
      } else if (!found.isEmpty()) {
        prop.setter.invoke(bean, readValue(found.get(0), prop.type, loader));
      }
    }
    return bean;
  }

  /** The mapped fields of a bean type: from its generated descriptor, else from its _f_ fields. */
  private List<Prop> props(Class type, ClassLoader loader) throws Exception {
    List<Prop> props = new ArrayList<Prop>();
    String name = type.getName();
    int dot = name.lastIndexOf('.');
    Class sd = null;
    try {
      sd = Class.forName(name.substring(0, dot + 1) + "frm." + name.substring(dot + 1) + "SD", true, (loader != null) ? loader : type.getClassLoader());
    } catch (ClassNotFoundException e) {
      // no descriptor: use the bean's fields
    }
    if (sd != null && GeneratedComplexType.class.isAssignableFrom(sd)) {
      FieldInfo[] fields = ((GeneratedComplexType) sd.getDeclaredConstructor().newInstance())._getFields();
      for (FieldInfo field : fields) {
        Prop prop = new Prop();
        prop.xmlName = field.fieldLocalName;
        prop.getter = type.getMethod(field.getterMethod);
        prop.type = prop.getter.getReturnType();
        prop.setter = type.getMethod(field.setterMethod, prop.type);
        props.add(prop);
      }
      return props;
    }
    for (Field field : type.getDeclaredFields()) {
      if (!field.getName().startsWith("_f_")) {
        continue;
      }
      Prop prop = new Prop();
      prop.xmlName = field.getName().substring(3);
      prop.type = field.getType();
      prop.getter = type.getMethod("get" + prop.xmlName);
      prop.setter = type.getMethod("set" + prop.xmlName, prop.type);
      props.add(prop);
    }
    return props;
  }

  private static boolean isSimple(Class type) {
    return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class || type == Character.class;
  }

  private static Object convert(String text, Class type) {
    if (type == String.class) {
      return text;
    }
    String t = text.trim();
    if (type == int.class || type == Integer.class) {
      return Integer.valueOf(t);
    }
    if (type == long.class || type == Long.class) {
      return Long.valueOf(t);
    }
    if (type == short.class || type == Short.class) {
      return Short.valueOf(t);
    }
    if (type == byte.class || type == Byte.class) {
      return Byte.valueOf(t);
    }
    if (type == double.class || type == Double.class) {
      return Double.valueOf(t);
    }
    if (type == float.class || type == Float.class) {
      return Float.valueOf(t);
    }
    if (type == boolean.class || type == Boolean.class) {
      return Boolean.valueOf("true".equals(t) || "1".equals(t));
    }
    if (type == char.class || type == Character.class) {
      return Character.valueOf(t.length() > 0 ? t.charAt(0) : ' ');
    }
    if (type == BigInteger.class) {
      return new BigInteger(t);
    }
    return new BigDecimal(t);
  }

  private static Element parseBody(byte[] answer) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Document doc = factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(answer));
    for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n.getNodeType() == Node.ELEMENT_NODE && "Body".equals(localName(n))) {
        return (Element) n;
      }
    }
    throw new IOException("No SOAP Body in the response");
  }

  private static Element firstChildElement(Element parent) {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n.getNodeType() == Node.ELEMENT_NODE) {
        return (Element) n;
      }
    }
    return null;
  }

  private static String childText(Element parent, String name) {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(localName(n))) {
        return n.getTextContent();
      }
    }
    return "";
  }

  private static String localName(Node n) {
    return (n.getLocalName() != null) ? n.getLocalName() : n.getNodeName();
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
