package com.sap.sdt.util.parse;

import java.util.HashMap;
import java.util.Map;

/**
 * The <code>FunctionFactory</code> can return a <code>FunctionIF</code>
 * depending on the name.
 */
class FunctionFactory implements MsgIdConstants {
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/util/_util/java/com/sap/sdt/util/parse/FunctionFactory.java#1 $";


    /**
     * Map containing all known functions.  The key of the map is the name of
     * the function.  The value of the map is the function.
     */
    private static Map<String, FunctionIF> functionMap = new HashMap<String, FunctionIF>();


    static {
        registerFunction(new MinMaxFunction("min", false));
        registerFunction(new MinMaxFunction("max", true));
        registerFunction(new SubStringFunction("substring"));
        registerFunction(new ContainsString("containsstring"));
    }


    /**
     * Register a function class in this factory.
     *
     * @param function  Function class
     */
    public static void registerFunction(FunctionIF function) {
        functionMap.put(function.getName(), function);
    }

    /**
     * Return an instance of <code>FunctionIF</code> if the function is known
     * in this factory.
     *
     * @param name  Name of the function
     *
     * @return  <code>FunctionIF</code>-instance if the function is known;
     *          otherwise null
     */
    public static FunctionIF getFunction(String name) {
        if (functionMap.containsKey(name)) {
                FunctionIF function = functionMap.get(name);
                return function;
        } else {
            return null;
        }
    }




    //----- definition of the inner functions classes --------------------------

    /**
     * Abstract superclass for all functions.
     */
    private static abstract class AbstractFunction
        implements FunctionIF {

        /** Name of the function. */
        String name;

        /**
         * Default constructor for the abstract method.
         *
         * @param name  The name of the function
         */
        public AbstractFunction(String name) {
            this.name = name;
        }

        /** Return the name of the function. */
        public String getName() {
            return this.name;
        }

        /**
         * Operate on the given operands. The operand must not be null.
         *
         * @param args arguments
         *
         * @return Result after the operation.
         *
         * @throws ParserException
         */
        public abstract ExpressionValueIF operate(ExpressionValueIF[] args)
            throws ParserException;
    }

    /**
     * The functions MIN and MAX only accept numbers as arguments.
     */
    private static class MinMaxFunction extends AbstractFunction {
        private boolean isMaxFunction;

        /**
         * Default constructor.  Call the constructor of the parent.
         *
         * @param name  Name of the function
         */
        public MinMaxFunction(String name, boolean isMaxFunction) {
            super(name);
            this.isMaxFunction = isMaxFunction;
        }


        /**
         * Implementation of the abstract method. Explicitly abort if we have
         * an invalid parameter.
         */
        public ExpressionValueIF operate(ExpressionValueIF[] args)
            throws ParserException {

            int n = args.length;

            // A single argument is returned unchanged, without the number check. With no arguments
            // the loop does not run and the result is the integer 0.
            if (n == 1) {
                return args[0];
            }

            int type = 1;

            long longresult = 0;
            double doubleresult = 0.0;

            for (int i = 0; i < n; i++) {
                switch (type) {
                  case 1:
                    if (args[i] instanceof IntNumberToken) {
                        long lval = ((IntNumberToken) args[i]).getLong();

                        if (i == 0) {
                            longresult = lval;
                        } else if ((isMaxFunction && lval > longresult)
                            || (!isMaxFunction && lval < longresult)) {
                            longresult = lval;
                        }

                        break;
                    }

                    // There is deliberately no break here. A non-integer switches to double mode,
                    // carries the long result over and is checked again under case 2.
                    type = 2;
                    doubleresult = longresult;

                  case 2:
                    if (args[i] instanceof NumberToken){
                        double dval = ((NumberToken) args[i]).getDouble();

                        // When the very first argument is not an integer, it sets doubleresult
                        // directly instead of being compared with the carried-over 0.
                        if (i == 0) {
                            doubleresult = dval;
                        } else if ((isMaxFunction && dval > doubleresult)
                            || (!isMaxFunction && dval < doubleresult)) {
                            doubleresult = dval;
                        }
                        break;

                    }

                    // There is deliberately no break here. Falling into case 3 throws for the
                    // argument that is not a number.
                    type = 3;

                  case 3:
                    throw new BadFunctionCallException(this, args[i]);
                }
            }

            ExpressionValueIF result = null;

            // Any non-integer argument makes the result a NumberToken, even if it does not win.
            // For example, max(3, 2.5) returns NumberToken 3.0.
            switch (type) {
              case 1:
                result = new IntNumberToken(longresult);

                break;

              default:
                result = new NumberToken(doubleresult);
            }

            return result;
        }
    }

    private static class SubStringFunction extends AbstractFunction {

        public SubStringFunction(String name) {
            super(name);
        }

        public ExpressionValueIF operate(ExpressionValueIF[] args)
        throws ParserException {

            int n = args.length;

            // A single argument is returned unchanged.
            if (n == 1) {
                return args[0];
            }

            if ((n != 2) && (n != 3)) {
                throw new BadFunctionCallException(this, args[0]);
            }

            String result;
            int start, end;

            if (!(args[1] instanceof IntNumberToken)) {
                throw new ParserException("msg.parse.0031",
                                          args[1].toString());
            }

            // The long is truncated to int. Indexes follow String.substring, with an exclusive
            // end. For example, substring("abcdef", 2, 4) gives "cd".
            start = (int) ((IntNumberToken) args[1]).getLong();

            try {
                if (n == 3) {
                    if (!(args[2] instanceof IntNumberToken)) {
                        throw new ParserException("msg.parse.0031",
                                                  args[2].toString());
                    }
                    end = (int) ((IntNumberToken) args[2]).getLong();
                    result = args[0].toString().substring(start, end);
                } else {
                    result = args[0].toString().substring(start);
                }
            } catch (IndexOutOfBoundsException e) {
                throw new BadFunctionCallException(this, args[0]);
            }
            return new StringToken(result, true);
        }

    }


    private static class ContainsString extends AbstractFunction {

        public ContainsString(String name) {
            super(name);
        }

        public ExpressionValueIF operate(ExpressionValueIF[] args)
        throws ParserException {

            if (args.length != 2) {
                throw new BadFunctionCallException(this);
            }

            // The comparison is case-sensitive. An empty needle always yields true, because
            // indexOf("") is 0.
            String haystack = args[0].toString();
            String needle   = args[1].toString();
            return new BooleanToken(haystack.indexOf(needle) >= 0);
        }

    }

    /**
     * Exception which is thrown if a function is called with invalid
     * arguments.
     */
    private static class BadFunctionCallException extends ParserException {
        public BadFunctionCallException(FunctionIF op) {

            super("msg.parse.0029", new String[] { op.toString() });
        }
        public BadFunctionCallException(FunctionIF op, ExpressionValueIF a)  {
            super("msg.parse.0029",
                  new String[] { op.toString(), a.toString() });
        }
    }
}
