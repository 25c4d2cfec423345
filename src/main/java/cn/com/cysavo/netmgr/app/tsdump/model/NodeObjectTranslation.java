/*
 * Turns parsed MPEG-TS table analyses (PAT, PMT, CAT, NIT, SDT, EIT) into Swing tree nodes, and
 * reads a PAT tree back into a PatAnalysis. Each create method builds a root with no user object,
 * and below it one or more nodes labelled with a table name String. The table's fields are added
 * below those through NodeEditor, while repeated loops and descriptors become TableEntryBean nodes
 * with their own children. parsePatAnalysisNode walks the same shape that createPatAnalysisNode
 * produces and matches children by their syntax names, so the labels used when building are the
 * keys the reader looks for.
 */
package cn.com.cysavo.netmgr.app.tsdump.model;

import com.obrinia.tsdump.tables.CatAnalysis;
import com.obrinia.tsdump.tables.Eit;
import com.obrinia.tsdump.tables.EitAnalysis;
import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.AudioStreamDescriptor;
import com.obrinia.tsdump.tables.descriptors.CADescriptor;
import com.obrinia.tsdump.tables.descriptors.CableDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.ISO639LanguageDescriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;
import com.obrinia.tsdump.tables.descriptors.NetworkNameDescriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceMapping;
import com.obrinia.tsdump.tables.descriptors.Subtitles;
import com.obrinia.tsdump.tables.descriptors.SubtitlingDescriptor;
import com.obrinia.tsdump.tables.descriptors.VideoStreamDescriptor;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Holds only static methods and no fields, so calls share no state and can be made in any order;
 * every call builds a fresh tree.
 */
