/*
 * Supplies tree labels for transport-stream table nodes. After the default Swing renderer prepares
 * the cell, the user object of a DefaultMutableTreeNode is tested against each table and
 * descriptor type. Its label is then replaced with the type name and key identifiers.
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

class TreeCellRenderer extends DefaultTreeCellRenderer {
	
	private static final long serialVersionUID = 1L;

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// The superclass call sets colours, icon and the default text from the node's toString.
		// The type checks below only overwrite that text, so objects of an unmatched type keep it.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		if (value instanceof DefaultMutableTreeNode) {
			Object obj = ((DefaultMutableTreeNode)value).getUserObject();
			
			// The checks are separate ifs, not else-if, so when an object matches several types
			// the last matching block wins. For example, a ChannelList that is also a Descriptor
			// ends up labelled "ChannelList".
			if(obj instanceof NitAnalysis ){
				NitAnalysis nit = (NitAnalysis)obj;
				// Table id 64 gives the "Actual" label and 65 the "Other" label; any other id
				// leaves the default text from the superclass.
				if(nit.getTable_id() == 64)
					setText( "NIT Actual (network id "+nit.getNetwork_id()+")");
				else if(nit.getTable_id() == 65)
					setText( "NIT Other (network id "+nit.getNetwork_id()+")");
			}
			
			if(obj instanceof PatAnalysis ){
				PatAnalysis pat = (PatAnalysis)obj;
				setText( "PAT (transport stream id "+ pat.getTransport_stream_id()+")");
			}
			
			if(obj instanceof SdtAnalysis ){
				SdtAnalysis sdt = (SdtAnalysis)obj;
				setText( "SDT (transport stream id "+ sdt.getTransport_stream_id() +", original network id "+sdt.getOriginal_network_id()+")");
			}
			
			if(obj instanceof CatAnalysis ){
				setText( "CAT");
			}
			
			if(obj instanceof Nit ){
				Nit ts = (Nit)obj;
				setText( "TS (transport stream id "+ ts.getTransport_stream_id() +", original network id "+ts.getOriginal_network_id()+")");
			}
			
			if(obj instanceof Sdt ){
				Sdt service = (Sdt)obj;
				setText( "Service(service id "+ service.getService_id() +")");
			}
			
			if(obj instanceof PmtAnalysis ){
				PmtAnalysis pmt = (PmtAnalysis)obj;
				setText("PMT(PMT PID " + pmt.getPmtPid() + ", Program Number " + pmt.getNew_program_number() + ")");
			}
			
			if(obj instanceof Pmt ){
				Pmt pmtStream = (Pmt)obj;
				int streamType = pmtStream.getStream_type();
				setText("Stream Type " + streamType);
			}
			
			if(obj instanceof Descriptor){
				Descriptor des = (Descriptor) obj;
				System.out.println(obj.getClass().getSimpleName());
				// The runtime class name is used, so each descriptor subclass shows its own name
				// next to its tag number.
				setText(obj.getClass().getSimpleName() + " (Tag " + des.getDescriptor_tag() + ")");
			}
			
			if(obj instanceof ChannelList){
				setText("ChannelList");
			}
			
			if(obj instanceof BatSection) {
				setText("BAT");
			}
			
			if(obj instanceof BouquetSection) {
				BouquetSection section = (BouquetSection) obj;
				setText("Bouquet_Id(" + section.getBouquetId() + ")");
			}
			
			if(obj instanceof BatList) {
				BatList batList = (BatList) obj;
				setText("Ts(treansport stream id " + batList.getTransportStreamId() 
						+ ", original network id " + batList.getOriginalNetworkId() + ")");
			}
		}				
		return this;
	}
}
