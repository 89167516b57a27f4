/*
 * Contract for adding and removing AMHandler sub-handlers.
 */
package com.branobex.travel.mob;

public interface IAMHandlerRegister {
	public void registerSubHandler(AMHandler subHandler);

	public void unregisterSubHandler(AMHandler subHandler);
}
