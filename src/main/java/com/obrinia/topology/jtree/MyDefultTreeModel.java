/*
 * Extends the Swing tree model with device data. The map returned by ResourceInitial.parseXML
 * holds lists of device strings, and an IP address list is built from them. Only the one-argument
 * constructor loads the map, fills the list and publishes itself through the static treeModel
 * field.
 */
package com.obrinia.topology.jtree;

import com.obrinia.topology.ResourceInitial;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class MyDefultTreeModel extends DefaultTreeModel {

	private static final long serialVersionUID = -445605740106717172L;

	private Map<String, List<String>> map;

	/**
	 * Set by the one-argument constructor. The last model built that way wins.
	 */
	public static MyDefultTreeModel treeModel;

	private List<String> address = new ArrayList<String>();

	private List<String> oldAddress = new ArrayList<String>();

	/**
	 * Leaves map null and treeModel unchanged, so initAddress would fail on a model built this
	 * way.
	 */
	public MyDefultTreeModel(DefaultMutableTreeNode root, boolean asksAllowsChildren) {
		super(root, asksAllowsChildren);
	}

	public MyDefultTreeModel(DefaultMutableTreeNode root) {
		super(root);
		map = ResourceInitial.parseXML();
		address = initAddress();
		treeModel = this;
	}

	public Map<String, List<String>> getMap() {
		return map;
	}

	public List<String> initAddress() {
		if (!map.isEmpty()) {
			Set<String> keys = map.keySet();
			List<String> values = null;
			for (Iterator<String> it = keys.iterator(); it.hasNext();) {
				String key = it.next();
				values = map.get(key);
				for (String str : values) {
					address.add(str.split(";")[0].split(":")[1]);
				}
			}
		}
		return address;
	}

	public List<String> getAddress() {
		return address;
	}

	public void addAddress(String addr) {
		address.add(addr);
	}

	public void setAddress(List<String> address) {
		// After this, address and oldAddress refer to the same list object, so adding through
		// addAddress changes both.
		this.address = address;
		setOldAddress(address);
	}

	public List<String> getOldAddress() {
		return oldAddress;
	}

	public void setOldAddress(List<String> oldAddress) {
		this.oldAddress = oldAddress;
	}
}
