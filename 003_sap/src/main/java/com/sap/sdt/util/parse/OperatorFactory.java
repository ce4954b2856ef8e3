/*
 * Maps operator symbols and function names to OperatorIF objects that an expression parser places
 * in its tree and later evaluates. getOperator and getFunction are the entry points, and each
 * match builds a new instance with a fixed priority and argument count. The caller reads these
 * through getPriority and getNrArgs before passing evaluated operands to operate. Every operator
 * dispatches on the runtime token types of its operands: integer pairs use long arithmetic and
 * floating pairs use double. Other combinations either fall back to string handling or raise
 * BadOperationException. Comma collects operands into a TokenVector, which is how min, max and
 * substring receive several values through their single argument slot.
 */
package com.sap.sdt.util.parse;

/**
 * Holds no state: every member is static, and the nested operator classes are private, so callers
 * only ever see the OperatorIF interface.
 */
class OperatorFactory implements MsgIdConstants {

    // Constants
    // =========

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/OperatorFactory.java#2 $";


    // Public Constants
    // ----------------

    /** String containing all unary operators (note, could be also handled
     *  in getOperator but this way the static values are in one point)
     */
    public static final String UNARY_OPERATORS = "-!~";


    /** String containing all start characters of two character operators
     *  this way one can check the "next one" char and decide whether
     *  the one char is an operator on its own or it is the first
     *  character of a two character operator (ex: < and <= operator)
     */
    public static final String TWOCHAR_OPERATOR_START = "<>&|=!";



    // Static Methods
    // ==============

    /** return the operator defined by the given string. The arguments
     *  to the operator are defined by an additional argument
     *  (necessary because of unary minus etc.).
     *  The function might return null if the string does not match any known
     *  operator - should preferably never be necessary.
     */
    public static OperatorIF getOperator (String symbol, boolean isbinary) {
        // Stays null when no branch matches, so an unknown symbol yields null. So does a known
        // symbol with the wrong arity, such as "*" with isbinary false.
        OperatorIF op = null;

        // The same symbol "-" maps to UnaryMinus when isbinary is false and to Minus when it is
        // true, so the caller must say which form it parsed.
        if (!isbinary) {
            // A null symbol throws NullPointerException here, or at the first binary comparison,
            // before any operator is chosen.
            if (symbol.equals("-")) {
                // Unary operators get priority 1, a smaller number than any binary operator below
                // receives.
                op = new UnaryMinus(1);
            } else if (symbol.equals("!")) {
                op = new LogicalNot(1);
            } else if (symbol.equals("~")) {
                op = new ArithNot(1);
            }
        } else {
            // The priority numbers rise from multiplicative (2) through additive (3), shifts (4),
            // relations (5), equality (6), bitwise and, xor and or (7 to 9), and logical and and
            // or (10 and 11) to comma (12).
            if (symbol.equals("*")) {
                op = new Times(2);
            } else if (symbol.equals("/")) {
                op = new Divide(2);
            } else if (symbol.equals("%")) {
                op = new Modulo(2);
            } else if (symbol.equals("+")) {
                // Operators sharing a number, such as + and - at 3 or the four relations at 5,
                // report equal priority, so getPriority alone cannot order them.
                op = new Plus(3);
            } else if (symbol.equals("-")) {
                op = new Minus(3);
            } else if (symbol.equals("<<")) {
                op = new LShift(4);
            } else if (symbol.equals(">>")) {
                op = new RShift(4);
            } else if (symbol.equals("<") || symbol.equalsIgnoreCase("lt")) {
                op = new Lower(5);
            } else if (symbol.equals("<=") || symbol.equalsIgnoreCase("le")) {
                op = new LowerEqual(5);
            } else if (symbol.equals(">") || symbol.equalsIgnoreCase("gt")) {
                op = new Greater(5);
            } else if (symbol.equals(">=") || symbol.equalsIgnoreCase("ge")) {
                op = new GreaterEqual(5);
            } else if (symbol.equals("==") || symbol.equalsIgnoreCase("eq")) {
                op = new Equal(6);
            } else if (symbol.equals("!=") || symbol.equalsIgnoreCase("ne")) {
                op = new NotEqual(6);
            } else if (symbol.equals("&")) {
                op = new ArithAnd(7);
            } else if (symbol.equals("^")) {
                op = new ArithExOr(8);
            } else if (symbol.equals("|")) {
                op = new ArithOr(9);
            } else if (symbol.equals("&&") || symbol.equalsIgnoreCase("and")) {
                op = new LogicalAnd(10);
            } else if (symbol.equals("||") || symbol.equalsIgnoreCase("or")) {
                op = new LogicalOr(11);
            } else if (symbol.equals(",")) {
                // The comma has the highest number of all, 12, so it ranks after every other
                // operator.
                op = new Comma(12);
            }
        }

        return (op);
    }


