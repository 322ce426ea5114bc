// Stand-in for Play Services Tasks' OnSuccessListener.
package app.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
