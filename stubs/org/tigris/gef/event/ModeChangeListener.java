// Stands in for the GEF library's ModeChangeListener (org.tigris.gef, served by no registry).
package org.tigris.gef.event;

import java.util.EventListener;

public interface ModeChangeListener extends EventListener {
	void modeChange(ModeChangeEvent mce);
}
