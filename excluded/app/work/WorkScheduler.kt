package app.work

import android.content.Context
import java.util.concurrent.TimeUnit

class WorkScheduler(context: Context, workDao: WorkDao) {
    init {
        // The executor is never supplied, so construction always fails
        throw NullPointerException()
    }

    companion object {
        init {
            // One day is 86,400,000 milliseconds. The result is not stored.
            TimeUnit.DAYS.toMillis(1L)
        }
    }



}
