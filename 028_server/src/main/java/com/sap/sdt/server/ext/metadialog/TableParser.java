/*
 * Builds an SDTTable from a table element. parseTable first reads the table attributes: the id,
 * the help id and the dynamic flag. It then walks the children, handing each column definition to
 * addColumn with a running zero-based index and each row to addRow. addColumn registers the column
 * with the parser's id handling and derives the column's type, constraints, default value and
 * value list from a nested cell definition. It also records the index-to-type mapping in the
 * shared MetaDialogResponse. After all children are read, parseTable registers any dependency,
 * stores the response against the table and adds the table to the parent panel.
 */
package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTMnemonicsManager;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTTable;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

//-------------------------------------------------------------------------------
/**
 * Responible for parsing xml segments of tag '<Table'.
 * 
 */
//-------------------------------------------------------------------------------
class TableParser extends ComponentParser {
  public TableParser(final AbstractMetaDialogParser mdParser) {
    super(mdParser);
  }

  // ---------------------------------------------------------
  protected void parseTable(final SDTPanel parent, final XMLElementIF msg, final boolean enablesDisables, final SDTControl dependantFrom,
                            final boolean isParentEnabled)
      throws MetaDialogException {
    MetaDialogResponse response = new MetaDialogResponse(msg);
    // The table id is not set on the table itself; it is passed to addColumn, which hands it to
    // addID for every column.
    String tableId = msg.getAttrStringNull(MetaDialogMapper.getAttrName(0));
    SDTTable table = new SDTTable();

    // The help id defaults to an empty string when attribute 4 is absent. It is set before any
    // column is parsed because addColumn falls back to table.getHelpItemID() for columns without
    // their own help id.
    String helpID = "";
    if (msg.getAttrStringNull(MetaDialogMapper.getAttrName(4)) != null) {
      helpID = msg.getAttrStringNull(MetaDialogMapper.getAttrName(4));
    }
    table.setHelpItemID(helpID);
    table.setResolver(getMdParser().getResolver());
    String dynamic = msg.getAttrStringNull(MetaDialogMapper.getAttrName(17));
    // The flag is negated. Only the exact, case-sensitive string "true" disables add/remove; an
    // absent value or any other value, such as "TRUE", leaves it enabled.
    table.enableAddRemove(!((dynamic != null) && dynamic.equals("true")));

    // Only column tags advance ncol, so it is the zero-based position among columns alone. For
    // example, caption, column, row, column gives the columns indexes 0 and 1, which become the
    // keys in the response's column-type map.
    int ncol = 0;
    Iterator<XMLElementIF> it = msg.getSubElements();
    while (it.hasNext()) {
      XMLElementIF sub = it.next();
      switch (MetaDialogMapper.getTagType(sub.getName())) {
        case 9:
          if (sub.getContent() != null) {
            // The mnemonic is derived from the caption text by the SDTMnemonicsManager singleton.
            // A caption element with no content is skipped, and the table then keeps no caption.
            char cmn = SDTMnemonicsManager.getInstance().getMnemonic(sub.getContent());
            table.setCaption(sub.getContent(), cmn);
          }
          break;
        case 34:
          addColumn(sub, table, tableId, response, ncol);
          ncol++;
          break;
        case 42:
          addRow(sub, table);
          break;
        default:
          throw new InvalidTagException(this, sub.getName(), msg.getName());
      }
    }

    if (dependantFrom != null) {
      getMdParser().getDepManager().addDependency(dependantFrom, table, enablesDisables);
    }

    // The response is stored only after the loop, so the column-type map it carries already holds
    // an entry for every parsed column.
    getMdParser().storeInputIdent(response, table);
    parent.add(table);
  }

