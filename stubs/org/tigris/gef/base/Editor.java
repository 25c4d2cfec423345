// Stands in for the GEF library's Editor (org.tigris.gef, served by no registry): the diagram editor
// behind a JGraph. It holds the graph model, the layers, the selection and the zoom scale, and works
// the mouse: a click in create mode places the pending node; otherwise a press selects (shift adds),
// a drag moves the unlocked selection, a drag from a port to a port of another node joins them with
// the edge class the ports give, and a click is passed to the figure under the mouse.
package org.tigris.gef.base;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.tigris.gef.event.ModeChangeEvent;
import org.tigris.gef.event.ModeChangeListener;
import org.tigris.gef.graph.GraphEdgeRenderer;
import org.tigris.gef.graph.GraphModel;
import org.tigris.gef.graph.GraphNodeRenderer;
import org.tigris.gef.graph.presentation.DefaultGraphModel;
import org.tigris.gef.graph.presentation.NetEdge;
import org.tigris.gef.graph.presentation.NetNode;
import org.tigris.gef.graph.presentation.NetPort;
import org.tigris.gef.presentation.Fig;
import org.tigris.gef.presentation.FigEdge;
import org.tigris.gef.presentation.FigNode;

public class Editor implements MouseListener, MouseMotionListener {
	private GraphModel _gm;
	private LayerManager _layerManager = new LayerManager();
	private LayerPerspective _layer;
	private SelectionManager _selectionManager = new SelectionManager(this);
	private JComponent _jComponent;
	private double _scale = 1.0;
	private Vector<ModeChangeListener> _modeListeners = new Vector<ModeChangeListener>();

	private GraphNodeRenderer _nodeRenderer = new GraphNodeRenderer() {
		public FigNode getFigNodeFor(GraphModel gm, Layer lay, Object node) {
			return ((NetNode) node).makePresentation(lay);
		}
	};
	private GraphEdgeRenderer _edgeRenderer = new GraphEdgeRenderer() {
		public FigEdge getFigEdgeFor(GraphModel gm, Layer lay, Object edge) {
			return ((NetEdge) edge).makePresentation(lay);
		}
	};

	/** Class of the node that the next click places, or null. */
	private Class _createClass;
	private Point _pendingPoint;
	private Point _dragFrom;
	private NetPort _edgeFrom;
	private Point _edgeTo;

	public Editor(GraphModel gm, JComponent jc) {
		_gm = gm == null ? new DefaultGraphModel() : gm;
		_jComponent = jc;
		_layer = new LayerPerspective(_gm);
		_layer.setEditor(this);
		_layerManager.addLayer(_layer);
	}

	public GraphModel getGraphModel() {
		return _gm;
	}

	public void setGraphModel(GraphModel gm) {
		_gm = gm;
		_layer.setGraphModel(gm);
	}

	public LayerManager getLayerManager() {
		return _layerManager;
	}

	public SelectionManager getSelectionManager() {
		return _selectionManager;
	}

	public GraphNodeRenderer getGraphNodeRenderer() {
		return _nodeRenderer;
	}

	public void setGraphNodeRenderer(GraphNodeRenderer r) {
		_nodeRenderer = r;
	}

	public GraphEdgeRenderer getGraphEdgeRenderer() {
		return _edgeRenderer;
	}

	public void setGraphEdgeRenderer(GraphEdgeRenderer r) {
		_edgeRenderer = r;
	}

	public JComponent getJComponent() {
		return _jComponent;
	}

	public double getScale() {
		return _scale;
	}

	public void setScale(double scale) {
		_scale = scale;
		damageAll();
	}

