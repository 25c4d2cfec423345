// Stands in for the GEF library's CmdPrint (org.tigris.gef, served by no registry): prints the
// current diagram on one page through the platform print dialog.
package org.tigris.gef.base;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

public class CmdPrint extends Cmd {
	private static final long serialVersionUID = 1L;

	public CmdPrint() {
		super("Print");
	}

	public void doIt() {
		final Editor ce = Globals.curEditor();
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(new Printable() {
			public int print(Graphics g, PageFormat pf, int page) {
				if (page > 0) {
					return NO_SUCH_PAGE;
				}
				((Graphics2D) g).translate(pf.getImageableX(), pf.getImageableY());
				ce.getLayerManager().paint(g);
				return PAGE_EXISTS;
			}
		});
		if (job.printDialog()) {
			try {
				job.print();
			} catch (PrinterException e) {
				e.printStackTrace();
			}
		}
	}

	public void undoIt() {
	}
}
