// Stands in for the GEF library's LayerManager (org.tigris.gef, served by no registry): holds the
// editor's layers; one is active and receives new figures.
package org.tigris.gef.base;

import java.awt.Graphics;
import java.util.List;
import java.util.Vector;

public class LayerManager {
	private Vector<Layer> _layers = new Vector<Layer>();
	private Layer _active;

	public void addLayer(Layer lay) {
		_layers.add(lay);
		_active = lay;
	}

	public Layer getActiveLayer() {
		return _active;
	}

	/** The figures of the active layer. */
	public List getContents() {
		return _active.getContents();
	}

	public void paint(Graphics g) {
		for (Layer lay : _layers) {
			lay.paint(g);
		}
	}
}
