/*
 * Wraps a native pair of a location and a double behind a Java object that keeps only the native
 * address in swigCPtr and a flag saying whether it owns that memory. Each accessor passes that
 * address, with the wrapper itself, to libVisioMoveJNI. The public constructors allocate a native
 * pair and take ownership of it. Delete frees an owned pair at most once, and finalize calls
 * delete when the wrapper is collected.
 */
package com.renlevex.libVisioMove;

/**
 *  Structure containing a location and associated value
 */
public class VgLocationDoublePair {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  
  protected VgLocationDoublePair(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  
  /**
   * A null wrapper maps to address 0, so native calls receive 0 for it.
   */
  protected static long getCPtr(VgLocationDoublePair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag and zeroing the address make a second call, such as finalize after an
   * explicit delete, do nothing. A non-owning wrapper only forgets its address.
   */
  protected synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libVisioMoveJNI.delete_VgLocationDoublePair(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Constructor.
   */
  public VgLocationDoublePair() {
    this(libVisioMoveJNI.new_VgLocationDoublePair__SWIG_0(), true);
  }

  /**
   * Constructor.
   * @param location
   * @param value
   */
  public VgLocationDoublePair(VgPosition location, double value) {
    this(libVisioMoveJNI.new_VgLocationDoublePair__SWIG_1(VgPosition.getCPtr(location), location, value), true);
  }

  /**
   * Copy Constructor.
   */
  public VgLocationDoublePair(VgLocationDoublePair rhs) {
    this(libVisioMoveJNI.new_VgLocationDoublePair__SWIG_2(VgLocationDoublePair.getCPtr(rhs), rhs), true);
  }

  public void setFirst(VgPosition value) {
    libVisioMoveJNI.VgLocationDoublePair_first_set(swigCPtr, this, VgPosition.getCPtr(value), value);
  }

  public VgPosition getFirst() {
    long cPtr = libVisioMoveJNI.VgLocationDoublePair_first_get(swigCPtr, this);
    // The position is built with ownership false, so dropping it never frees native memory. A zero
    // address yields null.
    return (cPtr == 0) ? null : new VgPosition(cPtr, false);
  }

  public void setSecond(double value) {
    libVisioMoveJNI.VgLocationDoublePair_second_set(swigCPtr, this, value);
  }

  public double getSecond() {
    return libVisioMoveJNI.VgLocationDoublePair_second_get(swigCPtr, this);
  }

}
