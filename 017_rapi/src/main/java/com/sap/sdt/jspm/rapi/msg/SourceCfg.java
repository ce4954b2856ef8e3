/*
 * Defines six fixed kinds of source configuration as singleton instances, each identified by its
 * name. parseResult maps a name back to its instance, and the interface methods parseElement and
 * getElements delegate to the static methods. serialize writes <sourceCfg>name</sourceCfg>.
 * deserialize checks the tag, parses the content, and turns both a wrong tag and an unknown name
 * into JSPMMsgDeserializeException.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

public class SourceCfg
    extends AbstractEnumeratedElement
    implements MsgIdConstants {
  // ----- Static Members -----//

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/SourceCfg.java#1 $";

  // Tags
  public static final String SOURCE_CFG_TAG = "sourceCfg";

  // Type names
  public static final String CFG_LIST_SCA_NAME = "listSCA"; //$NON-NLS-1$
  public static final String CFG_INBOX_NAME = "inbox"; //$NON-NLS-1$
  public static final String CFG_STACK_NAME = "stack"; //$NON-NLS-1$
  public static final String CFG_INHOUSE_NAME = "inhouse"; //$NON-NLS-1$
  public static final String CFG_DVD_NAME = "dvd"; //$NON-NLS-1$
  public static final String CFG_UNKNOWN_NAME = "unknown"; //$NON-NLS-1$
  /**
   * Sizes the array in getAll and has to match the six constants assigned there.
   */
  private static final int NO_TYPES = 6;

  //----- Static Members -----//

  public static final SourceCfg CFG_LIST_SCA = new SourceCfg(CFG_LIST_SCA_NAME); //$NON-NLS-1$
  public static final SourceCfg CFG_INBOX = new SourceCfg(CFG_INBOX_NAME); //$NON-NLS-1$
  public static final SourceCfg CFG_STACK = new SourceCfg(CFG_STACK_NAME); //$NON-NLS-1$
  public static final SourceCfg CFG_INHOUSE = new SourceCfg(CFG_INHOUSE_NAME); //$NON-NLS-1$
  public static final SourceCfg CFG_DVD = new SourceCfg(CFG_DVD_NAME); //$NON-NLS-1$
  /**
   * "unknown" is an ordinary member of the set, so parsing "unknown" succeeds and returns this
   * instance rather than throwing.
   */
  public static final SourceCfg CFG_UNKNOWN = new SourceCfg(CFG_UNKNOWN_NAME); //$NON-NLS-1$
  //----- Members -----//

  private final String enum_type;

  //----- Constructors -----//

  private SourceCfg(final String name) {
    super();
    enum_type = name;
  }
  // ----- Methods -----//
  public static SourceCfg[] getAll() {
    // A fresh array is built on each call, so callers may change it without affecting the
    // constants. The order is listSCA, inbox, stack, inhouse, dvd, unknown.
    SourceCfg[] codes = new SourceCfg[NO_TYPES];
    codes[0] = CFG_LIST_SCA;
    codes[1] = CFG_INBOX;
    codes[2] = CFG_STACK;
    codes[3] = CFG_INHOUSE;
    codes[4] = CFG_DVD;
    codes[5] = CFG_UNKNOWN;
    return codes;
  }
  /**
   * Needed to create all implementation of the AbstractEnumeratedElement .
   */
  public EnumerationElementIF parseElement(String s) throws NoSuchSourceCfgException {
    return parseResult(s);
  }
  /**
   * Needed to create all implementation of the AbstractEnumeratedElement .
   */
  public EnumerationElementIF[] getElements() {
       return getAll();
   }
  public static SourceCfg parseResult(final String s) throws NoSuchSourceCfgException {
    SourceCfg[] all = getAll();

    for(int i = 0; i < all.length; i++) {
      // Names must match exactly, including letter case: "dvd" finds CFG_DVD, but "DVD" falls
      // through to the exception. A null s raises NullPointerException.
      if(s.equals(all[i].toString())) { return all[i]; }
    }
    // The message lists the allowed names as "listSCA inbox stack inhouse dvd unknown ".
    throw new NoSuchSourceCfgException(s, getAll());
  }
  public static SourceCfg valueOf(String s) throws NoSuchSourceCfgException{
    return parseResult(s);
  }

  
  public String toString() {
    return enum_type;
  }

  // ----- Serialization / Deserialization -----//

  public static XMLElementIF serialize(SourceCfg cfg) {
    XMLElementIF xmlCfg = XMLAdmin.createXMLElement();
    xmlCfg.setName(SOURCE_CFG_TAG);
    // Only the name is written, and deserialize maps it back to the same singleton, so comparing
    // instances with == still works after a round trip.
    xmlCfg.setContent(cfg.toString());
    return xmlCfg;
  }
  public static SourceCfg deserialize(XMLElementIF xmlCfg)
      throws JSPMMsgDeserializeException {
    // The tag is matched case-insensitively but the content is not, so <SOURCECFG>dvd</SOURCECFG>
    // gives CFG_DVD, while <sourceCfg>Dvd</sourceCfg> throws.
    if(xmlCfg.getName().equalsIgnoreCase(SOURCE_CFG_TAG)) {

      try {
        return parseResult(xmlCfg.getContent());
       }
         catch(NoSuchSourceCfgException exChild) {

             // The parse failure becomes the cause, so the list of allowed names remains visible.
             throw new JSPMMsgDeserializeException(SourceCfg.class,exChild);
         }
      }
    else {
      // With a wrong tag, the offending element is passed to the exception instead of a cause.
      throw new JSPMMsgDeserializeException(SourceCfg.class,xmlCfg);
    }
  }
}
