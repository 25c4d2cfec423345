/*
 * An empty Swing panel that adds nothing beyond JPanel itself.
 */
package com.obrinia.topology.ui;

import javax.swing.JPanel;

public class PropertyPanel extends JPanel {
	
	private static final long serialVersionUID = -6292597215372629366L;
}
