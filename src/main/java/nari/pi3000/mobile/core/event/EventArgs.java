/*
 * Base event arguments; Empty is one shared instance carrying no data.
 */
package nari.pi3000.mobile.core.event;

public class EventArgs {
	public static final EventArgs Empty = new EventArgs();

	protected EventArgs() {
	}
}
