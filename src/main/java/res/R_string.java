package res;

/**
 * The sleep screens' string resources under the names the code reads (resource ids from R).
 */
public final class R_string {

    private R_string() {
    }

    public static final int my_vip = R.string.my_vip;
    public static final int vip_pay_canceled = R.string.vip_pay_canceled;
    public static final int vip_pay_failed = R.string.vip_pay_failed;
    public static final int vip_pay_success = R.string.vip_pay_success;
    public static final int sleep_too_short = R.string.sleep_too_short;
}
