/*
 * Saves, reopens or clears the current GEF topology diagram, running as a SwingWorker behind a
 * progress dialog. save() must be called first because it takes the editor, layer manager and
 * layer contents that every later step reads. From save(), control either goes straight to
 * paint/readFile or passes through execute() to doInBackground, which on the event thread writes
 * the file, repaints and reads. readFile then loads a named file, shows an open dialog or resets
 * for a new drawing; read_open rebuilds the layer and applies trap status from
 * TopologyModuleMgr.map. Static ResourceInitial.filename and isSave carry the current file state
 * between calls.
 */
package com.obrinia.topology.util;

import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.topology.ResourceInitial;
import com.obrinia.topology.jtable.TopologyTableModel;
import com.obrinia.topology.jtree.DynamicTreeDemo;
import com.obrinia.topology.jtree.MyDefultTreeModel;
import com.obrinia.topology.model.alarm.TopologyModuleMgr;
import com.obrinia.topology.model.device.DeviceNode;
import com.obrinia.topology.view.FigDeviceInputNode;
import com.obrinia.topology.view.FigDeviceNode;
import com.obrinia.topology.view.FigDeviceOutputNode;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.tree.DefaultMutableTreeNode;

import org.tigris.gef.base.Editor;
import org.tigris.gef.base.Globals;
import org.tigris.gef.base.LayerManager;
import org.tigris.gef.base.LayerPerspective;
import org.tigris.gef.presentation.Fig;

/**
 * Persists the state of a Diagram to an ObjectStream.
 */
public class TopologySave extends SwingWorker<Void, Void> {
	private static final long serialVersionUID = 6305416170412857013L;

	private String filename = "";
	private String path = "";
	/**
	 * Mode selector compared against 1, 2, 4 and -1 in save, readFile and paint.
	 */
	private int new_open;
	/**
	 * Set by save() from the user's answer; doInBackground writes the file only when true.
	 */
	private boolean save;
	private ProgressDialog dialog;
	private Editor ce;
	private LayerManager lm;
	/**
	 * When true, readFile loads selectedFilename from the topology folder instead of taking the
	 * new/open branches.
	 */
	private boolean read; // 初次打开页面
	private String selectedFilename = "";
	/**
	 * Snapshot of the active layer's contents taken in save(); saveFile later replaces it with the
	 * converted owner list.
	 */
	private List list;

	public TopologySave(int new_open) {
		this(new_open, false, "");
	}

	public TopologySave(int new_open, boolean read, String selectedFilename) {
		this.new_open = new_open;
		this.read = read;
		this.selectedFilename = selectedFilename;
		// The dialog is registered as a property listener in save() so that setProgress values
		// reach it.
		dialog = new ProgressDialog(AgentsMgrUIFrame2.mainFrame);
	}

	// 空白画布不保存，否则询问是否保存
	public synchronized void save() {
		ce = Globals.curEditor();
		lm = ce.getLayerManager();
		list = lm.getContents();

		// A single-element layer counts as a blank canvas, so it is never saved: no prompt and no
		// worker, only the read/open step.
		if (list.size() == 1) {
			readFile();
			return;
		}

		// Prompt when new_open is 4 or the current drawing has not been saved; otherwise paint and
		// readFile run directly on the caller's thread.
		if (new_open == 4 || !ResourceInitial.isSave) {
			System.out.println("new open = " + new_open);
			System.out.println("ResourceInitial.isSave = "
					+ ResourceInitial.isSave);
			int rc = JOptionPane.showConfirmDialog(null, "是否保存文件？", "保存文件",
					JOptionPane.YES_NO_OPTION);
			// 0 is the YES answer. Returning on an unassigned address skips execute(), so nothing
			// is saved, read or shown.
			if (rc == 0) {
				save = true;
				if (!this.addressIsDefault()) {
					JOptionPane.showMessageDialog(null,
							"某些设备的IP地址尚未分配！");
					return;
				}

				// Accept the current address as the saved one; the NO branch restores the saved
				// address instead, discarding changes.
				MyDefultTreeModel.treeModel
						.setOldAddress(MyDefultTreeModel.treeModel.getAddress());
				// Sets filename and path; a cancelled dialog leaves filename null, and saveFile
				// then writes nothing.
				getFilename();
			} else {
				MyDefultTreeModel.treeModel.setAddress(MyDefultTreeModel.treeModel
						.getOldAddress());
				save = false;
			}

			setProgress(0);
			EventQueue.invokeLater(new Runnable() {
				@Override
				public void run() {
					dialog.setVisible();
				}
			});
			// Attached before execute() so early progress events are seen; done() detaches it.
			this.addPropertyChangeListener(dialog);
			this.execute();
		} else {
			paint();
			readFile();
		}
	}

