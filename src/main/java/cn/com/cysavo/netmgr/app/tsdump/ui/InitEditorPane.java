/*
 * Builds the PSI/SI editor window from table analysis results. Callers first fill the analysis
 * fields through the setters, by passing parsed objects, a file name to parse, or a whole SIModel.
 * Then init builds each tree-table model with its pane, and showUI adds the models as cards to a
 * CardEditionPane and shows it. The order setters, init, showUI matters, because init reads the
 * analysis fields once and showUI reads the models init created.
 */
package cn.com.cysavo.netmgr.app.tsdump.ui;

import cn.com.cysavo.netmgr.app.tsdump.model.CatTreeTableModel;
import cn.com.cysavo.netmgr.app.tsdump.model.EitTreeTableModel;
import cn.com.cysavo.netmgr.app.tsdump.model.NITTreeTableModel;
import cn.com.cysavo.netmgr.app.tsdump.model.PATTreeTableModel;
import cn.com.cysavo.netmgr.app.tsdump.model.PMTTreeTableModel;
import cn.com.cysavo.netmgr.app.tsdump.model.SdtTreeTableModel;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.ui.CardEditionModel;
import cn.com.cysavo.ui.CardEditionPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.tables.CatAnalysis;
import com.obrinia.tsdump.tables.EitAnalysis;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tools.Translate;

import javax.swing.JFrame;

/**
 * 初始化PSI/SI的编辑界面
 * 1.根据包分析的结果生成相应的UI Model
 * 2.根据UI Model 生成显示界面
 */
public class InitEditorPane {

	//模型
	private PATTreeTableModel patTreeTableModel =null;
	private PMTTreeTableModel pmtTreeTableModel =null;
	private EitTreeTableModel eitTreeTableModel =null;
	private NITTreeTableModel nitTreeTableModel =null;
	private SdtTreeTableModel sdtTreeTableModel =null;
	private CatTreeTableModel catTreeTabelModel =null;
	//分析结果
	private PatAnalysis patana =null;
	/**
	 * Held as an array; the String and single-object setters wrap one analysis in a one-element
	 * array.
	 */
	private PmtAnalysis[] pmtanas =null;
	private CatAnalysis catana =null;
	private NitAnalysis nitana =null;
	private SdtAnalysis sdtana =null;
	private EitAnalysis eitana =null;
	
	private SIModel siModel =null;
	
	//icons
	private String[] iconsPath ={
			"patCfgSel.gif","patCfg.gif",
			"pmtsCfgSel.gif","pmtsCfg.gif",
			"catCfgSel.gif","catCfg.gif",
			"nitCfgSel.gif","nitCfg.gif",
			"sdtCfgSel.gif","sdtCfg.gif",
			"eitCfgSel.gif","eitCfg.gif"
	};
	
	
	public InitEditorPane(){
	
	}
	
	
	/**
	 * Each model is built from whatever analysis field is set at this moment. A setter called
	 * after init does not reach these models until init runs again.
	 */
	public void init(){			
		//1.create CardEditor Model
		patTreeTableModel =new PATTreeTableModel(patana);
		// The card name identifies this model in the card editor, and each table gets its own
		// name: pat, pmt, cat, nit, sdt and eit.
		patTreeTableModel.setCardName("pat");
		
		//2.create PSI GUI
		//create PAT Card UI
		PATTreeTablePane patTreeTablePane =new PATTreeTablePane(patTreeTableModel);
		// The model and its pane are linked both ways: the pane holds the model, and the model
		// gets the pane back here. The PAT model uses setUi, while the other models use setPane.
		patTreeTableModel.setUi(patTreeTablePane);
		
		//3.创建其他PSI/SI表的UI Model
		pmtTreeTableModel =new PMTTreeTableModel(pmtanas);
		pmtTreeTableModel.setCardName("pmt");
		PMTTreeTablePane pmtTreeTablePane =new PMTTreeTablePane(pmtTreeTableModel);
		pmtTreeTableModel.setPane(pmtTreeTablePane);
		
		catTreeTabelModel =new CatTreeTableModel(catana);
		catTreeTabelModel.setCardName("cat");
		CatTreeTablePane catTreeTablePane =new CatTreeTablePane(catTreeTabelModel);
		catTreeTabelModel.setPane(catTreeTablePane);
		
		nitTreeTableModel =new NITTreeTableModel(nitana);
		nitTreeTableModel.setCardName("nit");
		NITTreeTablePane nitPane =new NITTreeTablePane(nitTreeTableModel);
		nitTreeTableModel.setPane(nitPane);
		
		sdtTreeTableModel =new SdtTreeTableModel(sdtana);
		sdtTreeTableModel.setCardName("sdt");
		SdtTreeTablePane sdtPane =new SdtTreeTablePane(sdtTreeTableModel);
		sdtTreeTableModel.setPane(sdtPane);
		
		// eitana is set only by setEitana, since setSiModel does not set it.
		eitTreeTableModel =new EitTreeTableModel(eitana);
		eitTreeTableModel.setCardName("eit");
		EitTreeTablePane eitPane =new EitTreeTablePane(eitTreeTableModel);
		eitTreeTableModel.setPane(eitPane);		
	}

