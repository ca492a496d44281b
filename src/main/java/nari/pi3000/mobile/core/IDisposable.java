/*
 * Contract for objects that release what they hold through dispose.
 */
package nari.pi3000.mobile.core;

public interface IDisposable {
	void dispose();
}
