/*
 * Fills a parameter table comparing the old and new values of a selected program: its program
 * number, PMT PID and PCR PID, plus one row per elementary stream, ECM and EMM mapping. Each add
 * method reads one part of the given ProgramListBean and appends a four-element row vector to the
 * inherited dataVector. Only the first three elements are shown; the fourth is a key. None of
 * these methods fires a change event, so listeners learn of the new rows only when the caller
 * notifies them.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.MuxOutProgramTableInfoModel;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class OutProgramTableModel
    extends MuxOutProgramTableInfoModel {

  /**
   * Hides the fourth column, so the Key entry stays in the row data but is never displayed.
   */
  private int colNum = 3;

  public OutProgramTableModel() {
    super();

    columnNames = new String[] {
      "Parameter Type",
      "Old Value",
      "New Value",
      "Key",
    };
  }

  public int getColumnCount() {
    return colNum;
  }

  public boolean isCellEditable(int row, int column) {
    if (column == 2) {
      return true;
    }
    else {
      return false;
    }
  }
  
  /**
   * -1 marks an unset value, so the row is added only when both the old and new program numbers
   * are set. The key joins them; for example, old 5 and new 7 give "PN:5@7".
   */
  protected void addProgramNumber(ProgramListBean selectedProgramInfo) {
    int inPn = selectedProgramInfo.getOld_programNumber();
    if (inPn != -1) {
      int outPn = selectedProgramInfo.getNew_programNumber();
      if (outPn != -1) {
        Vector<Object> rowData = new Vector<Object>();
        rowData.addElement("Program Number");
        rowData.addElement(inPn);
        rowData.addElement(outPn);
        rowData.addElement("PN:" + inPn + "@" + outPn); 
        
         dataVector.addElement(rowData);
      }
    }
  }
  
  /**
   * Same rule as addProgramNumber: the row is skipped if either PMT PID is -1. For example, old
   * 256 and new 300 give the key "PMT PID:256@300".
   */
  protected void addPmtPid(ProgramListBean selectedProgramInfo) {
    int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
    if (inPmtPid != -1) {
      int outPmtPid = selectedProgramInfo.getNew_pmt_pid();
      if (outPmtPid != -1) {
        Vector<Object> rowData = new Vector<Object>();
        rowData.addElement("PMT PID");
        rowData.addElement(inPmtPid);
        rowData.addElement(outPmtPid);
        rowData.addElement("PMT PID:" + inPmtPid + "@" + outPmtPid);
        
        dataVector.addElement(rowData);
      }
    }
  }
  
  /**
   * The row is skipped if either PCR PID is -1; the key has the form "PCR PID:old@new".
   */
  protected void addPcrPid(ProgramListBean selectedProgramInfo) {
    int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
    if (inPcrPid != -1) {
      int outPcrPid = selectedProgramInfo.getNew_pcr_pid();
      if (outPcrPid != -1) {
        Vector<Object> rowData = new Vector<Object>();
        rowData.addElement("PCR PID");
        rowData.addElement(inPcrPid);
        rowData.addElement(outPcrPid);
        rowData.addElement("PCR PID:" + inPcrPid + "@" + outPcrPid);
        dataVector.addElement(rowData);
      }

    }
  }
  
  /**
   * Adds one row per stream whose type is not -1, and the new PID is shown as stored, even when it
   * is -1. The key column holds the mapping object itself rather than a string. A null list adds
   * nothing.
   */
  protected void addElementaryPid(ProgramListBean selectedProgramInfo) {
    Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.
        getElementaryPids();
    if (elementaryPids != null) {
      for (int i = 0; i < elementaryPids.size(); i++) {
        ElementaryPidMapping elementaryPid = elementaryPids.get(i);
        int streamType = elementaryPid.getStreamType();
        if (streamType != -1) {
          int inElementaryPid = elementaryPid.getOldElementaryPid();
          int outElementaryPid = elementaryPid.getNewElementaryPid();

          Vector<Object> rowData = new Vector<Object>();
          rowData.addElement("Stream Type=" + streamType);
          rowData.addElement(inElementaryPid);
          rowData.addElement(outElementaryPid);
          rowData.addElement(elementaryPid);
          dataVector.addElement(rowData);
        }
      }
    }
  }
  
  /**
   * Only the old ECM PID is checked against -1, so a mapping with an unset new PID still gets a
   * row. The mapping object itself serves as the key.
   */
  protected void addEcmPid(ProgramListBean selectedProgramInfo) {
    Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
    if (ecmPids != null) {
      for (int i = 0; i < ecmPids.size(); i++) {
        ECMPIDMapping ecmPid = ecmPids.get(i);
        int inEcmPid = ecmPid.getOld_ecm_pid();
        if (inEcmPid != -1) {
          int outEcmPid = ecmPid.getNew_ecm_pid();

          Vector<Object> rowData = new Vector<Object>();
          rowData.addElement("ECM PID");
          rowData.addElement(inEcmPid);
          rowData.addElement(outEcmPid);
          rowData.addElement(ecmPid);
          dataVector.addElement(rowData);
        }
      }
    }
      }
  /**
   * Mirrors addEcmPid for EMM mappings: a row needs only a set old PID, and a null list adds
   * nothing.
   */
  protected void addEmmPid(ProgramListBean selectedProgramInfo) {
    Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
    if (emmPids != null) {
      for (int i = 0; i < emmPids.size(); i++) {
        EMMPIDMapping emmPid = emmPids.get(i);
        int inEmmPid = emmPid.getOld_emm_pid();
        if (inEmmPid != -1) {
          int outEmmPid = emmPid.getNew_emm_pid();

          Vector<Object> rowData = new Vector<Object>();

          rowData.addElement("EMM PID");
          rowData.addElement(inEmmPid);
          rowData.addElement(outEmmPid);
          rowData.addElement(emmPid);
          dataVector.addElement(rowData);
        }
      }
        }

      }

      }
