/*
 * Renders tree nodes whose user objects come from transport stream table analysis. A program
 * analysis node shows "PMT PN" with its program number. A stream entry shows video, audio or its
 * raw stream type, each with an icon. A descriptor shows its class's simple name. Any other node
 * keeps the default label and icon.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class TreeViewCellRenderer extends DefaultTreeCellRenderer {

     private static final long serialVersionUID = -6051223678334225277L;
	 protected ImageIcon audioIcon = createImageIcon("images/audio.gif");
     protected ImageIcon videoIcon = createImageIcon("images/video.gif");
     protected ImageIcon unknowIcon = createImageIcon("images/unknow.gif");
     protected ImageIcon pmtIcon = createImageIcon("images/pmt.gif");
     protected ImageIcon createImageIcon(String path) {
         return new ImageIcon(path);
     }
     
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {
        // The superclass sets the default text, icon and selection colours. The checks below
        // override only the text and icon, and only for recognised user objects.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if (value instanceof DefaultMutableTreeNode) {
            Object o = ((DefaultMutableTreeNode) value).getUserObject();
            if (o instanceof PmtAnalysis){
            	// For example, program number 5 renders as "PMT PN 5".
            	setText(new StringBuilder("PMT PN ").append(((PmtAnalysis)o).getProgram_number()).toString());
            	setIcon(pmtIcon);
            }
            if (o instanceof Pmt) {
            	// Types 1 and 2 render as video and types 3 and 4 as audio. Any other value, such
            	// as 27, renders as "stream type 27" with the unknown icon.
            	switch (((Pmt)o).getstream_type()) {
            	case 0x1 : setText("video"); setIcon(videoIcon); break;
            	case 0x2 : setText("video"); setIcon(videoIcon); break;
            	case 0x3 : setText("audio"); setIcon(audioIcon); break;
            	case 0x4 : setText("audio"); setIcon(audioIcon); break;
            	default : setText(new StringBuilder("stream type ").append(((Pmt)o).getstream_type()).toString());setIcon(unknowIcon);
            	}
            	
            }
            // Descriptors get no icon of their own, so they keep whatever icon the superclass
            // chose.
            if (o instanceof Descriptor) {
            	setText(o.getClass().getSimpleName());
            }
        }
        return this;
    }
}
