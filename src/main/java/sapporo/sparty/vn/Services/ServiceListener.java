/*
 * Callback pair: typed result on success, code and message on failure.
 */
package sapporo.sparty.vn.Services;

public interface ServiceListener<T> {
    void onComplete(T x);
    void onFail(int code, String msg);
}
