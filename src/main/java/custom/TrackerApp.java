/*
 * init returns a new TrackerApp on each call, and the class holds no state.
 */
package custom;

public class TrackerApp {
		
	public static TrackerApp init(){
		TrackerApp TrackerApp_ = new TrackerApp();
		return TrackerApp_;
		
	}
		
}
