package com.sap.sdt.server.core.controls;

/**
 * This class handles the mnemonics for sapcontrols. Any sapcontrol
 * that tries to create a Mnemonic for speedkey will get it from this manager
 * class. The <code>SDTMnemonicsManager</code> guarantees that <br>
 * <ol>
 *  <li> Every letter is only assigned once to a speedkey.
 *  <li> No letter is assigned to a Mnemonic in a sub wizard step or a popup if it was already
 *      in use in the main wizard step for example.
 * </ol>
 */

public class SDTMnemonicsManager {
	

	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTMnemonicsManager.java#1 $";

	/**
	 * Shared eagerly created instance; the constructor is public, so separate managers with their
	 * own letter sets can also be created.
	 */
	private static SDTMnemonicsManager instance = new SDTMnemonicsManager();

	/**
	 * After construction and after clearAll() this letter is always permanently taken, so it is
	 * never handed out unless removePermanentMnemonic is called for it.
	 */
	private static final String DEFAULT_PERMANENT_TAKEN = "f";
	/**
	 * Lowercase characters already handed out for the current dialog; clear() empties it while
	 * permanentTaken is kept.
	 */
	private String taken;
	private String permanentTaken;

	public SDTMnemonicsManager() {
		taken = "";
		permanentTaken = DEFAULT_PERMANENT_TAKEN;
	}

	public static SDTMnemonicsManager getInstance() {
		return instance;
	}

	public synchronized void clear() {
		taken = "";
	}

	/**
	 * Unlike clear(), this also drops every permanent mnemonic and restores the default one.
	 */
	public synchronized void clearAll() {
		taken = "";
		permanentTaken = DEFAULT_PERMANENT_TAKEN;
	}


	/**
	 * Getting a new Mnemonic for <code>caption</code>. If no new Mnemonic can be created
	 * for the <code>caption</code> the method will return '#' which means that there
	 * are no mnemonics available.
	 * <b>Caution</b>: The Mnemonic will be added to the taken mnemonics, so every Mnemonic which
	 * is created is saved temporarily. When a new Dialog is started the
	 * <code>MnemonicsManager</code> is cleared once and then it can be used without
	 * clearing it for every new caption.
	 *
	 * @param caption
	 * @param isPermanent defines if the new mnemonic shall be added to the permanent taken mnemonics
	 * or only temporary ones. This is needed to have mnemonics that occur on every view only once on view
	 * level (define the global tabs in the main wizard as permanent, then they never be assigned to a mnemonic in the subviews)
	 * @return The Mnemonic for this caption
	 */
	public synchronized char getMnemonic(String caption, boolean isPermanent) {
		char nextMnemonic;
		// Matching ignores case: "Save" and "save" compete for the same 's'. A null caption throws
		// NullPointerException here.
		String c = caption.toLowerCase();
		// The first character that is a letter and in neither set wins, scanning left to right.
		// Example: with 's' taken, "Save" yields 'a'; digits and spaces are skipped. An empty
		// caption yields '#'.
		for (int i = 0; i < c.length(); i++) {
			nextMnemonic = c.charAt(i);
			if (taken.indexOf(nextMnemonic) == -1 && permanentTaken.indexOf(nextMnemonic) == -1 && Character.isLetter(nextMnemonic)) {
				addTaken(nextMnemonic, isPermanent);
				return nextMnemonic;
			}
		}
		// '#' is never recorded, because addTaken ignores it.
		return '#';
	}
	
	
	public synchronized char getMnemonic(String caption) {
		return getMnemonic(caption, false);
	}


	/**
	 * This method tries to add the preferedMnemonic as mnemonic for the <code>caption</code>. 
	 * If this mnemonic has already been taken it returns the first free
	 * letter in the <code>caption</code> as mnemonic. If no mnemonic can be found it returns '#'
	 * 
	 * 
	 * @param caption The caption of the control
	 * @param preferedMnemonic The prefered mnemonic for the <code>caption</code>
	 * @param isPermanent defines if the new mnemonic shall be added to the permanent taken mnemonics
	 * or only temporary ones. This is needed to have mnemonics that occur on every view only once on view
	 * level (define the global tabs in the main wizard as permanent, then they never be assigned to a mnemonic in the subviews)
	 * @return Mnemonic somehow found for the <code>caption</code>
	 */
	public synchronized char getMnemonic(String caption, char preferedMnemonic, boolean isPermanent) {
		preferedMnemonic = Character.toLowerCase(preferedMnemonic);
		// the prefered mnemonic is not checked for being a letter here
		if (taken.indexOf(preferedMnemonic) == -1 && permanentTaken.indexOf(preferedMnemonic) == -1) {
			addTaken(preferedMnemonic, isPermanent);
			return preferedMnemonic;
		} else
			return getMnemonic(caption, isPermanent);
	}


	/**
	 * Adds a permanent mnemonic. This is the same as if the value was taken by {@link #addTaken}, but after
	 * taken as permanent it is not removed after the next call of {@link #clear()}.
	 *
	 * @param mnemonic
	 */
	public synchronized void addPermanentMnemonic(char mnemonic) {
		mnemonic = Character.toLowerCase(mnemonic);
		// Duplicates are skipped, so the single deleteCharAt in removePermanentMnemonic frees the
		// letter completely.
		if (permanentTaken.indexOf(mnemonic) == -1)
			permanentTaken = permanentTaken + mnemonic;
	}


	/**
	 * Removing a permanent Mnemonic.
	 * @param mnemonic
	 */
	public synchronized void removePermanentMnemonic(char mnemonic) {
		mnemonic = Character.toLowerCase(mnemonic);
		int index = permanentTaken.indexOf(mnemonic);
		if (index > -1)
			permanentTaken = new StringBuffer(permanentTaken).deleteCharAt(index).toString();
	}


	/**
	 * Adding a new mnemonic to the taken ones
	 * @param mnemonic
	 */
	public synchronized void addTaken(char mnemonic) {
		addTaken(mnemonic, false);
	}


	/**
	 * Adding a new mnemonic to the taken ones
	 * @param mnemonic
	 */
	private void addTaken(char mnemonic, boolean isPermanent) {
		// Stored lowercase so indexOf matches the lowercased lookups.
		mnemonic = Character.toLowerCase(mnemonic);
		if (mnemonic == '#')
			return;
		if(isPermanent)
			permanentTaken = permanentTaken + mnemonic;
		else
			taken = taken + mnemonic;
	}



}
