/*
 * Extends MotionLayout so its current transition and progress survive view state saving and
 * restoring. Saving wraps the parent's state, the start and end state IDs and the target position
 * in a private Parcelable. Restoring unpacks it, returns the parent state to the superclass,
 * reapplies the transition and then sets the progress. The CREATOR reads the fields back in the
 * order writeToParcel writes them.
 */
package com.melvonor.planning.utils

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet

import androidx.constraintlayout.motion.widget.MotionLayout

open class PersistentMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    MotionLayout(context, attrs, defStyleAttr) {

    override fun onSaveInstanceState(): Parcelable? {
        return SaveState(super.onSaveInstanceState(), startState, endState, targetPosition)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state type is ignored, and is not passed to the superclass either.
        if (state is SaveState) {
            super.onRestoreInstanceState(state.superParcel)
            // The transition is set before progress because progress applies to whichever
            // transition is current.
            setTransition(state.startState, state.endState)
            progress = state.progress
        }

    }

    private class SaveState(
        val superParcel: Parcelable?,
        val startState: Int,
        val endState: Int,
        val progress: Float
    ) :
        Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(superParcel, flags)
            out.writeInt(startState)
            out.writeInt(endState)
            out.writeFloat(progress)
        }

        companion object CREATOR : Parcelable.Creator<SaveState> {
            /**
             * Reads must follow the write order: parent state, start ID, end ID, progress.
             */
            override fun createFromParcel(parcel: Parcel): SaveState {
                return SaveState(
                    parcel.readParcelable(
                        SaveState::class.java.classLoader
                    ),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<SaveState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
