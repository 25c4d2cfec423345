/*
 * Turns parsed SI table objects into detached Swing tree roots, each node holding a table, entry
 * or descriptor as its user object. The NIT, plain SDT and BAT builders follow the table's own
 * nesting. The SDT and PMT builders that take MuxOutInfo instead walk the output program list, and
 * wrap each node in MyDefaultMutableTreeNode together with its program.
 */
package cn.com.cysavo.si;

import cn.com.cysavo.si.ui.MyDefaultMutableTreeNode;

import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.BatList;
import com.obrinia.tsdump.tables.BatSection;
import com.obrinia.tsdump.tables.BouquetSection;
import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class NodeCreator {

	/**
	 * Table descriptors are added first and Nit entries after them, which is the layout
	 * Controller.addNode relies on. Loop counts come from the *_scalar getters, and the arrays
	 * must be at least that long.
	 */
	public static DefaultMutableTreeNode createNITNode(NitAnalysis nitana) {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(nitana);
		for (int i = 0; i < nitana.getDescriptor_scalar(); i++) {
			root.add(new DefaultMutableTreeNode(nitana.getDescriptor()[i]));
		}

		for (int i = 0; i < nitana.getNits_scalar(); i++) {
			Nit nit = nitana.getNits()[i];

			DefaultMutableTreeNode nitNode = new DefaultMutableTreeNode(nit);
			root.add(nitNode);

			for (int j = 0; j < nit.getDescriptor_scalar(); j++) {
				DefaultMutableTreeNode desNode = new DefaultMutableTreeNode(
						nit.getDescriptor()[j]);
				nitNode.add(desNode);

				// A logical channel descriptor gets one child per channel entry, counted by
				// getNumberOfChannels.
				if (nit.getDescriptor()[j] instanceof LogicalChannelDescriptor) {
					LogicalChannelDescriptor lcd = (LogicalChannelDescriptor) nit
							.getDescriptor()[j];
					for (int n = 0; n < lcd.getNumberOfChannels(); n++) {
						desNode.add(new DefaultMutableTreeNode(lcd
								.getChannelLists()[n]));
					}
				}
			}

		}
		return root;
	}

	public static DefaultMutableTreeNode createPMTNode(PmtAnalysis[] pmts,
			MuxOutInfo muxOutInfo) {
		// The root's user object is a plain string rather than a table object.
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("PMTS");

		List<ProgramListBean> out_program_infos = muxOutInfo
				.getMuxOutChnProgramInfo().getOutProgramInfos();
		// Programs without a PMT are skipped, so the root can end up with no children.
		for (ProgramListBean outProgramInfo : out_program_infos) {
			PmtAnalysis pmt = outProgramInfo.getPmtTable();
			if (pmt != null) {
				MyDefaultMutableTreeNode pmtNode = new MyDefaultMutableTreeNode(
						pmt, outProgramInfo);
				// Program-level descriptors come first, then one node per elementary stream with
				// its own descriptors. The stream count is the array length, not a scalar getter.
				int d_scalar = pmt.getDescriptor_scalar();
				for (int i = 0; i < d_scalar; i++) {
					Descriptor des = pmt.getProgram_infomation()[i];
					MyDefaultMutableTreeNode desNode = new MyDefaultMutableTreeNode(
							des, outProgramInfo);
					pmtNode.add(desNode);
				}
				Pmt[] pmtStreams = pmt.getPmts();
				for (int j = 0; j < pmtStreams.length; j++) {
					int scaler_length = pmtStreams[j].getDescriptor_scalar();
					MyDefaultMutableTreeNode pmtStreamNode = new MyDefaultMutableTreeNode(
							pmtStreams[j], outProgramInfo);
					for (int n = 0; n < scaler_length; n++) {
						// This is the same stream object as pmtStreams[j].
						Descriptor des = pmt.getPmts()[j]
								.getEs_informations()[n];
						MyDefaultMutableTreeNode desNode1 = new MyDefaultMutableTreeNode(
								des, outProgramInfo);
						pmtStreamNode.add(desNode1);
					}
					pmtNode.add(pmtStreamNode);
				}
				root.add(pmtNode);
			}
		}

		return root;
	}

	/**
	 * create sdt tree use the actual section of si
	 * 
	 * @param sdt
	 * @return
	 */
	public static DefaultMutableTreeNode createSdtNode(SdtAnalysis sdt) {
		// Uses the SDT's own service array, and every node is a plain DefaultMutableTreeNode.
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(sdt);
		int scalar = sdt.getSdts_scalar();
		for (int i = 0; i < scalar; i++) {
			Sdt service = sdt.getSdts()[i];

			DefaultMutableTreeNode serviceNode = new DefaultMutableTreeNode(
					service);
			root.add(serviceNode);

			int d_scalar = service.getDescriptor_scalar();
			for (int j = 0; j < d_scalar; j++) {
				Descriptor des = service.getDescriptors()[j];
				DefaultMutableTreeNode desNode = new DefaultMutableTreeNode(des);
				serviceNode.add(desNode);
			}
		}
		return root;
	}

	public static DefaultMutableTreeNode createSdtNode(
			SdtAnalysis sdtAnalysis, MuxOutInfo muxOutInfo) {
		// The root holds the given SDT, but each service node comes from an output program's Sdt.
		// Programs without one are skipped.
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(sdtAnalysis);
		List<ProgramListBean> out_program_infos = muxOutInfo
				.getMuxOutChnProgramInfo().getOutProgramInfos();
		for (ProgramListBean outProgramInfo : out_program_infos) {
			Sdt service = outProgramInfo.getSdt();
			if (service != null) {
				MyDefaultMutableTreeNode serviceNode = new MyDefaultMutableTreeNode(
						service, outProgramInfo);
				root.add(serviceNode);

				int d_scalar = service.getDescriptor_scalar();
				for (int j = 0; j < d_scalar; j++) {
					Descriptor des = service.getDescriptors()[j];
					DefaultMutableTreeNode desNode = new MyDefaultMutableTreeNode(
							des, outProgramInfo);
					serviceNode.add(desNode);
				}
			}
		}
		return root;
	}

	/**
	 * Builds one independent tree per NIT, in the same order as the input array.
	 */
	public static DefaultMutableTreeNode[] createNITNode(NitAnalysis[] nitana) {
		DefaultMutableTreeNode[] nodes = new DefaultMutableTreeNode[nitana.length];
		for (int i = 0; i < nitana.length; i++) {
			nodes[i] = createNITNode(nitana[i]);
		}
		return nodes;
	}

	public static DefaultMutableTreeNode createBatNode(BatSection batSection) {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(batSection);

		// A null bouquet list gives a root with no children; null descriptor or BatList vectors
		// below are skipped the same way.
		if (batSection.getBouquetSections() != null) {
			Enumeration<BouquetSection> e = batSection.getBouquetSections()
					.elements();
			while (e.hasMoreElements()) {
				BouquetSection bouquetSection = e
						.nextElement();
				DefaultMutableTreeNode bouquetNode = new DefaultMutableTreeNode(
						bouquetSection);
				root.add(bouquetNode);

				// Bouquet descriptors are added before BatList nodes, so a bouquet's descriptors
				// precede its transport streams.
				Vector<Descriptor> bouquetDescriptors = bouquetSection
						.getDescriptors();
				if (bouquetDescriptors != null) {
					for (Descriptor des : bouquetDescriptors) {
						DefaultMutableTreeNode desNode = new DefaultMutableTreeNode(
								des);
						bouquetNode.add(desNode);
					}
				}

				Vector<BatList> batLists = bouquetSection.getBatLists();
				if (batLists != null) {
					for (BatList batList : batLists) {
						DefaultMutableTreeNode batListNode = new DefaultMutableTreeNode(
								batList);
						bouquetNode.add(batListNode);

						Vector<Descriptor> descriptors = batList
								.getDescriptors();
						if (descriptors != null) {
							for (Descriptor des : descriptors) {
								DefaultMutableTreeNode desNode = new DefaultMutableTreeNode(
										des);
								batListNode.add(desNode);
							}
						}
					}
				}
			}
		}
		return root;
	}

}
