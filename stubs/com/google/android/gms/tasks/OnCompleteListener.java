// Stand-in for Play services' OnCompleteListener (Task stand-in).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
