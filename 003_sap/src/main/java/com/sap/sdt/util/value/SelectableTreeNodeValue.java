/*
 * Models one node of a selectable tree, holding a name, a type, a list of info strings, child
 * nodes and a selection state. serializeValue writes the node as an element named
 * SelectableTreeNodeValue: name, type and state go in attributes, the info list in a StringArray
 * sub element, and each child in a nested element of the same name. deserializeValue reads that
 * layout back, building the children by recursion through the XML constructor. equals and hashCode
 * compare name and type ignoring case, plus the info list and the children, and leave the
 * selection state out. The copy constructor and clone share the lists with their source.
 */
package com.sap.sdt.util.value;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.misc.StringHelper;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Elements of an Tree
 */
public class SelectableTreeNodeValue extends AbstractValue {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/value/SelectableTreeNodeValue.java#1 $";

	


	/**
	 * XML attribute key under which serializeValue writes nameComponent and deserializeValue reads
	 * it back.
	 */
	public static final String NAME_COMPONENT    = "nameComponent";
	
	/**
	 * XML attribute key for typeComponent; the string constants below it are not read anywhere in
	 * this class.
	 */
	public static final String TYPE_COMPONENT    = "typeComponent";
	public static final String TYPE_COMPONENT_SC = "SC";
	public static final String TYPE_COMPONENT_DC = "DC";
	public static final String TYPE_COMPONENT_UNDEPLOYED_SC = "UNDPL_SC";
	public static final String TYPE_COMPONENT_UNDEPLOYED_DC = "UNDPL_DC";
	public static final String TYPE_COMPONENT_MODIFIED_SC = "MODIFIED_SC";
	public static final String TYPE_PRODUCT = "TYPE_PRODUCT";
	public static final String TYPE_USAGE = "TYPE_USAGE";
	public static final String TYPE_COMPONENT_PARENT = "PARENT";
	public static final String TYPE_USAGE_DISABLED = "TYPE_USAGE_DISABLED";
	public static final String TYPE_FE = "TYPE_FE";
	public static final String TYPE_FE_DISABLED = "TYPE_FE_DISABLED";
	public static final String TYPE_FU = "TYPE_FU";
	public static final String TYPE_FU_DISABLED = "TYPE_FU_DISABLED";	
	public static final String TYPE_DU = "TYPE_DU";
	public static final String TYPE_DU_DISABLED = "TYPE_DU_DISABLED";
	public static final String TYPE_PRD_INSTANCE = "TYPE_PRD_INSTANCE";
	public static final String TYPE_PRD_INSTANCE_DISABLED = "TYPE_PRD_INSTANCE_DISABLED";
	
	
	
	/** 
	 * possible node states
	 */
	
	public enum State {NOT_SELECTED,CHECKED,UNDECIDED};
	
	/** field to store the name of the node 	 */
	private String nameComponent;
		
	/** 
	 * field to store the type of the node 
	 */
	private String typeComponent ;

	/** 
	 * field to store the information to the node 
	 */
	private StringArray listStringInfo;
	
    /** 
     * Field to store the children (SelectableTreeNodeValues) of this node 
     */	
	private ArrayList listChildren;

	/**
     * field to store the selection state of the node
	 */
	private State nodeState;
		
	
	
	/**
	 * Constructor
	 */
	public SelectableTreeNodeValue(final String _nameComponent, final String _typeComponent, final StringArray _listStringInfo, final ArrayList _listChildren) {
		// This constructor leaves nodeState null, so serializeValue writes no NodeSelectionState
		// attribute for such a node.
		nameComponent	= _nameComponent;
		typeComponent = _typeComponent;
		listStringInfo = _listStringInfo;
		listChildren = _listChildren;
	}


	/**
	 * Constructor
	 */
	public SelectableTreeNodeValue(final String _nameComponent, final String _typeComponent, final StringArray _listStringInfo, final ArrayList _listChildren, State _state) {
		nameComponent	= _nameComponent;
		typeComponent = _typeComponent;
		listStringInfo = _listStringInfo;
		listChildren = _listChildren;
		nodeState = _state;
	}
	
	/**
	 * Copy constructor
	 */
	public SelectableTreeNodeValue(final SelectableTreeNodeValue node) {
		// The lists are shared by reference, so a child added through the copy also shows in the
		// source; clone relies on this constructor.
		nameComponent	= node.nameComponent;
		typeComponent = node.typeComponent;
		listStringInfo = node.listStringInfo;
		listChildren = node.listChildren;	
		nodeState = node.nodeState;
	}	
	
	
    /**
     * Constructor
     * @throws ValueDeserializeException
     */
	public SelectableTreeNodeValue(final XMLElementIF xmlElem) throws ValueDeserializeException {
		deserializeValue(xmlElem);
	}	
	
