package com.sap.sdt.j2ee.tools.validator;

/**
 * Prints the java.version of the running JVM.
 */
public class JavaVersionGetter {

    public static void main(String[] args) {
        String javaversion = System.getProperty("java.version");
        // Print nothing else, because the caller parses all of stdout as the version.
        System.out.println(javaversion);
    }
}
