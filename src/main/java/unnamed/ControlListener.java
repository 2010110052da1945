/*
 * The control itself is passed along, so one listener can serve several controls and tell them
 * apart.
 */
package unnamed;

/** Told when a control's state changes, with the icon that shows the new state. */
public interface ControlListener {
	void onStateChanged(ControlBase controller, boolean on, int icon, boolean loading);
}
