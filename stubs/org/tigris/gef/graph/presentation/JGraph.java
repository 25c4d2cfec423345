// Stands in for the GEF library's JGraph (org.tigris.gef, served by no registry): the Swing panel that
// shows and edits a diagram through its Editor, in a scroll pane that grows with the figures and the
// zoom; creating one makes its editor the current one.
package org.tigris.gef.graph.presentation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.tigris.gef.base.Editor;
import org.tigris.gef.base.Globals;
import org.tigris.gef.event.ModeChangeListener;
import org.tigris.gef.graph.GraphModel;
import org.tigris.gef.presentation.Fig;

public class JGraph extends JPanel {
	private static final long serialVersionUID = 1L;

	private Editor _editor;

	public JGraph() {
		this(new DefaultGraphModel());
	}

	public JGraph(GraphModel gm) {
		super(new BorderLayout());
		DrawingPane pane = new DrawingPane();
		_editor = new Editor(gm, pane);
		pane.setBackground(Color.WHITE);
		pane.addMouseListener(_editor);
		pane.addMouseMotionListener(_editor);
		add(new JScrollPane(pane), BorderLayout.CENTER);
		Globals.curEditor(_editor);
	}

	public Editor getEditor() {
		return _editor;
	}

	public GraphModel getGraphModel() {
		return _editor.getGraphModel();
	}

	public void setGraphModel(GraphModel gm) {
		_editor.setGraphModel(gm);
	}

	public void addModeChangeListener(ModeChangeListener l) {
		_editor.addModeChangeListener(l);
	}

	/** The drawing surface inside the scroll pane. */
	private class DrawingPane extends JPanel {
		private static final long serialVersionUID = 1L;

		@Override
		public Dimension getPreferredSize() {
			Rectangle all = new Rectangle(0, 0, 400, 300);
			for (Object o : _editor.getLayerManager().getContents()) {
				all.add(((Fig) o).getBounds());
			}
			double s = _editor.getScale();
			return new Dimension((int) (all.getMaxX() * s) + 20, (int) (all.getMaxY() * s) + 20);
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			String status = Globals.getStatus();
			if (status != null && status.length() > 0) {
				g.setColor(Color.GRAY);
				g.drawString(status, 4, getHeight() - 4);
			}
			Graphics2D g2 = (Graphics2D) g.create();
			_editor.paint(g2);
			g2.dispose();
		}
	}
}