	/** The frame that holds the editor's view, or null. */
	public Frame findFrame() {
		if (_jComponent == null) {
			return null;
		}
		return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, _jComponent);
	}

	/** Ends a pending node placement and clears the selection before the figures are written. */
	public void preSave() {
		setCreateMode(null);
		_selectionManager.deselectAll();
	}

	public void postSave() {
		damageAll();
	}

	/** Redraws the view; its size follows the figures and the scale. */
	public void damageAll() {
		if (_jComponent != null) {
			_jComponent.revalidate();
			_jComponent.repaint();
		}
	}

	public void addModeChangeListener(ModeChangeListener l) {
		_modeListeners.add(l);
	}

	/** The next click on the view places a node of this class (null cancels). */
	public void setCreateMode(Class nodeClass) {
		_createClass = nodeClass;
		for (ModeChangeListener l : new Vector<ModeChangeListener>(_modeListeners)) {
			l.modeChange(new ModeChangeEvent(this, nodeClass));
		}
	}

	/** The point where the node being created goes, taken once. */
	Point takePendingPoint() {
		Point p = _pendingPoint;
		_pendingPoint = null;
		return p;
	}

	/** Places a new node of the class at the point, as a click in create mode does. */
	public void placeNode(Class nodeClass, int x, int y) {
		try {
			NetNode node = (NetNode) nodeClass.newInstance();
			node.initialize(new Hashtable());
			_pendingPoint = new Point(x, y);
			_gm.addNode(node);
			_pendingPoint = null;
			Fig f = _layer.presentationFor(node);
			if (f != null) {
				_selectionManager.select(f);
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	public void paint(Graphics g) {
		if (g instanceof Graphics2D) {
			((Graphics2D) g).scale(_scale, _scale);
		}
		_layerManager.paint(g);
		_selectionManager.paint(g);
		if (_edgeFrom != null && _edgeTo != null && _dragFrom != null) {
			g.setColor(Color.GRAY);
			g.drawLine(_dragFrom.x, _dragFrom.y, _edgeTo.x, _edgeTo.y);
		}
	}

	private Point toModel(MouseEvent e) {
		return new Point((int) Math.round(e.getX() / _scale), (int) Math.round(e.getY() / _scale));
	}

	private NetPort portAt(Point p) {
		for (Object o : _layer.getContents()) {
			if (o instanceof FigNode) {
				Object port = ((FigNode) o).hitPort(p.x, p.y);
				if (port instanceof NetPort) {
					return (NetPort) port;
				}
			}
		}
		return null;
	}

	public void mousePressed(MouseEvent e) {
		Point p = toModel(e);
		if (_createClass != null) {
			Class c = _createClass;
			setCreateMode(null);
			placeNode(c, p.x, p.y);
			return;
		}
		_dragFrom = p;
		_edgeFrom = portAt(p);
		if (_edgeFrom != null) {
			return;
		}
		Fig f = _layer.hit(p.x, p.y);
		if (f == null) {
			_selectionManager.deselectAll();
		} else if (e.isShiftDown()) {
			_selectionManager.toggle(f);
		} else if (!_selectionManager.containsFig(f)) {
			_selectionManager.select(f);
		}
	}

	public void mouseDragged(MouseEvent e) {
		Point p = toModel(e);
		if (_dragFrom == null) {
			return;
		}
		if (_edgeFrom != null) {
			_edgeTo = p;
			damageAll();
			return;
		}
		int dx = p.x - _dragFrom.x, dy = p.y - _dragFrom.y;
		for (Object o : _selectionManager.getFigs()) {
			Fig f = (Fig) o;
			if (!f.isLocked()) {
				f.translate(dx, dy);
			}
		}
		_dragFrom = p;
		damageAll();
	}

	public void mouseReleased(MouseEvent e) {
		if (_edgeFrom != null && _edgeTo != null) {
			NetPort to = portAt(toModel(e));
			if (to != null && _edgeFrom.canConnectTo(_gm, to) && to.canConnectTo(_gm, _edgeFrom)) {
				Class ec = _edgeFrom.edgeClassTo(to);
				if (ec != null) {
					try {
						((NetEdge) ec.newInstance()).connect(_gm, _edgeFrom, to);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		_dragFrom = null;
		_edgeFrom = null;
		_edgeTo = null;
		damageAll();
	}

	public void mouseClicked(MouseEvent e) {
		Point p = toModel(e);
		Fig f = _layer.hit(p.x, p.y);
		if (f != null) {
			f.mouseClicked(e);
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
	}
}
