/*
 * Rebuilds SI table objects from the Swing tree nodes that display them. Each parser walks a
 * node's children and copies the user objects found there back into the parent table object. The
 * SDT and BAT parsers refill the objects the nodes already hold. The NIT parser works on clones
 * and leaves the tree's objects untouched. Each parser returns null when the given node's user
 * object is not the expected table type, and a private routine prints a rebuilt BAT section to
 * standard output.
 */
package cn.com.cysavo.si;

import com.obrinia.tsdump.tables.BatList;
import com.obrinia.tsdump.tables.BatSection;
import com.obrinia.tsdump.tables.BouquetSection;
import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.BouquetNameDescriptor;
import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.CountryAvailabilityDescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceListDescriptor;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class NodeParser {
	/**
	 * Expects a two-level tree: Sdt children under the SdtAnalysis node, with Descriptor children
	 * under each Sdt; other user objects at either level are ignored. The SdtAnalysis and each Sdt
	 * are changed in place, so the returned object is the node's own object.
	 */
	public static SdtAnalysis parseSdtNode(DefaultMutableTreeNode sdtNode){
		SdtAnalysis sdt=null;
		if(sdtNode.getUserObject() instanceof SdtAnalysis){
			sdt=(SdtAnalysis)sdtNode.getUserObject();
			Enumeration e=sdtNode.children();
			DefaultMutableTreeNode service=null;
			DefaultMutableTreeNode des1=null;
			Descriptor tmp=null;
			Vector<Sdt> services=new Vector<Sdt>();
			Vector<Descriptor> deses=null;
			Enumeration ee=null;
			while(e.hasMoreElements()){
				service=(DefaultMutableTreeNode)e.nextElement();
				if(service.getUserObject() instanceof Sdt){
					Sdt s=(Sdt)service.getUserObject();
					services.add(s);
					ee=service.children();
					// A fresh list for each service, so a service with no descriptor children gets
					// an empty array rather than the previous service's descriptors.
					deses=new Vector<Descriptor>();
					while(ee.hasMoreElements()){
						des1=(DefaultMutableTreeNode)ee.nextElement();
						if(des1.getUserObject() instanceof Descriptor){
							tmp=(Descriptor)des1.getUserObject();
							deses.add(tmp);
						}
					}
					// toArray fills the pre-sized array and keeps the order of the child nodes.
					Descriptor[] desArray=new Descriptor[deses.size()];
					s.setdescriptor(deses.toArray(desArray));
				}
			}
			Sdt[] servieArray=new Sdt[services.size()];
			// Replaces the whole service list, so services no longer in the tree are dropped; with
			// no Sdt children the list becomes empty.
			sdt.setsdts(services.toArray(servieArray));
		}
		
		return sdt;
	}
	
	/**
	 * Builds a new NitAnalysis from a clone of the node's object with its Nit list cleared, so the
	 * tree keeps its original objects. Direct Descriptor children become network descriptors, and
	 * Nit children become transport entries with cloned descriptors.
	 */
	public static NitAnalysis parseNITNode(DefaultMutableTreeNode nitNode){
		NitAnalysis nitana=null;
		if(nitNode.getUserObject() instanceof NitAnalysis){
			nitana=(NitAnalysis)((NitAnalysis)nitNode.getUserObject()).clone();
			nitana.clearNits();
			Enumeration e1=nitNode.children();
			DefaultMutableTreeNode dep1Node=null;
			Nit nit=null;
			DefaultMutableTreeNode dep2Node=null;
			DefaultMutableTreeNode dep3Node=null;
			Enumeration e2=null;
			Enumeration e3=null;
			while(e1.hasMoreElements()){
				dep1Node=(DefaultMutableTreeNode)e1.nextElement();
				if(dep1Node.getUserObject() instanceof Descriptor){
					Descriptor nameDes=(Descriptor)dep1Node.getUserObject();
					// A descriptor whose clone fails is printed and skipped, and the walk goes on
					// with the next child.
					try {
						nitana.insertNetworkDescriptor((Descriptor)nameDes.clone());
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
				}
				if(dep1Node.getUserObject() instanceof Nit){
					//nit数方拷贝过来
					nit=(Nit)((Nit)dep1Node.getUserObject()).clone();
					// Resets the descriptor count and transport descriptor length carried over by
					// the clone, before the descriptors from the tree are inserted below.
					nit.setdescriptor_scalar(0);
					nit.setTransport_descriptors_length(0);
					e2=dep1Node.children();
					while(e2.hasMoreElements()){
						dep2Node=(DefaultMutableTreeNode)e2.nextElement();
						
						// The channel lists of a logical channel descriptor are taken from its
						// child nodes, not from the cloned descriptor.
						if(dep2Node.getUserObject() instanceof LogicalChannelDescriptor){
							//lcd树方拷贝过来
							LogicalChannelDescriptor lcd=(LogicalChannelDescriptor)((LogicalChannelDescriptor)dep2Node.getUserObject()).clone();
							// Sized by child count and filled by cast without a type check, so
							// every child of this node must hold a ChannelList; three children
							// give a three-slot array indexed 0 to 2.
							ChannelList[] channelLists=new ChannelList[dep2Node.getChildCount()];
							int listIndex=0;
							e3=dep2Node.children();
							while(e3.hasMoreElements()){
								dep3Node=(DefaultMutableTreeNode)e3.nextElement();
								ChannelList cl=(ChannelList)((ChannelList)dep3Node.getUserObject()).clone();
								cl.setServiceMaps(cl.getServiceMaps());
								channelLists[listIndex++]=cl;;
							}
							lcd.setChannelLists(channelLists);
							nit.insertDes(lcd);
						}else if(dep2Node.getUserObject() instanceof Descriptor){
							try {
								Descriptor des=(Descriptor)((Descriptor)dep2Node.getUserObject()).clone();
								nit.insertDes(des);
							} catch (CloneNotSupportedException e) {
								e.printStackTrace();
							}
						}
					}
					// Added only after all its descriptors are inserted, in tree order.
					nitana.addNit(nit);
				}
			}
		}
		// Null when the node does not hold a NitAnalysis.
		return nitana;
		
	}

	/**
	 * Refills the node's BatSection in place. Each BouquetSection child is cleared and given the
	 * Descriptor and BatList nodes under it, and each BatList is cleared and given its Descriptor
	 * children.
	 */
	public static BatSection parseBATSection(DefaultMutableTreeNode node){
		if(node.getUserObject() instanceof BatSection){
			BatSection bat=(BatSection)node.getUserObject();
			Hashtable<String, BouquetSection> table=new Hashtable<String, BouquetSection>();
			if(node.getChildCount()>0){
				Enumeration<DefaultMutableTreeNode> e=node.children();
				DefaultMutableTreeNode parent=null;
				DefaultMutableTreeNode child=null;
				DefaultMutableTreeNode grandson=null;
				BouquetSection section=null;
				Enumeration<DefaultMutableTreeNode> enu=null;
				Enumeration<DefaultMutableTreeNode> enumr=null;
				Descriptor des=null;
				BatList batlist=null;
				while(e.hasMoreElements()){
					parent=e.nextElement();
					if(parent.getUserObject() instanceof BouquetSection){
						section=(BouquetSection)parent.getUserObject();
						// Clearing first stops descriptors and lists from an earlier parse from
						// staying beside the ones re-added from the tree.
						section.clear();
						if(parent.getChildCount()>0){
							enu=parent.children();
							while(enu.hasMoreElements()){
								child=enu.nextElement();
								if(child.getUserObject() instanceof Descriptor){
									des=(Descriptor)child.getUserObject();
									section.insertDes(des);
								}else if(child.getUserObject() instanceof BatList){
									batlist=(BatList)child.getUserObject();
									batlist.clear();
									if(child.getChildCount()>0){
										enumr=child.children();
										while(enumr.hasMoreElements()){
											grandson=enumr.nextElement();
											if(grandson.getUserObject() instanceof Descriptor){
												des=(Descriptor)grandson.getUserObject();
												batlist.insertDes(des);
											}
										}
									}
									// The list is inserted even when it has no descriptor
									// children.
									section.insertBatList(batlist);
								}
								
							}
						}
						// Keyed by the bouquet id as a decimal string, so id 4097 gives the key
						// "4097". When two sections share an id, only the later one stays in the
						// table.
						table.put(section.getBouquetId()+"",section);
					}
				}
			}
			// With no children the section gets an empty table.
			bat.setBouquetSections(table);
			return bat;
		}
		return null;
	}
	/**
	 * Prints each bouquet section's header fields, its bouquet name and country availability
	 * descriptors, and each BatList's counts. Hashtable key order is unspecified, so the order of
	 * the sections can vary.
	 */
	private static void testBAT(BatSection bat){
		Hashtable<String, BouquetSection> table=bat.getBouquetSections();
		Set<String> sets=table.keySet();
		Iterator<String> it=sets.iterator();
		while(it.hasNext()){
			String str=it.next();
			BouquetSection section =table.get(str);
			System.out.println("====================BouquetSection==============================");
			System.out.println("getSectionLength:"+section.getSectionLength());
			System.out.println("getBouquetId:"+section.getBouquetId());
			System.out.println("getVersionNumber:"+section.getVersionNumber());
			System.out.println();
			System.out.println("getBouquetDescriptorsLength:"+section.getBouquetDescriptorsLength());
			System.out.println();
			System.out.println("getBatDescriptorCount:"+section.getBatDescriptorCount());
			System.out.println();
			System.out.println("getTransportStreamLoopLength:"+section.getTransportStreamLoopLength());
			System.out.println();
			System.out.println("getBatListCount:"+section.getBatListCount());
			System.out.println("+++++++++++++++++Bouquet Name Descriptor:+++++++++++++++++++++");
			
			if(section.getDescriptors()!=null){
				for(int i=0;i<section.getDescriptors().size();i++){
					if(section.getDescriptors().get(i) instanceof BouquetNameDescriptor
							|| section.getDescriptors().get(i) instanceof CountryAvailabilityDescriptor){
						Descriptor des=(Descriptor)section.getDescriptors().get(i);
						if(des instanceof BouquetNameDescriptor){
							System.out.println("=========="+"BouquetNameDescriptor"+"==============");
							BouquetNameDescriptor batName=(BouquetNameDescriptor)des;
							System.out.println("getBouquet_name:"+batName.getBouquet_name());
						}else if(des instanceof CountryAvailabilityDescriptor){
							System.out.println("=========="+"CountryAvailabilityDescriptor"+"==============");
							CountryAvailabilityDescriptor c=(CountryAvailabilityDescriptor)des;
							System.out.println("getCountry_availability_flag:"+c.getCountry_availability_flag());
							System.out.println("CountryAvailabilityDescriptor:"+c.getDescriptors());
						}
						System.out.println("getDescriptor_length:"+des.getDescriptor_length());
					}
				}
			}
			System.out.println("+++++++++++++++++++++++++++++++++BatList:++++++++++++++++++++++++");
			if(section.getBatLists()!=null){
				for(int i=0;i<section.getBatLists().size();i++){
					BatList batlist=(BatList)section.getBatLists().get(i);
					System.out.println("getDescriptorCount:"+batlist.getDescriptorCount());
					System.out.println("getTransportDescriptorLength:"+batlist.getTransportDescriptorLength());
					if(batlist.getDescriptors()!=null){
						for(int j=0;j<batlist.getDescriptors().size();j++){
							// Every descriptor in a BatList is cast to ServiceListDescriptor, so
							// any other type in the list throws ClassCastException here.
							ServiceListDescriptor des=(ServiceListDescriptor)batlist.getDescriptors().get(j);
							System.out.println("描述getDescriptor_length:"+des.getDescriptor_length());
						}
					}
				}
			}
			
		}
	}
}
