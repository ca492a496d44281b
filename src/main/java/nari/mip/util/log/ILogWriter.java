/*
 * A log sink that appends entries and filters them by a settable minimum level.
 */
package nari.mip.util.log;

public interface ILogWriter {
	void append(int p_level, String p_message, Throwable p_throwable);

	int getMinLevel();

	void setMinLevel(int p_level);
}
