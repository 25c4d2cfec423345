// Stands in for the GEF library's CmdCopy (org.tigris.gef, served by no registry): copies the selected
// figures, with their owners, to the editor's clipboard as a serialized deep copy.
package org.tigris.gef.base;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class CmdCopy extends Cmd {
	private static final long serialVersionUID = 1L;

	/** The figures last copied or cut, serialized; CmdPaste reads it. */
	static byte[] clipboard;
	/** How many times the clipboard has been pasted, to offset each paste. */
	static int pasteCount;

	public CmdCopy() {
		super("Copy");
	}

	public void doIt() {
		Editor ce = Globals.curEditor();
		Vector figs = ce.getSelectionManager().getFigs();
		if (figs.isEmpty()) {
			return;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(figs);
			out.close();
			clipboard = bytes.toByteArray();
			pasteCount = 0;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void undoIt() {
	}
}
