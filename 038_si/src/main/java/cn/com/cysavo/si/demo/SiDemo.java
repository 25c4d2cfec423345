/*
 * Builds an SIModel with an empty NitAnalysis attached and opens the SI editor pane on it.
 */
package cn.com.cysavo.si.demo;

import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.tables.NitAnalysis;

/**
 * 功能：Swing构造器演示
 */

public class SiDemo {

	public static void main(String[] args) {
		SIModel si = new SIModel(100, (byte)0x02);
		NitAnalysis nitana = new NitAnalysis(0);
		si.setNita(nitana);
		new SiEditPane(null, null, si, 3);
	}
}
