/*
 * Menu command "New" that calls save() on a TopologySave built with 1, false and an empty string;
 * it also acts as a file filter.
 */
package com.obrinia.topology;

import com.obrinia.topology.util.TopologySave;

import java.io.File;
import java.io.FilenameFilter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.tigris.gef.base.Cmd;

public class CmdNew extends Cmd implements FilenameFilter {

	private static final long serialVersionUID = -3851853140798842102L;
	
	private static Log LOG = LogFactory.getLog(CmdNew.class);

	public CmdNew() {
		super("New");
	}

	public void doIt() {
		LOG.debug("Executing CmdDelete");
		new TopologySave(1,false,"").save();
	}

	public void undoIt() {
	}

	@Override
	public boolean accept(File dir, String name) {
		// Both branches return true, so every file name is accepted whether or not a filterPattern
		// argument is set.
		if (containsArg("filterPattern")) {
			return true;
		}
		return true;
	}

}