public class NodeObjectTranslation {

	
	/**
	 * Builds root, then a "PAT" node, then the header fields, one "program" bean per Pat entry
	 * holding program_number and program_map_PID, and finally the CRC. Children appear in the
	 * order they are added here. Both paths add the PAT node, so even a null analysis gives
	 * callers the same two-level top.
	 */
	public static TreeNode createPatAnalysisNode(PatAnalysis patana){

		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		DefaultMutableTreeNode patRoot = new DefaultMutableTreeNode("PAT");
		root.add(patRoot);
		
		// A null analysis stops after the empty PAT node is attached, so a display still shows the
		// table label with no fields.
		if(patana==null){
			return root;
		}
		
		NodeEditor.addNode("table_id", patana.getTable_id(), patRoot);
		NodeEditor.addNode("section_syntax_indicator", patana.getSection_syntax_indicator(), patRoot);
		NodeEditor.addNode("section_length", patana.getSection_length(), patRoot);
		NodeEditor.addNode("transport_stream_id", patana.getTransport_stream_id(), patRoot);
		NodeEditor.addNode("version_number", patana.getVersion_number(), patRoot);
		NodeEditor.addNode("current_next_indicator", patana.getCurrent_next_indicator(), patRoot);
		NodeEditor.addNode("section_number", patana.getSection_number(), patRoot);
		NodeEditor.addNode("last_section_number", patana.getLast_section_number(), patRoot);
		// The count is taken from the analysis as stored; it is not recomputed from the length of
		// the pats array below.
		NodeEditor.addNode("pats_scalar", patana.getPats_scalar(), patRoot);
		
		
		Pat[] pat = patana.getPats();
		if(pat!=null){
			for(int i=0;i<pat.length;i++){
				// The syntax "program" is the key parsePatAnalysisNode matches to rebuild a Pat
				// from this node's children; value and info start as empty strings.
				TableEntryBean entry = new TableEntryBean("program","","");
				DefaultMutableTreeNode child = new DefaultMutableTreeNode(entry);
				// The four-argument form takes a second value. PAT entries pass the same getter
				// twice, while the PMT builder puts getNew_program_number in that slot.
				NodeEditor.addNode("program_number",pat[i].getProgram_number(),pat[i].getProgram_number(),child);
				NodeEditor.addNode("program_map_PID",pat[i].getPmt_pid(),pat[i].getPmt_pid(),child);
				patRoot.add(child);
			}
		}
		
		// The label must stay exactly "CRC", because parsePatAnalysisNode matches that string. The
		// NIT, SDT and EIT builders use "CRC_32" instead.
		NodeEditor.addNode("CRC",patana.getCRC(),patRoot);
		
		return root;
	}
	
	
	/**
	 * Expects a tree shaped like the one createPatAnalysisNode returns. It scans the children of
	 * node, reads only those whose user object is a String, and looks at their TableEntryBean
	 * children. Fields are matched by syntax name with separate if tests, so an unknown name is
	 * ignored and a repeated name is set again, with the last one winning. Numbers go through
	 * Integer.parseInt, so a non-numeric value throws NumberFormatException and ends the whole
	 * read.
	 */
	public static PatAnalysis parsePatAnalysisNode(TreeNode node){
		
		PatAnalysis pata = new PatAnalysis();
		
		
		
		// When given the root from createPatAnalysisNode, its single child is the String-labelled
		// "PAT" node, so one pass covers the table.
		for(int i=0;i<node.getChildCount();i++){
			
			/**only table nodes (labelled with a String) are read*/
			if(!(((DefaultMutableTreeNode)node.getChildAt(i)).getUserObject() instanceof String)){
				continue;
			}
			for(int j=0;j<node.getChildAt(i).getChildCount();j++){
				// Every child must be a DefaultMutableTreeNode, otherwise the cast throws
				// ClassCastException.
				DefaultMutableTreeNode node2 = (DefaultMutableTreeNode) node.getChildAt(i).getChildAt(j);
				if(!(node2.getUserObject() instanceof TableEntryBean)){
					continue;
				}
				TableEntryBean bean = (TableEntryBean)node2.getUserObject();
				// The syntax must be non-null, since equals is called on it for every comparison
				// below.
				String syntax = bean.getSyntax();
				String value = bean.getValue();
				String info = bean.getInfo();
				if(syntax.equals("table_id"))
					pata.setTable_id(Integer.parseInt(value));
				if(syntax.equals("section_syntax_indicator"))
					pata.setSection_syntax_indicator(Integer.parseInt(value));
				if(syntax.equals("section_length"))
					pata.setSection_length(Integer.parseInt(value));
				if(syntax.equals("transport_stream_id"))
					pata.setTransport_stream_id(Integer.parseInt(value));
				if(syntax.equals("version_number"))
					pata.setVersion_number(Integer.parseInt(value));
				if(syntax.equals("current_next_indicator"))
					pata.setCurrent_next_indicator(Integer.parseInt(value));
				if(syntax.equals("section_number"))
					pata.setSection_number(Integer.parseInt(value));
				if(syntax.equals("last_section_number"))
					pata.setLast_section_number(Integer.parseInt(value));
				if(syntax.equals("pats_scalar"))
					pata.setPats_scalar(Integer.parseInt(value));
				if(syntax.equals("CRC")){
					// Reads value as hex, two characters per byte. For example, "1A2B3C4D" has
					// length 8, which gives 4 bytes: 0x1A, 0x2B, 0x3C, 0x4D. With an odd length
					// the last character is dropped by the integer division, so "ABC" yields the
					// single byte 0xAB.
					byte[] crc = new byte[value.length()/2];
					for(int y=0;y<crc.length;y++){
						crc[y]=(byte)Integer.parseInt(value.substring(y*2,y*2+2),16);
					}
					pata.setCRC(crc);
				}
				// A "program" bean's own children carry the entry fields, so a new Pat is filled
				// from them here rather than from the bean itself.
				if(syntax.equals("program")){	
					Pat pat = new Pat();
					
					for(int x=0;x<node2.getChildCount();x++){
						DefaultMutableTreeNode node3 = (DefaultMutableTreeNode)node2.getChildAt(x);
						// Non-bean children, such as plain String nodes, are skipped instead of
						// being cast.
						if(!(node3.getUserObject() instanceof TableEntryBean)){
							continue;
						}
						bean = (TableEntryBean)node3.getUserObject();
						syntax = bean.getSyntax();
						value = bean.getValue();
						info = bean.getInfo();
						
						
						if(syntax.equals("program_number")){
							pat.setProgram_number(Integer.parseInt(value));
							// This second call replaces the first one, so the stored number comes
							// from info starting at character index 10. value must still parse, or
							// the first call throws. If info has exactly 10 characters, substring
							// gives "" and parseInt throws; with fewer, substring throws
							// StringIndexOutOfBoundsException.
							pat.setProgram_number(Integer.parseInt(info.substring(10)));
						}
						if(syntax.equals("program_map_PID")){
							pat.setPmt_pid(Integer.parseInt(value));
							// Same pattern as program_number: the PID parsed from info overwrites
							// the one parsed from value.
							pat.setPmt_pid(Integer.parseInt(info.substring(10)));
						}
						
					}
						
					// Each Pat is handed over only after all its children are read, and Pats
					// arrive in tree order.
					pata.addPatForTreeTable(pat);
				}
				
			}
		}
		
		return pata;
	}
	
