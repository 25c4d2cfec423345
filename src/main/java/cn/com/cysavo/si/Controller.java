/*
 * Builds and edits a Swing tree model of outgoing SI tables. At construction it uses the edit
 * pane's device type to choose which tables go under the root: NIT actual or other, PAT, CAT, SDT,
 * BAT and PMTs. NodeCreator builds each of these, or the table object is wrapped directly. Each
 * table node is appended to the root, and its key constant is mapped to the child index it
 * received. Later calls therefore go from key, through getTableIndex, to index, through
 * getTableLevelNode, to node. The insert methods then place new nodes by the type of their user
 * object, always through treeModel.insertNodeInto so that model listeners see each change.
 */
package cn.com.cysavo.si;

import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.tables.BatList;
import com.obrinia.tsdump.tables.BouquetSection;
import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.descriptors.BouquetNameDescriptor;
import com.obrinia.tsdump.tables.descriptors.CountryAvailabilityDescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.PrivateDataSpecifierDescriptor;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class Controller {
	
	/**
	 * Keys for table-level nodes, used only as keys into tempBuffer. A key is not a child
	 * position: absent tables are skipped, so later tables take lower indices.
	 */
	public static final int PAT = 0;
	public static final int CAT = 1;
	
	public static final int NIT_ACTUAL= 2;
	public static final int NIT_OTHER= 3;
	
	public static final int SDT_ACUTAL= 4;
	public static final int SDT_OTHER= 5;
	
	public static final int BAT = 6;
	public static final int PMTs = 7;
	/**
	 * Set to 1 inside the nested search of addNode(node,parent) once it has inserted, so the outer
	 * code returns. It is reset to 0 before that return, so it is 0 between calls.
	 */
	private int flag = 0;//取值为0或1，1表示addNode的循环中已插入了节点
	/**
	 * save dynamic added treenode
	 */
	private java.util.HashMap<Integer,Integer> tempBuffer = new HashMap<Integer,Integer>();
	
	private SIModel siOut = null;
	/**
	 * Set only by the four-argument constructor. SDT and PMT nodes are built only when it is
	 * present.
	 */
	private MuxOutInfo muxOutInfo;
	private DefaultTreeModel treeModel = null;
	private SiEditPane siEditPane = null;
	/**
	 * 
	 * @param siOut
	 * @param model
	 * @param siEditPane
	 */
	public Controller(SIModel siOut,DefaultTreeModel model,SiEditPane siEditPane){
		this.siOut = siOut;
		this.treeModel = model;
		this.siEditPane = siEditPane;
		// Runs after the fields are assigned, because the init methods read siOut, treeModel and
		// siEditPane.
		initSiModelData();
	}
	
	/**
	 * The only constructor that sets muxOutInfo, so it is the only one that can produce SDT and
	 * PMT table nodes.
	 */
	public Controller(SIModel siOut,MuxOutInfo muxOutInfo,DefaultTreeModel model,SiEditPane siEditPane){
		this.siOut = siOut;
		this.muxOutInfo = muxOutInfo;
		this.treeModel = model;
		this.siEditPane = siEditPane;
		initSiModelData();
	}
	
	/**
	 * 根据设备类型初始化各个类型的表
	 */
	private void initSiModelData(){
		// With no edit pane nothing is added, so tempBuffer stays empty and getTableIndex returns
		// -1 for every key.
		if(siEditPane != null){
			// Each branch fixes which tables appear and in what order, and append order decides
			// the recorded index. Example: type 2 on an empty root with every table present gives
			// NIT_ACTUAL→0, PAT→1, CAT→2, SDT→3, BAT→4, PMTs→5.
			int deviceType = siEditPane.getDeviceType();
			
			if(deviceType == 1){
				initNitNodeData();
				initSDTNode();
				initBATNode(); 
			}else if(deviceType == 5){
				initNitNodeData();
				initSDTNode();
			}else if(deviceType == 34){
				initNitNodeData();
				intiNitOtherNodeData();
				initPatNode();
				initCatNode();
				initSDTNode();
			}else if(deviceType == 4){
				initNitNodeData();
				initSDTNode();
			}else if(deviceType == 3){
				initNitNodeData();
				initPatNode();
				initCatNode();
				initSDTNode();
				initBATNode();
			}else if(deviceType == 2){
				initNitNodeData();
				initPatNode();
				initCatNode();
				initSDTNode();
				initBATNode();
				initPMTsNode();
			}else if(deviceType == 37){
				initNitNodeData();
			}else if(deviceType == 32 || deviceType == 11){
				initNitNodeData();
				initPatNode();
				initCatNode();
				initSDTNode();
				initPMTsNode();
			}else{
				initNitNodeData();
				initPatNode();
				initCatNode();
				initSDTNode();
			}
		}
	}
	
	/**
	 * 获取某个node在父节点中的位置，供其他类层调用
	 * @param key
	 * @return
	 */
	public int getTableIndex(int key){
		// -1 means the table was never added; getTableLevelNode turns it into null.
		if(tempBuffer.containsKey(key)){
			return tempBuffer.get(key);
		}
		return -1;
	}
	
	/**
	 * 根据index动态添加nodes,默认动态添加到model的最后面
	 * @param node
	 */
	private void addNode(TreeNode node,TreeNode parent,int key){
		// Appends at the current end of parent and records that position under key. A repeated key
		// overwrites the earlier index.
		int index = parent.getChildCount();
		treeModel.insertNodeInto((MutableTreeNode) node,(MutableTreeNode) parent,index);
		
		tempBuffer.put(key, index);
	}
	
	/**
	 * 根据index动态添加nodes,默认动态添加到指定的index中
	 * @param node
	 */
	public void addNode(TreeNode node,TreeNode parent,int key,int index){
		// Inserts at the caller's position and records it under key, replacing any earlier entry
		// for that key.
		treeModel.insertNodeInto((MutableTreeNode) node,(MutableTreeNode) parent,index);
		
		tempBuffer.put(key, index);
	}
	
	/**
	 * 向actual NIT SECTION中添加node
	 * @param node
	 */
	public void addNode(TreeNode node){
		// Finds the NIT actual table through its recorded root index and appends node as that
		// table's last child.
		MutableTreeNode p = (MutableTreeNode) getTableLevelNode(tempBuffer.get(Controller.NIT_ACTUAL));
		treeModel.insertNodeInto((MutableTreeNode)node,p,p.getChildCount());
	}
	
	/**
	 * 将node插入到parent的最后一个子节点之前，parent没有子节点时直接添加
	 * @param node
	 * @param parent
	 */
	public void addNode1(TreeNode node,TreeNode parent){
		// Example: a parent with 3 children gives index 2, so node lands before the last child.
		// With 0 children it goes at 0.
		int index = parent.getChildCount();
		if(index > 0){
			treeModel.insertNodeInto((MutableTreeNode)node, (MutableTreeNode)parent, index-1);
		}else{
			treeModel.insertNodeInto((MutableTreeNode)node, (MutableTreeNode)parent, index);
		}
	}
	
	/**
	 * 将node添加到指定的节点中,定位到以下位置：<br>
	 * 1；parent为NIT section时，nit节点直接添加到最后；
	 * 其他节点先找到第一个nit节点，添加到这个节点之前，没有nit节点时添加到最后<br>
	 * 2；BatList添加到最后，BouquetName和CountryAvailability描述符按描述符列表排在最前面的同类节点之后，
	 * 其他节点添加到最前面<br>
	 * @param node
	 * @param parent
	 */
	public void addNode(TreeNode node,TreeNode parent){
		// A NIT table parent is decided by the parent's user object. Every other case is decided
		// by the user object of the node being added.
		if(((DefaultMutableTreeNode) parent).getUserObject() instanceof NitAnalysis){	
			int charCount = parent.getChildCount();
			if(charCount == 0){
				treeModel.insertNodeInto((MutableTreeNode) node,(MutableTreeNode) parent,parent.getChildCount());
			}else{
				// Only the first child is examined: every path through the loop body ends in break
				// or return.
				for(Enumeration<?> enumeration = parent.children();enumeration.hasMoreElements();){
					DefaultMutableTreeNode dep1Node = (DefaultMutableTreeNode) enumeration.nextElement();
					/**只需要判断跟在section level后的第一个节点即可*/
					if(!(dep1Node.getUserObject() instanceof Nit)){
						// A Nit entry always goes to the end, after existing Nit entries.
						if((((DefaultMutableTreeNode) node).getUserObject() instanceof Nit)){
							treeModel.insertNodeInto((MutableTreeNode) node,(MutableTreeNode) parent,parent.getChildCount());
						}else{
		//					第一个节点不是nit节点，则先找到第一个nit节点在它之前插入，没有nit节点时添加到最后
							for(Enumeration<?> enumeration2 = parent.children();enumeration2.hasMoreElements();){
								DefaultMutableTreeNode dep2Node = (DefaultMutableTreeNode) enumeration2.nextElement();
								if(dep2Node.getUserObject() instanceof Nit){
									if((((DefaultMutableTreeNode) node).getUserObject() instanceof Nit)){
										treeModel.insertNodeInto((MutableTreeNode) node,(MutableTreeNode) parent,parent.getChildCount());
										flag=1;
									}else{
										int index = parent.getIndex(dep2Node);
										treeModel.insertNodeInto((DefaultMutableTreeNode) node, (DefaultMutableTreeNode)parent, index);
										flag=1;
									}
								}
								if(flag==1){
									break;
								}
							}
							// Clears the shared flag before leaving, so the next call starts from
							// 0.
							if(flag==1){
								flag=0;
								return;
							}
							// No Nit child was found, so the node is appended after the existing
							// descriptors.
							treeModel.insertNodeInto((MutableTreeNode) node,(MutableTreeNode) parent,parent.getChildCount());
							break;
						}
					}else{
						if((((DefaultMutableTreeNode) node).getUserObject() instanceof Nit)){
							treeModel.insertNodeInto((MutableTreeNode) node,(MutableTreeNode) parent,parent.getChildCount());
						}else{
		//					第一个节点就是nit节点，在它之前插入
							int index = parent.getIndex(dep1Node);
							treeModel.insertNodeInto((DefaultMutableTreeNode) node, (DefaultMutableTreeNode)parent, index);
						}
					}
					break;
				}
			}
		}else if(((DefaultMutableTreeNode) node).getUserObject() instanceof BatList){
			treeModel.insertNodeInto((MutableTreeNode) node,(MutableTreeNode) parent,parent.getChildCount());
		}else if(((DefaultMutableTreeNode) node).getUserObject() instanceof BouquetNameDescriptor){
			// Lists the types allowed to precede a new BouquetName node. These instances only
			// carry their class, and combine inserts after the leading run of children of these
			// types.
			Vector<Descriptor> descriptors = new Vector<Descriptor>();
			descriptors.add(new BouquetNameDescriptor());
			descriptors.add(new PrivateDataSpecifierDescriptor());
			combine(node,parent,descriptors);
		}else if(((DefaultMutableTreeNode) node).getUserObject() instanceof CountryAvailabilityDescriptor){
			// A CountryAvailability node may also follow earlier CountryAvailability nodes, so
			// that type joins the list.
			Vector<Descriptor> descriptors = new Vector<Descriptor>();
			descriptors.add(new BouquetNameDescriptor());
			descriptors.add(new CountryAvailabilityDescriptor());
			descriptors.add(new PrivateDataSpecifierDescriptor());
			combine(node,parent,descriptors);
		}else{
			/**其他节点添加到最前面*/
			treeModel.insertNodeInto((MutableTreeNode) node,(MutableTreeNode) parent,0);
		}
	}
	
	/**
	 * 向BAT中添加一个bouquet节点，添加到最后
	 * @param bouquetNode
	 * @return 输出中已有相同bouquet ID时不添加，返回0；添加后返回1
	 */
	public int addNodeBat(DefaultMutableTreeNode bouquetNode){
		// Resolves the BAT table through its recorded index. The user object of bouquetNode must
		// be a BouquetSection, or the cast throws.
		MutableTreeNode batNode = (MutableTreeNode) getTableLevelNode(getTableIndex(Controller.BAT));
		int bouquetId = ((BouquetSection) bouquetNode.getUserObject()).getBouquetId();
		// Duplicates are judged by bouquet ID alone.
		if(findBouquetNode(batNode, bouquetId) != null){
			return 0;
		}
		treeModel.insertNodeInto(bouquetNode, batNode, batNode.getChildCount());
		return 1;
	}
	
	/**
	 * 将TS(BatList)节点添加到输出BAT中bouquet ID与bouquetNode相同的bouquet的最后；
	 * 输出中没有这个bouquet时，先添加一个带有bouquetNode的描述子的bouquet节点
	 * @param bouquetNode
	 * @param tsNode
	 * @return 该bouquet中已有相同transport_stream_id和original_network_id的TS时不添加，返回1；添加后返回0
	 */
	public int addNodeBat(DefaultMutableTreeNode bouquetNode, TreeNode tsNode){
		// The return convention is the reverse of the one-argument addNodeBat: 1 means nothing was
		// added, 0 means the TS node was inserted.
		MutableTreeNode batNode = (MutableTreeNode) getTableLevelNode(getTableIndex(Controller.BAT));
		int bouquetId = ((BouquetSection) bouquetNode.getUserObject()).getBouquetId();
		DefaultMutableTreeNode outBouquetNode = findBouquetNode(batNode, bouquetId);
		if(outBouquetNode == null){
			// DefaultMutableTreeNode.clone copies the node without parent or children and shares
			// the user object. Descriptor children are therefore cloned one by one, and the
			// source's BatList children are left out.
			outBouquetNode = (DefaultMutableTreeNode) bouquetNode.clone();
			for(Enumeration<?> e = bouquetNode.children(); e.hasMoreElements();){
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) e.nextElement();
				if(child.getUserObject() instanceof Descriptor){
					outBouquetNode.add((MutableTreeNode) child.clone());
				}
			}
			// A newly created bouquet becomes the last child of the BAT table.
			treeModel.insertNodeInto(outBouquetNode, batNode, batNode.getChildCount());
		}
		// A TS is a duplicate when both transport_stream_id and original_network_id match.
		// Descriptor children are passed over by the instanceof test.
		BatList ts = (BatList) ((DefaultMutableTreeNode) tsNode).getUserObject();
		for(Enumeration<?> e = outBouquetNode.children(); e.hasMoreElements();){
			Object o = ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
			if(o instanceof BatList && ((BatList) o).getTransportStreamId() == ts.getTransportStreamId()
					&& ((BatList) o).getOriginalNetworkId() == ts.getOriginalNetworkId()){
				return 1;
			}
		}
		// Appended after the bouquet's descriptors and any earlier TS nodes.
		treeModel.insertNodeInto((MutableTreeNode) tsNode, outBouquetNode, outBouquetNode.getChildCount());
		return 0;
	}
	
	/**
	 * Linear scan of direct children that returns the first BouquetSection with this ID, or null.
	 * Other children, such as BAT-level descriptors, are skipped.
	 */
	private DefaultMutableTreeNode findBouquetNode(TreeNode batNode, int bouquetId){
		for(Enumeration<?> e = batNode.children(); e.hasMoreElements();){
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) e.nextElement();
			if(child.getUserObject() instanceof BouquetSection
					&& ((BouquetSection) child.getUserObject()).getBouquetId() == bouquetId){
				return child;
			}
		}
		return null;
	}
	
	/**
	 * combine descriptors to a node of default mutabletreenode.
	 * and change the inserting position according to the descriptor list
	 * @param node
	 * @param parent
	 * @param descriptors
	 */
	private void combine(TreeNode node,TreeNode parent,Vector<Descriptor> descriptors){
		// Counts the leading children whose type is in descriptors and inserts right after them;
		// the first child of another type ends the count. Example: [BouquetName,
		// PrivateDataSpecifier, other] with the BouquetName list gives index 2.
		int index = 0;//the default inserting position.if there is no exist descriptors
		int count = parent.getChildCount();
		// An empty parent leaves index 0, so the node becomes the first child.
		if(count != 0){
			Enumeration<?> enumeration = parent.children();
			while(enumeration.hasMoreElements()){
				Object obj = ((DefaultMutableTreeNode)enumeration.nextElement()).getUserObject();
				if(isExist(obj,descriptors)){
					index++;
				}else{
					break;
				}
			}

		}
		
		
		treeModel.insertNodeInto((MutableTreeNode) node,(MutableTreeNode) parent,index);
	}
	
	/**
	 * if obj is exist in the descriptors.return true else,return false
	 * @param obj
	 * @param descriptors
	 * @return
	 */
	private boolean isExist(Object obj,Vector<Descriptor> descriptors){
		for(Descriptor des:descriptors){
			// Compares simple class names rather than using instanceof. Subclasses do not match,
			// but classes with the same simple name in other packages do.
			if(obj.getClass().getSimpleName().equals((des.getClass().getSimpleName()))){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 删除可动态添加的表类型，node，适用于以下几种类型
	 * PAT.CAT.NIT_REAL,NIT_OTHER,SDT_REAL,SDT_OTHER,BAT,PMTS
	 * @param key
	 */
	public void removeTableLevelNode(int key){
		// Does nothing for a key that was never recorded.
		if(tempBuffer.containsKey(key)){
			((DefaultMutableTreeNode)getTableLevelNode(tempBuffer.get(key))).removeFromParent();
		}
	}
	
	/**
	 * 返回某个具体显示层的节点，在首次加载的时候取得，
	 * 以后所能访问的树结构仅限于具体层，如Pat,Nit,Sdt,Description
	 * @param index
	 * @return
	 */
	public TreeNode getTableLevelNode(int index){
		// Any index other than -1 is passed straight to the model and must be a valid child
		// position of the root.
		if(index == -1){
			return null;
		}
		return (TreeNode) treeModel.getChild(treeModel.getRoot(),index);
	}
	
	/**
	 * 获取表展隐藏节点
	 * @return
	 */
	public TreeNode getSiLevelNode(){
		return (TreeNode) treeModel.getRoot();
	}
	
	/**
	 * 删除某个节点
	 * @param node
	 */
	public void remove(TreeNode node){
		// Removal goes through the model so that tree listeners are notified; node must have a
		// parent.
		treeModel.removeNodeFromParent((MutableTreeNode) node);
	}
	
	/**
	 * 获取树model
	 * @return
	 */
	public DefaultTreeModel getModel(){
		return treeModel;
	}
	
	/**
	 * 设置树model
	 */
	public void setModel(DefaultTreeModel model){
		// Only the reference changes; tempBuffer keeps the indices recorded against the previous
		// model.
		this.treeModel = model;
	}
	
	/**
	 * 设置si，此处只保存了si的引用
	 * @param si
	 */
	public void setSi(SIModel si){
		// Only the reference changes; nodes already in the tree keep the objects they were built
		// from.
		this.siOut =si;
	}
	
	private void intiNitOtherNodeData(){
		if(this.siOut != null && this.siOut.getNitoa() != null){
			// Built from the object returned by NitAnalysis.clone(), not from the SIModel's own
			// instance.
			addNode(NodeCreator.createNITNode((NitAnalysis)siOut.getNitoa().clone()),getSiLevelNode(),Controller.NIT_OTHER);
		}
	}
	
	private void initNitNodeData(){
		if(this.siOut != null && this.siOut.getNita() != null){
			addNode(NodeCreator.createNITNode((NitAnalysis)siOut.getNita().clone()),getSiLevelNode(),Controller.NIT_ACTUAL);
		}
	}
	
	private void initPatNode(){
		if(this.siOut != null && this.siOut.getPata() != null){
			// PAT and CAT become single leaf nodes that hold the model's objects directly, unlike
			// NIT, which is expanded.
			addNode(new DefaultMutableTreeNode(siOut.getPata()),(TreeNode)this.treeModel.getRoot(),Controller.PAT);
		}
	}
	
	private void initCatNode(){
		if(this.siOut != null && this.siOut.getCata() != null){
			addNode(new DefaultMutableTreeNode(siOut.getCata()),(TreeNode)this.treeModel.getRoot(),Controller.CAT);
		}
	}
	
	private void initSDTNode(){
		// Services come from the mux output programs in muxOutInfo, not from the SDT's own service
		// list.
		if(this.muxOutInfo != null && this.siOut.getSdta() != null){
			addNode(NodeCreator.createSdtNode(siOut.getSdta(),muxOutInfo),(TreeNode)this.treeModel.getRoot(),Controller.SDT_ACUTAL);
		}
	}
	
	
	private void initPMTsNode(){
		if(this.muxOutInfo != null && this.siOut.getAllPmts() != null){
			// PMT nodes are built per output program from muxOutInfo.
			addNode(NodeCreator.createPMTNode(siOut.getAllPmts(),muxOutInfo),(TreeNode)this.treeModel.getRoot(),Controller.PMTs);
		}
	}
	
	private void initBATNode(){
		if(this.siOut != null && this.siOut.getBatSection() != null){
			// The BAT tree is built from the model's BatSection itself, without cloning.
			addNode(NodeCreator.createBatNode(siOut.getBatSection()),(TreeNode)this.treeModel.getRoot(),Controller.BAT);
		}
		
	}
	
	/**
	 * 返回si文件中所含有的servciceID list
	 * @return
	 */
	public int[] getServiceIds(){
		// Collects the program numbers of the first getPats_scalar PAT entries, in order. Returns
		// null when the model has no PAT; siOut must be set.
		PatAnalysis pat =siOut.getPata();
		if(pat != null){
			int[] datas = new int[pat.getPats_scalar()];
			for(int i =0;i<pat.getPats_scalar();i++){
				datas[i] = pat.getPats()[i].getProgram_number();
			}
			return datas;
		}
		return null;
	}
	
}
