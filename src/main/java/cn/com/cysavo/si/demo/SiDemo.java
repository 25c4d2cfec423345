/*
 * Creates an SIModel, attaches a NitAnalysis built with NIT_ACTUAL, and opens a new SiEditPane on
 * the model with two null arguments and 31.
 */
package cn.com.cysavo.si.demo;

import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.tables.NitAnalysis;

public class SiDemo {
  public static void main(String[] args) {
    SIModel si = new SIModel(100, SIModel.MGR_OUT);
    NitAnalysis nitana = new NitAnalysis(NitAnalysis.NIT_ACTUAL);
    si.setNita(nitana);
    new SiEditPane(null, null, si, 31);
  }
}
