// Stand-in for the missing part of the outside indoor-map SDK (abaf, its component and signal framework).
package com.renlevex.abaf.api;

/**
 * Base of every signal. The state machine calls dispose once all receivers have handled it.
 */
public abstract class AbstractSignal {

   public void dispose() {
   }
}
