/*
 * Stand-in for the vendor's media identification library (com.sap.mid.mxp). A data carrier is described
 * by its MID.XML: <MID id="carrier"><Item id="..." kit="kit id" path="dir relative to MID.XML">
 * <Attribute name="..." value="..."/></Item></MID>. A scope keeps the attached carriers and finds items.
 */
package com.sap.mid.mxp;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Scope implements Serializable {
  /** Item id -> { carrier id, kit id, directory, attributes }. */
  private final Map items = new LinkedHashMap();
  private final Map carriers = new HashMap();
  private final Set issues = new HashSet();

  public synchronized DataCarrierId attach(File midXml) throws MXPException, java.io.IOException {
    if (!midXml.isFile()) throw new java.io.FileNotFoundException(midXml.getPath());
    Element root;
    try {
      root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(midXml).getDocumentElement();
    } catch (Exception e) {
      throw new MXPException("Cannot read " + midXml, e);
    }
    String carrier = root.getAttribute("id").length() > 0 ? root.getAttribute("id") : midXml.getAbsolutePath();
    DataCarrierId dc = new DataCarrierId(carrier);
    if (carriers.containsKey(dc)) issues.add(new Issue("Data carrier " + carrier + " attached twice"));
    carriers.put(dc, midXml.getAbsoluteFile().getParentFile());
    NodeList list = root.getElementsByTagName("Item");
    for (int i = 0; i < list.getLength(); i++) {
      Element e = (Element) list.item(i);
      Map attrs = new HashMap();
      NodeList a = e.getElementsByTagName("Attribute");
      for (int j = 0; j < a.getLength(); j++) {
        attrs.put(((Element) a.item(j)).getAttribute("name"), ((Element) a.item(j)).getAttribute("value"));
      }
      File dir = new File(midXml.getAbsoluteFile().getParentFile(), e.getAttribute("path"));
      items.put(new LogicalItemId(e.getAttribute("id")), new Object[] {dc, e.getAttribute("kit"), dir, attrs});
    }
    return dc;
  }

  public synchronized void detach(DataCarrierId id) {
    carriers.remove(id);
  }

  public synchronized void dispose(DataCarrierId id) {
    carriers.remove(id);
    for (Iterator it = items.values().iterator(); it.hasNext();) {
      if (((Object[]) it.next())[0].equals(id)) it.remove();
    }
  }

  public synchronized Set getIssues() {
    return new HashSet(issues);
  }

  public synchronized Object getLogicalItem(LogicalItemId id) {
    return items.get(id);
  }

  public List getLogicalItems(Map attributes) {
    return getLogicalItems(null, attributes);
  }

  /** The items of the kit (all kits for null) whose attributes hold all the given ones. */
  public synchronized List getLogicalItems(LogicalItemId kit, Map attributes) {
    List out = new ArrayList();
    for (Iterator it = items.entrySet().iterator(); it.hasNext();) {
      Map.Entry e = (Map.Entry) it.next();
      Object[] item = (Object[]) e.getValue();
      if (kit != null && !kit.toString().equals(item[1])) continue;
      if (((Map) item[3]).entrySet().containsAll(attributes.entrySet())) out.add(e.getKey());
    }
    return out;
  }

  /** The item's directory, a request for its carrier when that is detached, or null when unknown. */
  public synchronized Object locateDataUnit(LogicalItemId id) {
    Object[] item = (Object[]) items.get(id);
    if (item == null) return null;
    if (!carriers.containsKey(item[0])) return new SpecificDataCarrierRequest(item[0].toString(), "");
    return item[2];
  }
}
