package com.sap.sdt.util.parse;

public class CommentToken extends SpaceToken {

    public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/CommentToken.java#2 $";

    public CommentToken(String string, boolean cppcomment) {
        super(string);
        this.cppcomment = cppcomment;
    }

    private boolean cppcomment = false;

    /**
     * Rebuilds the delimiters around the stored text: a line comment gets its trailing newline
     * back, and a block comment gets its closing marker.
     */
    public String toPrint() {
        if (cppcomment) {
            return "//"+toString()+"\n"; //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            return "/*"+toString()+"*/"; //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

}
