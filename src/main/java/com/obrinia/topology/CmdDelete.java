/*
 * Deletes the current editor's selected figures from the graph model, first dropping the IP
 * address of one selected device node from the device-tree address list. Nothing happens when the
 * selection manager reports containing the point (10, 10). A completed deletion clears
 * ResourceInitial.isSave.
 */
package com.obrinia.topology;

import com.obrinia.topology.jtree.MyDefultTreeModel;
import com.obrinia.topology.view.FigDeviceInputNode;
import com.obrinia.topology.view.FigDeviceNode;
import com.obrinia.topology.view.FigDeviceOutputNode;

import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.tigris.gef.base.Cmd;
import org.tigris.gef.base.Editor;
import org.tigris.gef.base.Globals;
import org.tigris.gef.base.SelectionManager;

public class CmdDelete extends Cmd {

	private static final long serialVersionUID = 46478246916014508L;

	private static Log LOG = LogFactory.getLog(CmdDelete.class);
	
	public CmdDelete() {
		super("Delete");
	}

	public void doIt() {
		LOG.debug("Executing CmdDelete");

		Editor ce = Globals.curEditor();
		SelectionManager sm = ce.getSelectionManager();
		
		// nothing is deleted while the selection covers the point (10, 10)
		if (!sm.contains(10,10)) {
			Vector vector = sm.getFigs();
			FigDeviceNode figDeviceNode = null;
			
			List<String> list = MyDefultTreeModel.treeModel.getAddress();
			boolean b = false;
			// Input and output nodes are skipped. The scan stops at the first device whose IP
			// equals a list entry, so one call removes at most one address.
			if(vector != null && vector.size() != 0) {
				if(list != null && list.size() != 0) {
					for (int i = 0; i < vector.size(); i++) {
						if(vector.get(i) instanceof FigDeviceNode) {
							if(vector.get(i) instanceof FigDeviceInputNode || vector.get(i) instanceof FigDeviceOutputNode) {
								continue ;
							} else {
								figDeviceNode = ((FigDeviceNode) vector.get(i));
								for (int j = 0; j < list.size(); j++) {
									if(figDeviceNode.getIpaddress().equals(list.get(j))){
										list.remove(j);
										b = true;
										break;
									}
								}
								if(b) {
									break ;
								}
							}
						}
					}
				}
			}
			// Removal from the model runs whether or not an address matched, and the selection is
			// emptied afterward.
			sm.deleteFromModel();
			sm.deselectAll();
			if(ResourceInitial.isSave) {
				ResourceInitial.isSave = false;
			}
		}
	}

	public void undoIt() {

	}
}
