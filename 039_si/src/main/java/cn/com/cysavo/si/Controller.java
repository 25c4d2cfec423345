/*
 * Builds and edits the Swing tree of SI tables that the edit pane shows. The constructors add one
 * root child for each table the device type calls for, and record each table type's child index in
 * tempBuffer. The addNode overloads then place further nodes where they belong. Table-level
 * lookups and removals go through that map, so root children must be added and removed through
 * addNode and removeTableLevelNode for the recorded indexes to stay right. All methods share the
 * tree model, the SI source and the optional mux output info.
 */
package cn.com.cysavo.si;

import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.tables.BatList;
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
import java.util.Map;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class Controller {
	/* 节点类型 */
	/** 节点类型PAT */
	public static final int PAT = 0;
	/** 节点类型CAT */
	public static final int CAT = 1;
	/** 节点类型NIT_ACTUAL */
	public static final int NIT_ACTUAL = 2;
	/** 节点类型NIT_OTHER */
	public static final int NIT_OTHER = 3;
	/** 节点类型SDT-Actual */
	public static final int SDT_ACUTAL = 4;
	/** 节点类型SDT-Other */
	public static final int SDT_OTHER = 5;
	/** 节点类型BAT */
	public static final int BAT = 6;
	/** 节点类型PMTs */
	public static final int PMTs = 7;

	/**
	 * 用于区分不是第一次加入TS或者是服务
	 */
	private int flag = 0;

	/**
	 * Table type to child index under the root, recorded when a table node is added; indexes are
	 * shifted when a root child is inserted at a given position or removed.
	 */
	private HashMap<Integer, Integer> tempBuffer = new HashMap<Integer, Integer>();

	/**
	 * Source of every table the init methods and getServiceIds read; setSi replaces it without
	 * rebuilding the tree.
	 */
	private SIModel siOut;
	/** 储存MUX发出的相关流信息 */
	private MuxOutInfo muxOutInfo;

	/**
	 * Every insertion and removal goes through this model so that it fires the tree events the
	 * view listens to.
	 */
	private DefaultTreeModel treeModel;

	private SiEditPane siEditPane;

	/**
	 * Without mux output info, initSDTNode adds no SDT node, so this constructor never produces an
	 * SDT table.
	 */
	public Controller(SIModel siOut, DefaultTreeModel model,
			SiEditPane siEditPane) {
		this.siOut = siOut;

		this.treeModel = model;
		this.siEditPane = siEditPane;
		// Runs last because the init methods read siOut, muxOutInfo, treeModel and siEditPane.
		initSiModelData();
	}

	public Controller(SIModel siOut, MuxOutInfo muxOutInfo,
			DefaultTreeModel model, SiEditPane siEditPane) {
		this.siOut = siOut;
		this.muxOutInfo = muxOutInfo;
		this.treeModel = model;
		this.siEditPane = siEditPane;
		initSiModelData();

	}

	/**
	 * 按设备类型初始化各表节点
	 */
	private void initSiModelData() {
		// With no edit pane no table node is added and the map stays empty, so getTableIndex
		// returns -1 for every type.
		if (this.siEditPane != null) {
			int deviceType = this.siEditPane.getDeviceType();
			// The order of the init calls fixes each table's root index: on an empty root with
			// NIT, SDT and BAT all present, type 1 records NIT 0, SDT 1 and BAT 2.
			if (deviceType == 1) {
				initNitNodeData();
				initSDTNode();
				initBATNode();
			} else if (deviceType == 5) {
				initNitNodeData();
				initSDTNode();
			} else if (deviceType == 34) {
				initNitNodeData();
				// Only type 34 adds NIT other, directly after NIT actual.
				intiNitOtherNodeData();
				initPatNode();
				initCatNode();
				initSDTNode();
			} else if (deviceType == 4) {
				initNitNodeData();
				initSDTNode();
			} else if (deviceType == 3) {
				initNitNodeData();
				initPatNode();
				initCatNode();
				initSDTNode();
				initBATNode();
			} else if (deviceType == 2) {
				initNitNodeData();
				initPatNode();
				initCatNode();
				initSDTNode();
				initBATNode();
			} else {
				initNitNodeData();
				initPatNode();
				initCatNode();
				initSDTNode();
			}

		}
	}

	/**
	 * -1 means the type has no table node; getTableLevelNode turns it into null.
	 */
	public int getTableIndex(int key) {
		if (tempBuffer.containsKey(key)) {
			return tempBuffer.get(key);
		}
		return -1;
	}

	public void addNode(TreeNode node, TreeNode parent, int type) {
		// The node is appended as the last child, so no recorded index moves and none needs
		// shifting.
		int index = parent.getChildCount();
		treeModel.insertNodeInto((MutableTreeNode) node,
				(MutableTreeNode) parent, index);
		// The index is recorded whatever the parent is, so it only matches getTableLevelNode when
		// parent is the root; a repeated type overwrites its earlier index.
		tempBuffer.put(type, index);
	}

	/**
	 * The caller chooses the position; root children recorded at or after it are shifted up by one.
	 */
	public void addNode(TreeNode node, TreeNode parent, int type, int index) {
		treeModel.insertNodeInto((MutableTreeNode) node,
				(MutableTreeNode) parent, index);
		// Shifting happens before the put, so the new entry is not shifted. For example, inserting
		// NIT at 0 while PAT is at 0 and CAT at 1 moves them to 1 and 2.
		if (parent == treeModel.getRoot()) {
			shiftIndices(index, 1);
		}
		tempBuffer.put(type, index);
	}

	/* shifts the recorded root child indices at or after from by delta */
	private void shiftIndices(int from, int delta) {
		// setValue on an entry is not a structural change to the HashMap, so it is allowed during
		// this iteration.
		for (Map.Entry<Integer, Integer> e : tempBuffer.entrySet()) {
			if (e.getValue() >= from) {
				e.setValue(e.getValue() + delta);
			}
		}
	}

	/**
	 * Requires a NIT actual table node to be recorded; the node becomes its last child.
	 */
	public void addNode(TreeNode node) {
		// 默认加到NIT下
		MutableTreeNode p = (MutableTreeNode) getTableLevelNode(tempBuffer
				.get(NIT_ACTUAL));
		treeModel.insertNodeInto((MutableTreeNode) node, p, p.getChildCount());
	}

	/**
	 * Inserts before the current last child: with 3 children the index is 2, and with none it is
	 * 0.
	 */
	public void addNode1(TreeNode node, TreeNode parent) {
		int index = parent.getChildCount();

		if (index > 0) {
			treeModel.insertNodeInto((MutableTreeNode) node,
					(MutableTreeNode) parent, index - 1);
		} else {
			treeModel.insertNodeInto((MutableTreeNode) node,
					(MutableTreeNode) parent, index);
		}

	}

	public void addNode(TreeNode node, TreeNode parent) {
		// Under a NIT, descriptors come first and Nit transport stream entries follow. New
		// descriptors go before the first Nit, and new Nit nodes go at the end.
		if (((DefaultMutableTreeNode) parent).getUserObject() instanceof NitAnalysis) {

			// 这里一个NIT下面的所有子节点，左后一个为NitTable, 最后一个为Nit， 开始的几个Descriptor
			int childCount = parent.getChildCount();
			if (childCount == 0) {
				// 第一个descriptor
				treeModel.insertNodeInto((MutableTreeNode) node,
						(MutableTreeNode) parent, parent.getChildCount());
			} else {
				// 区分是descriptor 还是NitTable 还是Nit
				Enumeration<?> e1 = parent.children();
				if (e1.hasMoreElements()) {
					DefaultMutableTreeNode dep1Node = (DefaultMutableTreeNode) e1
							.nextElement();
					// The first child is not a Nit, so the code scans for the first Nit that
					// follows the leading descriptors.
					if (!(dep1Node.getUserObject() instanceof Nit)) {
						// 无nit， 以下假定有NitTable
						Enumeration<?> e2 = parent.children();
						while (e2.hasMoreElements()) {
							DefaultMutableTreeNode dep2Node = (DefaultMutableTreeNode) e2
									.nextElement();
							// For children [D, D, N], a new descriptor is inserted at index 2 and
							// a new Nit is appended. flag stops the scan after the first Nit.
							if (dep2Node.getUserObject() instanceof Nit) {
								if (((DefaultMutableTreeNode) node)
										.getUserObject() instanceof Nit) {
									// 直接添加
									treeModel.insertNodeInto(
											(MutableTreeNode) node,
											(MutableTreeNode) parent,
											parent.getChildCount());
									flag = 1;
								} else {
									// 查看第一个Nit节点位置
									int index = parent.getIndex(dep2Node);
									// 添加
									treeModel.insertNodeInto(
											(DefaultMutableTreeNode) node,
											(DefaultMutableTreeNode) parent,
											index);
									flag = 1;
								}

							}
							if (flag == 1) {
								break;
							}
						}

						// flag is reset so the next call starts clear; if no Nit was found, the
						// node is appended.
						if (flag == 1) {
							flag = 0;
						} else {
							// 直接添加
							treeModel.insertNodeInto((MutableTreeNode) node,
									(MutableTreeNode) parent,
									parent.getChildCount());
						}

					} else {
						// 有nit， 在nit前添加

						if (((DefaultMutableTreeNode) node).getUserObject() instanceof Nit) {
							// 添加到后面作为另一个transport_stream
							treeModel.insertNodeInto((MutableTreeNode) node,
									(MutableTreeNode) parent,
									parent.getChildCount());
						} else {
							// 添加到所属nit的节点前
							int index = parent.getIndex(dep1Node);
							// The first child is a Nit, so this index is 0 and the descriptor goes
							// to the front.
							treeModel.insertNodeInto(
									(DefaultMutableTreeNode) node,
									(DefaultMutableTreeNode) parent, index);
						}

					}

				}

			}
		} else if (((DefaultMutableTreeNode) node).getUserObject() instanceof BatList) {
			// BAT list nodes are always appended.
			treeModel.insertNodeInto((MutableTreeNode) node,
					(MutableTreeNode) parent, parent.getChildCount());
		} else {
			// Bouquet name descriptors go after the leading run of bouquet name and private data
			// specifier descriptors; country availability descriptors also skip a leading bouquet
			// name or country availability descriptor.
			if (((DefaultMutableTreeNode) node).getUserObject() instanceof BouquetNameDescriptor) {
				Vector<Descriptor> descriptors = new Vector<Descriptor>();
				descriptors.add(new BouquetNameDescriptor());
				descriptors.add(new PrivateDataSpecifierDescriptor());
				combine(node, parent, descriptors);
			} else if (((DefaultMutableTreeNode) node).getUserObject() instanceof CountryAvailabilityDescriptor) {
				Vector<Descriptor> descriptors = new Vector<Descriptor>();
				descriptors.add(new BouquetNameDescriptor());
				descriptors.add(new CountryAvailabilityDescriptor());
				descriptors.add(new PrivateDataSpecifierDescriptor());
				combine(node, parent, descriptors);

			} else {
				// Any other node goes in front of all existing children.
				treeModel.insertNodeInto((MutableTreeNode) node,
						(MutableTreeNode) parent, 0);
			}
		}
	}

	/**
	 * Counts the leading children whose user object matches a listed class and inserts there. For
	 * [BouquetName, PrivateDataSpecifier, X] the index is 2; an empty parent gives 0.
	 */
	private void combine(TreeNode node, TreeNode parent,
			Vector<Descriptor> descriptors) {
		int index = 0;
		int count = parent.getChildCount();
		if (count != 0) {
			Enumeration<DefaultMutableTreeNode> e = parent.children();
			while (e.hasMoreElements()) {
				DefaultMutableTreeNode n = e.nextElement();
				Object obj = n.getUserObject();

				if (!isExist(obj, descriptors)) {
					break;
				}
				index++;

			}
		}
		treeModel.insertNodeInto((MutableTreeNode) node,
				(MutableTreeNode) parent, index);
		return;
	}

	/**
	 * Matches by simple class name only; the listed instances serve only to name those classes.
	 */
	private boolean isExist(Object obj, Vector<Descriptor> descriptors) {
		Descriptor des;
		for (Iterator iterator = descriptors.iterator(); iterator.hasNext();) {
			des = (Descriptor) iterator.next();
			if (obj.getClass().getSimpleName()
					.equals(des.getClass().getSimpleName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 删除整个表级
	 * 
	 * @param type
	 */
	public void removeTableLevelNode(int type) {
		// The mapping is removed before the node, and later children then move down by one:
		// removing index 1 turns 2 into 1 and 3 into 2.
		if (tempBuffer.containsKey(type)) {
			int index = tempBuffer.remove(type);
			treeModel.removeNodeFromParent((MutableTreeNode) getTableLevelNode(index));
			shiftIndices(index + 1, -1);
		}
	}

	/**
	 * 根据给定的子节点下标来获得表级的节点
	 * 
	 * @param index
	 */
	public TreeNode getTableLevelNode(int index) {
		// Lets getTableIndex's -1 pass straight through as null.
		if (index == -1)
			return null;
		return (TreeNode) treeModel.getChild(treeModel.getRoot(), index);
	}

	public TreeNode getSiLevelNode() {
		return (TreeNode) treeModel.getRoot();
	}

	public void remove(TreeNode node) {
		treeModel.removeNodeFromParent((MutableTreeNode) node);
	}

	/**
	 * @return the model
	 */
	public DefaultTreeModel getModel() {
		return treeModel;
	}

	/**
	 * @param model
	 *            the model to set
	 */
	public void setModel(DefaultTreeModel model) {
		this.treeModel = model;
	}

	/**
	 * Nodes already in the tree are not rebuilt from the new model.
	 */
	public void setSi(SIModel si) {
		this.siOut = si;
	}

	/**
	 * 初始化NIT other
	 */
	private void intiNitOtherNodeData() {
		if (siOut != null) {
			if (siOut.getNitoa() != null) {
				addNode(NodeCreator
						.createNITNode((NitAnalysis) siOut.getNitoa().clone()),
						getSiLevelNode(), NIT_OTHER);
			}
		}
	}

	/**
	 * 初始化NIT节点
	 */
	private void initNitNodeData() {
		if (siOut != null) {
			if (siOut.getNita() != null) {
				addNode(NodeCreator
						.createNITNode((NitAnalysis) siOut.getNita().clone()),
						getSiLevelNode(), NIT_ACTUAL);
			}
		}

	}

	/**
	 * 初始化PAT节点数据
	 */
	private void initPatNode() {
		if (siOut != null) {
			if (siOut.getPata() != null) {
				// PAT and CAT nodes wrap the model objects directly, with no children.
				addNode(
						new DefaultMutableTreeNode(siOut.getPata()),
						(TreeNode) treeModel.getRoot(), PAT);
			}
		}

	}

	/**
	 * 初始化Cat
	 */
	private void initCatNode() {
		if (siOut != null) {
			if (siOut.getCata() != null) {
				addNode(
						new DefaultMutableTreeNode(siOut.getCata()),
						(TreeNode) treeModel.getRoot(), CAT);
			}

		}
	}

	private void initSDTNode() {
		// SDT needs both the SDT table and the mux output info.
		if (null != muxOutInfo && null != siOut && null != siOut.getSdta()) {
			addNode(NodeCreator.createSdtNode(siOut.getSdta(), muxOutInfo),
					(TreeNode) treeModel.getRoot(), SDT_ACUTAL);
		}
	}

	private void initPMTsNode() {
		addNode(
				NodeCreator.createPMTNode(
						siOut.getAllPmts(),
						muxOutInfo),
				(TreeNode) treeModel.getRoot(), PMTs);

	}

	private void initBATNode() {
		if (siOut != null) {
			if (siOut.getBatSection() != null) {
				addNode(
						NodeCreator
								.createBatNode(siOut.getBatSection()),
						(TreeNode) treeModel.getRoot(), BAT);
			}
		}
	}
	/**
	 * Returns one program number per PAT entry, pats_scalar long; with 3 entries the array holds
	 * their 3 program numbers in PAT order. Returns null when there is no PAT.
	 */
	public int[] getServiceIds(){
		PatAnalysis pat = siOut.getPata();
		if(pat!=null){
			//pats_scalar 为服务的个数
			int [] ids = new int[pat.getPats_scalar()];
			for (int i = 0; i < pat.getPats_scalar(); i++) {
				ids[i] = pat.getpats()[i].getProgram_number();
			}
			return ids;
		}
		return null;
	}
}
