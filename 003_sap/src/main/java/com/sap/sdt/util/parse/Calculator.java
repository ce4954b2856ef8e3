/*
 * Evaluates infix expressions read as tokens, using an operand stack and an operator stack for
 * operator-precedence parsing. Every public evaluate method ends in doEvaluate. doEvaluate reads
 * tokens, pushes values and operators, reduces operators through doOperatorStack and evalOperator,
 * and checks that exactly one value remains; the typed methods then check the class of the result
 * token. With a VariableProviderIF, identifiers are replaced by provider values when used as
 * operands and at the end, and function calls go to the provider first. Both stacks are instance
 * fields cleared at each evaluation, so calls on one instance, including the shared default one,
 * must not overlap.
 */
package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;

import java.io.Reader;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Stack;

public class Calculator
implements MsgIdConstants, ParseTraceIF {

    public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/Calculator.java#2 $";

    /**
     * Shared instance returned by getCalculator(); it has no provider, so identifiers stay
     * identifiers and only built-in functions are known.
     */
    private static Calculator defaultCalculator = new Calculator();

    public static Calculator getCalculator() {
        return defaultCalculator;
    }

    /**
     * Returns a new calculator that takes the values of identifiers and the functions
     * from the given provider.
     * @param provider the provider of variables and functions
     */
    public static Calculator getCalculator(VariableProviderIF provider) {
        Calculator calc = new Calculator();
        calc.provider = provider;
        return calc;
    }

    /**
     * Gives the values of identifiers and the functions; null for the plain calculator.
     */
    private VariableProviderIF provider = null;

    public Calculator() {
    }

    /**
     * String overloads pass false, so any token left after the expression is an error; Reader
     * overloads default to true and leave the rest of the input to the caller.
     */
    public boolean evaluateBoolean(String string)
    throws ParserException {
        return evaluateBoolean(new StringReader(string), false);
    }

    public long evaluateLong (String string)
    throws ParserException {
        return evaluateLong(new StringReader(string), false);
    }

    public double evaluateDouble (String string)
    throws ParserException {
        return evaluateDouble(new StringReader(string), false);
    }

    public String evaluateString (String string)
    throws ParserException {
        return evaluateString(new StringReader(string), false);
    }

    public boolean evaluateBoolean (Reader reader)
    throws ParserException {
        return evaluateBoolean(reader, true);
    }

    public boolean evaluateBoolean (Reader reader, boolean ignoreRemainder)
    throws ParserException {
        TokenIF token = evaluate(reader, ignoreRemainder);
        if (!(token instanceof BooleanToken)) {
            throw new ParserException("msg.parse.0030", token.toString()); //$NON-NLS-1$
        }
        return ((BooleanToken)token).getBoolean();
    }

    public long evaluateLong (Reader reader)
    throws ParserException {
        return evaluateLong(reader, true);
    }

    public long evaluateLong (Reader reader, boolean ignoreRemainder)
    throws ParserException {
        TokenIF token = evaluate(reader, ignoreRemainder);
        // A NumberToken that is not an IntNumberToken fails here.
        if (!(token instanceof IntNumberToken)) {
            throw new ParserException("msg.parse.0031", token.toString()); //$NON-NLS-1$
        }
        return ((IntNumberToken)token).getLong();
    }

    public double evaluateDouble (Reader reader)
    throws ParserException {
        return evaluateDouble(reader, true);
    }

    public double evaluateDouble (Reader reader, boolean ignoreRemainder)
    throws ParserException {
        TokenIF token = evaluate(reader, ignoreRemainder);
        // Integer results pass too, since IntNumberToken extends NumberToken.
        if (!(token instanceof NumberToken)) {
            throw new ParserException("msg.parse.0032", token.toString()); //$NON-NLS-1$
        }
        return ((NumberToken)token).getDouble();
    }

    public String evaluateString (Reader reader)
    throws ParserException {
        return evaluateString(reader, true);
    }

    public String evaluateString (Reader reader, boolean ignoreRemainder)
    throws ParserException {
        TokenIF token = evaluate(reader, ignoreRemainder);
        return token.toString();
    }

    public TokenIF evaluate (Reader reader)
    throws ParserException {
        return evaluate(reader,true);
    }

    /**
     * Unlike evaluateString(String), this ignores any remainder after the expression.
     */
    public TokenIF evaluate(String string)
    throws ParserException {
        return evaluate(new StringReader(string),true);
    }

    public TokenIF evaluate (Reader reader, boolean ignoreRemainder)
    throws ParserException {
        TokenReaderIF tokreader = TokenReaderFactory.getTokenReader(reader);
        // Asks the reader for boolean tokens, which doEvaluate accepts as operands and
        // evaluateBoolean requires as a result.
        tokreader.setReadBooleanToken(true);
        return evaluate(tokreader, ignoreRemainder);
    }

    public TokenIF evaluate (TokenReaderIF tokreader)
    throws ParserException {
        return evaluate (tokreader, true);
    }

    /**
     * The operand stack holds ExpressionValueIF values. The operator stack holds OperatorIF
     * entries and the '(' CharTokens that mark open brackets and stop reductions.
     */
    private Stack varstack = new Stack();
    private Stack opstack = new Stack();

    public TokenIF evaluate (TokenReaderIF tokreader, boolean ignoreRemainder)
    throws ParserException {
        try {
            // Any DiagException from the reader, the provider or an operator is rewrapped as a
            // ParserException.
            return doEvaluate(tokreader, ignoreRemainder);
        } catch (DiagException e) {
            throw new ParserException(e);
        }
    }

    private TokenIF doEvaluate (TokenReaderIF tokreader, boolean ignoreRemainder)
    throws DiagException {
        // Clearing discards leftovers of an earlier evaluation that ended in an exception.
        varstack.clear();
        opstack.clear();
        // True where an operand, '(' or prefix operator must come next; false after an operand,
        // where a binary operator, a call bracket or ')' must come.
        boolean expectvariable = true;
        int bracketcount = 0;
        TokenIF token;
        for (token=tokreader.getToken(); token!=null; token=tokreader.getToken()) {
            char c =
                (token instanceof CharToken)
                ? ((CharToken)token).getCharacter()
                : (char)0;
            if (token instanceof SpaceToken) {
                // whitespace and comments are skipped
            } else if (expectvariable) {
                if (c=='(') {
                    doPushOperator(token);
                    bracketcount+=1;
                } else if ("-!~".indexOf(c)>=0) { //$NON-NLS-1$
                    OperatorIF optok = getOperator(tokreader, token, false);
                    pushOperator(optok);
                } else if (token instanceof NumberToken
                        || token instanceof StringToken
                        || token instanceof IdentToken
                        || token instanceof BooleanToken) {
                    doPushVariable((ExpressionValueIF)token);
                    expectvariable = false;
                } else {
                    // Any other token ends the expression without being pushed back; the check
                    // after the loop then reports the missing operand.
                    break;
                }
            } else if (c=='(') {
                // A '(' right after an operand makes a function call, as in f(x): f is popped off
                // the operand stack and must be an identifier.
                TokenIF last = (TokenIF)varstack.pop();
                if (!(last instanceof IdentToken)) {
                    throw new ParserException("msg.parse.0033"); //$NON-NLS-1$
                }
                OperatorIF optok = OperatorFactory.getFunction(last.toString());
                // With a provider the name is wrapped even when no built-in exists, because the
                // provider may supply the function when the call runs.
                if (provider != null) {
                    optok = new ProvidedFunction(last.toString(), optok);
                } else if (optok == null) {
                    throw new UnknownFunctionException(last.toString());
                }
                pushOperator(optok);
                // The function operator lies below the bracket marker, so it stays on the stack
                // when ')' reduces the bracket contents and is applied by a later reduction.
                doPushOperator(token);
                bracketcount+=1;
                expectvariable = true;
            } else if (c==')') {
                // A ')' with no open bracket is not part of this expression, so it is pushed back
                // and ends it.
                if (bracketcount!=0) {
                    popOperators(true);
                    bracketcount-=1;
                } else {
                    tokreader.unGetToken(token);
                    break;
                }
            } else {
                // After an operand anything else must be a binary operator; a token that is not
                // one is pushed back for the caller and ends the expression.
                OperatorIF optok = getOperator(tokreader, token, true);
                if (optok!=null) {
                    pushOperator(optok);
                    expectvariable = true;
                } else {
                    tokreader.unGetToken(token);
                    break;
                }
            }
        }
        // Input that is empty or ends on an operator, such as "1+", leaves expectvariable true.
        if (expectvariable) {
            throw new ParserException("msg.parse.0033"); //$NON-NLS-1$
        }
        // token is non-null only when the loop stopped early, so this rejects trailing text when
        // the whole input must be the expression.
        if (token!=null&&!ignoreRemainder) {
            throw new ParserException("msg.parse.0035", token.toString()); //$NON-NLS-1$
        }
        // Reduces all remaining operators down to the first bracket marker; a marker still on the
        // stack afterwards means an unclosed '('.
        popOperators(false);
        if (!opstack.isEmpty()) {
            throw new ParserException("msg.parse.0034"); //$NON-NLS-1$
        }
        if (varstack.size()!=1) {
            throw new ParserException("msg.parse.0035"); //$NON-NLS-1$
        }
        // A lone identifier result is resolved here, since it was never an operator argument.
        return (TokenIF)resolve((ExpressionValueIF)varstack.pop());
    }

    /**
     * Replaces an identifier by the value the provider gives for it. Identifiers the provider
     * does not know (null) and all other values stay as they are.
     */
    private ExpressionValueIF resolve(ExpressionValueIF value) throws ParserException {
        if (provider != null && value instanceof IdentToken) {
            ExpressionValueIF var;
            try {
                var = provider.getVariable(value.toString());
            } catch (ParserException e) {
                throw e;
            } catch (DiagException e) {
                throw new ParserException(e);
            }
            if (var != null) {
                return var;
            }
        }
        return value;
    }

    /**
     * A function call of a calculator with provider: the provider's function for the name and
     * arguments is used, else the built-in function of that name.
     */
    private class ProvidedFunction implements OperatorIF {
        private String name;
        private OperatorIF builtin;

        ProvidedFunction(String name, OperatorIF builtin) {
            this.name = name;
            this.builtin = builtin;
        }

        /**
         * With one argument it counts as unary, so doOperatorStack pushes it without reducing, and
         * the value of the call's bracket becomes its single argument.
         */
        public int getPriority() {
            return 1;
        }

        public int getNrArgs() {
            return 1;
        }

        public ExpressionValueIF operate(ExpressionValueIF[] args) throws ParserException {
            FunctionIF function;
            try {
                // The provider is asked at call time with the evaluated arguments, so it can
                // choose by argument as well as by name.
                function = provider.getFunction(name, args);
            } catch (ParserException e) {
                throw e;
            } catch (DiagException e) {
                throw new ParserException(e);
            }
            if (function != null) {
                return function.operate(args);
            }
            if (builtin == null) {
                throw new UnknownFunctionException(name);
            }
            return builtin.operate(args);
        }

        public String toString() {
            return name;
        }
    }

    private void pushOperator(OperatorIF op)
    throws ParserException {
        doOperatorStack(op, false);
    }

    private void popOperators(boolean removebracket)
    throws ParserException {
        doOperatorStack(null, removebracket);
    }

    /**
     * Shared by pushOperator (op non-null) and popOperators (op null). Unary operators are pushed
     * at once. Otherwise stacked operators are applied while the new operator's priority is not
     * below the top one's, so a smaller number binds tighter and equal priorities apply left to
     * right. For "8-3-1" the first '-' is applied on meeting the second, giving (8-3)-1 = 4. A
     * bracket marker stops the reduction.
     */
    private void doOperatorStack(OperatorIF op, boolean removebracket)
    throws ParserException {
        if (op!=null) {
            int nrArgs = op.getNrArgs();
            if (nrArgs==1) {
                doPushOperator(op);
                return;
            }
        }
        while (!opstack.isEmpty()) {
            Object top = opstack.peek();
            if (!(top instanceof OperatorIF)) {
                break;
            }
            OperatorIF topop = (OperatorIF)top;
            int topprio = topop.getPriority();
            if (op!=null) {
                int prio = op.getPriority();
                if (prio<topprio) {
                    break;
                }
            }
            evalOperator(topop);
            opstack.pop();
        }
        if (op!=null) {
            doPushOperator(op);
        } else if (removebracket) {
            if (opstack.isEmpty()) {
                throw new ParserException("msg.parse.0036"); //$NON-NLS-1$
            }
            opstack.pop();
        }
    }

    private void evalOperator(OperatorIF op) throws ParserException {
        // An operator needing more operands than are stacked means a malformed expression.
        if (varstack.size()<op.getNrArgs()) {
            throw new ParserException("msg.parse.0037"); //$NON-NLS-1$
        }
        int n=op.getNrArgs();
        ExpressionValueIF[] vals = new ExpressionValueIF[n];
        // Pops in reverse so that vals[0] is the leftmost operand: for "5-2" vals is {5, 2}. Each
        // identifier is resolved before the operator sees it.
        for (int i=n-1; i>=0; i--) {
            vals[i]=resolve((ExpressionValueIF)varstack.pop());
        }
        doPushVariable(op.operate(vals));
    }

    private void doPushOperator(Object op) {
        opstack.push(op);
    }

    private void doPushVariable(ExpressionValueIF value) {
        varstack.push(value);
    }

    private OperatorIF getOperator(TokenReaderIF tokreader,
                                   TokenIF token, boolean isbinary)
    throws DiagException {
        if (token instanceof CharToken) {
            char c = ((CharToken)token).getCharacter();
            String opstr = ""+c; //$NON-NLS-1$
            // These characters may start a two-character operator, such as '<' followed by '='.
            // The next token is read, and a pair the factory knows wins; otherwise that token is
            // pushed back and the single character is looked up.
            if ("<>&|=!".indexOf(c)>=0) { //$NON-NLS-1$
                token = tokreader.getToken();
                if (token instanceof CharToken) {
                    c = ((CharToken)token).getCharacter();
                    OperatorIF op = OperatorFactory.getOperator(opstr+c, isbinary);
                    if (op!=null) {
                        return op;
                    }
                }
                tokreader.unGetToken(token);
            }
            return OperatorFactory.getOperator(opstr, isbinary);
        } else if (token instanceof IdentToken) {
            String opname =token.toString();
            return OperatorFactory.getOperator(opname, isbinary);
        } else {
            return null;
        }
    }

    /**
     * Logs the current token, or FINISHED for null, followed by both stacks from bottom to top.
     */
    public void TRACE(TokenIF token) {
        if (token!=null) {
            trc.debug(getClass(),"TOKEN '"+token.toString()+"'"); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            trc.debug(getClass(),"FINISHED"); //$NON-NLS-1$
        }
        String result = "  VARSTACK"; //$NON-NLS-1$
        for (Iterator it = varstack.iterator(); it.hasNext();) {
            result+=" '"+it.next().toString()+"'"; //$NON-NLS-1$ //$NON-NLS-2$
        }
        trc.debug(getClass(),result);
        result = "  OPSTACK"; //$NON-NLS-1$
        for (Iterator it = opstack.iterator(); it.hasNext();) {
            result+=" '"+it.next().toString()+"'"; //$NON-NLS-1$ //$NON-NLS-2$
        }
        trc.debug(getClass(),result);
    }

    public static final boolean DOTRACE = false;

}
