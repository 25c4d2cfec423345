/*
 * Renders tree cells with the default look but replaces the label text with a summary built from
 * the node's user object. NIT, PAT and SDT sections show their table identifiers, and a descriptor
 * shows its class name and tag.
 */
package cn.com.cysavo.si.ui;

import com.obrinia.tsdump.tables.BatList;
import com.obrinia.tsdump.tables.BatSection;
import com.obrinia.tsdump.tables.BouquetSection;
import com.obrinia.tsdump.tables.CatAnalysis;
import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class TreeCellRenderer extends DefaultTreeCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		// Called first so the icon, colours and default text are set; the checks below only
		// replace the text.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
				row, hasFocus);
		// The checks are separate ifs, not else-ifs, so an object matching more than one shows the
		// text of the last match. For example, an object that is both a Descriptor and a
		// ChannelList shows just ChannelList.
		if (value instanceof DefaultMutableTreeNode) {
			Object obj = ((DefaultMutableTreeNode) value).getUserObject();
			if (obj instanceof NitAnalysis) {
				NitAnalysis nit = (NitAnalysis) obj;
				// A NIT with a table_id other than 0x40 or 0x41 keeps the default text set by the
				// superclass call.
				if (nit.getTable_id() == 0x40) {
					setText("NIT Actual (network id " + nit.getNetwork_id() + ")");
				} else if (nit.getTable_id() == 0x41) {
					setText("NIT Other (network id " + nit.getNetwork_id() + ")");
				}
			}
			if (obj instanceof PatAnalysis) {
				PatAnalysis pat = (PatAnalysis) obj;
				setText("PAT (transport stream id "
						+ pat.gettransport_stream_id() + ")");
			}
			if (obj instanceof SdtAnalysis) {
				SdtAnalysis sdt = (SdtAnalysis) obj;
				setText("SDT (transport stream id "
						+ sdt.gettransport_stream_id() + ", original network id "
						+ sdt.getoriginal_network_id() + ")");
			}
			if (obj instanceof CatAnalysis) {
				setText("CAT");
			}
			if (obj instanceof Nit) {
				Nit ts = (Nit) obj;
				setText("TS (transport stream id "
						+ ts.getTransport_stream_id() + ", original network id "
						+ ts.getOriginal_network_id() + ")");
			}
			if (obj instanceof Sdt) {
				Sdt service = (Sdt) obj;
				setText("Service(service id " + service.getNew_service_id()
						+ ")");
			}
			if (obj instanceof Descriptor) {
				Descriptor des = (Descriptor) obj;
				// getSimpleName gives the runtime class name, so each descriptor subclass shows
				// its own name; a tag of 90 shows as "(Tag 90)".
				setText(obj.getClass().getSimpleName() + " (Tag "
						+ des.getDescriptor_tag() + ")");
			}
			if (obj instanceof ChannelList) {
				setText("ChannelList");
			}
			
			if (obj instanceof BatSection) {
				setText("BAT");
			}
			if (obj instanceof BouquetSection) {
				BouquetSection section = (BouquetSection) obj;
				setText("Bouquet_Id(" + section.getBouquetId() + ")");
			}
			if (obj instanceof BatList) {
				setText("Transport Stream Loop");
			}
		}
		// Returns the renderer itself, as DefaultTreeCellRenderer does, so one component is set up
		// again for every cell painted.
		return this;
	}
}
