/*
 * Holds a native vector of location/value pairs and forwards size, capacity, reserve, clear and
 * element access to libVisioMoveJNI using the address in swigCPtr. Elements go in as
 * VgLocationDoublePair wrappers, passed by their native addresses, and come out as wrappers that
 * do not own their memory. Owned vectors are freed once, by delete or finalize, in the same way as
 * the pair class.
 */
package com.renlevex.libVisioMove;

/**
 *  Class used as interface between SWIG and std::vector of VgLocationValuePair
 */
public class VgLocationValuePairVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  
  protected VgLocationValuePairVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  
  protected static long getCPtr(VgLocationValuePairVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Only a vector this wrapper owns is freed. The address is zeroed either way, so later calls
   * pass 0.
   */
  protected synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libVisioMoveJNI.delete_VgLocationValuePairVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VgLocationValuePairVector() {
    this(libVisioMoveJNI.new_VgLocationValuePairVector__SWIG_0(), true);
  }

  public VgLocationValuePairVector(long count) {
    this(libVisioMoveJNI.new_VgLocationValuePairVector__SWIG_1(count), true);
  }

  public long size() {
    return libVisioMoveJNI.VgLocationValuePairVector_size(swigCPtr, this);
  }

  public long capacity() {
    return libVisioMoveJNI.VgLocationValuePairVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    libVisioMoveJNI.VgLocationValuePairVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return libVisioMoveJNI.VgLocationValuePairVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    libVisioMoveJNI.VgLocationValuePairVector_clear(swigCPtr, this);
  }

  /**
   * The wrapper x keeps its own ownership flag, and only its address and the wrapper itself are
   * passed on. A null x passes address 0.
   */
  public void add(VgLocationDoublePair x) {
    libVisioMoveJNI.VgLocationValuePairVector_add(swigCPtr, this, VgLocationDoublePair.getCPtr(x), x);
  }

  public VgLocationDoublePair get(int i) {
    // Built with ownership false, so deleting or collecting the returned pair never frees the
    // element in the vector.
    return new VgLocationDoublePair(libVisioMoveJNI.VgLocationValuePairVector_get(swigCPtr, this, i), false);
  }

  public void set(int i, VgLocationDoublePair val) {
    libVisioMoveJNI.VgLocationValuePairVector_set(swigCPtr, this, i, VgLocationDoublePair.getCPtr(val), val);
  }

}
