// Stands in for the GEF library's ModeChangeEvent (org.tigris.gef, served by no registry): tells that
// the editor's mode changed; the mode is the class of the node the next click creates, or null.
package org.tigris.gef.event;

import java.util.EventObject;

public class ModeChangeEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private Object _mode;

	public ModeChangeEvent(Object source, Object mode) {
		super(source);
		_mode = mode;
	}

	public Object getMode() {
		return _mode;
	}
}
