/*
 * Turns NIT, SDT and BAT table objects into DefaultMutableTreeNode subtrees whose user objects are
 * the table, entry and descriptor objects themselves. Controller calls these methods while filling
 * its root. The NIT subtree puts network descriptors before Nit entries, the same order that
 * Controller.addNode(TreeNode, TreeNode) keeps when nodes are added later. A BAT bouquet lists its
 * descriptors before its BatLists, which also matches how Controller appends BatLists and places
 * bouquet descriptors ahead of them.
 */
package cn.com.cysavo.si;

import com.obrinia.tsdump.tables.BatList;
import com.obrinia.tsdump.tables.BatSection;
import com.obrinia.tsdump.tables.BouquetSection;
import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 为树形结构建立节点
 */
public class NodeCreator
{
    /** 
     * 创建Nit节点结构
     */
    public static DefaultMutableTreeNode createNITNode(NitAnalysis nitana)
    {
    	
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(nitana);
        DefaultMutableTreeNode desNode = null;
            
        // Loop bounds come from the scalar counts, not array lengths, so each array must hold at
        // least that many elements.
        for(int i = 0; i < nitana.getDescriptor_scalar(); i ++)
        {
        		root.add(new DefaultMutableTreeNode(nitana.getDescriptor()[i]));
        }
        
        for(int i = 0; i < nitana.getNits_scalar(); i ++)
        {
            Nit nit = nitana.getNits()[i];
            DefaultMutableTreeNode nitNode = new DefaultMutableTreeNode(nit);
            root.add(nitNode);
            
            for(int j = 0; j < nit.getdescriptor_scalar(); j ++)
            {
                desNode = new DefaultMutableTreeNode(nit.getdescriptor()[j]);
                nitNode.add(desNode);
                
                // A logical channel descriptor gets one child per channel, giving three levels
                // below the NIT root: Nit, descriptor, channel list.
                if(nit.getdescriptor()[j] instanceof LogicalChannelDescriptor)
                {
                    LogicalChannelDescriptor lcd = (LogicalChannelDescriptor)nit.getdescriptor()[j];
                    for(int n = 0; n < lcd.getNumberOfChannels(); n ++)
                        desNode.add(new DefaultMutableTreeNode(lcd.getChannelLists()[n]));
                }
            }
        }
             
        return root;
    }
    
    
    /** 
     * 创建Sdt节点结构
     */
    public static DefaultMutableTreeNode createSdtNode(SdtAnalysis sdt)
    {
  
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(sdt);
        
        // Two levels: one node per Sdt service, each with one child per descriptor.
        int scalar = sdt.getsdts_scalar();
        
        for(int i = 0; i < scalar; i ++)
        {
            Sdt service = sdt.getsdts()[i];
            DefaultMutableTreeNode serviceNode = new DefaultMutableTreeNode(service);
            root.add(serviceNode);
            
            int d_scalar = service.getdescriptor_scalar();
            
            for(int j = 0; j < d_scalar; j ++)
            {
                Descriptor des = service.getdescriptor()[j];
                DefaultMutableTreeNode desNode = new DefaultMutableTreeNode(des);
                serviceNode.add(desNode);
            }
        }
               
        return root;
    }

	public  static  DefaultMutableTreeNode[]   createNITNode(NitAnalysis [] nitana)
	{
		// One subtree per element, in array order; an empty array gives an empty result.
		DefaultMutableTreeNode[] nodes=new DefaultMutableTreeNode[nitana.length];
		for(int i=0;i<nitana.length;i++)
		{
			nodes[i]=createNITNode(nitana[i]);	
		}
		return  nodes;
	}
	
	public static DefaultMutableTreeNode createBatNode(BatSection batSection)
	{
	    DefaultMutableTreeNode root = new DefaultMutableTreeNode(batSection);
	    
	    // With no bouquet sections, the BAT node is returned with no children.
	    if(batSection.getBouquetSections() == null)
	        return root;
	    
	    Enumeration<BouquetSection> e = batSection.getBouquetSections().elements();
	    
	    while(e.hasMoreElements())
	    {
	        BouquetSection bousection = e.nextElement();
	        
	        DefaultMutableTreeNode bouquetNode = new DefaultMutableTreeNode(bousection);
	        root.add(bouquetNode);
	        
	        // Each bouquet's descriptor nodes come before its BatList nodes, and null vectors are
	        // skipped.
	        Vector<Descriptor> descriptor1s = bousection.getDescriptors();
	        if(descriptor1s != null)
	        {
	            for(Descriptor des:descriptor1s)
	            {
	                DefaultMutableTreeNode desNode = new DefaultMutableTreeNode(des);
	                bouquetNode.add(desNode);
	            }
	        }
	        
	        Vector<BatList> batLists = bousection.getBatLists();
	        if(batLists != null)
	        {
	            for(BatList batList:batLists)
	            {
	                DefaultMutableTreeNode batListNode = new DefaultMutableTreeNode(batList);
	                bouquetNode.add(batListNode);
	                
	                Vector<Descriptor> descriptors = batList.getDescriptors();
	                
	                if(descriptors != null)
	                {
	                    for(Descriptor des:descriptors)
	                    {
	                        DefaultMutableTreeNode desNode = new DefaultMutableTreeNode(des);
	                        batListNode.add(desNode);
	                    }
	                }
	            }
	        }
	    }
	    
	    return root;
	    
	}
}