  // ----------------------------------------------------------------------
  private void addRow(final XMLElementIF msg, final SDTTable table) throws MetaDialogException {
    // Each child of the row must be the tag named by 35. Each cell contributes values through its
    // type 37, 38 or 39 children, and values are appended in document order, so they line up with
    // the columns by position only.
    SDTTableRow row = new SDTTableRow();
    Iterator<XMLElementIF> it;
    Iterator<XMLElementIF> iter;
    XMLElementIF elem;
    XMLElementIF subsub;
    it = msg.getSubElements();
    // <Cell></Cell>
    while (it.hasNext()) {
      elem = it.next();
      if (!elem.getName().equals(MetaDialogMapper.getTagName(35))) {
        throw new InvalidTagException(this, elem.getName(), msg.getName());
      }
      iter = elem.getSubElements();
      while (iter.hasNext()) {
        subsub = iter.next();
        switch (MetaDialogMapper.getTagType(subsub.getName())) {
          case 37: {
            Iterator<XMLElementIF> iterator = subsub.getSubElements();
            while (iterator.hasNext()) {
              XMLElementIF subTag = iterator.next();
              // These three variables are reset for every sub-tag, so a selection marker in one
              // list never carries over to the next list.
              StringArray strArray = new StringArray();
              String lastItem = "";
              String selected = "";
              switch (MetaDialogMapper.getTagType(subTag.getName())) {
                case 17: {
                  try {
                    // Any exception from the lookup, not only XMLException, is turned into an
                    // InvalidTagException.
                    XMLElementIF subElem = subTag.getElement(MetaDialogMapper.getTagName(44));
                    row.add(subElem.getContent());
                  }
                  catch (Exception ex) {
                    throw new InvalidTagException(this, subTag.getName(), subsub.getName());
                  }
                  break;
                }

                case 18: {
                  try {
                    XMLElementIF numValue = subTag.getElement(MetaDialogMapper.getTagName(29));
                    String content = numValue.getContent();
                    // Missing content yields an empty string instead of an Integer. Non-numeric
                    // content makes parseInt throw NumberFormatException, which the XMLException
                    // handler below does not catch.
                    if (content != null) {
                      Integer value = Integer.valueOf(Integer.parseInt(numValue.getContent()));
                      row.add(value);
                    }
                    else {
                      row.add("");
                    }
                  }
                  catch (XMLException e) {
                    throw new InvalidTagException(this, subTag.getName(), msg.getName());
                  }

                  break;
                }

                // A type 43 marker selects the item that was added just before it. For example,
                // items a, b, marker, c selects b. A marker before any item leaves the selection
                // empty, and if there are several markers the last one wins.
                case 19: {
                  Iterator<XMLElementIF> ite = subTag.getSubElements();
                  while (ite.hasNext()) {
                    XMLElementIF sub = ite.next();
                    if (sub.getName().equals(MetaDialogMapper.getTagName(29))) {
                      XMLElementIF itemcell = sub;
                      strArray.add(itemcell.getContent());
                      lastItem = itemcell.getContent();
                    }
                    // a selection marker selects the item preceding it
                    else if (sub.getName().equals(MetaDialogMapper.getTagName(43))) {
                      selected = lastItem;
                    }
                    else {
                      throw new InvalidTagException(this, sub.getName(), msg.getName());
                    }
                  }

                  List<String> items = Arrays.asList(strArray.toArray());

                  // An empty selection counts as no selection, so an item whose content is ""
                  // cannot be marked as selected.
                  if (selected != null && !selected.equals("")) {
                    row.add(items, selected);
                  }
                  else {
                    row.add(items);
                  }

                  break;
                }

                case 20: {
                  try {
                    XMLElementIF strValue = subTag.getElement(MetaDialogMapper.getTagName(21));
                    row.add(strValue.getContent());
                  }
                  catch (XMLException e) {
                    throw new InvalidTagException(this, subTag.getName(), msg.getName());
                  }

                  break;
                }

                // Same handling as the type 19 list, except the items are read from tag 21 instead
                // of tag 29.
                case 22: {
                  Iterator<XMLElementIF> ite = subTag.getSubElements();
                  while (ite.hasNext()) {
                    XMLElementIF sub = ite.next();
                    if (sub.getName().equals(MetaDialogMapper.getTagName(21))) {
                      strArray.add(sub.getContent());
                      lastItem = sub.getContent();
                    }
                    else if (sub.getName().equals(MetaDialogMapper.getTagName(43))) {
                      selected = lastItem;
                    }
                    else {
                      throw new InvalidTagException(this, sub.getName(), msg.getName());
                    }
                  }

                  List<String> items = Arrays.asList(strArray.toArray());

                  if (selected != null && !selected.equals("")) {
                    row.add(items, selected);
                  }
                  else {
                    row.add(items);
                  }

                  break;
                }

                case 23: {
                  try {
                    XMLElementIF path = subTag.getElement(MetaDialogMapper.getTagName(30));
                    row.add(path.getContent());
                  }
                  catch (XMLException e) {
                    throw new InvalidTagException(this, subTag.getName(), msg.getName());
                  }

                  break;
                }

                // Same handling again, with the items read from tag 30.
                case 24: {
                  Iterator<XMLElementIF> ite = subTag.getSubElements();
                  while (ite.hasNext()) {
                    XMLElementIF sub = ite.next();
                    if (sub.getName().equals(MetaDialogMapper.getTagName(30))) {
                      strArray.add(sub.getContent());
                      lastItem = sub.getContent();
                    }
                    else if (sub.getName().equals(MetaDialogMapper.getTagName(43))) {
                      selected = lastItem;
                    }
                    else {
                      throw new InvalidTagException(this, sub.getName(), msg.getName());
                    }
                  }

                  List<String> items = Arrays.asList(strArray.toArray());

                  if (selected != null && !selected.equals("")) {
                    row.add(items, selected);
                  }
                  else {
                    row.add(items);
                  }

                  break;
                }
                default: {
                  throw new InvalidTagException(this, subTag.getName(), msg.getName());
                }
              } // end switch
            } // end itemlist

            break;
          }

          // Keeps the content of the last type 21 or 29 child. A cell with no children still adds
          // "", so the cell count stays aligned with the columns.
          case 38: {
            String value = "";
            Iterator<XMLElementIF> iterator = subsub.getSubElements();
            while (iterator.hasNext()) {
              XMLElementIF subTag = iterator.next();
              switch (MetaDialogMapper.getTagType(subTag.getName())) {
                case 21: {
                  value = subTag.getContent();
                  break;
                }

                case 29: {
                  value = subTag.getContent();
                  break;
                }

                default: {
                  throw new InvalidTagException(this, subTag.getName(), subsub.getName());
                }
              }
            }
            row.add(value);
            break;
          }

          case 39: {
            // Exactly one child means a boolean cell: Boolean true is added only when attribute 11
            // is exactly "true", otherwise false.
            if ((subsub.getNoOfSubElements() == 1)) {
              Iterator<XMLElementIF> iterator = subsub.getSubElements();
              while (iterator.hasNext()) {
                XMLElementIF subTag = iterator.next();
                switch (MetaDialogMapper.getTagType(subTag.getName())) {
                  case 40: {
                    String string = subTag.getAttrStringNull(MetaDialogMapper.getAttrName(11));
                    row.add(new Boolean((string != null) && string.equals("true") ? "true" : "false"));
                    break;
                  }

                  case 41: {
                    String string = subTag.getAttrStringNull(MetaDialogMapper.getAttrName(11));
                    row.add(new Boolean((string != null) && string.equals("true") ? "true" : "false"));
                    break;
                  }

                  default: {
                    throw new InvalidTagException(this, subTag.getName(), subsub.getName());
                  }
                }
              }
            }
            else {
              StringArray strArray = new StringArray();
              // Unlike the lists above, null here means no selection, so an item with empty
              // content can still be selected. Attribute 11 equal to "true" marks an item, and a
              // later marked item replaces an earlier one.
              String selected = null;
              Iterator<XMLElementIF> iterator = subsub.getSubElements();
              while (iterator.hasNext()) {
                XMLElementIF subTag = iterator.next();
                switch (MetaDialogMapper.getTagType(subTag.getName())) {
                  case 40: {
                    XMLElementIF subElem;
                    try {
                      subElem = subTag.getElement(MetaDialogMapper.getTagName(21));
                    }
                    catch (Exception ex) {
                      throw new InvalidTagException(this, subTag.getName(), subsub.getName());
                    }
                    String content = subElem.getContent();
                    String string = subTag.getAttrStringNull(MetaDialogMapper.getAttrName(11));
                    if ((string != null) && string.equals("true")) {
                      selected = content;
                    }
                    strArray.add(content);
                    break;
                  }

                  case 41: {
                    // Only the second child (count 1) is used, and it must be tag 21. The first
                    // child and any children after the second are skipped without checks.
                    int count = 0;
                    Iterator<XMLElementIF> itera = subTag.getSubElements();
                    while (itera.hasNext()) {
                      XMLElementIF sub = itera.next();
                      if (count == 1) {
                        if (!sub.getName().equals(MetaDialogMapper.getTagName(21))) {
                          throw new InvalidTagException(this, sub.getName(), subsub.getName());
                        }
                        else {
                          String content = sub.getContent();
                          String string =
                            subTag.getAttrStringNull(MetaDialogMapper.getAttrName(11));
                          if ((string != null) && string.equals("true")) {
                            selected = content;
                          }
                          strArray.add(content);
                        }
                      }

                      count++;
                    }

                    break;
                  }

                  default: {
                    throw new InvalidTagException(this, subTag.getName(), subsub.getName());
                  }
                }
              }
              List<String> items = Arrays.asList(strArray.toArray());
              if (selected != null) {
                row.add(items, selected);
              }
              else {
                row.add(items);
              }

              // This break leaves the switch from the multi-child branch; the single-child branch
              // reaches the break below instead.
              break;
            }

            break;
          }

          default: {
            throw new InvalidTagException(this, elem.getName(), msg.getName());
          }
        } // end switch
      }
    }

    // The row is added even when it has no cells.
    table.addRow(row);
  }