	/**
	 * Must follow init, or every card added below is still null.
	 */
	public void showUI(){
		// The window is owned by the static AgentsMgrUIFrame2.mainFrame. iconsPath gives two icon
		// names per table, in the same order as the addCard calls below: pat, pmt, cat, nit, sdt,
		// eit.
		CardEditionPane cardPane =new CardEditionPane(AgentsMgrUIFrame2.mainFrame,"PSI/SI", CardEditionPane.WEST_POSITION, iconsPath);
		CardEditionModel mc =new CardEditionModel();
		mc.setCardEditionPane(cardPane);
		mc.addCard(patTreeTableModel);
		mc.addCard(pmtTreeTableModel);
		mc.addCard(catTreeTabelModel);
		mc.addCard(nitTreeTableModel);
		mc.addCard(sdtTreeTableModel);
		mc.addCard(eitTreeTableModel);
		// All six cards are added before initUI and setDefaultSelection run.
		mc.initUI();
		mc.setDefaultSelection();
		// DISPOSE_ON_CLOSE closes only this window, so the application keeps running.
		cardPane.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		cardPane.pack();
		cardPane.setVisible(true);		
	}
	
	public static void main(String[] args){
		// No setter is called first, so every model is built from a null analysis.
		InitEditorPane init =new InitEditorPane();
		init.init();
		init.showUI();	
	}
		
	/**
	 * Returns the PAT model, the same object init gave to PATTreeTablePane.
	 */
	public PATTreeTableModel getTreeTableModel() {
		return patTreeTableModel;
	}


	public PMTTreeTableModel getPmtTreeTableModel() {
		return pmtTreeTableModel;
	}

	public void setPatana(PatAnalysis patana) {
		this.patana = patana;
	}
	/**
	 * Reads the whole file into bytes with Translate.FiletoBytes and parses them into a new
	 * PatAnalysis, replacing any earlier one.
	 */
	public void setPatana(String filename) {
		this.patana =  new PatAnalysis();
		PatAnalysis.analyse(Translate.FiletoBytes(filename), this.patana, 1);
	}
	
	public void setCatana(CatAnalysis catana) {
		this.catana = catana;
	}
	public void setCatana(String filename) {
		this.catana =  new CatAnalysis();
		CatAnalysis.analyse(Translate.FiletoBytes(filename), this.catana, 1);		
	}
	
	public void setPmtana(PmtAnalysis[] pmtanas) {
		this.pmtanas = pmtanas;		
	}
	
	public void setPmtana(String filename) {
		// Replaces any earlier array with a one-element array that holds the newly parsed
		// analysis.
		this.pmtanas	= new PmtAnalysis[1];
		this.pmtanas[0]  =new PmtAnalysis();
		 PmtAnalysis.analyse(Translate.FiletoBytes(filename),this.pmtanas[0]);		 
	}

	/**
	 * Wraps the single given analysis in a new one-element array, so init always passes an array
	 * to PMTTreeTableModel.
	 */
	public void setPmtana(PmtAnalysis pmtanas) {
		this.pmtanas	= new PmtAnalysis[1];
		this.pmtanas[0] =pmtanas;		
	}
	public void setSdtana(SdtAnalysis sdtana) {
		this.sdtana = sdtana;
	}
	public void setSdtana(String filename) {
		this.sdtana =  new SdtAnalysis();
		SdtAnalysis.analyse(Translate.FiletoBytes(filename), this.sdtana, 1);		
	}

	/**
	 * Sets five analyses from the SIModel in one call: PAT, PMT, CAT, SDT and NIT. Call it before
	 * init.
	 */
	public void setSiModel(SIModel siModel) {
		this.siModel = siModel;
		setPatana(siModel.getPata());
		setPmtana(siModel.getAllPmts());
		setCatana(siModel.getCata());
		setSdtana(siModel.getSdta());
		setNitana(siModel.getNita());
	}


	public void setEitana(EitAnalysis eitana) {
		this.eitana = eitana;
	}


	public void setNitana(NitAnalysis nitana) {
		this.nitana = nitana;
	}
	public void setNitana(String filename) {
		// The analysis is created with NitAnalysis.NIT_ACTUAL and then parsed into. Unlike the
		// other file setters, analyse takes no third argument here.
		this.nitana =  new NitAnalysis(NitAnalysis.NIT_ACTUAL);
		NitAnalysis.analyse(Translate.FiletoBytes(filename), nitana);				
	}
}