    /** factory method for known functions (min, max, substring);
     *  returns null for an unknown function name
     */
    public static OperatorIF getFunction (String name) {
        // Names are compared case-sensitively, unlike the word aliases in getOperator, so "MIN"
        // returns null.
        OperatorIF op = null;
        if (name.equals ("min")) {
            // The boolean selects the direction: false keeps the smallest value and true the
            // largest. The name is what toString reports.
            op = new MinMaxFunction (name, false);
        } else if (name.equals ("max")) {
            op = new MinMaxFunction (name, true);
        } else if (name.equals ("substring")) {
            op = new SubStringFunction (name);
        }
        // Returns null for any other name, such as "avg".
        return (op);
    }

    // Nested Classes
    // ==============

    /** abstract helper class for all classes implementing OperatorIF
     */
    private static abstract class AbstractOperator implements OperatorIF {

        // kept here so the single operators don't have to repeat the getters
        private int priority;
        /**
         * Both fields are private and set only by the constructor, so an operator's priority and
         * arity cannot change after getOperator creates it.
         */
        private int nrargs;

        /** create an abstract operator - with the number of arguments and priority
         *  set once and for all now
         */
        public AbstractOperator (int priority, int nrargs) {
            this.priority = priority;
            this.nrargs = nrargs;
        }

        /** return the priority of this operator. One point could e.g. be
         *  used to check whether a node in an un-fixed priority tree has to
         *  have its children swapped
         */
        public int getPriority () {
            return (priority);
        }

        /** return the number of arguments needed by this operator
         */
        public int getNrArgs () {
            return (nrargs);
        }

        /** implemented in the single operator - does the operation with the
         *  argument values
         */
        public abstract ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException;

        /** return the operator symbol as String
         */
        public abstract String toString ();

    }


    /** bad operation or so - error class
     */
    private static class BadOperationException extends ParserException {

        /** define a bad operation error, with only the general error message
         */
        public BadOperationException (OperatorIF op)
        {
            // Every constructor uses the same message id; they differ only in how many
            // substitution parameters they supply.
            super ("msg.parse.0029");
        }

        /** define a bad operation error, with the operator and the first argument
         */
        public BadOperationException (OperatorIF op, ExpressionValueIF arg1)
        {
            // The parameters are the operator symbol from toString followed by the operand's
            // string form, e.g. "~" and the rejected value.
            super ("msg.parse.0029", new String[] {
                    op.toString (), arg1.toString ()});
        }

        /** define a bad operation error, with the operator and its two arguments
         */
        public BadOperationException (OperatorIF op, ExpressionValueIF arg1, ExpressionValueIF arg2)
        {
            super ("msg.parse.0029", new String[] {
                    op.toString (), arg1.toString (), arg2.toString ()});
        }
    }


    // operators; numeric values are handled as IntNumberToken or NumberToken

    private static class UnaryMinus extends AbstractOperator {
        public UnaryMinus (int priority)
        {
            super (priority, 1);
        }

