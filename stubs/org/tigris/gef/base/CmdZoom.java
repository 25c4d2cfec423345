// Stands in for the GEF library's CmdZoom (org.tigris.gef, served by no registry): multiplies the
// current editor's scale by the given factor.
package org.tigris.gef.base;

public class CmdZoom extends Cmd {
	private static final long serialVersionUID = 1L;

	private double _magnitude;

	public CmdZoom(double magnitude) {
		super(magnitude > 1 ? "ZoomIn" : "ZoomOut");
		_magnitude = magnitude;
	}

	public void doIt() {
		Editor ce = Globals.curEditor();
		ce.setScale(ce.getScale() * _magnitude);
	}

	public void undoIt() {
		Editor ce = Globals.curEditor();
		ce.setScale(ce.getScale() / _magnitude);
	}
}
