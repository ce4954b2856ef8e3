/*
 * Holds the visibility and editability flags shared by dialog elements, which start visible and
 * not editable; only subclasses can change either flag, and each concrete element must supply its
 * own toString.
 */
package com.sap.sdt.util.dialog;

/**
 * Superclass for dialog elements.
 */
abstract public class AbstractDialogElement {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/AbstractDialogElement.java#2 $";

	private boolean visible = true;
	private boolean editable = false;

	public boolean isVisible() {
		return visible;
	}

	protected void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isEditable() {
		return editable;
	}

	protected void setEditable(boolean editable) {
		this.editable = editable;
	}

	abstract public String toString();

}
