/*
 * Turns an output element into a styled-text control and adds it to the parent panel. Sub-elements
 * are read in document order: a caption element is remembered, and each later text or number
 * element sets the control's text, prefixed with that caption. Any other tag aborts parsing. When
 * a controlling control is given, the new field is registered with the parser's dependency manager
 * before it is added to the panel.
 */
package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTStyledText;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

//-------------------------------------------------------------------------------
/**
 * Responible for parsing xml segments of xml tag '<Output...'.
 * 
 */
//-------------------------------------------------------------------------------
class OutputParser extends ComponentParser {
  public OutputParser(final AbstractMetaDialogParser mdParser) {
    super(mdParser);
  }

  // ---------------------------------------------------------
  protected void parseOutput(final SDTPanel parent, final XMLElementIF msg, final boolean enablesDisables, final SDTControl dependantFrom,
                             final boolean isParentEnabled)
      throws MetaDialogException {
    SDTStyledText field = new SDTStyledText(false);
    String caption = null;
    String text;

    Iterator<XMLElementIF> it = msg.getSubElements();
    while (it.hasNext()) {
      XMLElementIF sub = it.next();
      // Order matters here. A caption prefixes only the text that comes after it, and each text
      // element replaces the previous one, so the last one wins. For example, caption "Host" then
      // text "abc" gives "Host: abc".
      switch (MetaDialogMapper.getTagType(sub.getName())) {
        case 9:
          caption = sub.getContent();
          break;

        case 21:
          text = sub.getContent();
          if (caption != null) {
            text = caption + ": " + text;
          }
          field.setFormattedText(text); 
          break;

        case 29:
          text = sub.getContent();
          if (caption != null) {
            text = caption + ": " + text;
          }
          field.setFormattedText(text);
          break;

        default:
          throw new InvalidTagException(this, sub.getName(), msg.getName());
      }
    }

    if (dependantFrom != null) {
      getMdParser().getDepManager().addDependency(dependantFrom, field, enablesDisables);
    }

    parent.add(field);
  }
}
