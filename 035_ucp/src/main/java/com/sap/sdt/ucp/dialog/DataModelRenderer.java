package com.sap.sdt.ucp.dialog;

import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.model.adapter.PersistenceContext;
import com.sap.sdt.util.diag.SDT;

import java.util.Iterator;

/**
 * Renders the data model into a defined text tree structure
 */
public class DataModelRenderer {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/DataModelRenderer.java#1 $";

  private DataModelIF dataModel;

  private static final String QUOTE = "\"";
  private static final String INDENT = "  ";
  private static final String PARENT_MARKER = "+ ";
  private static final String LEAF_MARKER = "- ";

  /**
   * Constructs the renderer
   * @param dataModel adapter for the read data model
   */
  public DataModelRenderer(DataModelIF dataModel) {
    this.dataModel = dataModel;
  }

  /**
   * The context lives as long as the renderer and is not cleared here. A node rendered by one call
   * therefore appears as a #REF line in any later call on the same renderer.
   */
  private PersistenceContext context = new PersistenceContext();


  /**
   * Generates the text for entire data model
   *
   * @return string containing the entire data tree, which was read from 
   *         startNode
   */
  public String getDataModelText() throws DataModelException {
    // Renders the whole model from its root, using the model prefix as the root's path.
    return getDataModelText(dataModel.getModelPrefix(), dataModel.getRoot());
  }

    /**
   * Generates the text for a (sub)tree of the data model
   *
   * @param fromNodePath path of node used as root for the generated string
   * @return string containing the entire data tree, which was read from
   *         startNode
   */
  public String getDataModelText(String fromNodePath)
      throws DataModelException {
    // Determine the descendant value and check that it exists and is a DataModelElementIF
    Object value = dataModel.getDescendantValue(fromNodePath);
    // The path must resolve to a data model element; an atomic value or a missing path does not
    // pass this check.
    SDT.check(value != null && (value instanceof DataModelElementIF),
        "(value != null) && (value instanceof DataModelElementIF)");
    return getDataModelText(fromNodePath, (DataModelElementIF) value);
  }

  /**
   * Renders a data tree starting at a certain node.
   *
   * @param fromNodePath the name of the start node
   * @param fromNode the tree is constructed starting from this point
   * @return the tree in text format
   */
  protected String getDataModelText(String fromNodePath, DataModelElementIF fromNode)
      throws DataModelException {
    // Output starts with a blank line, the quoted model name and another blank line. The tree
    // follows at one INDENT, two spaces.
    StringBuffer buffer = new StringBuffer("\nDataModel " + QUOTE
        + dataModel.getName() + QUOTE + '\n');

    buffer.append('\n');

    String indent = INDENT;
    buffer.append(getTreeNodeText(fromNodePath, fromNode, indent));

    return buffer.toString();
  }

  /**
   * Generates string for a tree node
   *
   * @param nodePath the Name of the node
   * @param indent a string containing the necessary spaces for indentation
   * @param node the node
   * @return string, containing node and child nodes
   */
  protected String getTreeNodeText(final String nodePath, DataModelElementIF node,
      String indent) throws DataModelException {
    // A node always gets the parent marker, even when it has no children.
    String marker = PARENT_MARKER;
    StringBuffer buffer = null;

    // if this object has already been persisted then store a reference to it...
    if (context.isObjectPersisted(node)) {
      buffer = new StringBuffer(indent + marker + nodePath + '\t' + "#REF("
          + context.getPersistedObjects().get(node) + ")" + '\n');
      // if this object has NOT been persisted then store a value for it
      // in the persistence context and persit it... and process all it's children
    } else {
      buffer = new StringBuffer(indent + marker + nodePath + '\n');
      // The node is registered before its children are walked, so a cycle back to it hits the
      // reference branch.
      context.addPersistedObject(node, nodePath); // ... add it to the context

      SDT.check(node instanceof AbstractDataModelElement,
          "node instanceof AbstractDataModelElement");
      // Children go one INDENT deeper, for example "  + root" followed by "    - size\t3".
      indent = indent + INDENT;
      // cycle through all child elements
      for (Iterator iter = ((AbstractDataModelElement)node).getChildrenNames().iterator();
          iter.hasNext();) {
        addLeafText(buffer, node, iter.next(), indent);
      }
    }
    return buffer.toString();
  }

  /**
   * Recursively adds a leaf node to the text tree structure
   *
   * @param buffer buffer containing the string to be generated
   */
  private void addLeafText(StringBuffer buffer, 
  		                     DataModelElementIF node,
  		                     Object obj, 
  		                     String indent)
      throws DataModelException {
  
  	// Child names must be strings, because they are used as keys for getChild.
  	SDT.check(obj instanceof String, "obj instanceof String");

  	String key = (String) obj;
    Object instObject = node.getChild(key);
    
    if (instObject == null) { // leaf node exists no object attached
      // A missing child still gets a leaf line, printed with the text null.
      buffer.append(indent + LEAF_MARKER + key + '\t' + (Object) null + '\n');
    } else if (instObject instanceof DataModelElementIF) {
      buffer.append(getTreeNodeText(key,(DataModelElementIF) instObject, indent));
    } else if (instObject.getClass().isArray()) {
      // An array gets a parent line under its key, and its elements are named key[0], key[1] and
      // so on. Node elements are indented one level deeper; atomic elements stay at the array
      // line's indent.
      buffer.append(indent + PARENT_MARKER + key + '\n');
      Object[] array = (Object[]) instObject;
      Class componentType = array.getClass().getComponentType();
      // The choice depends on the array's declared component type, not on each element.
      if (DataModelElementIF.class.isAssignableFrom(componentType)) { // array of tree nodes
        for (int i = 0; i < array.length; i++) {
          buffer.append(getTreeNodeText(key + "[" + i + "]", (DataModelElementIF) array[i], indent
              + INDENT));
        }
      }
      else { // atomic array
        for (int i = 0; i < array.length; i++) {
          buffer.append(indent + LEAF_MARKER + key + "[" + i + "]" + '\t'
              + array[i] + '\n');
        }
      }
    } 
    else { // atomic value
      // Atomic values are printed in their string form after a tab.
      buffer.append(indent + LEAF_MARKER + key + '\t' + instObject + '\n');
    }
  }
}
