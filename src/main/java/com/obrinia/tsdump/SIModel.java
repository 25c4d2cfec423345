/*
 * Keeps one channel's PSI/SI state: PAT, actual and other NIT, CAT, SDT and BAT analyses, plus a
 * map of PMT analyses, and the PMT sections encoded from them. Program edits flow in through the
 * update methods, which pass a ProgramListBean to the PAT, the matching PMTs and the SDT; the
 * output-side path also reaches the CAT. clone and clone2 build MGR_OUT copies whose PMT map is a
 * new map holding the same PmtAnalysis objects. EncodePmts must run before getPmtSize or getPMTE,
 * which read the arrays it fills.
 */
package com.obrinia.tsdump;

import com.obrinia.tsdump.encode.Encoder;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.BatSection;
import com.obrinia.tsdump.tables.CatAnalysis;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

public class SIModel{
    /**
     * Both constructors overwrite this default with the type they are given.
     */
    private byte type = SIModel.DEV_IN;
    private int channel = -1;
    private PatAnalysis pata; //查询结果报文
    private NitAnalysis nita;//NIT的本SI表
    private NitAnalysis nitoa;//NIT的其他SI表
    private CatAnalysis cata;//查询结果报文
    private SdtAnalysis sdta;//查询结果报文
    private BatSection batSection;//BAT数据
    
    /**
     * PMTE and pmtpn are parallel: index i holds one PMT's encoded bytes and that same PMT's
     * program number.
     */
    private byte[][] PMTE;//输出报文临时存储：编码后报文
    private int [] pmtpn;//pmt_section中的program_number号

    private SIModel muster = null; //由构造方法传入的本体SI

    // 归属类型
    public static final byte DEV_IN = 0;
    /**
     * The three ownership types are 0, 1 and 2; both clone methods always give their copy MGR_OUT.
     */
    public static final byte DEV_OUT = (byte)(DEV_IN+1);
    public static final byte MGR_OUT = (byte)(DEV_IN+2);

    //pmts：按照节目号与PmtAnalysis相对应
    private HashMap<String, PmtAnalysis> pmts = new HashMap<String, PmtAnalysis>();

    public SIModel(int channel, byte type){
        this.channel = channel;
        this.type = type;
        // Only this constructor creates a PatAnalysis; CAT and SDT are built later on first get,
        // NIT and BAT stay null until set.
        pata=new PatAnalysis();
    }

    public SIModel(int channel, byte type, SIModel muster) {
        this.channel = channel;
        this.type = type;
        // This constructor leaves pata null, so getPata returns null; createNewPmt and both clone
        // methods need pata set through setPata first.
        this.muster = muster;
    }

    public void addPmt(PmtAnalysis pmta){
        // A PMT whose id is already in the map replaces the earlier entry.
        pmts.put(pmta.getId(), pmta);
    }

    public void removePmtSectionBy(String key){
        pmts.remove(key);
    }

    public PmtAnalysis getPmtByOldPrgmID(String pgrmid){
        return pmts.get(pgrmid);
    }

    /**
     * 获取 所有的Pmt信息
     */
    public PmtAnalysis[] getAllPmts(){
    	// The returned array is new on each call and follows HashMap iteration order, not
    	// insertion order; an empty map gives length 0.
    	Collection col = this.pmts.values();
    	Object[] res = col.toArray();
    	PmtAnalysis[] pmts = new PmtAnalysis[res.length];
    	for(int i=0;i<pmts.length;i++){
    		pmts[i] = (PmtAnalysis)res[i];
    	}
    	return pmts;
    }
    public CatAnalysis getCata() {
        // Lazy creation means this getter never returns null, unlike getNita or getBatSection.
        if(cata==null)
            cata=new CatAnalysis();
        return cata;
    }
    public void setCata(CatAnalysis cata) {
        this.cata = cata;
    }

    public NitAnalysis getNita() {
        return nita;
    }
    public void setNita(NitAnalysis nita) {
        this.nita = nita;
    }
    public PatAnalysis getPata() {
        return pata;
    }
    public void setPata(PatAnalysis pata) {
        this.pata = pata;
    }
    public SdtAnalysis getSdta() {
        if(sdta==null)
            sdta=new SdtAnalysis();
        return sdta;
    }
    public void setSdta(SdtAnalysis sdta) {
        this.sdta = sdta;
    }

  //  return itself
    public SIModel mergeOther(SIModel si){
        return this;
    }
    public NitAnalysis getNitoa() {
        return nitoa;
    }
    public void setNitoa(NitAnalysis nitoa) {
        this.nitoa = nitoa;
    }

