// Stand-in for the missing part of the outside indoor-map SDK (abaf, its component and signal framework).
package com.renlevex.abaf.runtime;

/**
 * Receives the signals of the class named by its SignalHandler annotation.
 */
public abstract class VgAfSignalHandler {
   public abstract void handleSignal(Object signal);
}
