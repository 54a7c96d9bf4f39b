package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's task listener (com.google.android.play:core, not served by the registry
 * here; app-update 2.x has no such type): called with the result of a successful task.
 */
public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