	/**
	 * Builds one "PMT" node per analysis under a shared root, so the PMTs of several programs sit
	 * side by side as siblings in array order. Each PMT node gets the header fields, the
	 * program-level descriptors, one "pmt entry" node per elementary stream, and then the CRC. A
	 * null array gives one empty PMT node, while an empty array gives a root with no children.
	 * Each element must be non-null.
	 */
	public static TreeNode createPmtAnalysisNode(PmtAnalysis[] pmtanas){
		
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		/**
		 * PMT has more than one table,
		 * the root node of the PMT is created
		 * inside the cycle.
		 * */
		if(pmtanas==null){
			DefaultMutableTreeNode pmtRoot = new DefaultMutableTreeNode("PMT");
			root.add(pmtRoot);
			return root;
		}
		for(int i=0;i<pmtanas.length;i++){
			PmtAnalysis pmtana = pmtanas[i];
			DefaultMutableTreeNode pmtRoot = new DefaultMutableTreeNode("PMT");
			root.add(pmtRoot);
			
			NodeEditor.addNode("table_id", pmtana.getTable_id(), pmtRoot);
			NodeEditor.addNode("section_syntax_indicator", pmtana.getSection_syntax_indicator(), pmtRoot);
			NodeEditor.addNode("section_length", pmtana.getSection_length(), pmtRoot);
			// Pairs the original program number with its new value in the four-argument form.
			NodeEditor.addNode("program_number", pmtana.getProgram_number(), pmtana.getNew_program_number(), pmtRoot);
			NodeEditor.addNode("version_number", pmtana.getVersion_number(), pmtRoot);
			NodeEditor.addNode("current_next_indicator", pmtana.getCurrent_next_indicator(), pmtRoot);
			NodeEditor.addNode("PCR_PID",pmtana.getPcr_pid(),pmtana.getPcr_pid(), pmtRoot);
			NodeEditor.addNode("program_info_length", pmtana.getProgram_info_length(), pmtRoot);
			Descriptor[] programInfors = pmtana.getProgram_infomation();
			// Only CA descriptors are expanded into fields; every other kind goes through
			// addUnparsedDesNode. Because both branches add to the PMT node inside the same loop,
			// descriptors keep their array order.
			if(programInfors!=null){
				for(int j=0;j<programInfors.length;j++){
					if(programInfors[j] instanceof CADescriptor){
						CADescriptor caDes = (CADescriptor)programInfors[j];
						// The true flag and the descriptor object are stored in the bean along
						// with the label, so the node keeps a reference to the parsed descriptor.
						TableEntryBean descriptor= new TableEntryBean("CADescriptor","","",true,caDes);
						DefaultMutableTreeNode desNode = new DefaultMutableTreeNode(descriptor);
						NodeEditor.addNode("descriptor_tag", caDes.getDescriptor_tag(), desNode);
						NodeEditor.addNode("descriptor_length", caDes.getDescriptor_length(), desNode);
						NodeEditor.addNode("CA_system_ID", caDes.getCA_system_ID(), desNode);
						NodeEditor.addNode("CA_PID", caDes.getCA_PID(), caDes.getNew_ca_pid(), desNode);
						NodeEditor.addNode("private_data_byte_length", caDes.getPrivate_data_byte_length(), desNode);
						// The private data node is added only for a positive length, so a zero
						// length shows just the length field.
						if(caDes.getPrivate_data_byte_length()>0){
							NodeEditor.addNode("private_data", caDes.getPrivate_data_byte(), desNode);
						}
						pmtRoot.add(desNode);
					}else{
						NodeEditor.addUnparsedDesNode(programInfors[j], pmtRoot);
					}
				}
			}
			/**
			 * One node per elementary stream, with its descriptors below it.
			 * */
			Pmt[] pmt = pmtana.getPmts();
			if(pmt!=null){
				for(int j=0;j<pmt.length;j++){
					TableEntryBean pmtentry = new TableEntryBean("pmt entry","","");
					DefaultMutableTreeNode pmtchild = new DefaultMutableTreeNode(pmtentry);
					NodeEditor.addNode("stream_type", pmt[j].getStream_type(), pmtchild);
					// Shows the original elementary PID alongside its new value.
					NodeEditor.addNode("elmentary_PID", pmt[j].getElementary_PID(), pmt[j].getNew_elementary_PID(), pmtchild);
					NodeEditor.addNode("ES_info_length", pmt[j].getES_info_length(), pmtchild);
					Descriptor[] des = pmt[j].getEs_informations();
					// Unlike the program info array, this array is used without a null check, so
					// getEs_informations must return a non-null array (empty is fine).
					for(int m=0;m<des.length;m++){
						
						// Descriptor kinds are tested in order and the first matching instanceof
						// wins; anything unmatched falls through to the unparsed branch at the
						// end.
						if(des[m] instanceof CADescriptor){
							CADescriptor caDes = (CADescriptor)des[m];
							TableEntryBean descriptor= new TableEntryBean("CADescriptor","","",true,caDes);
							DefaultMutableTreeNode desNode = new DefaultMutableTreeNode(descriptor);
							NodeEditor.addNode("descriptor_tag", caDes.getDescriptor_tag(), desNode);
							NodeEditor.addNode("descriptor_length", caDes.getDescriptor_length(), desNode);
							NodeEditor.addNode("CA_system_ID", caDes.getCA_system_ID(), desNode);
							NodeEditor.addNode("CA_PID", caDes.getCA_PID(), caDes.getNew_ca_pid(), desNode);
							NodeEditor.addNode("private_data_byte_length", caDes.getPrivate_data_byte_length(), desNode);
							if(caDes.getPrivate_data_byte_length()>0){
								NodeEditor.addNode("private_data", caDes.getPrivate_data_byte(), desNode);
							}
							pmtchild.add(desNode);
						}else if(des[m] instanceof AudioStreamDescriptor){
							AudioStreamDescriptor audioDescriptor = (AudioStreamDescriptor)des[m];
							TableEntryBean entry = new TableEntryBean("AudioStreamDescriptor","","",true,audioDescriptor);
							DefaultMutableTreeNode desNode = new DefaultMutableTreeNode(entry);
							NodeEditor.addNode("descriptor_tag", audioDescriptor.getDescriptor_tag(), desNode);
							NodeEditor.addNode("descriptor_length", audioDescriptor.getDescriptor_length(), desNode);
							NodeEditor.addNode("free_format_flag", audioDescriptor.getFree_format_flag(), desNode);
							NodeEditor.addNode("ID", audioDescriptor.getID(), desNode);
							NodeEditor.addNode("layer", audioDescriptor.getLayer(), desNode);
							pmtchild.add(desNode);
						}else if(des[m] instanceof VideoStreamDescriptor){
							VideoStreamDescriptor videoDes = (VideoStreamDescriptor)des[m];
							TableEntryBean entry = new TableEntryBean("VideoStreamDescriptor","","",true,videoDes);
							DefaultMutableTreeNode desNode = new DefaultMutableTreeNode(entry);
							NodeEditor.addNode("descriptor_tag", videoDes.getDescriptor_tag(), desNode);
							NodeEditor.addNode("descriptor_length", videoDes.getDescriptor_length(), desNode);
							NodeEditor.addNode("multiple_frame_rate_flag", videoDes.getMultiple_frame_rate_flag(), desNode);
							NodeEditor.addNode("frame_rate_code", videoDes.getFrame_rate_code(), desNode);
							NodeEditor.addNode("MPEG_2_flag", videoDes.getMpeg_2_flag(), desNode);
							NodeEditor.addNode("constrained_parameter_flag", videoDes.getConstrained_parameter_flag(), desNode);
							NodeEditor.addNode("still_picture_flag", videoDes.getStill_picture_flag(), desNode);
							NodeEditor.addNode("profile_and_level_indication", videoDes.getProfile_and_level_indication(), desNode);
							NodeEditor.addNode("chroma_format", videoDes.getChroma_format(), desNode);
							NodeEditor.addNode("frame_rate_extension_flag", videoDes.getFrame_rate_extension_flag(), desNode);
							pmtchild.add(desNode);
						}else if(des[m] instanceof ISO639LanguageDescriptor){
							ISO639LanguageDescriptor langDes = (ISO639LanguageDescriptor)des[m];
							TableEntryBean entry = new TableEntryBean("ISO639LanguageDescriptor","","",true,langDes);
							DefaultMutableTreeNode desNode = new DefaultMutableTreeNode(entry);
							NodeEditor.addNode("descriptor_tag", langDes.getDescriptor_tag(), desNode);
							NodeEditor.addNode("descriptor_length", langDes.getDescriptor_length(), desNode);
							// Adds the language count, then two nodes per entry straight under the
							// descriptor node, with no grouping. For example, two languages give 1
							// + 2×2 = 5 children.
							NodeEditor.addNode("Language Scalar", langDes.getIso639LanguageInfos().length, desNode);
							for(int s=0;s<langDes.getIso639LanguageInfos().length;s++){
								NodeEditor.addNode("ISO_639_language_code", langDes.getIso639LanguageInfos()[s].getIso_639_language_code(), desNode);
								NodeEditor.addNode("audio_type", langDes.getIso639LanguageInfos()[s].getAudio_type(), desNode);
							}
							pmtchild.add(desNode);
						}else if(des[m] instanceof SubtitlingDescriptor){
							SubtitlingDescriptor subtitleDes = (SubtitlingDescriptor) des[m];
							TableEntryBean descriptor = new TableEntryBean("SubtitlingDescriptor","","",true,subtitleDes);
							DefaultMutableTreeNode desNode = new DefaultMutableTreeNode(descriptor);
							NodeEditor.addNode("descriptor_tag", subtitleDes.getDescriptor_tag(), desNode);
							NodeEditor.addNode("descriptor_length", subtitleDes.getDescriptor_length(), desNode);
							// Unlike the language descriptor, each subtitle entry gets its own
							// "subtitle" node holding its four fields, so entries stay visually
							// separate.
							Subtitles[] subtitleInfos = subtitleDes.getSubtitles();
							NodeEditor.addNode("Loop_Scalar", subtitleInfos.length, desNode);
							for(Subtitles subtitleInfo : subtitleInfos){
								DefaultMutableTreeNode subNode = new DefaultMutableTreeNode("subtitle");
								NodeEditor.addNode("ISO_639_language_code", subtitleInfo.getIso_639_language_code(), subNode);
								NodeEditor.addNode("subtitling_type", subtitleInfo.getSubtitling_type(), subNode);
								NodeEditor.addNode("compositon_page_id", subtitleInfo.getComposition_page_id(), subNode);
								NodeEditor.addNode("ancillay_page_id", subtitleInfo.getAncillary_page_id(), subNode);
								desNode.add(subNode);
							}
							pmtchild.add(desNode);
						}else{
							
							// Unrecognised stream descriptors are still shown, in the form
							// addUnparsedDesNode gives them, at their original position.
							NodeEditor.addUnparsedDesNode(des[m], pmtchild);
						}
					}
					pmtRoot.add(pmtchild);
				}
			}
			
			// The CRC is added after all stream entries, so it is the last child of each PMT node.
			NodeEditor.addNode("CRC", pmtana.getCrc(), pmtRoot);
		}
		return root;
	}
	
