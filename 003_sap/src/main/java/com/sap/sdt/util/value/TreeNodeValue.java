/*
 * Represents a named, typed tree node that holds a list of info strings and a list of child nodes,
 * and converts it to and from XML. serializeValue writes the name and type as attributes, the info
 * list as a string-array sub element, and each child as a nested TreeNodeValue element by
 * recursion. deserializeValue reads that same shape back and rebuilds the children recursively
 * through the XML constructor. equals and hashCode compare the name and type ignoring case, and
 * compare the two lists by their own equality.
 */
package com.sap.sdt.util.value;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.misc.StringHelper;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;

public class TreeNodeValue 
extends AbstractValue 
{


	/*
	 * CLASS MEMBERS (static)
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/value/TreeNodeValue.java#1 $";
		
	/*
	 * INSTANCE MEMBERS
	 */

	private String nameComponent;
	private String typeComponent;
	/**
	 * May be null; after deserializeValue it stays null unless the string-array element holds at
	 * least one string-value element.
	 */
	private StringArray listStringInfo;
	/**
	 * Holds TreeNodeValue objects; it is null after deserializeValue when the XML has no child
	 * node elements.
	 */
	private ArrayList listChildren;
	
	// Constants
	public static final String NAME_COMPONENT = "nameComponent";
	public static final String TYPE_COMPONENT = "typeComponent";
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
	
	/*
	 * CONSTRUCTORS:
	 */
    public TreeNodeValue(String name, String type, StringArray varlist, ArrayList children)
	{
		this.nameComponent = name;
		this.typeComponent = type;
		this.listStringInfo = varlist;
		this.listChildren = children;
	}
	
	/**
	 * Shares the source node's info and child lists rather than copying them, so a change to
	 * either list shows in both nodes.
	 */
	public TreeNodeValue(TreeNodeValue a) {
		this.nameComponent = a.nameComponent;
		this.typeComponent = a.typeComponent;
		this.listStringInfo = a.listStringInfo;
		this.listChildren = a.listChildren;
	}

	/**
	 * Name and type stay null when their attributes are absent, since deserializeValue only
	 * assigns them when present.
	 */
	public TreeNodeValue(XMLElementIF xmlElem) throws ValueDeserializeException {
		deserializeValue(xmlElem);
	}
	
	/*
	 * PUBLIC METHODES
	 */
	public String getType()
	{
		return TYPE_TREE_NODE;
	}
	
	public String getNameComponent()
	{
		return this.nameComponent;
	}

	public String getTypeComponent()
	{
		return this.typeComponent;
	}

	public StringArray getInfo()
	{
		return this.listStringInfo;
	}

	public ArrayList getChildren()
	{
		return this.listChildren;
	}
	/**
	 * Null children are ignored; the child list must already exist, because this method never
	 * creates one.
	 */
	public void addChild( TreeNodeValue child ) {
		if( child != null ) {
			this.listChildren.add( child );
		}
	}
	/**
	 * Children are left out, so the text describes only this node.
	 */
	public String toString() {
		return "[" + this.nameComponent + "," + this.typeComponent + "," + this.listStringInfo + "]";
	}
	
	/**
	 * Builds the copy from the argument, not from this node, and shares the argument's lists
	 * through the copy constructor.
	 */
	public Object clone(Object value) {
		return new TreeNodeValue( (TreeNodeValue)value );
	} 

	public boolean equals( Object o ) {
		if ( o == this ) {
			return true;
		}
   		if ( ((o)==null) || (o.getClass() != this.getClass()) ) {
   			return false;
   		}
		TreeNodeValue obj = ( TreeNodeValue )o;
		// Name and type match ignoring case, so nodes named "Foo" and "FOO" are equal; the lists
		// use their own equals, which for the child list compares nodes pairwise with this method.
		if ( !check( this.nameComponent,  obj.nameComponent ) ) {
			return false;
		}
		if ( !check( this.typeComponent,  obj.typeComponent ) ) {
			return false;
		}
		if ( !check( this.listStringInfo,  obj.listStringInfo ) ) {
			return false;
		}
		if ( !check( this.listChildren,  obj.listChildren ) ) {
			return false;
		}
		return true;
	}
	/**
	 * Starts at 7 and folds in each field as 31*result plus its hash code (name and type hashed
	 * ignoring case), with a null field contributing 0.
	 */
	public int hashCode() {
		int result = 7;
		result = computeIgnoreCase( result, this.nameComponent );
		result = computeIgnoreCase( result, this.typeComponent );
		result = compute( result, this.listStringInfo );
		result = compute( result, this.listChildren   );
		return result;
	}
	
	/*
	 * XML METHODES
	 */

	public void deserializeValue( XMLElementIF rootElem ) throws ValueDeserializeException {
		try {
			// A missing attribute leaves the current value untouched rather than clearing it.
			if (rootElem.isAttributeExisting(NAME_COMPONENT)) {
				this.nameComponent = new String(rootElem.getAttrString(NAME_COMPONENT));
			}	
			if (rootElem.isAttributeExisting(TYPE_COMPONENT)) {
				this.typeComponent = rootElem.getAttrString(TYPE_COMPONENT);
			}	
			// Both lists are reset so that a repeated call does not append to entries left from an
			// earlier read.
			this.listStringInfo = null;
			this.listChildren = null;
			// A node must carry at least one sub element, either an info array or a child.
			if (!rootElem.hasSubElements()) {
				throw new WrongSyntaxException(ELEM_END, ELEM_STRING_VALUE);
			}
			Iterator it = rootElem.getSubElements();
			while (it.hasNext()) {
				XMLElementIF subElem =
					(XMLElementIF) it.next();
				if (subElem.getName().equals(TYPE_STRING_ARRAY)) {
					Iterator arrayIT = subElem.getSubElements();
					while (arrayIT.hasNext()) {
						XMLElementIF arraySubElem =
							(XMLElementIF) arrayIT.next();
						// Sub elements with any other name inside the string array are skipped
						// without error.
						if (arraySubElem.getName().equals(ELEM_STRING_VALUE)) {
							if( this.listStringInfo == null ) {
								this.listStringInfo = new StringArray();
							}
							// Both a serialized null and missing content become an empty string,
							// so a null entry reads back as "".
							if (ValueFactory.isSerializedNullValue(arraySubElem) ) {
								listStringInfo.add("");
							} else {
								String content = arraySubElem.getContent();
								listStringInfo.add(content == null?"":content);
							}
						}
					}
				} else if(subElem.getName().equals( "TreeNodeValue" )) {
					if( this.listChildren == null ) {
						this.listChildren = new ArrayList();
					}
					// Recurses through the XML constructor, so the depth of the rebuilt tree
					// follows the depth of the XML.
					this.listChildren.add( new TreeNodeValue( subElem ) );
				} else {
				    //unexpected element received
	                throw new WrongSyntaxException( subElem.getName(),ELEM_END );	
				}
			}
		}
		catch(DiagException ae) {
		  // Any DiagException raised while parsing, including the syntax errors thrown above,
		  // surfaces as a ValueDeserializeException for this value type.
		  throw new ValueDeserializeException( getType(), ae );
		}
	}

	public XMLElementIF serializeValue(XMLElementIF elem) {
		elem.setName( "TreeNodeValue" );
		// A null name and an empty name are both omitted, so an empty name reads back as null; the
		// type attribute below follows the same rule.
		if ( ( this.nameComponent != null) && !( this.nameComponent.equalsIgnoreCase("") ) ) {
			elem.setAttr(NAME_COMPONENT, new String( this.nameComponent ) );
		}
		if ( this.typeComponent != null && !( this.typeComponent.equalsIgnoreCase("") ) ) { 
			elem.setAttr(TYPE_COMPONENT, new String(this.typeComponent) );
		}
		// An empty info list reads back as null. It is written only by a node without children,
		// because deserializeValue rejects an element without sub elements.
		if( this.listStringInfo != null && ( this.listStringInfo.size() != 0
				|| this.listChildren == null || this.listChildren.size() == 0 ) ) {
			XMLElementIF infoSubElem = XMLAdmin.createXMLElement();
			infoSubElem.setName(TYPE_STRING_ARRAY);
			// When serializeNullValue handles the whole list, no string-value entries are written.
			if( !this.serializeNullValue( infoSubElem, this.listStringInfo ) ) {
				for ( int i=0; i<this.listStringInfo.size(); i++ ) {
					XMLElementIF subElem = XMLAdmin.createXMLElement();
					subElem.setName(ELEM_STRING_VALUE);
					// A null entry is marked by serializeNullValue instead of receiving content.
					if( !this.serializeNullValue( subElem, this.listStringInfo.get(i) ) ) {
						subElem.setContent( this.listStringInfo.get(i) );
					}
					infoSubElem.add( subElem );
				}
			}
			elem.add(infoSubElem);
		}
		// Each child serializes itself into a fresh element, recursing through its own children
		// before being added here.
		if ( ( this.listChildren != null ) && ( this.listChildren.size() != 0 ) ) {
		    XMLElementIF childSubElem = null;
		    for ( int i = 0; i < this.listChildren.size(); i++ ) {
		    	childSubElem = XMLAdmin.createXMLElement();
		    	( (TreeNodeValue )this.listChildren.get(i) ).serializeValue( childSubElem );
		    	elem.add( childSubElem );
		    }
		}
		return elem;
	}

	/*
	 * PRIVATE METHODES
	 */
	private boolean check( String lhs, String rhs ) {
		// Null matches only null; otherwise the comparison ignores case.
		return ( lhs==null ? rhs == null : lhs.equalsIgnoreCase( rhs ) );
	}
	private boolean check( Object lhs, Object rhs ) {
		return ( lhs==null ? rhs == null : lhs.equals( rhs ) );
	}
	private int compute( int result, Object o ) {
		return 31*result + (o==null ? 0 : o.hashCode());
	}
	private int computeIgnoreCase( int result, String s ) {
		// Hashing ignores case through StringHelper, which keeps it in line with the
		// case-insensitive check used by equals.
		return 31*result + (s==null ? 0 : StringHelper.hashCodeIgnoreCase( s ));
	}
	
	

}
