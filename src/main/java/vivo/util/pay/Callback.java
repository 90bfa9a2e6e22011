/*
 * Listener for an operation's outcome, with a success callback and a failure callback carrying an
 * integer error code.
 */
package vivo.util.pay;

public interface Callback {
    public void onSuccess();

    public void onFailed(int errorCode);
}
