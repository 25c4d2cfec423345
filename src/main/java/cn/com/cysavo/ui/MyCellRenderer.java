/*
 * Renders every list row with one centred 90 by 30 label. It picks a selected or unselected icon
 * by row index and copies the list's colours, font and enabled state. The icons are looked up
 * through ContentImagesResources on each paint.
 */
package cn.com.cysavo.ui;

import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class MyCellRenderer extends JLabel implements ListCellRenderer {

  static ImageIcon selectedIcon = null;

  static ImageIcon unSelectedIcon = null;

  /**
   * Static, so each new renderer replaces the paths used by all renderers; the array holds a
   * selected path and then an unselected path for each row.
   */
  static String[] iconPath = null;

  public MyCellRenderer(String[] iconPath) {
    MyCellRenderer.iconPath = iconPath;
  }

  public Component getListCellRendererComponent(JList list, Object value,
      int index, boolean isSelected, boolean cellHasFocus) {

    // Must run before setIcon below, since it reloads the shared static icons for this row.
    initImageIcon(index);

    setHorizontalAlignment(JLabel.CENTER);
    setPreferredSize(new Dimension(90, 30));

    if (isSelected) {
      setIcon(selectedIcon);
      setBackground(list.getSelectionBackground());
      setForeground(list.getSelectionForeground());
    } else {
      setIcon(unSelectedIcon);
      setBackground(list.getBackground());
      setForeground(list.getForeground());
    }

    setEnabled(list.isEnabled());
    setFont(list.getFont());
    // A JLabel is transparent by default, so without this the background colour would not be
    // painted.
    setOpaque(true);
    // The same label is returned for every row and repainted for each cell.
    return this;
  }

  /**
   * Row n loads iconPath[2n] as selected and iconPath[2n+1] as unselected; for example, row 2 uses
   * entries 4 and 5. Rows above 6 keep the icons left by the previous call. An exception is
   * swallowed, so any icon not yet loaded keeps its previous value.
   */
  private void initImageIcon(int index) {
    try {
      switch (index) {
        case 0:
          selectedIcon = ContentImagesResources.getImageIcon(iconPath[0]);
          unSelectedIcon = ContentImagesResources.getImageIcon(iconPath[1]);
          break;
        case 1:
          selectedIcon = ContentImagesResources.getImageIcon(iconPath[2]);
          unSelectedIcon = ContentImagesResources.getImageIcon(iconPath[3]);
          break;
        case 2:
          selectedIcon = ContentImagesResources.getImageIcon(iconPath[4]);
          unSelectedIcon = ContentImagesResources.getImageIcon(iconPath[5]);
          break;
        case 3:
          selectedIcon = ContentImagesResources.getImageIcon(iconPath[6]);
          unSelectedIcon = ContentImagesResources.getImageIcon(iconPath[7]);
          break;
        case 4:
          selectedIcon = ContentImagesResources.getImageIcon(iconPath[8]);
          unSelectedIcon = ContentImagesResources.getImageIcon(iconPath[9]);
          break;
        case 5:
          selectedIcon = ContentImagesResources.getImageIcon(iconPath[10]);
          unSelectedIcon = ContentImagesResources.getImageIcon(iconPath[11]);
          break;
        case 6:
          selectedIcon = ContentImagesResources.getImageIcon(iconPath[12]);
          unSelectedIcon = ContentImagesResources.getImageIcon(iconPath[13]);
          break;
      }
    } catch (Exception ex) {
    }
  }

}