	public static PmtAnalysis[] parsePmtAnalysisNode(TreeNode node){
		
		return null;
	}
	
	/**
	 * Builds root, then a "CAT" node with the header fields, each descriptor in order, and the
	 * CRC. A null analysis gives only the empty CAT node.
	 */
	public static TreeNode createCatAnalysisNode(CatAnalysis catana){
		
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		DefaultMutableTreeNode catRoot = new DefaultMutableTreeNode("CAT");
		root.add(catRoot);
		
		if(catana==null){
			return root;
		}
		
		NodeEditor.addNode("table_id", catana.getTable_id(), catRoot);
		NodeEditor.addNode("section_syntax_indicator", catana.getSection_syntax_indicator(), catRoot);
		NodeEditor.addNode("section_length", catana.getSection_length(), catRoot);
		NodeEditor.addNode("version_number", catana.getVersion_number(), catRoot);
		NodeEditor.addNode("current_next_indicator", catana.getCurrent_next_indicator(), catRoot);
		NodeEditor.addNode("section_number", catana.getSection_number(), catRoot);
		NodeEditor.addNode("last_section_number", catana.getLast_section_number(), catRoot);
		// The count is shown as stored and not derived from the descriptor array length.
		NodeEditor.addNode("descriptor_scalar", catana.getDescriptor_scalar(), catRoot);
		
		Descriptor[]des = catana.getDescriptor();
		if(des!=null){
			for(int i=0;i<des.length;i++){
				// As in the PMT, only CA descriptors are expanded into fields; the others go
				// through addUnparsedDesNode in array order.
				if(des[i] instanceof CADescriptor){
					CADescriptor caDes = (CADescriptor)des[i];
					TableEntryBean descriptor= new TableEntryBean("CADescriptor","","",true,caDes);
					DefaultMutableTreeNode desNode = new DefaultMutableTreeNode(descriptor);
					NodeEditor.addNode("descriptor_tag", caDes.getDescriptor_tag(), desNode);
					NodeEditor.addNode("descriptor_length", caDes.getDescriptor_length(), desNode);
					NodeEditor.addNode("CA_system_ID", caDes.getCA_system_ID(), desNode);
					NodeEditor.addNode("CA_PID", caDes.getCA_PID(), caDes.getNew_ca_pid(), desNode);
					NodeEditor.addNode("private_data_byte_length", caDes.getPrivate_data_byte_length(), desNode);
					if(caDes.getPrivate_data_byte_length()>0){
						NodeEditor.addNode("private_data", caDes.getPrivate_data_byte(), desNode);
					}
					catRoot.add(desNode);
				}else{
					NodeEditor.addUnparsedDesNode(des[i], catRoot);
				}
			}
		}
		
		NodeEditor.addNode("CRC", catana.getCRC(), catRoot);
		
		return root;
	}
	
