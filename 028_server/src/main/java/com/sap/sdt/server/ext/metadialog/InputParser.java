/*
 * Turns one input or output XML element into a single dialog control, adds it to the parent
 * container and registers it with the owning meta dialog parser. parseInput first reads
 * element-level attributes, then walks the sub-elements in document order, gathering a caption and
 * the settings of the chosen value type into locals. The multinumeric and multistring cases build
 * a combo box and finish at once; for the other types a password, text or path field is chosen
 * after the loop. Either way the control gets the help id, the parser's resolver, an optional
 * dependency and a caption with a mnemonic, and is then added and stored. getMinMaxValue supplies
 * the integer limits, with 0 standing for "not given".
 */
package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.server.core.controls.SDTCaptionComponent;
import com.sap.sdt.server.core.controls.SDTComboBox;
import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTMnemonicsManager;
import com.sap.sdt.server.core.controls.SDTPasswordField;
import com.sap.sdt.server.core.controls.SDTPathField;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * The helper class to parse an input or output element.
 */
class InputParser extends ComponentParser {

  /**
   * Create a parser to parse an input element.
   * @param parser The parser which parses the whole element.
   */
  public InputParser(AbstractMetaDialogParser parser) {
    super(parser);
  }

  /**
   * Parse the input element.
   * @param parent The parent component.
   * @param msg The xml element to be parsed.
   * @param enablesDisables If true the input or output element enables the
   *                        dependent control.
   * @param dependantFrom The control which holds the dependency rules.
   * @param isParentEnabled is the parent control enabled (this possibly is
   *                        part of a group)
   * @throws MetaDialogException If the element contains an invalid tag.
   */
  protected void parseInput(SDTContainer parent, XMLElementIF msg,
    boolean enablesDisables, SDTControl dependantFrom, boolean isParentEnabled)
    throws MetaDialogException {

    // TAG_INPUT is only the starting type: if no password, numeric, string or path sub-element
    // replaces it, the second switch falls into its default branch and builds a plain text field.
    // Each value-type case overwrites type, so when there are several such sub-elements the last
    // one decides the control.
    int type = MetaDialogConstants.TAG_INPUT;
    boolean required = false;
    String caption = "";
    // Zero doubles as "unset" for all four limits; the later switch applies a limit only when it
    // is non-zero, so an explicit 0 in the XML has the same effect as leaving the attribute out.
    int iMin = 0, iMax = 0;
    String stringValue = "";
    String numericValue = "";

    String pathValue = "";
    String pathType = "";
    int iMinLength = 0, iMaxLength = 0;
    // regexp and uppercase stay null unless a string or multistring sub-element sets them; null
    // skips setRegexp and setUpperCase in the default branch.
    String regexp = null;
    String uppercase = null;
    String pwdTye = "";
    String helpID = "";
    
    try {
      // An XMLException while reading the required attribute is swallowed, leaving required false.
      required = msg.getAttrBoolean(MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_REQUIRED));
    } catch(XMLException ex) {
      //ignore 
    }    
    
