// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.params.ParamsProcessor), written from its
// callers in 013_j710 and 014_j710. The substitution parameters of the server, kept in params.properties of the server\n// stand-in's repository (com.sap.sl.util.components.impl.EngineRepository).
package com.sap.engine.services.dc.api.params;

import com.sap.sl.util.components.impl.EngineRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

public class ParamsProcessor {

    private static File file() {
        return new File(EngineRepository.getDirectory(), "params.properties");
    }

    private static synchronized Properties load() throws ParamsException {
        Properties p = new Properties();
        File f = file();
        if (f.isFile()) {
            try {
                InputStream in = new FileInputStream(f);
                try {
                    p.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new ParamsException("Cannot read " + f + ": " + e.getMessage(), e);
            }
        }
        return p;
    }

    private static synchronized void store(Properties p) throws ParamsException {
        try {
            OutputStream out = new FileOutputStream(file());
            try {
                p.store(out, "substitution parameters of the server stand-in");
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new ParamsException("Cannot write " + file() + ": " + e.getMessage(), e);
        }
    }

    public Param createParam(String name, String value) {
        return new Param(name, value);
    }

    public Param[] getAllParams() throws ParamsException {
        Properties p = load();
        List result = new ArrayList();
        for (Iterator it = new TreeSet(p.stringPropertyNames()).iterator(); it.hasNext();) {
            String name = (String) it.next();
            result.add(new Param(name, p.getProperty(name)));
        }
        return (Param[]) result.toArray(new Param[0]);
    }

    public Param getParamByName(String name) throws ParamsException {
        String value = load().getProperty(name);
        if (value == null) {
            throw new ParamNotFoundException("No substitution parameter " + name);
        }
        return new Param(name, value);
    }

    /** Adds new parameters; an existing name is an error. */
    public void addParams(Param[] params) throws ParamsException {
        Properties p = load();
        for (int i = 0; i < params.length; i++) {
            if (p.getProperty(params[i].getName()) != null) {
                throw new ParamsException("Substitution parameter " + params[i].getName() + " exists already");
            }
            p.setProperty(params[i].getName(), params[i].getValue() == null ? "" : params[i].getValue());
        }
        store(p);
    }

    /** Changes existing parameters; an unknown name is an error. */
    public void updateParams(Param[] params) throws ParamsException {
        Properties p = load();
        for (int i = 0; i < params.length; i++) {
            if (p.getProperty(params[i].getName()) == null) {
                throw new ParamNotFoundException("No substitution parameter " + params[i].getName());
            }
            p.setProperty(params[i].getName(), params[i].getValue() == null ? "" : params[i].getValue());
        }
        store(p);
    }
}