	public static CatAnalysis parseCatAnalysisNode(TreeNode node){
		
		return null;
	}
	
	
	/**
	 * Builds root, then a "NIT" node: header fields, network descriptors, the transport stream
	 * loop length, one "nit entry" per transport stream with its descriptors, and the CRC_32 last.
	 * Cable delivery and logical channel descriptors are expanded; others are shown unparsed. A
	 * null analysis gives only the empty NIT node.
	 */
	public static TreeNode createNitAnalysisNode(NitAnalysis nitana){
		
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		DefaultMutableTreeNode nitRoot = new DefaultMutableTreeNode("NIT");
		root.add(nitRoot);
		
		if(nitana==null){
			return root;
		}
		
		NodeEditor.addNode("table_id", nitana.getTable_id(), nitRoot);
		NodeEditor.addNode("section_syntax_indicator", nitana.getSection_syntax_indicator(), nitRoot);
		NodeEditor.addNode("section_length", nitana.getSection_length(), nitRoot);
		NodeEditor.addNode("network_id", nitana.getNetwork_id(), nitRoot);
		NodeEditor.addNode("version_number", nitana.getVersion_number(), nitRoot);
		NodeEditor.addNode("current_next_indicator", nitana.getCurrent_next_indicator(), nitRoot);
		NodeEditor.addNode("section_number", nitana.getSection_number(), nitRoot);
		NodeEditor.addNode("last_section_number", nitana.getLast_section_number(), nitRoot);
		NodeEditor.addNode("network_descriptors_length", nitana.getNetwork_descriptors_length(), nitRoot);
		NodeEditor.addNode("descriptor_scalar", nitana.getDescriptor_scalar(), nitRoot);
		
		Descriptor[] des = nitana.getDescriptor();
		if(des!=null){
			for(int i=0;i<des.length;i++){
				if(des[i] instanceof NetworkNameDescriptor){
					NetworkNameDescriptor nameDes = (NetworkNameDescriptor)des[i];
					// Network name descriptors use the generic label "descriptor" rather than
					// their type name, unlike the descriptors built elsewhere in this method.
					TableEntryBean nitentry = new TableEntryBean("descriptor","","",true,nameDes);
					DefaultMutableTreeNode nameNode = new DefaultMutableTreeNode(nitentry);
					NodeEditor.addNode("descriptor_tag", nameDes.getDescriptor_tag(), nameNode);
					NodeEditor.addNode("descriptor_length", nameDes.getDescriptor_length(), nameNode);
					NodeEditor.addNode("network_name", nameDes.getNetwork_name(), nameNode);
					nitRoot.add(nameNode);
				}else{
					NodeEditor.addUnparsedDesNode(des[i], nitRoot);
				}
			}
		}
		
		// The loop length is placed after all network descriptors so the children follow the
		// table's field order.
		NodeEditor.addNode("transport_stream_loop_length", nitana.getTransport_stream_loop_length(), nitRoot);
		Nit[] nit = nitana.getNits();
		if(nit!=null){
			for(int i=0;i<nit.length;i++){
				TableEntryBean nitentry = new TableEntryBean("nit entry","","");
				DefaultMutableTreeNode nitchild = new DefaultMutableTreeNode(nitentry);
				NodeEditor.addNode("transport_stream_id", nit[i].getTransport_stream_id(), nitchild);
				NodeEditor.addNode("original_network_id", nit[i].getOriginal_network_id(), nitchild);
				NodeEditor.addNode("transport_descriptor_length", nit[i].getTransport_descriptors_length(), nitchild);
				
				Descriptor[] descriptors = nit[i].getDescriptor();
				if(descriptors!=null){
					for(int j=0;j<descriptors.length;j++){
						// Cable delivery values are passed to NodeEditor exactly as the descriptor
						// returns them; no unit conversion happens here.
						if(descriptors[j] instanceof CableDeliverySystemDescriptor){
							CableDeliverySystemDescriptor cdsd = (CableDeliverySystemDescriptor) descriptors[j];
							TableEntryBean descriptor= new TableEntryBean("CableDeliverySystemDescriptor","","",true,cdsd);
							DefaultMutableTreeNode desNode = new DefaultMutableTreeNode(descriptor);
							NodeEditor.addNode("descriptor_tag", cdsd.getDescriptor_tag(), desNode);
							NodeEditor.addNode("descriptor_length", cdsd.getDescriptor_length(), desNode);
							NodeEditor.addNode("frequency", cdsd.getFrequency(), desNode);
							NodeEditor.addNode("FEC_outer", cdsd.getFEC_outer(), desNode);
							NodeEditor.addNode("modulation", cdsd.getModulation(), desNode);
							NodeEditor.addNode("symbol_rate", cdsd.getSymbol_rate(), desNode);
							NodeEditor.addNode("FEC_inner", cdsd.getFEC_inner(), desNode);
							nitchild.add(desNode);
						}else if(descriptors[j] instanceof LogicalChannelDescriptor){
							LogicalChannelDescriptor lcd = (LogicalChannelDescriptor)descriptors[j];
							TableEntryBean descriptor= new TableEntryBean("LogicalChannelDescriptor","","",true,lcd);
							DefaultMutableTreeNode desNode = new DefaultMutableTreeNode(descriptor);
							NodeEditor.addNode("descriptor_tag", lcd.getDescriptor_tag(), desNode);
							NodeEditor.addNode("descriptor_length", lcd.getDescriptor_length(), desNode);
							// The loop runs up to getNumberOfChannels and indexes
							// getChannelLists() directly, so the array must hold at least that
							// many entries, otherwise ArrayIndexOutOfBoundsException is thrown.
							for(int c=0;c<lcd.getNumberOfChannels();c++){
								ChannelList channelList = lcd.getChannelLists()[c];
								DefaultMutableTreeNode channelListNode = new DefaultMutableTreeNode("Channel List");
								// The channel list node is attached before it is filled. The
								// parent keeps a reference to it, so the fields added afterwards
								// still appear under it.
								desNode.add(channelListNode);
								NodeEditor.addNode("channel_list_id", channelList.getChannelListId(), channelListNode);
								NodeEditor.addNode("channel_list_name", channelList.getChannelListName(), channelListNode);
								NodeEditor.addNode("country_code", new String(channelList.getCountryCode()), channelListNode);
								NodeEditor.addNode("Number_Of_Services", channelList.getNumberOfServices(), channelListNode);
								NodeEditor.addNode("descriptor_length", channelList.getDescriptorLength(), channelListNode);
								// Services are bounded by getNumberOfServices in the same way, so
								// getServiceMaps() must hold at least that many entries.
								for(int s=0;s<channelList.getNumberOfServices();s++){
									DefaultMutableTreeNode serviceNode = new DefaultMutableTreeNode("Service");
									channelListNode.add(serviceNode);
									ServiceMapping sm = channelList.getServiceMaps()[s];
									NodeEditor.addNode("Service_id", sm.getServiceId(), serviceNode);
									NodeEditor.addNode("Visible_service_flag", sm.getVisibleServideFlag(), serviceNode);
									NodeEditor.addNode("Reserved", sm.getReserved(), serviceNode);
									NodeEditor.addNode("Logical_Channel_Number", sm.getLogicalChannelNumber(), serviceNode);
								}
								
							}
							nitchild.add(desNode);
						}else{
							NodeEditor.addUnparsedDesNode(descriptors[j], nitchild);
						}
					}
				}
				nitRoot.add(nitchild);
			}
		}
		
		// The NIT uses the label "CRC_32", which differs from the "CRC" label used for PAT, PMT
		// and CAT.
		NodeEditor.addNode("CRC_32", nitana.getCRC(), nitRoot);
		
		return root;
	}
	