  // ----------------------------------------------------------------------
  private void addColumn(final XMLElementIF msg, final SDTTable table, final String tableId,
                         final MetaDialogResponse response, final int colNo)
      throws MetaDialogException {
    // Reads a column element whose children are a caption (type 9) and a definition (type 36)
    // wrapping a tag-35 cell. The cell's content decides the column type and its constraints, and
    // store records whether that type goes into the response map.
    XMLElementIF elem;
    XMLElementIF subsub;
    Iterator<XMLElementIF> it, iter;
    String helpID = null;
    int tagTyp;
    boolean store = true;
    // The column is registered through addID under the table id before any of its content is
    // checked.
    getMdParser().addID(tableId, msg);
    if (msg.getAttrStringNull(MetaDialogMapper.getAttrName(4)) != null) {
      helpID = msg.getAttrStringNull(MetaDialogMapper.getAttrName(4));
    }
    String tmp;
    SDTTableColumn column = new SDTTableColumn();

    it = msg.getSubElements();
    while (it.hasNext()) {
      XMLElementIF sub = it.next();
      tagTyp = MetaDialogMapper.getTagType(sub.getName());
      switch (tagTyp) {
        case 9:
          // A caption element with no content sets an empty caption, so the column always gets a
          // caption once the tag is present.
          if (sub.getContent() != null) {
            column.setCaption(sub.getContent());
          }
          else {
            column.setCaption("");
          }

          break;

        case 36:
          try {
            // The cell definition is taken from the tag-35 element returned by getElement; a
            // failed lookup becomes an InvalidTagException.
            elem = sub.getElement(MetaDialogMapper.getTagName(35));
          }
          catch (XMLException e) {
            throw new InvalidTagException(this, sub.getName(), msg.getName());
          }

          iter = elem.getSubElements();
          while (iter.hasNext()) {
            subsub = iter.next();
            switch (MetaDialogMapper.getTagType(subsub.getName())) {
              case 37: {
                Iterator<XMLElementIF> iterator = subsub.getSubElements();
                while (iterator.hasNext()) {
                  XMLElementIF subTag = iterator.next();
                  // Attribute 5 equal to "true" on any item marks the column as required. Nothing
                  // in this method sets it back to false.
                  tmp = subTag.getAttrStringNull(MetaDialogMapper.getAttrName(5));
                  if ((tmp != null) && tmp.equals("true")) {
                    column.setRequired(true);
                  }
                  switch (MetaDialogMapper.getTagType(subTag.getName())) {
                    case 17: {
                      column.setColumnType(0);
                      break;
                    }

                    case 18: {
                      column.setColumnType(0);
                      column.setConstraint(1, true);
                      // Attributes 12 and 13 are parsed as ints into constraint values 2 and 3; a
                      // non-numeric value makes parseInt throw NumberFormatException.
                      tmp = subTag.getAttrStringNull(MetaDialogMapper.getAttrName(12));
                      if (tmp != null) {
                        column.setConstraintValue(2, Integer.parseInt(tmp));
                      }

                      tmp = subTag.getAttrStringNull(MetaDialogMapper.getAttrName(13));
                      if (tmp != null) {
                        column.setConstraintValue(3, Integer.parseInt(tmp));
                      }

                      try {
                        XMLElementIF numValue =
                          subTag.getElement(MetaDialogMapper.getTagName(29));
                        // The default value comes from the tag-29 child; if that child is missing,
                        // an InvalidTagException is thrown.
                        column.setDefaultValue(numValue.getContent());
                      }
                      catch (XMLException e) {
                        throw new InvalidTagException(this, subTag.getName(), msg.getName());
                      }

                      break;
                    }

                    case 19: {
                      column.setColumnType(8);
                      tmp = subTag.getAttrStringNull(MetaDialogMapper.getAttrName(12));
                      if (tmp != null) {
                        column.setConstraintValue(2, Integer.parseInt(tmp));
                      }

                      tmp = subTag.getAttrStringNull(MetaDialogMapper.getAttrName(13));
                      if (tmp != null) {
                        column.setConstraintValue(3, Integer.parseInt(tmp));
                      }

                      Iterator<XMLElementIF> ite = subTag.getSubElements();

                      // Only children named by tag 29 become selectable values. Other children are
                      // skipped without error, whereas addRow rejects them.
                      while (ite.hasNext()) {
                        XMLElementIF subElem = ite.next();
                        if (subElem.getName().equals(MetaDialogMapper.getTagName(29))) {
                          column.addValue(subElem.getContent());
                        }
                      }

                      break;
                    }

                    case 20: {
                      column.setColumnType(0);
                      tmp = subTag.getAttrStringNull(MetaDialogMapper.getAttrName(7));
                      if (tmp != null) {
                        column.setConstraintValue(0, Integer.parseInt(tmp));
                      }

                      tmp = subTag.getAttrStringNull(MetaDialogMapper.getAttrName(8));
                      if (tmp != null) {
                        column.setConstraintValue(1, Integer.parseInt(tmp));
                      }

                      // The mere presence of attribute 10, whatever its value, turns constraint 2
                      // on.
                      tmp = subTag.getAttrStringNull(MetaDialogMapper.getAttrName(10));
                      if (tmp != null) {
                        column.setConstraint(2, true);
                      }

                      try {
                        XMLElementIF strValue = subTag.getElement(MetaDialogMapper.getTagName(21));
                        column.setDefaultValue(strValue.getContent());
                      }
                      catch (XMLException e) {
                        throw new InvalidTagException(this, subTag.getName(), msg.getName());
                      }

                      break;
                    }

                    case 22: {
                      column.setColumnType(8);
                      tmp = subTag.getAttrStringNull(MetaDialogMapper.getAttrName(7));
                      if (tmp != null) {
                        column.setConstraintValue(0, Integer.parseInt(tmp));
                      }

                      tmp = subTag.getAttrStringNull(MetaDialogMapper.getAttrName(8));
                      if (tmp != null) {
                        column.setConstraintValue(1, Integer.parseInt(tmp));
                      }

                      Iterator<XMLElementIF> ite = subTag.getSubElements();

                      while (ite.hasNext()) {
                        XMLElementIF subElem = ite.next();
                        if (subElem.getName().equals(MetaDialogMapper.getTagName(21))) {
                          column.addValue(subElem.getContent());
                        }
                      }

                      break;
                    }

                    case 23: {
                      // Attribute 6 selects type 3 only when it equals the name returned for
                      // attribute 14. A missing attribute, the name for attribute 16, or any other
                      // value gives type 4.
                      tmp = subTag.getAttrStringNull(MetaDialogMapper.getAttrName(6));
                      if (tmp == null) {
                        column.setColumnType(4);
                      }
                      else if (tmp.equals(MetaDialogMapper.getAttrName(16))) {
                        column.setColumnType(4);
                      }
                      else if (tmp.equals(MetaDialogMapper.getAttrName(14))) {
                        column.setColumnType(3);
                      }
                      else {
                        column.setColumnType(4);
                      }

                      try {
                        XMLElementIF pathValue = subTag.getElement(MetaDialogMapper.getTagName(30));
                        column.setDefaultValue(pathValue.getContent());
                      }
                      catch (XMLException e) {
                        throw new InvalidTagException(this, subTag.getName(), msg.getName());
                      }

                      break;
                    }

                    case 24: {
                      // Sets the type but adds no values and no default to the column.
                      column.setColumnType(8);
                      break;
                    }
                    default: {
                      throw new InvalidTagException(this, subTag.getName(), msg.getName());
                    }
                  } // end switch
                } // end itemlist

                break;
              }

              case 38: {
                // Columns defined this way are left out of the response's column-type map. Each
                // child disables the column and overwrites the default, so the last child's
                // content becomes the default value.
                store = false;
                Iterator<XMLElementIF> iterator = subsub.getSubElements();
                while (iterator.hasNext()) {
                  XMLElementIF subTag = iterator.next();
                  column.setEnabled(false);
                  column.setDefaultValue(subTag.getContent());
                  switch (MetaDialogMapper.getTagType(subTag.getName())) {
                    case 21: {
                      column.setColumnType(10);
                      break;
                    }

                    case 29: {
                      column.setColumnType(10);
                      column.setConstraint(1, true);
                      break;
                    }

                    default: {
                      throw new InvalidTagException(this, subTag.getName(), msg.getName());
                    }
                  }
                }
                break;
              }

              case 39: {
                // A single child makes a type 1 column. A default of Boolean true is set only when
                // a tag-40 child has attribute 11 equal to "true"; otherwise no default is set.
                if ((subsub.getNoOfSubElements() == 1)) {
                  column.setColumnType(1);
                  Iterator<XMLElementIF> ite = subsub.getSubElements();
                  while (ite.hasNext()) {
                    XMLElementIF elemItem = ite.next();
                    if (elemItem.getName().equals(MetaDialogMapper.getTagName(40))) {

                      tmp = elemItem.getAttrStringNull(MetaDialogMapper.getAttrName(11));
                      if ((tmp != null) && tmp.equals("true")) {
                        column.setDefaultValue(new Boolean("true"));
                      }
                    }
                  }

                  break;
                }
                else {
                  // Multiple children make a type 2 column. Each tag-40 child adds its tag-21
                  // label as a value, and one marked with attribute 11 equal to "true" becomes the
                  // default, with later marked items replacing earlier ones.
                  column.setColumnType(2);
                  Iterator<XMLElementIF> ite = subsub.getSubElements();

                  while (ite.hasNext()) {
                    XMLElementIF subElem = ite.next();
                    if (subElem.getName().equals(MetaDialogMapper.getTagName(40))) {
                      XMLElementIF itemcell;
                      try {
                        itemcell = subElem.getElement(MetaDialogMapper.getTagName(21));
                      }
                      catch (XMLException e) {
                        throw new InvalidTagException(this, subsub.getName(), msg.getName());
                      }

                      column.addValue(itemcell.getContent());
                      if ((subElem.getAttrStringNull(MetaDialogMapper.getAttrName(11)) != null)
                          && subElem.getAttrStringNull(MetaDialogMapper.getAttrName(11)).equals("true")) {
                        column.setDefaultValue(itemcell.getContent());
                      }
                    }
                    else if (subElem.getName().equals(MetaDialogMapper.getTagName(41))) {
                      // The first label is the item id and the second is the value; a third label
                      // throws. The id is checked against the parser's shared id vector, so ids
                      // must be unique across every column read through this parser, not just
                      // within this table.
                      Iterator<XMLElementIF> itera = subElem.getSubElements();
                      int index = 0;
                      XMLElementIF labelElem;
                      String itemId = null;
                      String content = null;
                      // first label is the item id, second one its content
                      while (itera.hasNext()) {
                        labelElem = itera.next();
                        if (!labelElem.getName().equals(MetaDialogMapper.getTagName(21))) {
                          throw new InvalidTagException(this, sub.getName(), msg.getName());
                        }

                        if (index == 0) {
                          itemId = labelElem.getContent();
                        }
                        else if (index == 1) {
                          content = labelElem.getContent();
                        }
                        else {
                          throw new InvalidTagException(this, subElem.getName(), sub.getName());
                        }
                        index++;
                      }

                      if (getMdParser().getVecIDs().contains(itemId)) {
                        throw new DuplicateIdException(this, sub.getName(),
                                                       sub.getAttrStringNull(MetaDialogMapper.getAttrName(0)));
                      }

                      getMdParser().getVecIDs().add(itemId);
                      column.addValue(content);
                    }
                    else {
                      throw new InvalidTagException(this, subsub.getName(), msg.getName());
                    }
                  }
                }

                break;
              }

              default: {
                throw new InvalidTagException(this, elem.getName(), msg.getName());
              }
            }
          }

          break;
        default: {
          throw new InvalidTagException(this, sub.getName(), msg.getName());
        }
      }
    }

    // The key is the column index that parseTable counted, and the value is the type decided
    // above.
    if (store) {
      response.getColNo_ColType().put(new Integer(colNo), new Integer(column.getColumnType()));
    }

    // The column's own help id, from attribute 4, takes precedence; otherwise it inherits the
    // table's help id, which may be the empty default.
    if (helpID != null) {
      column.setHelpItemID(helpID);
    }
    else {
      column.setHelpItemID(table.getHelpItemID());
    }

    // The column id comes from attribute 0 and stays null when that attribute is absent.
    String columnID = msg.getAttrStringNull(MetaDialogMapper.getAttrName(0));
    column.setColumnID(columnID);
    table.addColumn(column);
  }
}
