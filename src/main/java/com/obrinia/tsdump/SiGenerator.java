/*
 * Static factories that turn raw table-section bytes into parsed table objects. Each one creates
 * an empty result object, gives it and the bytes to that class's static parser, and returns a
 * result. No state is kept between calls. Bouquet sections parsed one at a time can later be
 * grouped by the last method.
 */
package com.obrinia.tsdump;

import com.obrinia.tsdump.tables.BatSection;
import com.obrinia.tsdump.tables.BouquetSection;
import com.obrinia.tsdump.tables.CatAnalysis;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.SdtAnalysis;

import java.util.Hashtable;

public class SiGenerator {
	public static PatAnalysis createPAT(byte[] section, int channel) {
		PatAnalysis pata = new PatAnalysis();
		// Any result of analyse is ignored, and the object passed in is returned, so the caller
		// sees whatever analyse records on pata.
		PatAnalysis.analyse(section, pata, channel);
		return pata;
	}

	public static PmtAnalysis createPMT(byte[] section, int channel, int program_number, int pmt_pid) {
		PmtAnalysis pmta = new PmtAnalysis(channel, program_number, pmt_pid);
		PmtAnalysis.analyse(section, pmta);
		return pmta;
	}

	public static SdtAnalysis createSDT(byte[] section, int channel) {
		SdtAnalysis sdta = new SdtAnalysis();
		// Returns whatever analysisLong returns, rather than sdta itself as createPAT does.
		return SdtAnalysis.analysisLong(section, sdta, channel);
		
	}

	public static NitAnalysis createNITO(byte[] section) {
		// The constructor and the parser get the same NIT_OTHER flag. createNIT differs only by
		// passing NIT_ACTUAL.
		NitAnalysis nita = new NitAnalysis(NitAnalysis.NIT_OTHER);
		return NitAnalysis.analysisLong(section, nita, NitAnalysis.NIT_OTHER);
	}

	public static NitAnalysis createNIT(byte[] section) {
		NitAnalysis nita = new NitAnalysis(NitAnalysis.NIT_ACTUAL);
		return NitAnalysis.analysisLong(section, nita, NitAnalysis.NIT_ACTUAL);
	}

	public static CatAnalysis createCAT(byte[] section, int channel) {
		CatAnalysis cata = new CatAnalysis();
		CatAnalysis.analyse(section, cata, channel);
		return cata;
	}

	public static BouquetSection createBouquetSection(byte[] buffer) {
		BouquetSection  bouquetSection = new BouquetSection();
		return BouquetSection.analysisLong(buffer,bouquetSection);
		
	}

	public static BatSection createBatSection(Hashtable<String, BouquetSection> bouquetSections) {
		BatSection  batSection = new BatSection();
		// No bytes are parsed here. The given map, keyed by strings, is only handed to a fresh
		// BatSection through its setter.
		batSection.setBouquetSections(bouquetSections);
		return batSection;
	}
}