	public static NitAnalysis parseNitAnalysisNode(TreeNode node){
		
		return null;
	}
	
	
	
	/**
	 * Builds root, then an "SDT" node with the header fields, one "program" bean per service
	 * holding its flags and descriptors, and CRC_32 last. Only service descriptors are expanded;
	 * others are shown unparsed. A null analysis gives only the empty SDT node.
	 */
	public static TreeNode createSdtAnalysisNode(SdtAnalysis sdtana){
		
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		DefaultMutableTreeNode sdtRoot = new DefaultMutableTreeNode("SDT");
		root.add(sdtRoot);
		
		if(sdtana==null){
			return root;
		}
		NodeEditor.addNode("table_id", sdtana.getTable_id(), sdtRoot);
		NodeEditor.addNode("section_syntax_indicator", sdtana.getSection_syntax_indicator(), sdtRoot);
		NodeEditor.addNode("section_length", sdtana.getSection_length(), sdtRoot);
		NodeEditor.addNode("transport_stream_id", sdtana.getTransport_stream_id(), sdtRoot);
		NodeEditor.addNode("version_number", sdtana.getVersion_number(), sdtRoot);
		NodeEditor.addNode("current_next_indicator", sdtana.getCurrent_next_indicator(), sdtRoot);
		NodeEditor.addNode("section_number", sdtana.getSection_number(), sdtRoot);
		NodeEditor.addNode("last_section_number", sdtana.getLast_section_number(), sdtRoot);
		NodeEditor.addNode("original_network_id", sdtana.getOriginal_network_id(), sdtRoot);
		NodeEditor.addNode("sdts_scalar", sdtana.getSdts_scalar(), sdtRoot);
		
		Sdt[] sdt = sdtana.getSdts();
		if(sdt!=null){
			for(int i=0;i<sdt.length;i++){
				TableEntryBean sdtentry = new TableEntryBean("program","","");
				DefaultMutableTreeNode sdtchild = new DefaultMutableTreeNode(sdtentry);
				
				// The service id is passed twice, filling both value slots of the four-argument
				// form with the same number.
				NodeEditor.addNode("service_id", sdt[i].getService_id(), sdt[i].getService_id(), sdtchild);
				NodeEditor.addNode("EIT_schedule_flag", sdt[i].getEit_schedule_flag(), sdtchild);
				NodeEditor.addNode("EIT_present_following_flag", sdt[i].getEit_present_following_flag(), sdtchild);
				NodeEditor.addNode("running_stat", sdt[i].getRunning_status(), sdtchild);
				NodeEditor.addNode("free_CA_mode", sdt[i].getFree_CA_mode(), sdtchild);
				NodeEditor.addNode("descriptors_loop_length", sdt[i].getDescriptor_loop_length(), sdtchild);
				NodeEditor.addNode("descriptor_scalar", sdt[i].getDescriptor_scalar(), sdtchild);
				
				Descriptor[] descriptor = sdt[i].getDescriptors();
				if(descriptor!=null){
					for(int j=0;j<descriptor.length;j++){
						if(descriptor[j] instanceof ServiceDescriptor){
							ServiceDescriptor sd = (ServiceDescriptor)descriptor[j];
							TableEntryBean programentry = new TableEntryBean("ServiceDescriptor","","",true,sd);
							DefaultMutableTreeNode programchild = new DefaultMutableTreeNode(programentry);
							NodeEditor.addNode("descriptor_tag",sd.getDescriptor_tag(),programchild);
							NodeEditor.addNode("descriptor_length",sd.getDescriptor_length(),programchild);
							NodeEditor.addNode("service_type",sd.getService_type(),programchild);
							// The provider name and service name each show their original text
							// next to their new value.
							NodeEditor.addNode("service_provider_name",sd.getService_provider_name(),sd.getNew_service_provider_name(),programchild);
							NodeEditor.addNode("service_name",sd.getService_name(),sd.getNew_service_name(),programchild);
							
							sdtchild.add(programchild);
						}else{
							NodeEditor.addUnparsedDesNode(descriptor[j], sdtchild);
						}
					}
				}
				// The service node is added only after its descriptors, but since nodes are held
				// by reference, the order of these calls does not change what is displayed.
				sdtRoot.add(sdtchild);
			}
		}
		
		NodeEditor.addNode("CRC_32", sdtana.getCRC(), sdtRoot);
		
		return root;
	}
	
