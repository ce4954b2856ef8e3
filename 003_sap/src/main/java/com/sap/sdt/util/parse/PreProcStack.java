package com.sap.sdt.util.parse;

import java.util.Stack;

/**
 * Holds one IfLevel per open if; an empty stack means top level, where output is always on.
 */
class PreProcStack extends Stack implements MsgIdConstants{


    /**
     * RCSInfo
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/PreProcStack.java#2 $";

        
    public static final int PPLINE_IF = 1;
    public static final int PPLINE_ELSE = 2;
    public static final int PPLINE_ELSEIF = 3;
    public static final int PPLINE_ENDIF = 4;

    public PreProcStack() {
        super();
    }


    public void handleLine(int type, boolean value) throws ParserException {
        IfLevel top = isEmpty() ? null : (IfLevel) peek();
        if (type == PPLINE_IF) {
            // A nested if takes its visibility from the enclosing level, so inside a suppressed
            // block none of its branches can enable output.
            push(new IfLevel(top, value));
            return;
        }
        if (top == null) {
            // no corresponding if for this line
            throw new ParserException("msg.parse.0070"); 
        }
        if (type == PPLINE_ELSE || type == PPLINE_ELSEIF) {
            // An else or elif after an else is rejected, whichever of the two comes second.
            if (top.hasSeenElse()) {
                // found an else (or else if) AFTER an else in a pre-processor file
                throw new ParserException("msg.parse.0071"); 
            }
            if (type == PPLINE_ELSE) {
                top.didSeeElse();
            }
            // For example, with "#if false", "#elif true" and "#else", the elif enables output and
            // the else then makes the level invisible, so output stops until endif.
            if (top.isVisible()) {
                if (top.isEnabled()) {
                    // there was already a true if/elseif statement prior to this one
                    top.makeInvisible();
                } else if (type == PPLINE_ELSE || value) {
                    // this if/elseif was not enabled before, so enable only if this one is true
                    // (exception: else can always be true as no prior if was true)
                    top.enable();
                }
            }
        } else if (type == PPLINE_ENDIF) {
            pop();
        }

    }


    public boolean isOutput() {
        if (isEmpty()) {
            return true;
        }
        IfLevel top = (IfLevel) peek();
        return top.isOutput();
    }


    public boolean canBeTrue() {
        if (isEmpty()) {
            return true;
        }
        IfLevel top = (IfLevel) peek();
        // True only while a branch could still be taken, which tells the reader whether to
        // evaluate the next expression.
        return top.isVisible() && !top.isEnabled();
    }

    private static class IfLevel {

        private boolean visible;
        private boolean enabled;
        private boolean elseseen = false;


        IfLevel(IfLevel old, boolean value) {
            visible = (old == null) || old.isOutput();
            enabled = value;
        }


        boolean isVisible() {
            return visible;
        }


        boolean isEnabled() {
            return enabled;
        }


        boolean isOutput() {
            return visible && enabled;
        }


        boolean hasSeenElse() {
            return elseseen;
        }


        void makeInvisible() {
            visible = false;
        }


        void enable() {
            enabled = true;
        }


        void didSeeElse() {
            elseseen = true;
        }
    }

}

/**
 end of module
**/