	/**
	 * @see com.sap.sdt.util.value.ValueIF#getType()
	 */
	public String getType() {
		return "SelectableTreeNode";
	}


	/**
     * Returns the name-component
     */
	public String getNameComponent() {
		return nameComponent ;
	}

    /**
     * Returns the type-component
     */
	public String getTypeComponent() {
		return typeComponent;
	}
	
	/**
     * Returns the Info-list of this node
     */
	public StringArray getInfo() {
		return listStringInfo;
	}	
	
	/**
     * Returns the list of the children of this node
     */
	public ArrayList getChildren() {
		return listChildren;
	}	
	
	/**
	 * Adds a child to the tree if it is not null
	 */	
	public void addChild(SelectableTreeNodeValue child){
		// A null child is ignored, and the list is created only when the first child arrives.
		if (child != null) {
			if (listChildren == null) {
				listChildren = new ArrayList();
			}
			listChildren.add(child);
		}
	}
	/**
	 * Returns a string representation of the object.
	 */
	public String toString() {
		// Children and selection state are left out of the text.
		return "[" + nameComponent  +"," + typeComponent + ","+ listStringInfo + "]";
	}

	/**
	 * Clone the object.
	 * @see com.sap.sdt.util.value.ValueIF#clone(java.lang.Object)
	 */
	public Object clone(final Object other) {
		return new SelectableTreeNodeValue((SelectableTreeNodeValue)other);
	}

	/**
	 * {@inheritDoc} 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// The exact class must match, so an instance of a subclass never equals an instance of
		// this class.
		if(o == null || o.getClass() != this.getClass()) {
			return false;
		}

		SelectableTreeNodeValue other = (SelectableTreeNodeValue)o;

		// Name and type are compared ignoring case, so a node of type "sc" equals one of type
		// "SC".
		if(!this.check(this.nameComponent, other.nameComponent)) {
			return false;
		}

		if(!this.check(this.typeComponent, other.typeComponent)) {
				return false;
		}

		if(!this.check(this.listStringInfo, other.listStringInfo)) {
			return false;
		}

		// ArrayList.equals calls equals on each child in order, so the whole subtree is compared;
		// nodeState never takes part.
		return this.check(this.listChildren, other.listChildren);
	}

	private boolean check(String lhs, String rhs) {
		return lhs == null ? rhs == null : lhs.equalsIgnoreCase(rhs);
	}

	/**
	 * Java picks this overload at compile time for fields not typed as String, here the info list
	 * and the children.
	 */
	private boolean check(Object lhs, Object rhs) {
		return lhs == null ? rhs == null : lhs.equals(rhs);
	}

	private int compute(int hash, Object o) {
		return 31 * hash + (o == null ? 0 : o.hashCode());
	}

	private int compute(int hash, String s) {
		// Case-insensitive, matching check(String, String).
		return 31 * hash + (s == null ? 0 : StringHelper.hashCodeIgnoreCase(s));
	}

