/*
 * Builds two TS objects and an NIT that holds them, attaches a printing listener to the first TS,
 * logs its descriptor length, then changes two of its properties.
 */
package cn.com.cysavo.si.demo;

public class PropertyChangeDemo {
	public static void main(String[] args) {
		TS[] tss = new TS[2];
		tss[0] = new TS();
		tss[0].setTsID(10);
		tss[0].setDescriptorLength(10);
		tss[1] = new TS();
		tss[1].setTsID(20);
		tss[1].setDescriptorLength(20);
		NIT nit = new NIT();
		nit.setSectionLength(30);
		nit.setTsCount(2);
		nit.setTs(tss);

		// Only tss[0] gets a listener, so tss[1] prints nothing.
		tss[0].addPropertyChangeListener(new MyPropertyChangeListener(nit));
		log(tss[0].getDescriptorLength());
		tss[0].setDescriptorLength(30);
		tss[0].setTsID(30);
	}

	public static void log(Object o) {
		System.out.println(o);
	}
}
