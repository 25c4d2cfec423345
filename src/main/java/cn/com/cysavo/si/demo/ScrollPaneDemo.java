/*
 * Opens a 500 by 500 window. Its content is a scroll pane around a flow-layout panel, which holds
 * a very wide button and a 10 by 10 table in its own scroll pane. The constructor builds and shows
 * the frame, and closing it exits the program.
 */
package cn.com.cysavo.si.demo;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class ScrollPaneDemo extends JFrame {

  private static final long serialVersionUID = 1L;

  ScrollPaneDemo() {
    createAndShowGUI();
  }

  private void createAndShowGUI() {
    Container container = getContentPane();
    JPanel pane = new JPanel();
    pane.setLayout(new FlowLayout());
    JTable table = new JTable(10, 10);
    pane.add(new JButton("ddddddddddddddddddddddddddddddddddddddddddddddddd"));
    pane.add(new JScrollPane(table));
    // The panel sits inside an outer scroll pane, so the window scrolls when the panel's preferred
    // size is larger than the window.
    JScrollPane scrollPane = new JScrollPane(pane);
    container.add(scrollPane);
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    setSize(new Dimension(500, 500));
    setVisible(true);
  }

  public static void main(String[] args) {
    new ScrollPaneDemo();
  }
}
