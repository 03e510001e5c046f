// Stand-in for the missing JNI layer (libVisioMoveJNI) of the outside indoor-map SDK's native renderer: plain Java,
// no native library; every native object is the null handle 0 and every query answers 0, false or nothing.
package com.renlevex.libVisioMove;

public class libVisioMoveJNI {

    /**
     * The library's delete_ methods free the native object behind the handle; this one releases
     * nothing.
     */
    public static void delete_VgLocationDoublePair(long cPtr) {
    }

    /**
     * The library's new_ methods allocate a native object and return its address, so a proxy built
     * from this handle wraps no object.
     */
    public static long new_VgLocationDoublePair__SWIG_0() {
        return 0;
    }

    public static long new_VgLocationDoublePair__SWIG_1(long location, VgPosition locationObject, double value) {
        return 0;
    }

    public static long new_VgLocationDoublePair__SWIG_2(long rhs, VgLocationDoublePair rhsObject) {
        return 0;
    }

    public static void VgLocationDoublePair_first_set(long cPtr, VgLocationDoublePair self, long value, VgPosition valueObject) {
    }

    public static long VgLocationDoublePair_first_get(long cPtr, VgLocationDoublePair self) {
        return 0;
    }

    public static void VgLocationDoublePair_second_set(long cPtr, VgLocationDoublePair self, double value) {
    }

    public static double VgLocationDoublePair_second_get(long cPtr, VgLocationDoublePair self) {
        return 0.0;
    }

    public static void delete_VgLocationValuePairVector(long cPtr) {
    }

    public static long new_VgLocationValuePairVector__SWIG_0() {
        return 0;
    }

    public static long new_VgLocationValuePairVector__SWIG_1(long count) {
        return 0;
    }

    public static long VgLocationValuePairVector_size(long cPtr, VgLocationValuePairVector self) {
        return 0;
    }

    public static long VgLocationValuePairVector_capacity(long cPtr, VgLocationValuePairVector self) {
        return 0;
    }

    public static void VgLocationValuePairVector_reserve(long cPtr, VgLocationValuePairVector self, long n) {
    }

    public static boolean VgLocationValuePairVector_isEmpty(long cPtr, VgLocationValuePairVector self) {
        return false;
    }

    public static void VgLocationValuePairVector_clear(long cPtr, VgLocationValuePairVector self) {
    }

    public static void VgLocationValuePairVector_add(long cPtr, VgLocationValuePairVector self, long x, VgLocationDoublePair xObject) {
    }

    public static long VgLocationValuePairVector_get(long cPtr, VgLocationValuePairVector self, int i) {
        return 0;
    }

    public static void VgLocationValuePairVector_set(long cPtr, VgLocationValuePairVector self, int i, long val, VgLocationDoublePair valObject) {
    }

    public static void delete_VgManipulatorListenerConstRefPtr(long cPtr) {
    }

    public static long new_VgManipulatorListenerConstRefPtr__SWIG_0() {
        return 0;
    }

    public static long new_VgManipulatorListenerConstRefPtr__SWIG_1(long p, VgManipulatorListener pObject) {
        return 0;
    }

    public static long new_VgManipulatorListenerConstRefPtr__SWIG_2(long sp, VgManipulatorListenerConstRefPtr spObject) {
        return 0;
    }

    public static long VgManipulatorListenerConstRefPtr_getNull() {
        return 0;
    }

    public static long VgManipulatorListenerConstRefPtr_set(long cPtr, VgManipulatorListenerConstRefPtr self, long p, VgManipulatorListener pObject) {
        return 0;
    }

    public static long VgManipulatorListenerConstRefPtr___ref__(long cPtr, VgManipulatorListenerConstRefPtr self) {
        return 0;
    }

    public static long VgManipulatorListenerConstRefPtr___deref__(long cPtr, VgManipulatorListenerConstRefPtr self) {
        return 0;
    }

    public static long VgManipulatorListenerConstRefPtr_get(long cPtr, VgManipulatorListenerConstRefPtr self) {
        return 0;
    }

    /**
     * In the library, isValid is true once the pointer holds a listener; here it is false for
     * every pointer, including one given a listener through set.
     */
    public static boolean VgManipulatorListenerConstRefPtr_isValid(long cPtr, VgManipulatorListenerConstRefPtr self) {
        return false;
    }

    public static void VgManipulatorListenerConstRefPtr_ref(long cPtr, VgManipulatorListenerConstRefPtr self) {
    }

    public static int VgManipulatorListenerConstRefPtr_unref(long cPtr, VgManipulatorListenerConstRefPtr self) {
        return 0;
    }

    public static int VgManipulatorListenerConstRefPtr_getNbReferences(long cPtr, VgManipulatorListenerConstRefPtr self) {
        return 0;
    }
}
