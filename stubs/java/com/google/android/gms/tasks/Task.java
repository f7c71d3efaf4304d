// Stand-in for Google Play services' Task: a task that is made already completed (with a result) or
// failed (with an exception), and tells the listeners added to it on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A listener added to a task is called at once when the caller is on the main thread, otherwise it is
 * posted to the main looper. The variants that take an Activity skip the call when that activity is
 * finishing or destroyed by then.
 */
public final class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    private Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** For the other stand-ins: a task completed with the given result (which may be null). */
    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    /** For the other stand-ins: a task failed with the given exception. */
    public static <T> Task<T> forException(Exception exception) {
        if (exception == null) {
            throw new NullPointerException("exception");
        }
        return new Task<>(null, exception);
    }

    public void addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        addOnSuccessListener(null, listener);
    }

    public void addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            callOnMainThread(activity, () -> listener.onSuccess(result));
        }
    }

    public void addOnFailureListener(Activity activity, OnFailureListener listener) {
        if (exception != null) {
            callOnMainThread(activity, () -> listener.onFailure(exception));
        }
    }

    /** The result; when the task failed, its exception if it is an X, otherwise a RuntimeException wrapping it. */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exception == null) {
            return result;
        }
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        throw new RuntimeException(exception);
    }

    private static void callOnMainThread(Activity activity, Runnable call) {
        Runnable guarded = () -> {
            if (activity == null || !(activity.isFinishing() || activity.isDestroyed())) {
                call.run();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            guarded.run();
        } else {
            new Handler(Looper.getMainLooper()).post(guarded);
        }
    }
}
