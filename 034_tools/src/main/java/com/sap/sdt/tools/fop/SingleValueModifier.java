package com.sap.sdt.tools.fop;

import com.sap.sdt.tools.filter.PatternMatcher;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.Calculator;
import com.sap.sdt.util.parse.ExpressionValueIF;
import com.sap.sdt.util.parse.FunctionIF;
import com.sap.sdt.util.parse.ParserException;
import com.sap.sdt.util.parse.StringToken;
import com.sap.sdt.util.parse.VariableProviderIF;

/**
 * It is needed to perform a single change of a certain property value. It
 * consists of <b>two parts</b>:
 * <ul>
 * <li>a pattern that matches the name of the current property; if
 * <code>isReplaceInValue</code> property is true, this pattern is replaced
 * within the current property value
 * <li>a new value that will be assigned; unless it is a plain string, it is
 * evaluated as an expression that may reference the current name and value.
 * </ul>
 * 
 */
public class SingleValueModifier implements MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fop/SingleValueModifier.java#1 $$";

    /**
     * Variable names used in evaluated expressions to reference the pattern
     * and the current value of the property.
     */
    private static final String IDENT_NAME = "current_name";

    private static final String IDENT_VALUE = "current_value";

    /**
     * Instantiates a modifier using specified pattern and value.
     * 
     * @param pattern
     *            A pattern used to determine the names that will be
     *            patched. Refer to the {@link PatternMatcher PatternMatcher}
     *            class for details.
     * @param newValue
     *            The new value, or the replacement when replacing within the
     *            current value. Must not be <code>null</code>.
     * @param valueIsString
     *            If <code>true</code>, the new value is used as it is.
     *            Otherwise, it is evaluated and the result is used as the new
     *            value.
     */
    public SingleValueModifier(String pattern, String newValue, boolean valueIsString) {
        this.pattern = pattern;
        if(newValue == null) {
            throw new NullPointerException();
        }
        this.newValue = newValue;
        this.valueIsString = valueIsString;
    }

    /**
     * Instantiates a modifier that removes the property.
     * 
     * @param pattern
     */
    public SingleValueModifier(String pattern) {
        // A null newValue marks removal: apply returns null once any condition holds.
        this.pattern = pattern;
        newValue = null;
    }

    /**
     * Returns the pattern used to determine the names that will be
     * patched.
     */
    public String getPattern() {
        return pattern;
    }

    /**
     * Determines whether the current property will actually be modified. By
     * default the value is <code>true</code>.
     */
    public void setIsModified(boolean ismodified) {
        this.ismodified = ismodified;
    }

    /**
     * Returns whether this modifier changes the property.
     */
    public boolean getIsModified() {
        return ismodified;
    }

    private boolean ismodified = true;

    /**
     * Sets whether this modifier adds a new property.
     */
    public void setIsAdded(boolean isadded) {
        this.isadded = isadded;
    }

    /**
     * Returns whether this modifier adds a new property.
     */
    public boolean getIsAdded() {
        return isadded;
    }

    private boolean isadded = false;

    /**
     * Replace the pattern within the current value instead of replacing the
     * whole value.
     */
    public void setIsReplaceInValue(boolean isReplaceInValue) {
        this.isReplaceInValue = isReplaceInValue;
    }

    /**
     * Returns whether the pattern is replaced within the current value.
     */
    public boolean getIsReplaceInValue() {
        return isReplaceInValue;
    }

    private boolean isReplaceInValue = false;

    /**
     * The modification will be performed only if 'condition' expression
     * evaluates TRUE.
     */
    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * Get the condition expression.
     */
    public String getCondition() {
        return condition;
    }

    private String condition = null;

    /**
     * A free-format description of this modifier. If present, it is written
     * as comment lines for modified and added properties.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the description.
     */
    public String getDescription() {
        return description;
    }

    private String description = null;

    /**
     * Compares this and another modifier by precedence:
     * <ul>
     * <li>if patterns are <b>identical</b> - 0;
     * <li>the other modifier matches this pattern, but this does not match
     * the other's -- 1;
     * <li>otherwise, -1.
     * </ul>
     */
    public int hasLowerPrecedence(SingleValueModifier mod) {
        // Returns 1 only when the other pattern matches this one but not the reverse. Mutual or no
        // matching with different text gives -1.
        if(pattern.equals(mod.pattern))
            return 0;
        if(mod.matches(pattern) && !matches(mod.pattern)) {
            return 1;
        }
        return -1;
    }

    /**
     * Determines if this modifier is applicable to given property.
     */
    public boolean matches(String value) {
        // A replace-in-value modifier applies to every property, because its pattern is used
        // against the value in apply, not the name.
        if(getIsReplaceInValue())
            return true; // replacers always match
        return PatternMatcher.instance().match(value, pattern);
    }

    /**
     * Modifies the value.
     * 
     * @return "New" value, either <code>null</code> (delete the property), or
     *         a string.
     */
    public String apply(String input) throws FileOperationException {
        Calculator calc = null;
        String _newValue;
        // The condition is checked only for existing values. Additions, whose input is null, skip
        // it and always apply.
        if(condition != null && input != null) {
            calc = Calculator.getCalculator(new CurrentHandler(pattern, input));
            if(!checkCondition(calc)) {
                // Returning the input unchanged makes readLine keep the original line.
                return input;
            }
        }
        // Removal comes after the condition check, so a conditional removal drops the property
        // only when the condition holds.
        if(newValue == null) {
            return null;
        }
        try {
            if(input == null) {
                // A missing value defaults to "" for plain strings and "0" for expressions, so
                // arithmetic on an added property starts from zero.
                input = valueIsString ? "" : "0";
            }
            if(valueIsString) {
                if(getIsReplaceInValue()) {
                    // Here pattern is a regular expression and newValue a replacement in which '$'
                    // and '\' are special. Example: pattern "foo", newValue "bar", input "foo/x"
                    // gives "bar/x".
                    _newValue = input.replaceAll(pattern, newValue);
                }
                else {
                    _newValue = newValue;
                }
            }
            else {
                if(calc == null) {
                    // Reuses the calculator built for the condition when there is one, with the
                    // same variables.
                    calc = Calculator.getCalculator(new CurrentHandler(pattern, input));
                }
                _newValue = calc.evaluateString(newValue);
            }
        } catch (ParserException e) {
            throw new FileOperationException(e);
        }
        return _newValue;
    }

    private boolean checkCondition(Calculator calc) throws FileOperationException {
        try {
            return calc.evaluateBoolean(condition);
        } catch (ParserException pe) {
            // A condition parse error is reported under FOP0001 with the condition text. Value
            // evaluation errors are wrapped without a message id.
            throw new FileOperationException(FOP0001, pe, new String[] {condition});
        }
    }

    /**
     * A helper variable resolver used as a handler for value calculation
     * process
     */
    private static class CurrentHandler implements VariableProviderIF {
        /**
         * Resolves current_name to the modifier's pattern, not the matched property name, and
         * current_value to the input. Every other variable and every function resolves to null.
         */
        private ExpressionValueIF pattern;

        private ExpressionValueIF current;

        public CurrentHandler(String pattern, String current) {
            this.pattern = new StringToken(pattern, true);
            this.current = new StringToken(current, true);
        }

        public ExpressionValueIF getVariable(String name) throws DiagException {
            if(pattern != null && name.equals(IDENT_NAME)) {
                return pattern;
            }
            if(current != null && name.equals(IDENT_VALUE)) {
                return current;
            }
            return null;
        }

        public FunctionIF getFunction(String name, ExpressionValueIF[] args) throws DiagException {
            return null;
        }
    }

    private String pattern;

    /**
     * The new value or expression; <code>null</code> removes the property.
     */
    private String newValue;

    /**
     * Shows whether the new value is a plain string and not an expression.
     */
    private boolean valueIsString = false;
}