    // A missing helpid keeps the empty string, so setHelpItemID always receives a non-null value.
    if (msg.getAttrStringNull(MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_HELPID)) != null) {
      helpID = msg.getAttrStringNull(MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_HELPID));
    }
    
    SDTCaptionComponent input;
    Iterator<XMLElementIF> it = msg.getSubElements();
    while (it.hasNext()) {
      XMLElementIF sub = it.next();
      // lastItem is reset for each sub-element and is only used by the multi cases to remember the
      // most recently added combo item.
      String lastItem = "";

      switch (MetaDialogMapper.getTagType(sub.getName())){

      // Because the multi cases return from the method, a caption that comes after a multinumeric
      // or multistring sub-element is never read.
      case MetaDialogConstants.TAG_CAPTION:
        if (sub.getContent() != null) {
          caption = sub.getContent();
        }
        break;
      case MetaDialogConstants.TAG_PWD:
        type = MetaDialogConstants.TAG_PWD;
        iMinLength = getMinMaxValue(sub, MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_MINLENGTH));
        iMaxLength = getMinMaxValue(sub, MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_MAXLENGTH));
        // pwdTye is null when the attribute is absent; the check in the second switch guards for
        // that.
        pwdTye = sub.getAttrStringNull(MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_TYPE));
        try {
          // The passvalue child is mandatory: any exception while getting it or its content
          // becomes an InvalidTagException naming the password tag and the parent element.
          XMLElementIF subsub = sub.getElement(MetaDialogMapper.getTagName(MetaDialogConstants.TAG_PASSVALUE));
          stringValue = subsub.getContent();
        } catch (Exception ex) {
          throw new InvalidTagException(this, sub.getName(), msg.getName());
        }
        break;
      case MetaDialogConstants.TAG_NUMERIC:
        type = MetaDialogConstants.TAG_NUMERIC;
        iMinLength = getMinMaxValue(sub, MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_MINLENGTH));
        iMaxLength = getMinMaxValue(sub, MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_MAXLENGTH));
        iMin = getMinMaxValue(sub, MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_MIN));
        iMax = getMinMaxValue(sub, MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_MAX));
        // Unlike passvalue and stringvalue, a missing numericvalue is tolerated and leaves the
        // field empty.
        try {
          XMLElementIF subsub = sub.getElement(MetaDialogMapper.getTagName(MetaDialogConstants.TAG_NUMERICVALUE));
          numericValue = subsub.getContent();
        } catch (Exception ex) {
          // the numeric value is optional
        }
        break;
        
      // Only min and max are read for a multinumeric element.
      case MetaDialogConstants.TAG_MULTINUMERIC:
        type = MetaDialogConstants.TAG_MULTINUMERIC;
        iMin = getMinMaxValue(sub, MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_MIN));
        iMax = getMinMaxValue(sub, MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_MAX));
        input = new SDTComboBox();
        lastItem = "";

        // Each numericvalue child becomes a combo item. A selected child selects the item added
        // just before it: values 1, 2, selected, 3 leave 2 selected, and a selected child that
        // comes before any value selects the empty string. Any other child aborts with
        // InvalidTagException.
        Iterator<XMLElementIF> iter = sub.getSubElements();        
        while(iter.hasNext()) {
          XMLElementIF subsub = iter.next();
          
          if (subsub.getName().equals(MetaDialogMapper.getTagName(MetaDialogConstants.TAG_NUMERICVALUE))) {
            ((SDTComboBox)input).addItem(subsub.getContent());
            lastItem = subsub.getContent();
          } else if(subsub.getName().equals(MetaDialogMapper.getTagName(MetaDialogConstants.TAG_SELECTED))) {
            //the last item has to be shown by default
            ((SDTComboBox)input).setSelectedItem(lastItem);
          } else {
            throw new InvalidTagException(this, sub.getName(), msg.getName());
          }
        }
        // These steps repeat the shared tail at the end of the method, because the return below
        // skips it.
        input.setHelpItemID(helpID);
        input.setResolver(getMdParser().getResolver());
        
        if (required) {
          input.setRequired(true);
        }
        if (dependantFrom != null) {
          getMdParser().getDepManager().addDependency(dependantFrom, input, enablesDisables);
        }
        
        if (!caption.equals("")) {
          char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
          input.setCaption(caption, mnemonic);
        }
        parent.add(input);
        // The response's id comes from the outer element's id attribute, not from the sub-element.
        // Returning here also skips any remaining sub-elements.
        getMdParser().storeInputIdent(new MetaDialogResponse(msg), input);
        return;
        
      // A string sub-element requires a stringvalue child; otherwise parsing stops with
      // InvalidTagException.
      case MetaDialogConstants.TAG_STRING:
        type = MetaDialogConstants.TAG_STRING;
        iMinLength = getMinMaxValue(sub, MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_MINLENGTH));
        iMaxLength = getMinMaxValue(sub, MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_MAXLENGTH));

        uppercase = sub.getAttrStringNull(MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_UPPERCASE));
        regexp = sub.getAttrStringNull(MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_REGEXP));

        try {
          XMLElementIF subsub = sub.getElement(MetaDialogMapper.getTagName(MetaDialogConstants.TAG_STRINGVALUE));
          stringValue = subsub.getContent();
        } catch (Exception ex) {
          throw new InvalidTagException(this, sub.getName(), msg.getName());
        }
        break;

      // Multistring mirrors multinumeric, using stringvalue children as items and finishing with
      // the same early return.
      case MetaDialogConstants.TAG_MULTISTRING:
        type = MetaDialogConstants.TAG_MULTISTRING;
        iMinLength = getMinMaxValue(sub, MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_MINLENGTH));
        iMaxLength = getMinMaxValue(sub, MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_MAXLENGTH));
        
        uppercase = sub.getAttrStringNull(MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_UPPERCASE));
        regexp = sub.getAttrStringNull(MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_REGEXP));
        
        input = new SDTComboBox();
        // iter was declared in the multinumeric case; all cases of a switch share one scope, so it
        // is only reassigned here.
        iter = sub.getSubElements();        
        while(iter.hasNext()) {
          XMLElementIF subsub = iter.next();
          
          if (subsub.getName().equals(MetaDialogMapper.getTagName(MetaDialogConstants.TAG_STRINGVALUE))) {
            ((SDTComboBox)input).addItem(subsub.getContent());
            lastItem = subsub.getContent();
          } else if(subsub.getName().equals(MetaDialogMapper.getTagName(MetaDialogConstants.TAG_SELECTED))) {
            //the last item has to be shown by default
            ((SDTComboBox)input).setSelectedItem(lastItem);
          } else {
            throw new InvalidTagException(this, sub.getName(), msg.getName());
          }
        }
        input.setHelpItemID(helpID);
        input.setResolver(getMdParser().getResolver());
        
        if (required) {
          input.setRequired(true);
        }
        if (dependantFrom != null) {
          getMdParser().getDepManager().addDependency(dependantFrom, input, enablesDisables);
        }
        
        if (!caption.equals("")) {
          char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
          input.setCaption(caption, mnemonic);
        }
        parent.add(input);
        getMdParser().storeInputIdent(new MetaDialogResponse(msg), input);
        return;

      // A path element reads only the type attribute and an optional pathvalue child.
      case MetaDialogConstants.TAG_PATH:
        type = MetaDialogConstants.TAG_PATH;

        pathType = sub.getAttrStringNull(MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_TYPE));

        try {
          XMLElementIF subsub = sub.getElement(MetaDialogMapper.getTagName(MetaDialogConstants.TAG_PATHVALUE));
          pathValue = subsub.getContent();
        } catch (Exception ex) {
          // ignore exceptions as this is optional
        }
        break;

      // Any unknown tag name, which getTagType maps to TAG_UNKNOWN, and any known tag without a
      // case above, such as group, aborts parsing.
      default:
        throw new InvalidTagException(this, sub.getName(), msg.getName());
        
      }
    } 
    
    // TAG_CAPTION never changes type, so an element whose only sub-element is a caption also
    // reaches the default branch.
    switch (type) {
    case MetaDialogConstants.TAG_PWD:
      input = new SDTPasswordField();
      ((SDTPasswordField)input).setText(stringValue);
      
      if (iMinLength != 0) {
        ((SDTPasswordField)input).setMinLength(iMinLength);
      }
      if (iMaxLength != 0) {
        ((SDTPasswordField)input).setMaxLength(iMaxLength);
      }
      // Only a type equal to the mapped name of ATTR_CREATE, "create", calls setConfirm(true); any
      // other value, or none, leaves it unset.
      if (pwdTye != null) {      
        if (pwdTye.equals(MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_CREATE))) {
          ((SDTPasswordField)input).setConfirm(true);
        }
      }
      if (required) {
        ((SDTPasswordField)input).setRequired(true);
      }
      break;
      
    case MetaDialogConstants.TAG_NUMERIC:
      input = new SDTTextField();
      ((SDTTextField)input).setNumeric(true);
      ((SDTTextField)input).setText(numericValue);
      
      // Example: min="0" max="10" sets only a maximum of 10, because the zero minimum is treated
      // as absent.
      if (iMin != 0) {
        ((SDTTextField)input).setMinValue(iMin);
      }
      if (iMax != 0) {
        ((SDTTextField)input).setMaxValue(iMax);
      }
      if (iMinLength != 0) {
        ((SDTTextField)input).setMinLength(iMinLength);
      }
      if (iMaxLength != 0) {
        ((SDTTextField)input).setMaxLength(iMaxLength);
      }
      if (required) {
        ((SDTTextField)input).setRequired(true);
      }
      break;

    // A type of "dir" and any unrecognised type both give a directories-only field, and "file"
    // allows files. A missing type never calls setDirectoriesOnly, so the field keeps its own
    // default.
    case MetaDialogConstants.TAG_PATH:
      if (pathType != null) {
        if (pathType.equals(MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_DIR))) {
          input = new SDTPathField();
          if (required) {
            ((SDTPathField)input).setRequired(true);
          }
          ((SDTPathField)input).setDirectoriesOnly(true);
          if (pathValue != null) {
            ((SDTPathField)input).setText(pathValue);
          }
        } else if(pathType.equals(MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_FILE))) {
          input = new SDTPathField();
          if (required) {
            ((SDTPathField)input).setRequired(true);
          }
          ((SDTPathField)input).setDirectoriesOnly(false);
          if (pathValue != null) {
            ((SDTPathField)input).setText(pathValue);
          }
        } else {
          input = new SDTPathField();
          if (required) {
            ((SDTPathField)input).setRequired(true);
          }
          ((SDTPathField)input).setDirectoriesOnly(true);
          if (pathValue != null) {
            ((SDTPathField)input).setText(pathValue);
          }
        }
      } else {
        input = new SDTPathField();
        if (required) {
          ((SDTPathField)input).setRequired(true);
        }
        if (pathValue != null) {
          ((SDTPathField)input).setText(pathValue);
        }        
      }
      break;

     
      
    // Covers TAG_STRING and the initial TAG_INPUT.
    default:
      input = new SDTTextField();
      ((SDTTextField)input).setText(stringValue);
      
      if  (iMinLength != 0) {
        ((SDTTextField)input).setMinLength(iMinLength);
      }
      if  (iMaxLength != 0) {
        ((SDTTextField)input).setMaxLength(iMaxLength);
      }
      if  (regexp != null) {
        ((SDTTextField)input).setRegexp(regexp);
      }  
      // Only the exact string "true" enables upper case; "TRUE", "yes" or any other value that is
      // present sets it to false.
      if  (uppercase != null) {
        ((SDTTextField)input).setUpperCase(uppercase.equals("true") ? true : false);
      }   
      if (required) {
        ((SDTTextField)input).setRequired(true);
      }
      break;
    }
    
    // This shared tail serves password, numeric, path and plain text fields.
    input.setHelpItemID(helpID);
    input.setResolver(getMdParser().getResolver());

    if (dependantFrom != null) {
      getMdParser().getDepManager().addDependency(dependantFrom, (SDTControl)input, enablesDisables);
    }
    
    // The mnemonic comes from the SDTMnemonicsManager singleton for the caption text; an empty
    // caption gets neither a caption nor a mnemonic.
    if (!caption.equals("")) {
      char mnemonic = SDTMnemonicsManager.getInstance().getMnemonic(caption);
      input.setCaption(caption, mnemonic);
    }
    
    parent.add((SDTControl)input);    
    // storeInputIdent pairs the control with a MetaDialogResponse holding the element's id
    // attribute, which createReply writes into the datafield reply.
    getMdParser().storeInputIdent(new MetaDialogResponse(msg), (SDTControl)input);
  }

  /**
   * Get the min max value from the sub element, if it has any.
   * @param sub Sub element.
   * @param attribute Attribute which holds the min or max value.
   * @return The parsed value, or 0 if the attribute is missing or not a number.
   */
  private int getMinMaxValue(XMLElementIF sub, String attribute) {
    int iLength = 0;
    String length = sub.getAttrStringNull(attribute);
    if (length != null) {
      try {
        // Example: "12" gives 12 and "-3" gives -3, while "abc" or " 5" throw
        // NumberFormatException, which is caught here, so 0 is returned.
        iLength = Integer.parseInt(length);
      } catch(Exception ex) { }
    }
    return iLength;
  }
}
