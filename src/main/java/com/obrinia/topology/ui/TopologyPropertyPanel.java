/*
 * An empty Swing panel with no behaviour of its own.
 */
package com.obrinia.topology.ui;

import javax.swing.JPanel;

public class TopologyPropertyPanel extends JPanel {
}
