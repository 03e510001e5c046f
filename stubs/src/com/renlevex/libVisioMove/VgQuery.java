// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgQuery {

    public enum Operator {
        eEquals
    }

    public void where(String field, Operator operator, String value) {
    }
}
