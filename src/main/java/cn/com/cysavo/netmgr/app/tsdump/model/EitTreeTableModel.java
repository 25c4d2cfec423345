/*
 * Presents an EIT analysis in the base class's three-column tree table and keeps the card name and
 * pane exposed through CardEditionModelIF.
 */
package cn.com.cysavo.netmgr.app.tsdump.model;

import cn.com.cysavo.netmgr.app.tsdump.ui.EitTreeTablePane;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import com.obrinia.tsdump.tables.EitAnalysis;

import javax.swing.tree.TreeNode;

public class EitTreeTableModel extends AbstractTreeTableEditorModel implements CardEditionModelIF
{
    private String cardName = null;
    /**
     * Null until setPane runs, so getPane returns null before that; the EitTreeTablePane is
     * returned typed as CardEditionIF.
     */
    private EitTreeTablePane ui = null;
    
    public EitTreeTableModel(TreeNode node)
    {
        super(node);
    }
    
    public EitTreeTableModel(EitAnalysis eitana)
    {
        super(NodeObjectTranslation.createEitAnalysisNode(eitana));
    }
    
    public void apply()
    {
    }
    public void defaults()
    {
    }
    
    public CardEditionIF getPane()
    {
        return ui;
    }
    
    public void setPane(EitTreeTablePane ui)
    {
        this.ui = ui;
    }
    
    public void ok()
    {
    }
    
    public void setCardName(String cardName)
    {
        this.cardName = cardName;
    }
    
    public String getCardName()
    {
        return this.cardName;
    }
}