	public static SdtAnalysis parseSdtAnalysis(TreeNode node){
		
		return null;
	}
	
	/**
	 * Builds root, then an "EIT" node with the header fields, one "event" bean per event, and
	 * CRC_32 last. Event descriptors are not expanded into fields; each becomes a single
	 * "descriptor" bean node carrying the descriptor object. A null analysis gives only the empty
	 * EIT node.
	 */
	public static TreeNode createEitAnalysisNode(EitAnalysis eitana){
		
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		DefaultMutableTreeNode eitRoot = new DefaultMutableTreeNode("EIT");
		root.add(eitRoot);
		
		if(eitana==null){
			return root;
		}
		
		NodeEditor.addNode("table_id", eitana.getTable_id(), eitRoot);
		NodeEditor.addNode("section_sytax_indicator", eitana.getSection_syntax_indicator(), eitRoot);
		NodeEditor.addNode("section_length", eitana.getSection_length(), eitRoot);
		NodeEditor.addNode("service_id", eitana.getService_id(), eitRoot);
		NodeEditor.addNode("version_number", eitana.getVersion_number(), eitRoot);
		NodeEditor.addNode("current_next_indicator", eitana.getCurrent_next_indicator(), eitRoot);
		NodeEditor.addNode("section_number", eitana.getSection_number(), eitRoot);
		NodeEditor.addNode("last_section_number", eitana.getLast_section_number(), eitRoot);
		NodeEditor.addNode("transport_stream_id", eitana.getTransport_stream_id(), eitRoot);
		NodeEditor.addNode("original_network_id", eitana.getOriginal_network_id(), eitRoot);
		NodeEditor.addNode("segment_last_section_number", eitana.getSegment_last_section_number(), eitRoot);
		NodeEditor.addNode("last_table_id", eitana.getLast_table_id(), eitRoot);
		
		Eit[] eit = eitana.getEits();
		if(eit!=null){
			
			for(int i=0;i<eit.length;i++){
				TableEntryBean entry = new TableEntryBean("event","","");
				DefaultMutableTreeNode child = new DefaultMutableTreeNode(entry);
				
				NodeEditor.addNode("event_id", eit[i].getEvent_id(), child);
				NodeEditor.addNode("running_stat", eit[i].getRunning_status(), child);
				NodeEditor.addNode("free_CA_mode", eit[i].getFree_CA_mode(), child);
				NodeEditor.addNode("descrptors_loop_length", eit[i].getDescriptors_loop_length(), child);
				
				Descriptor[] descriptor = eit[i].getDescriptors();
				// There is no null check here, so getDescriptors must return a non-null array for
				// every event.
				for(int j=0;j<descriptor.length;j++){
					// Reassigning entry does not affect the event node, which already holds the
					// earlier "event" bean; each descriptor gets its own new bean.
					entry = new TableEntryBean("descriptor","","",true,descriptor[j]);
					DefaultMutableTreeNode deschild = new DefaultMutableTreeNode(entry);
					child.add(deschild);
				}
				eitRoot.add(child);
			}
		}
		
		// CRC_32 is added after all events, so it is always the last child of the EIT node.
		NodeEditor.addNode("CRC_32", eitana.getCRC(), eitRoot);
		
		return root;
	}

}
