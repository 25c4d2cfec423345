/*
 * Presents a CAT analysis in the base class's three-column tree table and keeps the card name and
 * pane handed out through CardEditionModelIF.
 */
package cn.com.cysavo.netmgr.app.tsdump.model;

import cn.com.cysavo.netmgr.app.tsdump.ui.CatTreeTablePane;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import com.obrinia.tsdump.tables.CatAnalysis;

import javax.swing.tree.TreeNode;

public class CatTreeTableModel extends AbstractTreeTableEditorModel implements CardEditionModelIF
{
    private String cardName = null;
    /**
     * Stays null until setPane is called, so getPane returns null before then; the concrete pane
     * type is handed out as CardEditionIF.
     */
    private CatTreeTablePane ui = null;
    public CatTreeTableModel(TreeNode node)
    {
        super(node);
    }
    
    public CatTreeTableModel(CatAnalysis catana)
    {
        super(NodeObjectTranslation.createCatAnalysisNode(catana));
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
    
    public void setPane(CatTreeTablePane ui)
    {
        this.ui = ui;
    }
    
    public void ok()
    {
    }
}
