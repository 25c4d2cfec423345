/*
 * Runs an external command through Runtime.exec, collecting its standard output into stdout, its
 * error output into stderr, its exit code into exitValue and success into result. When an instance
 * holding a command is run, run calls runCommand. runCommand starts a second RunCmd with no
 * command but sharing the process and the stderr buffer, and that helper's run drains stderr. Both
 * readers poll: they read while data is ready, otherwise they probe exitValue. An
 * IllegalThreadStateException means the process is still running, so they sleep 100 ms and try
 * again. stopCommand destroys the current process from another thread.
 */
package cn.com.cysavo.netmgr.local.collector;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

public class RunCmd implements Runnable
{

	public static Logger logger = Logger.getLogger(RunCmd.class);

	public String command = null;

	public StringBuffer stdout = new StringBuffer();

	public StringBuffer stderr = new StringBuffer();

	public boolean result = false;

	public int exitValue = -1;

	private Process proc = null;

	private RunCmd readErr = null;

	/**
	 * Set only at the very end of run, so getFinished reports true only after the command and its
	 * readers are done.
	 */
	boolean finished = false;

	public RunCmd()
	{
	}

	public RunCmd(final String cmd)
	{
		this.command = cmd;
	}

	/**
	 * Returns true once the process has exited and no more error output is ready, or false after
	 * recording an IOException in stderr.
	 */
	boolean getStdErr()
	{
		final BufferedReader reader = new BufferedReader(
				new InputStreamReader(this.proc.getErrorStream()));
		try
		{
			while (true)
				if (reader.ready())
				{
					final String line = reader.readLine();
					// String.valueOf makes a null line (end of stream) append the text "null"
					// rather than throw.
					this.stderr.append(String.valueOf(line) + "\n");
				}
				else
				{
					try
					{
						this.proc.exitValue();
					}
					catch (final IllegalThreadStateException e)
					{
						try
						{
							Thread.sleep(100L);
						}
						catch (final InterruptedException ie)
						{
							RunCmd.logger.error(ie.getMessage());
						}
						continue;
					}
					break;
				}
		}
		catch (final IOException ex)
		{
			this.stderr.append("Error running command: " + this.command + " : "
					+ ex);
			try
			{
				reader.close();
			}
			catch (final IOException e1)
			{
				RunCmd.logger.error(e1.getMessage());
			}
			return false;
		}
		try
		{
			reader.close();
		}
		catch (final IOException e1)
		{
			RunCmd.logger.error(e1.getMessage());
		}
		return true;
	}

	public void run()
	{
		// With no command, run drains the stderr of a process handed over by runCommand. An
		// instance with neither a command nor a process returns without setting finished.
		if (this.command == null)
		{
			if (this.proc == null)
				return;
			getStdErr();
		}
		else
		{
			this.result = runCommand(this.command);
		}
		this.finished = true;
	}

	public boolean runCommand(final String s)
	{
		Process p = null;
		try
		{
			// If the command cannot be started, the exception text is written to stderr and false
			// is returned; no helper thread is created.
			p = Runtime.getRuntime().exec(s);
		}
		catch (final Exception ex)
		{
			RunCmd.logger.error(ex.getMessage());
			this.stderr.append("Command did not execute: " + s + " \nException: "
					+ ex);
			return false;
		}
		// The helper shares this stderr buffer, so its output lands in this.stderr; it drains
		// stderr on its own thread while stdout is read below, and is joined before the result.
		this.readErr = new RunCmd();
		this.readErr.proc = this.proc = p;
		this.readErr.stderr = this.stderr;
		final Thread errThread = new Thread(this.readErr);
		errThread.start();

		final InputStreamReader reader = new InputStreamReader(
				p.getInputStream());
		try
		{
			char ichar = (char) reader.read();
			if (ichar != '\uffff')
				this.stdout.append(ichar);
			// Reading stops only when nothing is ready and the process has exited. A
			// still-running, silent process keeps this loop sleeping in 100 ms steps.
			while (ichar != '\uffff')
				if (reader.ready())
				{
					ichar = (char) reader.read();
					this.stdout.append(ichar);
				}
				else
				{
					try
					{
						p.exitValue();
					}
					catch (final IllegalThreadStateException e)
					{
						try
						{
							Thread.sleep(100L);
						}
						catch (final InterruptedException ie)
						{
						}
						continue;
					}
					break;
				}
		}
		catch (final IOException ex)
		{
			this.stderr.append("Error running command: " + s + " : " + ex);
			// On a read error, the process is killed and false is returned without joining the
			// stderr thread.
			p.destroy();
			try
			{
				reader.close();
			}
			catch (final IOException e1)
			{
				RunCmd.logger.error(e1.getMessage());
			}
			return false;
		}

		try
		{
			// Joining here ensures all of stderr has been appended before the exit code is read
			// and the method returns.
			errThread.join();
		}
		catch (final InterruptedException ie)
		{
		}
		boolean res = false;
		// Reached only after the loop ended and the stderr drain saw the process exit; a true
		// result needs exit code 0.
		this.exitValue = p.exitValue();
		if (this.exitValue == 0)
			res = true;
		p.destroy();
		try
		{
			reader.close();
		}
		catch (final IOException e1)
		{
			RunCmd.logger.error(e1.getMessage());
		}
		return res;
	}

	public void stopCommand()
	{
		// Does nothing before runCommand has started a process.
		if (this.proc != null)
			this.proc.destroy();
	}

	public boolean getFinished()
	{
		return this.finished;
	}

}
