/*
 * Rebuilds SI table objects (SDT, PMT, NIT and BAT) from a Swing tree in which each node's user
 * object is a table, a table entry or a descriptor. Each static method checks the user object of
 * the node it is given, walks that node's children and grandchildren, and re-attaches the objects
 * it finds to the parent object in tree order. The methods share no state and can be called in any
 * order. The SDT and BAT paths refill the tree's own objects in place, while the PMT and NIT paths
 * insert cloned entries and descriptors. The SDT path also links each kept service to the matching
 * output program bean.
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
import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class NodeParser
{
    
    /**
     * 解析SDT
     * 
     * @param sdtNode
     * @return
     */
    public static SdtAnalysis parseSdtNode(DefaultMutableTreeNode sdtNode, MuxOutInfo muxOutInfo)
    {
        SdtAnalysis sdtAnalysis = null;
        // A node whose user object is not an SdtAnalysis yields null, so callers must check the
        // result before using it.
        if (!(sdtNode.getUserObject() instanceof SdtAnalysis))
        {
            return null;
        }
        sdtAnalysis = (SdtAnalysis)sdtNode.getUserObject();
        // Each child node holding an Sdt is kept only if its service_id equals some output
        // program's new program number. Other children, and services with no matching program, are
        // left out of the rebuilt list.
        Enumeration<?> e = sdtNode.children();
        Vector<Sdt> services = new Vector<Sdt>();
        while (e.hasMoreElements())
        {
            DefaultMutableTreeNode serviceNode = (DefaultMutableTreeNode)(e.nextElement());
            if (serviceNode.getUserObject() instanceof Sdt)
            {
                // The output programs are scanned once per service. For example, with programs
                // numbered 101 and 102, a service with id 102 matches the second program and is
                // linked to it, while a service with id 103 matches none and is dropped.
                for (ProgramListBean program : muxOutInfo.getMuxOutChnProgramInfo().getOutProgramInfos())
                {
                    Sdt service = (Sdt)serviceNode.getUserObject();
                    if (service.getService_id() == program.getNew_programNumber())
                    {
                        services.add(service);
                        // The service's descriptors are set from its Descriptor child nodes, in
                        // tree order; child nodes of other types are ignored.
                        Enumeration<?> ee = serviceNode.children();
                        Vector<Descriptor> deses = new Vector<Descriptor>();
                        while (ee.hasMoreElements())
                        {
                            DefaultMutableTreeNode desNode = (DefaultMutableTreeNode)(ee.nextElement());
                            if (desNode.getUserObject() instanceof Descriptor)
                            {
                                Descriptor des = (Descriptor)desNode.getUserObject();
                                deses.add(des);
                            }
                        }
                        Descriptor[] desArray = new Descriptor[deses.size()];
                        service.setDescriptors(deses.toArray(desArray));
                        program.setSdt(service);
                        // only the first matching output program takes the service
                        break;
                    }
                }
            }
        }
        // The SdtAnalysis stored in the node is updated and returned, so the tree's object and the
        // result are the same instance.
        Sdt[] servieArray = new Sdt[services.size()];
        sdtAnalysis.setSdts(services.toArray(servieArray));
        return sdtAnalysis;
    }
    
    /**
     * 解析PMT
     * 
     * @param pmtTablesNode
     * @param muxOutInfo
     */
    public static void parsePmtNode(DefaultMutableTreeNode pmtTablesNode, MuxOutInfo muxOutInfo)
    {
        // Every child of the tables node, and every node below it, is cast to
        // MyDefaultMutableTreeNode, so the tree must be built from that node class or a
        // ClassCastException is thrown.
        int pmtTablesNodeChildCount = pmtTablesNode.getChildCount();
        for (int i = 0; i < pmtTablesNodeChildCount; i++)
        {
            MyDefaultMutableTreeNode pmtTableNode = (MyDefaultMutableTreeNode)pmtTablesNode.getChildAt(i);
            Object pmtTableNodeObj = pmtTableNode.getUserObject();
            if (pmtTableNodeObj instanceof PmtAnalysis)
            {
                PmtAnalysis pmtTable = (PmtAnalysis)pmtTableNodeObj;
                // clear() is called on the tree's own PmtAnalysis before it is refilled from the
                // child nodes, so the table afterwards holds what the tree shows.
                pmtTable.clear();
                
                int pmtTableNodeChildCount = pmtTableNode.getChildCount();
                for (int j = 0; j < pmtTableNodeChildCount; j++)
                {
                    MyDefaultMutableTreeNode node1 = (MyDefaultMutableTreeNode)pmtTableNode.getChildAt(j);
                    Object o1 = node1.getUserObject();
                    // A direct Descriptor child goes to insertProgramInfoDescriptor. A Pmt child
                    // goes to insertElementaryStream after its own Descriptor children have been
                    // gathered. Children of any other type are ignored.
                    if (o1 instanceof Descriptor)
                    {
                        Descriptor des = (Descriptor)o1;
                        try
                        {
                            // A clone is inserted rather than the node's descriptor. If cloning
                            // throws, the stack trace is printed and the original object is
                            // inserted instead, because des still refers to it.
                            des = (Descriptor)des.clone();
                        }
                        catch (CloneNotSupportedException e)
                        {
                            e.printStackTrace();
                        }
                        pmtTable.insertProgramInfoDescriptor(des);
                        des = null;
                    }
                    else if (o1 instanceof Pmt)
                    {
                        Pmt pmtStream = (Pmt)o1;
                        // The stream is cloned and clear() is called on the clone before its
                        // descriptors are re-added from the child nodes, so the PmtAnalysis
                        // receives the clone rather than the node's own Pmt.
                        pmtStream = (Pmt)pmtStream.clone();
                        pmtStream.clear();
                        int pmtStreamChildCount = node1.getChildCount();
                        for (int m = 0; m < pmtStreamChildCount; m++)
                        {
                            MyDefaultMutableTreeNode node2 = (MyDefaultMutableTreeNode)node1.getChildAt(m);
                            Object o2 = node2.getUserObject();
                            if (o2 instanceof Descriptor)
                            {
                                Descriptor des = (Descriptor)o2;
                                try
                                {
                                    des = (Descriptor)des.clone();
                                }
                                catch (CloneNotSupportedException e)
                                {
                                    e.printStackTrace();
                                }
                                pmtStream.insertDescriptor(des);
                                des = null;
                            }
                            node2 = null;
                            o2 = null;
                        }
                        pmtTable.insertElementaryStream(pmtStream);
                        pmtStream = null;
                    }
                    node1 = null;
                    o1 = null;
                }
                pmtTable = null;
            }
            pmtTableNode = null;
            pmtTableNodeObj = null;
        }
    }
    
    /**
     * 解析NIT
     * 
     * @param nitNode
     * @return
     */
    public static NitAnalysis parseNITNode(DefaultMutableTreeNode nitNode)
    {
        NitAnalysis nitana = null;
        // A node whose user object is not a NitAnalysis yields null. Otherwise the result is built
        // on a clone of that object: clearNits() is called on the clone and it is then refilled
        // from the child nodes.
        if (!(nitNode.getUserObject() instanceof NitAnalysis))
        {
            return null;
        }
        nitana = (NitAnalysis)((NitAnalysis)nitNode.getUserObject()).clone();
        nitana.clearNits();
        Enumeration<?> e1 = nitNode.children();
        while (e1.hasMoreElements())
        {
            DefaultMutableTreeNode dep1Node = (DefaultMutableTreeNode)(e1.nextElement());
            // The two checks are separate ifs, so one child could feed both branches. A Descriptor
            // child is cloned into the network descriptors, and because the insert sits inside the
            // try, a failed clone means that descriptor is skipped.
            if (dep1Node.getUserObject() instanceof Descriptor)// network descriptor
            {
                Descriptor nameDes = (Descriptor)dep1Node.getUserObject();
                try
                {
                    nitana.insertNetworkDescriptor((Descriptor)nameDes.clone());
                }
                catch (CloneNotSupportedException e)
                {
                    e.printStackTrace();
                }
            }
            if (dep1Node.getUserObject() instanceof Nit)// get nit
            {
                Nit nit = (Nit)((Nit)dep1Node.getUserObject()).clone();
                // Both descriptor counters on the cloned Nit are set to zero before its
                // descriptors are inserted again from the child nodes.
                nit.setDescriptor_scalar(0);
                nit.setTransport_descriptors_length(0);
                
                Enumeration<?> e2 = dep1Node.children();
                while (e2.hasMoreElements())
                {
                    DefaultMutableTreeNode dep2Node = (DefaultMutableTreeNode)(e2.nextElement());
                    
                    // LogicalChannelDescriptor is tested first, so that type always takes this
                    // branch, where its channel lists are rebuilt from its children, rather than
                    // the general Descriptor branch.
                    if (dep2Node.getUserObject() instanceof LogicalChannelDescriptor)// LogicalChannelDescriptor
                    {
                        LogicalChannelDescriptor lcd = (LogicalChannelDescriptor)((LogicalChannelDescriptor)dep2Node.getUserObject())
                                .clone();
                        
                        // The array is sized by the child count and filled in child order, and
                        // every child is cast to ChannelList, so each child of this node must hold
                        // one. For example, three children fill channelLists[0] to
                        // channelLists[2].
                        ChannelList[] channelLists = new ChannelList[dep2Node.getChildCount()];
                        int listIndex = 0;
                        Enumeration<?> e3 = dep2Node.children();
                        while (e3.hasMoreElements())
                        {
                            DefaultMutableTreeNode dep3Node = (DefaultMutableTreeNode)(e3.nextElement());
                            ChannelList cl = (ChannelList)((ChannelList)dep3Node.getUserObject()).clone();
                            cl.setServiceMaps(cl.getServiceMaps());
                            channelLists[listIndex++] = cl;
                        }
                        lcd.setChannelLists(channelLists);
                        nit.insertDes(lcd);
                    }
                    else
                        if (dep2Node.getUserObject() instanceof Descriptor)// other descriptors
                        {
                            try
                            {
                                // As with network descriptors, a failed clone skips this
                                // descriptor, since the insert comes after the clone inside the
                                // try.
                                Descriptor des = (Descriptor)((Descriptor)dep2Node.getUserObject()).clone();
                                nit.insertDes(des);
                            }
                            catch (CloneNotSupportedException e)
                            {
                                e.printStackTrace();
                            }
                        }
                }
                // Each Nit is added only after all of its descriptors, in child order.
                nitana.addNit(nit);
            }
        }
        return nitana;
    }
    
    /**
     * 解析bat
     * 
     * @param node
     * @return
     */
    public static BatSection parseBATSection(DefaultMutableTreeNode node)
    {
        // Only a node holding a BatSection is rebuilt; any other node yields null.
        if (node.getUserObject() instanceof BatSection)
        {
            BatSection bat = (BatSection)node.getUserObject();
            // Sections are keyed by the string form of getBouquetId(), so a later child with the
            // same id replaces an earlier one. For example, an int id of 4097 is stored under
            // "4097".
            Hashtable<String, BouquetSection> table = new Hashtable<String, BouquetSection>();
            if (node.getChildCount() > 0)
            {
                Enumeration<DefaultMutableTreeNode> e = node.children();
                DefaultMutableTreeNode parent = null;
                DefaultMutableTreeNode child = null;
                DefaultMutableTreeNode grandson = null;
                BouquetSection section = null;
                Enumeration<DefaultMutableTreeNode> enu = null;
                Enumeration<DefaultMutableTreeNode> enumr = null;
                Descriptor des = null;
                BatList batlist = null;
                while (e.hasMoreElements())
                {
                    parent = e.nextElement();
                    if (parent.getUserObject() instanceof BouquetSection)
                    {
                        section = (BouquetSection)parent.getUserObject();
                        // The tree's own BouquetSection and BatList objects are cleared and
                        // refilled in place. Their descriptors are inserted without cloning,
                        // unlike the PMT and NIT parsers.
                        section.clear();
                        if (parent.getChildCount() > 0)
                        {
                            enu = parent.children();
                            while (enu.hasMoreElements())
                            {
                                child = enu.nextElement();
                                // A Descriptor child goes to the section. A BatList child first
                                // collects its Descriptor grandchildren and is then inserted into
                                // the section. Other child types are ignored.
                                if (child.getUserObject() instanceof Descriptor)
                                {
                                    des = (Descriptor)child.getUserObject();
                                    section.insertDes(des);
                                }
                                else
                                {
                                    if (child.getUserObject() instanceof BatList)
                                    {
                                        batlist = (BatList)child.getUserObject();
                                        batlist.clear();
                                        if (child.getChildCount() > 0)
                                        {
                                            enumr = child.children();
                                            while (enumr.hasMoreElements())
                                            {
                                                grandson = enumr.nextElement();
                                                if (grandson.getUserObject() instanceof Descriptor)
                                                {
                                                    des = (Descriptor)grandson.getUserObject();
                                                    batlist.insertDes(des);
                                                }
                                            }
                                        }
                                        // The BatList is inserted even when it has no child nodes.
                                        section.insertBatList(batlist);
                                    }
                                }
                            }
                        }
                        // A BouquetSection with no child nodes is still put into the table, after
                        // clear() has been called on it.
                        table.put(section.getBouquetId() + "", section);
                    }
                }
            }
            // The BatSection receives an empty table when the node has no children or no
            // BouquetSection children.
            bat.setBouquetSections(table);
            return bat;
        }
        return null;
    }
}