    public BatSection getBatSection() {
        return batSection;
    }
    public void setBatSection(BatSection batSection) {
        this.batSection = batSection;
    }
    public int EncodePmts(PmtAnalysis[] pmt_ary){
        // Encoding stops at the array end or the first null entry. E.g. three entries with index 1
        // null give PMTE of length 3 where only index 0 is filled; later slots stay null and their
        // pmtpn stays 0. The return value is 1 in every case.
        int size = pmt_ary.length;//获取pmt数量
        int PMT_scalar = 0;//当前pmt下标
        PMTE=new byte[size][];
        pmtpn=new int[size];
        while(PMT_scalar < size && pmt_ary[PMT_scalar]!=null){
            PMTE[PMT_scalar]=Encoder.EncodePmt(pmt_ary[PMT_scalar]);
            pmtpn[PMT_scalar]=pmt_ary[PMT_scalar].getProgram_number();
            PMT_scalar++;
        }
        return 1;
    }
    public int getPmtSize(){
        // PMTE is null until EncodePmts runs, so this call needs that order.
        return PMTE.length;
    }
    public byte[][] getPMTE(){
        return  PMTE;
    }
    public int getChannel() {
        return channel;
    }
    public void setChannel(int channel) {
        this.channel = channel;
    }

    public SIModel getMuster() {
        return this.muster;
    }

    public Object clone(){
        SIModel another = null;
        // The copy is a new MGR_OUT model with no muster; PAT, CAT, SDT and BAT are cloned when
        // present, and a missing CAT, SDT or BAT becomes a new empty one.
        another = new SIModel(channel, SIModel.MGR_OUT);
        another.pata = (PatAnalysis)pata.clone();
        if(cata != null){
            another.cata = (CatAnalysis)cata.clone();
        }else{
            another.cata = new CatAnalysis();
        }
        if(sdta != null){
            another.sdta = (SdtAnalysis)sdta.clone();
        }else{
            another.sdta = new SdtAnalysis();
        }
        // Here both NITs always start fresh and empty, whatever this model holds; clone2 is the
        // variant that copies them.
        another.nita = new NitAnalysis(NitAnalysis.NIT_ACTUAL);
        another.nitoa = new NitAnalysis(NitAnalysis.NIT_OTHER);
        if(batSection == null){
        	another.batSection=new BatSection();
        }
        else{
        	another.batSection=(BatSection)batSection.clone();
        }
        // HashMap.clone copies only the map, so both models share the same PmtAnalysis objects and
        // an edit to one PMT shows in both.
        another.pmts = (HashMap<String, PmtAnalysis>)pmts.clone();
        return another;
    }

    /*
     * pmts表浅复制，PmtAnalysis本身不clone
     */
    public Object clone2(){
        SIModel another = null;
        // Same steps as clone, except that the actual and other NIT are cloned when present
        // instead of always being replaced.
        another = new SIModel(channel, SIModel.MGR_OUT);
        another.pata = (PatAnalysis)pata.clone();
        if(cata != null){
            another.cata = (CatAnalysis)cata.clone();
        }else{
            another.cata = new CatAnalysis();
        }
        if(sdta != null){
            another.sdta = (SdtAnalysis)sdta.clone();
        }else{
            another.sdta = new SdtAnalysis();
        }
        if(nita != null){
            another.nita = (NitAnalysis)nita.clone();
        }else{
            another.nita = new NitAnalysis(NitAnalysis.NIT_ACTUAL);
        }
        if(nitoa != null){
            another.nitoa = (NitAnalysis)nitoa.clone();
        }else{
            another.nitoa = new NitAnalysis(NitAnalysis.NIT_OTHER);
        }
        if(batSection != null){
        	another.batSection=(BatSection)batSection.clone();
        }else{
        	another.batSection=new BatSection();
        }
        another.pmts = (HashMap<String, PmtAnalysis>)pmts.clone();
        return another;
    }

    /**
     * clear pmts table
     */
    public void clearPmts() {
        // Assigning a new map leaves arrays returned earlier by getAllPmts with their entries.
        this.pmts = new HashMap<String, PmtAnalysis>();
    }

    // 排除处理，即设置标志，不删除
    public void setDeleteFlag(boolean flag) {
        // The flag goes to every PMT now in the map; an empty map changes nothing.
        PmtAnalysis[] pmts = this.getAllPmts();

        for( int i = 0; i < pmts.length; i++ ) {
            pmts[i].setDeleteFlag(flag);
        }
    }


