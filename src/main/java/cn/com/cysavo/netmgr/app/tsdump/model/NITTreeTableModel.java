/*
 * Presents a NIT analysis in the base class's three-column tree table and holds the card name and
 * pane returned through CardEditionModelIF.
 */
package cn.com.cysavo.netmgr.app.tsdump.model;

import cn.com.cysavo.netmgr.app.tsdump.ui.NITTreeTablePane;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import com.obrinia.tsdump.tables.NitAnalysis;

import javax.swing.tree.TreeNode;

public class NITTreeTableModel extends AbstractTreeTableEditorModel implements CardEditionModelIF
{
    private String cardName = null;
    /**
     * Remains null until setPane is called, and getPane hands this concrete pane out as a
     * CardEditionIF, or null before that.
     */
    private NITTreeTablePane ui = null;
    
    public NITTreeTableModel(TreeNode node)
    {
        super(node);
    }
    
    public NITTreeTableModel(NitAnalysis nitana)
    {
        super(NodeObjectTranslation.createNitAnalysisNode(nitana));
    }
    
    public void apply()
    {
    }
    public void defaults()
    {
    }
    
    public String getCardName()
    {
        return cardName;
    }
    
    public void setCardName(String cardName)
    {
        this.cardName = cardName;
    }
    
    public CardEditionIF getPane()
    {
        return ui;
    }
    
    public void setPane(NITTreeTablePane ui)
    {
        this.ui = ui;
    }
    
    public void ok()
    {
    }
}
