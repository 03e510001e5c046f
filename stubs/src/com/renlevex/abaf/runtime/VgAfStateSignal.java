// Stand-in for the missing part of the outside indoor-map SDK (abaf, its component and signal framework).
package com.renlevex.abaf.runtime;

import com.renlevex.abaf.api.AbstractSignal;
import com.renlevex.abaf.api.Signal;

import java.io.Serializable;

/**
 * Sent by the state machine when it goes from one state to another.
 */
@Signal(name = "State")
public class VgAfStateSignal extends AbstractSignal {
   public final Serializable mOldState;
   public final Serializable mNewState;

   public VgAfStateSignal(Serializable oldState, Serializable newState) {
      mOldState = oldState;
      mNewState = newState;
   }
}
