// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

/**
 * The functors of an animation, by channel.
 */
public class VgFunctorDescriptorMap {

    public void set(VgStringPair channel, VgFunctorDescriptorRefPtr functor) {
    }
}
