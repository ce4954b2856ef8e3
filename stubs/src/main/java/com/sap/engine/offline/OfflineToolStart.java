// Stand-in for com.sap.engine.offline.OfflineToolStart (the launcher of the offline tools), written
// from the command lines its callers build: 015_jmt JumpEmulator
// ("OfflineToolStart <main class> <class path> <arguments...>") and 011_j630 BatchConfig.
// The class path is a ';'- or path-separator-separated list of jar files and directories; a
// directory contributes itself (classes) and every jar/zip file in it. The main class is loaded
// through a FileClassLoader over that path (child of the launcher's loader) and its
// main(String[]) gets the remaining arguments, so tool code can reach the FileClassLoader as its own
// class loader.
package com.sap.engine.offline;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

public class OfflineToolStart {

    public static void main(String[] args) throws Throwable {
        if (args.length < 2) {
            System.err.println("Usage: OfflineToolStart <main class> <class path> [arguments...]");
            System.exit(1);
        }
        FileClassLoader loader = createLoader(args[1]);
        String[] toolArgs = new String[args.length - 2];
        System.arraycopy(args, 2, toolArgs, 0, toolArgs.length);
        Thread.currentThread().setContextClassLoader(loader);
        Class mainClass = loader.loadClass(args[0]);
        Method main = mainClass.getMethod("main", new Class[] { String[].class });
        try {
            main.invoke(null, new Object[] { toolArgs });
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /** Builds the loader for a ';' or path separator separated class path. */
    public static FileClassLoader createLoader(String classPath) {
        FileClassLoader loader = new FileClassLoader(OfflineToolStart.class.getClassLoader(), "OfflineToolStart");
        StringTokenizer st = new StringTokenizer(classPath, ";" + File.pathSeparator);
        while (st.hasMoreTokens()) {
            String entry = st.nextToken().trim();
            if (entry.length() == 0) {
                continue;
            }
            File file = new File(entry);
            loader.addFile(file);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    java.util.Arrays.sort(files);
                    for (int i = 0; i < files.length; i++) {
                        String n = files[i].getName();
                        if (files[i].isFile() && (n.endsWith(".jar") || n.endsWith(".zip"))) {
                            loader.addFile(files[i]);
                        }
                    }
                }
            }
        }
        return loader;
    }
}