	/**
	 * {@inheritDoc} 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// The String overload of compute is chosen for name and type, so nodes that equals treats
		// as equal despite a case difference get the same hash; nodeState is left out here as it
		// is in equals.
		int hash = 7;
		hash = this.compute(hash, nameComponent);
		hash = this.compute(hash, typeComponent);
		hash = this.compute(hash, listStringInfo);
		hash = this.compute(hash, listChildren); 
		return hash;
	} 
		
	
    /**
     *  Deserializes the tree
     * @throws ValueDeserializeException
     */
	public void deserializeValue(final XMLElementIF rootElem) throws ValueDeserializeException {
		try {
            // A missing attribute leaves the field as it was, so calling this on an existing node
            // keeps its old name.
            if (rootElem.isAttributeExisting(NAME_COMPONENT)) {
            	nameComponent = new String(rootElem.getAttrString(NAME_COMPONENT)); 
            }
			
            if (rootElem.isAttributeExisting(TYPE_COMPONENT)) {
				typeComponent = rootElem.getAttrString(TYPE_COMPONENT);
			}
            
            if (rootElem.isAttributeExisting("NodeSelectionState")) {
            	String nodeState = rootElem.getAttrString("NodeSelectionState");
            	// Enum.valueOf throws IllegalArgumentException for an unknown name; that is not a
            	// DiagException, so the catch below does not wrap it.
            	this.nodeState = State.valueOf(State.class, nodeState);
            }
            
            // Both lists are reset before reading, so deserializing twice does not append to old
            // content.
            listStringInfo = null;
			listChildren = null;

			// An element with no sub elements is rejected, so even a leaf must carry a
			// StringArray.
			if (! rootElem.hasSubElements()) {
				throw new WrongSyntaxException("<END OF EXPRESSION>", "StringValue");
			} else {
				Iterator it = rootElem.getSubElements();

				while (it.hasNext()) {
					XMLElementIF subElem = (XMLElementIF) it.next();

					if (subElem.getName().equals("StringArray")) {
						Iterator arrayIT = subElem.getSubElements();  
						while (arrayIT.hasNext()) {     
							XMLElementIF arraySubElem = (XMLElementIF) arrayIT.next();
							if (arraySubElem.getName().equals("StringValue")) {
								// The info list is created only when a StringValue is found, so an
								// empty StringArray reads back as null.
								if (listStringInfo == null) {
									listStringInfo = new StringArray();
								}
                                // A null entry reads back as "", so null and empty strings cannot
                                // be told apart after a round trip.
                                if (ValueFactory.isSerializedNullValue(arraySubElem)) {
                                    listStringInfo.add("");
                                } else {
		                            String content = arraySubElem.getContent(); 
		                            listStringInfo.add(content == null? "" : content);
                                }
							}
						}
					} else if (subElem.getName().equals("SelectableTreeNodeValue")) {
						//Add a new node to the tree
						if (listChildren == null) {
							listChildren = new ArrayList();
						}
						// Each nested element is parsed by the XML constructor, which builds its
						// own subtree first, so the children keep document order.
						listChildren.add(new SelectableTreeNodeValue(subElem));							
					} else {
						// Any other element name aborts the whole deserialization.
						throw new WrongSyntaxException(subElem.getName(), "<END OF EXPRESSION>");
					}
				}
			}
		} catch (DiagException e) {
			throw new ValueDeserializeException(getType(), e);
		}
	}

	
    /**
     * Serializes the tree 
     */
	public XMLElementIF serializeValue(final XMLElementIF elem) {
		// The element name is overwritten here, and that name is what deserializeValue checks for
		// when it reads a child.
		elem.setName("SelectableTreeNodeValue");
		
        // An empty name is not written, so a node named "" reads back with a null name.
        if (nameComponent != null && !nameComponent.equalsIgnoreCase("")) {
            elem.setAttr(NAME_COMPONENT, new String(nameComponent));
        }
		
        // The enum constant's name is written, which State.valueOf in deserializeValue accepts.
        if(nodeState != null){
        	elem.setAttr("NodeSelectionState", nodeState.toString());
        }
        
        if (typeComponent != null  && !typeComponent.equalsIgnoreCase("")) {
            elem.setAttr(TYPE_COMPONENT, new String(typeComponent));
        }
		
		if (listStringInfo != null) {
		  // An empty info list reads back as null. It is written only by a node without children,
		  // because deserializeValue rejects an element without sub elements.
		  if (listStringInfo.size() != 0 || listChildren == null || listChildren.size() == 0) {
            XMLElementIF infoSubElem = XMLAdmin.createXMLElement();
            infoSubElem.setName("StringArray");
            if (!serializeNullValue(infoSubElem, listStringInfo)) {
                for (int i=0; i<listStringInfo.size(); ++i) {
                    XMLElementIF subElem = XMLAdmin.createXMLElement();
                    subElem.setName("StringValue");
                    // A null entry is written in serializeNullValue's marked form, which
                    // deserializeValue turns into "".
                    if (!serializeNullValue(subElem, listStringInfo.get(i))) {
                        subElem.setContent(listStringInfo.get(i));
                    }
                    infoSubElem.add(subElem);
                }
            }
		  
            elem.add(infoSubElem);
		  }
		}	
		
        if (listChildren != null ) {
		  if ( listChildren.size() != 0) {
			XMLElementIF childSubElem = null;
			// Each child gets a fresh element, which the child's own serializeValue names and
			// fills, recursing through the subtree.
			for (int i=0; i<listChildren.size(); ++i) {
				childSubElem = XMLAdmin.createXMLElement();
				((SelectableTreeNodeValue)listChildren.get(i)).serializeValue(childSubElem);
				elem.add(childSubElem);
			}
		  }
		}	
		
		// The caller's element is filled in place and returned.
		return elem;
	}

	/**
	 * Getter for this value
	 */
	public State getNodeSelectionState() {
		return this.nodeState;
	}

	/**
	 * Setter for this value
	 */
	public void setNodeSelectionState(State currentState) {
		// Changing the state does not alter equals or hashCode, because neither of them reads
		// nodeState.
		this.nodeState = currentState;
	}

	/**
	 * Getter of children
	 */
	public ArrayList getListChildren() {
		return this.listChildren;
	}

	/**
	 * Setter for this children
	 */
	public void setListChildren(ArrayList children) {
		// The list is stored by reference, and addChild later appends to that same list.
		this.listChildren = children; 
	}
}
