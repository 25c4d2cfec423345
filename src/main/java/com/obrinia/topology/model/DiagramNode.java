/*
 * A graph node for the diagram with no attributes of its own; its presentation is a FigDiagramNode
 * that has the node set as its owner.
 */
package com.obrinia.topology.model;

import com.obrinia.topology.view.FigDiagramNode;

import java.io.Serializable;
import java.util.Hashtable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.graph.presentation.NetNode;
import org.tigris.gef.presentation.FigNode;

public class DiagramNode extends NetNode implements Serializable{
    private static final long serialVersionUID = 5974730986946115708L;
    public DiagramNode() {
        super();
    }
    
    public void initialize(Hashtable attributes) {
    }
    
    public FigNode makePresentation(Layer lay) {
        FigDiagramNode rv = new FigDiagramNode();
        rv.setOwner(this);
        return rv;
    }

    /**
     * Always returns null, because the node keeps no identifier.
     */
    public String getId() {
        return null;
    }
    
}
