// Stand-in for the missing part of the outside indoor-map SDK (abaf, its component and signal framework).
package com.renlevex.abaf.runtime.exceptions;

public class VgAfException extends Exception {
   public VgAfException(String message) {
      super(message);
   }
}
