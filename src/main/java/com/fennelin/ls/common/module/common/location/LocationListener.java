/*
 * Callbacks for the start and stop of locating and for each located position.
 */
package com.fennelin.ls.common.module.common.location;

public interface LocationListener {
	public void onStart();
	
	public void onStop();
	
	public void onLocated(LocationInfo loc);
}
