/*
 * Gives macro providers a default getValues that wraps the single value from getValue into an
 * iterator yielding one provider. That provider answers only the unnamed lookup (name null) with
 * the stored value. It keeps the recursion flag that expandRecursively gave when it was created.
 * Subclasses supply getValue.
 */
package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

public abstract class AbstractMacroProvider
    implements MacroProviderIF, MsgIdConstants, ParseTraceIF {

    public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/AbstractMacroProvider.java#2 $";

    public boolean expandRecursively(String name) {
        return true;
    }

    public MacroIteratorIF getValues(String name)
    throws DiagException {
        // getValue is called with null arguments, so this default fits macros that take none.
        String value = getValue(name,null);
        return new SingleIterator(value,expandRecursively(name));
    }

    static class SingleIterator implements MacroIteratorIF {

        /**
         * Yields its provider once: the first next() returns it and clears the field, so hasNext
         * turns false and later next() calls return null.
         */
        public SingleIterator(String value, boolean expandRecursively) {
            this.macprovider = new SingleIteratorMacroProvider(value, expandRecursively);
        }

        private class SingleIteratorMacroProvider implements MacroProviderIF {

            public SingleIteratorMacroProvider(String value, boolean expandRecursively) {
                this.value = value;
                this.expandRecursively = expandRecursively;
            }

            public String getValue(String name, String[] args)
            throws DiagException {
                // Only a null name is accepted, since this provider stands for one value already
                // chosen; any name gives msg.parse.0009.
                if (name != null) {
                    throw new ParserException("msg.parse.0009"); //$NON-NLS-1$
                }
                return this.value;
            }

            public boolean expandRecursively(String name) {
                return this.expandRecursively;
            }

            public String hasArguments(String name)
            throws DiagException {
                return null;
            }

            public MacroIteratorIF getValues(String name) throws DiagException {
                if (name != null) {
                    throw new ParserException("msg.parse.0009"); //$NON-NLS-1$
                }
                // Returns a fresh one-shot iterator over the same value, so each call yields it
                // once more.
                return new SingleIterator(this.value, this.expandRecursively);
            }

            private String  value               = null;
            private boolean expandRecursively   = false;

        }

        public boolean hasNext() {
            return macprovider != null;
        }

        public MacroProviderIF next() {
            MacroProviderIF ret = this.macprovider;
            this.macprovider = null;
            return ret;
        }

        private MacroProviderIF macprovider;

    }

}