	// 判断保存时每个设备是否都分配了地址
	private boolean addressIsDefault() {
		if (list.size() != 1) {
			Object obj = null;
			FigDeviceNode dNode = null;
			for (Object o : list) {
				obj = o;
				if (obj instanceof FigDeviceNode) {
					if (!(obj instanceof FigDeviceInputNode) && !(obj instanceof FigDeviceOutputNode)) {
						dNode = (FigDeviceNode) obj;
						if ("0.0.0.0".equals(dNode.getIpaddress())) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	@Override
	protected Void doInBackground() throws Exception {
		// Saving, painting and reading touch Swing and GEF objects, so they run on the event
		// thread; the worker thread blocks until they finish, then reports 60.
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				if (save) {
					saveFile();
				}
				paint();
				readFile();
			}
		});
		setProgress(60);
		return null;
	}

	/**
	 * Runs on the event thread after doInBackground, even if it threw.
	 */
	protected void done() {
		removePropertyChangeListener(dialog);
		dialog.dispose();
	}

	/**
	 * Lets the user pick a topology file; cancelling returns with no state changed.
	 */
	private void open() {
		try {
			FileDialog fd = new FileDialog(ce.findFrame(),
					"Open...", FileDialog.LOAD);
			fd.setDirectory(ResourceInitial.APP_CONTEXT_PATH + "topology/");
			fd.setVisible(true);
			filename = fd.getFile();
			path = fd.getDirectory();
			if (filename == null || "".equals(filename))
				return;
			Globals.setLastDirectory(path);
			ResourceInitial.filename = filename;
			// The file state is marked saved before reading, so it stays set even if the read
			// below fails.
			ResourceInitial.isSave = true;

			Globals.showStatus("Reading " + path + filename + "...");

			// read
			FileInputStream fis = new FileInputStream(path + filename);
			ObjectInput in = new ObjectInputStream(fis);
			// Expects the list written by saveFile, whose device entries are DeviceNode owners
			// rather than figures.
			List figs = (List) in.readObject();
			if (fis != null)
				fis.close();

			Globals.showStatus("Read " + path + filename);

			// find the right layer and add figs
			read_open(figs);

		} catch (FileNotFoundException ignore) {
			System.out.println("got an FileNotFoundException");
		} catch (ClassNotFoundException ignore) {
			System.out.println("got an ClassNotFoundException");
		} catch (IOException ignore) {
			System.out.println("got an IOException");
		}
	}

	private void readFile() {
		Object tempObj = null;
		// Stop the flashing threads of plain devices on the canvas being replaced, so they do not
		// keep running after the layer is cleared.
		if (list.size() != 1) {
			// 停止设备闪烁
			for (int i = 0; i < list.size(); i++) {
				tempObj = list.get(i);
				if (tempObj instanceof FigDeviceNode) {
					if (!(tempObj instanceof FigDeviceInputNode) && !(tempObj instanceof FigDeviceOutputNode)) {
						FigDeviceNode tempFig = (FigDeviceNode) tempObj;
						if (tempFig.getHigh() != null && tempFig.getHigh().isRunning()) {
							tempFig.getHigh().stopHighLight();
						}
					}
				}
			}
		}
		// 判断是否进行读取操作
		if (read) {
			// A null or empty name loads nothing; a missing file returns silently.
			if (selectedFilename != null && !"".equals(selectedFilename)) {
				ResourceInitial.filename = selectedFilename;
				ResourceInitial.isSave = true;
				try {
					Globals.showStatus("Reading " + ResourceInitial.APP_CONTEXT_PATH + "topology/" + selectedFilename + "...");
					FileInputStream fis = new FileInputStream(ResourceInitial.APP_CONTEXT_PATH + "topology/" + selectedFilename);
					ObjectInput in = new ObjectInputStream(fis);
					List figs = (List) in.readObject();
					if (fis != null) {
						in.close();
						fis.close();
					}
					Globals.showStatus("Read " + ResourceInitial.APP_CONTEXT_PATH + "topology/" + selectedFilename);
					read_open(figs);
				} catch (FileNotFoundException e) {
					return;
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

			}
		} else {
			// 打开文件
			if (new_open == 2) {
				// The dialog is closed first because the modal file dialog opened next would
				// otherwise sit under it.
				setProgress(100);
				dialog.dispose();
				open();
			} else if (new_open == 1) {
				// new drawing
				ResourceInitial.filename = "";
				ResourceInitial.isSave = false;
			}
		}
	}

	// 打开已存在的拓扑文件
	private void read_open(List figs) {
		boolean highlight = false;
		boolean matched = false;
		boolean flag = false;

		List temp = new ArrayList();
		LayerManager lm = ce.getLayerManager();
		LayerPerspective lay = (LayerPerspective) lm.getActiveLayer();
		lay.removeAll();

		DeviceNode owner = null;
		FigDeviceNode fig = null;
		Map<String, String> map = TopologyModuleMgr.map;
		Set<String> set = map.keySet();
		Iterator<String> its;

		String trapIP = ""; // trap产生的IP地址
		String trapData = "";
		Object obj = null;
		Color color = Color.GREEN;
		for (Iterator it = figs.iterator(); it.hasNext();) {
			obj = it.next();
			if (obj instanceof DeviceNode) {
				owner = (DeviceNode) obj;
				fig = owner.getFigDeviceNode();
				if (fig instanceof FigDeviceInputNode || fig instanceof FigDeviceOutputNode) {
					fig.setOwner(owner);
					lay.add(fig);
					temp.add(fig);
					continue;
				}
				flag = false;
				its = set.iterator();
				while (its.hasNext()) {
					trapIP = its.next();
					if (fig.getIpaddress().equals(trapIP)) {
						matched = true;
						flag = true;
						trapData = map.get(trapIP);

						if (trapData.equalsIgnoreCase("device online")
								|| trapData.lastIndexOf("has signal") != -1
								|| trapData.indexOf("Audio:Ok") != -1
								|| trapData.indexOf("Video:Ok") != -1
								|| trapData.lastIndexOf("Signal On") != -1) { // device
							// online
							color = Color.GREEN;
							fig.setLineColor(color);
							fig.setImageLineWidth(1);
							fig.setStatus(1);
							highlight = false;
						} else if (trapData.lastIndexOf("has not signal") != -1
								|| trapData.indexOf("Audio:No") != -1
								|| trapData.indexOf("Video:No") != -1
								|| trapData.indexOf("Audio:Scramble") != -1
								|| trapData.indexOf("Video:Scramble") != -1
								|| trapData.lastIndexOf("Signal Off") != -1) { // device
							// signal
							// off
							color = Color.ORANGE;
							fig.setLineColor(color);
							fig.setImageLineWidth(4);
							fig.setStatus(3);
							highlight = true;
						} else if (trapData.equalsIgnoreCase("device offline")) { // device
							// offline
							color = Color.RED;
							fig.setLineColor(color);
							fig.setImageLineWidth(4);
							fig.setStatus(2);
							highlight = true;
						} else { // other trap
							color = Color.ORANGE;
							fig.setLineColor(color);
							fig.setImageLineWidth(4);
							fig.setStatus(3);
							highlight = true;
						}
						// A faulted device gets a new HighLight thread; a healthy one has any
						// running thread stopped and cleared.
						if (highlight) {
							HighLight high = new HighLight();
							high.setNode(fig);
							high.start();
							fig.setHigh(high);
						} else {
							if (fig.getHigh() != null) {
								if (fig.getHigh().isRunning()) {
									fig.getHigh().stopHighLight();
								}
							}
							fig.setHigh(null);
						}
						fig.setDescriptor(trapData);
						// Keeps the device table row in step with the figure's new status.
						TopologyTableModel.getInstance().setTableValue(fig);

						break;
					}
				}
				// A device with no trap entry keeps flashing only if it already had a highlighter,
				// which is replaced by a fresh thread for the new figure.
				if (!flag) {
					if (fig.getHigh() != null) {
						fig.getHigh().stopHighLight();
						fig.setHigh(null);
						HighLight newHigh = new HighLight();
						newHigh.setNode(fig);
						newHigh.start();
						fig.setHigh(newHigh);
					}
				}
				fig.setOwner(owner);
				lay.add(fig);
				temp.add(fig);
			} else {
				// Any non-device element must be a Fig, or this cast throws.
				lay.add((Fig) obj);
				temp.add(obj);
			}
		}

		// Any status change is written back into the current file (the DeviceNode list as read)
		// and into the XML (the figure list).
		if (matched) { // 保存信息
			try {

				FileOutputStream fileOut = new FileOutputStream(
						ResourceInitial.APP_CONTEXT_PATH + "topology/"
								+ ResourceInitial.filename);
				ObjectOutput out = new ObjectOutputStream(fileOut);

				out.writeObject(figs);
				out.close();
				fileOut.close();
				ResourceInitial.saveOrUpdateXML(ResourceInitial.filename, temp);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void paint() {
		// Only modes 1 and -1 clear the canvas and reset the file state.
		if ((new_open == 1 || new_open == -1)) {
			GEFUtil.paint();
			ResourceInitial.filename = "";
			ResourceInitial.isSave = false;
		}
	}

	/**
	 * Order: XML record, then the tree entry (a new subnetwork if populateTree finds none, else an
	 * update), then the serialized file. Any failure only prints and shows a message.
	 */
	private void saveFile() {

		try {
			if (filename != null && !"".equals(filename)) {
				Globals.showStatus("Writing " + path + filename + "...");
				ResourceInitial.filename = this.filename;
				ResourceInitial.saveOrUpdateXML(ResourceInitial.filename, list);
				setProgress(40);

				DefaultMutableTreeNode parent = populateTree(ResourceInitial.filename);

				if (parent == null) {
					parent = addSubNetwork(ResourceInitial.filename);
					addOrUpdateDevice(parent, list, false);
				} else {
					addOrUpdateDevice(parent, list, true);
				}
				setProgress(60);

				FileOutputStream f = new FileOutputStream(path + filename);
				ObjectOutput out = new ObjectOutputStream(f);
				// preSave/postSave bracket the write so the editor can prepare its figures.
				ce.preSave();

				// list中的对象替换成Device，覆盖list中原来的值
				list = convert(list);
				out.writeObject(list);

				ce.postSave();
				Globals.showStatus("Wrote " + path + filename);
				out.close();
				f.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "保存失败");
		}
	}

	/**
	 * Asks for a name only when no file is current; otherwise the current name is reused.
	 */
	private void getFilename() {
		if ("".equals(ResourceInitial.filename)) {
			FileDialog fd = new FileDialog(ce.findFrame(),
					"Save Diagram", FileDialog.SAVE);
			fd.setDirectory(ResourceInitial.APP_CONTEXT_PATH + "topology/");
			fd.setVisible(true);
			filename = fd.getFile();
			if (filename != null)
				ResourceInitial.filename = filename;
		} else
			filename = ResourceInitial.filename;
		// The path is always the topology folder, so the file is written there even if the user
		// browsed elsewhere in the dialog.
		path = ResourceInitial.APP_CONTEXT_PATH + "topology/";
		Globals.setLastDirectory(path);
	}

	// 将figs中的FigDeviceNode替换为其DeviceNode
	private List convert(List figs) {
		// Builds a new list in the same order, with each FigDeviceNode, including input and output
		// nodes, replaced by its owner and all else kept.
		List temp = new ArrayList();
		Object obj = null;
		FigDeviceNode fig = null;
		for (int i = 0; i < figs.size(); i++) {
			obj = figs.get(i);
			if (obj instanceof FigDeviceNode) {
				fig = (FigDeviceNode) obj;
				temp.add(fig.getOwner());
			} else {
				temp.add(obj);
			}
		}
		return temp;
	}

	private void addOrUpdateDevice(DefaultMutableTreeNode parent, List list,
			boolean addOrUpdate) {
		// The flag tells the tree whether this subnetwork already existed (true) or was just
		// created (false).
		DynamicTreeDemo.getInstance().addDevice(parent, list, addOrUpdate);
	}

	private DefaultMutableTreeNode addSubNetwork(Object child) {
		return DynamicTreeDemo.getInstance().addSubNetwork(child);
	}

	private DefaultMutableTreeNode populateTree(Object o) {
		// saveFile treats a null result as there being no tree node for this file yet.
		return DynamicTreeDemo.getInstance().populateTree(o);
	}
}
