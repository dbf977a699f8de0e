package pay;

/** Hears how a payment ended. */
public interface PayResultCallback {
    void onPaySuccess(PayResult payResult);

    void onPayFail(String message);

    void onPayCancel();
}
