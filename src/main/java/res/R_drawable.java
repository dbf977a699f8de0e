package res;

/**
 * The sleep screens' drawable resources under the names the code reads (resource ids from R).
 */
public final class R_drawable {

    private R_drawable() {
    }

    public static final int ic_my_vip = R.drawable.ic_my_vip;
    public static final int sleeping_anim = R.drawable.sleeping_anim;
}
