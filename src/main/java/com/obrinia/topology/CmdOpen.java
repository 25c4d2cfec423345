/*
 * Menu command "Open" that calls save() on a TopologySave built with 2, false and an empty string;
 * undo only prints a message.
 */
package com.obrinia.topology;

import com.obrinia.topology.jtree.DynamicTreeDemo;
import com.obrinia.topology.util.TopologySave;

import java.io.File;
import java.io.FilenameFilter;

import org.tigris.gef.base.Cmd;

public class CmdOpen extends Cmd  implements FilenameFilter {
 
    private static final long serialVersionUID = -2818590588352869776L;

    public CmdOpen() {
    	super("Open");
    }

    public CmdOpen(DynamicTreeDemo dynamicTreeDemo, String filterPattern) {
        this();
        // The pattern is stored as a command argument; accept() only checks whether that argument
        // exists.
        setArg("filterPattern", filterPattern);
    }
    
    public void doIt() {
        new TopologySave(2,false,"").save();
    }

    @Override
    public boolean accept(File dir, String name) {
        // True in every case, so no file is rejected.
        if (containsArg("filterPattern")) {
            return true;
        }
        return true;
    }

    public void undoIt() {
        System.out.println("Undo does not make sense for CmdOpen");
    }
}
