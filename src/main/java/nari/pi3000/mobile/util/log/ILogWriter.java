/*
 * Contract for a log sink with a settable minimum level.
 */
package nari.pi3000.mobile.util.log;

public interface ILogWriter {

	public void append(int p_level, String p_message, Throwable p_throwable);

	public int getMinLevel();

	public void setMinLevel(int p_level);
}
