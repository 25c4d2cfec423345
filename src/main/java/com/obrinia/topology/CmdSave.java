/*
 * Menu command "Save" that calls save() on a TopologySave built with 4, false and an empty string;
 * undo does nothing.
 */
package com.obrinia.topology;

import com.obrinia.topology.jtree.DynamicTreeDemo;
import com.obrinia.topology.util.TopologySave;

import java.io.File;
import java.io.FilenameFilter;

import org.tigris.gef.base.Cmd;

public class CmdSave extends Cmd implements FilenameFilter {

	private static final long serialVersionUID = 4049972298082888474L;

    public CmdSave() {
    	super("Save");
    }

    public CmdSave(DynamicTreeDemo dynamicTreeDemo, String filterPattern) {
        this();
        // Stored under filterPattern, which accept() only tests for presence.
        setArg("filterPattern", filterPattern);
    }
    
    public void doIt() {
        new TopologySave(4,false,"").save();
    }

    @Override
    public boolean accept(File dir, String name) {
        // Every file is accepted, with or without the argument.
        if (containsArg("filterPattern")) {
            return true;
        }
        return true;
    }

    public void undoIt() {
    }
}