    // 根据传入的数据创建一个新的PMT
    public void createNewPmt( ArrayList<Pmt> pmts, ProgramListBean pids ) {
    	// One program becomes three linked entries: this PMT, a PAT entry with old and new PMT PID
    	// and program number, and an SDT entry whose service id is the program number.
    	PmtAnalysis pmta = new PmtAnalysis(pmts);

        pmta.setProgram_number(pids.getOld_programNumber());
        pmta.setNew_program_number(pids.getNew_programNumber());
        pmta.setPcr_pid(pids.getOld_pcr_pid());
        pmta.setNew_pcr_pid(pids.getNew_pcr_pid());

        //update pmts
        this.addPmt(pmta);

        // update pats
        Pat pat = new Pat();
        pat.setPmt_pid(pids.getOld_pmt_pid());
        pat.setNew_pmt_pid(pids.getNew_pmt_pid());
        pat.setProgram_number(pids.getOld_programNumber());
        pat.setNew_program_number(pids.getNew_programNumber());

        // getPata does not create a PatAnalysis, so this line needs pata set; getSdta below
        // creates its SDT when missing.
        this.getPata().addPat(pat);

        // update sdts
        Sdt sdt = new Sdt();
        sdt.setService_id(pids.getOld_programNumber());
        sdt.setNew_service_id(pids.getNew_programNumber());

        this.getSdta().addSdt(sdt);
    }

    //将传递过来的节目信息传递改动给下面的TS/SECTION
    public void updateProgramInfoInSiIn(ProgramListBean programInfo){
        // A channel of -1 makes the whole update a no-op.
        int channel = programInfo.getChannel();

        if(channel != -1){

            if(pata != null)
                pata.updateProgramInfo(programInfo, null, 1); // 第二个参数在此处设为null

            PmtAnalysis[] pmtas = this.getAllPmts();
            if(pmtas != null){
        		// Every PMT whose program number equals the bean's old number is updated with flag
        		// 1; the loop has no break, so repeated numbers all change.
        		for(PmtAnalysis pmta:pmtas){
        			int oldPn1 = programInfo.getOld_programNumber();
        			int oldPn2 = pmta.getProgram_number();
        			if(oldPn1 == oldPn2){
        				pmta.updateProgramInfo(programInfo, 1);
        			}
                }
            }

            if(sdta != null)
                sdta.updateProgramInfo(programInfo, null, 1);

        }
    }

    // flag: 为3时按pnInfo的新节目号匹配PMT，为2时按programInfo的新节目号匹配PMT
    public void updateProgramInfoInSiOut(ProgramListBean programInfo,AgentPNInfoMapping pnInfo, int flag){
        int channel = programInfo.getChannel();

        if(channel != -1){

            if(pata != null){
                pata.updateProgramInfo(programInfo,pnInfo,flag);
            }
            PmtAnalysis[] pmtas = this.getAllPmts();
            if(pmtas != null){
            	// Flags other than 2 and 3 leave the PMTs untouched, while PAT, SDT and CAT below
            	// still receive the call with that flag.
            	if(flag==3){
                	for(PmtAnalysis pmta:pmtas){
                		int filterNewPn = pnInfo.getNew_pn();// flag == 3 时 Pn映射的取值。
                		int newPn = pmta.getNew_program_number();
                		// Only the first PMT found is updated. E.g. with pnInfo new_pn 101, the
                		// first PMT whose new program number is 101 gets the update.
                		if(filterNewPn == newPn){
                			pmta.updateProgramInfo(programInfo,flag);
                			break;
                		}
                    }
                }
                else if (flag==2){
                	for(PmtAnalysis pmta:pmtas){
                		int newPn1 = programInfo.getNew_programNumber();
                		int newPn2 = pmta.getNew_program_number();
                		if(newPn1 == newPn2){
                			pmta.updateProgramInfo(programInfo,flag);
                			break;
                		}
                    }
                }
            }

            if(sdta != null)
                sdta.updateProgramInfo(programInfo,pnInfo,flag);

            // The CAT is updated only on this output path, not in updateProgramInfoInSiIn.
            if(cata != null)
                cata.updateProgramInfo(programInfo);

        }
    }
    public void fillMappingInfoInSiOut(Vector<ProgramListBean> outProgramInfos){
        // Each PMT takes old values from the first bean with a channel other than -1 and the same
        // new program number. E.g. for a PMT with new number 5 and beans {channel -1, 5} and
        // {channel 2, 5}, the second bean is used. PMTs with no match stay as they are, and
        // outProgramInfos must not be null.
        PmtAnalysis[] pmtas = this.getAllPmts();
        if(pmtas == null){
         	return;
        }
    	for(PmtAnalysis pmta:pmtas){
    		int newPn1 = pmta.getNew_program_number();
        	for(ProgramListBean programInfo : outProgramInfos){
        		int channel = programInfo.getChannel();
        		if(channel == -1){
                    continue;
                }
        		int newPn2 = programInfo.getNew_programNumber();
    			if(newPn1 == newPn2){
    				pmta.fillOldValue4PmtTable(programInfo);
    				break;
    			}
        	}
        }
    }
	public byte getType() {
		return type;
	}
}
