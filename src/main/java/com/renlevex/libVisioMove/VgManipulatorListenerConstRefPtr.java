/*
 * Wraps a native smart-pointer object for a VgManipulatorListener, keeping its address in swigCPtr
 * and an ownership flag that delete and finalize use to free it at most once. Constructors build
 * an empty pointer, one holding a given listener, or a copy of another pointer, and the wrapper
 * owns each of them. Listener accessors return wrappers built with ownership false, so releasing
 * those never frees the listener. Ref, unref and getNbReferences pass straight through to
 * libVisioMoveJNI.
 */
package com.renlevex.libVisioMove;

public class VgManipulatorListenerConstRefPtr {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  
  protected VgManipulatorListenerConstRefPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  
  protected static long getCPtr(VgManipulatorListenerConstRefPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  protected synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libVisioMoveJNI.delete_VgManipulatorListenerConstRefPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VgManipulatorListenerConstRefPtr() {
    this(libVisioMoveJNI.new_VgManipulatorListenerConstRefPtr__SWIG_0(), true);
  }

  public VgManipulatorListenerConstRefPtr(VgManipulatorListener p) {
    this(libVisioMoveJNI.new_VgManipulatorListenerConstRefPtr__SWIG_1(VgManipulatorListener.getCPtr(p), p), true);
  }

  public VgManipulatorListenerConstRefPtr(VgManipulatorListenerConstRefPtr sp) {
    this(libVisioMoveJNI.new_VgManipulatorListenerConstRefPtr__SWIG_2(VgManipulatorListenerConstRefPtr.getCPtr(sp), sp), true);
  }

  public static VgManipulatorListenerConstRefPtr getNull() {
    // Unlike the result of set, this wrapper owns its native object and frees it when deleted or
    // collected.
    return new VgManipulatorListenerConstRefPtr(libVisioMoveJNI.VgManipulatorListenerConstRefPtr_getNull(), true);
  }

  public VgManipulatorListenerConstRefPtr set(VgManipulatorListener p) {
    // The result is built with ownership false around the address that the native set returns, so
    // discarding it frees nothing.
    return new VgManipulatorListenerConstRefPtr(libVisioMoveJNI.VgManipulatorListenerConstRefPtr_set(swigCPtr, this, VgManipulatorListener.getCPtr(p), p), false);
  }

  public VgManipulatorListener __ref__() {
    // Unlike __deref__ and get, a zero address is not turned into null here. It becomes a wrapper
    // that holds address 0.
    return new VgManipulatorListener(libVisioMoveJNI.VgManipulatorListenerConstRefPtr___ref__(swigCPtr, this), false);
  }

  public VgManipulatorListener __deref__() {
    long cPtr = libVisioMoveJNI.VgManipulatorListenerConstRefPtr___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new VgManipulatorListener(cPtr, false);
  }

  public VgManipulatorListener get() {
    long cPtr = libVisioMoveJNI.VgManipulatorListenerConstRefPtr_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VgManipulatorListener(cPtr, false);
  }

  public boolean isValid() {
    return libVisioMoveJNI.VgManipulatorListenerConstRefPtr_isValid(swigCPtr, this);
  }

  public void ref() {
    libVisioMoveJNI.VgManipulatorListenerConstRefPtr_ref(swigCPtr, this);
  }

  public int unref() {
    // Returns the int from the native unref call unchanged, while ref returns nothing.
    return libVisioMoveJNI.VgManipulatorListenerConstRefPtr_unref(swigCPtr, this);
  }

  public int getNbReferences() {
    return libVisioMoveJNI.VgManipulatorListenerConstRefPtr_getNbReferences(swigCPtr, this);
  }

}
