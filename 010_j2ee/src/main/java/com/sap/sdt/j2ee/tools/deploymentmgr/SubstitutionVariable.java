/*
 * Mutable bean for one substitution variable, filled through its setters. Nothing is checked, so
 * each field stays null, or false for the hidden flag, until it is set. Only toString looks at the
 * hidden flag.
 */
package com.sap.sdt.j2ee.tools.deploymentmgr;

/**
 * A substitution variable of the deployment: a named value that the deploy tool substitutes into
 * the deployed components. The type is the name of the value type ("String", "Integer", ...); the
 * value is kept as text. A hidden variable's value must not be shown (e.g. a password).
 */
public class SubstitutionVariable {

	public static final String RCSINFO = "$Id$";

	private String name;

	private String displayName;

	private String type;

	private String value;

	private boolean shallBeHidden;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isShallBeHidden() {
		return shallBeHidden;
	}

	public void setShallBeHidden(boolean shallBeHidden) {
		this.shallBeHidden = shallBeHidden;
	}

	public String toString() {
		// A hidden variable prints a fixed mask: name pwd with value abc gives pwd=********, so
		// not even the value's length shows. Otherwise it prints pwd=abc.
		return name + "=" + (shallBeHidden ? "********" : value);
	}
}
