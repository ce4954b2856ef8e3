/*
 * Keeps a list of allowed strings and answers whether a given string equals any of them, using
 * exact or case-insensitive comparison. The list is created lazily by the first addAllowed call,
 * so a filter with nothing added rejects every input. The case flag is read at check time, so
 * changing it after entries were added affects later checks. A pattern string can be supplied
 * through the constructor or setRegex and is kept in a field.
 */
package com.sap.sdt.util.string;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StringFilter {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/string/StringFilter.java#2 $";

    /** *************************************************************************************************************
     *                                                                                                             *
     * Default constructor
     *                                                                                                             *
     *************************************************************************************************************** */

    public StringFilter() {
        super();
    }

    /** *************************************************************************************************************
     *                                                                                                             *
     * A pattern to select classes/methods/...
     *                                                                                                             *
     *************************************************************************************************************** */

    public StringFilter(String _regex) {
        // Chains to the default constructor first, then stores the pattern.
        this();
        this.regex = _regex;
    }

    public void setRegex(String _regex) {
        this.regex = _regex;
    }

    /** *************************************************************************************************************
     *                                                                                                             *
     * A frequent use-case is the construction of
     * an allow list which is then used to check if particular name
     * matches it.
     *                                                                                                             *
     *************************************************************************************************************** */

    public void addAllowed(String allow) {
        // Entries are appended without a duplicate check; a duplicate makes no difference to
        // isAllowed.
        if (allowedList == null)
            allowedList = new ArrayList();
        allowedList.add(allow);
    }

    public void addAllowed(String[] allow) {
        // A null array is ignored and, unlike the other overloads, does not create the list.
        if (allow == null)
            return;
        if (allowedList == null)
            allowedList = new ArrayList();
        for (int i = 0; i < allow.length; i++) {
            allowedList.add(allow[i]);
        }
    }

    public void addAllowed(List allow) {
        if (allowedList == null)
            allowedList = new ArrayList();
        // Elements are added in the given list's order. The check casts every entry to String, so
        // the list must hold only Strings or nulls.
        allowedList.addAll(allow);
    }

    public void setCaseSensitive(boolean val) {
        caseSensitive = val;
    }

    public void setCaseSensitive() {
        caseSensitive = true;
    }

    public void setInCaseSensitive() {
        caseSensitive = false;
    }

    /**
     * Defaults to exact matching; setInCaseSensitive or setCaseSensitive(false) switches to
     * equalsIgnoreCase.
     */
    private boolean caseSensitive = true;

    /** ************************************************************************************************************
     *                                                                                                            *
     * Checks whether test is contained in the allow list.
     *                                                                                                            *
     ************************************************************************************************************* */

    public boolean isAllowed(String test) {
        // The result depends on the case flag in force at the moment of the call.
        return testAllowList(test);
    }

    /** ************************************************************************************************************
     *                                                                                                            *
     * Compares test with each entry of the allow list, honouring the case sensitivity.
     *                                                                                                            *
     ************************************************************************************************************* */
    private boolean testAllowList(String test) {
        // With no list yet, nothing is allowed, not even null.
        if (allowedList == null)
            return false;
        String allowedValue = null;
        // The list is searched linearly in insertion order, and the first match ends the search.
        Iterator it = allowedList.iterator();
        while (it.hasNext()) {
            allowedValue = (String) it.next();
            // A null entry matches only a null test and is otherwise skipped, since it cannot be
            // dereferenced.
            if (allowedValue == null) {
                if (test == null)
                    return true;
                continue;
            }
            // equals and equalsIgnoreCase both return false for a null test, so null matches only
            // through a null entry. Example: with the entry "Foo", the test "foo" passes only when
            // case-insensitive.
            if (caseSensitive) {
                if (allowedValue.equals(test))
                    return true;
            } else {
                if (allowedValue.equalsIgnoreCase(test))
                    return true;
            }
        }
        return false;
    }

    private String regex = null;
    private List allowedList = null;

}
