package coil.bitmap

import kotlinx.coroutines.Job

/** The app's holder (R8 moved it into this package) of the running Adjust attribution-binding job. */
class AdjustBindingJobHolder {
    companion object {
        @JvmField
        var job: Job? = null
    }
}
