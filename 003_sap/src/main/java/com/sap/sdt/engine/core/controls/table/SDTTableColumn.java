/*
 * Holds the settings of one table column: caption, column type code, enabled and required flags,
 * help texts and a resolver listener for the help interface, an optional list of choice values,
 * bit-flag constraints and four integer value constraints. Most members are plain field accessors.
 * addValue keeps the default value tied to the first choice, and the constraint methods set, clear
 * and test bits in one int. The engine hooks updateControl, createDelegate and deleteDelegate do
 * nothing here.
 */
package com.sap.sdt.engine.core.controls.table;

import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.help.SDTHelpCapableIF;

import java.util.ArrayList;
import java.util.List;

/**
 *	A table column.
 */
public class SDTTableColumn implements SDTHelpCapableIF, SDTConstants {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/table/SDTTableColumn.java#2 $";

	/**
	 *	Default constructor, initializes the value constraints
	 */
	public SDTTableColumn() {
		//	set default values of optional, non-enumeratable variables
		constraints = 0;
		// Four slots, so setConstraintValue and getConstraintValue accept indexes 0 to 3 only; any
		// other index throws ArrayIndexOutOfBoundsException.
		val_constraints = new int[4];
		// Index 3 starts at Integer.MAX_VALUE and index 2 at Integer.MIN_VALUE, while indexes 0
		// and 1 keep the array default 0.
		setConstraintValue( 3, Integer.MAX_VALUE );
		setConstraintValue( 2, Integer.MIN_VALUE );
	}

	/**
	 * Column types, as stored with setColumnType.
	 */
	public static final int COLUMN_TEXTFIELD = 0;
	public static final int COLUMN_CHECK_BOX = 1;
	public static final int COLUMN_PASSWORD = 2;
	public static final int COLUMN_BROWSEFIELD = 3;
	public static final int COLUMN_DIRBROWSEFIELD = 4;
	public static final int COLUMN_COMBOBOX = 8;

	/**
	 * Flags for setConstraint and getConstraint.
	 */
	public static final int MUST_BE_NUMERIC = TABLE_COLUMN_B_CONSTRAINT_NUMERIC;
	public static final int UPPER_CASE = TABLE_COLUMN_B_CONSTRAINT_UPPER;

	/**
	 * Indexes for setConstraintValue and getConstraintValue.
	 */
	public static final int MIN_LENGTH = TABLE_COLUMN_V_CONSTRAINT_MINLENGTH;
	public static final int MAX_LENGTH = TABLE_COLUMN_V_CONSTRAINT_MAXLENGTH;
	public static final int MIN_VALUE = TABLE_COLUMN_V_CONSTRAINT_MINVALUE;
	public static final int MAX_VALUE = TABLE_COLUMN_V_CONSTRAINT_MAXVALUE;

	/* -----------------------------------------------------------------------------------------
			 	ATTRIBUTES
		----------------------------------------------------------------------------------------- */

	private int    type = 0;
	private String caption;			// the column caption
	private int    constraints;		// combination of constraint flags

	private int[]  val_constraints;	// value constraints

	private boolean isEnabled = true;

	private String help;
	private String helpItemID;
	private String additionalHelpText = "";
	/**
	 * Stored and returned unchanged; this class never calls it.
	 */
	private SDTInternalListenerIF resolver = null;

	/**
	 * Stays null until the first non-null addValue, so getValues returns null for a column without
	 * choices.
	 */
	private List   values;						// optional value list
	private Object defaultValue;				// default value
	private Object columnID;					// the column ID
	private boolean required = false;			// whether a value must be entered
	private String actionCommand;				// action command of the column's cells

	public void setHelp( String help ){
		this.help = help;
	}
	public String getHelp(){
		return help;
	}
	public void setHelpItemID( String id ){
		helpItemID = id;
	}
	public String getHelpItemID(){
		return helpItemID;
	}

	public void setResolver( SDTInternalListenerIF resolver ){
		this.resolver = resolver;
	}
	public SDTInternalListenerIF getResolver(){
		return resolver;
	}

	public void setAdditionalHelpText( String text ){
		additionalHelpText = text;
	}
	public String getAdditionalHelpText(){
		return additionalHelpText;
	}

	/* -----------------------------------------------------------------------------------------
			 	ENGINE
		----------------------------------------------------------------------------------------- */

    public void updateControl() { }
	protected void createDelegate() { }
	protected void deleteDelegate() { }

	/**
	 * Returns the same constant whatever setColumnType stored; the column's own kind comes from
	 * getColumnType.
	 */
	public int getType(){
		return 18;
	}	
	
	public String getCaption(){
		return caption;
	}
	public int getConstraints(){
		return constraints;
	}
	public Object getDefaultValue(){
		return defaultValue;
	}
	public int getColumnType(){
		return type;
	}
	public List getValues(){
		return values;
	}
	public void setCaption( String caption ){
		this.caption = caption;
	}

	public void setEnabled( boolean enabled ) {
		this.isEnabled = enabled;
	}	
	
	public boolean isEnabled() {
		return this.isEnabled;
	}
	
	public void setColumnType( int type ){
		this.type = type;
	}
	public void addValue( Object value ){
		// Null values are dropped without creating the list or touching the default.
		if( value == null ) return;

		if( values == null )
			values = new ArrayList();
		values.add( value );
		// Every add resets the default to the first entry, so an earlier setDefaultValue is
		// overwritten: after setDefaultValue("B") then addValue("A"), the default is "A".
		setDefaultValue( values.get( 0 ) );
	}
	public void setDefaultValue( Object object ){
		defaultValue = object;
	}

	/**
	 * The type argument is a bit mask: true ORs its bits in, false clears only those bits.
	 * Starting from 0, setting a flag and then clearing it returns constraints to 0.
	 */
	public void setConstraint( int type, boolean value ) {
		if( value )
			constraints |= type;
		else
			constraints &= ~type;
	}
	/**
	 * True if any bit of the mask is set, so a mask of two flags reports true when just one of
	 * them is on.
	 */
	public boolean getConstraint( int type ) {
		return (constraints & type) != 0;
	}
	public int getConstraintValue( int type ){
		return val_constraints[ type ];
	}
	/**
	 *	Sets the value of the constraint at the given index.
	 */
	public void setConstraintValue( int type, int value ){
		// Overwrites without checking against the other slots, so a minimum above its maximum is
		// accepted.
		val_constraints[ type ] = value;
	}

	public Object getColumnID( ) {
		return columnID;
	}
	public void setColumnID( Object object ) {
		this.columnID = object;
	}

	public void setRequired( boolean required ) {
		this.required = required;
	}
	public boolean isRequired() {
		return required;
	}
	public void setActionCommand( String actionCommand ) {
		this.actionCommand = actionCommand;
	}
	public String getActionCommand() {
		return actionCommand;
	}
	public boolean validate(){
		return false;
	}
}
