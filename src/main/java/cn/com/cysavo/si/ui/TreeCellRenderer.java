/*
 * Builds the label shown for each node of the SI tree by looking at the user object held in the
 * node. It starts from the default label and then, for each table, entry or descriptor type it
 * recognises, replaces the text with a short summary of that object's key IDs. Nodes whose user
 * object matches none of the checks keep the default text. The same renderer component is reused
 * for every cell.
 */
package cn.com.cysavo.si.ui;

import com.obrinia.tsdump.tables.BatList;
import com.obrinia.tsdump.tables.BatSection;
import com.obrinia.tsdump.tables.BouquetSection;
import com.obrinia.tsdump.tables.CatAnalysis;
import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Only the label text is customised; icons, colours and selection painting come from the inherited
 * renderer.
 */
class TreeCellRenderer extends DefaultTreeCellRenderer {
	
    private static final long serialVersionUID = 1L;

	@Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {
        // The super call prepares the component for this cell, including default text taken from
        // the node's string form. The branches below only overwrite that text, so this call must
        // come first or labels from the previous cell would remain.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, 
                row, hasFocus);
        
        // Nodes that are not DefaultMutableTreeNode carry no user object to inspect and are shown
        // with the default text.
        if (value instanceof DefaultMutableTreeNode) {
            Object obj = ((DefaultMutableTreeNode) value).getUserObject();
            // One builder serves all branches. Each branch that matches calls setText, so when an
            // object matches several checks the last matching branch sets the final label.
            StringBuilder sb = new StringBuilder();
            if (obj instanceof NitAnalysis) {
                NitAnalysis nit = (NitAnalysis) obj;
                // DVB uses table_id 64 (0x40) for the NIT of the actual network and 65 (0x41) for
                // other networks. Any other id falls through both branches and keeps the default
                // text.
                if (nit.getTable_id() == 64) {
                	sb.append("NIT Actual (Network ID ");
                    sb.append(nit.getNetwork_id());
                    sb.append(")");
                    sb.trimToSize();
                    setText(sb.toString());
                } else if (nit.getTable_id() == 65) {
                	sb.append("NIT Other (Network ID ");
                    sb.append(nit.getNetwork_id());
                    sb.append(")");
                    sb.trimToSize();
                    setText(sb.toString());
                }
            }
            if (obj instanceof PatAnalysis) {
                PatAnalysis pat = (PatAnalysis) obj;
                sb.append("PAT (TS ID ");
                sb.append(pat.getTransport_stream_id());
                sb.append(")");
                sb.trimToSize();
                setText(sb.toString());
            }
            if (obj instanceof SdtAnalysis) {
                SdtAnalysis sdt = (SdtAnalysis) obj;
                sb.append("SDT (TS ID ");
                sb.append(sdt.getTransport_stream_id());
                sb.append(", ON ID ");
                sb.append(sdt.getOriginal_network_id());
                sb.append(")");
                sb.trimToSize();
                setText(sb.toString());
            }
            if (obj instanceof CatAnalysis) {
                setText("CAT");
            }
            // A Nit object here is one transport-stream entry inside a NIT, labelled by its two
            // IDs, e.g. transport_stream_id 1 and original_network_id 2 give "TS (TS ID 1, ON ID
            // 2)".
            if (obj instanceof Nit) {
                Nit ts = (Nit) obj;
                sb.append("TS (TS ID ");
                sb.append(ts.getTransport_stream_id());
                sb.append(", ON ID ");
                sb.append(ts.getOriginal_network_id());
                sb.append(")");
                sb.trimToSize();
                setText(sb.toString());
            }
            if (obj instanceof Sdt) {
                Sdt service = (Sdt) obj;
                sb.append("Service (Service ID ");
                sb.append(service.getService_id());
                sb.append(")");
                sb.trimToSize();
                setText(sb.toString());
            }
            if (obj instanceof PmtAnalysis) {
                PmtAnalysis pmt = (PmtAnalysis) obj;
                sb.append("PMT (PMT PID ");
                sb.append(pmt.getPmtPid());
                sb.append(", Program Number ");
                sb.append(pmt.getNew_program_number());
                sb.append(")");
                sb.trimToSize();
                setText(sb.toString());
            }
            // Stream entries inside a PMT are labelled only by their numeric stream_type, e.g. 2
            // gives "Stream Type 2".
            if (obj instanceof Pmt) {
                Pmt pmtStream = (Pmt) obj;
                int streamType = pmtStream.getStream_type();
                sb.append("Stream Type ");
                sb.append(streamType);
                sb.trimToSize();
                setText(sb.toString());
            }
            // The label uses the runtime class name, so every descriptor subclass gets a distinct
            // label without its own branch: a LinkageDescriptor reads "LinkageDescriptor (Tag "
            // followed by its tag number and ")".
            if (obj instanceof Descriptor) {
            	Descriptor des = (Descriptor) obj;
            	System.out.println(obj.getClass().getSimpleName());
            	sb.append(obj.getClass().getSimpleName());
            	sb.append(" (Tag ");
            	sb.append(des.getDescriptor_tag());
            	sb.append(")");
            	sb.trimToSize();
            	setText(sb.toString());
            }
            // This check follows the Descriptor branch, so if a ChannelList is also a Descriptor,
            // this fixed text replaces the class-and-tag label.
            if (obj instanceof ChannelList) {
            	setText("ChannelList");
            }
            
            if (obj instanceof BatSection) {
            	setText("BAT");
            }
            if (obj instanceof BouquetSection) {
            	BouquetSection section = (BouquetSection) obj;
            	sb.append("Bouquet ID (");
                sb.append(section.getBouquetId());
                sb.append(")");
                sb.trimToSize();
                setText(sb.toString());
            }
            if (obj instanceof BatList) {
            	BatList batList = (BatList) obj;
            	sb.append("TS (TS ID ");
                sb.append(batList.getTransportStreamId());
                sb.append(", ON ID ");
                sb.append(batList.getOriginalNetworkId());
                sb.append(")");
                sb.trimToSize();
                setText(sb.toString());
            }
            
        }
        // The renderer hands back itself rather than a new component. Swing paints it for this
        // cell and then reuses it, which is why every call must reset the text.
        return this;
    }
}
