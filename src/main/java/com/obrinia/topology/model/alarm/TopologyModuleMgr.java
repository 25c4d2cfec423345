/*
 * Routes trap alarms to the device tree and the topology view through one lazily created manager.
 * dispatchTrap cuts the address at its first slash. alarm then records the value in the shared map
 * and updates both views, but only for an address that is in the tree model's list.
 */
package com.obrinia.topology.model.alarm;

import com.obrinia.topology.jtree.DynamicTree;
import com.obrinia.topology.jtree.MyDefultTreeModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TopologyModuleMgr implements TopologyModuleMgrIF{
    private static TopologyModuleMgr instance = null;
    private List<String> addresses = null;
    private DynamicTree treePanel = null;
    public static Map<String, String> map = new HashMap<String, String>();
    
    /**
     * Creates the manager on the first call and returns that same object on every later call.
     */
    public static TopologyModuleMgrIF getInstance() {
        if (instance == null) {
            instance = new TopologyModuleMgr();
        }
        return instance;
    }

    @Override
    public void dispatchTrap(String ip, String oval, String ntype) {
        // The address list is fetched on each trap, since clearing the tree replaces it; the tree
        // is fetched on first use and kept.
        addresses = MyDefultTreeModel.treeModel.getAddress();
        if (treePanel == null) {
            treePanel = DynamicTree.getInstance();
        }
        if (addresses == null || treePanel == null) {
            return;
        }
        // Keeps the text before the first slash, so "host/161" becomes "host"; a value with no
        // slash is kept whole.
        String[] ips = ip.split("/");
        ip = ips[0];
        
        alarm(ip, oval);
    }

    private void alarm(String device, String oval) {
        
        // Stops at the first matching address, so a duplicate entry in the list updates the views
        // only once; the map keeps the latest value for each device.
        for (String addr : addresses) {
            if (addr.equals(device)) {
                map.put(device, oval);
                treePanel.changeTree(device, oval);
                treePanel.changeTopology(device, oval);
                break;
            }
        }
    }
    
}