        /**
         * Integer negation wraps on overflow: negating Long.MIN_VALUE returns Long.MIN_VALUE
         * again. The IntNumberToken test comes first, so an integer operand stays integral.
         */
        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof IntNumberToken) {
                IntNumberToken inum = (IntNumberToken) args[0];
                long r = - inum.getLong();
                return (new IntNumberToken (r));
            } else if (args[0] instanceof NumberToken) {
                NumberToken num = (NumberToken) args[0];
                double r = - num.getDouble();
                // Double negation flips the sign, so 0.0 becomes -0.0.
                return (new NumberToken (r));
            } else {
                // Any operand that is neither IntNumberToken nor NumberToken is rejected with its
                // value in the message.
                throw new BadOperationException (this, args[0]);
            }
        }
        public String toString ()
        {
            return "-";
        }
    }

    // LogicalNot accepts only booltoken as args
    private static class LogicalNot extends AbstractOperator {
        public LogicalNot (int priority)
        {
            super (priority, 1);
        }

        /**
         * Only BooleanToken operands are accepted; numeric operands are not converted to truth
         * values.
         */
        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof BooleanToken) {
                BooleanToken boto = (BooleanToken) args[0];
                boolean r = !boto.getBoolean();
                return (new BooleanToken (r));
            } else {
                throw new BadOperationException (this, args[0]);
            }
        }

        public String toString ()
        {
            return "!";
        }
    }

    private static class ArithNot extends AbstractOperator {
        public ArithNot (int priority)
        {
            super (priority, 1);
        }

        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof IntNumberToken) {
                IntNumberToken inum = (IntNumberToken) args[0];
                // Bitwise complement of the 64-bit value, e.g. ~5 gives -6 and ~-1 gives 0; only
                // IntNumberToken operands are accepted.
                long r = ~ inum.getLong();
                return (new IntNumberToken (r));
            } else {
                throw new BadOperationException (this, args[0]);
            }
        }
        public String toString ()
        {
            return "~";
        }
    }

    private static class Times extends AbstractOperator {
        public Times (int priority)
        {
            super (priority, 2);
        }

        /**
         * Two integers keep long arithmetic and two NumberTokens use double. Long multiplication
         * wraps silently on overflow, e.g. 2^62 * 4 yields 0.
         */
        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof IntNumberToken
                && args[1] instanceof IntNumberToken) {
                IntNumberToken inum1 = (IntNumberToken) args[0];
                IntNumberToken inum2 = (IntNumberToken) args[1];
                long r = inum1.getLong() * inum2.getLong();
                return (new IntNumberToken (r));
            } else if (args[0] instanceof NumberToken
                       && args[1] instanceof NumberToken) {
                NumberToken num1 = (NumberToken) args[0];
                NumberToken num2 = (NumberToken) args[1];
                double r = num1.getDouble() * num2.getDouble();
                return (new NumberToken (r));
            } else {
                // Any other pair is rejected, with both operands placed in the message.
                throw new BadOperationException (this, args[0], args[1]);
            }
        }
        public String toString ()
        {
            return "*";
        }
    }


    private static class Divide extends AbstractOperator {
        public Divide (int priority)
        {
            super (priority, 2);
        }

        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof IntNumberToken
                && args[1] instanceof IntNumberToken) {
                IntNumberToken inum1 = (IntNumberToken) args[0];
                IntNumberToken inum2 = (IntNumberToken) args[1];
                // Integer division truncates toward zero, so 7/2 gives 3 and -7/2 gives -3. A zero
                // divisor makes Java throw ArithmeticException, which is not a ParserException.
                long r = inum1.getLong() / inum2.getLong();
                return (new IntNumberToken (r));

            } else if (args[0] instanceof NumberToken
                       && args[1] instanceof NumberToken) {
                NumberToken num1 = (NumberToken) args[0];
                NumberToken num2 = (NumberToken) args[1];
                // Double division follows IEEE 754: 1.0/0.0 gives Infinity and 0.0/0.0 gives NaN,
                // with no exception.
                double r = num1.getDouble() / num2.getDouble();
                return (new NumberToken (r));

            } else {
                throw new BadOperationException (this, args[0], args[1]);
            }
        }

        public String toString ()
        {
            return "/";
        }
    }


    private static class Modulo extends AbstractOperator {
        public Modulo (int priority)
        {
            super (priority, 2);
        }

        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof IntNumberToken
                && args[1] instanceof IntNumberToken) {
                IntNumberToken inum1 = (IntNumberToken) args[0];
                IntNumberToken inum2 = (IntNumberToken) args[1];
                // Integers only. The result takes the sign of the dividend, e.g. -7 % 3 gives -1
                // and 7 % -3 gives 1. A zero divisor throws ArithmeticException.
                long r = inum1.getLong() % inum2.getLong();
                return (new IntNumberToken (r));
            } else {
                throw new BadOperationException (this, args[0], args[1]);
            }
        }

        public String toString ()
        {
            return "%";
        }
    }


    private static class Plus extends AbstractOperator {
        public Plus (int priority)
        {
            super (priority, 2);
        }

        /**
         * Unlike the other arithmetic operators, Plus never rejects its operands: the two numeric
         * cases add, and every other pair is joined as the toString forms side by side. The result
         * is then a StringToken even when one side is numeric.
         */
        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof IntNumberToken
                && args[1] instanceof IntNumberToken) {
                IntNumberToken inum1 = (IntNumberToken) args[0];
                IntNumberToken inum2 = (IntNumberToken) args[1];
                long r = inum1.getLong() + inum2.getLong();
                return (new IntNumberToken (r));

            } else if (args[0] instanceof NumberToken
                       && args[1] instanceof NumberToken) {
                NumberToken num1 = (NumberToken) args[0];
                NumberToken num2 = (NumberToken) args[1];
                double r = num1.getDouble() + num2.getDouble();
                return (new NumberToken (r));

            } else {
                // in any other case concatenate
                return (new StringToken (
                        new StringBuffer().append(args[0].toString())
                            .append(args[1].toString()).toString(),
                            true));
            }
        }

        public String toString ()
        {
            return "+";
        }
    }

    private static class Minus extends AbstractOperator {
        public Minus (int priority)
        {
            super (priority, 2);
        }

        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof IntNumberToken
                && args[1] instanceof IntNumberToken) {
                IntNumberToken inum1 = (IntNumberToken) args[0];
                IntNumberToken inum2 = (IntNumberToken) args[1];
                // Same two numeric cases as Plus but with no concatenation fallback; long
                // subtraction wraps on overflow.
                long r = inum1.getLong() - inum2.getLong();
                return (new IntNumberToken (r));

            } else if (args[0] instanceof NumberToken
                       && args[1] instanceof NumberToken) {
                NumberToken num1 = (NumberToken) args[0];
                NumberToken num2 = (NumberToken) args[1];
                double r = num1.getDouble() - num2.getDouble();
                return (new NumberToken (r));

            } else {
                throw new BadOperationException (this, args[0], args[1]);
            }
        }

        public String toString ()
        {
            return "-";
        }
    }

    private static class LShift extends AbstractOperator {
        public LShift (int priority)
        {
            super (priority, 2);
        }

        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof IntNumberToken
                && args[1] instanceof IntNumberToken) {
                IntNumberToken inum1 = (IntNumberToken) args[0];
                IntNumberToken inum2 = (IntNumberToken) args[1];
                // The shift distance is cast to int, and Java uses only its low six bits for a
                // long. So 1 << 64 gives 1, 1 << 65 gives 2, and a distance of -1 acts as 63.
                long r = inum1.getLong() << (int) inum2.getLong();
                return (new IntNumberToken (r));
            } else {
                throw new BadOperationException (this, args[0], args[1]);
            }
        }
        public String toString ()
        {
            return "<<";
        }
    }

    private static class RShift extends AbstractOperator {
        public RShift (int priority)
        {
            super (priority, 2);
        }

        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof IntNumberToken
                && args[1] instanceof IntNumberToken) {
                IntNumberToken inum1 = (IntNumberToken) args[0];
                IntNumberToken inum2 = (IntNumberToken) args[1];
                // This is an arithmetic shift that copies the sign bit, so -8 >> 1 gives -4 and -1
                // >> 10 stays -1. The distance is masked to six bits as in LShift.
                long r = inum1.getLong() >> (int) inum2.getLong();
                return (new IntNumberToken (r));
            } else {
                throw new BadOperationException (this, args[0], args[1]);
            }
        }
        public String toString ()
        {
            return ">>";
        }
    }


    private static class Lower extends AbstractOperator {
        public Lower (int priority)
        {
            super (priority, 2);
        }

        /**
         * Pairs that match neither numeric branch are not rejected; they are compared as strings
         * with String.compareTo. That comparison is lexicographic by UTF-16 code, so "10" < "9" is
         * true and "Z" < "a" is true.
         */
        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof IntNumberToken
                && args[1] instanceof IntNumberToken) {
                IntNumberToken inum1 = (IntNumberToken) args[0];
                IntNumberToken inum2 = (IntNumberToken) args[1];
                boolean r = inum1.getLong() < inum2.getLong();
                return (new BooleanToken (r));

            } else if (args[0] instanceof NumberToken
                       && args[1] instanceof NumberToken) {
                NumberToken num1 = (NumberToken) args[0];
                NumberToken num2 = (NumberToken) args[1];
                // Any double comparison involving NaN is false.
                boolean r = num1.getDouble() < num2.getDouble();
                return (new BooleanToken (r));
            } else {
                // otherwise compare the string forms
                return (new BooleanToken (
                        args[0].toString().compareTo(args[1].toString()) < 0));
            }
        }

        public String toString ()
        {
            return "<";
        }
    }


    private static class LowerEqual extends AbstractOperator {
        public LowerEqual (int priority)
        {
            super (priority, 2);
        }

        /**
         * Same dispatch as Lower: long compare, then double compare, then the string fallback with
         * a result of at most 0.
         */
        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof IntNumberToken
                && args[1] instanceof IntNumberToken) {
                IntNumberToken inum1 = (IntNumberToken) args[0];
                IntNumberToken inum2 = (IntNumberToken) args[1];
                boolean r = inum1.getLong() <= inum2.getLong();
                return (new BooleanToken (r));
            } else if (args[0] instanceof NumberToken
                       && args[1] instanceof NumberToken) {
                NumberToken num1 = (NumberToken) args[0];
                NumberToken num2 = (NumberToken) args[1];
                boolean r = num1.getDouble() <= num2.getDouble();
                return (new BooleanToken (r));
            } else {
                return (new BooleanToken (
                        args[0].toString ().compareTo (args[1].toString ()) <= 0));
            }
        }

        public String toString ()
        {
            return "<=";
        }
    }


    private static class Greater extends AbstractOperator {
        public Greater (int priority)
        {
            super (priority, 2);
        }

        /**
         * Same three-way dispatch as Lower with the comparisons reversed; the string fallback
         * needs a positive compareTo result.
         */
        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof IntNumberToken
                && args[1] instanceof IntNumberToken) {
                IntNumberToken inum1 = (IntNumberToken) args[0];
                IntNumberToken inum2 = (IntNumberToken) args[1];
                boolean r = inum1.getLong() > inum2.getLong();
                return (new BooleanToken (r));
            } else if (args[0] instanceof NumberToken
                       && args[1] instanceof NumberToken) {
                NumberToken num1 = (NumberToken) args[0];
                NumberToken num2 = (NumberToken) args[1];
                boolean r = num1.getDouble() > num2.getDouble();
                return (new BooleanToken (r));
            } else {
                return (new BooleanToken (
                        args[0].toString ().compareTo (args[1].toString()) > 0));
            }
        }

        public String toString ()
        {
            return ">";
        }
    }


    private static class GreaterEqual extends AbstractOperator {
        public GreaterEqual (int priority)
        {
            super (priority, 2);
        }

        /**
         * Mirrors LowerEqual: long compare, then double compare, then a string compareTo result of
         * at least 0.
         */
        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof IntNumberToken
                && args[1] instanceof IntNumberToken) {
                IntNumberToken inum1 = (IntNumberToken) args[0];
                IntNumberToken inum2 = (IntNumberToken) args[1];
                boolean r = inum1.getLong() >= inum2.getLong();
                return (new BooleanToken (r));
            } else if (args[0] instanceof NumberToken
                       && args[1] instanceof NumberToken) {
                NumberToken num1 = (NumberToken) args[0];
                NumberToken num2 = (NumberToken) args[1];
                boolean r = num1.getDouble() >= num2.getDouble();
                return (new BooleanToken (r));
            } else {
                return (new BooleanToken (
                        args[0].toString ().compareTo (args[1].toString()) >= 0));
            }
        }

        public String toString ()
        {
            return ">=";
        }
    }


    private static class Equal extends AbstractOperator {
        public Equal (int priority)
        {
            super (priority, 2);
        }

        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof IntNumberToken
                && args[1] instanceof IntNumberToken) {
                IntNumberToken inum1 = (IntNumberToken) args[0];
                IntNumberToken inum2 = (IntNumberToken) args[1];
                // Integer equality compares the long values exactly, so 5 == 5 is true regardless
                // of how either token was written.
                boolean r = inum1.getLong() == inum2.getLong();
                return (new BooleanToken (r));
            } else if (args[0] instanceof NumberToken
                       && args[1] instanceof NumberToken) {
                NumberToken num1 = (NumberToken) args[0];
                NumberToken num2 = (NumberToken) args[1];
                // NaN never equals itself here, while 0.0 == -0.0 is true.
                boolean r = num1.getDouble() == num2.getDouble();
                return (new BooleanToken (r));
            } else {
                // Values that match neither numeric branch are equal exactly when their toString
                // results are identical.
                return (new BooleanToken (
                        args[0].toString ().compareTo (args[1].toString()) == 0));
            }
        }

        public String toString ()
        {
            return "==";
        }
    }


    private static class NotEqual extends AbstractOperator {
        public NotEqual (int priority)
        {
            super (priority, 2);
        }

        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof IntNumberToken
                && args[1] instanceof IntNumberToken) {
                IntNumberToken inum1 = (IntNumberToken) args[0];
                IntNumberToken inum2 = (IntNumberToken) args[1];
                // Always the negation of Equal for the same operands, since branch selection is
                // the same, including the string fallback. With NaN, != is true.
                boolean r = inum1.getLong() != inum2.getLong();
                return (new BooleanToken (r));
            } else if (args[0] instanceof NumberToken
                       && args[1] instanceof NumberToken) {
                NumberToken num1 = (NumberToken) args[0];
                NumberToken num2 = (NumberToken) args[1];
                boolean r = num1.getDouble() != num2.getDouble();
                return (new BooleanToken (r));
            } else {
                return (new BooleanToken (
                        args[0].toString ().compareTo (args[1].toString()) != 0));
            }
        }

        public String toString ()
        {
            return "!=";
        }
    }

    private static class ArithAnd extends AbstractOperator {
        public ArithAnd (int priority)
        {
            super (priority, 2);
        }

        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof IntNumberToken
                && args[1] instanceof IntNumberToken) {
                IntNumberToken inum1 = (IntNumberToken) args[0];
                IntNumberToken inum2 = (IntNumberToken) args[1];
                // Bitwise AND of two longs, e.g. 12 & 10 gives 8; booleans are not accepted here,
                // since LogicalAnd handles those.
                long r = inum1.getLong() & inum2.getLong();
                return (new IntNumberToken (r));
            } else {
                throw new BadOperationException (this, args[0], args[1]);
            }
        }
        public String toString ()
        {
            return "&";
        }
    }

    private static class ArithExOr extends AbstractOperator {
        public ArithExOr (int priority)
        {
            super (priority, 2);
        }

        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof IntNumberToken
                && args[1] instanceof IntNumberToken) {
                IntNumberToken inum1 = (IntNumberToken) args[0];
                IntNumberToken inum2 = (IntNumberToken) args[1];
                // Bitwise exclusive or, e.g. 12 ^ 10 gives 6; integers only.
                long r = inum1.getLong() ^ inum2.getLong();
                return (new IntNumberToken (r));
            } else {
                throw new BadOperationException (this, args[0], args[1]);
            }
        }
        public String toString ()
        {
            return "^";
        }
    }


    private static class ArithOr extends AbstractOperator {
        public ArithOr (int priority)
        {
            super (priority, 2);
        }

        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof IntNumberToken
                && args[1] instanceof IntNumberToken) {
                IntNumberToken inum1 = (IntNumberToken) args[0];
                IntNumberToken inum2 = (IntNumberToken) args[1];
                // Bitwise OR, e.g. 12 | 10 gives 14; integers only.
                long r = inum1.getLong() | inum2.getLong();
                return (new IntNumberToken (r));
            } else {
                throw new BadOperationException (this, args[0], args[1]);
            }
        }
        public String toString ()
        {
            return "|";
        }
    }


    private static class LogicalAnd extends AbstractOperator {
        public LogicalAnd (int priority)
        {
            super (priority, 2);
        }

        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof BooleanToken
                && args[1] instanceof BooleanToken) {
                BooleanToken boto1 = (BooleanToken) args[0];
                BooleanToken boto2 = (BooleanToken) args[1];
                // Both operands arrive already evaluated in args, so && here does not skip
                // evaluating the right-hand expression; it only combines the two booleans.
                boolean r = boto1.getBoolean() && boto2.getBoolean();
                return (new BooleanToken (r));
            } else {
                throw new BadOperationException (this, args[0], args[1]);
            }
        }
        public String toString ()
        {
            return "&&";
        }
    }


    private static class LogicalOr extends AbstractOperator {
        public LogicalOr (int priority)
        {
            super (priority, 2);
        }

        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            if (args[0] instanceof BooleanToken
                && args[1] instanceof BooleanToken) {
                BooleanToken boto1 = (BooleanToken) args[0];
                BooleanToken boto2 = (BooleanToken) args[1];
                // As with LogicalAnd, both values are already computed, so a true left side does
                // not spare the right one from evaluation.
                boolean r = boto1.getBoolean() || boto2.getBoolean();
                return (new BooleanToken (r));
            } else {
                throw new BadOperationException (this, args[0], args[1]);
            }
        }
        public String toString ()
        {
            return "||";
        }
    }

    private static class Comma extends AbstractOperator {

        public Comma (int priority)
        {
            super (priority, 2);
        }

        /**
         * Builds the argument list for functions. When the left operand is not yet a TokenVector,
         * a new vector is started with it. When it is, the right operand is appended to that same
         * object, which is mutated and returned. So evaluating (a,b) and then combining that
         * result with c yields one vector [a,b,c]. A right operand that is itself a TokenVector is
         * added as a single element, not merged.
         */
        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            TokenVector vector;
            if (!(args[0] instanceof TokenVector)) {
                vector = new TokenVector();
                vector.add(args[0]);
            } else {
                vector = (TokenVector) args[0];
            }
            vector.add(args[1]);
            return vector;
        }

        public String toString ()
        {
            return ",";
        }
    }


    /** base class for the functions known to the parser -
     *  the arguments are passed as a single value, a TokenVector
     *  if there is more than one
     */
    private static abstract class AbstractFunction implements OperatorIF {

        /**
         * Reported by toString, so error messages from BadOperationException name the function,
         * e.g. "max".
         */
        String name;

        public AbstractFunction (String name)
        {
            this.name = name;
        }

        /**
         * Functions report priority 1, the same as the unary operators and lower than every binary
         * operator's number.
         */
        public int getPriority ()
        {
            return (1);
        }

        /**
         * One argument: several values reach a function as the single TokenVector built by Comma.
         */
        public int getNrArgs()
        {
            return 1;
        }

        public abstract ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException;

        public String toString ()
        {
            return name;
        }

    }


    /** the min max function -
     *  returns the minimum / maximum value of a TokenVector of numbers -
     *  numeric typed tokens e.g. IntNumberToken yes, StringToken no !!!
     */

    private static class  MinMaxFunction extends AbstractFunction {

        /**
         * Fixed at construction by getFunction: true for max, false for min.
         */
        private boolean isMaxFunction;

        public MinMaxFunction (String name, boolean isMaxFunction)
        {
            super (name);
            this.isMaxFunction = isMaxFunction;
        }

        /**
         * Scans the vector once. It keeps a long result while every value so far is an
         * IntNumberToken, and switches permanently to double at the first value that is not.
         */
        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            // a single argument is returned unchanged
            if (!(args[0] instanceof TokenVector)) {
                // A single non-vector argument is returned as is, with no numeric check, so min(5)
                // gives 5 and any lone value passes through unchanged.
                return (args[0]);
            }

            ExpressionValueIF[] values = ((TokenVector) args[0]).getVector();

            // An empty vector skips the loop and returns IntNumberToken 0.
            int n = values.length;
            // code of values types is int == 1, double == 2, error = 3
            int type = 1;
            long longresult = 0;
            double doubleresult = 0;
            for (int i=0; i < n; ++i) {
                // dispatch depending on type.
                switch (type) {
                case 1:
                    if (values[i] instanceof IntNumberToken) {
                        long lval = ((IntNumberToken) values[i]).getLong();
                        // The i == 0 test seeds the result with the first value, so the initial
                        // zeros never win a comparison. For example, max over [-3, -7] gives -3,
                        // not 0.
                        if (i == 0
                            || (isMaxFunction && lval > longresult)
                            || (!isMaxFunction && lval < longresult)) {
                            longresult = lval;
                        }
                        continue;
                    } else {
                        // a value that is not an integer switches to double
                        type = 2;
                        // The long result so far is carried over as a double, and control then
                        // falls into case 2 to process the same value. For example, max over [3,
                        // NumberToken 2.5] has longresult 3, which becomes 3.0 and is kept,
                        // returned as NumberToken 3.0.
                        doubleresult = (double) longresult;
                    }
                    // NO BREAK - it might still be numberToken ...
                    
                case 2:
                    // Once in double mode, case 1 is never entered again, so every later value
                    // must pass the NumberToken test or the scan fails. When the first value
                    // itself is not an integer, i == 0 again makes it the seed.
                    if (values[i] instanceof NumberToken) {
                        double dval = ((NumberToken) values[i]).getDouble();
                        if (i == 0
                            || (isMaxFunction && dval > doubleresult)
                            || (!isMaxFunction && dval < doubleresult)) {
                            doubleresult = dval;
                        }
                        continue;
                    } else {
                        // not a number - error
						type = 3;
                    }
                }
                // we are in error mode - maybe we should return what we gathered so far ???
				// well, probably not - this is a thrown exception after all.
                throw new BadOperationException (this, values[i]);
            }
    
            ExpressionValueIF result;
            // Type 3 never reaches this switch because the loop throws first, so default covers
            // only the double case.
            switch (type) {
            case 1:
                result = new IntNumberToken (longresult);
                break;
    
            default: // 2
                result = new NumberToken (doubleresult);
                break;
            }
    
            return result;

        }
    }


    private static class SubStringFunction extends AbstractFunction {

        public SubStringFunction (String name)
        {
            super (name);
        }

        public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException {
            // A lone non-vector argument is returned unchanged rather than treated as text without
            // bounds.
            if (!(args[0] instanceof TokenVector)) {
                return args[0];
            }
            ExpressionValueIF[] values = ((TokenVector) args[0]).getVector();
    
            int n = values.length;
            String result;
            // Accepts (text, start) or (text, start, end). The text may be any token since its
            // toString is used, but each bound must be an IntNumberToken, otherwise the call fails
            // with the offending value in the message.
            if (n == 2 || n == 3) {
                if (!(values[1] instanceof IntNumberToken)) {
                    throw new ParserException ("msg.parse.0031", values[1].toString ());
                }
                // The long index is cast to int. String.substring then throws
                // StringIndexOutOfBoundsException when a bound is negative or beyond the length,
                // or when start exceeds end.
                int start = (int) ((IntNumberToken) values[1]).getLong ();
                if (n == 3) {
                    if (!(values[2] instanceof IntNumberToken)) {
                        throw new ParserException ("msg.parse.0031", values[2].toString ());
                    }
                    int end = (int) ((IntNumberToken) values[2]).getLong ();
                    // End is exclusive: substring("hello", 1, 3) gives "el", and with two
                    // arguments substring("hello", 2) gives "llo".
                    result = values[0].toString ().substring (start, end);
                } else {
                    result = values[0].toString ().substring (start);
                }
            } else {
                // Any other count, e.g. text with three bounds, is rejected with the whole vector
                // in the message.
                throw new BadOperationException (this, args[0]);
            }
    
            return new StringToken (result, true);
        }
    }

}
