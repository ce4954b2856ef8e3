package com.sap.sdt.server.core.controls;

import java.util.Locale;

/**
 * This class manages the mnemonics already taken.
 * Calculates the next available mnemonic from caption to prevent
 * double characters. Once a character has been taken, this manager
 * returns the next available character from caption.
 */
public class SDTMnemonicsManager
{
    /*==========================================================
     * constants
     *==========================================================*/
    private static final String DEFAULT_PERMANENT_TAKEN = "f";

    /*==========================================================
     * member variables
     *==========================================================*/
    private static SDTMnemonicsManager instance = new SDTMnemonicsManager ();

    // admin
    private String taken = "";

    /**
     * Survives clear(); only clearAll() resets it, and that reset restores the default rather than
     * emptying it.
     */
    private String permanentTaken = DEFAULT_PERMANENT_TAKEN;

    /*==========================================================
     * public methods
     *==========================================================*/

    /**
     * Getter for Instance of class
     *
     * @return SDTMnemonicsManager
     */
    public static SDTMnemonicsManager getInstance ()
    {
        // The instance is created when the class loads, so all callers share one record of taken
        // mnemonics.
        return instance;
    }

    /**
     * Clears all currently taken mnemonics, except the permanent ones.
     */
    public synchronized void clear ()
    {
        // Permanent mnemonics stay, so captions handled after a clear still skip them.
        taken = "";
    }

    /**
     * Clears all currently taken mnemonics, including permanent ones.
     */
    public synchronized void clearAll ()
    {
        taken = "";
        // The default permanent letter comes back here, so it is never handed out from a caption
        // after a full clear either.
        permanentTaken = DEFAULT_PERMANENT_TAKEN;
    }

    /**
     * Returns the next available mnemonic from caption and marks it as taken.
     * If no next character is available an invalid mnemonic (#) is returned. No mnemonic is taken.
     * Characters are converted to lower case.
     *
     * @param caption The string from which to take the mnemonic
     * @return the first matching character
     */
    public synchronized char getMnemonic (final String caption)
    {
        return getMnemonic (caption, false);  // default value for permanent is false
    }

    /**
     * Returns the next available mnemonic from caption and marks it as taken.
     * Takes the mnemonic permanent, if permanent is true.
     * If no next character is available at all, an invalid mnemonic (#) is returned. No mnemonic is taken.
     * Characters are converted to lower case.
     *
     * @param caption The string from which to take the mnemonic
     * @param permanent Is the mnemonic permanent?
     * @return the first matching character
     */
    public synchronized char getMnemonic (final String caption, final boolean permanent)
    {
        // the used characters are handled as case-insensitive
        final String myCaption;
        // Locale.ENGLISH keeps lower-casing independent of the default locale, so "I" becomes "i"
        // everywhere. A null caption throws NullPointerException here.
        myCaption = caption.toLowerCase (Locale.ENGLISH);

        // Scans left to right and the earliest free letter wins: with "s" taken, "Save" yields
        // 'a'. An empty caption goes straight to '#'.
        for (int i = 0; i < myCaption.length (); i++)
        {
            final char next = myCaption.charAt (i);

            // Both lists hold lower-case letters only, so checking the lower-cased character
            // covers either case.
            if (taken.indexOf (next) == -1 && permanentTaken.indexOf (next) == -1  // not yet taken
                && Character.isLetter (next))                                      // only letters work
            {
                addTaken (next, permanent);
                return next;
            }
        }

        // '#' is not a letter and addTaken ignores it, so returning it records nothing.
        return '#';    // nothing available
    }

    /**
     * Returns a prefered mnemonic and marks it as taken.
     * If it is not available, the next one from caption is returned.
     * The prefered character is converted to lower case
     *
     * @param caption the string to take the mnemonic from
     * @param preferedMnemonic the prefered character - NOT final
     * @param permanent Is the mnemonic permanent?
     * @return the new mnemonic
     */
    public synchronized char getMnemonic (final String caption, char preferedMnemonic, final boolean permanent)
    {
        // prefered is handled as case-insensitive
        preferedMnemonic = Character.toLowerCase (preferedMnemonic);

        // Unlike the caption scan, the preferred character is not tested with isLetter.
        if (taken.indexOf (preferedMnemonic) == -1        // not yet taken
            && permanentTaken.indexOf (preferedMnemonic) == -1)
        {
            addTaken (preferedMnemonic, permanent);
            return preferedMnemonic;
        }

        // The fallback keeps the same permanent flag the preferred character would have had.
        return getMnemonic (caption, permanent);
    }

    /**
     * Takes a mnemonic permanently (it is no longer available in calculation).
     * Ignores duplicate entries.
     *
     * @param mnemonic - NOT final
     */
    public synchronized void addPermanentMnemonic (char mnemonic)
    {
        mnemonic = Character.toLowerCase (mnemonic);

        // Already present letters are ignored, so the permanent list holds each letter at most
        // once.
        if (permanentTaken.indexOf (mnemonic) == -1)
        {
            permanentTaken += mnemonic;
        }
    }

    /**
     * Removes a mnemonic from the permanent list.
     * @param mnemonic - NOT final
     */
    public synchronized void removePermanentMnemonic (char mnemonic)
    {
        mnemonic = Character.toLowerCase (mnemonic);

        final int index = permanentTaken.indexOf (mnemonic);
        if (index > -1)
        {
            // Only the first match is deleted; the add paths check for an existing entry first, so
            // there is only one copy.
            permanentTaken = new StringBuffer (permanentTaken).deleteCharAt (index).toString ();
        }
    }

    /**
     * Marks a mnemonic as taken but not permanent.
     * The mnemonic is converted to lower case.
     *
     * @param mnemonic the mnemonic to be taken
     */
    public synchronized void addTaken (final char mnemonic)
    {
        // This public variant never takes a mnemonic permanently.
        addTaken (mnemonic, false);
    }

    /*==========================================================
     * private methods
     *==========================================================*/

    /**
     * Marks a mnemonic as taken.
     * The mnemonic is converted to lower case.
     * The mnemonic is marked as permanent, if permanent is true.
     *
     * @param mnemonic - NOT final
     * @param permanent Is the mnemonic permanent?
     */
    private void addTaken (char mnemonic, final boolean permanent)
    {
        // Lower-casing here keeps direct addTaken(char) calls in line with the lower-case lookups.
        mnemonic = Character.toLowerCase (mnemonic);

        // Skipping '#' makes the "nothing available" result from getMnemonic harmless to pass back
        // in.
        if (mnemonic == '#')
        {
            return;       // invalid
        }

        // No duplicate check here; getMnemonic has already confirmed the letter is in neither
        // list.
        if (permanent)
        {
            permanentTaken += mnemonic;
        }
        else
        {
            taken += mnemonic;
        }
    }
}
