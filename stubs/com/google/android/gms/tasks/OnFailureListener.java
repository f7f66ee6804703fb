// Stand-in for Play services' OnFailureListener (Task stand-in).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
