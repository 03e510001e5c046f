// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

/**
 * A reference to an engine object; invalid once set to null.
 */
public class VgRefPtr<T> {
    protected T pointee;

    public VgRefPtr(T pointee) {
        this.pointee = pointee;
    }

    public void set(T pointee) {
        this.pointee = pointee;
    }

    public T get() {
        return pointee;
    }

    public boolean isValid() {
        return pointee != null;
    }
}
