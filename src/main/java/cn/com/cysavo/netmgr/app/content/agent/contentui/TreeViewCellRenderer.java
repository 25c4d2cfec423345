/*
 * Draws the nodes of a PMT analysis tree: a PmtAnalysis node shows "PMT PN" with its program
 * number, a Pmt entry shows video, audio or its numeric stream type with a matching icon, and a
 * Descriptor shows its class's simple name. All other nodes keep the default rendering.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;

import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class TreeViewCellRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = -6051223678334225277L;

	/**
	 * Loaded by the instance initializer, so each renderer instance holds its own icon references.
	 */
	protected ImageIcon audioIcon, videoIcon, unknowIcon,pmtIcon;

	{
		audioIcon = createImageIcon("audio.gif");
		videoIcon = createImageIcon("video.gif");
		unknowIcon = createImageIcon("unknow.gif");
		pmtIcon = createImageIcon("pmt.gif");
	}

	/**
	 * 返回 path 对应的 ImageIcon
	 */
	protected ImageIcon createImageIcon(String path) {
		ImageIcon icon = ContentImagesResources.getImageIcon(path);
		return icon;
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

		// The superclass call sets the default text, icon and selection colours, and the checks
		// below then replace text and icon for the known node types.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
				row, hasFocus);

		if (value instanceof DefaultMutableTreeNode) {
			Object obj = ((DefaultMutableTreeNode) value).getUserObject();

			if (obj instanceof PmtAnalysis) {
				setText("PMT PN "+((PmtAnalysis) obj).getProgram_number());
				setIcon(pmtIcon);
			}

			if (obj instanceof Pmt) {
				int type = ((Pmt) obj).getStream_type();
				// Stream types 0x01/0x02 are MPEG video and 0x03/0x04 MPEG audio in MPEG-2
				// systems; any other value, e.g. 0x1B, shows as "stream type 27".
				switch (type) {
				case 0x01:
				case 0x02:
					setText("video");
					setIcon(videoIcon);
					break;
				case 0x03:
				case 0x04:
					setText("audio");
					setIcon(audioIcon);
					break;
				default:
					setText("stream type "+type);
					setIcon(unknowIcon);
					break;
				}
			}
			
			if(obj instanceof Descriptor)
			{
				// Descriptor nodes keep the default leaf or folder icon set by the superclass
				// call.
				setText(obj.getClass().getSimpleName());
			}
		}

		// The same component is returned and restyled for every cell.
		return this;
	}
}
