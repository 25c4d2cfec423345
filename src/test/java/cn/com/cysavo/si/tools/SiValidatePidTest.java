package cn.com.cysavo.si.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The editors' PID check: PIDs 0..31 are taken by the standard tables (PAT, CAT, NIT, SDT ...) and
 * are refused, as is anything past 0x1FFF; a free PID passes.
 */
public class SiValidatePidTest {

	@Test
	public void pidOfTheStandardTablesIsRefused() {
		Validate validate = Validate.getInstance();
		// 0x10 lies inside the reserved 0..31. 0x2000 is one past the 13-bit maximum 0x1FFF. 0
		// means the PID is accepted.
		assertEquals(Validate.PID_STANDARD_ERROR, validate.validatePidIsStandard(0x10));
		assertEquals(Validate.PID_RANGE_ERROR, validate.validatePidIsStandard(0x2000));
		assertEquals(0, validate.validatePidIsStandard(0x100));
	}
}
